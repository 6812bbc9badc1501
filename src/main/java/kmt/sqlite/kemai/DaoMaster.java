/*
 * Defines the schema for one SQLite database through greenDAO: every table is created, dropped and
 * registered by calling static methods or class registrations of the DAO classes in this package.
 * createAllTables and dropAllTables run the per-DAO DDL; OpenHelper lets Android's
 * SQLiteOpenHelper call createAllTables when the database file is first created, and DevOpenHelper
 * answers a version change by dropping and recreating everything. The DaoMaster constructor
 * registers each DAO class against one open SQLiteDatabase, and newSession then builds DaoSession
 * objects from that shared configuration map. The three lists name the same DAOs in the same
 * order, so a new table needs an entry in all three.
 */
package kmt.sqlite.kemai;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 17): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper stores this as the database's user version; when an installed database
     * holds a lower number, opening it runs onUpgrade, which in DevOpenHelper wipes all tables.
     * Raising this value is how a schema change reaches existing installs, and the same number is
     * handed to AbstractDaoMaster in the constructor.
     */
    public static final int SCHEMA_VERSION = 17;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO's createTable issues its own CREATE TABLE plus index statements. With
        // ifNotExists false, an existing table or index makes execSQL throw, so false suits only
        // an empty database; true adds IF NOT EXISTS and skips what is already there. A failure
        // part way through leaves the earlier tables created unless the caller holds a
        // transaction.
        KMCustomerDao.createTable(db, ifNotExists);
        KMCustomerBirthdayDao.createTable(db, ifNotExists);
        KMCustomerAddressDao.createTable(db, ifNotExists);
        KMCustomerImportantDao.createTable(db, ifNotExists);
        KMCustomerRelationDao.createTable(db, ifNotExists);
        KMCustomerRelationTypeDao.createTable(db, ifNotExists);
        KMCustomerSocialDao.createTable(db, ifNotExists);
        KMCustomerWeburlDao.createTable(db, ifNotExists);
        KMCustomerPhoneDao.createTable(db, ifNotExists);
        KMCustomerEmailDao.createTable(db, ifNotExists);
        KMCustomerActionDao.createTable(db, ifNotExists);
        KMScheduleDao.createTable(db, ifNotExists);
        KMTagDao.createTable(db, ifNotExists);
        KMGroupDao.createTable(db, ifNotExists);
        CTRelationDao.createTable(db, ifNotExists);
        CGRelationDao.createTable(db, ifNotExists);
        KMContactReminderGroupDao.createTable(db, ifNotExists);
        KMContactReminderDao.createTable(db, ifNotExists);
        KMNoteDao.createTable(db, ifNotExists);
        KMNoteContactDao.createTable(db, ifNotExists);
        KMNoteChargeDao.createTable(db, ifNotExists);
        KMNoteAttachmentDao.createTable(db, ifNotExists);
        KMLocationDao.createTable(db, ifNotExists);
        KMBulkSMSDao.createTable(db, ifNotExists);
        KMUserPictureDao.createTable(db, ifNotExists);
        KMUserWorkExperienceDao.createTable(db, ifNotExists);
        KMUserPurposeDao.createTable(db, ifNotExists);
        KMUserServiceDao.createTable(db, ifNotExists);
        LocalCustomerBirthdayDao.createTable(db, ifNotExists);
        LocalCustomerScheduleDao.createTable(db, ifNotExists);
        KMUserDao.createTable(db, ifNotExists);
        KMUserRegionDao.createTable(db, ifNotExists);
        KMUserFollowRegionDao.createTable(db, ifNotExists);
        KMWidgetDao.createTable(db, ifNotExists);
        KMOcrCardDao.createTable(db, ifNotExists);
        IMUserDao.createTable(db, ifNotExists);
        IMConversationDao.createTable(db, ifNotExists);
        IMCustomerCardInfoDao.createTable(db, ifNotExists);
        KMSplashScreenDao.createTable(db, ifNotExists);
        UserECardDao.createTable(db, ifNotExists);
        KMNoteAttachmentTempDao.createTable(db, ifNotExists);
        KMContactDao.createTable(db, ifNotExists);
        RDPushDao.createTable(db, ifNotExists);
        RDDataDao.createTable(db, ifNotExists);
        RDCustomerDao.createTable(db, ifNotExists);
        RDInfoDao.createTable(db, ifNotExists);
        RDHelperDao.createTable(db, ifNotExists);
        CooperationPushDao.createTable(db, ifNotExists);
        CooperationUserDao.createTable(db, ifNotExists);
        CooperationBigGroupIndustryDao.createTable(db, ifNotExists); 
        CooperationGroupIndustryDao.createTable(db, ifNotExists);
        CooperationIndustryDao.createTable(db, ifNotExists);
        CooperationFilterDao.createTable(db, ifNotExists);
        ServiceRegionDao.createTable(db, ifNotExists);
        CommonBulkSMSDao.createTable(db, ifNotExists);
        FestivalCategoryDao.createTable(db, ifNotExists);
        FestivalContentDao.createTable(db, ifNotExists);
        CycleDao.createTable(db, ifNotExists);
        CycleGroupDao.createTable(db, ifNotExists);

    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables: each DAO drops its own table, and SQLite removes that table's
        // indexes with it. Passing true adds IF EXISTS so tables absent from an older schema raise
        // no error; with false the first missing table throws and the remaining drops are not run.
        KMCustomerDao.dropTable(db, ifExists);
        KMCustomerBirthdayDao.dropTable(db, ifExists);
        KMCustomerAddressDao.dropTable(db, ifExists);
        KMCustomerImportantDao.dropTable(db, ifExists);
        KMCustomerRelationDao.dropTable(db, ifExists);
        KMCustomerRelationTypeDao.dropTable(db, ifExists);
        KMCustomerSocialDao.dropTable(db, ifExists);
        KMCustomerWeburlDao.dropTable(db, ifExists);
        KMCustomerPhoneDao.dropTable(db, ifExists);
        KMCustomerEmailDao.dropTable(db, ifExists);
        KMCustomerActionDao.dropTable(db, ifExists);
        KMScheduleDao.dropTable(db, ifExists);
        KMTagDao.dropTable(db, ifExists);
        KMGroupDao.dropTable(db, ifExists);
        CTRelationDao.dropTable(db, ifExists);
        CGRelationDao.dropTable(db, ifExists);
        KMContactReminderGroupDao.dropTable(db, ifExists);
        KMContactReminderDao.dropTable(db, ifExists);
        KMNoteDao.dropTable(db, ifExists);
        KMNoteContactDao.dropTable(db, ifExists);
        KMNoteChargeDao.dropTable(db, ifExists);
        KMNoteAttachmentDao.dropTable(db, ifExists);
        KMLocationDao.dropTable(db, ifExists);
        KMBulkSMSDao.dropTable(db, ifExists);
        KMUserPictureDao.dropTable(db, ifExists);
        KMUserWorkExperienceDao.dropTable(db, ifExists);
        KMUserPurposeDao.dropTable(db, ifExists);
        KMUserServiceDao.dropTable(db, ifExists);
        LocalCustomerBirthdayDao.dropTable(db, ifExists);
        LocalCustomerScheduleDao.dropTable(db, ifExists);
        KMUserDao.dropTable(db, ifExists);
        KMUserRegionDao.dropTable(db, ifExists);
        KMUserFollowRegionDao.dropTable(db, ifExists);
        KMWidgetDao.dropTable(db, ifExists);
        KMOcrCardDao.dropTable(db, ifExists);
        IMUserDao.dropTable(db, ifExists);
        IMConversationDao.dropTable(db, ifExists);
        IMCustomerCardInfoDao.dropTable(db, ifExists);
        KMSplashScreenDao.dropTable(db, ifExists);
        UserECardDao.dropTable(db, ifExists);
        KMNoteAttachmentTempDao.dropTable(db, ifExists);
        KMContactDao.dropTable(db, ifExists);
        RDPushDao.dropTable(db, ifExists);
        RDDataDao.dropTable(db, ifExists);
        RDCustomerDao.dropTable(db, ifExists);
        RDInfoDao.dropTable(db, ifExists);
        RDHelperDao.dropTable(db, ifExists);
        CooperationPushDao.dropTable(db, ifExists);
        CooperationUserDao.dropTable(db, ifExists);
        CooperationBigGroupIndustryDao.dropTable(db, ifExists); 
        CooperationGroupIndustryDao.dropTable(db, ifExists);
        CooperationIndustryDao.dropTable(db, ifExists);
        CooperationFilterDao.dropTable(db, ifExists);
        ServiceRegionDao.dropTable(db, ifExists);
        CommonBulkSMSDao.dropTable(db, ifExists);
        FestivalCategoryDao.dropTable(db, ifExists);
        FestivalContentDao.dropTable(db, ifExists);
        CycleDao.dropTable(db, ifExists);
        CycleGroupDao.dropTable(db, ifExists);

    }
    
    /**
     * Leaves onUpgrade abstract, so every concrete helper must decide how an older database
     * version is brought up to SCHEMA_VERSION; DevOpenHelper is the one shown here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version is fixed to SCHEMA_VERSION rather than taken from the caller, so the
            // helper and the DaoMaster constructor agree on the same number.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only when the database has no version yet, so every table is
            // expected to be missing and false is used; a stray existing table would make this
            // throw.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops first because onCreate creates with ifNotExists false and would fail on tables
            // still present, so these two calls must stay in this order. Every row in every table
            // is lost, whatever the gap between oldVersion and newVersion.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Binds the master to one already open database; each registerDaoClass call builds a DaoConfig
     * for that DAO (its table, columns and key) and stores it in daoConfigMap keyed by the DAO
     * class. A DAO left out of this list gets no entry in daoConfigMap, which is the only
     * configuration newSession passes on.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(KMCustomerDao.class);
        registerDaoClass(KMCustomerBirthdayDao.class);
        registerDaoClass(KMCustomerAddressDao.class);
        registerDaoClass(KMCustomerImportantDao.class);
        registerDaoClass(KMCustomerRelationDao.class);
        registerDaoClass(KMCustomerRelationTypeDao.class);
        registerDaoClass(KMCustomerSocialDao.class);
        registerDaoClass(KMCustomerWeburlDao.class);
        registerDaoClass(KMCustomerPhoneDao.class);
        registerDaoClass(KMCustomerEmailDao.class);
        registerDaoClass(KMCustomerActionDao.class);
        registerDaoClass(KMScheduleDao.class);
        registerDaoClass(KMTagDao.class);
        registerDaoClass(KMGroupDao.class);
        registerDaoClass(CTRelationDao.class);
        registerDaoClass(CGRelationDao.class);
        registerDaoClass(KMContactReminderGroupDao.class);
        registerDaoClass(KMContactReminderDao.class);
        registerDaoClass(KMNoteDao.class);
        registerDaoClass(KMNoteContactDao.class);
        registerDaoClass(KMNoteChargeDao.class);
        registerDaoClass(KMNoteAttachmentDao.class);
        registerDaoClass(KMLocationDao.class);
        registerDaoClass(KMBulkSMSDao.class);
        registerDaoClass(KMUserPictureDao.class);
        registerDaoClass(KMUserWorkExperienceDao.class);
        registerDaoClass(KMUserPurposeDao.class);
        registerDaoClass(KMUserServiceDao.class);
        registerDaoClass(LocalCustomerBirthdayDao.class);
        registerDaoClass(LocalCustomerScheduleDao.class);
        registerDaoClass(KMUserDao.class);
        registerDaoClass(KMUserRegionDao.class);
        registerDaoClass(KMUserFollowRegionDao.class);
        registerDaoClass(KMWidgetDao.class);
        registerDaoClass(KMOcrCardDao.class);
        registerDaoClass(IMUserDao.class);
        registerDaoClass(IMConversationDao.class);
        registerDaoClass(IMCustomerCardInfoDao.class);
        registerDaoClass(KMSplashScreenDao.class);
        registerDaoClass(UserECardDao.class);
        registerDaoClass(KMNoteAttachmentTempDao.class);
        registerDaoClass(KMContactDao.class);
        registerDaoClass(RDPushDao.class);
        registerDaoClass(RDDataDao.class);
        registerDaoClass(RDCustomerDao.class);
        registerDaoClass(RDInfoDao.class);
        registerDaoClass(RDHelperDao.class);
        registerDaoClass(CooperationPushDao.class);
        registerDaoClass(CooperationUserDao.class);
        registerDaoClass(CooperationBigGroupIndustryDao.class);
        registerDaoClass(CooperationGroupIndustryDao.class);
        registerDaoClass(CooperationIndustryDao.class);
        registerDaoClass(CooperationFilterDao.class);
        registerDaoClass(ServiceRegionDao.class);
        registerDaoClass(CommonBulkSMSDao.class);
        registerDaoClass(FestivalCategoryDao.class);
        registerDaoClass(FestivalContentDao.class);
        registerDaoClass(CycleDao.class);
        registerDaoClass(CycleGroupDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session, so within one session, loading the same row key twice
        // yields the same entity object. Each new session starts with an empty identity scope but
        // is built from the same daoConfigMap.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None, so each
        // load builds a fresh entity object and nothing is cached across queries.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
