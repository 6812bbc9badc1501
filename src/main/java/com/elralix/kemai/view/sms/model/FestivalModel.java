package com.elralix.kemai.view.sms.model;

/**
 * 功能： 节假日 实体
 */

public class FestivalModel {

    /**
     * id : Id ,
     * name : 名称 ,
     * isNew : 节日是否新增 1=新增 0=非新增
     */

    public long id;
    public String name;
    /**
     * Only the value 1 shows the new badge; any other value hides it.
     */
    public int isNew;
}
