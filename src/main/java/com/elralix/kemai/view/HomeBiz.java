/*
 * Home-screen logic behind the tab bar: it sets badge counts, routes deep links and push types to
 * tabs and screens, polls the server and turns watched outgoing SMS into contact notes. After
 * login, init posts MyRunnable, which calls getNewFCount; that call fetches counts, updates the
 * new-friend conversation, refreshes the session list and tabs, refreshes splash-screen data and,
 * in its finally block, posts MyRunnable again 30 seconds later. registerSmsObserver stores
 * choiceNumbers and isNeedRecent. handlerSms and createContactNote read them when the content
 * observer reports a send, so registerSmsObserver must run before the SMS goes out.
 */
package com.elralix.kemai.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.common.threepart.yunxin.model.YXUserModel;
import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.common.utils.MD5Utils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBirthdayDB;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.db.INoteDB;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.db.IRelationDiscoveryDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.db.ISplashScreenDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.AppStartBody;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.postBody.SubmitULocationModel;
import com.elralix.kemai.http.returnModel.AppStartModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.GetuiPushModel;
import com.elralix.kemai.model.KeMaiPushModel;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.observer.SmsSendObserver;
import com.elralix.kemai.view.PhoneBook.LinkmanListActivity;
import com.elralix.kemai.view.calendar.CalendarActivity;
import com.elralix.kemai.view.calendar.IScheduleDetailCreateBizNew;
import com.elralix.kemai.view.calendar.ScheduleDetailCreateActivityNew;
import com.elralix.kemai.view.clientmap.ClientMapActivity;
import com.elralix.kemai.view.group.GroupingActivity;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.my.ProfileActivity;
import com.elralix.kemai.view.my.IWebViewBizNew;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.my.WhoLookMeActivity;
import com.elralix.kemai.view.reminders.ReminderActivity;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.session.NewFriendsListActivity;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.session.model.ModelMessageCount;
import com.elralix.kemai.view.sms.IEditSmsTemplateBiz;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import j2w.team.core.J2WBiz;
import j2w.team.modules.download.J2WDownloadListener;
import j2w.team.modules.log.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kmt.sqlite.kemai.IMConversation;
import kmt.sqlite.kemai.KMSplashScreen;
import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.RDPush;

class HomeBiz extends J2WBiz<IHomeActivity> implements IHomeBiz, IGaoDeCallBack {
    
    /**
     * Tab position restored from the saved state under IHomeActivity.KEY, 0 when there is no saved
     * state; HomeActivity reads it through getIndex.
     */
    int index = 0;

    /**
     * Set by two separate events, a click on scan-card and the start of the scan screen;
     * isIntentSCard opens the card list only when both were set since its last call.
     */
    private boolean isClickSCard = false;
    private boolean isStartSCard = false;

    /**
     * Tab 2 shows new-friend requests plus unread IM messages; the IM count is added only when a
     * cached IM user file exists. Tab 0 shows "!" instead of a count whenever the client manager
     * reports a sync error. Its work threads take turns, so the one that runs last, with the
     * current sync state, sets the tabs last.
     */
    @Override
    public synchronized void loadTabState() {
        long num = 0;
        num += impl(IIMDBNew.class).getNewFCount();
        YXUserModel yxUser = KMHelper.fileCacheManage().
                readObjectFile("yx_file_user", YXUserModel.class);
        if (yxUser != null) {
            num += NIMClient.getService(MsgService.class).getTotalUnreadCount();
        }
        ui().setTabCount(num, 2);

        if (KMHelper.isExist(IManagerClientBiz.class) && biz(IManagerClientBiz.class).isSyncError()) {
            ui().setTabCountError("!");
        } else {
            // Reset so tab 0 does not include tab 2's total. With OCR 2, birthday 1, schedule 0
            // and cycle 3, tab 0 shows 6.
            num = 0;

            num += impl(IOcrCardDB.class).getReadOcrCarCount();
            num += impl(IBirthdayDB.class).getBirthdayReminderCount();
            num += impl(IScheduleDB.class).getNotReadRemindCount();
            num += impl(ICycleDB.class).getTodyWaitingCycleAddedCount();

            RDPush rdPush = impl(IRelationDiscoveryDB.class).getPushCount();
            // Relation-discovery pushes count only when config.recommend is 1. With an rdPush new
            // count of 4, the example above becomes 10.
            if (rdPush != null && KMHelper.config().recommend == 1) {
                num += rdPush.getNewCount();
            }
            ui().setTabCount(num, 0);
        }
    }

