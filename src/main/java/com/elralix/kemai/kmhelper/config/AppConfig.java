/*
 * Holds per-user settings on top of the J2W properties base. Each public field marked @Property is
 * a stored value, and most save* and set* methods assign one or more fields and then call
 * commit(). Server responses feed it through the two saveConfig overloads, which copy menu
 * switches, versions, URLs and system customer IDs from a config entity. Two getters add
 * fallbacks. getStartTime supplies the current time when no start time is stored. getUserId forces
 * a logout and returns "0" when no user ID is stored.
 */
package com.elralix.kemai.kmhelper.config;

import android.content.Context;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.http.returnModel.ModelJavaConfigBean;
import com.elralix.kemai.http.returnModel.ModelReinfoBean;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.modules.appconfig.J2WProperties;
import j2w.team.modules.appconfig.Property;

import org.joda.time.LocalDateTime;

/**
 * The Application configuration file.
 */
public class AppConfig extends J2WProperties {
    @Property
    public String cookie;
    @Property
    public String userId;
    @Property
    public String mobile;
    /**
     * Written by saveUserVip; saveUserV does not touch this field.
     */
    @Property
    public int vip;
    @Property
    public int showCard;
    @Property
    public int smsVersion;
    /**
     * Set from region_version in saveConfig; regionLocalVersion is not written anywhere in this
     * class.
     */
    @Property
    public int regionVersion;
    @Property
    public int syncPushCount;
    @Property
    public int recommend;
    @Property
    public String relationHelpUrl;
    /**
     * saveUserV stores its argument here, not in vip.
     */
    @Property
    public int user_type;
    @Property
    public String webLoginToken;

    /**
     * 最新短信数据的版本号
     *
     * @Fields localSmsVersion
     */
    @Property
    public int localSmsVersion;
    /**
     * 最新地区数据的版本号
     *
     * @Fields regionLocalVersion
     */
    @Property
    public int regionLocalVersion;
    /**
     * 当前通讯录版本号.
     */
    @Property
    public int kmContactVersion;
    /**
     * 当前服务文件版本号
     */
    @Property
    public int serviceLocalFileVersion;
    /**
     * 当前coworkService版本号
     */
    @Property
    public int coworkServiceLocalVersion;
    /**
     * Set from cowork_service_version in saveConfig, while coworkServiceLocalVersion is left to
     * other code.
     */
    @Property
    public int coworkServiceVersion;
    @Property
    public int cooperationSwitch;
    @Property
    public int isContactSync;
    @Property
    public int giftMenu;

    @Property
    public String avatar;

    /**
     * Epoch milliseconds, written by setFirstDateTime with the current time or by
     * updateFirstDateTime with a given value.
     */
    @Property
    public long firstDateTime;
    /**
     * 生日识别刷新日期.
     */
    @Property
    public String birthdayRekonTime;

    @Property
    public String pnsToken;
    /**
     * 发起识别起始时间
     */
    @Property
    public String startTime;
    @Property
    public String user_avatar_url;
    /**
     * Saved together with user_avatar_url in a single commit by saveAvatarUrl.
     */
    @Property
    public boolean isChangeAvatar;
    /**
     * Written by saveFistCreateNoteTag with its argument as given.
     */
    @Property
    public boolean isNotFirstCrateNote;
    @Property
    public String user_name;
    @Property
    public String thumbUrl;
    @Property
    public String thumbNoteImage;
    @Property
    public String thumbUserAvatar;
    @Property
    public String thumbCustomerCardImage;
    @Property
    public String thumbCustomerAvatar;
    @Property
    public String thumbProductImage;
    /**
     * 库讯名片的客户ID
     */
    @Property
    public String CUSTOMER_ID_KXM;
    /**
     * 库米资讯的客户ID
     */
    @Property
    public String CUSTOMER_ID_KMZX;
    /**
     * 新朋友更新日期.
     */
    @Property
    public String new_friend_update_time;
    /**
     * 是否注册过.
     */
    @Property
    public boolean isRegister;
    /**
     * webview模式.
     */
    @Property
    public boolean isWebPage;
    /**
     * webView服务菜单
     */
    @Property
    public int showWebMenu;
    /**
     * 开启导航地图模式.
     */
    @Property
    public boolean isOpenedClientMap;
    /**
     * 是否显示webView新手引导.
     */
    @Property
    public boolean hasShowWebGuide;
    /**
     * 是否保存过一条备注消息.
     */
    @Property
    public boolean hasSaveNote;

