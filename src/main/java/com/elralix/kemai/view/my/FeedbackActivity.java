/*
 * Collects and sends feedback text. intent() puts the mobile number into a Bundle under KEY and
 * opens the screen, and initData passes that Bundle to the biz. Tapping the title_right menu item
 * hands the text to biz().feedback. The biz calls onFeedbackSuccess back once the server accepts
 * it, and that call closes the screen.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * Sends feedback text together with the mobile number it was opened with (KEY).
 */
public class FeedbackActivity extends J2WActivity<IFeedbackBiz> implements IFeedbackActivity, Toolbar.OnMenuItemClickListener {

    /**
     * Filled in by the generated view binder from R.id.feedback and set to null again on unbind.
     */
    EditText mFeedback;

    public static void intent(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, mobile);
        KMHelper.display(NoCheckIDisplay.class).intent(FeedbackActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_feedback);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_submit);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.feedback);
        biz().init(bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.title_right) {
            // trim() drops surrounding whitespace, so input of only spaces reaches the biz as
            // empty and is rejected there.
            biz().feedback(mFeedback.getText().toString().trim());
        }
        return false;
    }

    @Override
    public void onFeedbackSuccess() {
        finish();
    }
}
