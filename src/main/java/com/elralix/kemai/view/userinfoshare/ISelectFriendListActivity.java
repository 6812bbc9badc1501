/*
 * View contract for a friend picker with an alphabet index and a search mode. It shows a count in
 * the menu, the full list, the index letters, search results or a no-result hint, and it can
 * scroll or swap layouts by index.
 */
package com.elralix.kemai.view.userinfoshare;

import android.text.SpannableStringBuilder;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

@Impl(SelectFriendListActivity.class)
interface ISelectFriendListActivity {
    void setMenuContent(int number);
    void setItems(List<IMUser> users);
    void setABC(String[] data);

    void setNoResultText(SpannableStringBuilder toString);

    void setResultItems(List<IMUser> datas);

    void showLayout(int layoutIndex);

    void scrollToPosition(int position,int offset);

    void showSearchLayout(int index);
}
