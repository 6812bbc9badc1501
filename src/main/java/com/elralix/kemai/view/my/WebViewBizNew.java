/*
 * A controller behind a web-view screen. initData reads the launch Bundle, picks the title, menu
 * and layout for the source type, rewrites the URL and asks the view to load it. Link clicks from
 * the page go through doH5LinkClick, which opens share dialogs, dialer or email intents, the
 * feedback screen, the customer-save check or invite sharing, and otherwise loads the link in the
 * same WebView. The card and share fields set in initData are later replaced by onECardEvent and
 * getECardDetail, and read by the getters, checkShare and the menu handlers. shareHK must store
 * heKaShare before onGetShortUrl reads it, and onMenuClick must create the popup before onClick
 * touches it.
 */
package com.elralix.kemai.view.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.GiftHttp;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.postBody.GetShortUrlModelPost;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.http.returnModel.ShortUrlModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.ecard.MakeMyCardActivity;
import com.elralix.kemai.view.my.dialog.DialogKMInforMore;
import com.elralix.kemai.view.my.model.HeKaShare;
import com.elralix.kemai.view.session.ChattingSelectCardActivity;
import com.elralix.kemai.view.session.ISessionBiz;
import com.elralix.kemai.view.session.model.CustomerCardPostModel;
import com.elralix.kemai.view.session.model.ModelShare;
import com.elralix.kemai.view.session.model.ModelShareCard;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * State is kept in fields shared by initData, the network callbacks and the click handlers, and
 * every screen update goes through ui(). The class also serves as the click listener for its own
 * "more" popup.
 */
class WebViewBizNew extends J2WBiz<IWebViewActivityNew> implements IWebViewBizNew, View.OnClickListener {
    private String title;
    private String url;
    /**
     * Bundle.getInt yields 0 when the key is absent, so a missing type takes whichever case has
     * the value 0, or the default branch.
     */
    private int typeFrom;//页面跳转来源

    /**
     * Kept as text; checkShare turns it into an int with Integer.valueOf, so it must hold digits
     * when a card is sent.
     */
    private String cardId;
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String shareImgUrl;
    private String qrcode;
    private String cookie;
    private String bgUrl;
    private String bgType;
    private String customerName;
    private String customerPost;
    private String customerCompany;
    private String jsonPhone;
    private String jsonEmail;
    private String jsonAddress;
    private HeKaShare heKaShare;
    /**
     * card_id and card_key come only from the Bundle and are read only by getCustomerCard.
     */
    private int card_id;
    private String card_key;

    /**
     * Built on the first menu click in onMenuClick and reused after that; onClick dereferences it
     * without a null check.
     */
    private DialogKMInforMore dialogKMInforMore;

