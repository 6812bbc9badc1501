/*
 * Shows the schedule reminder list in a RecyclerView, with IScheduleRemindBiz doing the loading
 * and running a handler that the activity starts and stops. The activity loads the first page in
 * initData and asks for more when the user scrolls to a full footer row. It follows the lifecycle:
 * the handler starts on resume and when scrolling stops, stops on stop and while dragging, and is
 * destroyed on detach. The biz writes back through the list, layout and item methods here.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.adapter.AdapterScheduleRemind;
import com.elralix.kemai.view.calendar.model.ModelScheduleRemind;
import com.elralix.kemai.view.calendar.model.ModelScheduleRemindBottom;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class ScheduleRemindActivity extends J2WActivity<IScheduleRemindBiz> implements IScheduleRemindActivity {
    @BindView(R.id.viewAnimScheRemind)
    ViewAnimator viewAnimScheRemind;

    /**
     * Opens this screen through KMHelper's NoCheckIDisplay display.
     */
    public static void intent(){
        KMHelper.display(NoCheckIDisplay.class).intent(ScheduleRemindActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_schedule_remind);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.recyclerScheduleRemind);
        j2WBuilder.recyclerviewAdapter(new AdapterScheduleRemind(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        j2WBuilder.recyclerviewAnimator(null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("日程提醒");
        biz().getSchedule(true);

        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The handler runs only while the list is still: it restarts when scrolling goes
                // idle and stops when the user starts dragging; settling leaves it as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        biz().startHandler();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        biz().stopHandler();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
                // More items are asked for only when the last visible row is the footer, that row
                // is the adapter's final row, and its size is at least 20; a footer of size 15
                // asks for nothing.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                Object object = recyclerAdapter().getItem(lastVisibleItem);
                if (object instanceof ModelScheduleRemindBottom) { //底部
                    ModelScheduleRemindBottom modelScheduleRemindBottom = (ModelScheduleRemindBottom) object;
                    if (modelScheduleRemindBottom.size >= 20) {
                        if (lastVisibleItem == getItemCount() - 1) {
                            biz().getScheduleMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @OnClick(R.id.btnAddSchedule)
    public void addSchedule() {
        NewScheduleActivityNew.intent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler starts each time the screen resumes and is stopped again in onStop.
        biz().startHandler();
    }

    @Override
    protected void onStop() {
        super.onStop();
        biz().stopHandler();
    }

    @Override
    protected void detach() {
        // The handler is destroyed before the base detach, so it is gone before the activity is
        // torn down.
        biz().destoryHandler();
        super.detach();
    }

    @Override
    public void setItems(List<ModelScheduleRemind> scheduleList) {
        recyclerAdapter().setItems(scheduleList);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) recyclerView().getLayoutManager();
    }

    @Override
    public ModelScheduleRemind getItem(int position) {
        return (ModelScheduleRemind) recyclerAdapter().getItem(position);
    }

    @Override
    public void showLayout(int chileView) {
        // The argument is the index of the ViewAnimator child to show.
        viewAnimScheRemind.setDisplayedChild(chileView);
    }

    @Override
    public void addItems(List<ModelScheduleRemind> scheduleList, int index) {
        recyclerAdapter().addList(index, scheduleList);
    }

    @Override
    public int getItemCount() {
        return recyclerAdapter().getItemCount();
    }

    @Override
    public void notifyItem(int index) {
        recyclerAdapter().notifyItemChanged(index);
    }

    @Override
    public void deleItem(int positon) {
        recyclerAdapter().delete(positon);
    }

    @Override
    public boolean onKeyBack() {
        // The reminder page is refreshed before the default back handling runs, and that
        // handling's result is returned unchanged.
        biz().refreshReminderPage();
        return super.onKeyBack();
    }
}
