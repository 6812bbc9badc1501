/*
 * Shows one month's schedule items as a vertical list, with the list logic kept in the
 * IScheduleForMonthListBiz returned by biz(). One of two factories creates the fragment, build
 * sets up its RecyclerView, and initData hands setup to the biz and forwards scroll-state changes
 * to it. The biz then drives the list back through the interface methods here: it fills or extends
 * the adapter, sends change notices, scrolls, and reads items, counts and visible positions.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.calendar.adapter.AdapterScheduleList;
import com.elralix.kemai.view.calendar.model.ModelScheduleListBean;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import org.joda.time.LocalDate;

public class ScheduleForMonthListFragment extends J2WFragment<IScheduleForMonthListBiz> implements IScheduleForMonthListFragment{

    /**
     * Factory for a list anchored on a date: the arguments hold the caller's origin code under
     * "key_from" and the date under "time".
     */
    public static ScheduleForMonthListFragment getInstance(int from, LocalDate scheduleDate) {
        ScheduleForMonthListFragment fragment = new ScheduleForMonthListFragment();
        Bundle args = new Bundle();
        args.putInt("key_from", from);
        args.putSerializable("time", scheduleDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a list tied to one customer id, stored under "key_cid" in place of a date; both
     * factories use the same "key_from" key.
     */
    public static ScheduleForMonthListFragment getInstance(int from, long cid) {
        ScheduleForMonthListFragment fragment = new ScheduleForMonthListFragment();
        Bundle args = new Bundle();
        args.putInt("key_from", from);
        args.putLong("key_cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_schedule_list);
        j2WBuilder.recyclerviewId(R.id.recyclerScheduleList);
        j2WBuilder.recyclerviewAdapterItem(new AdapterScheduleList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // biz() is set up before the listeners are added, so it is ready when the first
        // scroll-state callback reaches it.
        biz().initData(savedInstanceState);
        //监听滚动的位置
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });
        //监听滚动的状态
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The biz is read and checked first, so a scroll-state change that arrives while
                // biz() returns null is dropped instead of forwarded.
                IScheduleForMonthListBiz biz = ScheduleForMonthListFragment.this.biz();
                if (biz != null) {
                    biz().onRecyclerScroll(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void findDate(LocalDate scheduleDate) {
        biz().findData(scheduleDate);
    }

    @Override
    public ScheduleForMonthListFragment getFragment() {
        return this;
    }

    @Override
    public void setItems(List<ModelScheduleListBean> allSchedule) {
        adapterRecycler().setItems(allSchedule);
        // The biz is asked to select an item only after the new items are in the adapter, so the
        // selection works on the fresh list.
        biz().selectItem();
    }

    @Override
    public void addAll(int position, List<ModelScheduleListBean> allSchedule) {
        // Inserts at position into the list from getItems() and sends no change notice, so a
        // caller follows with notifyDataChange to redraw.
        adapterRecycler().getItems().addAll(position, allSchedule);
    }

    @Override
    public void notifyDataChange() {
        adapterRecycler().notifyDataSetChanged();
    }

    /**
     * The first argument is the adapter position to bring into view and the second is the pixel
     * offset from the top of the list, as LinearLayoutManager expects.
     */
    @Override
    public void scrollToPositionWithOffSet(int size, int position) {
        ((LinearLayoutManager) recyclerView().getLayoutManager()).scrollToPositionWithOffset(size, position);
    }

    @Override
    public ModelScheduleListBean getItem(int position) {
        return (ModelScheduleListBean) adapterRecycler().getItem(position);
    }

    @Override
    public int getItemCount() {
        return adapterRecycler().getItemCount();
    }

    @Override
    public void addList(List<ModelScheduleListBean> allSchedule) {
        adapterRecycler().addList(allSchedule);
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return ((LinearLayoutManager) recyclerLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        return ((LinearLayoutManager) recyclerLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void notifyItemChange(int findScheduleFirstSize) {
        // The argument is used as an adapter position, so only that one row is rebound.
        adapterRecycler().notifyItemChanged(findScheduleFirstSize);
    }
}
