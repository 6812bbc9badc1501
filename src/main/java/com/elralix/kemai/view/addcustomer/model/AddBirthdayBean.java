/*
 * Birthday row holding year, month and day, raw and display text, an isYangLi flag and an id.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加生日支持农历和阳历
 */

public class AddBirthdayBean extends AddCustomerBean {

    public static final int BIRTHDAY_TYPE = 35;

    public String text;
    public String textShow;
    public int year;
    public int month;
    public int day;
    public int isYangLi;
    public long birthdayId;

}
