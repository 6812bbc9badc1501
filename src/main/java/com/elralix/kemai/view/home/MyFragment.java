/*
 * Shows the user's profile screen and routes each menu tap to another screen. initData sends
 * requests for the user info, invite-share info and menu config, and the listener methods receive
 * the results and update the views and the shared fields mUser and mReinfo. The invite button, the
 * QQ share listener, the pending share event read in onResume and the SMS observer all rely on
 * mReinfo or record invites through GiftIBiz.doInvite. The SMS observer is registered in onVisible
 * and unregistered in onInvisible, so it only reacts while this screen is visible.
 */
package com.elralix.kemai.view.home;

import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.GiftIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.biz.callback.GiftSetUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ChangeUserInfoEvent;
import com.elralix.kemai.event.UserEvent;
import com.elralix.kemai.model.ECardListModel;
import com.elralix.kemai.model.common.ModelMenu;
import com.elralix.kemai.view.MainActivity;
import com.elralix.kemai.view.client.ClientWebViewFragment;
import com.elralix.kemai.view.ecard.GalleryTemplateFragment;
import com.elralix.kemai.view.ecard.MakeMyCardFragment;
import com.elralix.kemai.view.ecard.NamecardsListFragment;
import com.elralix.kemai.view.giftset.GiftSetListFragment;
import com.elralix.kemai.view.giftset.model.ModelGiftInvateInfo;
import com.elralix.kemai.view.home.dialog.GiftAgainGuideDialog;
import com.elralix.kemai.view.home.event.KemaiEvent;
import com.elralix.kemai.view.my.CheckImageFragment;
import com.elralix.kemai.view.my.ProfileFragment;
import com.elralix.kemai.view.my.SettingFragment;
import com.elralix.kemai.view.my.WebViewFragment;
import com.elralix.kemai.view.my.event.UpdateTradeEvent;
import com.elralix.kemai.view.note.TimeLineFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import kmt.sqlite.kemai.KMUser;

/**
 * Implements every listener whose result it consumes, so the biz requests below report back into
 * this one instance, and the fields read later are written there.
 */
