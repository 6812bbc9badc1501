/*
 * Declares the business contract for the card list. It chooses server or local loading from
 * connectivity, registers and checks a network receiver and reads connectivity intents. It also
 * keeps a local copy of the list through add and delete calls.
 */
package com.elralix.kemai.view.ecard;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elralix.kemai.http.returnModel.ECardListModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(NamecardsListBiz.class)
public interface INamecardsListBiz extends J2WIBiz{
    void checkECardList(ECardListModel model);

    void checkIsFromServer(ECardListModel model, boolean isLocal);

    void checkNet(boolean isNetWorkConnect);

    @Background
    void getUserECardListFromServer();

    @Background(BackgroundType.WORK)
    void getUserECardListFromLocal();

    void checkNetForIntent(boolean isNetWorkConnect);

    void registReceiver(NamecardsListActivity.MyNetWorkReceiver netWorkReceiver);

    void checkMyNetReceiver(NamecardsListActivity.MyNetWorkReceiver netWorkReceiver);

    void checkIsNetConnect(boolean isNetWorkConnect);

    void checkAction(Intent intent, ConnectivityManager connectivityManager, NetworkInfo networkInfo);

    @Background(BackgroundType.SINGLEWORK)
    void addLocalUserECardList(ECardListModel model);

    @Background(BackgroundType.SINGLEWORK)
    void delLocalUserECardList();

}
