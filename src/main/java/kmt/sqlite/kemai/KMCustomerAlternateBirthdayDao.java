/*
 * Maps KMCustomerAlternateBirthday objects to the KMCUSTOMER_ALTERNATE_BIRTHDAY table for
 * greenDAO. createTable builds the table with three indexes, and dropTable removes it. bindValues
 * and both readEntity methods use the column order fixed by the Properties ordinals: the field
 * with ordinal n is at cursor offset + n and at bind index n + 1. Unlike the Cycle tables, both
 * date columns here are nullable, so they get the same null checks as the text columns on both
 * write and read. After an insert, updateKeyAfterInsert puts the new row id into the entity, and
 * getKey returns it.
 */
package kmt.sqlite.kemai;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class KMCustomerAlternateBirthdayDao extends AbstractDao<KMCustomerAlternateBirthday, Long> {

    public static final String TABLENAME = "KMCUSTOMER_ALTERNATE_BIRTHDAY";

    /**
     * Properties of entity KMCustomerAlternateBirthday.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists the ordinal, Java type, field name, key flag and column name. Id
         * alone is the key and maps to _id, and field names such as CustomerID become upper-case
         * column names such as CUSTOMER_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property CustomerID = new Property(2, String.class, "CustomerID", false, "CUSTOMER_ID");
        public final static Property Label = new Property(3, String.class, "Label", false, "LABEL");
        public final static Property Era = new Property(4, int.class, "Era", false, "ERA");
        public final static Property Year = new Property(5, int.class, "Year", false, "YEAR");
        public final static Property Month = new Property(6, int.class, "Month", false, "MONTH");
        public final static Property IsLeap = new Property(7, int.class, "IsLeap", false, "IS_LEAP");
        public final static Property Day = new Property(8, int.class, "Day", false, "DAY");
        /**
         * CreateTime and UpdateTime are String properties stored as TEXT, kept apart from the Date
         * properties LCreateTime and LUpdateTime.
         */
        public final static Property CreateTime = new Property(9, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(10, String.class, "UpdateTime", false, "UPDATE_TIME");
        /**
         * These Date properties are stored as INTEGER epoch milliseconds and, unlike the text time
         * columns, they can be NULL.
         */
        public final static Property LCreateTime = new Property(11, java.util.Date.class, "LCreateTime", false, "LCREATE_TIME");
        public final static Property LUpdateTime = new Property(12, java.util.Date.class, "LUpdateTime", false, "LUPDATE_TIME");
        public final static Property Status = new Property(13, int.class, "Status", false, "STATUS");
    };


    public KMCustomerAlternateBirthdayDao(DaoConfig config) {
        super(config);
    }
    
    public KMCustomerAlternateBirthdayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix is reused for all three CREATE INDEX statements, so a repeat call with
        // ifNotExists true does not fail on indexes that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly the six int fields (Era, Year, Month, IsLeap, Day,
        // Status). The text and date columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KMCUSTOMER_ALTERNATE_BIRTHDAY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: UUID
                "\"CUSTOMER_ID\" TEXT," + // 2: CustomerID
                "\"LABEL\" TEXT," + // 3: Label
                "\"ERA\" INTEGER NOT NULL ," + // 4: Era
                "\"YEAR\" INTEGER NOT NULL ," + // 5: Year
                "\"MONTH\" INTEGER NOT NULL ," + // 6: Month
                "\"IS_LEAP\" INTEGER NOT NULL ," + // 7: IsLeap
                "\"DAY\" INTEGER NOT NULL ," + // 8: Day
                "\"CREATE_TIME\" TEXT," + // 9: CreateTime
                "\"UPDATE_TIME\" TEXT," + // 10: UpdateTime
                "\"LCREATE_TIME\" INTEGER," + // 11: LCreateTime
                "\"LUPDATE_TIME\" INTEGER," + // 12: LUpdateTime
                "\"STATUS\" INTEGER NOT NULL );"); // 13: Status
        // Builds indexes on _id, UUID and CUSTOMER_ID, so lookups by UUID or by customer can use
        // an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMCUSTOMER_ALTERNATE_BIRTHDAY__id ON KMCUSTOMER_ALTERNATE_BIRTHDAY" +
                " (\"_id\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMCUSTOMER_ALTERNATE_BIRTHDAY_UUID ON KMCUSTOMER_ALTERNATE_BIRTHDAY" +
                " (\"UUID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_KMCUSTOMER_ALTERNATE_BIRTHDAY_CUSTOMER_ID ON KMCUSTOMER_ALTERNATE_BIRTHDAY" +
                " (\"CUSTOMER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // In SQLite, dropping the table also removes its three indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KMCUSTOMER_ALTERNATE_BIRTHDAY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KMCustomerAlternateBirthday entity) {
        // Clearing first means any field skipped below as null is stored as NULL, instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so AUTOINCREMENT assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
 
        // Each text field is bound only when non-null. CustomerID goes to index 3, which is its
        // ordinal 2 plus one.
        String CustomerID = entity.getCustomerID();
        if (CustomerID != null) {
            stmt.bindString(3, CustomerID);
        }
 
        String Label = entity.getLabel();
        if (Label != null) {
            stmt.bindString(4, Label);
        }
        // The int fields are bound with no checks, since primitives are never null. Era (ordinal
        // 4) goes to index 5, up to Day (ordinal 8) at index 9.
        stmt.bindLong(5, entity.getEra());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getMonth());
        stmt.bindLong(8, entity.getIsLeap());
        stmt.bindLong(9, entity.getDay());
 
        // The text time values are stored exactly as given. No format is checked or converted
        // here.
        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(10, CreateTime);
        }
 
        String UpdateTime = entity.getUpdateTime();
        if (UpdateTime != null) {
            stmt.bindString(11, UpdateTime);
        }
 
        // Only non-null dates are converted to milliseconds, so a Date with getTime() 1500 binds
        // 1500 at index 12, while a null date leaves the column NULL.
        java.util.Date LCreateTime = entity.getLCreateTime();
        if (LCreateTime != null) {
            stmt.bindLong(12, LCreateTime.getTime());
        }
 
        java.util.Date LUpdateTime = entity.getLUpdateTime();
        if (LUpdateTime != null) {
            stmt.bindLong(13, LUpdateTime.getTime());
        }
        // Status (ordinal 13) is the last column, at bind index 14.
        stmt.bindLong(14, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, giving null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    /** @inheritdoc */
    @Override
    public KMCustomerAlternateBirthday readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before it is read. A NULL date gives a null
        // field instead of a Date at 0 milliseconds, and a stored 1500 gives a Date whose
        // getTime() is 1500.
        KMCustomerAlternateBirthday entity = new KMCustomerAlternateBirthday(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CustomerID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Label
            cursor.getInt(offset + 4), // Era
            cursor.getInt(offset + 5), // Year
            cursor.getInt(offset + 6), // Month
            cursor.getInt(offset + 7), // IsLeap
            cursor.getInt(offset + 8), // Day
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CreateTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UpdateTime
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // LCreateTime
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // LUpdateTime
            cursor.getInt(offset + 13) // Status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KMCustomerAlternateBirthday entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEra(cursor.getInt(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setMonth(cursor.getInt(offset + 6));
        entity.setIsLeap(cursor.getInt(offset + 7));
        entity.setDay(cursor.getInt(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLCreateTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLUpdateTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setStatus(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KMCustomerAlternateBirthday entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates or deletes
        // by key reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KMCustomerAlternateBirthday entity) {
        // Returns null for a null entity and for one whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework update existing rows of this table.
        return true;
    }
    
}
