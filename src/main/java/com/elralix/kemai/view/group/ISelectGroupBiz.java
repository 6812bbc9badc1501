/*
 * Group selection logic implemented by SelectGroupBiz: paged loading with a page size of 20,
 * selecting a group, checking a new name and adding a group, plus a gid getter. Every method
 * except getGid carries @Background; selecting and adding use SINGLEWORK, the rest WORK.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;

import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.ArrayList;

@Impl(SelectGroupBiz.class)
public interface ISelectGroupBiz extends J2WIBiz {
    int PAGE_COUNT = 20;

    @Background(BackgroundType.WORK)
    ArrayList<SelectGroupItem> getGroupingByLimit(int pageNum);

    @Background(value = BackgroundType.WORK)
    void init(Bundle bundle);

    @Background(value = BackgroundType.WORK)
    void loadData();

    @Background(value = BackgroundType.WORK)
    void loadDataNext();

    @Background(value = BackgroundType.SINGLEWORK)
    void selectGroup(long gid);

    @Background(value = BackgroundType.WORK)
    void checkGroupName(String groupName);

    @Background(value = BackgroundType.SINGLEWORK)
    void addGroup(String groupName);
    long getGid();


}
