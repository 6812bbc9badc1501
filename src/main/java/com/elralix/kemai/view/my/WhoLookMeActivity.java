/*
 * Shows the people who viewed the user in a swipe-to-refresh recycler list, and hands all loading
 * to the IWhoLookMeBiz returned by biz(). The first load starts from a posted runnable.
 * Pull-to-refresh and a tap on the error view both reload from the first page, and scrolling to
 * the bottom asks the biz for the next page after the last data row. The biz answers through
 * setData, addDataNext, emptyData, httpError and closeLoading. Its first page ends with a footer
 * row, so later pages are inserted in front of that row.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.my.adapter.AdapterWhoLookMe;
import com.elralix.kemai.view.my.model.WhoLookMeViewModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WRefreshListener;

import java.util.List;

public class WhoLookMeActivity extends J2WActivity<IWhoLookMeBiz> implements IWhoLookMeActivity, J2WRefreshListener {
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * 谁看过我
     * */
    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(WhoLookMeActivity.class);
    }
    @Override
    protected J2WBuilder build(J2WBuilder build) {
        // Sets the layout, a toolbar with a back button, and a vertical recycler backed by
        // AdapterWhoLookMe. Swipe refresh reports to this activity, and separate layouts are shown
        // for a network error and for an empty result.
        build.layoutId(R.layout.activity_who_look_me);
        // 加载toolbar
        build.toolbarIsOpen(true);
        build.toolbarIsBack(true);
        //recycler
        build.recyclerviewId(R.id.recycler_cooperation_list)
                .recyclerviewAdapter(new AdapterWhoLookMe(this))
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null)
                .recyclerviewSwipRefreshId(R.id.swipe_container, this)
                .recyclerviewColorResIds(R.color.theme_color);
        build.layoutHttpErrorId(R.layout.layout_empty_no_network_relation)
                .layoutEmptyId(R.layout.layout_empty_wholookme);
        return build;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("谁看过我");
        // Posted to the container's queue so the spinner and the first request run after the view
        // is attached, not during initData.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                openLoading();
                biz().loadList();
            }
        });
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
    public void setData(List<WhoLookMeViewModel> models) {
        recyclerAdapter().setItems(models);
        showContent();
    }
    @Override
    public void httpError() {
        showHttpError();
    }
    @Override
    public void addDataNext(List<WhoLookMeViewModel> models) {
        // An empty page only redraws the last item, the footer, whose typeBottom the biz has just
        // changed: 2 after a failed request, 1 once paging has ended.
        if(models.size() < 1){
            int last = recyclerAdapter().getItemCount() - 1;
            recyclerAdapter().notifyItemChanged(last);
        }else{
            // Inserts at index count-1, just before the footer. With 21 items (20 rows plus the
            // footer), the new rows start at index 20 and the footer moves to the end.
            recyclerAdapter().addList(recyclerAdapter().getItemCount()-1, models);
        }
    }

    @Override public void emptyData() {
        showEmpty();
    }

    @OnClick(R.id.rl_http_error)
    public void onResetNetWork(){
        biz().loadList();
    }
    @OnClick(R.id.import_client)
    public void onGoUserInfo(){
       ProfileActivity.intent();
    }

    @Override
    public boolean onScrolledToBottom() {
        // Returns true only while a swipe refresh is running, and in that case no next page is
        // requested.
        boolean isScr = false;
        if(swipeContainer.isRefreshing()){
            isScr = true;
        }else {
            // The footer sits at count-1, so count-2 is the last data row, and its id becomes the
            // cursor for the next request.
            Object item = recyclerAdapter().getItem(recyclerAdapter().getItemCount()-2);
            if(item != null && item instanceof WhoLookMeViewModel){
                WhoLookMeViewModel lastModel = (WhoLookMeViewModel) item;
                biz().loadDataNext(lastModel);
            }
        }
        return isScr;
    }

    @Override public void onRefresh() {
        biz().loadList();
    }

    @Override
    public boolean onKeyBack() {
        // Hides the new-visitor marker before the default back handling runs.
        biz().setNewVisitorInvisible();
        return super.onKeyBack();
    }
}