    @Override
    public void initData(Bundle param) {
        if(param != null){
            typeFrom = param.getInt("intent_type");
            title = param.getString("title");
            cookie = param.getString("cookie");
            url = param.getString("url");
            card_id = param.getInt("card_id");
            card_key = param.getString("card_key");
            customerName = param.getString("name");
            customerPost = param.getString("post");
            customerCompany = param.getString("company");
            jsonPhone = param.getString("jsonPhone");
            jsonEmail = param.getString("jsonEmail");
            jsonAddress = param.getString("jsonAddress");
        }
        // The default, show-card and map branches pass title straight to setTitle, so a missing
        // Bundle entry becomes an empty string.
        if (title == null){
            title = "";
        }

        switch (typeFrom) {
            case INTENT_TYPE_CUSTOMER_CARD:
                // The title is the customer name from the Bundle plus a fixed suffix, with a share
                // icon in the menu.
                title =  customerName + "的名片";
                ui().setTitle(title);
                ui().setMenuItemVisible(View.VISIBLE);
                ui().setMenuIcon(R.mipmap.share_icon, "");
                ui().setIsCustomerCard();
                break;
            case INTENT_TYPE_MY_CARD:
                title =  customerName + "的名片";
                ui().setTitle(title);
                ui().setMenuItemVisible(View.GONE);
                ui().setScrollViewBackgroundColor(ui().getActivity().getResources().getColor(R.color.bg_color));
                ui().setCardLayoutVisibility(View.GONE);
                ui().setTvShowVisibility(View.GONE);
                break;
            case INTENT_TYPE_INVITE: {
                title = "邀请好友";
                ui().setMenuItemVisible(View.GONE);
                ui().setTitle(title);
                String params = "";
                if(StringUtils.isNotBlank(cookie)){
                    params = "?" + cookie;
                    url = url + params;
                }else {
                    params = "?" + KMHelper.config().cookie;
                    url = url + params;
                }
                break;
            }
            case INTENT_TYPE_OPERATE:
            // These three types get the "more" popup menu; onMenuClick and onClick test the same
            // three constants.
            case INTENT_TYPE_KMZX:
            case INTENT_TYPE_KXM:
                ui().setMenuIcon(R.mipmap.icon_more, "");
                ui().setMenuItemVisible(View.VISIBLE);
                ui().setScrollViewBackgroundColor(ui().getActivity().getResources().getColor(R.color.bg_color));
                ui().setCardLayoutVisibility(View.GONE);
                ui().setTvShowVisibility(View.GONE);
                break;
            case INTENT_TYPE_SHOW_CARD: {
                ui().setScrollViewBackgroundColor(ui().getActivity().getResources().getColor(R.color.color_5a5e6a));
                ui().setMenuItemVisible(View.VISIBLE);
                // Icon id 0 with a text label; the click lands in onMenuClick's else branch, which
                // opens MakeMyCardActivity.
                ui().setMenuIcon(0, "编辑");
                ui().setCardLayoutVisibility(View.VISIBLE);
                cardId = param.getString("keyCardId");
                qrcode = param.getString("keyQrcode");
                shareTitle = param.getString("keyShareTitle");
                shareSummary = param.getString("keyShareSummary");
                shareUrl = param.getString("keyShareUrl");
                shareImgUrl = param.getString("keyShareImgUrl");
                bgType = param.getString("keyBgType");
                bgUrl = param.getString("keyBgUrl");
                // The "&" joins onto a query the URL already carries. onECardEvent and
                // getECardDetail append the same suffix after they replace url.
                url = url + "&flag=1";
                ui().setTitle(title);
                break;
            }
            case INTENT_TYPE_MAP: {
                shareTitle = param.getString("keyShareTitle");
                shareSummary = param.getString("keyShareSummary");
                // Both strings start from keyShareUrl and differ only in buttondisplay, e.g.
                // "…?id=5" is shared as "…?id=5&buttondisplay=1" but shown here as
                // "…?id=5&buttondisplay=0".
                url = shareUrl = param.getString("keyShareUrl");
                shareUrl = shareUrl + "&buttondisplay=1";
                url = url + "&buttondisplay=0";
                shareImgUrl = param.getString("keyShareImgUrl");
                ui().setTvShowVisibility(View.VISIBLE);
                ui().setMenuItemVisible(View.GONE);
                ui().setTitle(title);
                break;
            }
            default: {
                ui().setMenuItemVisible(View.GONE);
                ui().setScrollViewBackgroundColor(ui().getActivity().getResources().getColor(R.color.bg_color));
                ui().setCardLayoutVisibility(View.GONE);
                ui().setTvShowVisibility(View.GONE);
                ui().setTitle(title);
                break;
            }
        }
        // Every branch ends here, so the page loaded is the url as rewritten above.
        ui().initWebView(url);
    }

    @Override
    public void onKeyBack(Bundle param) {
        if (typeFrom == INTENT_TYPE_ABOUT ||
                typeFrom == INTENT_TYPE_MAKE_CARD ||
                typeFrom == INTENT_TYPE_INVITE) {
            if (ui().getWebView().canGoBack()) {
                ui().getWebView().goBack();
            } else {
                ui().getActivity().onBackPressed();
            }
        } else {
            ui().getActivity().onBackPressed();
        }
    }

