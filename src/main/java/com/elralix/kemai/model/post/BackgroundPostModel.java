/*
 * Carries one int background_id, which reads as 0 when it is never assigned.
 */
package com.elralix.kemai.model.post;

public class BackgroundPostModel {
    public int background_id;
}
