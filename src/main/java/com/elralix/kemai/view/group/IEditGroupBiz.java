/*
 * Declares the edit-group logic, implemented by EditGroupBiz per @Impl: bundle setup, loading
 * group info, index and scroll handling, member selection results, change checks, saving and
 * deleting. Methods marked @Background carry a WORK or SINGLEWORK type; saving, deleting and
 * adding members use SINGLEWORK, while loading group info, scrolling and showing selected
 * customers use WORK. The remaining methods carry no annotation.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;

import com.elralix.kemai.view.group.model.EditGroupModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@Impl(EditGroupBiz.class)
public interface IEditGroupBiz extends J2WIBiz {
    void initBundle(Bundle bundle);

    void initList();

    @Background(BackgroundType.WORK)
    void getGroupInfo(long gid);

    void setMenuItemEnable();

    void updateGroup(long gid, int pos);

    @Background(BackgroundType.WORK)
    void scrollList(String word, J2WRVAdapter adapter);

    void setIndex(List<EditGroupModel> models);

    @Background(BackgroundType.SINGLEWORK)
    void addMembersReturn(List<Long> memberIds);

    long getGroupId();

    List<Long> getMemberIds();

    @Background(BackgroundType.WORK)
    void selectCustomerReturnShow(ConcurrentHashMap<Integer, List<Long>> map);

    boolean checkIsModefy();

    void clickBack();

    @Background(BackgroundType.SINGLEWORK)
    void saveGroup(boolean isCreate, long gid);

    @Background(BackgroundType.SINGLEWORK)
    void delAndUpdateGroup(long gid, int pos);

    void customerInfoReturn(long cid, long to_status);
}
