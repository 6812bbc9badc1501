/*
 * View-side contract for the month list, implemented by ScheduleForMonthListFragment. It exposes
 * list operations (set, append, insert at a position, get, count and change notifications),
 * queries for the first and last visible positions, and a scroll to a position with an offset.
 */
package com.elralix.kemai.view.calendar;

import com.elralix.kemai.view.calendar.model.ModelScheduleListBean;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ScheduleForMonthListFragment.class)
interface IScheduleForMonthListFragment {

    ScheduleForMonthListFragment getFragment();

    int findLastCompletelyVisibleItemPosition();

    int findFirstVisibleItemPosition();

    void setItems(List<ModelScheduleListBean> monthTitleList);

    void notifyDataChange();

    void notifyItemChange(int po);

    ModelScheduleListBean getItem(int position);

    void addList(List<ModelScheduleListBean> monthTitleList);

    void addAll(int position, List<ModelScheduleListBean> monthTitleList);

    void scrollToPositionWithOffSet(int position, int offSet);

    int getItemCount();

}
