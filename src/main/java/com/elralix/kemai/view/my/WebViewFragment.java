/*
 * Shows a web page inside a fragment and, depending on the screen title it was opened with, adds
 * card, sharing and invite behavior around it. Factory methods pack a URL, a title and share
 * fields into the arguments. initData then picks a mode by comparing the title with string
 * resources, configures the WebView and loads the page. Page links are intercepted in
 * shouldOverrideUrlLoading to open share dialogs. Share results come back through IUiListener
 * callbacks, through a pending event read in onResume, and through a ContentObserver on the SMS
 * store that is registered in initData and unregistered in onDestroy. The share fields, url and
 * invite data are shared mutable state: bus events and business-layer callbacks overwrite them and
 * then reload the page.
 */
package com.elralix.kemai.view.my;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.GiftIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.biz.callback.GiftSetUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.model.ECardListModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.model.ShortUrlModel;
import com.elralix.kemai.view.MainActivity;
import com.elralix.kemai.view.client.event.ShareToMsgEvent;
import com.elralix.kemai.view.ecard.GalleryTemplateFragment;
import com.elralix.kemai.view.ecard.MakeMyCardFragment;
import com.elralix.kemai.view.ecard.NamecardsListFragment;
import com.elralix.kemai.view.ecard.dialog.DisplayECardQRCodeDialog;
import com.elralix.kemai.view.ecard.dialog.ShareGuideDialog;
import com.elralix.kemai.view.ecard.event.ECardBgTypeUpdateEvent;
import com.elralix.kemai.view.giftset.model.ModelGiftInvateInfo;
import com.elralix.kemai.view.home.MainFragment;
import com.elralix.kemai.view.home.dialog.GiftAgainGuideDialog;
import com.elralix.kemai.view.home.event.KemaiEvent;
import com.elralix.kemai.view.my.event.ECardEditEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Implements the toolbar menu listener, share-result callbacks and several business-layer listener
 * interfaces, so the biz calls made here can report back into this same instance.
 */
