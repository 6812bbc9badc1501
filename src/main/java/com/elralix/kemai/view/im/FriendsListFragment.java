/*
 * Lists the user's friends in alphabetic sections with a side letter bar, plus entries for search
 * and adding friends. initData asks IMIBiz for the locally stored list and then for the server
 * list. A server result (hasFirendsBack) is written to the local database along with an entry for
 * the logged-in user. A successful write calls getFriendsListFromLocal again, and the reply
 * (localHasFriends) rebuilds the list view. A remark change event restarts this cycle from the
 * server fetch.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.adapter.AdapterFriends;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.event.FriendEventConstant;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.util.PinyinUtil;

import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 好友列表
 */
public class FriendsListFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener,IMUI.GetFirendsListListener,IMUI.GetFirendsListFromLocaltListener,IMUI.AddFriend2LocalDBListener {

    /** 内部注解Fragment上所有View */
    @BindView(R.id.listViewClientList)
    PinnedSectionListView mListViewClientList;
    @BindView(R.id.sideBarClientList)
    SideBar mSideBarClientList;
    @BindView(R.id.textview)
    TextView sideBarTextview;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    /**
     * Holds a flat list in which a separator item comes before each section's friends.
     */
    private AdapterFriends adapterFriends;
    /**
     * The last server list, passed to the add-friend and search screens; it stays null until
     * hasFirendsBack runs.
     */
    private List<ModelFirend.Firend> firends;
    /**
     * Maps an uppercase section key to that section's friends and is rebuilt on every
     * updateListview call.
     */
    HashMap<String, ArrayList<ModelFirend.Firend>> mListmap ;

