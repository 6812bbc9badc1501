/*
 * Shows the user's friends as a multi-select list grouped by initial letter, with a letter side
 * bar. initData attaches the adapter and asks IMIBiz for the friends. hasFirendsBack hands the
 * received list to updateListview, which groups it into mListmap and lays out a separator row
 * followed by each group's friends, in FriendEventConstant.WORDSARR order. The side-bar listener
 * walks the same mListmap in the same order to work out row offsets, so the two must stay in step.
 * Tapping a friend toggles its isChecked flag and its place in selectFriends; a FriendEvent with
 * status 4 requests the list again.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.adapter.AdapterMultiSelectFriends;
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
 * 多选好友列表
 */
public class MultiSelectFriendsFragment extends J2WFragment<AndroidIDisplay>
        implements Toolbar.OnMenuItemClickListener,
        IMUI.GetFirendsListListener {

    /**
     * 传入好友IDs
     */
    public static final String SELECTED_FRIENDS_IDS = "selected_friends_ids";

    /**
     * 好友列表
     */
    @BindView(R.id.listViewClientList)
    PinnedSectionListView mListViewClientList;

    @BindView(R.id.sideBarClientList)
    SideBar mSideBarClientList;

    @BindView(R.id.textview)
    TextView sideBarTextview;

    /**
     * Friends keyed by upper-case initial or "#"; rebuilt by updateListview and read by the
     * side-bar listener to compute the row of each letter.
     */
    HashMap<String, ArrayList<ModelFirend.Firend>> mListmap;

    private AdapterMultiSelectFriends adapterFriends;

    /**
     * Last list received in hasFirendsBack.
     */
    private List<ModelFirend.Firend> firends;

    /**
     * Friends the user has ticked, in tap order; they are the same objects the adapter shows, and
     * untick removes them with List.remove, which matches by equals.
     */
    public List<ModelFirend.Firend> selectFriends;

    /**
     * 传入的ids
     */
    public List<String> selected_ids;


    /**
     * Creates the fragment and stores the preselected friend ids in its arguments under
     * SELECTED_FRIENDS_IDS.
     */
    public static MultiSelectFriendsFragment getInstance(ArrayList<String> friends_ids) {
        MultiSelectFriendsFragment friendsListFragment = new MultiSelectFriendsFragment();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECTED_FRIENDS_IDS, friends_ids);
        friendsListFragment.setArguments(bundle);
        return friendsListFragment;
    }

    /**
     * Sets the layout and a toolbar with a back arrow and the finish menu, with this fragment as
     * menu listener; the event bus is switched on so that onEvent can receive FriendEvent objects.
     */
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_multi_select_friends_list);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_finish);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.friends_list));

        adapterFriends = new AdapterMultiSelectFriends();
        mListViewClientList.setAdapter(adapterFriends);
        mSideBarClientList.setTextView(sideBarTextview);

        biz(IMIBiz.class).getFirendsList();
        mListmap = new HashMap<String, ArrayList<ModelFirend.Firend>>();

        selectFriends = new ArrayList<ModelFirend.Firend>();

        selected_ids = savedInstanceState.getStringArrayList(SELECTED_FRIENDS_IDS);
        // The adapter keeps this list by reference and compares each friend's user_id, turned into
        // a string, against these ids while drawing rows.
        adapterFriends.setSelectedList(selected_ids);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Rebuilds the grouped rows from the received model, then installs the side-bar and row-click
     * listeners. A second call replaces both listeners and all rows, but selectFriends keeps what
     * it already holds.
     */
    @Override
    public void hasFirendsBack(final ModelFirend firends) {

        // Keeps the raw friend list.
        this.firends = firends.reinfo;
        // A null reinfo throws here, before updateListview's own null check is reached.
        L.e("firends size is " + firends.reinfo.size());
        updateListview(firends.reinfo);
        mSideBarClientList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                // Walks the groups in adapter order, counting each separator row, to find the
                // row of the touched letter.
                int position = 0;
                for (String key : FriendEventConstant.WORDSARR) {
                    ArrayList<ModelFirend.Firend> val = mListmap.get(key);
                    // Letters with no friends have no rows, so they are skipped without moving the
                    // position.
                    if (null == val) {
                        continue;
                    }
                    if (key.equals(s)) {
                        mListViewClientList.setSelection(mListViewClientList
                                .getHeaderViewsCount()
                                + position);
                        break;
                    }
                    // Skips this group's separator plus its friends: with A holding 3 friends and
                    // B holding 2, touching "B" gives 0 + 1 + 3 = 4, the B separator row, before
                    // header views are added.
                    position += 1 + val.size();
                }

            }
        });

        mListViewClientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.e("onItemClick position is " + position);
                ModelFirend.Firend bean = adapterFriends.getItem(position);
                // Separator rows are ignored. A friend row flips isChecked and is added to or
                // removed from selectFriends to match, then the adapter redraws to swap the check
                // icon.
                if (null != bean && !bean.isSep) {
                    if (bean.isChecked) {
                        bean.isChecked = false;
                        selectFriends.remove(bean);
                    } else {
                        bean.isChecked = true;
                        selectFriends.add(bean);
                    }
                }

                adapterFriends.notifyDataSetChanged();

            }
        });
    }


    @Override
    public void hasNoFirendsBack() {

    }

    /**
     * Clears the adapter and mListmap, then files each friend under one key taken from the first
     * character of the remark, or of real_name when the remark is empty. Friends with both empty
     * are dropped. Example: empty remark and real_name "bob" give 'b', an ASCII letter, so the key
     * is "B".
     */
    private void updateListview(List<ModelFirend.Firend> data) {
        adapterFriends.clearData();
        mListmap.clear();
        long total = System.currentTimeMillis();
        if (null != data) {
            // Works on a copy of the incoming list.
            List<ModelFirend.Firend> list = new ArrayList<ModelFirend.Firend>();
            list.addAll(data);
            L.e("updateListview list size is " + list.size());
            if (null != list && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ModelFirend.Firend node = list.get(i);
                    String real_name = "";
                    if (TextUtils.isEmpty(node.remark)) {
                        real_name = node.real_name;
                    } else {
                        real_name = node.remark;
                    }
                    if (!TextUtils.isEmpty(real_name)) {
                        char alphaindex = real_name.charAt(0);

                        // A first character that is not an ASCII letter or '#' is replaced by the
                        // first character of PinyinUtil.getAlpha for it, or by '#' when that
                        // result is empty.
                        if (!isCommonWords(alphaindex)) {
                            String shortwriteStr = PinyinUtil.getAlpha(real_name.substring(0, 1));

                            if (!TextUtils.isEmpty(shortwriteStr)) {
                                alphaindex = shortwriteStr.charAt(0);
                            } else {
                                alphaindex = '#';
                            }
                        }
                        // The replacement must itself be a letter or '#'; any other character puts
                        // the friend in the '#' group.
                        if (!isCommonWords(alphaindex)) {
                            alphaindex = '#';
                        }
                        String s = String.valueOf(alphaindex).toUpperCase();
                        ArrayList<ModelFirend.Firend> listinmap = mListmap.get(s);
                        // Creates the group on its first friend.
                        if (null == listinmap || listinmap.size() == 0) {
                            listinmap = new ArrayList<ModelFirend.Firend>();
                            mListmap.put(s, listinmap);
                        }
                        listinmap.add(node);
                    }
                }
                // Emits rows in WORDSARR order: a fresh Firend marked isSep as the separator, then
                // the group's friends in input order. A key not found in WORDSARR gets no rows and
                // no side-bar letter.
                List<String> keys = new ArrayList<String>();
                for (String key : FriendEventConstant.WORDSARR) {
                    if (mListmap.containsKey(key)) {
                        keys.add(key);
                        ArrayList<ModelFirend.Firend> val = mListmap.get(key);
                        ModelFirend.Firend firend = new ModelFirend.Firend();
                        firend.isSep = true;
                        adapterFriends.addSeparatorItem(key, firend);
                        for (ModelFirend.Firend m : val) {
                            adapterFriends.addItem(m);
                        }
                    }
                }
                // The side bar gets only letters that have at least one friend, in the same order
                // as the rows.
                String[] str = new String[keys.size()];
                for (int i = 0; i < keys.size(); i++) {
                    str[i] = keys.get(i);
                }

                mSideBarClientList.setABC(str);

            }
        }
        total = System.currentTimeMillis() - total;
    }

    /**
     * True only for ASCII A–Z, a–z and '#'; letters outside ASCII give false.
     */
    private boolean isCommonWords(char alphaindex) {
        return (alphaindex <= 'Z' && alphaindex >= 'A')
                || (alphaindex <= 'z' && alphaindex >= 'a') || alphaindex == '#';
    }

    /**
     * Reloads the friends when a FriendEvent with status 4 arrives; other statuses are ignored.
     */
    public void onEvent(FriendEvent event) {
        if (event.status == 4) {
            biz(IMIBiz.class).getFirendsList();
        }
    }

}
