/*
 * Shows the friend list as a vertical RecyclerView of IMUser rows, with an alphabet SideBar for
 * jumping between initials and entries for search and adding friends. FriendListBiz fills the
 * screen through setItems, setABC and showLayout. Touching a SideBar letter comes back through
 * onTouchingLetterChanged, which hands the adapter to the biz; the biz finds the first matching
 * row and calls scrollToPosition. The toolbar menu and the add_friend view both open
 * AddFriendsActivity, and the search view opens SearchFriendsLocalActivity.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.adapter.AdapterSearchFriends;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

public class FriendListActivity extends J2WActivity<IFriendListBiz> implements IFriendListActivity,Toolbar.OnMenuItemClickListener,SideBar.OnTouchingLetterChangedListener{


    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(FriendListActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_friend_list)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_add_friend)
                .toolbarMenuListener(this)
                .recyclerviewId(R.id.recyclerFriendList)
                .recyclerviewAdapter(new AdapterSearchFriends(this))
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("好友列表");
        biz().initData();
    }

    @BindView(R.id.sideBarFriendsList)
    SideBar sideBarFriendsList;
    @BindView(R.id.viewAnimFriendList)
    ViewAnimator viewAnimFriendList;
    @BindView(R.id.layer)
    TextView layer;

    @OnClick(R.id.search)
    public void toSearch(){
        SearchFriendsLocalActivity.intent();
    }

    @OnClick(R.id.add_friend)
    public void toAddFriend(){
        AddFriendsActivity.intent();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item of this menu opens the add-friends screen, the same as the add_friend view.
        AddFriendsActivity.intent();
        return true;
    }


    @Override
    public void showLayout(int index) {
        viewAnimFriendList.setDisplayedChild(index);
    }

    @Override
    public void setItems(List<IMUser> items) {
        // The adapter is cleared only when it already holds rows, so each call leaves exactly the
        // given list in it.
        if (recyclerAdapter().getItemCount() >0){
            recyclerAdapter().clear();
        }
        recyclerAdapter().setItems(items);
    }

    @Override
    public void setABC(String[] array) {
        sideBarFriendsList.setABC(array);
        // Besides the letters, the SideBar receives the layer TextView and this activity as its
        // letter listener, so letter touches reach scrollList only after the first setABC call.
        sideBarFriendsList.setTextView(layer);
        sideBarFriendsList.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void scrollToPosition(int position, int offsite) {
        // The cast holds because build configures a LinearLayoutManager, and offsite is the pixel
        // offset from the top passed to scrollToPositionWithOffset.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView().getLayoutManager();
        manager.scrollToPositionWithOffset(position,offsite);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // The adapter itself is passed so the biz can scan the rows currently displayed.
        biz().scrollList(letter, recyclerAdapter());
    }
}