    public static FriendsListFragment getInstance(){
        FriendsListFragment friendsListFragment=new FriendsListFragment();
        return friendsListFragment;
    }


    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_friends_list);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_friend);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.friends_list));
        adapterFriends = new AdapterFriends();
        mListViewClientList.setAdapter(adapterFriends);
        // Local data is requested first so cached friends can show before the server answers.
        biz(IMIBiz.class).getFriendsListFromLocal();
        biz(IMIBiz.class).getFirendsList();
        mSideBarClientList.setTextView(sideBarTextview);
        mListmap = new HashMap<>();
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_FRIENDS_LIST);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false reports the menu click as not consumed.
        display().commitHideAndBackStack(AddFriendsFragment.getInstance((ArrayList<ModelFirend.Firend>) firends));
        return false;
    }

    @OnClick(R.id.search_layout)
    public void onSearchClick(){
        display().commitBackStack(SearchFriendsFragment.getInstance((ArrayList<ModelFirend.Firend>)firends, "search_friend"));
    }

    @Override
    public void hasFirendsBack(ModelFirend firends) {
        this.firends = firends.reinfo;
        L.e("firends size is " +firends.reinfo.size());

        // A bean for the logged-in user is added only to the copy stored in the database, not to
        // firends, so it reaches the view only through the local reload.
        ModelFirend.Firend myself = new ModelFirend.Firend();
        myself.user_id = Long.valueOf(AppConfig.getInstance().userId);
        myself.user_portrail = AppConfig.getInstance().avatar;
        myself.real_name = AppConfig.getInstance().user_name;
        List<ModelFirend.Firend> insertFirends = new ArrayList<>();
        insertFirends.addAll(firends.reinfo);
        insertFirends.add(myself);
        biz(IMIBiz.class).addFriend2LocalDB(insertFirends);

        // Listeners are set on each server result and replace the previous ones.
        mSideBarClientList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The first item whose alpha matches is that letter's separator, since it is added
                // before its friends; header views are added to get the list position.
                for(int i = 0; i<adapterFriends.getCount(); i++){
                    if(s.equals(adapterFriends.getItem(i).alpha)){
                        mListViewClientList.setSelection(mListViewClientList.getHeaderViewsCount()+i);
                        break;
                    }
                }
            }
        });
        mListViewClientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //jump to datailfragment
                L.e("onItemClick position is "+position);
                ModelFirend.Firend bean=adapterFriends.getItem(position);
                // Separator rows and empty slots do not open a detail page.
                if(bean==null||bean.isSep)
                    return;
                display().commitHideAndBackStack(FriendsDetailFragment.getInstance(bean, true, FriendsDetailFragment.TYPE_FROM_FRIENDS_LIST));
            }
        });
    }

    @Override
    public void hasNoFirendsBack() {
    }

    private void updateListview(List<ModelFirend.Firend> data){
        adapterFriends.clearData();
        // Clearing both the adapter and the map makes each call a full rebuild, so repeated local
        // reloads do not duplicate rows.
        mListmap.clear();
        if(data!=null){
            List<ModelFirend.Firend> list=new ArrayList<ModelFirend.Firend>();
            list.addAll(data);

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ModelFirend.Firend node = list.get(i);
                    String real_name = "";
                    // A non-empty remark wins over real_name for sorting, and friends with neither
                    // are left out of the list.
                    if (TextUtils.isEmpty(node.remark)) {
                        real_name = node.real_name;
                    }else{
                        real_name = node.remark;
                    }
                    if(TextUtils.isEmpty(real_name)){
                        continue;
                    }

                    char alphaindex = real_name.charAt(0);
                    String shortwriteStr;
                    // An ASCII letter is used as is; otherwise the first character goes through
                    // PinyinUtil.getAlpha, and an empty result gives '#'.
                    if (!isCommonWords(alphaindex)) {
                        shortwriteStr = PinyinUtil.getAlpha(real_name.substring(0,1));
                        if (!TextUtils.isEmpty(shortwriteStr)) {
                            alphaindex = shortwriteStr.charAt(0);
                        } else {
                            alphaindex = '#';
                        }
                    }
                    // Whatever getAlpha returned is checked again, so any initial that is not an
                    // ASCII letter ends as '#': "bob" gives 'b', which becomes key "B", while "3x"
                    // falls to '#' unless getAlpha returns a letter.
                    if(!isCommonWords(alphaindex)){
                        alphaindex = '#';
                    }

                    String alpha = String.valueOf(alphaindex).toUpperCase();
                    ArrayList<ModelFirend.Firend> listinmap = mListmap.get(alpha);
                    if (null == listinmap || listinmap.size() == 0) {
                        listinmap = new ArrayList<ModelFirend.Firend>();
                        mListmap.put(alpha, listinmap);
                    }
                    listinmap.add(node);
                }

                // Sections are added in FriendEventConstant.WORDSARR order, and only keys found in
                // that array are shown.
                List<String> keys=new ArrayList<>();
                for (String key : FriendEventConstant.WORDSARR) {
                    if (mListmap.containsKey(key)) {
                        keys.add(key);
                        ArrayList<ModelFirend.Firend> val = mListmap.get(key);
                        ModelFirend.Firend friend=new ModelFirend.Firend();
                        friend.isSep=true;
                        friend.alpha=key;
                        adapterFriends.addSeparatorItem(key, friend);
                        for (ModelFirend.Firend d : val) {
                            // Each friend gets its section key so the side bar lookup can find its
                            // section.
                            d.alpha = key;
                            adapterFriends.addItem(d);
                        }
                    }
                }
                String[] keySets = new String[keys.size()];
                keys.toArray(keySets);
                // The side bar shows only letters that have at least one friend.
                mSideBarClientList.setABC(keySets);
            }
        }
    }

    /**
     * True only for ASCII A–Z, a–z and '#'; letters with accents and other scripts return false.
     */
    private boolean isCommonWords(char alphaindex){
        return (alphaindex <= 'Z' && alphaindex >='A') || (alphaindex <= 'z' && alphaindex >='a') || '#' == alphaindex;
    }

    public void onEvent(FriendEvent event){
        // 4: 备注已更新
        if(event.status==4){
            // A remark change restarts the full cycle: server fetch, database write, then local
            // reload.
            biz(IMIBiz.class).getFirendsList();
        }
    }

    @Override
    public void localHasFriends(List<ModelFirend.Firend> firends) {
        updateListview(firends);
    }

    @Override
    public void localHasNoFriend() {

    }
    @Override
    public void addFriend2DBSuccess() {
        // After the write succeeds, the view is rebuilt from the database, not from the server
        // result.
        biz(IMIBiz.class).getFriendsListFromLocal();
    }

    @Override
    public void addFriend2DBFailed() {

    }
}
