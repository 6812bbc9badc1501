/*
 * Product-service category record whose fields follow the listed keys, with id and type stored as
 * longs.
 */
package com.elralix.kemai.view.cooperation.model;

/**
 * 产品服务Model
 */

public class UserDataProductServiceModel {
    /**
     *          "service_id":"服务分类的ID",
     *          "service_name":"服务分类的名称",
     *          "service_type":"服务分类的类型"
     */
    public long service_id;
    public String service_name;
    public long service_type;
}
