/*
 * Contact-period row whose text is an int, plus deleteType and groupId.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加联系周期
 */

public class AddContactPeriodBean extends AddCustomerBean {

    public static final int CONTACTPERIOD_TYPE = 33;

    public int text;
    public int deleteType;
    public long groupId;
}
