/*
 * Supplies the friend screen with IMUser rows from the local IIMDBNew store. It normalizes each
 * user's nameSpell to an uppercase string or "#", and builds the index letters for the SideBar.
 * scrollList later matches SideBar letters against those same normalized spellings to find where a
 * letter's rows start.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;

class FriendListBiz extends J2WBiz<IFriendListActivity> implements IFriendListBiz {
    @Override
    public void initData() {
        // The local database is read and shown first, and only then is the common friend-list
        // request made.
        getFriendListToDB();
        KMHelper.common(ICommon.class).getFriendList();
    }

    @Override
    public void getFriendListToDB() {
        List<IMUser> list = impl(IIMDBNew.class).getIMUsers();
        if (list.size() > 0) {
            List<String> initials = new ArrayList<>();
            for (IMUser user : list) {
                if (StringUtils.isBlank(user.getNameSpell())) {
                    user.setNameSpell("#");
                } else {
                    // Uppercasing lets the first character be compared with the SideBar letters.
                    // If StringUtils.isA_Z rejects that character, the whole spelling is replaced
                    // with "#".
                    String namePinyin = user.getNameSpell().toUpperCase();
                    user.setNameSpell(namePinyin);
                    if (!StringUtils.isA_Z(namePinyin.charAt(0))) {
                        user.setNameSpell("#");
                    }
                }
                String initial = "" + user.getNameSpell().charAt(0);
                //记录出现过的首字母
                if (!initials.contains(initial)) {
                    // Initials are kept in first-seen order, not sorted, so spellings "zhang",
                    // "li", "" and "liu" give Z, L, #.
                    initials.add(initial);
                }
            }
            ui().setItems(list);
            String[] letters = new String[initials.size()];
            initials.toArray(letters);
            ui().setABC(letters);
            ui().showLayout(0);
        } else {
            // With no users, layout 1 is shown and setABC is not called, so the SideBar gets no
            // letters and no listener.
            ui().showLayout(1);
        }
    }

    @Override
    public void scrollList(String letter, J2WRVAdapter adapter) {
        // A linear scan that stops at the first match, so the list jumps to the first row carrying
        // that letter; with no match it does not scroll.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            IMUser data = (IMUser) adapter.getItem(i);

            // Only a blank nameSpell matches "#" in this branch, while rows already normalized to
            // "#" match through the initial comparison below.
            if (letter.equals("#") && StringUtils.isBlank(data.getNameSpell())) {
                ui().scrollToPosition(i, 0);
                break;
            } else {
                if (StringUtils.isNotBlank(data.getNameSpell())) {
                    String initial = "" + data.getNameSpell().charAt(0);
                    if (letter.equals(initial)) {
                        ui().scrollToPosition(i, 0);
                        break;
                    }
                }
            }
        }
    }



}
