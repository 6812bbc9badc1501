/*
 * Screen with a back-enabled toolbar and a vertical list whose title and items come from its logic
 * class, which receives the launch bundle holding a string id.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.adapter.AdapterSchDetailCycle;
import com.elralix.kemai.view.calendar.model.ModelSchDetailCycle;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class ScheduleDetailCycleActivity extends J2WActivity<IScheduleDetailCycleBiz> implements IScheduleDetailCycleActivity {

    //发起这个Activity方法
    public static void intent(String id) {
        Bundle bundle = new Bundle();
        // The id travels in the launch bundle under the key key_id.
        bundle.putString("key_id", id);
        KMHelper.display(AndroidIDisplay.class).intent(ScheduleDetailCycleActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_schedule_detail_cycle);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.recyclerSchDetailCycle);
        j2WBuilder.recyclerviewAdapter(new AdapterSchDetailCycle(this));
        // The two nulls leave the remaining layout-manager options unset by this screen.
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The whole launch bundle, including key_id, is handed to the logic class.
        biz().initData(bundle);
    }

    /**
     * 初始化nav
     *
     * @param title 标题
     */
    @Override
    public void setTitle(String title) {
        toolbar().setTitle(title);
    }

    /**
     * 初始化数据
     *
     * @param data 数据
     */
    @Override
    public void setItems(List<ModelSchDetailCycle> data) {
        // The adapter receives the list as given, so what the screen shows is exactly the list
        // passed in.
        recyclerAdapter().setItems(data);
    }

}
