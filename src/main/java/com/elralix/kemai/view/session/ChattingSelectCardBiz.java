/*
 * Loads the user's own card list for the card picker. Cards cached in the local database are shown
 * first. The list is then fetched over HTTP and, when the response errcode is 0, written back to
 * the database and shown again. Local UserECard rows and network CardlistEntity objects are
 * converted field by field in both directions, with the toshare sub-object stored as a Gson JSON
 * string. Screen updates go through ui(): showLayout(0) plus setData for a non-empty list, and
 * showLayout(1) for an empty one.
 */
package com.elralix.kemai.view.session;

import com.google.gson.Gson;
import com.elralix.kemai.db.IECardDB;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.returnModel.ECardListModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.UserECard;

class ChattingSelectCardBiz extends J2WBiz<IChattingSelectCardActivity> implements IChattingSelectCardBiz {
    @Override
    public void loadCard() {
        // Showing the cache first gives the screen content before the request returns, and a
        // non-zero errcode leaves that cached list on screen.
        getUserECardListFromLocal();
        //请求网络
        ECardIdPostModel p = new ECardIdPostModel();
        ECardListModel model = http(ECardHttp.class).getUserECardList(p);
        if (model.errcode == 0) {
            biz(IChattingSelectCardBiz.class).updateLocalData(model);
        }


    }

    @Override
    public void updateLocalData(ECardListModel eCardListModel) {
        // The stored list is deleted before the null checks, so a response without a card list
        // leaves the cache empty.
        impl(IECardDB.class).delLocalUserECardList();
        addLocalUserECardList(eCardListModel);
        // There are two separate outcomes here: a missing model, reinfo or cardlist shows the
        // empty page, while a present but empty cardlist shows layout 1.
        if (eCardListModel == null || eCardListModel.getReinfo() == null || eCardListModel.getReinfo().getCardlist() == null) {
            ui().showEmptyPage();
        }else {
            int count = eCardListModel.getReinfo().getCardlist().size();
            if (count < 1) {
                ui().showLayout(1);
            }else {
                ui().showLayout(0);
                ui().setData(eCardListModel.getReinfo().getCardlist());
            }
        }
    }


    @Override
    public void exit() {
        ui().close();
    }

    /*
    * 从本地读数据
    * */
    private void getUserECardListFromLocal() {
        List<UserECard> userECardDBList = impl(IECardDB.class).getUserECardList();
        List<ECardListModel.ReinfoEntity.CardlistEntity> cardlistEntity = new ArrayList<>();
        int size = userECardDBList.size();
        for (int i = 0; i < size; i++) {
            UserECard card = userECardDBList.get(i);
            ECardListModel.ReinfoEntity.CardlistEntity cardlist = new ECardListModel.ReinfoEntity.CardlistEntity();
            cardlist.setCard_id(card.getCard_id());
            cardlist.setCard_type(card.getCard_type());
            cardlist.setClick(card.getClick());
            cardlist.setCompany(card.getCompany());
            cardlist.setCreate_time(card.getCreate_time());
            cardlist.setDuty(card.getDuty());
            cardlist.setFavorite(card.getFavorite());
            cardlist.setName(card.getName());
            cardlist.setPhoto(card.getPhoto());
            cardlist.setQrcode(card.getQrcode());
            cardlist.setShare(card.getShare());
            cardlist.setThumb(card.getThumb());
            // toshare sits in the database as JSON text, so it is parsed back into a ToshareEntity
            // here, with a new Gson made for each card.
            cardlist.setToshare(new Gson().fromJson(card.getToshare(), ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity.class));
            cardlist.setTelephone(card.getTelephone());
            cardlist.setEmail(card.getEmail());
            cardlist.setAddress(card.getAddress());
            cardlist.setUrl(card.getUrl());
            cardlistEntity.add(cardlist);
        }

        // This check uses the database row count, and with zero rows setData is not called, so the
        // adapter keeps whatever it already held.
        if (size < 1) {
            ui().showLayout(1);
        }else {
            ui().showLayout(0);
            ui().setData(cardlistEntity);
        }

    }

    /*
     * 保存用户名片信息
     * */
    private void addLocalUserECardList(ECardListModel model) {
        // Nothing is saved when the response has no card list, even though updateLocalData has
        // already deleted the old rows.
        if (model == null || model.getReinfo() == null || model.getReinfo().getCardlist() == null) {
            return;
        }
        List<ECardListModel.ReinfoEntity.CardlistEntity> cardlist = model.getReinfo().getCardlist();
        List<UserECard> list = new ArrayList<UserECard>();
        for (int i = 0; i < cardlist.size(); i++) {
            ECardListModel.ReinfoEntity.CardlistEntity entity = cardlist.get(i);

            UserECard card = new UserECard();
            card.setCard_id(entity.getCard_id());
            card.setCard_type(entity.getCard_type());
            card.setClick(entity.getClick());
            card.setCompany(entity.getCompany());
            card.setCreate_time(entity.getCreate_time());
            card.setDuty(entity.getDuty());
            card.setFavorite(entity.getFavorite());
            card.setName(entity.getName());
            card.setPhoto(entity.getPhoto());
            card.setQrcode(entity.getQrcode());
            ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity obj = entity.getToshare();
            Gson gson = new Gson();
            // The UserECard row holds toshare as a String, so the entity is serialized here and
            // getUserECardListFromLocal reverses it.
            String toshare = gson.toJson(obj);
            card.setToshare(toshare);
            card.setShare(entity.getShare());
            card.setThumb(entity.getThumb());
            card.setUrl(entity.getUrl());
            card.setTelephone(entity.getTelephone());
            card.setEmail(entity.getEmail());
            card.setAddress(entity.getAddress());
            list.add(card);
        }
        // All converted cards are written in a single call after the loop.
        impl(IECardDB.class).addLocalUserECardList(list);
    }
}
