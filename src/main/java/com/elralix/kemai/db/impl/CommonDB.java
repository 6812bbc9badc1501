/*
 * Keeps the local greenDAO tables in step with a server through batches carried in
 * PullDataModel.Reinfo. The batches hold fourteen kinds of rows: customers and their addresses,
 * birthdays, important items and relations, plus schedules, tags, customer-tag links, contact
 * reminders, notes, charges, locations, attachments and note contacts. On a pull, pullUpdate
 * matches each incoming row to the local row with the same UUID, all inside one transaction, and
 * deletes, inserts or replaces it by the row's status. On a push, getPushChange gathers every
 * local row in status 0, 2 or 4; then changeState deletes the rows sent with status 4 and sets the
 * rest to 1. Contact reminders are never stored as they arrive: they are turned into Cycle rows
 * tied to a CycleGroup by day count, and turned back when pushed. Two cancel flags, set by the
 * open and close methods, let a running pull or push stop early.
 */
package com.elralix.kemai.db.impl;

import android.text.TextUtils;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.CommonIDB;
import com.elralix.kemai.db_new.ICustomerDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.db_new.impl.CustomerDB;
import com.elralix.kemai.db_new.impl.CycleDB;
import com.elralix.kemai.model.PullDataModel;
import com.elralix.kemai.model.db.ModelNewClientCount;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.common.log.L;
import j2w.team.common.utils.J2WCheckUtils;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CTRelationship;
import kmt.sqlite.kemai.CTRelationshipDao;
import kmt.sqlite.kemai.CTTag;
import kmt.sqlite.kemai.CTTagDao;
import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.CycleDao;
import kmt.sqlite.kemai.CycleGroup;
import kmt.sqlite.kemai.CycleGroupDao;
import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactDao;
import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerAlternateBirthday;
import kmt.sqlite.kemai.KMCustomerAlternateBirthdayDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerImportantDao;
import kmt.sqlite.kemai.KMCustomerRelationShip;
import kmt.sqlite.kemai.KMCustomerRelationShipDao;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMLocationDao;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMNoteAttachmentDao;
import kmt.sqlite.kemai.KMNoteCharge;
import kmt.sqlite.kemai.KMNoteChargeDao;
import kmt.sqlite.kemai.KMNoteContact;
import kmt.sqlite.kemai.KMNoteContactDao;
import kmt.sqlite.kemai.KMNoteDao;
import kmt.sqlite.kemai.KMOcrCard;
import kmt.sqlite.kemai.KMOcrCardDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;
import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserDao;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Besides the two cancel flags it keeps no state of its own. Every method fetches its DAO again
 * from KemaiApplication.getKemaiDB(), so pull and push share the one database and its transaction.
 */
public class CommonDB implements CommonIDB {
    /**
     * Set by closePullSync and cleared by openPullSync. pullUpdate reads it once on entry and
     * every insert method reads it before each row. A set flag makes those methods throw, which
     * rolls back the whole pull.
     */
    private boolean isCancelPull;
    /**
     * Set by closePushSync and cleared by openPushSync. getPushChange reads it before and after
     * its queries. changeState never reads it.
     */
    private boolean isCancelPush;

    @Override
    public void openPullSync() {
        // A pull can only be reopened once a user ID is configured. The flag is cleared only after
        // this check, so a failed check leaves an earlier cancel in force.
        J2WCheckUtils.checkNotNull(AppConfig.getInstance().userId, "用户ID不存在导致无法开启下载同步");
        isCancelPull = false;
    }

    @Override
    public void closePullSync() {
        // Takes effect at the next check, not at once. The row now being written in an insert loop
        // finishes, then the next iteration throws and endTransaction in pullUpdate discards the
        // whole batch.
        isCancelPull = true;
    }

    @Override
    public void openPushSync() {
        // Same guard as openPullSync, for the push side: without a user ID the push flag stays as
        // it was.
        J2WCheckUtils.checkNotNull(AppConfig.getInstance().userId, "用户ID不存在导致无法开启上传同步");
        isCancelPush = false;
    }

    @Override
    public void closePushSync() {
        // Because getPushChange looks at this flag again after collecting, closing during
        // collection still makes it return an empty Reinfo.
        isCancelPush = true;
    }

