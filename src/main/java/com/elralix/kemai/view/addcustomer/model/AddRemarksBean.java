/*
 * Remarks row with no fields of its own; its EMAIL_TYPE is 21, the same as AddEmailBean's.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加备注
 */

public class AddRemarksBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int PERSONAL = 1;
    public static final int OTHER = 2;
    public static final int EMAIL_TYPE = 21;
}