    /**
     * 查看数据
     */
    @Property
    public boolean noECardData;

    /**
     * 第一次同步通讯录是否完成
     */
    @Property
    public boolean isContactCopyFinish;

    @Property
    public boolean isMigration;

    /**
     * 是否知道赠送
     */
    @Property
    public boolean isKnowGiftSet;

    /**
     * 是否需要显示扫一扫的红点
     */
    @Property
    public boolean isShowScanRedPoint;

    /**
     * 是否需要显示今日的红点
     */
    @Property
    public boolean isShowTodayRedPoint;

    /**
     * 是否需要显示客户信息的红点
     */
    @Property
    public boolean isShowCustomerCardNew;
    
    /**
     * 是否需要显示vip的红点
     */
    @Property
    public boolean showVip;
    /**
     * 是否需要显示我的名片的红点
     */
    @Property
    public boolean isShowMyCardNew;
    @Property
    public String relationTime;
    /**
     * 借钱函的网址
     */
    @Property
    public String cooperationHelpUrl;
    /**
     * 旧的ContactRedPoint
     */
    @Property
    public int showNCardFire;
    /**
     * 赠送页面url
     */
    @Property
    public String giftUrl;

    /**
     * VIP页面url
     * */
    @Property
    public String vipUrl;

    /**
     * 入门页面滑动时间
     */
    @Property
    public int slide_time;

    /**
     * 入门页面滑动是否显示
     */
    @Property
    public int slide_is_show;

    /**
     * 短信后缀按钮状态
     */
    @Property
    public boolean isOpenSmsSuffix;

    /**
     * Filled only by the ModelJavaConfigBean overload of saveConfig.
     */
    @Property
    public String apiUrl;

    /**
     * configName names the stored configuration; KMModulesManage passes "KemaiAppConfig".
     */
    public AppConfig(Context context, String configName) {
        super(context, configName);
    }

    @Override
    public String initTag() {
        // Returns the same string that KMModulesManage passes as configName.
        return "KemaiAppConfig";
    }

    @Override
    public int initType() {
        return 2;
    }

    /**
     * Each single-field saver like this commits right after the assignment, so one call persists
     * one change.
     */
    public void saveUserId(String userId) {
        this.userId = userId;
        this.commit();
    }

    public void saveUserLoginInfo(String userId, boolean isFirstLogin) {
        this.userId = userId;
        this.commit();
    }

    public void saveCookie(String cookie) {
        this.cookie = cookie;
        this.commit();
    }

    public void saveContactCopyFinish(boolean isContactCopyFinish) {
        this.isContactCopyFinish = isContactCopyFinish;
        this.commit();
    }

    public void saveUserMobile(String mobile) {
        this.mobile = mobile;
        this.commit();
    }

    public void saveUserVip(int vip) {
        this.vip = vip;
        this.commit();
    }

    public void saveUserV(int vip) {
        this.user_type = vip;
        this.commit();
    }

    public void savePNSToken(String pnsToken) {
        this.pnsToken = pnsToken;
        this.commit();
    }

    public void saveAvatarUrl(boolean isSave, String avatar) {
        this.isChangeAvatar = isSave;
        this.user_avatar_url = avatar;
        this.commit();
    }

    public void saveFistCreateNoteTag(boolean isFirstCreateNote) {
        this.isNotFirstCrateNote = isFirstCreateNote;
        this.commit();
    }

    public void saveWebLoginToken(String webLoginToken) {
        this.webLoginToken = webLoginToken;
        this.commit();
    }

    public void saveAvatar(String avatar) {
        this.avatar = avatar;
        this.commit();
    }

    public void saveUserName(String username) {
        this.user_name = username;
        this.commit();
    }

    public void saveNewFriendUpdateTime(String new_friend_update_time) {
        this.new_friend_update_time = new_friend_update_time;
        this.commit();
    }


    public void saveEcardData(boolean noECardData) {
        this.noECardData = noECardData;
    }

    /**
     * The flag setters from here on only ever set their flag to true, except isShowTodayRedPoint,
     * which setHideTodayRedPoint clears again.
     */
    public void setOpenedClientMap() {
        this.isOpenedClientMap = true;
        this.commit();
    }