public class WebViewFragment extends J2WFragment<AndroidIDisplay> implements
        Toolbar.OnMenuItemClickListener, IUiListener, UserUI.OnGetShortUrlListener, ECardUI.OnGetECardDetailListener, GiftSetUI.GetInviteInfoListListener, GiftSetUI.DoInviteH5Listener {
    /**
     * Argument keys. BACK_2_CLASS holds a Class that onKeyBack reads to decide whether to pop the
     * whole back stack.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String BACKGOURND = "background";
    private static final String BACK_2_CLASS = "class";

    /**
     * Plain page mode sets only URL and title, plus an empty background string, so initData falls
     * into the branch that matches the title or into the default branch.
     */
    public static WebViewFragment getInstance(String url, String title) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundele = new Bundle();
        bundele.putString(URL, url);
        bundele.putString(TITLE, title);
        bundele.putString(BACKGOURND, "");
        webViewFragment.setArguments(bundele);
        L.e("webView url is " + url);
        return webViewFragment;
    }

    @BindView(R.id.webViewScroll)
    LinearLayout scrollView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.card_layout)
    RelativeLayout cardLayout;
    @BindView(R.id.tv_show)
    TextView tvShow;

    /**
     * Bundle keys for the card and share fields; initData reads the same keys back.
     */
    private static final String key_cradId = "keyCardId";
    private static final String key_qrcode = "keyQrcode";
    private static final String key_shareTitle = "keyShareTitle";
    private static final String key_shareSummary = "keyShareSummary";
    private static final String key_shareUrl = "keyShareUrl";
    private static final String key_shareImgUrl = "keyShareImgUrl";
    private static final String key_bgType = "keyBgType";
    private static final String key_bgUrl = "keyBgUrl";
    /**
     * Card and share state, set from the bundle in initData and overwritten later by
     * ECardEditEvent and onGetECardDetail, so later share dialogs and edit screens use the newest
     * values.
     */
    private String cardId;
    private String qrcode;
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String shareImgUrl;
    private String bgType;
    private String bgUrl;
    private String url;
    private String title;
    private MenuItem menuItem;
    /**
     * Share payload parsed from the last intercepted share callback URL. It stays null until such
     * a URL is seen, and it is read again by onGetShortUrl, the ShareToMsgEvent handler and the
     * SMS observer.
     */
    private HeKaShare heKaShare;
    /**
     * Card list mode copies the card id, QR code, share block, page URL and background from the
     * list entry. When the entry is null, no arguments are set at all.
     */
    public static WebViewFragment getInstance(String title, ECardListModel.ReinfoEntity.CardlistEntity eCardListModel){
        WebViewFragment webViewFragment = new WebViewFragment();
        if(eCardListModel != null){
            Bundle bundle = new Bundle();
            bundle.putString(TITLE, title);
            bundle.putString(key_cradId, eCardListModel.getCard_id());
            bundle.putString(key_qrcode, eCardListModel.getQrcode());
            bundle.putString(key_shareTitle, eCardListModel.getToshare().getTitle());
            bundle.putString(key_shareSummary, eCardListModel.getToshare().getSummary());
            bundle.putString(key_shareUrl, eCardListModel.getToshare().getTargetUrl());
            bundle.putString(key_shareImgUrl, eCardListModel.getToshare().getImgUrl());
            bundle.putString(URL, eCardListModel.getUrl());
            bundle.putString(key_bgType, eCardListModel.getCard_type());
            bundle.putString(key_bgUrl, eCardListModel.getBackground());
            webViewFragment.setArguments(bundle);
        }
        return webViewFragment;
    }

    /**
     * Builds the same arguments from a freshly uploaded card, composing the share text locally
     * instead of reading a share block. Example: name "A", empty duty and company "B" give title
     * "请保存A的名片" and summary "A\nB"; a non-empty duty "C" gives "A\nC\nB".
     */
    public static WebViewFragment getInstance(String title, ECardUploadBackModel eCardListModel){
        WebViewFragment webViewFragment = new WebViewFragment();
        if(eCardListModel != null){
            Bundle bundle = new Bundle();
            bundle.putString(TITLE, title);
            ECardUploadBackModel.ReinfoEntity.CardinfoEntity cardinfoEntity = eCardListModel.getReinfo().getCardinfo();
            bundle.putString(key_cradId, cardinfoEntity.getCard_id());
            bundle.putString(key_qrcode, cardinfoEntity.getQrcode());
            String tempShareTitle = "请保存" + cardinfoEntity.getName() + "的名片";
            String tempShareSummary = "";
            if(TextUtils.isEmpty(cardinfoEntity.getDuty())){
                tempShareSummary = cardinfoEntity.getName() + "\n" + cardinfoEntity.getCompany();
            }else {
                tempShareSummary = cardinfoEntity.getName() + "\n" + cardinfoEntity.getDuty() + "\n" + cardinfoEntity.getCompany();
            }
            String tempShareUrl = cardinfoEntity.getUrl();
            // The photo is turned into an image URI through ImageUtils with the argument 1 and
            // stored as a string for the share dialog.
            String tempShareImageUrl = ImageUtils.getImageUri(cardinfoEntity.getPhoto(), 1).toString();
            bundle.putString(key_shareTitle, tempShareTitle);
            bundle.putString(key_shareSummary, tempShareSummary);
            bundle.putString(key_shareUrl, tempShareUrl);
            bundle.putString(key_shareImgUrl, tempShareImageUrl);
            bundle.putString(URL, cardinfoEntity.getUrl());
            bundle.putString(key_bgType, cardinfoEntity.getCard_type());
            bundle.putString(key_bgUrl, cardinfoEntity.getBackground());
            webViewFragment.setArguments(bundle);
        }
        return webViewFragment;
    }

    /**
     * Share-only mode sets no URL key, so in the customer map branch of initData the page URL is
     * derived from the share URL.
     */
    public static Fragment getInstance(String title, String sharetitle, String summary, String targetUrl, String imageUrl){
        WebViewFragment fragment = new WebViewFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(TITLE, title);
        mBundle.putString(key_shareTitle,sharetitle);
        mBundle.putString(key_shareSummary, summary);
        mBundle.putString(key_shareUrl, targetUrl);
        mBundle.putString(key_shareImgUrl,imageUrl);
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * Same as the first factory but also stores a Class. Passing MainFragment.class makes the back
     * key clear the whole back stack.
     */
    public static Fragment getInstance(String url, String title, Class clzss) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundele = new Bundle();
        bundele.putString(URL, url);
        bundele.putString(TITLE, title);
        bundele.putSerializable(BACK_2_CLASS, clzss);
        webViewFragment.setArguments(bundele);
        L.e("webView url is " + url);
        return webViewFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_webview);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        builder.toolbarMenuId(R.menu.menu_edit_card);
        builder.toolbarMenuListener(this);
        return builder;
    }


    /**
     * When shareImgUrl is non-empty, starts loading the share image on the framework's HTTP thread
     * pool, so the request is issued off the UI thread. Nothing is done with the result here.
     */
    private void downloadShareImage(){
        if(!TextUtils.isEmpty(shareImgUrl)){
            J2WHelper.threadPoolHelper().getHttpExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse(shareImgUrl);
                    J2WHelper.picassoHelper().load(uri);
                }
            });
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE);
            url = savedInstanceState.getString(URL);
        }
        toolbar().setTitle(title);
        menuItem = toolbar().getMenu().findItem(R.id.title_right);
        // My card mode shows the edit menu and the card toolbar, copies the card fields and
        // appends flag=1, so "…?id=7" becomes "…?id=7&flag=1". The share guide dialog opens only
        // while hasEcardShareTiped is false.
        if(title.equals(getResources().getString(R.string.my_namecard))){
            scrollView.setBackgroundColor(getResources().getColor(R.color.color_5a5e6a));
            toolbar().getMenu().findItem(R.id.title_right).setVisible(true);
            cardLayout.setVisibility(View.VISIBLE);
            cardId = savedInstanceState.getString(key_cradId);
            qrcode = savedInstanceState.getString(key_qrcode);
            shareTitle = savedInstanceState.getString(key_shareTitle);
            shareSummary = savedInstanceState.getString(key_shareSummary);
            shareUrl = savedInstanceState.getString(key_shareUrl);
            shareImgUrl = savedInstanceState.getString(key_shareImgUrl);
            bgType = savedInstanceState.getString(key_bgType);
            bgUrl = savedInstanceState.getString(key_bgUrl);
            url = url + "&flag=1";
            boolean isTiped = AppConfig.getInstance().hasEcardShareTiped;
            if(!isTiped) showGuideDialog();
        }
        else if(title.equals(getString(R.string.my_customer_map))) {
            shareTitle = savedInstanceState.getString(key_shareTitle);
            shareSummary = savedInstanceState.getString(key_shareSummary);
            url = shareUrl = savedInstanceState.getString(key_shareUrl);
            shareUrl += "&buttondisplay=1";
            url += "&buttondisplay=0";
            shareImgUrl = savedInstanceState.getString(key_shareImgUrl);
            tvShow.setVisibility(View.VISIBLE);
            menuItem.setVisible(false);
        }else if(title.equals(getString(R.string.make_greeting))){
            menuItem.setVisible(false);
        }else if(title.equals(getString(R.string.stakes))){
            menuItem.setVisible(false);
            loadGifInvite();
        } else {
            menuItem.setVisible(false);
            scrollView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            cardLayout.setVisibility(View.GONE);
            tvShow.setVisibility(View.GONE);
        }
        //使webview获取焦点
        mWebView.requestFocus();
        //使webview的滚动条在webview内滚动
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //获得webview设置项
        WebSettings webSettings = mWebView.getSettings();
        //设置可以使用js脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以在js中打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport with overview mode fits the page width to the screen. DOM storage lets
        // page scripts use localStorage.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The client is attached after loadUrl is called. The callbacks below control the loading
        // overlay and link interception.
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            // Shows the loading overlay for every page except URLs that contain the hard-coded
            // card page prefix.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载开始时调用
                if(!url.contains("http://card.mugeda.com/weixin/card/index.html?crid=")){
                    showLoading();
                }
            }

            // showContent is skipped when the fragment is not visible, for example when a page
            // finishes loading after the fragment was hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成时调用，
                if(isVisible()) {
                    showContent();
                }
            }

            // Returning true stops the WebView from navigating. Both recognized callback URLs are
            // consumed this way, and any other URL falls through to the default client behavior.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = false;
                // With invite info loaded, the invite callback opens the share dialog with type 5.
                // Otherwise it only requests the info, so the user has to tap again once the info
                // arrives.
                if(url.contains("callback/invite")){
                    if(mReinfo != null && mReinfo.weixin != null) {
                        ModelGiftInvateInfo.InvateInfo invateInfo = mReinfo.weixin;
                        display().showShareDialog(invateInfo.title, invateInfo.desc, invateInfo.link, invateInfo.icon, WebViewFragment.this, 5);
                        flag = true;
                    } else {
                        loadGifInvite();
                        flag = true;
                    }
                }else if(url.contains("http://app.example/h5/callback/share?")){
                    KemaiApplication.umengEventToServer("548");
                    flag = true;
                    try {
                        String mUrl = URLDecoder.decode(url, "utf-8");
                        String shareStr = mUrl.substring(mUrl.indexOf("share?") + 6);
                        Gson gson = new Gson();
                        heKaShare = gson.fromJson(shareStr, HeKaShare.class);
                        display().showShareDialog(heKaShare.getTitle(), heKaShare.getDesc(), heKaShare.getUrl(), heKaShare.getThumb(), WebViewFragment.this, 6);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                    }
                }
                return flag ? flag : super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Runs after the branch above, so the image request uses the shareImgUrl that the branch
        // chose.
        downloadShareImage();
        registerSMSListener();
    }

    private void registerSMSListener() {
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer);
    }

    /**
     * Asks the gift layer for invite info. mReinfo is set only when getInviteInfo is called.
     */
    private void loadGifInvite() {
        ((GiftIBiz) biz(GiftIBiz.class)).getInviteInfo_h5();
    }


    /**
     * Shows the share guide image in a dialog; initData calls this only in my card mode.
     */
    private void showGuideDialog(){
        ShareGuideDialog newInstance = ShareGuideDialog.getInstance(R.mipmap.ecard_share_guide);
        newInstance.show(getFragmentManager());
    }

    @Override
    public boolean onKeyBack() {
        // Null for every factory except the one that takes a Class.
        Class aClass = (Class) getArguments().getSerializable(BACK_2_CLASS);
        if (title.equals(getResources().getString(R.string.my_namecard))) {
            NamecardsListFragment tempFragment = findFragment(NamecardsListFragment.class);
            if(tempFragment == null){
                display().commitHideAndBackStack(NamecardsListFragment.getInstance());
            }else {
                display().popBackStack(NamecardsListFragment.class);
            }
        } else if (title.equals(getResources().getString(R.string.notice))) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                getActivity().onBackPressed();
            }

        } else if (aClass != null && aClass.equals(MainFragment.class)) {
            display().popBackStackAll();
        } else if (title.equals(getString(R.string.make_greeting))){
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                getActivity().onBackPressed();
            }
        } else {
            getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_EDIT_CARD);
        display().commitHideAndBackStack(MakeMyCardFragment.getInstance(bgUrl, cardId, bgType));
        return false;
    }


    @OnClick({R.id.tv_show, R.id.tv_share})
    public void onShareClick(View v){
        switch (v.getId()){
            case R.id.tv_show:
                display().showShareDialog(shareTitle, shareSummary, shareUrl, shareImgUrl, this, 0);
                break;

            case R.id.tv_share:
                display().showShareDialog(shareTitle, shareSummary, shareUrl, shareImgUrl,WebViewFragment.this, 1);
                break;
        }
    }

    @OnClick({R.id.tv_qrcode})
    public void onQRClick(){
        DisplayECardQRCodeDialog newInstance = DisplayECardQRCodeDialog.getInstance(qrcode);
        newInstance.show(getFragmentManager());
    }

    @OnClick({R.id.change_bg_model})
    public void change_bg_mode(){
        display().commitHideAndBackStack(GalleryTemplateFragment.getInstance(bgUrl, cardId, bgType));
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHANGE_BG);
    }

    @Override
    public void onComplete(Object o) {
        L.i(o.toString());
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SHARE_CARD_TO_QQ_SESSION);
        if(title.equals(getString(R.string.stakes))){
            ((GiftIBiz) biz(GiftIBiz.class)).doInvite_h5("qq");
            KemaiApplication.umengEventToServer("525");
        }else if(title.equals(getString(R.string.make_greeting))){
            KemaiApplication.umengEventToServer("524");
        }
    }

    @Override
    public void onError(UiError uiError) {
        L.i("eee");
    }

    @Override
    public void onCancel() {
        if(title.equals(getResources().getString(R.string.my_namecard))){
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SHARE_CARD_TO_QQ_SESSION_CANCEL);
        }
        if(title.equals(getString(R.string.stakes))){
            KemaiApplication.umengEventToServer("526");
        }else if (title.equals(getString(R.string.make_greeting))){
            KemaiApplication.umengEventToServer("525");
        }
    }

    /**
     * Fired after the card is edited. It refreshes every card and share field the same way the
     * upload factory builds them, appends flag=1 to the new URL and reloads the page.
     */
    public void onEvent(ECardEditEvent editEvent){
        ECardUploadBackModel.ReinfoEntity.CardinfoEntity cardinfoEntity = editEvent.eCardUploadBackModel.getReinfo().getCardinfo();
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
        shareUrl = cardinfoEntity.getUrl();
        shareImgUrl = ImageUtils.getImageUri(cardinfoEntity.getPhoto(), 1).toString();
        url = url + "&flag=1";
        mWebView.loadUrl(url);
    }

    /**
     * Fired when the background type changes elsewhere. It refetches this card's detail, which is
     * handled by onGetECardDetail.
     */
    public void onEvent(ECardBgTypeUpdateEvent eCardBgTypeUpdateEvent){
        ((ECardIBiz) biz(ECardIBiz.class)).getUserECardDetail(cardId);
    }

    /**
     * Asks for a short form of the last greeting share URL; onGetShortUrl builds the SMS from the
     * answer. heKaShare must already be set by an intercepted share callback.
     */
    public void onEvent(ShareToMsgEvent shareEvent){
        ((UserIBiz) biz(UserIBiz.class)).getShortUrl(heKaShare.getUrl());

    }

    @Override
    public void onGetECardDetail(ECardDetailModel eCardDetailModel) {
        if(eCardDetailModel != null && eCardDetailModel.getReinfo() != null) {
            ECardDetailModel.ReinfoEntity.CardinfoEntity cardinfoEntity = eCardDetailModel.getReinfo().getCardinfo();
            ECardDetailModel.ReinfoEntity.ShareEntity share = eCardDetailModel.getReinfo().getShare();
            if (cardinfoEntity != null) {
                cardId = cardinfoEntity.getCard_id();
                url = cardinfoEntity.getUrl();
                bgType = cardinfoEntity.getCard_type();
                bgUrl = cardinfoEntity.getBackground();
                qrcode = cardinfoEntity.getQrcode();
                url = url + "&flag=1";
            }
            if(share != null){
                shareTitle = share.getTitle();
                shareSummary = share.getSummary();
                shareUrl = share.getTargetUrl();
                shareImgUrl = share.getImgUrl();
            }
            // Runs even when cardinfoEntity is null, which then reloads the old url as it is.
            mWebView.loadUrl(url);
        }
    }

    /**
     * Invite share data last delivered by getInviteInfo. Its weixin entry feeds the invite share
     * dialog and the SMS match.
     */
    private ModelGiftInvateInfo.Reinfo mReinfo;

    @Override
    public void getInviteInfo(ModelGiftInvateInfo.Reinfo giftInviteInfo) {
        mReinfo = giftInviteInfo;
    }


    /**
     * Gson target for the share callback JSON. Fields are filled by matching the keys title, desc,
     * thumb and url to the field names.
     */
    class HeKaShare{
        private String title;
        private String desc;
        private String thumb;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getContentResolver().unregisterContentObserver(observer);
    }

