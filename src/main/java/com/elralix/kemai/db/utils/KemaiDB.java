/*
 * Opens one database per user, with DaoMaster and DaoSession objects, and hands out its session.
 * getDaoSession opens the database the first time it is needed, using openDB, which names the file
 * from AppConfig's current userId. closeDB closes the database and clears both references, and
 * openDB calls it first so that only one database is open at a time. The class also holds integer
 * codes for record sync state, server state, add method and reminder location. A static helper
 * finds the ids that are in one list but not in another.
 */
package com.elralix.kemai.db.utils;

import android.content.Context;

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
     * Prefix of each user's database name. For userId "42" the file is "Kemai_db_42".
     */
    public static final String DB_NAME = "Kemai_db";



    private final Context context;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public  KemaiDB(Context context){

        this.context = context;
    }
    /**添加变更的状态，添加*/
    public static final int SQL_STATE_ADD =0;
    /**添加变更的状态，默认*/
    public static final int SQL_STATE_DEFAULT =1;
    /**添加变更的状态，更新*/
    public static final int SQL_STATE_UPDATE =2;
    /**添加变更的状态，逻辑删除*/
    public static final int SQL_STATE_DELETE =4;

    /**服务端状态，删除*/
    public static final int SQL_STATE_SERVER_DELETE =0;
    /**服务端状态，默认*/
    public static final int SQL_STATE_SERVER_DEFAULT =1;

    /**添加的方法，联系人*/
    public static final int ADDMETHOD_STATE_CONTACT =1;
    /**添加的方法，手动*/
    public static final int ADDMETHOD_STATE_MANUAL =0;

    /**提醒显示的位置，手动*/
    public static final int REMINDER_STATE_MANUAL =0;
    /**提醒显示的位置，home*/
    public static final int REMINDER_STATE_HOME =1;
    /**提醒显示的位置，备忘录*/
    public static final int REMINDER_STATE_NOTE =2;
    /**提醒显示的位置，日程*/
    public static final int REMINDER_STATE_SCHEDULE =3;

 /**添加的方法，扫描*/
    public static final int ADDMETHOD_STATE_SCANNING =2;
    /**添加的方法，好友*/
    public static final int ADDMETHOD_STATE_FRIEND =3;
    /**添加的方法，其他*/
    public static final int ADDMETHOD_STATE_OTHER =4;

    /**
     * 创建数据库
     */
    public  void openDB(){
        // The user id is checked first because it becomes part of the database name.
        J2WCheckUtils.checkNotNull(AppConfig.getInstance().userId,"用户ID为空,无法创建数据库");
        // Closes any database still open, for example the previous user's, before the fields are
        // replaced.
        closeDB();
        String userDBName = AppConfig.getInstance().userId;

        // The helper is named in full because it belongs to a different class that also has the
        // simple name KemaiDB.
        DaoMaster.OpenHelper openHelper = new com.elralix.kemai.db.KemaiDB.UpgradeOpenHelper(context,DB_NAME+"_"+userDBName,null);
        // Getting the writable database opens or creates the file now, so the session is ready to
        // use at once.
        daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public void closeDB(){
        // Closes the underlying database, then drops references.
        if (daoMaster != null) {
            // Closes the database itself, then drops the references so that getDaoSession will
            // reopen it later.
            daoMaster.getDatabase().close();
        }
        daoMaster = null;
        daoSession = null;
    }

    /**
     * The first call opens the database under a lock on this instance. The second null check stops
     * two threads that both saw null from opening it twice.
     */
    public DaoSession getDaoSession(){
        if (daoSession==null){
            synchronized (this){
                if (daoSession==null){
                    openDB();
                }
            }
        }
        return daoSession;
    }

    /**
     * @param src 源数据
     * @param dest 对比数据
     * @return 存在src中但不存在dest中的id
     */
    public static List<String> getListRemoval(List<String> src, List<String> dest) {
        List<String> removed = new ArrayList<>();
        Set<String> srcSet = new HashSet<>();
        Set<String> destSet = new HashSet<>();
        srcSet.addAll(src);
        destSet.addAll(dest);
        Iterator<String> iterator = srcSet.iterator();
        while (iterator.hasNext()) {
            Object data = iterator.next();
            if (!destSet.contains(data)) {
                removed.add((String) data);
            }
        }
        return removed;
    }

}
