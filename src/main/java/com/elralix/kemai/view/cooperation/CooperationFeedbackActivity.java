/*
 * Feedback screen shell. build sets up the toolbar with a tinted status bar, back navigation, the
 * confirm menu and this class as the menu listener. initData sets the title and relabels the
 * menu's finish item, and a tap on the menu item only returns false.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class CooperationFeedbackActivity extends J2WActivity implements ICooperationFeedbackActivity, Toolbar.OnMenuItemClickListener {


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("意见反馈");
        setMenuText("提交");

    }

    /**
     * Looks up menu_finish in the toolbar menu inflated from menu_confirm. If that id were absent,
     * findItem would return null and setTitle would throw NullPointerException.
     */
    @Override
    public void setMenuText(String text) {
        MenuItem menuItem = toolbar().getMenu().findItem(R.id.menu_finish);
        menuItem.setTitle(text);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
