/*
 * Group row holding its display text and a long group id.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加分组
 */

public class AddGroupBean extends AddCustomerBean {

    public static final int GROUP_TYPE = 62;

    public String text;
    public long groupId;

}