    @Override
    public void setIsClickSCard() {
        L.e("点击了扫名片");
        isClickSCard = true;
    }

    @Override
    public void setIsStartSCard() {
        isStartSCard = true;
    }

    @Override
    public void isIntentSCard() {
        L.e("isIntentSCard");
        if (isClickSCard & isStartSCard) {
            ScanCardActivity.intent("toCardListFromScan");
        }
        // Both flags are cleared on every call, so a click left over from an earlier attempt
        // cannot pair with a later start.
        isClickSCard = false;
        isStartSCard = false;
    }

    @Override
    public void setMessageTabCount() {
        YXUserModel yxUser = KMHelper.fileCacheManage().
                readObjectFile("yx_file_user", YXUserModel.class);
        // With no cached IM user, tab 2 is left unchanged here, whereas loadTabState still sets it
        // to the friend-request count.
        if (yxUser != null) {
            // as loadTabState counts it: the waiting friend requests too
            long num = NIMClient.getService(MsgService.class).getTotalUnreadCount() + impl(IIMDBNew.class).getNewFCount();
            ui().setTabCount(num, 2);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // savedInstanceState is non-null only when the activity is recreated, so a fresh launch
        // keeps index at 0.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(IHomeActivity.KEY, 0);
        }

        if (KMHelper.common(ICommon.class).isLogin()) {
            KMHelper.common(ICommon.class).getFriendList();
            KMUser user = impl(IUserDB.class).getUser();
            // Polling starts only for a logged-in user whose stored version is above -1. With no
            // user row, or version -1, no poll runs until startHandler is called elsewhere.
            if (user != null && user.getVersion() > -1) {
                biz(IHomeBiz.class).startHandler();
            }
        }
        if (observer == null) {
            observer = new SmsSendObserver(handlerSms);
        }
        KMHelper.getInstance().getContentResolver().
                registerContentObserver(Uri.parse("content://sms"), true, observer);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void location(HomeActivity homeActivity) {
        // Passes itself as the callback. A result arrives in onCallback and is forwarded to
        // submitUserLocation; a failure reaches onError, which does nothing.
        KMHelper.gaode().execut(homeActivity, this);
    }

    @Override
    public void submitUserLocation(double lat, double lng, String city) {
        SubmitULocationModel postBody = new SubmitULocationModel();
        postBody.lat = lat;
        postBody.lng = lng;
        postBody.city = city;
        
        // IHomeBiz marks this @Background, so the HTTP post is kept off the caller that delivered
        // the location.
        http(UserHttp.class).submitUserLocation(postBody);
    }

    /**
     * Routes a deep-link display type (or a push notification's type and id) to a tab and, for
     * most types, opens a screen on top of it. A blank or unknown type does nothing; DISPLAY_VALUE
     * is used for banner_url, a schedule's sid and a chat's conversation id.
     */
    @Override
    public void displayActivity(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String type = savedInstanceState.getString(IHomeActivity.DISPLAY_TYPE, "");
            String value = savedInstanceState.getString(IHomeActivity.DISPLAY_VALUE, "");
            // 推送通知 (GetuiReceiver) 带的是 KeMaiPushModel.TYPE 和 ID: 换成对应的 display_type
            switch (savedInstanceState.getInt(KeMaiPushModel.TYPE)) {
                case KeMaiPushModel.TYPE_SCHEDULE_DETAIL:
                    type = GetuiPushModel.TYPE_SCHEDULE_SID;
                    value = savedInstanceState.getString(KeMaiPushModel.ID);
                    break;
                case KeMaiPushModel.TYPE_IM_ADDFRIEND:
                    type = GetuiPushModel.TYPE_NEW_FRIEND;
                    break;
                case KeMaiPushModel.TYPE_IM_SINGLE:
                    type = GetuiPushModel.TYPE_MESSAGE;
                    value = savedInstanceState.getString(KeMaiPushModel.ID);
                    break;
            }
            if (StringUtils.isBlank(type))
                return;

            switch (type) {
                case "is_recent":
                    ui().setSelectTab(0);
                    break;
                case "is_reminder":
                    ui().setSelectTab(0);
                    ReminderActivity.intent();
                    break;
                case "is_customer":
                    ui().setSelectTab(0);
                    LinkmanListActivity.intent();
                    break;
                case "is_group":
                    ui().setSelectTab(0);
                    GroupingActivity.intent();
                    break;
                case "is_cooperate":
                    ui().setSelectTab(1);
                    break;
                case "is_message":
                    ui().setSelectTab(2);
                    // 带会话 id 时进入该会话
                    if (!StringUtils.isBlank(value)) {
                        SessionActivity.intent(value, SessionTypeEnum.P2P);
                    }
                    break;
                case "is_newfriend":
                    ui().setSelectTab(2);
                    NewFriendsListActivity.intent();
                    break;
                case "is_kemai_information":
                    ui().setSelectTab(2);
                    SessionActivity.intent(KMHelper.config().CUSTOMER_ID_KMZX, SessionTypeEnum.P2P);
                    break;
                case "is_apply":
                    ui().setSelectTab(3);
                    break;
                case "banner_url":
                    ui().setSelectTab(3);
                    WebViewActivityNew.intent(value, "", IWebViewBizNew.INTENT_TYPE_HOME_TAB);
                    break;
                case "is_customer_map":
                    ui().setSelectTab(3);
                    ClientMapActivity.intent();
                    break;
                case "schedule_sid":
                    // 日程详情: value 是服务端的日程 id (sid)
                    Bundle bundle = new Bundle();
                    // value must be a decimal id; a blank or non-numeric value makes
                    // Long.parseLong throw NumberFormatException. Unlike the other cases, this one
                    // does not change the selected tab.
                    bundle.putLong(IScheduleDetailCreateBizNew.key_schedule_sid, Long.parseLong(value));
                    display(NoCheckIDisplay.class).intent(ScheduleDetailCreateActivityNew.class, bundle);
                    break;
                case "is_calendar":
                    ui().setSelectTab(3);
                    CalendarActivity.intent();
                    break;
                case "is_kemai":
                    ui().setSelectTab(4);
                    break;
                case "is_personal":
                    ui().setSelectTab(4);
                    ProfileActivity.intent();
                    break;
                case "is_vip":
                    ui().setSelectTab(4);
                    // Only asks ICommon to fetch the invite page URL; no screen is opened from
                    // this case.
                    KMHelper.common(ICommon.class).getInviteH5Url();
                    break;
                case "is_mycard":
                    ui().setSelectTab(4);
                    biz(IKemaiBiz.class).cardHandler();
                    break;
                case "is_careme":
                    ui().setSelectTab(4);
                    // Opens the profile first and then the who-looked-at-me screen, so the second
                    // sits on top of the first.
                    display(AndroidIDisplay.class).intent(ProfileActivity.class);
                    WhoLookMeActivity.intent();
                    break;
            }
        }
    }

