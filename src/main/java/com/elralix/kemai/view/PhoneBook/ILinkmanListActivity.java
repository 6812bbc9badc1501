/*
 * Declares the screen operations of the contact list: resetting batch state, filling the list and
 * letter bar, reading the selected ids, updating the count and menu text, and scrolling. @Impl
 * binds it to LinkmanListActivity.
 */
package com.elralix.kemai.view.PhoneBook;

import android.app.Activity;

import com.elralix.kemai.view.home.model.ModelClientList;

import j2w.team.core.Impl;

import java.util.List;

@Impl(LinkmanListActivity.class)
interface ILinkmanListActivity {
    void initState();

    void clearAdapterItem();

    void close();

    void setMenuText(String menu_finish);

    void setItems(List<ModelClientList> userAttentCards);

    void setABC(String[] chars);

    List<Long> getChoicedIds();

    void setTitleCount(int size);

    void hideBatchMenu();

    void yesPermissionNotData();

    void notifyAllDataChange();

    void scrollToPosition(int firstVisibleItemPosition, int top);

    Activity getActivity();
}
