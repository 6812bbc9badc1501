/*
 * Paging contract for birthday reminders; the loads and the read update are marked to run as
 * background work.
 */
package com.elralix.kemai.view.birthday;

import com.elralix.kemai.view.birthday.model.BirthdayModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

/**
 * 描述：生日提醒界面
 */
@Impl(BirthdayReminderBiz.class)
public interface IBirthdayReminderBiz extends J2WIBiz {
    @Background(BackgroundType.WORK)
    void loadData();

    @Background(BackgroundType.WORK)
    void loadDataNextPage();

    List<BirthdayModel> getCustomerByLimit(int pageNum);    //分页加载生日信息

    /**
     * Marked as SINGLEWORK, unlike the WORK type of the two loads.
     */
    @Background(BackgroundType.SINGLEWORK)
    void updateBirthdayRead();

    int getPageNum();

    void updateReminderPage();
}
