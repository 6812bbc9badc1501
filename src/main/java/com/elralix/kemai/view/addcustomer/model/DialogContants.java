/*
 * Dialog kind constants from 0 to 13, contiguous and each used once; the same numbers also occur
 * among AddCustomerBean's values, so don't mix the two sets in one switch.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 弹出框常数类
 */

public class DialogContants {

    public static final int PERIOD_TYPE = 0;
    public static final int GENDER_TYPE = 1;
    public static final int BIRTHDAY_TYPE = 2;
    public static final int IMPORTANT_TYPE = 3;
    public static final int CONSELLATION_TYPE = 4;
    public static final int CHARACTER_TYPE = 5;
    public static final int RELATION_TYPE = 6;
    public static final int PHONE_LABEL_TYPE = 7;
    public static final int EMAIL_LABEL_TYPE = 8;
    public static final int ADDRESS_LABEL_TYPE = 9;
    public static final int ACCOUNT_LABEL_TYPE = 10;
    public static final int WEB_LABEL_TYPE = 11;
    public static final int CATEGORY_TYPE = 12;
    public static final int TRADE_TYPE = 13;
}
