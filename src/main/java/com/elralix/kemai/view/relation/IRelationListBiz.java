/*
 * Logic contract for the relation list: loadRelationList and loadDataNext, which receives a
 * RelationListModel, are tagged HTTP, while updateReminderPage has no tag.
 */
package com.elralix.kemai.view.relation;

import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(RelationListBiz.class)
public interface IRelationListBiz extends J2WIBiz {

    @Background(BackgroundType.HTTP)
    void loadRelationList();

    @Background(BackgroundType.HTTP)
    void loadDataNext(RelationListModel relationListModel);

    void updateReminderPage();

}
