/*
 * Maps Cycle objects to rows of the CYCLE table for the greenDAO framework. The static createTable
 * and dropTable methods build and remove the table and its indexes. The ordinals in Properties fix
 * one column order that createTable, bindValues and both readEntity methods share: the field with
 * ordinal n is read at cursor offset + n and bound at statement index n + 1. On insert the
 * framework binds values through bindValues, then hands the new row id to updateKeyAfterInsert,
 * which writes it back into the entity so that getKey can return it afterwards.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CycleDao extends AbstractDao<Cycle, Long> {

    public static final String TABLENAME = "CYCLE";

    /**
     * Properties of entity Cycle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the entity field name, the primary-key
         * flag and the column name. Only Id is flagged as the key, and it maps to the _id column
         * rather than to a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property CustomerUUID = new Property(2, String.class, "customerUUID", false, "CUSTOMER_UUID");
        public final static Property CycleGroupUUID = new Property(3, String.class, "cycleGroupUUID", false, "CYCLE_GROUP_UUID");
        /**
         * Date properties are kept as INTEGER columns holding epoch milliseconds, not as text.
         */
        public final static Property Cycletime = new Property(4, java.util.Date.class, "cycletime", false, "CYCLETIME");
        public final static Property IsAutoAdd = new Property(5, int.class, "isAutoAdd", false, "IS_AUTO_ADD");
        public final static Property IsLook = new Property(6, int.class, "isLook", false, "IS_LOOK");
        public final static Property AddContactSource = new Property(7, int.class, "addContactSource", false, "ADD_CONTACT_SOURCE");
        public final static Property Createtime = new Property(8, java.util.Date.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(9, java.util.Date.class, "updatetime", false, "UPDATETIME");
        public final static Property Status = new Property(10, int.class, "Status", false, "STATUS");
    };


    public CycleDao(DaoConfig config) {
        super(config);
    }
    
    public CycleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for both CREATE INDEX statements. With ifNotExists true, a
        // call on a schema that already exists then does not fail on the indexes either.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the three UUID text columns accept NULL. Every other column is NOT NULL,
        // which matches the primitive int fields and the three dates that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"CYCLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: UUID
                "\"CUSTOMER_UUID\" TEXT," + // 2: customerUUID
                "\"CYCLE_GROUP_UUID\" TEXT," + // 3: cycleGroupUUID
                "\"CYCLETIME\" INTEGER NOT NULL ," + // 4: cycletime
                "\"IS_AUTO_ADD\" INTEGER NOT NULL ," + // 5: isAutoAdd
                "\"IS_LOOK\" INTEGER NOT NULL ," + // 6: isLook
                "\"ADD_CONTACT_SOURCE\" INTEGER NOT NULL ," + // 7: addContactSource
                "\"CREATETIME\" INTEGER NOT NULL ," + // 8: createtime
                "\"UPDATETIME\" INTEGER NOT NULL ," + // 9: updatetime
                "\"STATUS\" INTEGER NOT NULL );"); // 10: Status
        // Builds one index on _id and one on UUID, so lookups by UUID can use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CYCLE__id ON CYCLE" +
                " (\"_id\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CYCLE_UUID ON CYCLE" +
                " (\"UUID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CYCLE\"";
        // In SQLite, dropping the table also removes the indexes that createTable built on it.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cycle entity) {
        // A compiled statement can be used again for the next entity, so earlier bindings are
        // cleared first. A null field below is then left unbound and goes in as NULL, instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, _id stays NULL and SQLite's AUTOINCREMENT chooses the row id. An id
        // that is set is inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
 
        String customerUUID = entity.getCustomerUUID();
        if (customerUUID != null) {
            stmt.bindString(3, customerUUID);
        }
 
        String cycleGroupUUID = entity.getCycleGroupUUID();
        if (cycleGroupUUID != null) {
            stmt.bindString(4, cycleGroupUUID);
        }
        // Bind indexes are the Properties ordinal plus one, so cycletime (ordinal 4) goes to index
        // 5. The three dates must be non-null, because getTime() is called on them with no check
        // and a null throws NullPointerException. For example, a Date whose getTime() is 1500 is
        // stored as 1500.
        stmt.bindLong(5, entity.getCycletime().getTime());
        stmt.bindLong(6, entity.getIsAutoAdd());
        stmt.bindLong(7, entity.getIsLook());
        stmt.bindLong(8, entity.getAddContactSource());
        stmt.bindLong(9, entity.getCreatetime().getTime());
        stmt.bindLong(10, entity.getUpdatetime().getTime());
        stmt.bindLong(11, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, which is the first of this entity's columns, starting at
        // offset in the row. A NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    /** @inheritdoc */
    @Override
    public Cycle readEntity(Cursor cursor, int offset) {
        // Builds a new Cycle from the row. Null checks appear only for the nullable columns; the
        // NOT NULL integer columns are read directly, and each date is rebuilt from its
        // milliseconds, so 1500 becomes a Date whose getTime() is 1500 again.
        Cycle entity = new Cycle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerUUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cycleGroupUUID
            new java.util.Date(cursor.getLong(offset + 4)), // cycletime
            cursor.getInt(offset + 5), // isAutoAdd
            cursor.getInt(offset + 6), // isLook
            cursor.getInt(offset + 7), // addContactSource
            new java.util.Date(cursor.getLong(offset + 8)), // createtime
            new java.util.Date(cursor.getLong(offset + 9)), // updatetime
            cursor.getInt(offset + 10) // Status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cycle entity, int offset) {
        // Overwrites every field of an existing instance with the row's values, using the same
        // offsets as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCycleGroupUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCycletime(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setIsAutoAdd(cursor.getInt(offset + 5));
        entity.setIsLook(cursor.getInt(offset + 6));
        entity.setAddContactSource(cursor.getInt(offset + 7));
        entity.setCreatetime(new java.util.Date(cursor.getLong(offset + 8)));
        entity.setUpdatetime(new java.util.Date(cursor.getLong(offset + 9)));
        entity.setStatus(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Cycle entity, long rowId) {
        // Stores the row id that SQLite assigned, so that later updates or deletes by key reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cycle entity) {
        // Returns null both for a null entity and for one whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework run updates on existing CYCLE rows.
        return true;
    }
    
}
