package com.elralix.kemai.view.relation;

import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.RDHelper;
import kmt.sqlite.kemai.RDInfo;

@Impl(RelationDetailsActivity.class)
interface IRelationDetailsActivity {
    /**
     * The key string differs from the constant name; both sides must use this constant.
     */
    String KEY_RD_SID = "key_rb_sid";

    void setLineHeight();

    /**
     * @param rInfo            关系信息
     * @param rdInfos          关系描述
     * @param rdHelpers        帮助关系
     * @param coverageCustomer 是否覆盖客户的关系
     * @param hideTags         隐藏的关系
     */
    void showDetails(RelationListModel rInfo, List<RDInfo> rdInfos, List<RDHelper> rdHelpers, boolean coverageCustomer, List<String> hideTags);


}
