/*
 * Gives static entry points to the app's shared modules: database, configuration, maps, calendar,
 * media, recorder, WeChat share, OCR, permissions and Yunxin. Each accessor fetches the manager
 * from J2WHelper.getManage(), casts it to KMModulesManage and returns the matching getter's
 * result. Nothing is cached here, so every call reads the manager's current instance. The cast
 * throws ClassCastException if getManage() returns any other manager type.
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
import com.elralix.kemai.kmhelper.permission.KMIPermissionManage;
import com.elralix.kemai.wxapi.WXShare;

import j2w.team.J2WHelper;

import kmt.sqlite.kemai.DaoSession;

/**
 * 各模块的静态访问入口.
 */
public class KMHelper extends J2WHelper {

    public static final KemaiDB kmDB() {
        // The cast must succeed for this and every other accessor below, so these work only while
        // a KMModulesManage is the registered manager.
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getKemaiDB();
    }

    public static final DaoSession kmDBSession() {
        // Goes through kmDB(), so the session belongs to the same KemaiDB object the manager
        // built.
        return KMHelper.kmDB().getDaoSession();
    }

    public static final void kmDBClose() {
        // Closes the one shared KemaiDB, which affects every caller that reached it through kmDB()
        // or kmDBSession().
        KMHelper.kmDB().closeDB();
    }

    public static final AppConfig config() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getAppConfig();
    }

    public static final GaoDeApi gaode() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getGaoDeApi();
    }

    public static final CalendarUtil calendar() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getCalendarUtil();
    }

    public static final MediaManager media() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getMediaManager();
    }

    public static final RecorderManager mediaRecorder() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getRecorderManager();
    }

    public static final WXShare weixin() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getWeiXin();
    }

    /**
     * Returns the OCR server that KMModulesManage obtained from OcrServer.getServer.
     */
    public static final OcrServer mkx() {
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getOcrServer();
    }

    /**
     * The return type is the KMIPermissionManage interface, although the manager stores a
     * KMPermissionManage, so callers see only the interface's methods.
     */
    public static final KMIPermissionManage kmPermission(){
        KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getKMPermissionManage();
    }

    public static final YunxinManage yunxin() {
    	KMModulesManage kmModulesManage = (KMModulesManage) KMHelper.getManage();
        return kmModulesManage.getYunxinManage();
	}
}
