/*
 * Hosts the timeline screen; its builder sets the layout, the status-bar tint, and a toolbar with
 * a back button and a plus menu. Any toolbar menu click opens the note editor and reports the
 * click as handled.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class TimeLineActivity extends J2WActivity<ITimeLineActivityBiz> implements ITimeLineActivity, Toolbar.OnMenuItemClickListener {

    /**
     * Starts this screen through the display helper, with no extras.
     */
    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(TimeLineActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_timeline)
                .tintColor(R.color.status_bar_color)
                .toolbarMenuId(R.menu.menu_big_plus)
                .toolbarMenuListener(this)
                .toolbarIsOpen(true)
                .toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.timeline);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        EditNoteActivity.intent();
        return true;
    }

}
