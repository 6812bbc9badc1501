/*
 * greenDAO data-access class that moves CTRelationship objects to and from the CTRELATIONSHIP
 * SQLite table. The static createTable and dropTable helpers manage the schema. bindValues writes
 * an entity into an insert or update statement at parameters 1 to 9, and both readEntity methods
 * read the same nine columns back from a cursor at offset plus 0 to 8. The ordinals in Properties,
 * the column order in createTable, the bind indexes and the cursor offsets all describe one
 * layout. Changing any one of them alone would misplace values.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "CTRELATIONSHIP".
*/
public class CTRelationshipDao extends AbstractDao<CTRelationship, Long> {

    /**
     * Must match the quoted table name used in the CREATE, DROP and INDEX statements below.
     */
    public static final String TABLENAME = "CTRELATIONSHIP";

    /**
     * Properties of entity CTRelationship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it equals the readEntity cursor offset and is
         * one less than the bindValues parameter index. Id is the only primary-key property and
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property TagID = new Property(2, String.class, "TagID", false, "TAG_ID");
        public final static Property CustomerID = new Property(3, String.class, "CustomerID", false, "CUSTOMER_ID");
        public final static Property CreateTime = new Property(4, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, String.class, "UpdateTime", false, "UPDATE_TIME");
        /**
         * Date properties are stored as INTEGER milliseconds, not as text.
         */
        public final static Property LCreateTime = new Property(6, Date.class, "LCreateTime", false, "LCREATE_TIME");
        public final static Property LUpdateTime = new Property(7, Date.class, "LUpdateTime", false, "LUPDATE_TIME");
        /**
         * The primitive int type matches the NOT NULL STATUS column.
         */
        public final static Property Status = new Property(8, int.class, "Status", false, "STATUS");
    };


    /**
     * Passes the configuration straight to AbstractDao.
     */
    public CTRelationshipDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also gives the DaoSession to AbstractDao.
     */
    public CTRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix is added to the table and to all four indexes, so
        // running this again on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CTRELATIONSHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: UUID
                "\"TAG_ID\" TEXT," + // 2: TagID
                "\"CUSTOMER_ID\" TEXT," + // 3: CustomerID
                "\"CREATE_TIME\" TEXT," + // 4: CreateTime
                "\"UPDATE_TIME\" TEXT," + // 5: UpdateTime
                "\"LCREATE_TIME\" INTEGER," + // 6: LCreateTime
                "\"LUPDATE_TIME\" INTEGER," + // 7: LUpdateTime
                "\"STATUS\" INTEGER NOT NULL );"); // 8: Status
        // Indexes the _id, UUID, TAG_ID and CUSTOMER_ID columns, in that order, using the same
        // optional IF NOT EXISTS prefix.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CTRELATIONSHIP__id ON CTRELATIONSHIP" +
                " (\"_id\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CTRELATIONSHIP_UUID ON CTRELATIONSHIP" +
                " (\"UUID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CTRELATIONSHIP_TAG_ID ON CTRELATIONSHIP" +
                " (\"TAG_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CTRELATIONSHIP_CUSTOMER_ID ON CTRELATIONSHIP" +
                " (\"CUSTOMER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists set to true produces: DROP TABLE IF EXISTS "CTRELATIONSHIP".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CTRELATIONSHIP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CTRelationship entity) {
        // Clearing first means any parameter skipped below stays NULL instead of keeping a value
        // bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY itself, and
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
 
        String TagID = entity.getTagID();
        if (TagID != null) {
            stmt.bindString(3, TagID);
        }
 
        String CustomerID = entity.getCustomerID();
        if (CustomerID != null) {
            stmt.bindString(4, CustomerID);
        }
 
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(5, CreateTime);
        }
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(6, UpdateTime);
        }
 
        Date LCreateTime = entity.getLCreateTime();
        if (LCreateTime != null) {
            // Stores the Date as epoch milliseconds; for example, new Date(1000) binds 1000, and
            // readEntity turns it back with new Date(1000).
            stmt.bindLong(7, LCreateTime.getTime());
        }
 
        Date LUpdateTime = entity.getLUpdateTime();
        if (LUpdateTime != null) {
            stmt.bindLong(8, LUpdateTime.getTime());
        }
        // Bound with no null check because Status is a primitive int, which matches the NOT NULL
        // column.
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is always the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CTRelationship readEntity(Cursor cursor, int offset) {
        // Every nullable column is tested with isNull first, so SQL NULL becomes Java null instead
        // of 0 or an empty value. Status has no such test because its column is NOT NULL.
        CTRelationship entity = new CTRelationship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TagID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CustomerID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CreateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UpdateTime
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // LCreateTime
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // LUpdateTime
            cursor.getInt(offset + 8) // Status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CTRelationship entity, int offset) {
        // Overwrites an existing instance in place, using the same offsets and null handling as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLCreateTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setLUpdateTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setStatus(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CTRelationship entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowId is the key value itself, so the
        // entity takes it as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CTRelationship entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}
