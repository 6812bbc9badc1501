/*
 * Important-date row with text, an id and a nested ImportantDate model that each new bean creates
 * for itself.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加重要日期
 */

public class AddImportantDateBean extends AddCustomerBean {

    public static final int IMPORTANT_TYPE = 36;

    public String text;
    public long importantId;
    public AddCustomerModel.ImportantDate importantDate = new AddCustomerModel.ImportantDate();
}
