/*
 * Starts and stops the instant-messaging SDK for the app. initIM reads the last saved account and
 * token from the file cache so the SDK can log in on its own, and builds SDK options through
 * getOptions. Then, only in the main process, it builds the data cache, sets notifications,
 * registers the custom-attachment parser and links login-sync and online-status events to the
 * session-list component when one exists. getOptions merges a cached status-bar notification
 * config with a fixed entrance, icon and sound, then writes it back to the same cache file. logout
 * ends the SDK session.
 */
package com.elralix.kemai.common.threepart.yunxin;

import android.os.Environment;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.yunxin.cache.DataCacheManager;
import com.elralix.kemai.common.threepart.yunxin.core.CustomAttachParser;
import com.elralix.kemai.common.threepart.yunxin.model.YXUserModel;
import com.elralix.kemai.common.threepart.yunxin.utils.SystemUtil;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MsgService;

import j2w.team.modules.log.L;

public class YunxinManage {

    /**
     * Cache file name for the StatusBarNotificationConfig; getOptions reads it and then rewrites
     * it on every call.
     */
    public static final String CONFIG_FILE_NAME_OPTION = "yx_file_option";
    /**
     * Cache file name for the YXUserModel that initIM reads for auto-login and the notification
     * switch.
     */
    public static final String CONFIG_FILE_NAME_USER = "yx_file_user";

    /********************** 初始化 ***********************/

    /**
     * 初始化IM
     */
    public void initIM(){
        // A null result means no saved login, so info stays null and the SDK starts without
        // logging in.
        YXUserModel userModel = KMHelper.fileCacheManage().readObjectFile(CONFIG_FILE_NAME_USER,YXUserModel.class);

        LoginInfo info = null;
        if(userModel != null){
            info = new LoginInfo(userModel.account, userModel.token);
        }

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(KMHelper.getInstance(), info, getOptions());

        // 以下逻辑只在主进程初始化时执行
        if (SystemUtil.inMainProcess()) {
            // 初始化UIKit模块
            initUIKit(userModel);

            // With no saved user, notifications default to on; otherwise the saved isNotify flag
            // decides.
            NIMClient.toggleNotification(userModel == null ? true : userModel.isNotify);// 初始化消息提醒
            // 注册自定义消息的解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            // 注册开始同步监听
            NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(new Observer<LoginSyncStatus>(){

                // The true argument to this observe call registers the observer; a reload of the
                // session list happens only after sync completes, and only if that component
                // exists.
                @Override
                public void onEvent(LoginSyncStatus status) {
                    if (status == LoginSyncStatus.BEGIN_SYNC){
                        L.i("开始同步");
                    }else if (status == LoginSyncStatus.SYNC_COMPLETED){
                        L.i("同步完成");
                        if(KMHelper.isExist(ISessionListBiz.class)){
                            KMHelper.biz(ISessionListBiz.class).loadData();
                        }
                    }
                }
            }, true);

            //用户状态改变监听
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                    new Observer<StatusCode>() {
                        // Any status other than LOGINED, such as connecting, shows the session
                        // list's loading view, and LOGINED closes it.
                        @Override
                        public void onEvent(StatusCode status) {
                            //loading正在连接中
                            if(status != StatusCode.LOGINED){
                                if(KMHelper.isExist(ISessionListBiz.class)) KMHelper.biz(ISessionListBiz.class).showLoading();
                            }else{
                                if(KMHelper.isExist(ISessionListBiz.class)) KMHelper.biz(ISessionListBiz.class).closeLoading();
                            }
                            L.i("用户状态改变: " + status);
                            if (status.wontAutoLogin()) {
                            }
                        }
                    }, true);
        }
    }

    /**
     * 初始化UI
     */
    private void initUIKit(YXUserModel userModel) {
        // 初始化UIKit模块
        DataCacheManager.observeSDKDataChanged(true);
        // The SDK data observer is turned on even without a user, but the cache is built only when
        // a saved user exists.
        if(userModel != null)
            DataCacheManager.buildDataCache(userModel); // 建立数据缓存
    }

    /**
     * 获取APP配置
     */
    private SDKOptions getOptions() {
        // Called from initIM before NIMClient.init, so these options hold from the first start of
        // the SDK.
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = KMHelper.fileCacheManage().readObjectFile(CONFIG_FILE_NAME_OPTION,StatusBarNotificationConfig.class);
        // A missing or unreadable cache falls back to a default config; earlier saved settings are
        // kept otherwise.
        if(config == null)
            config = new StatusBarNotificationConfig();

        // Entrance, icon and sound are set again on every call, so these three values in the cache
        // are always replaced.
        config.notificationEntrance = HomeActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.icon;

        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://"+KMHelper.getInstance().getPackageName()+"/" + R.raw.alert;

        options.statusBarNotificationConfig = config;
        // Saving after the overrides keeps the cached config in step with what the SDK was given.
        KMHelper.fileCacheManage().writeObjectFile(CONFIG_FILE_NAME_OPTION,config);

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + KMHelper.getInstance().getPackageName() + "/kemai";
        // The path becomes the external storage root, then the package name, then "kemai", e.g.
        // <root>/<package>/kemai.
        options.sdkStorageRootPath = sdkPath;

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "NETEASE";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = YXConfigUtils.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new YXUserInfoProvider();

        // 自定义通知栏提醒文案
        options.messageNotifierCustomization = new YXMessageCustomNotify();

        return options;
    }

    /*****************退出**********************/

    public void logout(){
        // Only ends the SDK session; nothing here touches the cache files that initIM reads.
        NIMClient.getService(AuthService.class).logout();
    }
}
