/*
 * Holds a version string and nothing else.
 */
package com.elralix.kemai.model.post;

public class PullPostModel {
    public String version;
}
