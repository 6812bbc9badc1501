/*
 * Keeps one shared J2WProperties store, tagged "KemaiAppConfig", whose @Property fields hold
 * login, profile, token and one-time UI flags. Callers reach it through getInstance(). Each save
 * or set method assigns its fields and then calls the inherited commit(). A public field that is
 * assigned directly gets no commit() call of its own.
 */
package com.elralix.kemai.common.config;

import j2w.team.modules.appconfig.J2WProperties;
import j2w.team.modules.appconfig.Property;

/**
 * App对应SharePreference系统
 */
public class AppConfig extends J2WProperties {

    /**
     * Created once when the class loads, with the same tag that initTag() returns, and
     * getInstance() returns this same instance every time.
     */
    private static AppConfig APP_CONFIG = new AppConfig("KemaiAppConfig");

    public static AppConfig getInstance() {
        return APP_CONFIG;
    }

    @Override
    public String initTag() {
        return "KemaiAppConfig";
    }

    @Override
    public int initType() {
        return 2;
    }

    /**
     * Empty private constructor; the singleton is built through the tagged public constructor
     * below.
     */
    private AppConfig() {
        ;
    }

    public AppConfig(String tag) {
        super(tag);
    }

    @Property
    public String user_name;
    @Property
    public String user_avatar_url;
    @Property
    public boolean isChangeAvatar;
    @Property
    public String userId;
    @Property
    public boolean isContactCopyFinish;
    @Property
    public boolean loginState;
    @Property
    public boolean appState;
    @Property
    public String cookie;
    @Property
    public String mobile;
    @Property
    public String pnsToken;
    @Property
    public String avatar;
    @Property
    public String new_friend_update_time;
    @Property
    public boolean noECardData;
    @Property
    public boolean isNotFirstCrateNote;
    @Property
    public String webLoginToken;
    @Property
    public boolean isOpenedClientMap;
    @Property
    public boolean hasEcardShareTiped;
    @Property
    public boolean hasShowWebGuide;
    /**
     * Stored as an int rather than a flag. No method in this class writes isContactSync,
     * app_start, app_start_url or isWebPage, so they change only by direct assignment.
     */
    @Property
    public int isContactSync;
    @Property
    public int app_start;
    @Property
    public String app_start_url;
    @Property
    public boolean isWebPage;
    @Property
    public boolean hasSaveNote;
    @Property
    public boolean isKnowGiftSet;
    @Property
    public boolean isKnowGreeting;
    @Property
    public boolean isShowGiftSet;
    /** 名片介绍页是否已显示过 */
    @Property
    public boolean intentCard;

    public void saveAppState(boolean state) {
        appState = state;
        commit();
    }
    /**
     * Writes the id and the login state together, so one commit() covers both.
     */
    public void saveUserLoginInfo(String id, boolean loginState) {
        this.userId = id;
        this.loginState = loginState;
        commit();
    }

    public void saveCookie(String cookie) {
        this.cookie = cookie;
        commit();
    }

    public void saveContactCopyFinish(boolean isCopyFinish) {
        isContactCopyFinish = isCopyFinish;
        commit();
    }

    public void saveUserMobile(String mobile) {
        this.mobile = mobile;
        commit();
    }

    public void savePNSToken(String token) {
        pnsToken = token;
        commit();
    }

    /**
     * Sets the change flag and user_avatar_url under one commit(). The separate avatar field is
     * written only by saveAvatar.
     */
    public void saveAvatarUrl(boolean changState, String url) {
        isChangeAvatar = changState;
        user_avatar_url = url;
        commit();
    }

    public void saveFistCreateNoteTag(boolean isNot) {
        isNotFirstCrateNote = isNot;
        commit();
    }

    public void saveWebLoginToken(String webLoginToken) {
        this.webLoginToken = webLoginToken;
        commit();
    }

    public void saveAvatar(String avatarUrl) {
        this.avatar = avatarUrl;
        commit();
    }

    public void saveUserName(String name) {
        this.user_name = name;
        commit();
    }

    /**
     * Stores the time string exactly as given; nothing here parses or checks its format.
     */
    public void saveNewFriendUpdateTime(String time) {
        this.new_friend_update_time = time;
        commit();
    }

    /**
     * Like the other setters this one calls commit(), so the flag is stored as soon as it is
     * saved.
     */
    public void saveEcardData(boolean isNoData) {
        this.noECardData = isNoData;
        commit();
    }

    /**
     * This method and the set methods after it only ever switch their flag to true. Nothing in
     * this class sets those flags back to false.
     */
    public void setOpenedClientMap() {
        isOpenedClientMap = true;
        commit();
    }

    public void setHasMadeEcard() {
        hasEcardShareTiped = true;
        commit();
    }

    public void setWebGuideShowed() {
        hasShowWebGuide = true;
        commit();
    }

    public void setHasSaveNote() {
        hasSaveNote = true;
        commit();
    }

    public void setKnowGift() {
        isKnowGiftSet = true;
        commit();
    }

    public void setKnowGreet() {
        isKnowGreeting = true;
        commit();
    }

    public void setShowGiftSet() {
        isShowGiftSet = true;
        commit();
    }

    public void saveIntentCard(boolean shown) {
        this.intentCard = shown;
        commit();
    }
}
