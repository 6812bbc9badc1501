/*
 * Data holder for a card background: id, url, reinfo and a checked flag stored as an int.
 */
package com.elralix.kemai.view.my.model;

public class CardBackgroundModel {
    public int id;
    public String url;
    public String reinfo;
    public int isChecked;	//是否选中
}