    public void setWebGuideShowed() {
        this.hasShowWebGuide = true;
        this.commit();
    }

    public void setHasSaveNote() {
        this.hasSaveNote = true;
        this.commit();
    }

    public void saveContactVersion(int version) {
        this.kmContactVersion = version;
        this.commit();
    }

    public void setKnowGift() {
        this.isKnowGiftSet = true;
        this.commit();
    }

    public void setShowScanRedPoint() {
        this.isShowScanRedPoint = true;
        this.commit();
    }

    public void setShowTodayRedPoint() {
        this.isShowTodayRedPoint = true;
        this.commit();
    }

    public void setShowCustomerCardNew() {
        this.isShowCustomerCardNew = true;
        this.commit();
    }

    public void setShowMyCardNew() {
        this.isShowMyCardNew = true;
        this.commit();
    }

    /**
     * This is the only method in the class that sets a red-point flag back to false.
     */
    public void setHideTodayRedPoint() {
        isShowTodayRedPoint = false;
        commit();
    }
    
    public void setShowVIP() {
    	showVip = true;
    	commit();
    }

    /************************************Config数据区分*******************************************/

    public void saveConfig(ModelReinfoBean.ReinfoEntity config) {
        // Every listed field is overwritten from the entity, so stored values are replaced by
        // whatever this response carries.
        this.showWebMenu = config.show_web_menu;
        this.showCard = config.card;
        this.syncPushCount = config.sync_push_count;
        this.recommend = config.recommend;
        this.cooperationSwitch = config.cooperationSwitch;
        this.coworkServiceVersion = config.cowork_service_version;
        this.giftMenu = config.gift_menu;
        this.regionVersion = config.region_version;
        this.giftUrl = config.gift_url;
        this.vipUrl = config.vip_url;

        // Index 0 of system_user gives CUSTOMER_ID_KXM and index 1 gives CUSTOMER_ID_KMZX, and a
        // blank entry falls back to "544" or "2425". For example, ["", "77"] gives KXM "544" and
        // KMZX "77". A null list gives both defaults.
        if(config.system_user!=null){
            CUSTOMER_ID_KXM=StringUtils.isNotBlank(config.system_user.get(0))?config.system_user.get(0):"544";
            CUSTOMER_ID_KMZX=StringUtils.isNotBlank(config.system_user.get(1))?config.system_user.get(1):"2425";
        }else{
            CUSTOMER_ID_KXM="544";
            CUSTOMER_ID_KMZX="2425";
        }
        // One commit persists all the fields copied above together.
        this.commit();
    }

    public void saveConfig(ModelJavaConfigBean.ReinfoEntity config){
        this.apiUrl = config.api_url;
        this.commit();
    }

    public String getStartTime() {
        // The fallback is the current local time formatted with TimeUtils.FORMAT_YMDHMS and is not
        // stored. Each call made while startTime is blank therefore returns a fresh time.
        if (StringUtils.isBlank(startTime)) {
            LocalDateTime localDateTime = LocalDateTime.now();
            return localDateTime.toString(TimeUtils.FORMAT_YMDHMS);
        } else {
            return startTime;
        }
    }

    public String getUserId() {
        // Reading the ID while it is blank has a side effect: ICommon.logout() runs on every such
        // call. Callers get "0" instead of a blank string.
        if (StringUtils.isBlank(userId)) {
            KMHelper.common(ICommon.class).logout();
            return "0";
        } else {
            return userId;
        }
    }

    public void saveSlideTime(int activity_slide_time, int activity_slide) {
        this.slide_time = activity_slide_time;
        // Inverts the flag. An activity_slide of 1 stores 0, and any other value, such as 0 or 2,
        // stores 1.
        this.slide_is_show = (activity_slide == 1) ? 0 : 1;
    }

    public void saveSmsSuffix(boolean isOpenSmsSuffix) {
        this.isOpenSmsSuffix = isOpenSmsSuffix;
        this.commit();
    }

    public void setFirstDateTime() {
        // Records the current time in epoch milliseconds; updateFirstDateTime stores a
        // caller-supplied value instead.
        firstDateTime = System.currentTimeMillis();
        this.commit();
    }

    public void updateFirstDateTime(long current) {
        firstDateTime = current;
        this.commit();
    }
}
