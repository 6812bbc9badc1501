/*
 * Drives the profile tab behind IKemaiFragment. It reads the logged-in user and the app config,
 * pushes them to the view, and routes taps to login, the avatar viewer, the name-card list and web
 * pages. getUserInfo, cardHandler and getNewWhoLookMe each first ask ICommon whether a user is
 * logged in. cardHandler writes flags back to KMHelper.config(), and those flags shape the next
 * setViewConfig call.
 */
package com.elralix.kemai.view.home;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.db.IECardDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.postBody.EmptyRequestModel;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.http.returnModel.NewVisitorModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.ClientWebViewActivity;
import com.elralix.kemai.view.ecard.NamecardsListActivity;
import com.elralix.kemai.view.login.LoginActivity;
import com.elralix.kemai.view.my.CheckImageActivity;
import com.elralix.kemai.view.my.event.UpdateTradeEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.UserECard;

class KemaiBiz extends J2WBiz<IKemaiFragment> implements IKemaiBiz {
    /**
     * Last user read from IUserDB by getUserInfo. It is assigned only on the logged-in path, so
     * after a logout it keeps its previous value, or null if never set.
     */
    KMUser mUser;

    String key_from = "key_from";
    String key_value = "key_value";


    /**
     * The fragment calls this from initData, onVisible and user events. Each call rebuilds every
     * header field from the database and config instead of patching single values.
     */
    @Override
    public void getUserInfo() {
        if (KMHelper.common(ICommon.class).isLogin()) {
            mUser = impl(IUserDB.class).getUser();
            //设置头像
            Uri uri = ImageUtils.getImageUri(mUser.getUserPortrail(), 2, 1);
            String userName = mUser.getRealName();
            String userPosition = mUser.getUserPost();
            String userCompany = mUser.getUserCompany();
            //设置头像
            ui().loadHeader(uri);
            //设置姓名 职位 公司
            ui().setUserData(userName, userPosition, userCompany);
            //设置其他配置
            ui().setViewConfig(mUser.getVip()
                    , KMHelper.config().giftMenu
                    , KMHelper.config().showWebMenu
                    , KMHelper.config().showCard
                    , KMHelper.config().showNCardFire
                    , KMHelper.config().showVip
                    , KMHelper.config().user_type);
        } else {
            // Not logged in: the view clears its fields and shows its login prompt instead of user
            // data.
            ui().logoutState();

        }


    }

    @Override
    public void lookHeader() {
        // Opens the full-size viewer only when config holds an avatar URL. With an empty or null
        // one, the tap does nothing.
        if (!TextUtils.isEmpty(KMHelper.config().user_avatar_url)) {
            CheckImageActivity.intent(KMHelper.config().user_avatar_url);
        }
    }

    @Override
    public void cardHandler() {
        if (!KMHelper.common(ICommon.class).isLogin()) {
            LoginActivity.intent();
        } else {
            ECardListModel eCardList = null;
            List<UserECard> userECards;
            // Online, the card list comes from the server. A non-zero errcode shows errmsg and
            // returns before the fire icon or the config flags are touched.
            if (AppUtils.isNetConnect()) {
                ECardIdPostModel postModel = new ECardIdPostModel();
                eCardList = http(ECardHttp.class).getUserECardList(postModel);
                if (eCardList.errcode != 0) {
                    J2WHelper.toast().show(eCardList.errmsg);
                    return;
                }

            } else {
                // Offline, the same ECardListModel shape is rebuilt from cards cached in IECardDB,
                // one CardlistEntity per UserECard row. An empty table gives an empty card list.
                userECards = impl(IECardDB.class).getUserECardList();
                eCardList = new ECardListModel();
                ECardListModel.ReinfoEntity reinfoEntity = new ECardListModel.ReinfoEntity();
                List<ECardListModel.ReinfoEntity.CardlistEntity> list = new ArrayList<>();
                for (int i = 0; i < userECards.size(); i++) {
                    UserECard model = userECards.get(i);
                    ECardListModel.ReinfoEntity.CardlistEntity cardlistEntity = new ECardListModel.ReinfoEntity.CardlistEntity();
                    cardlistEntity.setCard_id(model.getCard_id());
                    cardlistEntity.setCard_type(model.getCard_type());
                    cardlistEntity.setClick(model.getClick());
                    cardlistEntity.setCompany(model.getCompany());
                    cardlistEntity.setCreate_time(model.getCreate_time());
                    cardlistEntity.setDuty(model.getDuty());
                    cardlistEntity.setFavorite(model.getFavorite());
                    cardlistEntity.setName(model.getName());
                    cardlistEntity.setPhoto(model.getPhoto());
                    cardlistEntity.setQrcode(model.getQrcode());
                    cardlistEntity.setShare(model.getShare());
                    // The share block is cached as a JSON string, so Gson parses it back into a
                    // ToshareEntity. A null string yields a null toshare.
                    String toshareJson = model.getToshare();
                    Gson gson = new Gson();

                    ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity toshare = gson.fromJson(toshareJson, ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity.class);
                    cardlistEntity.setToshare(toshare);
                    cardlistEntity.setThumb(model.getThumb());
                    cardlistEntity.setUrl(model.getUrl());
                    list.add(cardlistEntity);
                }
                reinfoEntity.setCardlist(list);
                eCardList.setReinfo(reinfoEntity);
            }
            // Both branches end here. The fire badge is hidden now, and showNCardFire = 1 is
            // committed so the next getUserInfo keeps it hidden through setViewConfig.
            ui().setFireVisible(View.GONE);
            NamecardsListActivity.getInstance();
            KMHelper.config().noECardData = false;
            KMHelper.config().showNCardFire = 1;
            KMHelper.config().commit();

        }
    }

    @Override
    public void tradeEvent(UpdateTradeEvent event) {
        if (event != null)
            ui().setTvmTradeInfo(event.trade);
    }

    @Override
    public void intentToWebView() {
        ClientWebViewActivity.getInstance("typeCompanyBuss", "");
    }

    @Override
    public void updateAvatar(Uri url) {
        ui().loadHeader(url);
    }

    @Override
    public void doEvent(KemaiEvent.GiftSetShareEvent event) {

    }

    @Override
    public void setNewVisitorInvisible() {
        ui().setNewVisitorInvisible();
    }

    @Override
    public void getNewWhoLookMe() {
        if (KMHelper.common(ICommon.class).isLogin()) {
            EmptyRequestModel emptyRequestModel = new EmptyRequestModel();
            NewVisitorModel newVisitorModel = http(UserHttp.class).getNewVisitor(emptyRequestModel);
            // Both checks must pass. An error reply or a count of 0 leaves the label unchanged, so
            // a shown count is not overwritten with zero.
            if (newVisitorModel.errcode == 0 && newVisitorModel.reinfo.newVisitorCount > 0) {
                ui().setNewVisitor(newVisitorModel.reinfo.newVisitorCount);
            }
        }
    }
}
