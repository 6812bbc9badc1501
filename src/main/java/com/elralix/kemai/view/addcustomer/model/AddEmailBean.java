/*
 * Email row holding content text, a titlePosition label index that starts at -1 (below WORK 0),
 * deleteType, an id and a nested Email model created with each bean.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加邮箱
 */

public class AddEmailBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int PERSONAL = 1;
    public static final int OTHER = 2;
    public static final int EMAIL_TYPE = 21;

    public String content;
    public int titlePosition = -1;
    public int deleteType;
    public long emailId;
    public AddCustomerModel.Email email = new AddCustomerModel.Email();
}
