/*
 * View contract for the friend list: it shows IMUser rows and the string array from setABC, and
 * scrolls to a position with a top offset.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

@Impl(FriendListActivity.class)
interface IFriendListActivity {

    void showLayout(int index);

    void setItems(List<IMUser> imUsers);

    void setABC(String[] strings);

    void scrollToPosition(int position, int top);

}
