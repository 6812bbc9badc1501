/*
 * View contract for a relation list: setData and addDataNext take RelationListModel lists,
 * showToast takes a message, and the other five methods take nothing.
 */
package com.elralix.kemai.view.relation;

import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(RelationEditActivity.class)
interface IRelationListActivity {

    void setData(List<RelationListModel> models);

    void addDataNext(List<RelationListModel> models);

    void emptyData();

    void httpError();

    void openLoading();

    void closeLoading();

    void showData();

    void showToast(String msg);

}
