/*
 * Category row holding its text and a position that starts at -1.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 添加分类
 */

public class AddCategoryBean extends AddCustomerBean {

    public static final int CATEGORY_TYPE = 60;

    public String text;
    public int position = -1;

}
