package com.elralix.kemai.view.client.model;

/**
 * Contact row; flag 0 is the user, 1 a client.
 */
public class ModelImContactClient {
    public String avatar;//联系人头像
    public String clientCompany;//联系人公司+职位
    public String clientName;//联系人名字
    public int flag;//用户标识 0：自己，1：客户
    public long id;//联系人ID

}
