package com.elralix.kemai.view.tags.model;

/**
 * One label row in the label list.
 */
public class ModelLabel {
    public long id;

    public String name;
    //the count of client
    public long count;
}
