/*
 * Constellation row with text and an index; it also declares WORK, PERSONAL and OTHER as 0, 1 and
 * 2.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加星座
 */

public class AddConstellationBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int PERSONAL = 1;
    public static final int OTHER = 2;
    public static final int CONSTELLATION_TYPE = 31;

    public String text;
    public int index;
}
