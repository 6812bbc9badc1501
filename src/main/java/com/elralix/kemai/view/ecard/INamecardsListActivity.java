/*
 * Declares the list screen for the user's cards, which checks the network, loads the list from the
 * server or local storage and shows either an empty state or the list.
 */
package com.elralix.kemai.view.ecard;

import com.elralix.kemai.http.returnModel.ECardListModel;

import j2w.team.core.Impl;

@Impl(NamecardsListActivity.class)
interface INamecardsListActivity {
    void doCheckNet();

    NamecardsListActivity getNamecardsListActivity();

    /**
     * The isLocal flag tells the screen whether the model came from local storage or the server.
     */
    void onGetECardList(ECardListModel model, boolean isLocal);

    void getUserECardListFromServer();

    void getUserECardListFromLocal();

    void doECardListIsNull();

    void doECardListIsNotNull(ECardListModel model);

    void doIsFromLocal(ECardListModel model);

    void doIsFromServer(ECardListModel model);

    void showLayout(int loadSuccessLayout);
}
