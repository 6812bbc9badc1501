/*
 * Holds a single photo_id value in one public int field.
 */
package com.elralix.kemai.view.my.model;

public class ModelDelUserPicPost {
    public int photo_id;
}
