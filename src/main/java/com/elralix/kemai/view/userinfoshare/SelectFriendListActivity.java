/*
 * Runs the friend picker screen, which has a lettered friend list with a side index bar and a
 * search mode that swaps in a result list. The activity only draws the screen.
 * ISelectFriendListBiz loads the friends, keeps the selected ids and runs searches, then calls
 * back through setItems, setABC, setResultItems, showSearchLayout and setMenuContent. Each time
 * the user switches mode, the current adapter is handed the biz's selection list. The toolbar
 * confirm item shows how many friends are selected and starts sending. For viewAnimResult, the
 * code uses child 0 while the box is empty, 1 for results and 2 for the no-result hint.
 */
package com.elralix.kemai.view.userinfoshare;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.userinfoshare.adapter.AdapterSearchResult;
import com.elralix.kemai.view.userinfoshare.adapter.AdapterSelectFriend;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

public class SelectFriendListActivity extends J2WActivity<ISelectFriendListBiz> implements ISelectFriendListActivity
        , SideBar.OnTouchingLetterChangedListener, Toolbar.OnMenuItemClickListener, TextWatcher {

    private AdapterSelectFriend adapterSelectFriend;

    private AdapterSearchResult adapterSearchResult;

    @BindView(R.id.sideBarFriendsList)
    SideBar sideBarFriendsList;

    @BindView(R.id.viewAnimFriendList)
    ViewAnimator viewAnimFriendList;

    @BindView(R.id.recyclerSearchF)
    RecyclerView recyclerSearchResult;

    @BindView(R.id.viewAnimResult)
    ViewAnimator viewAnimResult;

    @BindView(R.id.searchViewAnim)
    ViewAnimator searchViewAnim;

    @BindView(R.id.layer)
    TextView layer;

    @BindView(R.id.no_result_hint)
    TextView noResultHint;

    @BindView(R.id.input_search_client)
    EditText inputEdit;

    @BindView(R.id.clear)
    ImageView clear;

    /**
     * Opens this screen through the app's display helper, with no extras.
     */
    public static void intent() {
        KMHelper.display(AndroidIDisplay.class)
                .intent(SelectFriendListActivity.class);
    }


    /**
     * One handler serves three views: search enters search mode, cancel_search leaves it, and
     * clear empties the box, which in turn fires afterTextChanged.
     */
    @OnClick({R.id.search, R.id.cancel_search, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                searchViewAnim.setDisplayedChild(1);
                viewAnimResult.setVisibility(View.VISIBLE);
                // The friend list is hidden with INVISIBLE here, but the results pane is removed
                // with GONE when leaving search mode.
                viewAnimFriendList.setVisibility(View.INVISIBLE);
                KeyBoardUtil.popInputMethod(inputEdit);
                // The search adapter starts from the same selection the friend list holds.
                adapterSearchResult.setSelectIds(biz().getSelectIds());
                break;
            case R.id.cancel_search:
                showSelectFriendState();
                break;
            case R.id.clear:
                inputEdit.setText("");
                break;
        }
    }

    //显示选择好友列表
    private void showSelectFriendState() {
        // The text is cleared while leaving search mode, and this fires afterTextChanged with an
        // empty string. That resets the results pane and hides the clear icon before the panes are
        // swapped back.
        KeyBoardUtil.hideInputMethod(this);
        inputEdit.setText("");
        searchViewAnim.setDisplayedChild(0);
        viewAnimFriendList.setVisibility(View.VISIBLE);
        viewAnimResult.setVisibility(View.GONE);
        // The main adapter is handed the selection again because picks may have changed during the
        // search.
        adapterSelectFriend.setSelectIds(biz().getSelectIds());
        showSearchLayout(0);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_select_friend);

        // The main adapter is created in build, before initData, because the builder takes it as
        // the page's RecyclerView adapter.
        adapterSelectFriend = new AdapterSelectFriend(this);

        builder.recyclerviewId(R.id.recyclerSelectFriendList);
        builder.recyclerviewAdapter(adapterSelectFriend);
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        builder.recyclerviewAnimator(null);

        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("选择好友");
        // Confirm starts disabled, and setMenuContent enables it once the selection count is above
        // zero.
        MenuItem item = toolbar().getMenu().getItem(0);
        item.setEnabled(false);
        // The biz loads the friend list before the search adapter exists, and that path only fills
        // the main list and the index.
        biz().initData();


        adapterSearchResult = new AdapterSearchResult(this);
        recyclerSearchResult.setAdapter(adapterSearchResult);
        recyclerSearchResult.setLayoutManager(new LinearLayoutManager(this));

        // The watcher is attached last, after the search adapter is set up, because typing can
        // lead to setResultItems.
        inputEdit.addTextChangedListener(this);
    }

    @Override
    public void setItems(List<IMUser> imUsers) {
        if (recyclerAdapter().getItemCount() > 0)
            recyclerAdapter().clear();
        recyclerAdapter().setItems(imUsers);
    }

    @Override
    public void setResultItems(List<IMUser> users) {
        if (adapterSearchResult.getItemCount() > 0)
            adapterSearchResult.clear();
        adapterSearchResult.setItems(users);
    }

    @Override
    public void showSearchLayout(int index) {
        viewAnimResult.setDisplayedChild(index);
    }

    @Override
    public void setABC(String[] abcArray) {
        // The side bar gets its letters, the TextView it uses to show the touched letter, and this
        // activity as the listener that scrolls the list.
        sideBarFriendsList.setABC(abcArray);
        sideBarFriendsList.setTextView(layer);
        sideBarFriendsList.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void showLayout(int index) {
        viewAnimFriendList.setDisplayedChild(index);
    }

    /**
     * The cast depends on build setting a vertical LinearLayoutManager. An offset of 0 puts the
     * target row at the top edge.
     */
    @Override
    public void scrollToPosition(int position, int offSet) {
        ((LinearLayoutManager) recyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offSet);
    }

    @Override
    public void setMenuContent(int size) {
        // For a count of 3, the item reads the confirm string followed by "(3)" and is enabled. A
        // count of 0 restores the plain title and disables it.
        if (size > 0) {
            toolbar().getMenu().getItem(0).setEnabled(true);
            toolbar().getMenu().getItem(0).setTitle(String.format("%s(%d)", getResources().getString(R.string.confirm), size));
        } else {
            toolbar().getMenu().getItem(0).setEnabled(false);
            toolbar().getMenu().getItem(0).setTitle(getResources().getString(R.string.confirm));
        }
    }

    @Override
    public void setNoResultText(SpannableStringBuilder builder) {
        noResultHint.setText(builder);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // The biz scans the main adapter for the first row whose initial matches the touched
        // letter.
        biz().scrollList(letter, recyclerAdapter());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Sending is fully up to the biz, which checks the size of the selection.
        biz().sendMessage();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The blank check uses the trimmed text, so a box holding only spaces counts as empty.
        String keyWord = s.toString().trim();
        if (StringUtils.isBlank(keyWord)) {
            viewAnimResult.setDisplayedChild(0);
            clear.setVisibility(View.GONE);
            return;
        }
        clear.setVisibility(View.VISIBLE);

        // The query is the untrimmed text, so the result arrives through setResultItems or
        // setNoResultText plus showSearchLayout.
        biz().searchKey(s.toString());
    }


    @Override
    public boolean onKeyBack() {
        // While the search pane is visible, back returns to the friend list and is consumed
        // instead of closing the screen.
        if (viewAnimResult.getVisibility() == View.VISIBLE) {
            showSelectFriendState();
            return true;
        }
        return super.onKeyBack();
    }
}
