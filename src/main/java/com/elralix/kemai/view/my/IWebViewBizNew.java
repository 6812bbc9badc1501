/*
 * Logic contract for the web page screen, implemented by WebViewBizNew. Its string constants are
 * key names for URL, title, card data, cookie and share fields. The INTENT_TYPE_* ints tell apart
 * the kinds of page opened. Plain getters expose the card id, share text, titles and background.
 * The @Background methods fetch card details, invite info, short URLs and H5 invite data.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.http.returnModel.ShortUrlModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.my.model.HeKaShare;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(WebViewBizNew.class)
public interface IWebViewBizNew extends J2WIBiz {

    public static final String CARDKEY = "card_key";
    public static final String CARDID = "card_id";

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String BACK_2_CLASS = "class";
    public static final String INTENT_TYPE = "intent_type";

    /**
     * The values run from 16 to 25 and then from 33 to 37, all distinct; a new kind needs a number
     * that none of them use.
     */
    public static final int INTENT_TYPE_INVITE = 18;
    public static final int INTENT_TYPE_MY_CARD = 17;
    public static final int INTENT_TYPE_CUSTOMER_CARD = 16;
    public static final int INTENT_TYPE_OPERATE = 19;
    public static final int INTENT_TYPE_KMZX = 20;
    public static final int INTENT_TYPE_KXM = 21;
    public static final int INTENT_TYPE_SHOW_CARD = 22;
    public static final int INTENT_TYPE_MAP = 23;
    public static final int INTENT_TYPE_ABOUT = 24;
    public static final int INTENT_TYPE_MAKE_CARD = 25;
    public static final int INTENT_TYPE_KMSQ = 33;//0003基础问题
    public static final int INTENT_TYPE_RELATION_HELP = 34;//0004客戏卡管理
    public static final int INTENT_TYPE_RELATION_FIND = 35;//0005人脉寻求法
    public static final int INTENT_TYPE_HOME_TAB = 36;//0006企客戏首页
    public static final int INTENT_TYPE_IM = 37;//0007客服群后台管理


    /**
     * The first three keys carry a json prefix while COMPANY, POST and NAME are plain words; keep
     * each literal exact, since a key only matches its exact string.
     */
    public static final String ADDRESS = "jsonAddress";
    public static final String EMAIL = "jsonEmail";
    public static final String PHONE = "jsonPhone";
    public static final String COMPANY = "company";
    public static final String POST = "post";
    public static final String NAME = "name";

    public static final String BACKGOURND = "background";

    public final static String COOKIE = "cookie";

    /**
     * The share and card keys use a key prefix in camel case, unlike the plain lowercase keys
     * above.
     */
    public static final String key_cradId = "keyCardId";
    public static final String key_qrcode = "keyQrcode";
    public static final String key_shareUrl = "keyShareUrl";
    public static final String key_shareSummary = "keyShareSummary";
    public static final String key_shareTitle = "keyShareTitle";
    public static final String key_shareImgUrl = "keyShareImgUrl";
    public static final String key_bgUrl = "keyBgUrl";
    public static final String key_bgType = "keyBgType";

    void initData(Bundle savedInstanceState);

    String getCardId();

    /**
     * getCustomerCard and getInviteInfo use the HTTP type, while getUserECardDetail, doInvite_h5
     * and getShortUrl use the default type.
     */
    @Background(BackgroundType.HTTP)
    void getCustomerCard();

    String getShareUrl();

    void onKeyBack(Bundle bundle);

    String getTitle();

    String getFromTitle();

    int getTypeFrom();

    String getBgUrl();

    String getBgType();

    String getShareSummary();

    String getShareTitle();

    String getShareImgUrl();

    String getQrcode();

    void checkShare();

    void doEvent(KemaiEvent.GiftSetShareEvent event);

    void getECardDetail(ECardDetailModel detailModel);

    boolean shareHK(String title);

    /**
     * Takes a WebView and a URL and returns a boolean, the same shape as a WebViewClient
     * URL-override callback.
     */
    boolean doH5LinkClick(WebView view, final String url);

    @Background
    void getUserECardDetail();

    void onMenuClick(View mView);

    void checkCustomerIsSave();

    @Background(BackgroundType.HTTP)
    void getInviteInfo();

    void onECardEvent(ECardUploadBackModel back);

    @Background
    void doInvite_h5(String url);

    @Background
    void getShortUrl(String titles);

    /**
     * Mirrors onGetShortUrl in IWebViewActivityNew, taking the same ShortUrlModel.
     */
    void onGetShortUrl(ShortUrlModel data);

    /**
     * The only getter here that returns a model rather than a String or an int.
     */
    HeKaShare getHeKaShare();
}
