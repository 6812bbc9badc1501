/*
 * Shows the list of friends returned for one user id on the cooperation list screen's layout, with
 * its own adapter and empty layout and no toolbar menu. The uid travels in the start bundle, and
 * initData passes the bundle it receives to the biz's init before the first load. Refresh and the
 * error view both call loadList. The biz decides between data, empty and error states and closes
 * the spinner.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.adapter.CooperationFriendListAdapter;

import j2w.team.view.J2WBuilder;

public class CooperationIdenticalFriendActivity extends CooperationListActivity<ICooperationIdenticalFriendBiz> implements ICooperationIdenticalFriendActivity {

    /**
     * The uid is stored under "key_uid", the key the biz's init reads back.
     */
    public static void intent(long uid){
        Bundle bundle = new Bundle();
        bundle.putLong("key_uid",uid);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationIdenticalFriendActivity.class,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recycler_cooperation_list);
        // Unlike the parent builder, no toolbar menu id or listener is set, and this initData does
        // not call setMenuText.
        builder.recyclerviewAdapter(new CooperationFriendListAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        builder.recyclerviewSwipRefreshId(R.id.swipe_container,this);
        builder.recyclerviewColorResIds(R.color.theme_color);
        builder.layoutHttpErrorId(R.layout.layout_empty_no_network_relation);
        builder.layoutEmptyId(R.layout.layout_empty_identical_friend);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("相同的好友");
        biz(ICooperationIdenticalFriendBiz.class).init(savedInstanceState);
        // Posting defers the spinner and the first load until the swipe container's queued work
        // runs after initData returns.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                openLoading();
                biz(ICooperationIdenticalFriendBiz.class).loadList();
            }
        });
    }

    @Override
    public void onRefresh() {
        biz(ICooperationIdenticalFriendBiz.class).loadList();
    }

    @Override
    public boolean onScrolledToBottom() {
        // Returns true, as the parent does while a refresh is running, and never asks for a next
        // page; the list from loadList ends in a no-more marker.
        return true;
    }

    @OnClick(R.id.rl_http_error)
    @Override
    public void onHttpError() {
        // The spinner opened here is closed by the finally block in loadList.
        openLoading();
        biz(ICooperationIdenticalFriendBiz.class).loadList();
    }

    @Override
    public boolean onKeyBack() {
        return super.onKeyBack();
    }
}
