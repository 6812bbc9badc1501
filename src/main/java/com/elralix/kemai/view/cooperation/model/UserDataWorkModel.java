/*
 * Work record following the listed keys, except that work_time and work_desc are declared in camel
 * case as workTime and workDesc.
 */
package com.elralix.kemai.view.cooperation.model;

/**
 * 工作信息Model
 */

public class UserDataWorkModel {
    /**
     *      "id":"工作ID",
     *      "company":"公司名",
     *      "post":"职务",
     *      "user_id":"用户ID",
     *      "work_time":"工作时间",
     *      "work_desc":"工作描述",
     *      "status":"状态"
     */
    public long id;
    public String company;
    public String post;
    public long user_id;
    public String workTime;
    public String workDesc;
    public int status;
}
