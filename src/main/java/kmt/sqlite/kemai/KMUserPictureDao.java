/*
 * Maps KMUserPicture objects to the five-column KMUSER_PICTURE table through greenDAO's
 * AbstractDao, keyed by the nullable Long in _id. createTable and dropTable handle the schema. The
 * base class calls bindValues to fill insert and update statements, readKey and readEntity to
 * rebuild objects from cursor rows, and updateKeyAfterInsert to copy the new row id back.
 * Properties ordinals, CREATE TABLE column order, bind indices minus one and cursor offsets all
 * line up, so a new or moved column must change all of them together.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "KMUSER_PICTURE".
 */
public class KMUserPictureDao extends AbstractDao<KMUserPicture, Long> {

    public static final String TABLENAME = "KMUSER_PICTURE";

    /**
     * Properties of entity KMUserPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For example, PicUrl has ordinal 3, so it is read at offset + 3 and bound at parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property PicSId = new Property(2, long.class, "picSId", false, "PIC_SID");
        public final static Property PicUrl = new Property(3, String.class, "picUrl", false, "PIC_URL");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    };


    public KMUserPictureDao(DaoConfig config) {
        super(config);
    }
    
    public KMUserPictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is used for the table and all three indexes. With true, a repeat call
        // changes nothing; with false, it fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and PIC_SID default to 0, but bindValues always binds them. The defaults
        // therefore matter only for rows inserted by other SQL that leaves those columns out.
        db.execSQL("CREATE TABLE " + constraint + "\"KMUSER_PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL DEFAULT 0," + // 1: userId
                "\"PIC_SID\" INTEGER NOT NULL DEFAULT 0," + // 2: picSId
                "\"PIC_URL\" TEXT," + // 3: picUrl
                "\"TIME\" INTEGER NOT NULL );"); // 4: time
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMUSER_PICTURE__id ON KMUSER_PICTURE"
                + " (\"_id\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMUSER_PICTURE_USER_ID ON KMUSER_PICTURE"
                + " (\"USER_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMUSER_PICTURE_PIC_SID ON KMUSER_PICTURE"
                + " (\"PIC_SID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table throws. SQLite removes the three indexes together
        // with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KMUSER_PICTURE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KMUserPicture entity) {
        // Needed because picUrl is skipped when null; without the clear, a reused statement would
        // keep the previous entity's URL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getPicSId());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(4, picUrl);
        }
        stmt.bindLong(5, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KMUserPicture readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 4 give id, userId, picSId, picUrl and time. Only id and
        // picUrl are null-checked, matching the only nullable columns in the schema.
        KMUserPicture entity = new KMUserPicture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // picSId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picUrl
            cursor.getLong(offset + 4) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KMUserPicture entity, int offset) {
        // Uses the same mapping as the constructing readEntity, but overwrites every field of an
        // existing instance, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setPicSId(cursor.getLong(offset + 2));
        entity.setPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KMUserPicture entity, long rowId) {
        // rowId equals _id, since an INTEGER PRIMARY KEY column is the rowid. Storing it lets the
        // entity be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KMUserPicture entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
