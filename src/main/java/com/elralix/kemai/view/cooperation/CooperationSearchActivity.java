/*
 * Searches cooperation clients as the user types: each non-blank text change, and the keyboard
 * search or enter key, sends the keyword to the biz's searchCity. The biz reports back through
 * openLoading, closeLoading, setData, emptyData, httpError, setNoResult and addDataNext. A
 * ViewAnimator switches panes by child index: 0 the start layout, 1 the result list, 2 the network
 * error, 3 the empty result. Pull-to-refresh repeats the search with the stored keyword, and
 * reaching the list bottom asks the biz for the next page.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.adapter.CooperationAdapter;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WRefreshListener;

import java.util.List;

public class CooperationSearchActivity extends J2WActivity<ICooperationSearchBiz> implements
        ICooperationSearchActivity ,J2WRefreshListener ,TextView.OnEditorActionListener{

    @BindView(R.id.input_search_client) EditText inputSearch;
    @BindView(R.id.recycler_cooperation_list) RecyclerView recyclerView;
    @BindView(R.id.networkError) FrameLayout networkErrorLayout;
    @BindView(R.id.emptyLayout) LinearLayout emptyLayout;
    @BindView(R.id.ll_firstLayout) LinearLayout firstLayout;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.viewAnimator) ViewAnimator viewAnimator;
    @BindView(R.id.no_result_hint) TextView noResultHint;

    /**
     * Last text taken from the box or the keyboard action; null until the first change, and
     * exposed through getkeyWord.
     */
    private String keyWork;

    public static void intent(){
        KMHelper.display(NoCheckIDisplay.class).intent(CooperationSearchActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_search_list);
        builder.recyclerviewId(R.id.recycler_cooperation_list);
        builder.recyclerviewAdapter(new CooperationAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        // Registers this activity as the swipe-refresh listener, which lands in onRefresh.
        builder.recyclerviewSwipRefreshId(R.id.swipe_container, this);
        builder.recyclerviewColorResIds(R.color.theme_color);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inputSearch.setOnEditorActionListener(this);
        // Opens the keyboard on the search box as the screen starts.
        KeyBoardUtil.popInputMethod(inputSearch);
    }

    @Override
    public boolean onScrolledToBottom() {
        // While a refresh is running no next page is requested, so a reload and a page load don't
        // overlap.
        if (swipeContainer.isRefreshing()) {
            return true;
        } else {
            biz().loadDataNext();
        }
        return false;
    }

    @OnClick({R.id.cancel_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
       // Reruns the current keyword; before any typing keyWork is null.
       biz().searchCity(keyWork);
    }

    @Override
    public void openLoading() {
        swipeContainer.setRefreshing(true);
    }

    @Override
    public void closeLoading() {
       swipeContainer.setRefreshing(false);
    }

    @Override
    public void setData(List<CoworkClientInfo> cooperationUsers) {
        recyclerAdapter().setItems(cooperationUsers);
        showData();
    }

    private void showFirstLayout() {
        viewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showData() {
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void emptyData() {
        viewAnimator.setDisplayedChild(3);
    }

    @Override
    public void httpError() {
        viewAnimator.setDisplayedChild(2);
    }


    @Override
    public void updateButtom() {
        // Only the last position is redrawn; addDataNext inserts pages before it, so that row
        // stays at the end.
        recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
    }

    @Override
    public String getkeyWord() {
        return keyWork;
    }

    @Override
    public void setNoResult(SpannableStringBuilder hintStrBuilder) {
        noResultHint.setText(hintStrBuilder);
    }

    @Override
    public void addDataNext(List relationListModel) {
        // An empty page only redraws the last row; otherwise items go in before the last row, e.g.
        // with 11 rows the new ones start at index 10.
        if(relationListModel.size()<1){
            recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
        } else {
            recyclerAdapter().addList(recyclerAdapter().getItemCount()-1,relationListModel);
        }
    }

    @OnTextChanged(R.id.input_search_client)
    void onTextChanged(CharSequence s){
        keyWork = s.toString();
        // Blank text shows the start pane without searching; every other change starts a new
        // search, with no delay between keystrokes.
        if (StringUtils.isBlank(keyWork)){
            showFirstLayout();
        } else {
            biz().searchCity(keyWork);
        }
    }

    /**
     * 键盘搜索/回车监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The null check is needed because the action can arrive without a key event; returning
        // true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            keyWork = v.getText().toString() ;
            biz().searchCity(keyWork);
            return true;
        }
        return false;
    }
}
