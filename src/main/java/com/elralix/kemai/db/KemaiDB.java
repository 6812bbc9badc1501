/*
 * Opens and hands out one greenDAO session per signed-in user and holds static helpers for the
 * database layer. getDaoSession opens the session lazily through openDB on first use, and closeDB
 * drops it so the next getDaoSession opens it again. UpgradeOpenHelper is the open helper for each
 * user's file and decides which tables survive a schema change. The static methods compute list
 * differences, hash a file and build parameterised SQL strings from greenDAO Property column
 * names.
 */
package com.elralix.kemai.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kmt.sqlite.kemai.DaoMaster;
import kmt.sqlite.kemai.DaoSession;

public final class KemaiDB {

	/**
	 * Null until openDB runs and again after closeDB; getDaoSession uses null as its "not open"
	 * signal.
	 */
	private DaoSession daoSession;
	private final Context context;
	public static final String DB_NAME_DEFAULT = "LocalDB";
	public static final String DB_NAME = "Kemai_db";
	/**
	 * Row status values: the SERVER_* and non-SERVER names share 1 and 0, so status 0 marks a row
	 * deleted and 1 marks it added or updated.
	 */
	public static final int SQL_STATE_SERVER_UPDATE = 1;
	public static final int SQL_STATE_SERVER_DELETE = 0;
	public static final int SQL_STATE_ADD_UPDATE = 1;
	public static final  int SQL_STATE_DELETE = 0;
	public static final  int SQL_STATE_DEFAULT = 2;



	public KemaiDB(Context context) {
		this.context = context;
	}

	public void openDB() {
		String dbName = DB_NAME_DEFAULT;
		// The file name is "Kemai_db_" plus the user id, or "Kemai_db_LocalDB" when the id is
		// blank; user id "42" gives "Kemai_db_42", so each user gets a separate file.
		if(StringUtils.isNotBlank(KMHelper.config().userId)) dbName =  KMHelper.config().userId;
		DaoMaster.OpenHelper helper = new UpgradeOpenHelper(context, DB_NAME + "_" + dbName, null);
		DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
		daoSession = daoMaster.newSession();
	}

	/**
	 * Opens a user's database file. On an app update the stored rows are kept and a newer schema's
	 * tables are added; only a table whose columns the schema changed is made anew, as its rows no
	 * longer fit.
	 */
	public static class UpgradeOpenHelper extends DaoMaster.OpenHelper {
		public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// oldVersion and newVersion are not read; every table is checked against its DAO's
			// current column list instead.
			for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
				Set<String> columns = new HashSet<String>();
				Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null);
				while (cursor.moveToNext()) columns.add(cursor.getString(1));
				cursor.close();
				// An empty set means the table is missing, and createAllTables builds it below.
				// The comparison covers names only, ignoring order and types, so a type change
				// with unchanged names keeps the old table.
				if (!columns.isEmpty() && !columns.equals(new HashSet<String>(Arrays.asList(dao.getAllColumns())))) {
					db.execSQL("DROP TABLE \"" + dao.getTablename() + "\"");
				}
			}
			// The true flag creates only tables that do not exist, so kept tables and their rows
			// are untouched.
			DaoMaster.createAllTables(db, true);
		}
	}

	public void closeDB() {
		// Clearing the session empties its entity cache; setting it to null makes getDaoSession
		// reopen the database.
		if (daoSession != null) {
			daoSession.clear();
			daoSession = null;
		}
	}

	public DaoSession getDaoSession() {
		// The check is repeated inside the lock so two threads arriving together open the database
		// only once.
		if (daoSession == null) synchronized (this) {
			if (daoSession == null) openDB();
		}
		return daoSession;
	}

	/**
	 * Returns the values in list1 that do not appear in list2, with duplicates removed and in
	 * HashSet order; [a,b,b,c] minus [b] gives a and c. Neither list may be null.
	 */
	public static List<String> getListRemoval(List<String> list1,	List<String> list2) {
		List<String> removed = new ArrayList<String>();
		Set<String> set1 = new HashSet<String>();
		Set<String> set2 = new HashSet<String>();
		set1.addAll(list1);
		set2.addAll(list2);
		Iterator<String> iterator = set1.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (!set2.contains(object)) removed.add((String) object);
		}
		return removed;
	}
	/**
	 * Same difference as getListRemoval, for Long ids.
	 */
	public static List<Long> getListRemovalLong(List<Long> list1, List<Long> list2) {
		List<Long> removed = new ArrayList<Long>();
		Set<Long> set1 = new HashSet<Long>();
		Set<Long> set2 = new HashSet<Long>();
		set1.addAll(list1);
		set2.addAll(list2);
		Iterator<Long> iterator = set1.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (!set2.contains(object)) removed.add((Long) object);

		}
		return removed;
	}
    /**
     * Returns null when the path is not a regular file and "" when reading or hashing throws.
     * Otherwise returns the lower-case hex MD5; BigInteger drops leading zeros, so the result can
     * be shorter than 32 digits.
     */
    public static String md5(File file) {
        if (!file.isFile()) return null;
        MessageDigest digest = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

	/**
	 * Placeholders are bound in order, new state then id; table "T" with columns STATUS and ID
	 * gives "update T set STATUS =?  where ID = ?".
	 */
	public static String updateCustomerChildQuery(String tableName, Property state, Property id){
		return "update " + tableName + " set " + state.columnName + " =?  where " + id.columnName + " = ?";
	}

	/**
	 * Binds id first, then cid.
	 */
	public static String deleteCustomerChildQuery(String tablename, Property id, Property cid){
		return "DELETE FROM "+tablename + " WHERE " + id.columnName + " = ?  AND " + cid.columnName + " = ?";
	}

	/**
	 * Binds new state, then id, then relative type.
	 */
	public static String updateLocationQuery(String tablename, Property state, Property id, Property relativeType){
		return "update " + tablename + " set " + state.columnName + " =?  where " + id.columnName + " =?  AND " + relativeType.columnName + " =? ";
	}

	/**
	 * Binds the first column's value, then id, then relative type.
	 */
	public static String deleteLocationQuery(String tablename, Property state, Property id, Property relativeType){
		return "DELETE FROM "+tablename + " WHERE " + state.columnName + " = ?  AND " + id.columnName + " =?  AND " + relativeType.columnName + " =? ";
	}
}
