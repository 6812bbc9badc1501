/*
 * Search screen over contacts and team chats. initData raises the keyboard, listens to the input
 * box and has the biz cache team-chat data. After each edit, a blank key shows child 0 and hides
 * the clear button. Any other text shows the clear button and hands the text to the biz's
 * searchKey, which answers through setItems, setNoResultText and showLayout. Cancel closes the
 * screen; clear empties the box, which fires afterTextChanged again.
 */
package com.elralix.kemai.view.userinfoshare;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.userinfoshare.adapter.AdapterSearchRecentSession;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class RecentContactSearchActivity extends J2WActivity<IRecentContactSearchBiz> implements IRecentContactSearchActivity, TextWatcher {
    /**
     * Child 0 is shown for a blank key, child 1 with results and child 2 with the no-result hint.
     */
    @BindView(R.id.viewAnim) ViewAnimator viewAnimator;
    @BindView(R.id.input_search_client) EditText inputEdit;
    @BindView(R.id.clear) ImageView clear;
    @BindView(R.id.no_result_hint) TextView noResultHint;

    private AdapterSearchRecentSession adapterSearchRecentSession;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(RecentContactSearchActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder build) {
        build.layoutId(R.layout.activity_recent_contact_search);
        build.recyclerviewId(R.id.recyclerSearchF);
        build.recyclerviewAdapter(adapterSearchRecentSession = new AdapterSearchRecentSession(this));
        build.recyclerviewLinearLayoutManager(OrientationHelper.VERTICAL, null, null);
        return build;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        KeyBoardUtil.popInputMethod(inputEdit);
        inputEdit.addTextChangedListener(this);

        // Must run before the first search, since searchKey only matches team-chat names cached by
        // this call.
        biz().initTeamChat();
    }

    @Override
    public void showLayout(int pos) {
        viewAnimator.setDisplayedChild(pos);
    }

    @Override
    public void setItems(List<Object> data) {
        recyclerAdapter().setItems(data);
    }

    @OnClick({R.id.cancel_search, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                finish();
                break;
            case R.id.clear:
                // Setting empty text fires afterTextChanged, which then shows child 0 and hides
                // this button.
                inputEdit.setText("");
                break;
        }
    }

    @Override
    public void setNoResultText(SpannableStringBuilder result) {
        noResultHint.setText(result);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // The trim is used only for the blank check: "  " counts as blank, while " ab" is passed
        // to the biz with its spaces.
        String key = s.toString().trim();
        if (StringUtils.isBlank(key)) {
            showLayout(0);
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
            biz().searchKey(s.toString());
        }
    }
}
