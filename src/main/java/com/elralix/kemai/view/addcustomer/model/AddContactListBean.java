package com.elralix.kemai.view.addcustomer.model;

public class AddContactListBean {

    public String letter;   //字母索引
    /**
     * Type 0 is a letter header row, type 1 a contact row.
     */
    public int type;        //0--为字母索引  1--联系人
    public long id;         //客户Id
    public boolean isChecked;
    public String contactName; //联系人名字
}
