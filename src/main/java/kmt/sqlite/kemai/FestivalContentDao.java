/*
 * Maps FestivalContent objects to rows of the FESTIVAL_CONTENT table through greenDAO's
 * AbstractDao, keyed by a nullable Long held in the _id column. createTable and dropTable are
 * static so DaoMaster can run them before any instance exists, while the instance methods convert
 * between entities and rows. Column positions are kept in step in four places: the Property
 * ordinals, the CREATE TABLE order, the 1-based bind indices in bindValues and the cursor offsets
 * in readEntity. A new column must therefore go in at the same position in all of them.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FESTIVAL_CONTENT".
*/
public class FestivalContentDao extends AbstractDao<FestivalContent, Long> {

    public static final String TABLENAME = "FESTIVAL_CONTENT";

    /**
     * Properties of entity FestivalContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key; each ordinal is the column's position in the table and
         * in the cursor rows read by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, long.class, "sid", false, "SID");
        public final static Property CategoryId = new Property(2, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategorySId = new Property(3, long.class, "categorySId", false, "CATEGORY_SID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property IsNew = new Property(5, int.class, "isNew", false, "IS_NEW");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    };


    public FestivalContentDao(DaoConfig config) {
        super(config);
    }
    
    public FestivalContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is put on the table and on each index, so with ifNotExists true the
        // whole call can be repeated on an existing database without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id lets SQLite choose
        // a new rowid larger than any it has used in this table; only CONTENT may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FESTIVAL_CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: categoryId
                "\"CATEGORY_SID\" INTEGER NOT NULL ," + // 3: categorySId
                "\"CONTENT\" TEXT," + // 4: content
                "\"IS_NEW\" INTEGER NOT NULL ," + // 5: isNew
                "\"STATUS\" INTEGER NOT NULL );"); // 6: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FESTIVAL_CONTENT__id ON FESTIVAL_CONTENT" +
                " (\"_id\");");
        // The index names carry the table name so they do not clash with other tables' indexes in
        // the same database.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FESTIVAL_CONTENT_SID ON FESTIVAL_CONTENT" +
                " (\"SID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FESTIVAL_CONTENT_CATEGORY_ID ON FESTIVAL_CONTENT" +
                " (\"CATEGORY_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FESTIVAL_CONTENT_CATEGORY_SID ON FESTIVAL_CONTENT" +
                " (\"CATEGORY_SID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FESTIVAL_CONTENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FestivalContent entity) {
        // The statement is reused between entities, so clearing first makes any parameter skipped
        // below bind as NULL instead of keeping the previous entity's value. A null id thus
        // inserts NULL and gets an autoincremented key, and a null content is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one: sid, with ordinal 1, goes to index 2,
        // and status, with ordinal 6, goes to index 7.
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getCategorySId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getIsNew());
        stmt.bindLong(7, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read from
        // wider joined rows; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FestivalContent readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset plus 6; for offset 4, id comes from column 4 and
        // status from column 10.
        FestivalContent entity = new FestivalContent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // sid
            cursor.getLong(offset + 2), // categoryId
            cursor.getLong(offset + 3), // categorySId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // isNew
            cursor.getInt(offset + 6) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FestivalContent entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
        entity.setCategorySId(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsNew(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FestivalContent entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so later updates and deletes can
        // find the row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FestivalContent entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reported as true because FestivalContent exposes a setter for every column, which the
        // in-place readEntity relies on.
        return true;
    }
    
}
