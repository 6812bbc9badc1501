/*
 * Hosts an in-app web page together with a toolbar menu and an e-card action bar. Static intent
 * overloads pack a URL, a title, an intent_type code and card or share fields into a Bundle and
 * launch the activity. initData hands that Bundle to the IWebViewBizNew, which drives the screen
 * back through this class's setters such as initWebView, setTitle, setMenuIcon and the visibility
 * methods. Clicks, EventBus events, link loads and back navigation are forwarded to the biz. Its
 * results come back through onGetECardDetail and onGetShortUrl.
 */
package com.elralix.kemai.view.my;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.http.returnModel.ShortUrlModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.client.event.ShareToMsgEvent;
import com.elralix.kemai.view.ecard.GalleryTemplateActivity;
import com.elralix.kemai.view.ecard.dialog.DisplayECardQRCodeDialog;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.session.ChattingSelectCardActivity;
import com.elralix.kemai.view.session.IChattingSelectCardBiz;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivityNew extends J2WActivity<IWebViewBizNew> implements IWebViewActivityNew,IUiListener {
    //webview
    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.webViewScroll)
    LinearLayout scrollView;
    //名片分享切换
    @BindView(R.id.card_layout)
    RelativeLayout cardLayout;
    @BindView(R.id.tv_show)
    TextView tvShow;

    @BindView(R.id.webview_menu_view)
    TextView menuView;
    @BindView(R.id.webview_menu)
    FrameLayout menuLayout;
    @BindView(R.id.webview_menu_icon)
    ImageView menuIcon;
    @BindView(R.id.webview_menu_text)
    TextView menuText;

    @BindView(R.id.title)
    TextView title;

    /**
     * Once setIsCustomerCard sets this to true, the menu button calls getCustomerCard instead of
     * onMenuClick. Nothing in this class sets it back to false.
     */
    private boolean isCustomerCard = false;

    /**
     * This is the plainest launch: only the url, the title and the intent_type code go into the
     * Bundle.
     */
    public static void intent(String url ,String title,int typeFrom){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putInt("intent_type", typeFrom);
        KMHelper.display(NoCheckIDisplay.class).intent(WebViewActivityNew.class, bundle);
    }

    /**
     * No title is passed here, so the title text stays as it is unless onReceivedTitle or the biz
     * changes it. The cookie travels under the "cookie" key for the biz to read in initData.
     */
    public static void intentWithCookie(int type, String keyURL, String cookie) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        bundle.putString("url", keyURL);
        bundle.putString("cookie", cookie);
        KMHelper.display(NoCheckIDisplay.class).intent(WebViewActivityNew.class, bundle);
    }

    /**
     * 电子名片二维码跳转
     * @param type 跳转类型
     * @param url
     * @param title
     * @param card_id 名片卡id
     * @param name
     * @param post
     * @param company
     * @param phone
     * @param email
     * @param address
     * @param cardKey 详情h5页传递参数
     */
    public static void intent(int type,String url,String title,int card_id,String name,String post,String company,String phone,String email,String address,String cardKey){
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", type);
        bundle.putString("url",url);
        bundle.putString("title",title);
        // The background is always passed as an empty string on this path.
        bundle.putString("background","");
        bundle.putInt("card_id",card_id);
        bundle.putString("name",name);
        bundle.putString("post",post);
        bundle.putString("company",company);
        bundle.putString("jsonPhone",phone);
        bundle.putString("jsonEmail",email);
        bundle.putString("jsonAddress",address);
        bundle.putString("card_key", cardKey);
        KMHelper.display(NoCheckIDisplay.class).intent(WebViewActivityNew.class, bundle);
    }

    /**
     * 电子名片分享
     * @param type_from 跳转类型
     * @param name
     * @param cardListEntity
     */
    public static void intent(int type_from,String name, ECardListModel.ReinfoEntity.CardlistEntity cardListEntity){
        // A null entity launches nothing. The share title, summary, link and image all come from
        // the entity's toshare object.
        if(cardListEntity != null){
            Bundle bundle = new Bundle();
            bundle.putString("title",name);
            bundle.putInt("intent_type", type_from);
            bundle.putString("keyCardId",cardListEntity.getCard_id());
            bundle.putString("keyQrcode",cardListEntity.getQrcode());
            bundle.putString("keyShareTitle",cardListEntity.getToshare().getTitle());
            bundle.putString("keyShareSummary",cardListEntity.getToshare().getSummary());
            bundle.putString("keyShareUrl",cardListEntity.getToshare().getTargetUrl());
            bundle.putString("keyShareImgUrl",cardListEntity.getToshare().getImgUrl());
            bundle.putString("url",cardListEntity.getUrl());
            bundle.putString("keyBgType",cardListEntity.getCard_type());
            bundle.putString("keyBgUrl",cardListEntity.getBackground());
            KMHelper.display(NoCheckIDisplay.class).intent(WebViewActivityNew.class, bundle);
        }
    }
    /**
     * 电子名片上传
     * @param type_from 跳转类型
     * @param name
     * @param uploadBackModel
     */
    public static void intent(int type_from,String name, ECardUploadBackModel uploadBackModel){
        if(uploadBackModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("title",name);
            bundle.putInt("intent_type", type_from);
            // The share text is built from the uploaded card info. For example, name "A", empty
            // duty and company "C" give the summary "A\nC", while duty "D" gives "A\nD\nC". The
            // title becomes "请保存A的名片".
            ECardUploadBackModel.ReinfoEntity.CardinfoEntity cardinfoEntity = uploadBackModel.getReinfo().getCardinfo();
            bundle.putString("keyCardId",cardinfoEntity.getCard_id());
            bundle.putString("keyQrcode",cardinfoEntity.getQrcode());
            String shareTitle = "请保存" + cardinfoEntity.getName() + "的名片";
            String shareSummary = TextUtils.isEmpty(cardinfoEntity.getDuty()) ? cardinfoEntity.getName() + "\n" +cardinfoEntity.getCompany() :
                    cardinfoEntity.getName() + "\n" +cardinfoEntity.getDuty() + "\n" + cardinfoEntity.getCompany();
            String shareUrl = cardinfoEntity.getUrl();
            // The share image URL is derived from the card photo through ImageUtils.getImageUri.
            String shareImgUrl = ImageUtils.getImageUri(cardinfoEntity.getPhoto(), 1, -1).toString();
            bundle.putString("keyShareTitle",shareTitle);
            bundle.putString("keyShareSummary",shareSummary);
            bundle.putString("keyShareUrl",shareUrl);
            bundle.putString("keyShareImgUrl",shareImgUrl);
            bundle.putString("url",cardinfoEntity.getUrl());
            bundle.putString("keyBgType",cardinfoEntity.getCard_type());
            bundle.putString("keyBgUrl",cardinfoEntity.getBackground());

            // Besides the share keys, this writes the detail-page keys used by the QR-code
            // overload, such as name, company, post and the json* contact keys. It takes them from
            // the same card info, with card_id stored here as a String.
            bundle.putString("card_id",cardinfoEntity.getCard_id());
            bundle.putString("url",cardinfoEntity.getUrl());
            bundle.putString("name",cardinfoEntity.getName());
            bundle.putString("company",cardinfoEntity.getCompany());
            bundle.putString("post",cardinfoEntity.getDuty());
            bundle.putString("jsonPhone",cardinfoEntity.getTelephone());
            bundle.putString("jsonEmail",cardinfoEntity.getEmail());
            bundle.putString("jsonAddress",cardinfoEntity.getAddress());
            KMHelper.display(NoCheckIDisplay.class).intent(WebViewActivityNew.class, bundle);
        }
    }

    /**
     * 客户名片分享
     * @param type_from 跳转类型
     * @param name
     * @param shareTitle
     * @param shareSummary
     * @param shareUrl
     * @param shareImgUrl
     */
    public static void intent(int type_from,String name,String shareTitle,String shareSummary,String shareUrl,String shareImgUrl){
        // The customer-card share launch carries only share data and no "url" key.
        Bundle bundle = new Bundle();
        bundle.putString("title",name);
        bundle.putInt("intent_type", type_from);
        bundle.putString("keyShareTitle",shareTitle);
        bundle.putString("keyShareSummary",shareSummary);
        bundle.putString("keyShareUrl",shareUrl);
        bundle.putString("keyShareImgUrl",shareImgUrl);
        KMHelper.display(NoCheckIDisplay.class).intent(WebViewActivityNew.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The layout, tint and a toolbar with a back arrow are declared here. isOpenEventBus(true)
        // is needed for the two @Subscribe onEvent handlers to receive events.
        builder.layoutId(R.layout.layout_webview)
                .tintColor(R.color.status_bar_color)
                .toolbarIsOpen(true)
                .toolbarLayoutId(R.layout.toolbar_webview_activity)
                .toolbarIsBack(true)
                .isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle b) {
        biz().initData(b);
    }

    /**
     * KEYCODE_BACK is consumed and handled as back; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // onKeyBack always returns true, so this override ignores its result and consumes the key
        // itself.
        onKeyBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        // The toolbar home arrow steps back through the WebView history while there is any. Once
        // the history is empty, it falls through to the default menu handling.
        if (item.getItemId() == android.R.id.home && mWebView.canGoBack()) {
            mWebView.goBack();
        }else returnValue = super.onOptionsItemSelected(item);
        return returnValue;
    }

    // 菜单按钮
    @OnClick(R.id.webview_menu)
    public void onMenuClick() {
        // The customer-card mode changes what the same menu button does.
        if(isCustomerCard){//客户电子名片
            biz().getCustomerCard();
        }else biz().onMenuClick(menuView);
    }
    //名片分享、保存
    @OnClick({R.id.tv_share, R.id.tv_show})
    public void onShareClick(View v) {
        switch (v.getId()) {
            // Both ids are routed here by the view binding, so the view id picks the action.
            case R.id.tv_share:
                biz().checkShare();
                break;

            case R.id.tv_show://名片分享给好友
                // The four share strings come from the biz. This activity is passed as the
                // IUiListener, whose callbacks below are empty.
                display(DialogIDisplay.class)
                        .showShareDialog(biz().getShareTitle(),biz().getShareSummary(),biz().getShareUrl(),biz().getShareImgUrl(),this,0);
                break;
        }
    }
    //显示二维码按钮
    @OnClick(R.id.tv_qrcode)
    public void onQRClick() {
        // The QR dialog is built from the biz's current qrcode string.
        DisplayECardQRCodeDialog.getInstance(biz().getQrcode()).show(getSupportFragmentManager());
    }
    /**
     * click bg mode 更换模板按钮
     */
    @OnClick(R.id.change_bg_model)
    public void change_bg_mode() {
        // The template gallery opens with the current background URL, card id and background type,
        // all read from the biz.
        GalleryTemplateActivity.getInstance(biz().getBgUrl(),biz().getCardId(),biz().getBgType());
    }
    /**
     * The Tencent SDK share callbacks are accepted but ignore every outcome.
     */
    @Override
    public void onComplete(Object o) {}
    @Override
    public void onError(UiError uiError) {}
    @Override
    public void onCancel() {}


    @Subscribe
    public void onEvent(ShareToMsgEvent event){
        // This asks for a short URL of the HeKa share link. The reply comes back through
        // onGetShortUrl, which passes it on to the biz.
        biz().getShortUrl(biz().getHeKaShare().getUrl());
    }

    @Subscribe
    public void onEvent(KemaiEvent.GiftSetShareEvent event){
        biz().doEvent(event);
    }

    @Override
    public void onGetECardDetail(ECardDetailModel model) {
        biz().getECardDetail(model);
    }
    @Override
    public void onGetShortUrl(ShortUrlModel model) {
        biz().onGetShortUrl(model);
    }

    @Override
    public void doInvite_h5() {
        // Calls the page's JavaScript function addChance(). It depends on JavaScript having been
        // enabled in initWebView and on the loaded page defining that function.
        mWebView.loadUrl("javascript:addChance()");
    }

    @Override
    public void setScrollViewBackgroundColor(int color) {
        scrollView.setBackgroundColor(color);
    }

    @Override
    public void setMenuItemVisible(int type) {
        menuLayout.setVisibility(type);
    }

    @Override
    public void setCardLayoutVisibility(int type) {
        cardLayout.setVisibility(type);
    }

    @Override
    public void setTvShowVisibility(int type) {
        tvShow.setVisibility(type);
    }

    @Override
    public void setWebViewRequestFocus() {
        mWebView.requestFocus();
    }


    @Override
    public void setWebViewScrollBarStyle(int type) {
        mWebView.setScrollBarStyle(type);
    }

    @Override
    public WebSettings getWebViewSettings() {
        return mWebView.getSettings();
    }

    @Override
    public void setWebViewLoadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public WebViewActivityNew getActivity() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void initWebView(final String url) {
        setWebViewRequestFocus();
        setWebViewScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only these intent types change the toolbar title when the page reports one.
                // INVITE always gets a fixed title, the listed types take the page's own title,
                // and every other type keeps its current title.
                switch (biz().getTypeFrom()){
                    case IWebViewBizNew.INTENT_TYPE_INVITE:
                        setTitle("邀请好友");
                        break;
                    case IWebViewBizNew.INTENT_TYPE_OPERATE:
                    case IWebViewBizNew.INTENT_TYPE_KMZX:
                    case IWebViewBizNew.INTENT_TYPE_KXM:
                    case 37://扫取客户电子名片标题
                        setTitle(title); break;
                }
            }
        };
        mWebView.setWebChromeClient(wvcc);

        WebSettings setting = getWebViewSettings();
        // JavaScript is required by doInvite_h5. The wide viewport plus overview mode make the
        // page fit the screen width, and DOM storage is on for pages that use localStorage.
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setWebViewLoadUrl(url);

        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 旧版本系统上移除 searchBoxJavaBridge_ 接口
                if (Build.VERSION.SDK_INT < 17) {
                    view.removeJavascriptInterface("searchBoxJavaBridge_");
                }
                // Every page start shows the loading state, except for URLs containing the card
                // page address checked here. onPageFinished always switches back to content.
                if(!url.contains("http://card.mugeda.com/weixin/card/index.html?crid="))showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showContent();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The biz decides per link. Returning true tells the WebView not to load the URL
                // itself.
                return biz().doH5LinkClick(view,url);
            }
        });
    }

    @Override
    public void setMenuIcon(int imgRes, String txtRes) {
        // Non-blank text takes priority: it shows the text and hides the icon. Otherwise the icon
        // resource is shown and the text hidden, so only one of the two is ever visible.
        if (StringUtils.isNotBlank(txtRes)) {
            menuText.setVisibility(View.VISIBLE);
            menuText.setText(txtRes);
            menuIcon.setVisibility(View.GONE);
        } else {
            menuIcon.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(imgRes);
            menuText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIsCustomerCard() {
        isCustomerCard = true;
    }

    @Override
    public void reload() {
        mWebView.reload();
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public String getTitlet() {
        return title.getText().toString();
    }

    @Override
    public boolean onKeyBack() {
        // While a chatting card-select screen's biz exists, back reloads its cards and returns to
        // that activity as the landing screen. In that case biz.onKeyBack is skipped.
        if(KMHelper.isExist(IChattingSelectCardBiz.class)){//电子名片h5跳转
            biz(IChattingSelectCardBiz.class).loadCard();
            ChattingSelectCardActivity activity = KMHelper.screenHelper().getActivityOf(ChattingSelectCardActivity.class);
            if (activity != null) {
                activity.setLanding();
                KMHelper.screenHelper().toLanding();
            }
        }else biz().onKeyBack(getIntent().getExtras());
        // On either path, a live IKemaiBiz refreshes the user info when this page is left.
        if (KMHelper.isExist(IKemaiBiz.class)){//关闭页面回调
            biz(IKemaiBiz.class).getUserInfo();
        }
        return true;
    }
}