//添加观察者

    ContentObserver observer = new ContentObserver(new Handler()) {
        // Runs on the Handler of the thread that created the fragment, whenever the SMS store
        // changes. The query sorts by date descending, so the first row is the newest message.
        // Indexes 0, 1 and 2 follow the projection order: body, date, status.
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            String[] projection = new String[] {"body", "date", "status"};
            Cursor cursor = getActivity().getContentResolver().query(Uri.parse("content://sms"),
                    projection, null, null, "date DESC");
            if (cursor.moveToNext()) {
                int status = cursor.getInt(2);
                String body = cursor.getString(0);//短信内容
                long date = cursor.getLong(1);
                L.i(System.currentTimeMillis() - date +"smsshare");
                // An invite text must match the message body exactly, while a greeting text only
                // needs to be contained in it, because onGetShortUrl appends a link after the
                // description.
                boolean isInvite = mReinfo != null && mReinfo.weixin != null && body.equals(mReinfo.weixin.desc);
                boolean isHeKa = heKaShare != null && heKaShare.desc != null && body.contains(heKaShare.desc);
                // Only a message newer than 10000 ms (10 seconds) with status 0 is counted as a
                // successful send; status 64 (failed) is counted as a separate event.
                if ((System.currentTimeMillis() - date) < 10000 && status == 0 && isInvite){
                    ((GiftIBiz) biz(GiftIBiz.class)).doInvite_h5("sms");
                    KemaiApplication.umengEventToServer("527");
                }else if ((System.currentTimeMillis() - date) < 10000 && status == 0 && isHeKa){
                    KemaiApplication.umengEventToServer("556");
                }
                // The failure check ignores the time window, so any newest message with status 64
                // that matches is counted.
                if (status == 64){
                    if (isInvite){
                        KemaiApplication.umengEventToServer("528");
                    }else if (isHeKa){
                        KemaiApplication.umengEventToServer("557");
                    }
                }
            }else {
                super.onChange(selfChange);
            }
            // The cursor is closed on both branches.
            cursor.close();
        }
    };

    @Override
    public void onGetShortUrl(ShortUrlModel model) {
        String mSummary = heKaShare.getDesc() + "\n\n点击下面链接查看贺卡：\n\n";
        if (model.errcode == 0){
            mSummary += model.getReinfo().getShort_url();
        }else {
            mSummary += heKaShare.getUrl();
        }
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", mSummary);
        sendIntent.setType("vnd.android-dir/mms-sms");
        J2WHelper.screenHelper().currentActivity().startActivityForResult(sendIntent,4);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) J2WHelper.screenHelper().currentActivity();
        KemaiEvent.GiftSetShareEvent event = activity.getEvent();
        if (event != null){
            doEvent(activity, event);
        }

    }

    /**
     * Types 5 and 6 are the same numbers passed to showShareDialog for invite and greeting shares.
     * Type 5 reports the invite whatever the status. Example: type 5, status -2 and way
     * "weixin_timeline" call doInvite_h5("weixin_timeline") and record "524". Any other status or
     * way records nothing, but the event is still reset.
     */
    public void doEvent(MainActivity activity ,KemaiEvent.GiftSetShareEvent event) {
        // Types 5 (invite) and 6 reset the pending event before reporting, so each is handled
        // only once.
        if (event.type == 5){
            activity.reSetEvent();
            ((GiftIBiz) biz(GiftIBiz.class)).doInvite_h5(event.way);
            if (event.status == 0 && event.way.equals("weixin")){
                KemaiApplication.umengEventToServer("521");
            }else if (event.status == -2 && event.way.equals("weixin")){
                KemaiApplication.umengEventToServer("522");
            }else if (event.status == 0 && event.way.equals("weixin_timeline")){
                KemaiApplication.umengEventToServer("523");
            }else if (event.status == -2 && event.way.equals("weixin_timeline")){
                KemaiApplication.umengEventToServer("524");
            }
        }else if (event.type == 6){
            activity.reSetEvent();
            if (event.status == 0 && event.way.equals("weixin")){
                KemaiApplication.umengEventToServer("550");
            }else if (event.status == -2 && event.way.equals("weixin")){
                KemaiApplication.umengEventToServer("551");
            }else if (event.status == 0 && event.way.equals("weixin_timeline")){
                KemaiApplication.umengEventToServer("552");
            }else if (event.status == -2 && event.way.equals("weixin_timeline")){
                KemaiApplication.umengEventToServer("553");
            }
        }
    }

    @Override
    public void doInvite_h5() {
        mWebView.loadUrl("javascript:addChance()");
        showGiftAgain();
    }

    private void showGiftAgain() {
        GiftAgainGuideDialog fragment = GiftAgainGuideDialog.getInstance(true);
        fragment.show(getFragmentManager());
    }
}
