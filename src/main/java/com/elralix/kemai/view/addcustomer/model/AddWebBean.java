/*
 * Web-address row holding content, a titlePosition label index that starts at -1, deleteType, an
 * id and a nested WebUrl model created with each bean.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加网页
 */

public class AddWebBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int PERSONAL = 1;
    public static final int OTHER = 2;
    public static final int WEB_TYPE = 24;

    public String content;
    public int titlePosition = -1;
    public int deleteType;
    public long webId;
    public AddCustomerModel.WebUrl webUrl = new AddCustomerModel.WebUrl();
}
