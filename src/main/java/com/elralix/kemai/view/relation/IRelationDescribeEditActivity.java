/*
 * Package-private contract for RelationDescribeEditActivity. It holds the launch type codes and
 * Bundle keys used by that activity's static intent helpers: TYPE_LOCAL, TYPE_NETWORK and
 * TYPE_CUSTOMER select intentLocal, intentNetWork and intentCustomer. It also declares the
 * callbacks setData, setMenuText and close.
 */
package com.elralix.kemai.view.relation;

import j2w.team.core.Impl;

import java.util.List;

@Impl(RelationDescribeEditActivity.class)
interface IRelationDescribeEditActivity {
    //关系类型-网络电话卡
    int TYPE_NETWORK = 100;
    //关系类型--本地电话卡
    int TYPE_LOCAL = 200;
    //关系类型--客户详情
    int TYPE_CUSTOMER = 300;
    /**
     * Only intentCustomer writes these two keys; the customer and relation id keys are written
     * only by intent.
     */
    String KEY_POSITION = "key_position";
    String KEY_VALUE = "key_value";
    /**
     * 关系ID
     */
    String KEY_RELATION_ID = "key_relation_id";
    /**
     * 左侧客户ID
     */
    String KEY_LEFT_CUSTOMER_ID = "key_left_customer_id";
    /**
     * 右侧客户ID
     */
    String KEY_RIGHT_CUSTOMER_ID = "key_right_customer_id";
    /**
     * 关系类型 ---本地  网络
     */
    String KEY_TYPE = "key_type";

    /**
     * 设置数据
     */
    void setData(List<String> tags, List<String> hide_tags);

    /**
     * Toolbar 右侧按钮
     */
    void setMenuText(String menuText);

    /**
     * close Activity
     */
    void close();

}
