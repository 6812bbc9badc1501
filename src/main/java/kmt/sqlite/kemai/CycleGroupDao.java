/*
 * Maps CycleGroup objects to the CYCLE_GROUP table for greenDAO, in the same pattern as CycleDao
 * but with six columns. createTable and dropTable manage the schema. bindValues writes an entity
 * into a statement, and the two readEntity methods read a row back, all using the column order
 * fixed by the Properties ordinals. After an insert, updateKeyAfterInsert copies the assigned row
 * id into the entity, and getKey returns it from then on.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CycleGroupDao extends AbstractDao<CycleGroup, Long> {

    public static final String TABLENAME = "CYCLE_GROUP";

    /**
     * Properties of entity CycleGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset of the column, and the ordinal plus one is its bind
         * index. Only Id is the key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property Cycle_day = new Property(2, int.class, "cycle_day", false, "CYCLE_DAY");
        public final static Property Createtime = new Property(3, java.util.Date.class, "createtime", false, "CREATETIME");
        public final static Property Updatetime = new Property(4, java.util.Date.class, "updatetime", false, "UPDATETIME");
        public final static Property Status = new Property(5, int.class, "Status", false, "STATUS");
    };


    public CycleGroupDao(DaoConfig config) {
        super(config);
    }
    
    public CycleGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix also applies to both index statements, so repeated creation with ifNotExists
        // true does not fail on existing indexes.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and UUID may be NULL. cycle_day, the two dates and Status are NOT NULL and are
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"CYCLE_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: UUID
                "\"CYCLE_DAY\" INTEGER NOT NULL ," + // 2: cycle_day
                "\"CREATETIME\" INTEGER NOT NULL ," + // 3: createtime
                "\"UPDATETIME\" INTEGER NOT NULL ," + // 4: updatetime
                "\"STATUS\" INTEGER NOT NULL );"); // 5: Status
        // Builds indexes on _id and UUID, which lets lookups by UUID use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CYCLE_GROUP__id ON CYCLE_GROUP" +
                " (\"_id\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CYCLE_GROUP_UUID ON CYCLE_GROUP" +
                " (\"UUID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CYCLE_GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CycleGroup entity) {
        // Clearing stops values from an earlier entity from staying on unbound parameters, so a
        // null id or UUID is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, and AUTOINCREMENT then assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        // createtime and updatetime must not be null, since getTime() is called on them directly.
        // Each is stored as epoch milliseconds, so a getTime() of 1500 binds as 1500.
        stmt.bindLong(3, entity.getCycle_day());
        stmt.bindLong(4, entity.getCreatetime().getTime());
        stmt.bindLong(5, entity.getUpdatetime().getTime());
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    /** @inheritdoc */
    @Override
    public CycleGroup readEntity(Cursor cursor, int offset) {
        // Null checks are needed only for id and UUID. The dates are rebuilt from their stored
        // milliseconds.
        CycleGroup entity = new CycleGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.getInt(offset + 2), // cycle_day
            new java.util.Date(cursor.getLong(offset + 3)), // createtime
            new java.util.Date(cursor.getLong(offset + 4)), // updatetime
            cursor.getInt(offset + 5) // Status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CycleGroup entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCycle_day(cursor.getInt(offset + 2));
        entity.setCreatetime(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdatetime(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setStatus(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CycleGroup entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so it can be updated or deleted
        // by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CycleGroup entity) {
        // A null entity and an entity that has not been inserted both give a null key.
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
