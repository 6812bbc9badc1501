/*
 * Owns the per-user greenDAO database. openDB opens a file named after the current user ID,
 * closeDB releases it, and getDaoSession opens it lazily on first use. The helper, master and
 * session are shared state, changed only under this object's monitor. The class also holds the
 * local status, server status, add-method and reminder-type codes stored in rows, plus a helper
 * that finds IDs removed between two lists.
 */
package com.elralix.kemai.db_new.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elralix.kemai.common.config.AppConfig;

import j2w.team.common.utils.J2WCheckUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kmt.sqlite.kemai.DaoMaster;
import kmt.sqlite.kemai.DaoSession;

public class KemaiDB {

    /**
     * openDB adds the user ID as a suffix, so each user gets a separate database file.
     */
    public static final String DB_NAME = "Kemai_db";

    //本地数据状态
    public static final int SQL_STATE_ADD = 0;//新加
    public static final int SQL_STATE_DEFAULT = 1;//默认
    public static final int SQL_STATE_UPDATE = 2;//修改
    public static final int SQL_STATE_DELETE = 4;//删除

    //服务端状态
    public static final int SQL_STATE_SERVER_DELETE = 0;//已删除
    public static final int SQL_STATE_SERVER_DEFAULT = 1;//默认

    //添加方式来源
    public static final int ADDMETHOD_STATE_MANUAL = 0;//手动添加
    public static final int ADDMETHOD_STATE_CONTACT = 1;//从通讯录添加
    public static final int ADDMETHOD_STATE_SCANNING = 2;//扫描添加
    public static final int ADDMETHOD_STATE_FRIEND = 3;//从增值添加
    public static final int ADDMETHOD_STATE_OTHER = 4;//未知

    //提醒funType标记
    public static final int REMINDER_STATE_MANUAL = 0;//手动提醒
    public static final int REMINDER_STATE_HOME = 1;//首页提醒
    public static final int REMINDER_STATE_NOTE = 2;//写跟进提醒
    public static final int REMINDER_STATE_SCHEDULE = 3;//日程提醒

    private DaoMaster.OpenHelper helper;
    private DaoMaster daoMaster;
    /**
     * volatile lets getDaoSession read the session outside the lock and still see one fully
     * published by openDB.
     */
    private volatile DaoSession daoSession;
    private final Context context;

    public KemaiDB(Context context) {
        this.context = context;
    }

    /**
     * 打开数据库
     */
    public synchronized void openDB() {
        J2WCheckUtils.checkNotNull(AppConfig.getInstance().userId,"用户ID为空,无法创建数据库");
        // Closing first means that reopening, for example for another user, drops the previous
        // connection before a new one is made.
        closeDB();
        String userID = AppConfig.getInstance().userId;
        helper = new com.elralix.kemai.db.KemaiDB.UpgradeOpenHelper(context, DB_NAME + "_" + userID, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDB() {
        // The open helper and its database connection are closed and the references cleared.
        if (helper != null) {
            helper.close();
            helper = null;
        }
        daoMaster = null;
        daoSession = null;
    }

    /**
     * 获取DaoSession实例
     *
     * @return DaoSession实例
     */
    public DaoSession getDaoSession() {
        DaoSession session = daoSession;
        if (session == null) {
            synchronized (this) {
                session = daoSession;
                if (session == null) {
                    // openDB is synchronized on the same monitor, so calling it here re-enters the
                    // lock. The second null check stops two threads from both opening the
                    // database.
                    openDB();
                    session = daoSession;
                }
            }
        }
        return session;
    }

    /**
     * 对比两个ID集合返回删除的ID集合
     *
     * @param oldIDLists 旧ID集合
     * @param newIDLists 新ID集合
     * @return 删除的ID集合
     */
    public static List<String> getListRemoval(List<String> oldIDLists, List<String> newIDLists) {
        // Returns the IDs in the old list but not in the new one, with duplicates collapsed. For
        // example, old [a, b, b, c] and new [b, d] give a and c, in HashSet order rather than
        // input order.
        List<String> deleteIDLists = new ArrayList<String>();

        Set<String> oldIDs = new HashSet<String>();
        Set<String> newIDs = new HashSet<String>();

        oldIDs.addAll(oldIDLists);
        newIDs.addAll(newIDLists);

        Iterator<String> itr = oldIDs.iterator();
        while (itr.hasNext()) {
            Object tid = itr.next();
            if (!newIDs.contains(tid)) {//如果本地ID在服务器ID列表中不存在证明这个被删除
                deleteIDLists.add((String) tid);
            }
        }
        return deleteIDLists;
    }
}
