/*
 * Searches the locally stored chat users as the user types. Each text change is trimmed, then
 * either resets to the start state or passes the keyword to the biz. The biz fills the
 * RecyclerView adapter through setItems or shows a highlighted no-result hint. The ViewAnimator
 * children are 0 for no search, 1 for the result list and 2 for no results. The clear icon shows
 * only while there is text, and cancel or the empty layer closes the screen.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.adapter.AdapterSearchFriends;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

public class SearchFriendsLocalActivity extends J2WActivity<ISearchFriendsLocalBiz> implements ISearchFriendsLocalActivity, TextWatcher {
    @BindView(R.id.input_search_client)
    EditText inputSearchFriends;
    @BindView(R.id.no_result_hint)
    TextView noResultHint;
    @BindView(R.id.viewAnimSearFriends)
    ViewAnimator viewAnimSearFriends;
    @BindView(R.id.clear)
    ImageView clear;

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(SearchFriendsLocalActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_search_friends_local);
        // The RecyclerView is set up here with a vertical AdapterSearchFriends, which is the
        // adapter recyclerAdapter() returns in setItems.
        j2WBuilder.recyclerviewId(R.id.recyclerSearchF);
        j2WBuilder.recyclerviewAdapter(new AdapterSearchFriends(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listens for edits rather than keyboard actions, so a search runs on every keystroke
        // without a search key.
        inputSearchFriends.addTextChangedListener(this);
        KeyBoardUtil.popInputMethod(inputSearchFriends);
    }

    @OnClick({R.id.cancel_search, R.id.emptyLayer, R.id.clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
            case R.id.emptyLayer:
                finish();
                break;
            case R.id.clear:
                // Clearing fires afterTextChanged with empty text, which switches back to layout 0
                // and hides this button.
                inputSearchFriends.setText("");
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as blank, so typing only spaces does not query the
        // database.
        String keyWord = s.toString().trim();
        if (StringUtils.isBlank(keyWord)) {
            //未搜索
            showLayout(0);
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
            biz().searchF(keyWord);
        }
    }

    @Override
    public void showLayout(int index) {
        viewAnimSearFriends.setDisplayedChild(index);
    }

    @Override
    public void setNoResultText(SpannableStringBuilder builder) {
        noResultHint.setText(builder);
    }

    @Override
    public void setItems(List<IMUser> items) {
        // Replaces the adapter's items with the latest result; earlier results are not kept.
        recyclerAdapter().setItems(items);
    }

}
