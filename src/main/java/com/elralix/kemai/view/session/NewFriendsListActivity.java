/*
 * Shows the new-friends list. build wires a vertical RecyclerView backed by AdapterNewFriendsList,
 * initData starts the first load, and a scroll listener asks for more once the bottom marker is
 * the last visible row. The biz updates the screen through the INewFriendsListActivity methods: it
 * replaces or appends rows, switches ViewAnimator pages and removes the marker. The marker is a
 * ModelNewFriendInfo.NewFriendsBottom expected as the last adapter item, and getLastFUpdateTime
 * and deleBottom both check for it.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.session.adapter.AdapterNewFriendsList;
import com.elralix.kemai.view.session.model.ModelNewFriendInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * 新的朋友列表
 */
public class NewFriendsListActivity extends J2WActivity <INewFriendsListBiz> implements INewFriendsListActivity{

    /**
     * Holds the page states; showLayout uses the pageState value directly as its child index.
     */
    @BindView(R.id.viewAnimNF)
    ViewAnimator viewAnimNF;


    /**
     * Static launcher that opens this screen through the app display helper.
     */
    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(NewFriendsListActivity.class);
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_new_friends_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recyclerViewNewFList);
        builder.recyclerviewAdapter(new AdapterNewFriendsList(this));
        builder.recyclerviewLinearLayoutManager(OrientationHelper.VERTICAL, null, null);

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getString(R.string.new_friends));
        // true marks the first load; later pages come from getNewFriendMore in the scroll listener
        // below.
        biz().getNewFriend(true);
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (recyclerAdapter() == null){
                    return;
                }
                Object lastVisibleItem = recyclerAdapter().getItem(lastVisibleItemPosition);
                // Both tests must hold: the last visible row is the bottom marker and is also the
                // final adapter position, e.g. with 11 items the marker must be visible at index
                // 10.
                if(lastVisibleItem instanceof ModelNewFriendInfo.NewFriendsBottom && lastVisibleItemPosition == recyclerAdapter().getItemCount()-1){
                    biz().getNewFriendMore();
                }
            }
        });
    }

    /**
     * Opens AddFriendsActivity when viewBtn is tapped.
     */
    @OnClick(R.id.viewBtn)
    public void onClick() {
        AddFriendsActivity.intent();
    }

    @Override
    public void setItems(List<ModelNewFriendInfo.NewFriends> newFriendses) {
        recyclerAdapter().setItems(newFriendses);
    }

    @Override
    public void addItems(List<ModelNewFriendInfo.NewFriends> newFriendses) {
        // Appends after the existing rows, unlike setItems, which replaces them.
        recyclerAdapter().addList(newFriendses);
    }


    @Override
    public void notifiItemChange(int DetaPosition) {
        // Refreshes only the row at the given adapter position, leaving the rest of the list
        // untouched.
        recyclerAdapter().notifyItemChanged(DetaPosition);
    }

    @Override
    public void showLayout(int pageState) {
        viewAnimNF.setDisplayedChild(pageState);
    }

    /**
     * 获取数组中最小的更新时间
     * @return
     */
    @Override
    public String getLastFUpdateTime() {
        String lastFUpdateTime;
        // Starts from the last adapter item and steps back one if that item is the bottom marker,
        // e.g. 6 items with the marker at index 5 gives index 4. The item is then cast to
        // NewFriends, so a friend entry must sit there. Only that single entry's update_time is
        // read; the list is not scanned.
        Object o = recyclerAdapter().getItem(recyclerAdapter().getItemCount() - 1);

        if (o instanceof ModelNewFriendInfo.NewFriendsBottom){
            o = recyclerAdapter().getItem(recyclerAdapter().getItemCount() - 2);
        }

        ModelNewFriendInfo.NewFriends newFriends = (ModelNewFriendInfo.NewFriends) o;
        lastFUpdateTime = newFriends.update_time;
        return lastFUpdateTime;
    }

    @Override
    public List<ModelNewFriendInfo.NewFriends> getData() {
        return recyclerAdapter().getItems();
    }

    @Override
    public void deleBottom() {
        // Removes the last item only when it is the bottom marker; otherwise nothing changes, so a
        // second call leaves the list as is.
        Object o = recyclerAdapter().getItem(recyclerAdapter().getItemCount() - 1);
        if(o instanceof ModelNewFriendInfo.NewFriendsBottom){
            recyclerAdapter().delete(recyclerAdapter().getItemCount()-1);
        }
    }

    /**
     * 任何取消按钮
     * @return
     */
    @Override
    public boolean onKeyBack() {
        // Asks the home biz to refresh the new-friend count before the default back handling runs,
        // then returns that handling's result.
        biz(IHomeBiz.class).getNewFCount();
        return super.onKeyBack();
    }
}