    @Override
    public void onCallback(GaoDeEntity gaoDeEntity) {
        biz(IHomeBiz.class).submitUserLocation(gaoDeEntity.lat, gaoDeEntity.lon, gaoDeEntity.city);
    }

    @Override
    public void onError() {

    }

    /**
     * Created when HomeBiz is constructed and bound to that thread's Looper. There is one
     * MyRunnable instance, so a single removeCallbacks in stopHandler drops any pending post of
     * it.
     */
    private Handler handler = new Handler();
    private MyRunnable myRunnable = new MyRunnable();

    @Override
    public void startHandler() {
        handler.post(myRunnable);
    }

    @Override
    public void stopHandler() {
        if (handler != null && myRunnable != null) {
            handler.removeCallbacks(myRunnable);
        }
    }

    @Override
    public void getNewFCount() {
        try {
            IMFirendsPost form = new IMFirendsPost();
            // The stored start time goes to the server with the request; loadAppStartFile later
            // replaces it with the value the server returns.
            form.start_time = KMHelper.config().getStartTime();

            ModelMessageCount modelMessageCount = http(IMHttp.class).getMsgCount(form);
            // An empty or failed reply returns here, but the finally block still schedules the
            // next poll.
            if (modelMessageCount == null || modelMessageCount.reinfo == null) {
                return;
            }

            ModelMessageCount.Count count = modelMessageCount.reinfo;
            int inewFCount = count.friend_count;
            int iallFCount = count.all_friend_count;

            KMHelper.config().smsVersion = count.sms_version;
            KMHelper.config().commit();

            IMConversation conversation = impl(IIMDBNew.class)
                    .getConversionNF();

            // With no local new-friend conversation, the server counts are written with a third
            // argument of 0, and the session list and tabs are refreshed.
            if (conversation == null) {
                impl(IIMDBNew.class)
                        .updateNFCon(inewFCount, iallFCount, 0);
                // Each refresh runs only if that biz currently exists, so a poll made while the
                // screen is gone only updates the database.
                if (KMHelper.isExist(ISessionListBiz.class)) {
                    biz(ISessionListBiz.class).updateNewFriendCount();
                }
                if (KMHelper.isExist(IHomeBiz.class)) {
                    biz(IHomeBiz.class).loadTabState();
                }
            } else {
                if (inewFCount != conversation.getNewFCount()) {
                    // The third argument depends on the new count. For example, local 2 and server
                    // 3 give updateNFCon(3, all, 0), while local 2 and server 0 give
                    // updateNFCon(0, all, -1).
                    if (inewFCount > 0) {
                        impl(IIMDBNew.class)
                                .updateNFCon(inewFCount, iallFCount, 0);
                    } else {
                        impl(IIMDBNew.class).updateNFCon(inewFCount,
                                iallFCount,
                                -1);
                    }
                    if (KMHelper.isExist(ISessionListBiz.class)) {
                        biz(ISessionListBiz.class).updateNewFriendCount();
                    }
                    if (KMHelper.isExist(IHomeBiz.class)) {
                        biz(IHomeBiz.class).loadTabState();
                    }
                } else if (conversation.getAllFCount() != iallFCount) {
                    // 仅仅是allFCount不同
                    impl(IIMDBNew.class)
                            .updateNFCon(inewFCount, iallFCount, -1);
                    if (KMHelper.isExist(ISessionListBiz.class)) {
                        biz(ISessionListBiz.class).updateNewFriendCount();
                    }
                    if (KMHelper.isExist(IHomeBiz.class)) {
                        biz(IHomeBiz.class).loadTabState();
                    }
                }
            }

            // A positive app_start from the server triggers a fetch of the splash-screen list. The
            // pending-download check below runs on every poll either way.
            if(count.app_start > 0) {
                loadAppStartFile();
            }

            if(impl(ISplashScreenDB.class).isLoadingSplashScreen()) {
                downloadSplashScreen();
            }
        } catch (Exception e) {

        }finally {
            // The next poll is posted 30 000 ms later whatever the outcome, which keeps polling
            // going after errors and empty replies.
            if (handler != null && myRunnable != null) {
                handler.postDelayed(myRunnable, 30000);
            }
        }
    }