    @Override
    public String getBgUrl() {
        return bgUrl;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getBgType() {
        return bgType;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareSummary() {
        return shareSummary;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareImgUrl() {
        return shareImgUrl;
    }

    @Override
    public String getQrcode() {
        return qrcode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onECardEvent(ECardUploadBackModel model) {
        ECardUploadBackModel.ReinfoEntity.CardinfoEntity cardinfoEntity = model.getReinfo().getCardinfo();
        cardId = cardinfoEntity.getCard_id();
        url = cardinfoEntity.getUrl();
        bgType = cardinfoEntity.getCard_type();
        bgUrl = cardinfoEntity.getBackground();
        qrcode = cardinfoEntity.getQrcode();
        shareTitle = "请保存" + cardinfoEntity.getName() + "的名片";
        if(TextUtils.isEmpty(cardinfoEntity.getDuty())){
            shareSummary = cardinfoEntity.getName() + "\n" + cardinfoEntity.getCompany();
        }else {
            shareSummary = cardinfoEntity.getName() + "\n" + cardinfoEntity.getDuty() + "\n" + cardinfoEntity.getCompany();
        }
        // shareUrl is taken before "&flag=1" is appended below, so the shared link lacks the flag
        // that the loaded page has.
        shareUrl = cardinfoEntity.getUrl();
        shareImgUrl = ImageUtils.getImageUri(cardinfoEntity.getPhoto(), 1, -1).toString();
        url = url + "&flag=1";
        ui().getWebView().loadUrl(url);
    }

    @Override
    public void getUserECardDetail() {
        ECardIdPostModel idModel = new ECardIdPostModel();
        idModel.card_id = cardId;
        ECardDetailModel checkModel = http(ECardHttp.class).getUserECardDetail(idModel);
        if (checkModel == null) {
            //网络连接失败
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else {
            if(checkModel.errcode == 0){
                ui().onGetECardDetail(checkModel);
            }else {
                J2WHelper.toast().show(checkModel.errmsg);
            }
        }
    }

    @Override
    public void getECardDetail(ECardDetailModel model) {
        // Returns before the reload, so a missing model leaves the page as it is.
        if(model == null || model.getReinfo() == null){
            return;
        }
        ECardDetailModel.ReinfoEntity.CardinfoEntity cardinfoEntity = model.getReinfo().getCardinfo();
        ECardDetailModel.ReinfoEntity.ShareEntity shareEntity = model.getReinfo().getShare();
        // The card part and the share part are each applied only if present, so one can update
        // without the other.
        if(cardinfoEntity != null){
            cardId = cardinfoEntity.getCard_id();
            url = cardinfoEntity.getUrl();
            bgType = cardinfoEntity.getCard_type();
            bgUrl = cardinfoEntity.getBackground();
            qrcode = cardinfoEntity.getQrcode();
            url = url + "&flag=1";
        }
        if(shareEntity != null){
            shareTitle = shareEntity.getTitle();
            shareSummary = shareEntity.getSummary();
            shareUrl = shareEntity.getTargetUrl();
            shareImgUrl = shareEntity.getImgUrl();
        }
        // This runs even when cardinfoEntity was null. In that case the current url is reloaded
        // as it is.
        ui().getWebView().loadUrl(url);
    }

    @Override
    public void getShortUrl(String targetUrl) {
        GetShortUrlModelPost getShortUrlModelPost = new GetShortUrlModelPost();
        getShortUrlModelPost.url = targetUrl;
        ShortUrlModel lastShortModel = http(UserHttp.class).getShortUrl(getShortUrlModelPost);

        ui().onGetShortUrl(lastShortModel);
    }

    @Override
    public void onGetShortUrl(ShortUrlModel model) {
        // The SMS text is the greeting-card description plus a fixed prompt. It ends with the
        // short link when the call succeeded, or otherwise with the full heKaShare URL. heKaShare
        // must already have been set by shareHK.
        String mSummary = heKaShare.getDesc()+"\n\n点击下面链接查看贺卡："+"\n\n";
        if(model != null && model.errcode == 0){
            mSummary = mSummary + model.getReinfo().getShort_url();
        }else {
            mSummary = mSummary + heKaShare.getUrl();
        }
        // ACTION_VIEW with the mms-sms type and an "sms_body" extra opens the messaging composer
        // prefilled; it is started from the current activity with request code 4.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", mSummary);
        sendIntent.setType("vnd.android-dir/mms-sms");
        J2WHelper.screenHelper().getCurrentActivity().startActivityForResult(sendIntent, 4);
    }

    /**分享h5链接页面事件*/
    @Override
    public void doEvent(KemaiEvent.GiftSetShareEvent event) {
        // Only events of type 5 are handled; the chosen share channel is forwarded as invite_by.
        if (event.type == 5) {
            biz(IWebViewBizNew.class).doInvite_h5(event.way);
            if (!(event.status == 0 && event.way.equals("weixin")) && !(event.status == -2 && event.way.equals("weixin")) && !(event.status == 0 && event.way.equals("weixin_timeline")) && !(event.status == -2 && event.way.equals("weixin_timeline"))) {
            }
        }
    }

    @Override
    public HeKaShare getHeKaShare() {
        return heKaShare;
    }

    @Override
    public void doInvite_h5(final String invite_by) {
        // The share channel is reported to the server, and the view is told only when errcode is
        // 0; failures are silent.
        BaseModel base = http(GiftHttp.class).doInvite_h5(invite_by);
        if(base != null && base.errcode == 0){
            ui().doInvite_h5();
        }
    }

    /**H5链接分享事件*/
    @Override
    public boolean shareHK(String url) {
        try {
            // The text after "share?" is read as JSON; indexOf + 6 skips the six characters of
            // "share?", e.g. "…/share?{"title":…}" yields "{"title":…}".
            String decode = URLDecoder.decode(url, "utf-8");
            int indexOf = decode.indexOf("share?");
            String substring = decode.substring(indexOf + 6);
            Gson gson = new Gson();

            // The parsed object is kept in the field because onGetShortUrl and getHeKaShare read
            // it later.
            heKaShare = gson.fromJson(substring, HeKaShare.class);

            display(DialogIDisplay.class).showShareDialog(heKaShare.getTitle(),heKaShare.getDesc(), heKaShare.getUrl(),heKaShare.getThumb(), ui().getActivity(), 6);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (Throwable e){
            return true;
        }
        return true;
    }

    @Override
    public void getCustomerCard() {
        // The card id and key come from the launch Bundle. On success the share dialog is shown,
        // an error code shows the message, and a null result does nothing.
        CustomerCardPostModel card_post = new CustomerCardPostModel();
        card_post.card_id = card_id;
        card_post.card_key = card_key;
        ModelShareCard shareCard = http(IMHttp.class).getCustomerCard(card_post);
        if(shareCard != null){
            if(shareCard.errcode == 0){
                ModelShareCard.EntityShare shareCardReinfo = shareCard.reinfo.share;
                // These locals shadow the share fields, so this path leaves the stored share data
                // unchanged.
                String shareTitle = shareCardReinfo.title;
                String shareSummary = shareCardReinfo.summary;
                String shareUrl = shareCardReinfo.targetUrl;
                String shareImgUrl = shareCardReinfo.imgUrl;
                display(DialogIDisplay.class).showShareDialog(shareTitle, shareSummary, shareUrl, shareImgUrl, ui().getActivity(), 1);
            }else {
                J2WHelper.toast().show(shareCard.errmsg);
            }
        }
    }

    /**
     * 检查客户是否已经存在
     */
    @Override
    public void checkCustomerIsSave() {
        String checkPhone = "";
        try {
            // A null jsonPhone is read as an empty array. Only the "content" of the first entry is
            // checked, e.g. [{"content":"123"}] gives "123".
            JSONArray jsonArrayPhones = new JSONArray(jsonPhone == null ? "[]" : jsonPhone);
            if (jsonArrayPhones != null && jsonArrayPhones.length() > 0) {
                try {
                    checkPhone = jsonArrayPhones.getJSONObject(0).getString("content");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // After any parse failure checkPhone is still "", and that value goes to the duplicate
        // check. A match asks for confirmation, where Positive opens the same new-customer screen
        // as the else branch and Negative does nothing.
        if (impl(ICustomerDB.class).checkCustomerIsAlreadySave(checkPhone)) {
            display(DialogIDisplay.class).dialogOKorCancel("客脉已存在该客户是否继续保存?", R.string.confirm, R.string.cancel,new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE :
                            NewCustomerActivity.intent(ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD, customerName, customerPost, customerCompany, jsonPhone, jsonEmail, jsonAddress);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE :
                    }
                }
            });
        } else {
            NewCustomerActivity.intent(ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD, customerName, customerPost, customerCompany, jsonPhone, jsonEmail, jsonAddress);
        }
    }

    @Override
    public String getFromTitle() {
        // Never returns null, even if title was cleared after initData.
        return title == null ? "" : title;
    }

    @Override
    public void getInviteInfo() {
        //加载Loading框
        display(DialogIDisplay.class).dialogLoading();
        IMFirendsPost post = new IMFirendsPost();
        ModelShare model = http(IMHttp.class).getShareContent(post);
        if (model != null && model.errcode == 0) {
            ModelShare.Share share = model.reinfo;
            display(DialogIDisplay.class).showShareDialog(ui().getActivity(), share, 4);
        } else if (model != null) {
            KMHelper.toast().show(model.errmsg);
        }
        display(DialogIDisplay.class).dialogCloseLoading();

    }

    @Override
    public int getTypeFrom() {
        return typeFrom;
    }

    @Override
    public void onMenuClick(View v) {
        // The three info types open the reusable popup, built with this class as its listener so
        // its buttons reach onClick. Any other type opens the card editor with the current
        // background and card values, which onECardEvent may have changed.
        if (typeFrom == INTENT_TYPE_OPERATE ||
                typeFrom == INTENT_TYPE_KMZX ||
                typeFrom == INTENT_TYPE_KXM) {
            if (dialogKMInforMore == null) {
                dialogKMInforMore = new DialogKMInforMore(ui().getActivity(), this);
            }
            dialogKMInforMore.showWindow();
        } else {
            MakeMyCardActivity.intent(getBgUrl(), getCardId(), getBgType());
        }
    }

    @Override
    public void checkShare() {
        // When the card-picker screen is open for a chat and a session controller exists, the user
        // confirms sending their own card to that chat. If the picker is open but no session
        // controller exists, nothing happens. Otherwise the generic share dialog opens.
        ChattingSelectCardActivity cardActivity = KMHelper.screenHelper().getActivityOf(ChattingSelectCardActivity.class);
        if (cardActivity != null) {
            if (KMHelper.isExist(ISessionBiz.class)) {
                String message = "确定发送你的名片给:"+biz(ISessionBiz.class).getUserName();

                display(DialogIDisplay.class).dialogOKorCancel(message, R.string.logout_ok, R.string.cancel,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.cancel();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.cancel();
                                // The dialog is closed first, then the card is sent with the
                                // Bundle's contact fields, and the app returns to the landing
                                // screen.
                                biz(ISessionBiz.class).sendMyCard(Integer.valueOf(cardId), url, customerName, customerPost, customerCompany, jsonPhone, jsonEmail,jsonAddress);
                                KMHelper.screenHelper().toLanding();
                                break;
                        }
                    }
                });
            }
        } else {
            display(DialogIDisplay.class).showShareDialog(shareTitle, shareSummary, shareUrl, shareImgUrl, ui().getActivity(), 1);
        }
    }

    @Override
    public boolean doH5LinkClick(WebView view, String url) {
        // Returns false for these two types, telling the caller the link was not handled here.
        if (typeFrom == INTENT_TYPE_KXM || typeFrom == INTENT_TYPE_KMZX) {
            return false;
        }
        if (url.startsWith("http://crm-app.example/h5/callback/share?")) {
            return shareHK(url);
        } else  if (url.startsWith("tel:")) {
            // Strips the scheme prefix, e.g. "tel:123" gives "123"; the email branch below drops
            // six characters for "email:" in the same way.
            String tell = url.substring(4);
            KMHelper.display(DialogIDisplay.class).intentTell(tell);
            return true;
        } else  if (url.startsWith("email:")) {
            String email = url.substring(6);
            KMHelper.display(DialogIDisplay.class).intentEmail(email);
            return true;
        } else if (url.startsWith("http://crm-app.example/h5/callback/feedback")) {
            FeedbackActivity.intent(KMHelper.config().mobile);
            return true;
        } else {
            // Uri.getPath returns null for opaque URIs, so null becomes "" to keep the contains
            // checks below from failing.
            String path = Uri.parse(url).getPath();
            if (path == null) {
                path = "";
            }
            // These are substring tests, so a path that merely contains "/callback/save" anywhere
            // also triggers the customer check. Every other link loads in this same WebView, and
            // the method returns true in all three cases.
            if (path.contains("/callback/save")) {
                checkCustomerIsSave();
            } else if (path.contains("/callback/invite")) {
                biz(IWebViewBizNew.class).getInviteInfo();
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dialogKMInforMore.cancelWindow();
                break;
            case R.id.km_infor_more_share:
                dialogKMInforMore.cancelWindow();
                if (typeFrom == INTENT_TYPE_OPERATE) {
                    display(DialogIDisplay.class).showShareDialog("【客脉】", ui().getTitlet(), ui().getUrl(), getShareImgUrl(), ui().getActivity(), 8);
                } else if (typeFrom == INTENT_TYPE_KMZX) {
                    display(DialogIDisplay.class).showShareDialog("【客脉资讯】", ui().getTitlet(), ui().getUrl(), getShareImgUrl(), ui().getActivity(), 7);
                } else if (typeFrom == INTENT_TYPE_KXM) {
                    display(DialogIDisplay.class).showShareDialog("【客小脉】", ui().getTitlet(), ui().getUrl(), getShareImgUrl(), ui().getActivity(), 7);
                }
                break;
            case R.id.km_infor_more_view:
                dialogKMInforMore.cancelWindow();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(ui().getUrl()));
                ui().getActivity().startActivity(intent);
                break;
            case R.id.km_infor_more_refresh:
                dialogKMInforMore.cancelWindow();
                ui().reload();
                break;
            default:
                break;
        }
    }
}
