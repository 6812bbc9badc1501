/*
 * Request body pairing a version with a sid count.
 */
package com.elralix.kemai.service.model;

public class PullPostModel {

    public int version;
    public long sid_count;

}
