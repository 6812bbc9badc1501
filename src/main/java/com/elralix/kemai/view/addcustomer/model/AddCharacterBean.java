/*
 * Character trait row holding its text, an index and an int deleteType.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加性格
 */

public class AddCharacterBean extends AddCustomerBean {

    public static final int CHARACTER_TYPE = 30;

    public String text;
    public int index;
    public int deleteType;
}
