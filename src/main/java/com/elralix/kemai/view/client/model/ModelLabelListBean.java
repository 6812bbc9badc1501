/*
 * Pairs a label's text with a count.
 */
package com.elralix.kemai.view.client.model;

public class ModelLabelListBean {

    public int count;
    public String text;
}
