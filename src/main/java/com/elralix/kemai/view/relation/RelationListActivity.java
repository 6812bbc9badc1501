/*
 * Shows discovered relations in a pull-to-refresh, pageable recycler list fed by the
 * IRelationListBiz logic object. initData, a pull to refresh and a retry tap each call
 * loadRelationList. Scrolling to the bottom passes the last data row to loadDataNext. The logic
 * object answers through setData, addDataNext, the loading, empty and error calls, and showToast.
 * Going back first asks the logic object to update the reminder page.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.devspark.appmsg.AppMsg;
import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.relation.adapter.RelationListAdapter;
import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WRefreshListener;

import java.util.List;

public class RelationListActivity extends J2WActivity<IRelationListBiz> implements IRelationListActivity, J2WRefreshListener {

    /**
     * Toast reused across showToast calls; it is built on first use.
     */
    AppMsg provided;

    /**
     * Starts this screen through the app's display helper, with no extras.
     */
    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(RelationListActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // Sets the layout, recycler, adapter, swipe refresh with this activity as listener, and
        // the empty and network-error layouts that showEmpty and showHttpError switch to.
        builder.layoutId(R.layout.activity_relation_list);
        builder.recyclerviewId(R.id.recycler_relation_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewAdapter(new RelationListAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);

        builder.recyclerviewSwipRefreshId(R.id.swipe_container,this);
        builder.recyclerviewColorResIds(R.color.theme_color);

        builder.layoutHttpErrorId(R.layout.layout_empty_no_network_relation);
        builder.layoutEmptyId(R.layout.layout_empty_relation);
        return builder;
    }

    @Override
    protected void initData(Bundle b) {
        toolbar().setTitle("关系发现");

        // Posted to the swipe container so the first load and its spinner run once the view is
        // attached rather than inside initData.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                openLoading();
                biz().loadRelationList();
            }
        });
    }

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @Override
    public void onRefresh() {
        // A pull to refresh reloads from the first page without openLoading, since the swipe
        // gesture already shows the spinner.
        biz().loadRelationList();
    }

    @Override
    public boolean onScrolledToBottom() {
        // No next page is requested while a refresh is in progress.
        if (swipeContainer.isRefreshing()) return true;
        // The last item is the footer, so the last data item sits just before it
        Object data = recyclerAdapter().getItem(recyclerAdapter().getItemCount() - 2);
        // The last loaded row goes to loadDataNext so it can find the next page.
        if (data != null && data instanceof RelationListModel) {
            RelationListModel bottomModel = (RelationListModel) data;
            biz().loadDataNext(bottomModel);
        }
        return false;
    }

    @OnClick(R.id.tv_relation_helper)
    @Optional
    public void onHelper() {
        // Opens the help page at the relation help URL from the app config.
        WebViewActivityNew.intent(KMHelper.config().relationHelpUrl, "关系发现是什么", 35);
    }

    @OnClick(R.id.rl_http_error)
    public void onHttpError() {
        // Retry from the network-error layout: shows the spinner and reloads the first page.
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
    public void setData(List<RelationListModel> data) {
        // Replaces all rows, then switches back from any empty or error layout.
        recyclerAdapter().setItems(data);
        showContent();
    }

    @Override
    public void addDataNext(List<RelationListModel> data) {
        // An empty page redraws the footer, the last item; otherwise rows go in just before the
        // footer.
        if (data.size() < 1) {
            recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
        } else {
            // For example, with 10 rows plus the footer the count is 11, so the new rows go in at
            // index 10 and the footer stays last.
            recyclerAdapter().addList(recyclerAdapter().getItemCount() - 1, data);
        }
    }

    @Override
    public void showToast(String text) {
        // The toast and its layout params are built once, so the top margin uses the toolbar
        // bottom measured at the first showToast call.
        if(provided == null){
            // Shows for 3000 ms on the given background color.
            AppMsg.Style info = new AppMsg.Style(3000, R.color.color_f2ffb14d);
            provided = AppMsg.makeText(this, "", info, R.layout.layout_relation_toast);
            provided.setLayoutParams(getLayoutParams());
        }
        provided.setText(text);
        provided.show();
    }

    // Places the toast just below the toolbar
    private FrameLayout.LayoutParams getLayoutParams() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int height = 0;
        if (toolbar() != null) {
            // The toolbar's bottom edge becomes the top margin; it stays 0 when there is no
            // toolbar.
            height = toolbar().getBottom();
        }
        params.setMargins(0, height, 0, 0);
        return params;
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The reminder page update is requested before the activity finishes.
        biz().updateReminderPage();
        super.onBackPressed();
    }
}
