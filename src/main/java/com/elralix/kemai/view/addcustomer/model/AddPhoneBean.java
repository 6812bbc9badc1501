/*
 * Phone row with content text, an id, deleteType and a nested Phone model created per bean.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加电话Bean
 */

public class AddPhoneBean extends AddCustomerBean {

    public static final int PHONE = 0;
    public static final int HOME = 1;
    public static final int WORK = 2;
    public static final int WORK_FAX = 3;
    public static final int HOME_FAX = 4;
    public static final int OTHER = 5;
    public static final int PHONE_TYPE = 20;

    public String content;
    /**
     * Starts at -1, outside the six label indices PHONE 0 through OTHER 5.
     */
    public int titlePosition = -1;
    public int deleteType;
    public long phoneId;
    public AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
}
