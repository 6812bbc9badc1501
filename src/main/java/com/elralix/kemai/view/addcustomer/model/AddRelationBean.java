/*
 * Related-customer row holding relation text, a name, the related customer's id and a nested
 * RelationCustomer model created per bean, plus WORK, PERSONAL and OTHER as 0 to 2.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加关系
 */

public class AddRelationBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int PERSONAL = 1;
    public static final int OTHER = 2;
    public static final int RELATION_TYPE = 38;

    public String relation;        //关系
    public String name;            //名字
    public long relationCustomerId;   //Id
    public AddCustomerModel.RelationCustomer relationCustomer = new AddCustomerModel.RelationCustomer();
}
