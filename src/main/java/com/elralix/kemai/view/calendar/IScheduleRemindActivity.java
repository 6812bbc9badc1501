/*
 * View contract for the schedule reminder list, implemented by ScheduleRemindActivity. It covers
 * setting, appending, notifying, deleting and looking up ModelScheduleRemind items, a layout
 * switch through showLayout, and access to the LinearLayoutManager.
 */
package com.elralix.kemai.view.calendar;

import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.view.calendar.model.ModelScheduleRemind;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ScheduleRemindActivity.class)
interface IScheduleRemindActivity {

    void showLayout(int type);

    int getItemCount();

    void setItems(List<ModelScheduleRemind> results);

    void notifyItem(int position);

    void deleItem(int position);

    ModelScheduleRemind getItem(int position);

    void addItems(List<ModelScheduleRemind> results, int size);

    LinearLayoutManager getLayoutManager();
}
