/*
 * Operations GroupingActivity calls on GroupingBiz, the @Impl class. Every method except
 * showDeleteDialog carries @Background; deletion uses SINGLEWORK, and loading, paging and the
 * count methods use WORK.
 */
package com.elralix.kemai.view.group;

import com.elralix.kemai.view.group.model.GroupItem;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

/**
 * 客户管理中分组管理的biz层接口
 */
@Impl(GroupingBiz.class)
public interface IGroupingBiz extends J2WIBiz {
    /**
     * Page size; GroupingBiz divides the group count by the same value, 20.0, to get the page
     * total.
     */
    int PAGE_COUNT = 20;

    /**
     * 首次加载数据
     */
    @Background(BackgroundType.WORK)
    void loadData();

    /**
     * 加载下一页
     */
    @Background(BackgroundType.WORK)
    void loadDataNext();

    /**
     * 分页读取数据
     */
    @Background(BackgroundType.WORK)
    List<GroupItem> getGroupingByLimit(int pageNum);

    /**
     * 根据pos和gid删除分组
     */
    @Background(BackgroundType.SINGLEWORK)
    void delAndUpdateGroup(long gid, int pos);

    /**
     * 展示删除框
     */
    void showDeleteDialog(long gid, int pos);

    @Background(BackgroundType.WORK)
    void getTagCount();

    @Background(BackgroundType.WORK)
    void getCompanyCount();
}
