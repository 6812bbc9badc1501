/*
 * Maps KMNote objects to rows of the KMNOTE SQLite table through greenDAO's AbstractDao, keyed by
 * the nullable Long in column _id. The static createTable and dropTable calls manage the schema.
 * The base class drives the instance overrides: bindValues fills insert and update statements,
 * readKey and both readEntity methods rebuild objects from cursor rows, and updateKeyAfterInsert
 * copies the generated row id onto the entity. Column order is shared by Properties, the CREATE
 * TABLE text, the bind indices and the cursor offsets, so all four must change together.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "KMNOTE".
 */
public class KMNoteDao extends AbstractDao<KMNote, Long> {

    public static final String TABLENAME = "KMNOTE";

    /**
     * Properties of entity KMNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset, and the bind index is one higher. For example,
         * NoteContent is read at offset + 5 and bound at parameter 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, long.class, "sid", false, "SID");
        public final static Property Cid = new Property(2, long.class, "cid", false, "CID");
        public final static Property CSid = new Property(3, long.class, "cSid", false, "C_SID");
        public final static Property NoteType = new Property(4, int.class, "noteType", false, "NOTE_TYPE");
        public final static Property NoteContent = new Property(5, String.class, "noteContent", false, "NOTE_CONTENT");
        public final static Property IsSystem = new Property(6, int.class, "isSystem", false, "IS_SYSTEM");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
    };


    public KMNoteDao(DaoConfig config) {
        super(config);
    }
    
    public KMNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is shared by the table and all four indexes. With true, a repeat call changes
        // nothing; with false, it fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid and an insert with NULL there gets a
        // fresh value. NOTE_CONTENT is the only other column allowed to hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KMNOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"CID\" INTEGER NOT NULL ," + // 2: cid
                "\"C_SID\" INTEGER NOT NULL ," + // 3: cSid
                "\"NOTE_TYPE\" INTEGER NOT NULL DEFAULT 0," + // 4: noteType
                "\"NOTE_CONTENT\" TEXT," + // 5: noteContent
                "\"IS_SYSTEM\" INTEGER NOT NULL DEFAULT 0," + // 6: isSystem
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: updateTime
                "\"STATUS\" INTEGER NOT NULL );"); // 9: status
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMNOTE__id ON KMNOTE"
                + " (\"_id\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMNOTE_SID ON KMNOTE"
                + " (\"SID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMNOTE_CID ON KMNOTE"
                + " (\"CID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMNOTE_C_SID ON KMNOTE"
                + " (\"C_SID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table throws. SQLite drops the table's indexes along with
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KMNOTE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KMNote entity) {
        // The statement is reused, so this clear is needed. Without it, a skipped null id or
        // noteContent would keep the previous entity's bound value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getCSid());
        stmt.bindLong(5, entity.getNoteType());
 
        String noteContent = entity.getNoteContent();
        if (noteContent != null) {
            stmt.bindString(6, noteContent);
        }
        stmt.bindLong(7, entity.getIsSystem());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, 0 for a plain KMNOTE query. A
        // NULL key column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KMNote readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, noteContent comes from column 7. Only id and noteContent are
        // null-checked, since the other eight columns are NOT NULL.
        KMNote entity = new KMNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // sid
            cursor.getLong(offset + 2), // cid
            cursor.getLong(offset + 3), // cSid
            cursor.getInt(offset + 4), // noteType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noteContent
            cursor.getInt(offset + 6), // isSystem
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8), // updateTime
            cursor.getInt(offset + 9) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KMNote entity, int offset) {
        // Uses the same column mapping, applied to an existing instance, and overwrites every
        // field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getLong(offset + 1));
        entity.setCid(cursor.getLong(offset + 2));
        entity.setCSid(cursor.getLong(offset + 3));
        entity.setNoteType(cursor.getInt(offset + 4));
        entity.setNoteContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSystem(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KMNote entity, long rowId) {
        // rowId equals _id because that column is the rowid. Storing it lets the entity be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KMNote entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing KMNOTE rows in place.
        return true;
    }
    
}
