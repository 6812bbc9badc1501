/*
 * Business logic for the e-card list screen. It loads the user's cards either from the server or
 * from the local database, and converts between the HTTP list model and stored UserECard rows. It
 * then tells the UI which layout to show and hands it the list, flagged as server or local data.
 * checkIsNetConnect chooses between the two sources. registReceiver subscribes to connectivity
 * broadcasts, and checkAction re-fetches from the server once a network is available. The nested
 * toshare object is stored locally as a Gson JSON string and parsed back on load.
 */
package com.elralix.kemai.view.ecard;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.db.IECardDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.returnModel.ECardListModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.UserECard;

class NamecardsListBiz extends J2WBiz<INamecardsListActivity> implements INamecardsListBiz {

    @Override
    public void getUserECardListFromServer() {
        ECardIdPostModel model = new ECardIdPostModel();
        ECardListModel eCardList = http(ECardHttp.class).getUserECardList(model);
        // A null response is treated as a network failure: only a toast appears, and the layout
        // and list are left unchanged.
        if (eCardList == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else if (eCardList.errcode == 0) {
            if (eCardList.getReinfo().getCardlist().size() < 1) {
                // An empty server list selects layout 1, while an empty local list selects layout
                // 2, so the UI can tell the two cases apart.
                ui().showLayout(1);
            } else {
                ui().showLayout(0);
                // true marks the list as server data; checkIsFromServer later dispatches on this
                // flag.
                ui().onGetECardList(eCardList, true);
            }
        } else {
            // Any non-zero errcode shows the server's errmsg text as is.
            J2WHelper.toast().show(eCardList.errmsg);
        }
    }

    @Override
    public void getUserECardListFromLocal() {
        List<UserECard> userECards = impl(IECardDB.class).getUserECardList();

        ECardListModel eCardListModel = new ECardListModel();
        ECardListModel.ReinfoEntity reinfoEntity = new ECardListModel.ReinfoEntity();
        List<ECardListModel.ReinfoEntity.CardlistEntity> eCardList = new ArrayList<>();
        // Copies each stored row field by field, mirroring addLocalUserECardList in reverse, so a
        // field added to one method must be added to the other.
        for (int i = 0; i < userECards.size(); i++) {
            UserECard userECard = userECards.get(i);
            ECardListModel.ReinfoEntity.CardlistEntity cardlistEntity = new ECardListModel.ReinfoEntity.CardlistEntity();
            cardlistEntity.setCard_id(userECard.getCard_id());
            cardlistEntity.setCard_type(userECard.getCard_type());
            cardlistEntity.setClick(userECard.getClick());
            cardlistEntity.setCompany(userECard.getCompany());
            cardlistEntity.setCreate_time(userECard.getCreate_time());
            cardlistEntity.setDuty(userECard.getDuty());
            cardlistEntity.setFavorite(userECard.getFavorite());
            cardlistEntity.setName(userECard.getName());
            cardlistEntity.setPhoto(userECard.getPhoto());
            cardlistEntity.setQrcode(userECard.getQrcode());
            cardlistEntity.setShare(userECard.getShare());
            String toShare = userECard.getToshare();
            // The stored toshare string is JSON written by addLocalUserECardList; a stored "null"
            // (from a null toshare) parses back to null.
            ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity shareEntity = new Gson().fromJson(toShare, ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity.class);
            cardlistEntity.setToshare(shareEntity);
            cardlistEntity.setThumb(userECard.getThumb());
            cardlistEntity.setUrl(userECard.getUrl());
            cardlistEntity.setTelephone(userECard.getTelephone());
            cardlistEntity.setEmail(userECard.getEmail());
            cardlistEntity.setAddress(userECard.getAddress());
            eCardList.add(cardlistEntity);
        }
        // When there are no local rows, onGetECardList is not called, and the model built above is
        // discarded without reinfo set.
        if (eCardList.size() < 1) {
            ui().showLayout(2);
        } else {
            reinfoEntity.setCardlist(eCardList);
            eCardListModel.setReinfo(reinfoEntity);
            // false marks the list as local data, so checkIsFromServer routes it to doIsFromLocal.
            ui().onGetECardList(eCardListModel, false);
        }
    }

    @Override
    public void delLocalUserECardList() {
        impl(IECardDB.class).delLocalUserECardList();
    }

    @Override
    public void addLocalUserECardList(ECardListModel eCardListModel) {
        // The model must carry a non-null reinfo and card list; an empty list stores an empty
        // batch.
        List<ECardListModel.ReinfoEntity.CardlistEntity> cardlistEntities = eCardListModel.getReinfo().getCardlist();
        List<UserECard> userECards = new ArrayList<>();
        for (int i = 0; i < cardlistEntities.size(); i++) {
            ECardListModel.ReinfoEntity.CardlistEntity cardlistEntity = cardlistEntities.get(i);
            UserECard userECard = new UserECard();
            userECard.setCard_id(cardlistEntity.getCard_id());
            userECard.setCard_type(cardlistEntity.getCard_type());
            userECard.setClick(cardlistEntity.getClick());
            userECard.setCompany(cardlistEntity.getCompany());
            userECard.setCreate_time(cardlistEntity.getCreate_time());
            userECard.setDuty(cardlistEntity.getDuty());
            userECard.setFavorite(cardlistEntity.getFavorite());
            userECard.setName(cardlistEntity.getName());
            userECard.setPhoto(cardlistEntity.getPhoto());
            userECard.setQrcode(cardlistEntity.getQrcode());
            ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity toshareEntity = cardlistEntity.getToshare();
            // Gson writes a null toshare as the string "null", which getUserECardListFromLocal
            // turns back into null.
            String toShare = new Gson().toJson(toshareEntity);
            userECard.setToshare(toShare);
            userECard.setShare(cardlistEntity.getShare());
            userECard.setThumb(cardlistEntity.getThumb());
            userECard.setUrl(cardlistEntity.getUrl());
            userECard.setTelephone(cardlistEntity.getTelephone());
            userECard.setEmail(cardlistEntity.getEmail());
            userECard.setAddress(cardlistEntity.getAddress());
            userECards.add(userECard);
        }
        // All rows are passed to the database in one call after the loop finishes.
        impl(IECardDB.class).addLocalUserECardList(userECards);
    }

    @Override
    public void checkNet(boolean bool) {
        // When false, nothing happens.
        if (bool) {
            ui().doCheckNet();
        }
    }

    @Override
    public void checkIsNetConnect(boolean bool) {
        // Online loads from the server, offline falls back to the local cache.
        if (bool) {
            ui().getUserECardListFromServer();
        } else {
            ui().getUserECardListFromLocal();
        }
    }

    @Override
    public void checkNetForIntent(boolean bool) {
        if(bool){
            // The template gallery opens only when online; otherwise a fixed network warning toast
            // is shown.
            display(AndroidIDisplay.class).intent(GalleryTemplateActivity.class);
        }else{
            J2WHelper.toast().show("当前网络不佳,请检查网络设置");
        }
    }

    @Override
    public void checkIsFromServer(ECardListModel eCardList, boolean isFromServer) {
        if (isFromServer) {
            ui().doIsFromServer(eCardList);
        } else {
            ui().doIsFromLocal(eCardList);
        }
    }

    @Override
    public void checkECardList(ECardListModel eCardList) {
        ui().doECardListIsNotNull(eCardList);
    }

    @Override
    public void checkMyNetReceiver(NamecardsListActivity.MyNetWorkReceiver myNetReceiver) {
        // A null receiver is skipped, so this can be called before any receiver was created.
        if (myNetReceiver != null) {
            ui().getNamecardsListActivity().unregisterReceiver(myNetReceiver);
        }
    }

    @Override
    public void registReceiver(NamecardsListActivity.MyNetWorkReceiver myNetReceiver) {
        IntentFilter mFilter = new IntentFilter();
        // Only connectivity-change broadcasts reach the receiver.
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        ui().getNamecardsListActivity().registerReceiver(myNetReceiver, mFilter);
    }

    @Override
    public void checkAction(Intent intent, ConnectivityManager mConnectivityManager, NetworkInfo netInfo) {

        // The passed-in manager and netInfo are overwritten below, so callers' values are ignored;
        // a disconnect broadcast triggers nothing.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            mConnectivityManager = (ConnectivityManager) ui().getNamecardsListActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                /***
                 * get list of eCard when Net is available
                 */
                biz(INamecardsListBiz.class).getUserECardListFromServer();
            }
        }
    }


}
