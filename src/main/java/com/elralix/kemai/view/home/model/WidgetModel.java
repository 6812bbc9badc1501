/*
 * Widget entry holding a name, a show flag and a position index.
 */
package com.elralix.kemai.view.home.model;

public class WidgetModel {

    public String name;
    public int isShow;
    public int index;

}