    private void loadAppStartFile() {
        AppStartBody body = new AppStartBody();
        body.start_time = KMHelper.config().getStartTime();
        body.resolution = "720x1280";

        AppStartModel appStart = http(AppCommonHttp.class).getAppStart(body);
        // The list is replaced only on a successful reply (errcode 0) with a start_array. An empty
        // array still calls addSplashScreen with an empty list and advances the stored start time.
        if(appStart != null && appStart.errcode == 0 && appStart.reinfo != null && appStart.reinfo.start_array != null) {
            int len = appStart.reinfo.start_array.size();
            List<KMSplashScreen> splashScreens = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                AppStartModel.Item item = appStart.reinfo.start_array.get(i);
                KMSplashScreen kmSplashScreen = new KMSplashScreen();
                kmSplashScreen.setStartTime(item.display_begin_time);
                kmSplashScreen.setEndTime(item.display_end_time);
                kmSplashScreen.setProbability(item.display_probability);
                kmSplashScreen.setUrl(item.display_url);
                splashScreens.add(kmSplashScreen);
            }
            impl(ISplashScreenDB.class).addSplashScreen(splashScreens);
            // The server's start_time is stored, and getNewFCount and this method send it on their
            // next requests.
            KMHelper.config().startTime = appStart.reinfo.start_time;
            KMHelper.config().commit();
        }
    }

    private void downloadSplashScreen(){
        List<KMSplashScreen> splashScreens = impl(ISplashScreenDB.class).getLoadingSplashScreen();
        if(splashScreens == null || splashScreens.size() < 1) {
            return;
        }

        int len = splashScreens.size();
        for(int i = 0; i < len; i++) {
            final KMSplashScreen kmSplashScreen = splashScreens.get(i);
            // The directory and the file name both come from the MD5 of the URL, so one URL always
            // maps to the same path: hash h gives directory getKemaiSplashMKdir(h) and file h.png.
            String mKdirName = MD5Utils.MD5(kmSplashScreen.getUrl());
            final File file = KMSyncImgUtils.getKemaiSplashMKdir(mKdirName);

            final StringBuilder fileName = new StringBuilder();
            fileName.append(mKdirName);
            fileName.append(".png");
            KMHelper.downloader().download(kmSplashScreen.getUrl(), file.getPath(), fileName.toString(), new J2WDownloadListener() {
                // A failed download is ignored here, and the row's stored path is left unchanged.
                @Override
                public void onDownloadFailed(int taskId, int errorCode, String errorMessage) {

                }

                @Override
                public void onDownloadProgress(int taskId, long totalSize, long completeSize, int percent) {

                }

                @Override
                public void onDownloadComplete(int taskId) {
                    L.i("下载成功" + file.getAbsolutePath());

                    String path = file.getPath() + "/" + fileName.toString();
                    // The finished path is recorded through the IHomeBiz proxy, where
                    // updateSplashImg is marked as a single-worker, repeatable background call.
                    KMHelper.biz(IHomeBiz.class).updateSplashImg(kmSplashScreen.getId(), path);
                }
            });
        }
    }

    @Override
    public void updateSplashImg(Long id, String path) {
        impl(ISplashScreenDB.class).loadingComplete(id, path);
    }

    private SmsSendObserver observer;


    @Override
    public void selectTab(int index) {
        ui().setSelectTab(index);
    }

    @Override
    public void registerSmsObserver(String smsContent, Map<String, Long> choiceNumbers, boolean isRecent) {
        // Only stores what the next matching send needs; the content observer itself was
        // registered in init. smsContent is not kept.
        this.choiceNumbers = choiceNumbers;
        this.isNeedRecent = isRecent;
    }

    private Handler handlerSms = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SmsSendObserver.SmsContent content = (SmsSendObserver.SmsContent) msg.obj;
                    // A send triggers a note only when its number is a key of the stored map.
                    // createContactNote then clears the map, so further sends are ignored until
                    // registerSmsObserver runs again.
                    if (choiceNumbers != null && choiceNumbers.keySet().contains(content.number)) {
                        // The type passed as 2 is handed unchanged to addNoteContact in both
                        // branches of createContactNote.
                        biz(IHomeBiz.class).createContactNote(choiceNumbers, 2, content.content);
                    }
                    break;
            }
        }
    };

    @Override
    public void unRegisterObserver() {
        if (observer != null) {
            KMHelper.getInstance().getContentResolver().
                    unregisterContentObserver(observer);
        }
        // The content observer is unregistered, the handler reference is dropped and the mode is
        // reset to the template path. choiceNumbers is not cleared here.
        handlerSms = null;
        isNeedRecent = false;
    }

    private Map<String, Long> choiceNumbers;
    private boolean isNeedRecent = false;

    /**
     * isNeedRecent chooses between logging a customer action and updating cycles, or notifying the
     * template screen and writing a note. The watch is dropped afterwards (the sender's map is
     * left as it is), so one send produces one note.
     */
    @Override
    public void createContactNote(Map<String, Long> choiceNumbers, int type, String message) {
        if (isNeedRecent) {
            // The map's values, the Long ids paired with the chosen numbers, are what get
            // recorded; the numbers themselves are not passed on.
            KMHelper.impl(ICustomerActionDB.class).addNoteContact(choiceNumbers.values(), type, message);
            KMHelper.impl(ICycleDB.class).autoUpdateCustomerCycle(choiceNumbers.values());
            KMHelper.common(IEditCustomerObserver.class).refreshCycle();
        } else {
            biz(IEditSmsTemplateBiz.class).onSendSuccess(choiceNumbers, message);
            KMHelper.impl(INoteDB.class).addNoteContact(choiceNumbers.values(), type, message);
        }

        this.choiceNumbers = null;
    }


    /**
     * Each run polls the server only while the user is logged in, then asks NoCheckIDisplay to
     * start all schedules. It does not reschedule itself; the repost comes from getNewFCount's
     * finally block, so polling stops after a logged-out run.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            try {
                if (KMHelper.common(ICommon.class).isLogin()) {
                    biz(IHomeBiz.class).getNewFCount();
                }

                NoCheckIDisplay display = display(NoCheckIDisplay.class);
                if (display != null) {
                    display.startAllSchedule();
                }
            } catch (Exception e) {

            }
        }
    }

}
