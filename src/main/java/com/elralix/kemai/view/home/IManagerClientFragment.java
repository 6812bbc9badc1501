/*
 * View contract for the client manager screen: sync progress and error states, login and logout
 * states, list items and the plus button.
 */
package com.elralix.kemai.view.home;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ManagerClientFragment.class)
interface IManagerClientFragment {

    void startSyncUI();

    void stopSyncUI();

    void errorSyncUI();

    void notifyTopChange();

    void logoutState();

    void loginState();

    void setItems(List<Object> items);

    void notifyListDataChange();

    void setPlusSHowOrHiddle(boolean isShow);
}
