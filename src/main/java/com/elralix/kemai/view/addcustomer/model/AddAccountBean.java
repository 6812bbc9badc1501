/*
 * Instant-message row: WORK, PERSONAL and OTHER are label indices 0 to 2, and titlePosition starts
 * at -1, outside that range, next to a nested Account model.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加即时消息
 */

public class AddAccountBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int PERSONAL = 1;
    public static final int OTHER = 2;
    public static final int ACCOUNT_TYPE = 23;

    public String content;
    public int titlePosition = -1;
    public long accountId;
    public int deleteType;
    public AddCustomerModel.Account account = new AddCustomerModel.Account();

}
