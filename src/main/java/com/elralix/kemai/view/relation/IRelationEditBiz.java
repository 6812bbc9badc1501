/*
 * Logic contract for relation editing: getCid returns a long id and init reads the launch Bundle.
 * importClient and deleteRelation are tagged SINGLEWORK, and loadList is tagged WORK.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(RelationEditBiz.class)
public interface IRelationEditBiz extends J2WIBiz {

    long getCid();

    void init(Bundle bundle);


    /**
     * 导入客户
     */
    @Background(BackgroundType.SINGLEWORK)
    void importClient(List<Long> sids);

    @Background(BackgroundType.SINGLEWORK)
    void deleteRelation(long rightLiftId, long sid);

    /**
     * 加载关系列表
     */
    @Background(BackgroundType.WORK)
    void loadList();

}
