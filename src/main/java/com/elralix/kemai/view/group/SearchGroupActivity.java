/*
 * Lets the user search groups as they type. The screen opens with a gid in its bundle, builds a
 * vertical list backed by a SelectGroupAdapter, pops up the keyboard and then listens to the
 * input. Each non-blank edit sends the whole text to ISearchGroupBiz.searchData, whose results
 * come back through setItems or showEmptyLayout; a blank input clears the list locally. Both
 * result callbacks drop their results if the field is empty by the time they arrive.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.group.adapter.SelectGroupAdapter;
import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;

/**
 * 搜索分组界面
 */
public class SearchGroupActivity extends J2WActivity<ISearchGroupBiz> implements ISearchGroupActivity, TextWatcher {
    @BindView(R.id.input_search_client)
    EditText mInput;//搜索输入框
    @BindView(R.id.recyclerSearchClient)
    RecyclerView recyclerView;
    @BindView(R.id.searchEmpty)
    LinearLayout searchEmpty;
    @BindView(R.id.no_result_hint)
    TextView noResultHint;

    /**
     * Opens the screen without the usual transition, passing the group id under KEY_GID.
     */
    public static void intent(long gid) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GID, gid);
        KMHelper.display(NoCheckIDisplay.class).intentNotAnimation(SearchGroupActivity.class, bundle);
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_search_group);
        builder.recyclerviewId(R.id.recyclerSearchClient);
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        builder.recyclerviewAdapter(new SelectGroupAdapter(this));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The watcher is registered last, so no search can start before biz().init has run.
        biz().init(savedInstanceState);
        KeyBoardUtil.popInputMethod(mInput);//弹起软键盘
        mInput.addTextChangedListener(this);
    }

    @OnClick(R.id.btn_search_back)
    public void onClose() {
        onKeyBack();
    }

    @OnClick(R.id.layout_search_empty)
    public void onBackgroundClose() {
        // Closes only when the adapter holds an empty list; a tap while results are shown does
        // nothing.
        if (recyclerAdapter().getItems() != null && recyclerAdapter().getItems().size() < 1) {
            onKeyBack();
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
        // Checks the field's current text, so a whitespace-only input counts as blank and clears
        // the results instead of searching.
        if (StringUtils.isBlank(mInput.getText().toString())) {
            // Clears only when rows exist, which skips a needless refresh.
            if (recyclerAdapter().getItems() != null && recyclerAdapter().getItems().size() > 0) {
                recyclerAdapter().getItems().clear();
                recyclerAdapter().updateData();
            }
            setShowRecyclerView();
        } else {
            biz().searchData(mInput.getText().toString());
        }
    }

    @Override
    public void setItems(ArrayList<SelectGroupItem> list) {
        if (mInput.length() == 0) return; // the field was emptied while this search ran: it stays empty
        recyclerAdapter().setItems(list);
    }

    @Override
    public void showEmptyLayout(SpannableStringBuilder str) {
        // Same guard as setItems: a no-result hint that arrives after the field was emptied is
        // dropped, so the list stays in view.
        if (mInput.length() == 0) return;
        recyclerView.setVisibility(View.GONE);
        searchEmpty.setVisibility(View.VISIBLE);
        noResultHint.setText(str);
    }

    @Override
    public void setShowRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.GONE);
        // Hides the empty layout and clears its hint, so no stale message remains.
        noResultHint.setText("");
    }

    @Override
    public boolean onKeyBack() {
        finish();
        // Replaces the exit transition with a fade-out, in line with the animation-free open in
        // intent.
        overridePendingTransition(0, R.anim.abc_fade_out);
        return true;
    }
}
