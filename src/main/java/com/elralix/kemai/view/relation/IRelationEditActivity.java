/*
 * View contract for relation editing: KEY_CUSTOMER_ID names a launch extra, setData takes
 * RelationEditListModel rows, and setMenuText relabels the toolbar button.
 */
package com.elralix.kemai.view.relation;

import com.elralix.kemai.view.relation.model.RelationEditListModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(RelationEditActivity.class)
interface IRelationEditActivity {
    /**
     * 用户详情传递过来的参数
     */
    String KEY_CUSTOMER_ID = "key_customer_id";

    /**
     * 设置数据
     */
    void setData(List<RelationEditListModel> models);

    /**
     * Toolbar 右侧按钮
     */
    void setMenuText(String menuText);


}
