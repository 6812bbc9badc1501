/*
 * Contract for the month-list schedule logic, implemented by ScheduleForMonthListBiz, with
 * KEY_TIME and KEY_CID as further Bundle key constants. The loading methods are marked for
 * background execution: the findData overloads (by date, by customer id or with no argument),
 * selectItem and getMonthAllTypeSchedule. buildResult, onRecyclerScroll and getCustomerId carry no
 * such annotation.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elralix.kemai.view.calendar.model.ModelScheduleListBean;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import org.joda.time.LocalDate;

@Impl(ScheduleForMonthListBiz.class)
public interface IScheduleForMonthListBiz extends J2WIBiz {
    void initData(Bundle bundle);

    public final static String KEY_TIME = "time";

    /**
     * key_cid
     */
    public final static String KEY_CID = "key_cid";

    public final static int FROM_CALENDER = 1;// 从日程进入

    public final static int FROM_CUSTOMER = 2;// 从客户进入

    String KEY_FROM = "key_from";// 进入来源的key,区分从日程或客户进入

    @Background(BackgroundType.WORK)
    void selectItem();//选中后加载数据

    @Background(BackgroundType.WORK)
    void findData(LocalDate time);

    @Background(BackgroundType.WORK)
    void findData();

    @Background
    void notifyItemMark(Long id, int isMark);

    @Background(BackgroundType.WORK)
    void getMonthAllTypeSchedule(LocalDate localDate);

    @Background(BackgroundType.WORK)
    void findData(long cid);

    void buildResult(List<ModelScheduleListBean> results);

    void onRecyclerScroll(RecyclerView recyclerView, int offset);

    long getCustomerId();


}
