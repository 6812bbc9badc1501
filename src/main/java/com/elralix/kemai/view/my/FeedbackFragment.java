/*
 * Collects free-form feedback text and submits it through UserIBiz. initData sets the toolbar
 * title and raises the keyboard on the text box. The toolbar item sends the trimmed text, and the
 * screen closes only when feedbackBack is called through UserUI.FeedBackBack, not on the click
 * itself.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class FeedbackFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, UserUI.FeedBackBack{

    @BindView(R.id.feedback)
    EditText mFeedback;

    public static FeedbackFragment getInstance(){
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        return feedbackFragment;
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
        // Focus and the keyboard go to the feedback box so the user can type at once.
        J2WKeyboardUtils.showSoftInputDelay(getActivity(), mFeedback);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case R.id.title_right:
                // The text is trimmed before sending, so input made only of spaces goes out as an
                // empty string.
                biz(UserIBiz.class).feedback(mFeedback.getText().toString().trim());
                break;
        }
        // Returning false leaves the click unmarked as handled, even after submitting.
        return false;
    }

    @Override
    public void feedbackBack() {
        onKeyBack();
    }
}
