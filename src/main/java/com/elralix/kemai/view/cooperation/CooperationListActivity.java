/*
 * Screen listing cooperation recommendations in a pull-to-refresh list whose last row is a
 * load-more marker, with a toolbar menu item that opens settings. initData and the refresh,
 * scroll, helper and error callbacks call into the ICooperationListBiz. The biz calls back
 * setData, addDataNext, emptyData, httpError, showToast and open/closeLoading. Loading state is
 * the swipe container's refresh spinner, so openLoading and closeLoading map to listRefreshing.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.devspark.appmsg.AppMsg;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.adapter.CooperationListAdapter;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WRefreshListener;

import java.util.List;

import kmt.sqlite.kemai.CooperationUser;

public class CooperationListActivity<U> extends J2WActivity<ICooperationListBiz> implements
        ICooperationListActivity,
        J2WRefreshListener,
        Toolbar.OnMenuItemClickListener {

    /**
     * Set by the view binding; used to post the first load and to check whether a refresh is
     * running.
     */
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Toast shown under the toolbar, built on the first showToast and reused afterwards; later
     * messages only replace its text.
     */
    AppMsg provided;

    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(CooperationListActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recycler_cooperation_list);
        builder.recyclerviewAdapter(new CooperationListAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        builder.recyclerviewSwipRefreshId(R.id.swipe_container,this);
        builder.recyclerviewColorResIds(R.color.theme_color);
        builder.layoutHttpErrorId(R.layout.layout_empty_no_network_relation);
        builder.layoutEmptyId(R.layout.layout_empty_cooperation);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("合作推荐");
        setMenuText("设置");

        setLanding();

        // Deferred to the view's queue so the spinner and first load start after initData;
        // loadRelationList closes the spinner in its finally block.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                openLoading();
                biz().loadRelationList();
            }
        });
    }

    @Override
    public void onRefresh() {
        biz().loadRelationList();
    }

    @Override
    public boolean onScrolledToBottom() {
        // No next page is requested while a pull-to-refresh is running.
        if(swipeContainer.isRefreshing()){
            return true;
        }else{
            // The last row is the load-more marker, so index count-2 is the last real user. For
            // example, 50 users plus the marker give count 51 and read index 49. Its sid becomes
            // the server cursor if the next local page is empty.
            Object o = recyclerAdapter().getItem(recyclerAdapter().getItemCount() - 2);
            if(o != null && o instanceof CooperationUser){
                CooperationUser relationBean = (CooperationUser)o;
                biz().loadDataNext(relationBean);
            }
            return false;
        }
    }

    /**
     * The binding looks this view up with findOptionalView and skips wiring the click when it is
     * absent.
     */
    @Optional
    @OnClick(R.id.tv_relation_helper)
    public void onHelper() {
        biz().checkSetting();
    }

    @OnClick(R.id.rl_http_error)
    public void onHttpError() {
        openLoading();
        biz().loadRelationList();
    }

    @Override
    public void openLoading() {
        listRefreshing(true);
    }

    @Override
    public void closeLoading() {
        listRefreshing(false);
    }


    @Override
    public void showData() {
        showContent();
    }

    @Override
    public void httpError() {
        showHttpError();
    }

    @Override
    public void emptyData() {
        showEmpty();
    }

    @Override
    public void setData(List cooperationUsers) {
        recyclerAdapter().setItems(cooperationUsers);
        showContent();
    }

    @Override
    public void addDataNext(List cooperationUserRelations) {
        // An empty page only redraws the trailing marker row, whose type the biz has just changed.
        // Otherwise the new rows go in before the marker at index count-1; for example, with 51
        // rows they are inserted at 50.
        if(cooperationUserRelations.size() < 1){
            recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
        }else {
            recyclerAdapter().addList(recyclerAdapter().getItemCount() - 1,cooperationUserRelations);
        }
    }

    @Override
    public void showToast(String message) {
        if(provided == null) {
            // Built once with a custom layout; the empty text is replaced before every show.
            AppMsg.Style infoStyle = new AppMsg.Style(3000, R.color.color_f2ffb14d);
            provided = AppMsg.makeText(this, "", infoStyle,R.layout.layout_relation_toast);
            provided.setLayoutParams(getLayoutParams());
        }
        provided.setText(message);
        provided.show();
    }

    /**
     * Places the toast just below the toolbar by using the toolbar's bottom edge as the top
     * margin, or 0 with no toolbar. The margin is measured only once, when the toast is first
     * built.
     */
    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int height = 0;
        if (toolbar() != null) {
            height = toolbar().getBottom();
        }
        lp.setMargins(0, height, 0, 0);
        return lp;
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Any menu item leads to checkSetting; returning true marks the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        biz().checkSetting();
        return true;
    }

    @Override
    public void setMenuText(String text) {
        // The item is looked up by menu_finish, so the menu set in build must already contain it
        // when this runs from initData.
        MenuItem item = toolbar().getMenu().findItem(R.id.menu_finish);
        item.setTitle(text);
        AppUtils.setFragmentActivityMenuColor(this);
    }

    @Override
    public void notifyItem(int position) {
        // Called through the biz's notifyItem to redraw one row in place.
        recyclerAdapter().notifyItemChanged(position);
    }
}
