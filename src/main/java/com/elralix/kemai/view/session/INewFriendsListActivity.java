/*
 * View contract the new-friends biz works through. setItems replaces the rows and addItems appends
 * to them. getLastFUpdateTime and getData read the current list, and notifiItemChange and
 * deleBottom change single rows.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.view.session.model.ModelNewFriendInfo;

import j2w.team.core.Impl;

import java.util.List;

@Impl(NewFriendsListActivity.class)
interface INewFriendsListActivity {

    void setItems(List<ModelNewFriendInfo.NewFriends> newFriendses);

    void addItems(List<ModelNewFriendInfo.NewFriends> newFriendses);

    String getLastFUpdateTime();

    List<ModelNewFriendInfo.NewFriends> getData();

    void showLayout(int pageState);

    void notifiItemChange(int detaPostion);

    void deleBottom();
}
