/*
 * Creates and owns one instance of each app module when the application constructs it, and exposes
 * each through a plain getter. Every field is assigned in the constructor and never reassigned in
 * this class. Each getter therefore returns the same object for the manager's lifetime. KMHelper's
 * static accessors read the modules through these getters.
 */
package com.elralix.kemai.kmhelper;

import cn.ocrsdk.uploadSdk.OcrServer;

import com.elralix.kemai.common.threepart.gaode.GaoDeApi;
import com.elralix.kemai.common.threepart.yunxin.YunxinManage;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.db.KemaiDB;
import com.elralix.kemai.kmhelper.config.AppConfig;
import com.elralix.kemai.kmhelper.manage.MediaManager;
import com.elralix.kemai.kmhelper.manage.RecorderManager;
import com.elralix.kemai.kmhelper.permission.KMPermissionManage;
import com.elralix.kemai.wxapi.WXShare;

import j2w.team.J2WApplication;
import j2w.team.modules.J2WModulesManage;

/**
 * The Modules management.
 */
public class KMModulesManage extends J2WModulesManage {

    private KemaiDB kemaiDB;
    private AppConfig appConfig;
    private GaoDeApi gaoDeApi;
    private CalendarUtil calendarUtil;
    private MediaManager mediaManager;
    private RecorderManager recorderManager;
    private WXShare wxShare;
    private YunxinManage yunxinManage;
    private KMPermissionManage kmPermissionManage;

    private OcrServer ocrServer;

    /**
     * Construction is eager. The J2W base manager is initialised by super first, then every
     * module, including the database, is built before this returns.
     */
    public KMModulesManage(J2WApplication application) {
        super(application);
        //Modules Management
        this.kemaiDB = new KemaiDB(application);
        // This name matches AppConfig.initTag(), which also returns "KemaiAppConfig".
        this.appConfig = new AppConfig(application, "KemaiAppConfig");
        this.gaoDeApi = new GaoDeApi();
        this.calendarUtil = new CalendarUtil();
        this.mediaManager = new MediaManager();
        this.recorderManager = new RecorderManager();
        this.wxShare = new WXShare();
        this.yunxinManage = new YunxinManage();
        this.kmPermissionManage = new KMPermissionManage();

        // The OCR server comes from its library's static factory instead of a constructor, which
        // is the only module obtained this way here.
        this.ocrServer = OcrServer.getServer(application);
    }

    /**************************get function***************************/

    public KemaiDB getKemaiDB() {
        return this.kemaiDB;
    }

    public AppConfig getAppConfig() {
        return this.appConfig;
    }

    public GaoDeApi getGaoDeApi() {
        return gaoDeApi;
    }

    public CalendarUtil getCalendarUtil() {
        return calendarUtil;
    }

    public MediaManager getMediaManager() {

        return mediaManager;
    }

    public RecorderManager getRecorderManager() {
        return recorderManager;
    }

    public WXShare getWeiXin() {

        return this.wxShare;
    }

    public OcrServer getOcrServer() {

        return ocrServer;
    }

    public KMPermissionManage getKMPermissionManage() {
        return kmPermissionManage;
    }
    

    public YunxinManage getYunxinManage() {
		return yunxinManage;
	}

    
}