public class MyFragment extends J2WFragment<AndroidIDisplay> implements UserUI.OnGetBitmapListener,UserUI.OnGetUserInfoListener,UserUI.OnGetHeaderListener,ECardUI.OnGetCardURLListener,UserUI.SaveBitmapToLocalback
,ECardUI.OnGetECardListListener, GiftSetUI.GetInviteInfoListListener , IUiListener, CommonUI.GetMenuListener,GiftSetUI.DoInviteListener{
    @BindView(R.id.photo)
    ImageView mPhoto;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.trade_info)
    TextView mTrade_info;
    @BindView(R.id.gift_set_new)
    TextView giftSetNew;
    @BindView(R.id.greeting_card_new)
    TextView greetingCardNew;
    @BindView(R.id.greeting_card)
    RelativeLayout greetingLayout;
    public static final String TYPE_MYFRAGMENT = "MyFragment";
    /**
     * Set only in getUserInfoBack, and it may be null there too; until then loadHeadImage cannot
     * fill the name and trade views and only logs.
     */
    public KMUser mUser;
    /**
     * Invite share data stored by getInviteInfo; its weixin entry supplies both the share dialog
     * content and the text that the SMS observer compares against, and null means not loaded yet.
     */
    ModelGiftInvateInfo.Reinfo mReinfo;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_my);
        // The event bus must be on, or the three onEvent overloads below never receive UserEvent,
        // ChangeUserInfoEvent or UpdateTradeEvent.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((UserIBiz)biz(UserIBiz.class)).getUserInfo();
        // Runs right after the user info request, so mUser is normally still null here and only
        // the avatar-flag branch of loadHeadImage does any work.
        loadHeadImage();
        showNewTip();
        loadInviteInfo();
        getMenu();
    }

    private void getMenu() {
        ((CommonIBiz) biz(CommonIBiz.class)).getMenu();
    }

    private void loadInviteInfo() {
        ((GiftIBiz)biz(GiftIBiz.class)).getInviteInfo();
    }

    private void showNewTip() {
        // A false flag means the entry has not been opened yet and shows its "new" badge; giftSet
        // and greeting set the flags and hide the badges.
        giftSetNew.setVisibility(
                AppConfig.getInstance().isKnowGiftSet?View.GONE:View.VISIBLE
        );
        greetingCardNew.setVisibility(
                AppConfig.getInstance().isKnowGreeting?View.GONE:View.VISIBLE
        );
    }

    /***
     *  加载头像业务处理
     */
    private void loadHeadImage() {
        if(mUser != null){
            mName.setText(mUser.getRealName());
            mTrade_info.setText(mUser.getUserTrade());
        }else{
            L.e("user is null!");
        }

        final String url = AppConfig.getInstance().user_avatar_url;
        // The header is fetched only when the avatar-changed flag is set, and the result arrives
        // in getHeaderBack.
        if (AppConfig.getInstance().isChangeAvatar) {
            ((UserIBiz)biz(UserIBiz.class)).getHeaderImage(ImageUtils.getImageUri(url,0));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();

        display().setMainTitle(R.string.crm);
        display().showAndHideTitle(3);

        // Registered on every show and paired with the unregister in onInvisible, so sent SMS are
        // only watched while this screen is visible.
        registerSMSListener();
    }

    /***
     *   查看头像业务处理
     */
    @OnClick(R.id.photo)
    public void checkImage() {
        // An empty cached avatar url means there is nothing to preview, so the tap does nothing.
        if (!TextUtils.isEmpty(AppConfig.getInstance().user_avatar_url)) {
            display().commitHideAndBackStack(CheckImageFragment.getInstance(AppConfig.getInstance().user_avatar_url));
        }
    }

    /***
     *  查看资料业务处理
     */
    @OnClick(R.id.profiles)
    public void profile() {
        display().commitHideAndBackStack(ProfileFragment.getInstance());
    }

    @OnClick(R.id.timeline)
    public void myTimeline() {
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_MINE_TIMELINE);
        display().commitHideAndBackStack(TimeLineFragment.getInstance());
    }

    /***
     *   设置模块业务处理
     */
    @OnClick(R.id.setting)
    public void setting() {
        display().commitHideAndBackStack(SettingFragment.getInstance());
    }

    /***
     *  发现模块业务处理
     */
    @OnClick(R.id.rel_find)
    public void find() {
        display().commitHideAndBackStack(ClientWebViewFragment.getInstance("typeCompanyBuss",""));
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_KEMAI_LOOKUP);
    }

    /***
     *    我的名片模块业务处理
     */
    @OnClick(R.id.my_namecard)
    public void namecard() {
        // Only loads the card list, from the server when online and from local storage otherwise;
        // onGetECardList then picks the screen to open.
        if(AppUtils.isNetConnect()){
            ((ECardIBiz) biz(ECardIBiz.class)).getUserECardListFromServer();//获取电子名片，用于判断是否空数据
        }else{
            ((ECardIBiz) biz(ECardIBiz.class)).getUserECardListFromLocal();//获取电子名片，用于判断是否空数据
        }
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_CARD);//查看我的名片

    }

    /***
     *   礼仪模块业务处理
     */
    @OnClick(R.id.gift_set)
    public void giftSet() {
        display().commitHideAndBackStack(GiftSetListFragment.getInstance());
        // Persists that the entry was seen, posts a RedPointRefreshEvent so other views can
        // refresh their badges, and hides the local badge directly instead of calling showNewTip
        // again.
        AppConfig.getInstance().setKnowGift();
        J2WHelper.eventPost(new KemaiEvent.RedPointRefreshEvent());
        giftSetNew.setVisibility(View.GONE);
        KemaiApplication.umengEventToServer("514");
    }

    /***
     *    我的问候业务处理
     */
    @OnClick(R.id.greeting_card)
    public void greeting() {
        String url = "http://card.mugeda.com/custom/list.html#kemai";
        // Opens a fixed external greeting page in the web view with a localized title.
        display().commitHideAndBackStack(WebViewFragment.getInstance(url, getString(R.string.make_greeting)));
        AppConfig.getInstance().setKnowGreet();
        J2WHelper.eventPost(new KemaiEvent.RedPointRefreshEvent());
        greetingCardNew.setVisibility(View.GONE);
        KemaiApplication.umengEventToServer("547");

    }

    /***
     *  邀请好友业务处理
     */
    @OnClick(R.id.invite_friend)
    public void inviteFriend() {
        // The share dialog opens only once invite info with a weixin entry has arrived; otherwise
        // a loading dialog shows and the info is requested again, so the user must tap again after
        // getInviteInfo runs.
        if(mReinfo != null && mReinfo.weixin != null) {
            ModelGiftInvateInfo.InvateInfo giftInvateInfo = mReinfo.weixin;
            // Passing this as the listener routes the QQ share result to onComplete or onCancel,
            // and type 4 is the value doEvent checks on the returning share event.
            display().showShareDialog(giftInvateInfo.title, giftInvateInfo.desc, giftInvateInfo.link, giftInvateInfo.icon,this,4);
            KemaiApplication.umengEventToServer("530");
        }else{
            display().dialogLoading(R.string.loading);
            loadInviteInfo();
        }

    }

    /***
     *   更新头像通知回调处理
     * @param uri
     */
    @Override
    public void getHeaderBack(Uri uri) {
        // Draws the fetched header cropped to a circle.
        J2WHelper.picassoHelper().load(uri).transform(new CircleTransform()).into(mPhoto);
    }

    public void onEvent(UserEvent updateUserInfo){
        // Refreshes from the cached mUser only, without a new user-info request.
        loadHeadImage();
    }

    public void onEvent(ChangeUserInfoEvent event){
        ((UserIBiz) biz(UserIBiz.class)).getUserInfo();
    }

    /***
     *  获取名片是否有url回调业务处理
     * @param shareurl
     * @param head
     */
    @Override
    public void onHasCardUrl(String shareurl,String head) {
        display().commitHideAndBackStack(NamecardsListFragment.getInstance());
    }

    /***
     *  获取名片是否有url回调业务处理
     * @param head
     */
    @Override
    public void onHasNotCardUrl(String head) {
        display().commitHideAndBackStack(MakeMyCardFragment.getInstance(head,"",""));

    }

    /***
     *  更新行业回调处理
     * @param tradeInfo
     */
    public void onEvent(UpdateTradeEvent tradeInfo){

        // Guards a null event so the trade text is not cleared.
        if(tradeInfo != null){
            mTrade_info.setText(tradeInfo.trade);
        }
    }

    @Override
    public void getUserInfoBack(KMUser user) {
        // The field is overwritten even with null, so a failed load clears any earlier user.
        mUser = user;
        if(mUser == null){
            return;
        }

        mName.setText(mUser.getRealName());
        mTrade_info.setText(mUser.getUserTrade());

        final String portrait = mUser.getUserPortrail();

        final Uri url = ImageUtils.getImageUri(portrait, 0);
        // The default head is used both while loading and on error, so the photo view is never
        // left blank.
        J2WHelper.picassoHelper().load(url).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(mPhoto);

        // With no cached avatar url, this starts a chain: getBitmap, then getBitmapBack saves to
        // the SD card, then saveBitmapToLocalBack stores the url, so later loads skip the
        // download.
        if (TextUtils.isEmpty(AppConfig.getInstance().user_avatar_url)){
            ((UserIBiz)biz(UserIBiz.class)).getBitmap(KemaiApplication.getImageomainName(0) + portrait);
        }
    }

    @Override
    public void getBitmapBack(Bitmap bm) {
        ((UserIBiz)biz(UserIBiz.class)).saveBitmapToSdCard(bm);
    }

    @Override
    public void saveBitmapToLocalBack(String imageuri) {
        AppConfig.getInstance().saveAvatarUrl(false,imageuri);
    }

    @Override
    public void onGetECardList(ECardListModel eCard, boolean isFromServer) {

        //电子名片数据
        if(eCard != null && eCard.getReinfo() != null && eCard.getReinfo().getCardlist() != null && eCard.getReinfo().getCardlist().size() > 0){

            display().commitHideAndBackStack(NamecardsListFragment.getInstance());

            AppConfig.getInstance().noECardData = false;
        }else{

            AppConfig.getInstance().noECardData = true;
            display().commitHideAndBackStack(GalleryTemplateFragment.getInstance());

        }
    }


    @Override
    public void getInviteInfo(ModelGiftInvateInfo.Reinfo reinfo) {
        // Replaces any earlier info, and null resets the state to not loaded.
        mReinfo = reinfo;
    }

    @Override
    public void onComplete(Object o) {
        ((GiftIBiz)biz(GiftIBiz.class)).doInvite("qq");
        KemaiApplication.umengEventToServer("554");
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {
        KemaiApplication.umengEventToServer("555");

    }

    @Override
    public void getMenuBack(ModelMenu menu) {
        // A card value of 1 shows the greeting entry and any other value hides it; a null reinfo
        // leaves it as it was.
        if(menu.reinfo != null){
            greetingLayout.setVisibility(menu.reinfo.card == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void doInvite() {
        // After an invite is recorded, the guide dialog is shown.
        showGiftAgain();
    }

    private void showGiftAgain(){
        GiftAgainGuideDialog.getInstance(false).show(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A share done in another app leaves its result on MainActivity, and it is picked up here
        // when this fragment resumes.
        FragmentActivity fragmentActivity = J2WHelper.screenHelper().currentActivity();

        if(fragmentActivity instanceof MainActivity){
            MainActivity mainActivity = (MainActivity)fragmentActivity;

            KemaiEvent.GiftSetShareEvent giftSetShareEvent = mainActivity.getEvent();

            if(giftSetShareEvent != null){
                doEvent(mainActivity,giftSetShareEvent);
            }
        }
    }

    public void doEvent(MainActivity mainActivity,KemaiEvent.GiftSetShareEvent giftSetShareEvent){
        if(giftSetShareEvent.type == 4){//邀请好友

            // The event is reset before it is handled, so a later onResume does not record the
            // same invite twice.
            mainActivity.reSetEvent();

            ((GiftIBiz)biz(GiftIBiz.class)).doInvite(giftSetShareEvent.way);

            // The invite is recorded whatever the status; only statuses 0 and -2 on the two weixin
            // ways are also logged, each with its own event code.
            if(giftSetShareEvent.way.equals("weixin") && giftSetShareEvent.status == 0){
                KemaiApplication.umengEventToServer("531");
            }else if(giftSetShareEvent.way.equals("weixin") && giftSetShareEvent.status == -2){
                KemaiApplication.umengEventToServer("532");
            }

            if(giftSetShareEvent.way.equals("weixin_timeline") && giftSetShareEvent.status == 0){
                KemaiApplication.umengEventToServer("533");
            }else if(giftSetShareEvent.way.equals("weixin_timeline") && giftSetShareEvent.status == -2){
                KemaiApplication.umengEventToServer("534");
            }
        }
    }

    ContentObserver observer ;

    {
        // Created in an instance initializer, so the Handler binds to the thread that builds the
        // fragment and onChange runs there.
        observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                String[] projection = new String[] { "body", "date", "status"};
                // Sorting by date descending makes the first row the newest message; only that row
                // is read.
                Cursor csr = getActivity().getContentResolver().query(Uri.parse("content://sms"), projection, null, null, "date DESC");
                if (csr.moveToNext()) {
                    int state = csr.getInt(2);
                    String message = csr.getString(0) ;
                    long date = csr.getLong(1);
                    // Only a message dated less than 10000 ms ago counts: one sent 5 s ago passes
                    // and one sent 12 s ago does not.
                    if(System.currentTimeMillis()-date <10000){
                        // An invite is recorded as "sms" only for status 0 with loaded invite info
                        // and a body equal to the weixin description.
                        if(state==0 && mReinfo != null && mReinfo.weixin != null && message.equals(mReinfo.weixin.desc)){
                            ((GiftIBiz)biz(GiftIBiz.class)).doInvite("sms");
                            KemaiApplication.umengEventToServer("556");
                        }
                    }
                    // The failed-status check runs whatever the message's age.
                    if(state == Telephony.TextBasedSmsColumns.STATUS_FAILED) {
                        KemaiApplication.umengEventToServer("557");
                    }

                } else {
                    super.onChange(selfChange);
                }
                csr.close();
            }
        } ;
    }

    private void registerSMSListener() {
       // With notifyForDescendants true, changes under child SMS URIs also trigger the observer.
       getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms"), true,observer) ;
   }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Undoes the registration from onVisible while the screen is hidden.
        getActivity().getContentResolver().unregisterContentObserver(observer);
    }
}
