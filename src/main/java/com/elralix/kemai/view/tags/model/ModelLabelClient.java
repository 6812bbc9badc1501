/*
 * One row in a tag's customer list, filled from a customer.
 */
package com.elralix.kemai.view.tags.model;

public class ModelLabelClient{
    public long id;
    //名字，拼音，公司，头像url,旗帜
    public String clientName,clientNameSpell,clientCompany,avatar;
    public int flag;
}