    @Override
    public void saveVersion(String version) {
        // The version is tied to the current user's row, so a user ID must be set before anything
        // is looked up.
        J2WCheckUtils.checkNotNull(AppConfig.getInstance().userId, "用户ID不存在导致无法存储数据库版本");
        KMUserDao kmUserDao = KemaiApplication.getKemaiDB().getKMUserDao();
        // Finds the user row by the configured ID. unique() returns null when no row has it, and
        // then nothing is stored, so getVersion keeps returning "0".
        KMUser kmUser = kmUserDao.queryBuilder().where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).build().unique();
        if(kmUser!=null){
            kmUser.setVersion(version);

            // Writes the loaded row back with only its version changed; the other columns keep the
            // values just read.
            kmUserDao.update(kmUser);
        }
    }

    @Override
    public String getVersion() {
        // Uses the same user lookup as saveVersion, so both methods see the same row.
        KMUserDao kmUserDao = KemaiApplication.getKemaiDB().getKMUserDao();
        KMUser kmUser = kmUserDao.queryBuilder().where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).build().unique();
        // With no user row the version reads as "0". A row whose version was never set returns
        // whatever its getter holds.
        return kmUser==null ? "0" : kmUser.getVersion();
    }

    @Override
    public ModelNewClientCount getNewClientCount() {
        // Fills the model with four unrelated counts, each from its own SELECT COUNT query.
        ModelNewClientCount modelNewClientCount = new ModelNewClientCount();

        KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
        QueryBuilder<KMContact> kmContactQueryBuilder = kmContactDao.queryBuilder();
        // where() changes this builder in place, so the total on the next line takes a fresh
        // builder. Reusing this one would count only the unread contacts again.
        modelNewClientCount.newContactCount = kmContactQueryBuilder.where(KMContactDao.Properties.IsLook.eq(false)).count();
        modelNewClientCount.newContactCountTotal = kmContactDao.queryBuilder().count();

        KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
        QueryBuilder<KMOcrCard> ocrCardQueryBuilder = ocrCardDao.queryBuilder();
        // The filter is added to this builder alone; the card total below starts from a new
        // builder for the same reason as the contact total.
        ocrCardQueryBuilder.where(KMOcrCardDao.Properties.IsRead.eq(0));
        modelNewClientCount.newCardCount = ocrCardQueryBuilder.count();
        modelNewClientCount.newCardCountTotal = ocrCardDao.queryBuilder().count();

        KMCustomerDao kmCustomerDao  =KemaiApplication.getKemaiDB().getKMCustomerDao();
        QueryBuilder<KMCustomer> kmCustomerQueryBuilder = kmCustomerDao.queryBuilder();
        // Status 4 rows are left out. changeKMCustomer deletes such rows once a push is accepted,
        // so they are on their way out.
        kmCustomerQueryBuilder.where(KMCustomerDao.Properties.Status.notEq(4));
        // The two where() calls are joined with AND. A customer counts only when its status is not
        // 4 and its LCreateTime is later than the bound from TimeUtils.getLastSeventDay().
        // LCreateTime is the field insertKMCustomer derives on every pull.
        kmCustomerQueryBuilder.where(KMCustomerDao.Properties.LCreateTime.gt(TimeUtils.getLastSeventDay()));
        modelNewClientCount.newImportCount = kmCustomerQueryBuilder.count();

        // 标签数量
        CTTagDao tagDao = KemaiApplication.getKemaiDB().getCTTagDao();
        QueryBuilder<CTTag> tagQueryBuilder = tagDao.queryBuilder();
        // Tags waiting for deletion (status 4) are not counted, as with customers.
        tagQueryBuilder.where(CTTagDao.Properties.Status.notEq(4));
        modelNewClientCount.tagCount = tagQueryBuilder.count();

        return modelNewClientCount;
    }

    // ------------------------------------------------------------- pull

    @Override
    public boolean pullUpdate(PullDataModel.Reinfo reinfo) {
        // A pull closed before this call returns false without opening a transaction.
        if (isCancelPull) return false;
        try {
            long startTime = System.currentTimeMillis();
            L.i(startTime+":开始");
            // All fourteen steps share one transaction. Any exception, including the bare
            // Exception an insert method throws on cancel, skips setTransactionSuccessful, so
            // endTransaction rolls back every step already done.
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            // Customers come before the reminder step, which looks up each reminder's customer and
            // skips reminders whose customer is not found.
            insertKMCustomer(reinfo.km_customer);
            insertKMCustomerAddress(reinfo.km_customer_ex_addr);
            insertKMCustomerAlternateBirthday(reinfo.km_customer_ex_birthday);
            insertKMCustomerImportant(reinfo.km_customer_ex_important);
            insertKMCustomerRelationShip(reinfo.km_customer_ex_relation);
            insertKMSchedule(reinfo.km_schedule);
            insertCTTag(reinfo.km_tag);
            insertCTRelationship(reinfo.km_customer_tag_relation);
            insertKMContactReminder(reinfo.km_contact_reminder);
            insertKMNote(reinfo.km_note);
            insertKMNoteCharge(reinfo.km_charge);
            insertKMLocation(reinfo.km_location);
            insertKMNoteAttachment(reinfo.km_attachment);
            insertKMNoteContact(reinfo.km_note_ex_contact);
            // Reached only when every step returned normally; only then does endTransaction
            // commit.
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime =System.currentTimeMillis();
            // Integer division in whole seconds: a pull of 1500 ms logs as 1 and one under 1000 ms
            // logs as 0.
            L.i((endTime-startTime)/1000 + "秒:结束时间");
            return true;
        } catch (Exception e) {
            // Failures are only printed, and the caller sees just the false return. Each step that
            // finished has already cleared its list in reinfo even though its rows were rolled
            // back.
            e.printStackTrace();
        } finally {
            // Runs on both paths and commits only when setTransactionSuccessful was reached.
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return false;
    }

    @Override
    public void changeState(PullDataModel.Reinfo reinfo) {
        // Applies a push the server has accepted, one change step per list in the same order as
        // pullUpdate. There is no catch, so an exception rolls the transaction back and reaches
        // the caller. The cancel flag is not checked here.
        try {
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            changeKMCustomer(reinfo.km_customer);
            changeKMCustomerAddress(reinfo.km_customer_ex_addr);
            changeKMCustomerAlternateBirthday(reinfo.km_customer_ex_birthday);
            changeKMCustomerImportant(reinfo.km_customer_ex_important);
            changeKMCustomerRelationShip(reinfo.km_customer_ex_relation);
            changeKMSchedule(reinfo.km_schedule);
            changeCTTag(reinfo.km_tag);
            changeCTRelationship(reinfo.km_customer_tag_relation);
            // Besides the listed reminders, this step also settles every CycleGroup not in status
            // 1, but only when the reminder list is not empty.
            changeKMContactReminder(reinfo.km_contact_reminder);
            changeKMNote(reinfo.km_note);
            changeKMNoteCharge(reinfo.km_charge);
            changeKMLocation(reinfo.km_location);
            changeKMNoteAttachment(reinfo.km_attachment);
            changeKMNoteContact(reinfo.km_note_ex_contact);
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
        } finally {
            // Commits only when all fourteen steps finished; otherwise every status change here is
            // undone.
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
    }

    @Override
    public PullDataModel.Reinfo getPushChange() {
        // When the push is already closed, the fresh Reinfo goes back with every list left unset.
        PullDataModel.Reinfo reinfo = new PullDataModel.Reinfo();
        if (isCancelPush) return reinfo;
        // Each getter queries its table for rows in status 0, 2 or 4, so the lists hold the local
        // changes the server has not yet seen.
        reinfo.km_customer = getKMCustomer();
        reinfo.km_customer_ex_addr = getKMCustomerAddress();
        reinfo.km_customer_ex_birthday = getKMCustomerAlternateBirthday();
        reinfo.km_customer_ex_important = getKMCustomerImportant();
        reinfo.km_customer_ex_relation = getKMCustomerRelationShip();
        reinfo.km_schedule = getKMSchedule();
        reinfo.km_tag = getCTTag();
        reinfo.km_customer_tag_relation = getCTRelationship();
        // Unlike the other getters, this one can delete Cycle rows while collecting, namely those
        // whose group or customer is missing.
        reinfo.km_contact_reminder = getKMContactReminder();
        reinfo.km_note = getKMNote();
        reinfo.km_charge = getKMNoteCharge();
        reinfo.km_location = getKMLocation();
        reinfo.km_attachment = getKMNoteAttachment();
        reinfo.km_note_ex_contact = getKMNoteContact();
        // A cancel that came in while the queries ran throws away what was collected and returns
        // an empty Reinfo.
        if (isCancelPush)
            reinfo = new PullDataModel.Reinfo();
        return reinfo;
    }

    @Override
    public List<KMNoteAttachment> getAttachmentPushChange() {
        KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
        QueryBuilder<KMNoteAttachment> queryBuilder = kmNoteAttachmentDao.queryBuilder();
        // Any status other than 1 qualifies. That is a wider set than getKMNoteAttachment's 0, 2
        // and 4, so a row in another status such as 3 appears here but not in the push batch.
        queryBuilder.where(KMNoteAttachmentDao.Properties.Status.notEq(1));
        return queryBuilder.list();
    }


    /**
     * Reconciles server customers with local rows keyed by UUID. Incoming status 0 deletes the
     * local row whatever its state. Status 1 inserts the row when it is missing, or replaces it
     * when the local status is anything but 0, 2 or 4, so unpushed local edits win over the server
     * copy. Any other incoming status is ignored. A cancel throws a plain Exception, which
     * pullUpdate turns into a rollback.
     */
    private void insertKMCustomer(List<KMCustomer> km_customer) throws Exception {
        // A null or empty list does nothing and leaves the list untouched.
        if (km_customer == null || km_customer.size() < 1)
            return;
        KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
        QueryBuilder<KMCustomer> queryBuilder = kmCustomerDao.queryBuilder();
        // Built once with a null placeholder and rebound for each item through setParameter, so
        // the query is not rebuilt for every row.
        Query<KMCustomer> query = queryBuilder.where(KMCustomerDao.Properties.UUID.eq(null)).build();
        for (KMCustomer item : km_customer) {
            // Checked before each row, so a long batch can be stopped between rows.
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            // Null means the UUID is new on this device; greenDAO's unique() throws if several
            // local rows share the UUID.
            KMCustomer temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmCustomerDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        // Spaces are removed before storing, e.g. "12 34 56" becomes "123456". The
                        // telephone must not be null here, or replace throws and the pull rolls
                        // back.
                        item.setTelephone(item.getTelephone().replace(" ", ""));
                        // A blank value or the all-zero date counts as no birthday, and the split
                        // fields are left as received. A value in yyyy-MM-dd form is parsed and
                        // split into year, month and day, so the split fields always agree with
                        // the string.
                        if (StringUtils.isNotBlank(item.getBirthday()) && !"0000-00-00".equals(item.getBirthday())) {
                            LocalDate localDate = LocalDate.parse(item.getBirthday());
                            item.setBirthdayYear(localDate.getYear());
                            item.setBirthdayMonth(localDate.getMonthOfYear());
                            item.setBirthdayDay(localDate.getDayOfMonth());
                        }
                        // The server's string times are also stored as LCreateTime and LUpdateTime
                        // through TimeUtils.getCurrentDate; getNewClientCount filters on
                        // LCreateTime.
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));
                        // The incoming object itself is inserted, so greenDAO writes the new row
                        // key into it.
                        kmCustomerDao.insert(item);
                        break;
                    }
                    // A local row in status 0, 2 or 4 still has changes to push, so the server
                    // copy is dropped for that row.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            // Copying the local key makes update target the existing row. Every
                            // column then takes the server's value, with the same phone and
                            // birthday normalising as on insert.
                            item.setId(temp.getId());

                            if (StringUtils.isNotBlank(item.getBirthday()) && !"0000-00-00".equals(item.getBirthday())) {
                                LocalDate localDate = LocalDate.parse(item.getBirthday());
                                item.setBirthdayYear(localDate.getYear());
                                item.setBirthdayMonth(localDate.getMonthOfYear());
                                item.setBirthdayDay(localDate.getDayOfMonth());
                            }
                            item.setTelephone(item.getTelephone().replace(" ", ""));
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmCustomerDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Emptying the caller's list happens only after the loop finishes. A cancel thrown
        // part-way leaves this list as it was.
        km_customer.clear();
    }

    /**
     * Same reconcile as insertKMCustomer for customer addresses: status 0 deletes, and status 1
     * inserts or replaces unless the local row is pending. Only the two derived time fields are
     * added.
     */
    private void insertKMCustomerAddress(List<KMCustomerAddress> km_customer_ex_addr) throws Exception {
        if (km_customer_ex_addr == null || km_customer_ex_addr.size() < 1)
            return;
        KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
        QueryBuilder<KMCustomerAddress> queryBuilder = kmCustomerAddressDao.queryBuilder();
        // Placeholder query reused for every item, as in insertKMCustomer.
        Query<KMCustomerAddress> query = queryBuilder.where(KMCustomerAddressDao.Properties.UUID.eq(null)).build();
        for (KMCustomerAddress item : km_customer_ex_addr) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMCustomerAddress temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmCustomerAddressDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmCustomerAddressDao.insert(item);
                        break;
                    }
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            // The server copy replaces the local row under its existing key,
                            // keeping the row's identity.
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmCustomerAddressDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared only after every address has been handled.
        km_customer_ex_addr.clear();
    }

    /**
     * Same reconcile for alternate birthdays. Unlike customers, the birthday value is stored as
     * received, with no split into year, month and day.
     */
    private void insertKMCustomerAlternateBirthday(List<KMCustomerAlternateBirthday> km_customer_ex_birthday) throws Exception {
        if (km_customer_ex_birthday == null || km_customer_ex_birthday.size() < 1)
            return;
        KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
        QueryBuilder<KMCustomerAlternateBirthday> queryBuilder = kmCustomerAlternateBirthdayDao.queryBuilder();
        Query<KMCustomerAlternateBirthday> query = queryBuilder.where(KMCustomerAlternateBirthdayDao.Properties.UUID.eq(null)).build();
        for (KMCustomerAlternateBirthday item : km_customer_ex_birthday) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            // unique() returns null when the UUID is new on this device.
            KMCustomerAlternateBirthday temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmCustomerAlternateBirthdayDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmCustomerAlternateBirthdayDao.insert(item);
                        break;
                    }
                    // Pending local rows (0, 2, 4) keep their unpushed edits.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmCustomerAlternateBirthdayDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared only after the whole list is handled.
        km_customer_ex_birthday.clear();
    }

    /**
     * Same reconcile for important customer items, with only the derived time fields added.
     */
    private void insertKMCustomerImportant(List<KMCustomerImportant> km_customer_ex_important) throws Exception {
        if (km_customer_ex_important == null || km_customer_ex_important.size() < 1)
            return;
        KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
        QueryBuilder<KMCustomerImportant> queryBuilder = kmCustomerImportantDao.queryBuilder();
        Query<KMCustomerImportant> query = queryBuilder.where(KMCustomerImportantDao.Properties.UUID.eq(null)).build();
        for (KMCustomerImportant item : km_customer_ex_important) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMCustomerImportant temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmCustomerImportantDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmCustomerImportantDao.insert(item);
                        break;
                    }
                    // Status 0, 2 or 4 on the local row means its unpushed edits stay and this
                    // server row is skipped.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmCustomerImportantDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared after the loop finishes.
        km_customer_ex_important.clear();
    }

    /**
     * Same reconcile for relations between customers, with only the derived time fields added.
     */
    private void insertKMCustomerRelationShip(List<KMCustomerRelationShip> km_customer_ex_relation) throws Exception {
        if (km_customer_ex_relation == null || km_customer_ex_relation.size() < 1)
            return;
        KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
        QueryBuilder<KMCustomerRelationShip> queryBuilder = kmCustomerRelationShipDao.queryBuilder();
        Query<KMCustomerRelationShip> query = queryBuilder.where(KMCustomerRelationShipDao.Properties.UUID.eq(null)).build();
        for (KMCustomerRelationShip item : km_customer_ex_relation) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMCustomerRelationShip temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmCustomerRelationShipDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmCustomerRelationShipDao.insert(item);
                        break;
                    }
                    // Local rows that still hold changes to push are left alone.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmCustomerRelationShipDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared after the loop finishes.
        km_customer_ex_relation.clear();
    }

    /**
     * Same reconcile for schedules, with only the derived time fields added.
     */
    private void insertKMSchedule(List<KMSchedule> km_schedule) throws Exception {
        if (km_schedule == null || km_schedule.size() < 1)
            return;
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        QueryBuilder<KMSchedule> queryBuilder = kmScheduleDao.queryBuilder();
        Query<KMSchedule> query = queryBuilder.where(KMScheduleDao.Properties.UUID.eq(null)).build();
        for (KMSchedule item : km_schedule) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMSchedule temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmScheduleDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmScheduleDao.insert(item);
                        break;
                    }
                    // Pending local schedules are not overwritten by the server copy.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmScheduleDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared after the loop finishes.
        km_schedule.clear();
    }

    /**
     * Same reconcile for tags. The item is stored exactly as received: tags carry no derived time
     * fields.
     */
    private void insertCTTag(List<CTTag> km_tag) throws Exception {
        if (km_tag == null || km_tag.size() < 1)
            return;
        CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();
        QueryBuilder<CTTag> queryBuilder = ctTagDao.queryBuilder();
        Query<CTTag> query = queryBuilder.where(CTTagDao.Properties.UUID.eq(null)).build();
        for (CTTag item : km_tag) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            CTTag temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        ctTagDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        // Inserted as received, with no derived fields.
                        ctTagDao.insert(item);
                        break;
                    }
                    // Pending local tags keep their edits; other local tags are replaced under
                    // their own key.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            ctTagDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared after the loop finishes.
        km_tag.clear();
    }

    /**
     * Same reconcile for links between customers and tags. Like tags, the rows are stored exactly
     * as received.
     */
    private void insertCTRelationship(List<CTRelationship> km_customer_tag_relation) throws Exception {
        if (km_customer_tag_relation == null || km_customer_tag_relation.size() < 1)
            return;
        CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
        QueryBuilder<CTRelationship> queryBuilder = ctRelationshipDao.queryBuilder();
        Query<CTRelationship> query = queryBuilder.where(CTRelationshipDao.Properties.UUID.eq(null)).build();
        for (CTRelationship item : km_customer_tag_relation) {

            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            CTRelationship temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        ctRelationshipDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        ctRelationshipDao.insert(item);
                        break;
                    }
                    // Pending local links (0, 2, 4) win over the server copy.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            ctRelationshipDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared after the loop finishes.
        km_customer_tag_relation.clear();
    }

    /**
     * Maps a contact-cycle code to a day count: "1D" gives 1, "3D" 3, "1W" 7, "2W" 14, "3W" 21 and
     * "1M" 30. Null, empty or any other code gives 0, and insertKMContactReminder skips a reminder
     * with a count of 0.
     */
    private int getGroupDay(String value) {
        int result = 0;
        // Checked first because a switch on a null String would throw.
        if (TextUtils.isEmpty(value))
            return result;
        switch (value) {
            case "1D":
                result = 1;
                break;
            case "3D":
                result = 3;
                break;
            case "1W":
                result = 7;
                break;
            case "2W":
                result = 14;
                break;
            case "3W":
                result = 21;
                break;
            case "1M":
                result = 30;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Inverse of the String overload for the same six counts, e.g. 21 gives "3W". Any other count
     * gives an empty string, and getKMContactReminder then leaves that cycle out of the push.
     */
    private String getGroupDay(int value) {
        String result = "";
        switch (value) {
            case 1:
                result = "1D";
                break;
            case 3:
                result = "3D";
                break;
            case 7:
                result = "1W";
                break;
            case 14:
                result = "2W";
                break;
            case 21:
                result = "3W";
                break;
            case 30:
                result = "1M";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Turns server contact reminders into local Cycle rows that share the reminder's UUID. A
     * reminder is skipped when its next-contact date or customer ID is blank, when the customer is
     * not found locally, or when no positive day count can be found.
     */
    private void insertKMContactReminder(List<KMContactReminder> km_contact_reminder) throws Exception {
        if (km_contact_reminder == null || km_contact_reminder.size() < 1)
            return;
        CycleDao cycleDao = KemaiApplication.getKemaiDB().getCycleDao();
        // The customer and cycle helpers are made once and reused for every reminder in the batch.
        ICustomerDB customerDB = new CustomerDB();

        QueryBuilder<Cycle> queryBuilder = cycleDao.queryBuilder();
        // Matches reminders to Cycle rows through the UUID they share, using one rebound query.
        Query<Cycle> query = queryBuilder.where(CycleDao.Properties.UUID.eq(null)).build();
        ICycleDB cycleDB = new CycleDB();
        for (KMContactReminder item : km_contact_reminder) {
            if (isCancelPull) throw new Exception();
            // Both values are needed to write a Cycle. A skipped reminder is neither deleted nor
            // written, whatever its status.
            if (StringUtils.isBlank(item.getNextContactTime()) || StringUtils.isBlank(item.getCustomerID()))
                continue;
            KMCustomer customer = customerDB.getCustomer(item.getCustomerID());
            if (customer == null)
                continue;

            CycleGroup cycleGroup;
            int groupDay;
            // A positive reminderDay is used as it is. Otherwise the day count comes from the
            // contactCycle code, e.g. reminderDay 0 with "2W" gives 14.
            if(item.getReminderDay() < 1) {
                groupDay = getGroupDay(item.getContactCycle());
                // An unknown or empty code gives 0, so the reminder is dropped.
                if(groupDay < 1)
                    continue;
                // The group may not exist yet; it is created only when a row is about to be
                // written.
                cycleGroup =cycleDB.getCycleGroup(groupDay);
            } else {
                groupDay = item.getReminderDay();
                cycleGroup =cycleDB.getCycleGroup(groupDay);
            }
            

            query.setParameter(0, item.getUUID());
            // An existing Cycle with this UUID decides between insert and update, as in the other
            // steps.
            Cycle temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        cycleDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        temp = new Cycle();
                        temp.setUUID(item.getUUID());
                        temp.setCustomerUUID(item.getCustomerID());

                        // Called only on the write paths, so a status-0 reminder never creates a
                        // group.
                        if(cycleGroup== null)
                            cycleGroup= cycleDB.createCycleGroupBean(groupDay);
                        temp.setCycleGroupUUID(cycleGroup.getUUID());

                        // The booleans are stored as 1 or 0, and getKMContactReminder turns them
                        // back by comparing with 1.
                        temp.setIsLook(item.getIsRead()==true?1:0);
                        temp.setIsAutoAdd(item.getIsAutoAdd()==true?1:0);
                        temp.setAddContactSource(item.getAddContactSource());

                        // NextContactTime must be a yyyy-MM-dd date, or parse throws and the pull
                        // rolls back. It is stored as a Date at the start of that day.
                        LocalDate localDate = LocalDate.parse(item.getNextContactTime());
                        temp.setCycletime(localDate.toDate());

                        // Creation and update times keep only the date: the parsed timestamp is
                        // cut to a LocalDate before storing.
                        temp.setCreatetime(LocalDate.fromDateFields(TimeUtils.getDeclarTimeStamp(item.getCreateTime())).toDate());
                        temp.setUpdatetime(LocalDate.fromDateFields(TimeUtils.getDeclarTimeStamp(item.getUpdateTime())).toDate());
                        // Status 1 marks the row as in step with the server, so
                        // getKMContactReminder does not push it back.
                        temp.setStatus(1);
                        cycleDao.insert(temp);
                        break;
                    }
                    // A local Cycle with unpushed changes (0, 2, 4) is left as it is.
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            // The loaded Cycle is changed in place rather than copying its key to
                            // a new object, so its UUID and key stay the same.
                            temp.setCustomerUUID(item.getCustomerID());

                            if(cycleGroup== null)
                                cycleGroup= cycleDB.createCycleGroupBean(groupDay);
                            temp.setCycleGroupUUID(cycleGroup.getUUID());

                            temp.setIsLook(item.getIsRead()==true?1:0);
                            temp.setIsAutoAdd(item.getIsAutoAdd()==true?1:0);
                            temp.setAddContactSource(item.getAddContactSource());

                            LocalDate localDate = LocalDate.parse(item.getNextContactTime());
                            temp.setCycletime(localDate.toDate());

                            temp.setCreatetime(LocalDate.fromDateFields(TimeUtils.getDeclarTimeStamp(item.getCreateTime())).toDate());
                            temp.setUpdatetime(LocalDate.fromDateFields(TimeUtils.getDeclarTimeStamp(item.getUpdateTime())).toDate());

                            temp.setStatus(1);
                            // Status 1 is set again, so the refreshed cycle is not queued for
                            // push.
                            cycleDao.update(temp);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Cleared after the loop finishes.
        km_contact_reminder.clear();
    }

    private void insertKMNote(List<KMNote> km_note) throws Exception {
        if (km_note == null || km_note.size() < 1)
            return;
        KMNoteDao kmNoteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
        QueryBuilder<KMNote> queryBuilder = kmNoteDao.queryBuilder();
        Query<KMNote> query = queryBuilder.where(KMNoteDao.Properties.UUID.eq(null)).build();
        for (KMNote item : km_note) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMNote temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmNoteDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmNoteDao.insert(item);
                        break;
                    }
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmNoteDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        km_note.clear();
    }

    private void insertKMNoteCharge(List<KMNoteCharge> km_charge) throws Exception {
        if (km_charge == null || km_charge.size() < 1)
            return;
        KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
        QueryBuilder<KMNoteCharge> queryBuilder = kmNoteChargeDao.queryBuilder();
        Query<KMNoteCharge> query = queryBuilder.where(KMNoteChargeDao.Properties.UUID.eq(null)).build();
        for (KMNoteCharge item : km_charge) {
            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMNoteCharge temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmNoteChargeDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmNoteChargeDao.insert(item);
                        break;
                    }
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmNoteChargeDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        km_charge.clear();
    }

    private void insertKMLocation(List<KMLocation> km_location) throws Exception {
        if (km_location == null || km_location.size() < 1)
            return;
        KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
        QueryBuilder<KMLocation> queryBuilder = kmLocationDao.queryBuilder();
        Query<KMLocation> query = queryBuilder.where(KMLocationDao.Properties.UUID.eq(null)).build();
        for (KMLocation item : km_location) {

            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMLocation temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmLocationDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmLocationDao.insert(item);
                        break;
                    }
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmLocationDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        km_location.clear();
    }

    private void insertKMNoteAttachment(List<KMNoteAttachment> km_attachment) throws Exception {
        if (km_attachment == null || km_attachment.size() < 1)
            return;
        KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
        QueryBuilder<KMNoteAttachment> queryBuilder = kmNoteAttachmentDao.queryBuilder();
        Query<KMNoteAttachment> query = queryBuilder.where(KMNoteAttachmentDao.Properties.UUID.eq(null)).build();
        for (KMNoteAttachment item : km_attachment) {

            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMNoteAttachment temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmNoteAttachmentDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmNoteAttachmentDao.insert(item);
                        break;
                    }
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmNoteAttachmentDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        km_attachment.clear();
    }

    private void insertKMNoteContact(List<KMNoteContact> km_note_ex_contact) throws Exception {
        if (km_note_ex_contact == null || km_note_ex_contact.size() < 1)
            return;
        KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();
        QueryBuilder<KMNoteContact> queryBuilder = kmNoteContactDao.queryBuilder();
        Query<KMNoteContact> query = queryBuilder.where(KMNoteContactDao.Properties.UUID.eq(null)).build();
        for (KMNoteContact item : km_note_ex_contact) {

            if (isCancelPull) throw new Exception();
            query.setParameter(0, item.getUUID());
            KMNoteContact temp = query.unique();
            switch (item.getStatus()) {
                case 0:
                    if (temp != null)
                        kmNoteContactDao.delete(temp);
                    break;
                case 1:
                    if (temp == null) {
                        item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                        item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                        kmNoteContactDao.insert(item);
                        break;
                    }
                    switch (temp.getStatus()) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        default:
                            item.setId(temp.getId());
                            item.setLCreateTime(TimeUtils.getCurrentDate(item.getCreateTime()));
                            item.setLUpdateTime(TimeUtils.getCurrentDate(item.getUpdateTime()));

                            kmNoteContactDao.update(item);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        km_note_ex_contact.clear();
    }


    // ----------------------------------------------------------------- push

    public List<KMCustomer> getKMCustomer() {
        // Public getter used by getPushChange. Statuses 0, 2 and 4 are the local states that pull
        // leaves untouched and changeState settles.
        KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
        QueryBuilder<KMCustomer> queryBuilder = kmCustomerDao.queryBuilder();
        // whereOr joins the three status tests with OR, so a row matching any of them is returned.
        queryBuilder.whereOr(KMCustomerDao.Properties.Status.eq(0),
                KMCustomerDao.Properties.Status.eq(4)
                , KMCustomerDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMCustomerAddress> getKMCustomerAddress() {
        // Collects pending address rows (status 0, 2 or 4) for the push batch.
        KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
        QueryBuilder<KMCustomerAddress> queryBuilder = kmCustomerAddressDao.queryBuilder();
        queryBuilder.whereOr(KMCustomerAddressDao.Properties.Status.eq(0),
                KMCustomerAddressDao.Properties.Status.eq(4)
                , KMCustomerAddressDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMCustomerAlternateBirthday> getKMCustomerAlternateBirthday() {
        // Collects pending alternate-birthday rows for the push batch.
        KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
        QueryBuilder<KMCustomerAlternateBirthday> queryBuilder = kmCustomerAlternateBirthdayDao.queryBuilder();
        queryBuilder.whereOr(KMCustomerAlternateBirthdayDao.Properties.Status.eq(0),
                KMCustomerAlternateBirthdayDao.Properties.Status.eq(4)
                , KMCustomerAlternateBirthdayDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMCustomerImportant> getKMCustomerImportant() {
        // Collects pending important-item rows for the push batch.
        KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
        QueryBuilder<KMCustomerImportant> queryBuilder = kmCustomerImportantDao.queryBuilder();
        queryBuilder.whereOr(KMCustomerImportantDao.Properties.Status.eq(0),
                KMCustomerImportantDao.Properties.Status.eq(4)
                , KMCustomerImportantDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMCustomerRelationShip> getKMCustomerRelationShip() {
        // Collects pending relation rows for the push batch.
        KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
        QueryBuilder<KMCustomerRelationShip> queryBuilder = kmCustomerRelationShipDao.queryBuilder();
        queryBuilder.whereOr(KMCustomerRelationShipDao.Properties.Status.eq(0),
                KMCustomerRelationShipDao.Properties.Status.eq(4)
                , KMCustomerRelationShipDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMSchedule> getKMSchedule() {
        // Collects pending schedules for the push batch.
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        QueryBuilder<KMSchedule> queryBuilder = kmScheduleDao.queryBuilder();
        queryBuilder.whereOr(KMScheduleDao.Properties.Status.eq(0),
                KMScheduleDao.Properties.Status.eq(4)
                , KMScheduleDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<CTTag> getCTTag() {
        // Collects pending tags, the status-4 ones included, which changeCTTag deletes once the
        // server accepts them.
        CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();
        QueryBuilder<CTTag> queryBuilder = ctTagDao.queryBuilder();
        queryBuilder.whereOr(CTTagDao.Properties.Status.eq(0),
                CTTagDao.Properties.Status.eq(4)
                , CTTagDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<CTRelationship> getCTRelationship() {
        // Collects pending customer-tag links for the push batch.
        CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
        QueryBuilder<CTRelationship> queryBuilder = ctRelationshipDao.queryBuilder();
        queryBuilder.whereOr(CTRelationshipDao.Properties.Status.eq(0),
                CTRelationshipDao.Properties.Status.eq(4)
                , CTRelationshipDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMContactReminder> getKMContactReminder() {
        // Builds reminders in the server's form from pending Cycle rows, the reverse of
        // insertKMContactReminder.
        List<KMContactReminder> result = new ArrayList<>();
        ICycleDB cycleDB = new CycleDB();
        ICustomerDB customerDB = new CustomerDB();

        CycleDao cycleDao = KemaiApplication.getKemaiDB().getCycleDao();
        QueryBuilder<Cycle> queryBuilder = cycleDao.queryBuilder();
        // The same three pending statuses as the other getters, applied to cycles.
        queryBuilder.whereOr(CycleDao.Properties.Status.eq(0),
                CycleDao.Properties.Status.eq(4)
                , CycleDao.Properties.Status.eq(2));
        List<Cycle> list = queryBuilder.list();
        for (Cycle item : list) {
            CycleGroup cycleGroup = cycleDB.getCycleGroup(item.getCycleGroupUUID());
            KMCustomer customer = customerDB.getCustomer(item.getCustomerUUID());
            // A cycle whose group or customer cannot be found is deleted through CycleDB right
            // away and is not sent.
            if(cycleGroup == null || customer == null) {
                cycleDB.deleteCycle(item.getUUID());
                continue;
            }
            String contactCycle = getGroupDay(cycleGroup.getCycle_day());
            // A group whose day count is not one of the six known values has no code, so the cycle
            // is skipped but kept.
            if(TextUtils.isEmpty(contactCycle))
                continue;

            KMContactReminder contactReminder = new KMContactReminder();
            contactReminder.setUUID(item.getUUID());
            // Turns the stored int back into a boolean: 1 gives true and anything else gives
            // false.
            contactReminder.setIsRead(true == (item.getIsLook()==1));
            contactReminder.setIsAutoAdd( item.getIsAutoAdd() == 1);
            contactReminder.setAddContactSource(item.getAddContactSource());
            contactReminder.setCustomerID(item.getCustomerUUID());

            // Both forms are sent: the raw day count and its code, e.g. 7 and "1W".
            contactReminder.setReminderDay(cycleGroup.getCycle_day());
            contactReminder.setContactCycle(contactCycle);

            LocalDate localDate = LocalDate.fromDateFields(item.getCycletime());
            // LocalDate.toString gives yyyy-MM-dd, the form insertKMContactReminder parses back.
            contactReminder.setNextContactTime(localDate.toString());

            //更新时间/创建时间
            LocalDateTime localDateTime = LocalDateTime.fromDateFields(item.getCreatetime());
            // Times go out in TimeUtils.FORMAT_LONG. Since they were stored with the date only,
            // the time part is midnight.
            contactReminder.setCreateTime(localDateTime.toString(TimeUtils.FORMAT_LONG));

            localDateTime = LocalDateTime.fromDateFields(item.getUpdatetime());
            contactReminder.setUpdateTime(localDateTime.toString(TimeUtils.FORMAT_LONG));
            // The local status goes with the reminder so changeKMContactReminder can tell
            // deletions (4) from the rest.
            contactReminder.setStatus(item.getStatus());
            result.add(contactReminder);
        }
        return result;
    }

    public List<KMNote> getKMNote() {
        // Collects pending notes for the push batch.
        KMNoteDao kmNoteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
        QueryBuilder<KMNote> queryBuilder = kmNoteDao.queryBuilder();
        queryBuilder.whereOr(KMNoteDao.Properties.Status.eq(0),
                KMNoteDao.Properties.Status.eq(4)
                , KMNoteDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMNoteCharge> getKMNoteCharge() {
        // Collects pending charges for the push batch.
        KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
        QueryBuilder<KMNoteCharge> queryBuilder = kmNoteChargeDao.queryBuilder();
        queryBuilder.whereOr(KMNoteChargeDao.Properties.Status.eq(0),
                KMNoteChargeDao.Properties.Status.eq(4)
                , KMNoteChargeDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMLocation> getKMLocation() {
        // Collects pending locations for the push batch.
        KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
        QueryBuilder<KMLocation> queryBuilder = kmLocationDao.queryBuilder();
        queryBuilder.whereOr(KMLocationDao.Properties.Status.eq(0),
                KMLocationDao.Properties.Status.eq(4)
                , KMLocationDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMNoteAttachment> getKMNoteAttachment() {
        // Collects pending attachments for the push batch; getAttachmentPushChange uses a wider
        // status filter.
        KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
        QueryBuilder<KMNoteAttachment> queryBuilder = kmNoteAttachmentDao.queryBuilder();
        queryBuilder.whereOr(KMNoteAttachmentDao.Properties.Status.eq(0),
                KMNoteAttachmentDao.Properties.Status.eq(4)
                , KMNoteAttachmentDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    public List<KMNoteContact> getKMNoteContact() {
        // Collects pending note contacts, the last list getPushChange gathers.
        KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();
        QueryBuilder<KMNoteContact> queryBuilder = kmNoteContactDao.queryBuilder();
        queryBuilder.whereOr(KMNoteContactDao.Properties.Status.eq(0),
                KMNoteContactDao.Properties.Status.eq(4)
                , KMNoteContactDao.Properties.Status.eq(2));
        return queryBuilder.list();
    }

    /**
     * Settles pushed note contacts: status 4 rows are deleted and all others set to 1, so
     * getKMNoteContact no longer returns them. greenDAO matches delete and update by the entity's
     * key, so each item must carry its local row key.
     */
    private void changeKMNoteContact(List<KMNoteContact> km_note_ex_contact) {
        if (km_note_ex_contact == null || km_note_ex_contact.size() < 1)
            return;
        KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();
        for (KMNoteContact item : km_note_ex_contact) {
            if (item.getStatus() == 4)
                kmNoteContactDao.delete(item);
            else {
                // Status 1 takes the row out of the push set, and a later pull may then overwrite
                // it.
                item.setStatus(1);
                kmNoteContactDao.update(item);
            }
        }
        // The caller's list is emptied once every item is settled.
        km_note_ex_contact.clear();
    }

    /**
     * Settles pushed attachments in the same way: 4 deletes, anything else becomes 1.
     */
    private void changeKMNoteAttachment(List<KMNoteAttachment> km_attachment) {
        if (km_attachment == null || km_attachment.size() < 1)
            return;
        KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
        for (KMNoteAttachment item : km_attachment) {
            if (item.getStatus() == 4)
                kmNoteAttachmentDao.delete(item);
            else {
                item.setStatus(1);
                kmNoteAttachmentDao.update(item);
            }
        }
        km_attachment.clear();
    }

    /**
     * Settles pushed locations: 4 deletes, anything else becomes 1.
     */
    private void changeKMLocation(List<KMLocation> km_location) {
        if (km_location == null || km_location.size() < 1)
            return;
        KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
        for (KMLocation item : km_location) {
            if (item.getStatus() == 4)
                kmLocationDao.delete(item);
            else {
                item.setStatus(1);
                kmLocationDao.update(item);
            }
        }
        km_location.clear();
    }

    /**
     * Settles pushed charges: 4 deletes, anything else becomes 1.
     */
    private void changeKMNoteCharge(List<KMNoteCharge> km_charge) {
        if (km_charge == null || km_charge.size() < 1)
            return;
        KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
        for (KMNoteCharge item : km_charge) {
            if (item.getStatus() == 4)
                kmNoteChargeDao.delete(item);
            else {
                item.setStatus(1);
                kmNoteChargeDao.update(item);
            }
        }
        km_charge.clear();
    }

    /**
     * Settles pushed notes: 4 deletes, anything else becomes 1.
     */
    private void changeKMNote(List<KMNote> km_note) {
        if (km_note == null || km_note.size() < 1)
            return;
        KMNoteDao kmNoteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
        for (KMNote item : km_note) {
            if (item.getStatus() == 4)
                kmNoteDao.delete(item);
            else {
                item.setStatus(1);
                kmNoteDao.update(item);
            }
        }
        km_note.clear();
    }

    /**
     * Pushed reminders carry no local key, so each is matched to its Cycle by UUID, and a UUID
     * with no Cycle is skipped. Status 4 deletes the cycle; any other status sets it to 1.
     */
    private void changeKMContactReminder(List<KMContactReminder> km_contact_reminder) {
        if (km_contact_reminder == null || km_contact_reminder.size() < 1)
            return;
        CycleDao cycleDao = KemaiApplication.getKemaiDB().getCycleDao();
        QueryBuilder<Cycle> queryBuilder = cycleDao.queryBuilder();
        Query<Cycle> query = queryBuilder.where(CycleDao.Properties.UUID.eq(null)).build();
        for (KMContactReminder item : km_contact_reminder) {
            query.setParameter(0, item.getUUID());
            Cycle cycle = query.unique();
            // The cycle may already be gone, for example deleted by getKMContactReminder.
            if (cycle == null)
                continue;
            if (item.getStatus() == 4)
                cycleDao.delete(cycle);
            else {
                cycle.setStatus(1);
                cycleDao.update(cycle);
            }
        }

        // Every CycleGroup not yet in status 1 is settled the same way, whether or not any listed
        // reminder used it.
        CycleGroupDao cycleGroupDao = KemaiApplication.getKemaiDB().getCycleGroupDao();
        QueryBuilder<CycleGroup> cycleGroupQueryBuilder = cycleGroupDao.queryBuilder();
        cycleGroupQueryBuilder.where(CycleGroupDao.Properties.Status.notEq(1));
        List<CycleGroup> cycleGroups = cycleGroupQueryBuilder.list();
        for(CycleGroup item: cycleGroups) {
            if(item.getStatus() == 4)
                cycleGroupDao.delete(item);
            else {
                item.setStatus(1);
                cycleGroupDao.update(item);
            }
        }

        // Cleared after both the cycles and the groups are settled.
        km_contact_reminder.clear();
    }

    /**
     * Settles pushed customer-tag links: 4 deletes, anything else becomes 1.
     */
    private void changeCTRelationship(List<CTRelationship> km_customer_tag_relation) {
        if (km_customer_tag_relation == null || km_customer_tag_relation.size() < 1)
            return;
        CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
        for (CTRelationship item : km_customer_tag_relation) {
            if (item.getStatus() == 4)
                ctRelationshipDao.delete(item);
            else {
                item.setStatus(1);
                ctRelationshipDao.update(item);
            }
        }
        km_customer_tag_relation.clear();
    }

    /**
     * Settles pushed tags: 4 deletes, anything else becomes 1.
     */
    private void changeCTTag(List<CTTag> km_tag) {
        if (km_tag == null || km_tag.size() < 1)
            return;
        CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();
        for (CTTag item : km_tag) {
            if (item.getStatus() == 4)
                ctTagDao.delete(item);
            else {
                item.setStatus(1);
                ctTagDao.update(item);
            }
        }
        km_tag.clear();
    }

    /**
     * Settles pushed schedules: 4 deletes, anything else becomes 1.
     */
    private void changeKMSchedule(List<KMSchedule> km_schedule) {
        if (km_schedule == null || km_schedule.size() < 1)
            return;
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        for (KMSchedule item : km_schedule) {
            if (item.getStatus() == 4)
                kmScheduleDao.delete(item);
            else {
                item.setStatus(1);
                kmScheduleDao.update(item);
            }
        }
        km_schedule.clear();
    }

    /**
     * Settles pushed relations: 4 deletes, anything else becomes 1.
     */
    private void changeKMCustomerRelationShip(List<KMCustomerRelationShip> km_customer_ex_relation) {
        if (km_customer_ex_relation == null || km_customer_ex_relation.size() < 1)
            return;
        KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
        for (KMCustomerRelationShip item : km_customer_ex_relation) {
            if (item.getStatus() == 4)
                kmCustomerRelationShipDao.delete(item);
            else {
                item.setStatus(1);
                kmCustomerRelationShipDao.update(item);
            }
        }
        km_customer_ex_relation.clear();
    }

    /**
     * Settles pushed important items: 4 deletes, anything else becomes 1.
     */
    private void changeKMCustomerImportant(List<KMCustomerImportant> km_customer_ex_important) {
        if (km_customer_ex_important == null || km_customer_ex_important.size() < 1)
            return;
        KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
        for (KMCustomerImportant item : km_customer_ex_important) {
            if (item.getStatus() == 4)
                kmCustomerImportantDao.delete(item);
            else {
                item.setStatus(1);
                kmCustomerImportantDao.update(item);
            }
        }
        km_customer_ex_important.clear();
    }

    /**
     * Settles pushed alternate birthdays: 4 deletes, anything else becomes 1.
     */
    private void changeKMCustomerAlternateBirthday(List<KMCustomerAlternateBirthday> km_customer_ex_birthday) {
        if (km_customer_ex_birthday == null || km_customer_ex_birthday.size() < 1)
            return;
        KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
        for (KMCustomerAlternateBirthday item : km_customer_ex_birthday) {
            if (item.getStatus() == 4)
                kmCustomerAlternateBirthdayDao.delete(item);
            else {
                item.setStatus(1);
                kmCustomerAlternateBirthdayDao.update(item);
            }
        }
        km_customer_ex_birthday.clear();
    }

    /**
     * Settles pushed addresses: 4 deletes, anything else becomes 1.
     */
    private void changeKMCustomerAddress(List<KMCustomerAddress> km_customer_ex_addr) {
        if (km_customer_ex_addr == null || km_customer_ex_addr.size() < 1)
            return;
        KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
        for (KMCustomerAddress item : km_customer_ex_addr) {
            if (item.getStatus() == 4)
                kmCustomerAddressDao.delete(item);
            else {
                item.setStatus(1);
                kmCustomerAddressDao.update(item);
            }
        }
        km_customer_ex_addr.clear();
    }

    /**
     * Settles pushed customers, the first step of changeState. Status 4 rows are deleted; status 0
     * and 2 rows become 1, so getNewClientCount and the next pull treat them as in step with the
     * server.
     */
    private void changeKMCustomer(List<KMCustomer> km_customer) {
        if (km_customer == null || km_customer.size() < 1)
            return;
        KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
        for (KMCustomer item : km_customer) {
            if (item.getStatus() == 4)
                kmCustomerDao.delete(item);
            else {
                item.setStatus(1);
                kmCustomerDao.update(item);
            }
        }
        // Emptied last, after every customer is deleted or marked.
        km_customer.clear();
    }

}
