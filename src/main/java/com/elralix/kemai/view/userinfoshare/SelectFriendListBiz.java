/*
 * Holds the picker's logic and its one piece of state, the ordered list of selected friend ids. On
 * start it fills the list from the local database, normalising each name spelling to an uppercase
 * initial or "#" and building the side-bar letters in the order they first appear. Selection
 * toggles through clickItem, and the count is pushed to the toolbar each time. Searches query the
 * database by name and switch the result pane. On confirm it opens a single chat for one id, shows
 * a limit dialog above 100, and otherwise starts a group chat.
 */
package com.elralix.kemai.view.userinfoshare;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.yunxin.IYXUserInfoBiz;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.userinfoshare.model.SelectFriendEmptyModel;
import com.elralix.kemai.view.userinfoshare.model.SelectTeamChatModel;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;

class SelectFriendListBiz extends J2WBiz<ISelectFriendListActivity> implements ISelectFriendListBiz {

    /**
     * Holds no duplicates, because clickItem toggles an id rather than appending it. getSelectIds
     * returns this same list object.
     */
    private List<Long> selectIds;

    public SelectFriendListBiz() {
        selectIds = new ArrayList<>();
    }

    @Override
    public void initData() {
    	// Local data is shown first, then the friend list is requested through the common module.
    	getFriendListToDB();
        KMHelper.common(ICommon.class).getFriendList();
    }

    @Override
    public void getFriendListToDB() {
        List<IMUser> list = impl(IIMDBNew.class).getIMUsers();
        if (list.size() > 0) {
            List<String> strABC = new ArrayList<String>();
            for (IMUser imUser : list) {
                // Blank spellings become "#", and others are uppercased with "#" replacing any not
                // starting with A to Z. For example, "zhang", "li", "" and "3x" become "ZHANG",
                // "LI", "#" and "#", which gives the letters Z, L, # in that order.
                if (StringUtils.isBlank(imUser.getNameSpell())) {
                    imUser.setNameSpell("#");
                } else {
                    String pinYin = imUser.getNameSpell().toUpperCase();
                    imUser.setNameSpell(pinYin);
                    if (!StringUtils.isA_Z(pinYin.charAt(0)))
                        imUser.setNameSpell("#");
                }
                String initial = "" + imUser.getNameSpell().charAt(0);
                if (!strABC.contains(initial))
                    strABC.add(initial);
            }

            // The team-chat row is inserted at position 0 after the letters are collected, so it
            // adds no index letter. In the empty case the list gets that row plus an empty-state
            // row, and setABC is not called.
            list.add(0, new SelectTeamChatModel());
            ui().setItems(list);

            String[] abcArray = new String[strABC.size()];
            strABC.toArray(abcArray);
            ui().setABC(abcArray);
        } else {
            list.add(new SelectTeamChatModel());
            list.add(new SelectFriendEmptyModel());
            ui().setItems(list);
        }
    }

    @Override
    public void scrollList(String targetWord, J2WRVAdapter recycleAdapter) {
        // This is a linear scan that stops at the first match. "#" matches a blank spelling or,
        // like any other letter, a spelling whose first character equals it.
        for (int i = 0, size = recycleAdapter.getItemCount(); i < size; i++) {
            IMUser mIMUser = (IMUser) recycleAdapter.getItem(i);
            if (targetWord.equals("#") && StringUtils.isBlank(mIMUser.getNameSpell())) {
                ui().scrollToPosition(i, 0);
                break;
            }
            if (StringUtils.isNotBlank(mIMUser.getNameSpell())) {
                String initial = "" + mIMUser.getNameSpell().charAt(0);
                if (targetWord.equals(initial)) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
            }
        }
    }

    @Override
    public void clickItem(long id) {
        // The id is boxed here, so remove takes the List.remove(Object) overload and deletes by
        // value instead of by index.
        if (selectIds.contains(id))
            this.selectIds.remove(id);
        else
            this.selectIds.add(id);
        ui().setMenuContent(selectIds.size());
    }

    @Override
    public void sendMessage() {
        // Above 100 ids only a dialog is shown. Exactly one id opens a direct chat. Any other
        // count goes to createTeamChat.
        if (selectIds.size() > 100) {
            showCroupMaxRemindDialog();
        } else if (selectIds.size() == 1) {
            //发起单聊聊天
            biz(ISelectFriendListBiz.class).createSingleChat(selectIds.get(0));
        } else {
            //发起群聊
            biz(ISelectFriendListBiz.class).createTeamChat(selectIds);
        }
    }

    @Override
    public void createTeamChat(List<Long> selectIds) {
        // Ids are turned into decimal strings to serve as account ids for the team creation call.
        ArrayList<String> accounts = new ArrayList<>();
        for (long l : selectIds) {
            accounts.add(String.valueOf(l));
        }

        // the group opens ready to send the card that is being shared, as a single chat does
        KMHelper.common(IYXUserInfoBiz.class).createWithCardTeam(accounts);
    }

    @Override
    public void createSingleChat(long id) {
        // The peer id is passed as a string with P2P type to the session screen that sends the
        // user card.
        SessionActivity.intentSendUserInfo(String.valueOf(id), SessionTypeEnum.P2P);
    }

    @Override
    public void searchKey(String key) {
        List<IMUser> resultList = impl(IIMDBNew.class).searchIMUserByName(key);
        // No match fills the hint from the no_search_client_result string with the key inserted
        // and sets child 2. A match sets the rows and child 1.
        if (resultList == null || resultList.size() <= 0) {
            String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result, key);
            SpannableStringBuilder style = new SpannableStringBuilder(messgeText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(
                    KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            // The span runs from offset 5 to 7 plus the key length, so for the key "ab" it colours
            // characters 5 to 8.
            style.setSpan(redSpan, 5, 7 + key.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ui().setNoResultText(style);
            ui().showSearchLayout(2);
        } else {
            ui().setResultItems(resultList);
            ui().showSearchLayout(1);
        }
    }

    @Override
    public List<Long> getSelectIds() {
        return selectIds;
    }

    /**
     * This is a single-button notice, and the positive button only dismisses it, leaving the
     * selection unchanged.
     */
    private void showCroupMaxRemindDialog() {
        display(DialogIDisplay.class).dialogOK(
                R.string.hint,
                R.string.remind_accept_max,
                R.string.iKnow,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
