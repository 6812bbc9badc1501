/*
 * Keeps the local greenDAO tables in step with a sync server. Every synced row carries a local
 * primary key, a server id Sid (0 until one is assigned) and a Status column. pullUpdate merges a
 * server batch table by table: rows marked 0 are deleted, and rows marked 1 are upserted unless
 * the local copy has a pending change of its own; parent Sids are then turned into local ids
 * through the cached queries in the fields. For the push side, needSidCount and setDataSid give
 * new rows a Sid from a range the caller supplies, and getPushChange gathers pending rows under a
 * row budget. changePushChangeSid then rewrites parent Sids on the rows sent, and changeState
 * marks them synced or deletes them once the server has taken them. The methods that write several
 * tables run inside one runInTx transaction, and the attachment methods keep a queue of files to
 * upload.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PushPostModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CGRelation;
import kmt.sqlite.kemai.CGRelationDao;
import kmt.sqlite.kemai.CTRelation;
import kmt.sqlite.kemai.CTRelationDao;
import kmt.sqlite.kemai.CommonBulkSMS;
import kmt.sqlite.kemai.CommonBulkSMSDao;
import kmt.sqlite.kemai.KMBulkSMS;
import kmt.sqlite.kemai.KMBulkSMSDao;
import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderDao;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMContactReminderGroupDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMCustomerActionDao;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerEmailDao;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerImportantDao;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerPhoneDao;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationDao;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.KMCustomerRelationTypeDao;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerSocialDao;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMCustomerWeburlDao;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMGroupDao;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMLocationDao;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMNoteAttachmentDao;
import kmt.sqlite.kemai.KMNoteAttachmentTemp;
import kmt.sqlite.kemai.KMNoteAttachmentTempDao;
import kmt.sqlite.kemai.KMNoteCharge;
import kmt.sqlite.kemai.KMNoteChargeDao;
import kmt.sqlite.kemai.KMNoteContact;
import kmt.sqlite.kemai.KMNoteContactDao;
import kmt.sqlite.kemai.KMNoteDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;
import kmt.sqlite.kemai.KMTag;
import kmt.sqlite.kemai.KMTagDao;

/**
 * Status values as the code below handles them: 2 marks a row that matches the server and is never
 * pushed, 1 marks a local insert or edit waiting to be pushed, and 0 marks a local delete waiting
 * to be pushed. Pulled rows use 0 for delete and 1 for upsert. Apart from the cached queries the
 * class holds no state; all data lives in the session that KMHelper.kmDBSession() returns.
 */
class SyncDB implements ISyncDB {

    /**
     * Cached customer query, rebound once per row with setParameter(0, sid) by insertKMCustomer
     * and by every customer child that maps a CSid to a local Cid. Like the other query fields, it
     * is null until pullUpdate has built it, so the insert methods must only run from inside
     * pullUpdate. greenDAO also ties a built query to the thread that built it.
     */
    Query<KMCustomer> kmCustomerQuery;
    /**
     * Read only by insertKMCustomerRelation, to map RelateGSid to the local relation type id
     * RelateGid.
     */
    Query<KMCustomerRelationType> kmCustomerRelationTypeQuery;
    /**
     * Shared by insertKMNote for its own lookup and by charges, attachments, note contacts,
     * schedules and note-bound locations for their NoteSid or RelateSid.
     */
    Query<KMNote> kmNoteQuery;
    /**
     * Serves insertkmGroup for its own Sid lookup and insertCGRelation for GroupSid, so groups
     * merged earlier in the same pass are found.
     */
    Query<KMGroup> kmGroupQuery;
    /**
     * Serves insertKMTag for its own lookup and insertKMCTRelation for TagSid.
     */
    Query<KMTag> kmTagQuery;
    /**
     * Serves insertKMContactReminderGroup for its own lookup and insertKMContactReminder for
     * GroupSid.
     */
    Query<KMContactReminderGroup> kmContactReminderGroupQuery;
    /**
     * Used only for locations with RelativeType 2. insertKMSchedule builds a separate query of its
     * own on the same column.
     */
    Query<KMSchedule> kmScheduleQuery;

    /**
     * Builds a query on dao whose only condition is QueryColumn = ?, with null as the placeholder
     * value. Callers bind the real Sid through setParameter(0, sid) before each unique() call, so
     * one compiled statement serves every row instead of a new query being built per row. Raw
     * types let one helper serve every DAO, and the caller assigns the result to a typed field.
     */
    private Query createQuery(AbstractDao dao, Property QueryColumn){
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query =  queryBuilder.where(QueryColumn.eq(null)).build();
        return query;
    }

    /**
     * Adds a file to the upload queue as a KMNoteAttachmentTemp row keyed by the attachment id
     * aid. When aid is above 0 and a row with that Aid already exists, nothing changes, so the URL
     * and type queued first for that id are kept. When aid is 0 or less, no lookup runs and a new
     * row is always written. greenDAO's unique() throws if more than one row has the same Aid.
     */
    @Override
    public void addAttachmentTemp(long aid, String attachmentURL, int attachmentType) {

        KMNoteAttachmentTemp kmNoteAttachmentTemp = null;

        // An aid of 0 or less skips the lookup, which leaves kmNoteAttachmentTemp null and forces
        // the insert below.
        if (aid > 0) {
            QueryBuilder<KMNoteAttachmentTemp> qb = KMHelper.kmDBSession().getKMNoteAttachmentTempDao().queryBuilder();
            qb.where(KMNoteAttachmentTempDao.Properties.Aid.eq(aid));
            kmNoteAttachmentTemp = qb.unique();
        }

        //如果上传文件的附件表 id是新建的,你就必须插入,这样上传文件的任务里面才有上传的文件
        if (kmNoteAttachmentTemp == null) {
            kmNoteAttachmentTemp = new KMNoteAttachmentTemp();
            kmNoteAttachmentTemp.setAid(aid);
            kmNoteAttachmentTemp.setAttachURL(attachmentURL);
            kmNoteAttachmentTemp.setAttachType(attachmentType);
            // insertOrReplace overwrites a row that has the same primary key instead of raising a
            // constraint error.
            KMHelper.kmDBSession().getKMNoteAttachmentTempDao().insertOrReplace(kmNoteAttachmentTemp);
        }
    }

    /**
     * Runs a fixed list of delete and update statements against the customer and note child
     * tables, with 0 bound to every placeholder. The statement text for most tables comes from
     * KemaiDB, built from the table name and the generated column names of that table. Group,
     * birthday and schedule rows are also passed to their own DB helpers with 0 as the argument.
     * The upload-queue rows tied to attachments are removed before the attachments themselves.
     */
    @Override
    public void deleteSyncErrorData() {
        // runInTx commits only if run() returns normally; an exception from any statement below
        // rolls back every earlier statement of this method as well.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                // These helpers run inside the same transaction, so their deletes roll back
                // together with the raw SQL that follows.
                KMHelper.impl(IGroupDB.class).deleteCustomerGroup(0);
                KMHelper.impl(IBirthdayDB.class).deleleLocalBirthday(0);

                // Every table below follows the same shape: a delete built from the table's Sid
                // and parent-id column names, and an update built from its Status and parent-id
                // column names, both bound to {0, 0}.
                String sqlBirthday = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_BIRTHDAY", KMCustomerBirthdayDao.Properties.Status, KMCustomerBirthdayDao.Properties.Cid);
                String deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_BIRTHDAY", KMCustomerBirthdayDao.Properties.Sid, KMCustomerBirthdayDao.Properties.Cid);
                // The delete runs before the update on each table, so the update only reaches rows
                // the delete left in place.
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sqlBirthday, new Object[]{0, 0});

                // Phones use the same Sid/Cid delete and Status/Cid update pair, both bound to {0,
                // 0}.
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_PHONE", KMCustomerPhoneDao.Properties.Sid, KMCustomerPhoneDao.Properties.Cid);
                String sqlPhoe = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_PHONE", KMCustomerPhoneDao.Properties.Status, KMCustomerPhoneDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sqlPhoe, new Object[]{0, 0});


                // The statements are built before the execSQL calls run, but the run order is
                // still delete first, then update.
                String sqlEmail = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_EMAIL", KMCustomerEmailDao.Properties.Status, KMCustomerEmailDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_EMAIL", KMCustomerEmailDao.Properties.Sid, KMCustomerEmailDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sqlEmail, new Object[]{0, 0});


                // Web URLs, social entries and addresses each repeat the pair with their own DAO's
                // column names, so a renamed column is picked up through Properties.
                String sqlWeburl = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_WEBURL", KMCustomerWeburlDao.Properties.Status, KMCustomerWeburlDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_WEBURL", KMCustomerWeburlDao.Properties.Sid, KMCustomerWeburlDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sqlWeburl, new Object[]{0, 0});


                String sqlSocial = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_SOCIAL", KMCustomerSocialDao.Properties.Status, KMCustomerSocialDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_SOCIAL", KMCustomerSocialDao.Properties.Sid, KMCustomerSocialDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sqlSocial, new Object[]{0, 0});


                String sqlAddress = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_ADDRESS", KMCustomerAddressDao.Properties.Status, KMCustomerAddressDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_ADDRESS", KMCustomerAddressDao.Properties.Sid, KMCustomerAddressDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sqlAddress, new Object[]{0, 0});


                // Important entries use the same Cid-keyed pair.
                String sImportant = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_IMPORTANT", KMCustomerImportantDao.Properties.Status, KMCustomerImportantDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_IMPORTANT", KMCustomerImportantDao.Properties.Sid, KMCustomerImportantDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sImportant, new Object[]{0, 0});


                // Relations are handled twice. This first pair matches on Cid, the customer that
                // owns the relation.
                String sRelation = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Sid, KMCustomerRelationDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sRelation, new Object[]{0, 0});


                // The second pair on KMCUSTOMER_RELATION matches on RelateCid, because a relation
                // row points at two customers and either column can hold the value bound here.
                sRelation = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.RelateCid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Sid, KMCustomerRelationDao.Properties.RelateCid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sRelation, new Object[]{0, 0});


                // Customer actions use the same Cid-keyed pair.
                String sAction = KemaiDB.updateCustomerChildQuery("KMCUSTOMER_ACTION", KMCustomerActionDao.Properties.Status, KMCustomerActionDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCUSTOMER_ACTION", KMCustomerActionDao.Properties.Sid, KMCustomerActionDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sAction, new Object[]{0, 0});


                // The tag and group link tables are matched on their customer column Cid only;
                // their tag or group side is not part of these statements.
                String sRelation1 = KemaiDB.updateCustomerChildQuery("CTRELATION", CTRelationDao.Properties.Status, CTRelationDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("CTRELATION", CTRelationDao.Properties.Sid, CTRelationDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sRelation1, new Object[]{0, 0});


                String sRelation2 = KemaiDB.updateCustomerChildQuery("CGRELATION", CGRelationDao.Properties.Status, CGRelationDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("CGRELATION", CGRelationDao.Properties.Sid, CGRelationDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sRelation2, new Object[]{0, 0});


                // Contact reminders are matched on Cid as well; their reminder group is not part
                // of these statements.
                String sReminder = KemaiDB.updateCustomerChildQuery("KMCONTACT_REMINDER", KMContactReminderDao.Properties.Status, KMContactReminderDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMCONTACT_REMINDER", KMContactReminderDao.Properties.Sid, KMContactReminderDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sReminder, new Object[]{0, 0});

                // Local schedule rows go through IScheduleDB first, and then the schedule table
                // gets the Cid-keyed pair.
                KMHelper.impl(IScheduleDB.class).deleleLocalSchedule(0);
                String sSchedule = KemaiDB.updateCustomerChildQuery("KMSCHEDULE", KMScheduleDao.Properties.Status, KMScheduleDao.Properties.Cid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMSCHEDULE", KMScheduleDao.Properties.Sid, KMScheduleDao.Properties.Cid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sSchedule, new Object[]{0, 0});


                // From here on, the parent column is the note id Nid rather than the customer id.
                String sCharge = KemaiDB.updateCustomerChildQuery("KMNOTE_CHARGE", KMNoteChargeDao.Properties.Status, KMNoteChargeDao.Properties.Nid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMNOTE_CHARGE", KMNoteChargeDao.Properties.Sid, KMNoteChargeDao.Properties.Nid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sCharge, new Object[]{0, 0});



                //先清除附件临时记录表
                String temAid = KMNoteAttachmentTempDao.Properties.Aid.columnName;
                String noteAid = KMNoteAttachmentDao.Properties.Id.columnName;
                String nid = KMNoteAttachmentDao.Properties.Nid.columnName;

                // This statement must run before KMNOTE_ATTACHMENT is changed. Its subquery reads
                // the attachment ids whose Nid = ? from that table, and once those attachment rows
                // are deleted the matching queue rows can no longer be found. The column names
                // come from the DAO Properties, so the SQL follows the generated schema.
                String delTempSql = "DELETE FROM KMNOTE_ATTACHMENT_TEMP WHERE " + temAid +
                        " IN (SELECT " + noteAid + " FROM KMNOTE_ATTACHMENT WHERE " + nid + " = ? )";

                // Only one placeholder here, the Nid inside the subquery, which is bound to 0.
                KMHelper.kmDBSession().getDatabase().execSQL(delTempSql, new Object[]{0});
                //然后清除附件本身
                String sAttachment = KemaiDB.updateCustomerChildQuery("KMNOTE_ATTACHMENT", KMNoteAttachmentDao.Properties.Status, KMNoteAttachmentDao.Properties.Nid);
                // With the queue rows gone, the attachment rows get the usual Nid-keyed delete and
                // update pair.
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMNOTE_ATTACHMENT", KMNoteAttachmentDao.Properties.Sid, KMNoteAttachmentDao.Properties.Nid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sAttachment, new Object[]{0, 0});

                // Note contacts use the same Nid-keyed pair.
                String sNoteContact = KemaiDB.updateCustomerChildQuery("KMNOTE_CONTACT", KMNoteContactDao.Properties.Status, KMNoteContactDao.Properties.Nid);
                deleteSQl = KemaiDB.deleteCustomerChildQuery("KMNOTE_CONTACT", KMNoteContactDao.Properties.Sid, KMNoteContactDao.Properties.Nid);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0});
                KMHelper.kmDBSession().getDatabase().execSQL(sNoteContact, new Object[]{0, 0});

                // KMLOCATION uses the location helpers, which take RelativeType as a third column.
                // The pair runs once with type 2 (schedule-bound, as insertKMLocation treats it)
                // and once with type 1 (note-bound), with the delete before the update each time.
                sNoteContact = KemaiDB.updateLocationQuery("KMLOCATION", KMLocationDao.Properties.Status, KMLocationDao.Properties.RelateId, KMLocationDao.Properties.RelativeType);
                deleteSQl = KemaiDB.deleteLocationQuery("KMLOCATION", KMLocationDao.Properties.Sid, KMLocationDao.Properties.RelateId, KMLocationDao.Properties.RelativeType);
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0, 2});
                KMHelper.kmDBSession().getDatabase().execSQL(sNoteContact, new Object[]{0, 0, 2});
                KMHelper.kmDBSession().getDatabase().execSQL(deleteSQl, new Object[]{0, 0, 1});
                KMHelper.kmDBSession().getDatabase().execSQL(sNoteContact, new Object[]{0, 0, 1});

                // The last statement reuses updateCustomerChildQuery on KMSCHEDULE, with Nid
                // passed for both column arguments and {0, 0} bound. Unlike the earlier pairs, no
                // delete comes before it.
                sNoteContact = KemaiDB.updateCustomerChildQuery("KMSCHEDULE", KMScheduleDao.Properties.Nid, KMScheduleDao.Properties.Nid);
                KMHelper.kmDBSession().getDatabase().execSQL(sNoteContact, new Object[]{0, 0});
            }
        });
    }

    /**
     * Merges one pulled batch inside a transaction. The cached Sid queries are rebuilt first, and
     * then each table's rows are merged, parents before the children that point at them. Always
     * returns true; a failure inside the transaction surfaces as an exception from runInTx
     * instead.
     */
    @Override
    public boolean pullUpdate(final PullDataModel.Data serverRows) {

        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                // The queries are rebuilt on every pass, on the thread that runs the transaction,
                // before any insert method reads them. On the first pass the insert methods would
                // otherwise hit null fields.
                kmCustomerQuery = createQuery(KMHelper.kmDBSession().getKMCustomerDao(), KMCustomerDao.Properties.Sid);
                kmCustomerRelationTypeQuery = createQuery(KMHelper.kmDBSession().getKMCustomerRelationTypeDao(), KMCustomerRelationTypeDao.Properties.Sid);
                kmNoteQuery = createQuery(KMHelper.kmDBSession().getKMNoteDao(), KMNoteDao.Properties.Sid);
                kmTagQuery = createQuery(KMHelper.kmDBSession().getKMTagDao(), KMTagDao.Properties.Sid);
                kmGroupQuery = createQuery(KMHelper.kmDBSession().getKMGroupDao(), KMGroupDao.Properties.Sid);
                kmContactReminderGroupQuery = createQuery(KMHelper.kmDBSession().getKMContactReminderGroupDao(), KMContactReminderGroupDao.Properties.Sid);
                kmScheduleQuery = createQuery(KMHelper.kmDBSession().getKMScheduleDao(), KMScheduleDao.Properties.Sid);

                // The merge order matters because a child looks up its parent's local id by Sid at
                // the moment it is merged. Customers come before all customer children, relation
                // types before relations, groups before group links, tags before tag links,
                // reminder groups before reminders, notes before charges, attachments, note
                // contacts and schedules, and schedules before locations. If a child ran ahead of
                // its parent, the child would not get the parent's local id whenever both arrive
                // in the same batch.
                insertKMCustomer(serverRows.km_customer);
                insertKMCustomerBirthday(serverRows.km_customer_ex_birthday);
                insertKMCustomerAddress(serverRows.km_customer_ex_addr);
                insertKMCustomerImportant(serverRows.km_customer_ex_important);
                insertKMCustomerRelationType(serverRows.km_customer_relation_type);
                insertKMCustomerRelation(serverRows.km_customer_ex_relation);
                insertKMCustomerSocial(serverRows.km_customer_ex_social);
                insertKMCustomerWeburl(serverRows.km_customer_ex_weburl);
                insertKMCustomerPhone(serverRows.km_customer_ex_phone);
                insertKMCustomerEmail(serverRows.km_customer_ex_email);
                insertKMCustomerAction(serverRows.km_customer_ex_action);
                insertkmGroup(serverRows.km_customer_ex_group);
                insertCGRelation(serverRows.km_customer_ex_group_relation);
                insertKMTag(serverRows.km_tag);
                insertKMCTRelation(serverRows.km_customer_tag_relation);
                insertKMContactReminderGroup(serverRows.km_contact_reminder_group);
                insertKMContactReminder(serverRows.km_contact_reminder);
                insertKMNote(serverRows.km_note);
                insertKMNoteCharge(serverRows.km_charge);
                insertKMNoteAttachment(serverRows.km_attachment);
                insertKMNoteContact(serverRows.km_note_ex_contact);
                // SMS templates have no parent row, so their place in this sequence does not
                // affect any lookup.
                insertKMBulkSMS(serverRows.km_user_sms_template);
                insertKMSchedule(serverRows.km_schedule);
                insertKMLocation(serverRows.km_location);
            }
        });
        return true;
    }

    /**
     * Merges pulled SMS templates and keeps their CommonBulkSMS entries in step. Status 0 deletes
     * the local template together with its entries. Status 1 overwrites the template only when the
     * local copy is already synced (2), reusing its local id, and then copies the new content into
     * each entry. A local copy in any other status is left alone, so an unpushed local edit wins
     * over the server and its entries keep their text.
     */
    private void insertKMBulkSMS(List<KMBulkSMS> serverRows) {

        // A null list means the server sent nothing for this table; both early returns skip
        // building the query.
        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMBulkSMS temp;
        int len = serverRows.size();

        QueryBuilder<KMBulkSMS> queryBuilder = KMHelper.kmDBSession().getKMBulkSMSDao().queryBuilder();
        // Templates use a query built for this call, not one of the cached fields; it is compiled
        // once and rebound for each row.
        Query<KMBulkSMS> query = queryBuilder.where(KMBulkSMSDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            // Binds the incoming Sid; unique() returns null when no local row has it.
            query.setParameter(0, temp.getSid());
            KMBulkSMS localRow = query.unique();
            // its 常用 entry (keyed by the local id, Type 10, as addCustomerTemplate keys it) follows the other device's change
            List<CommonBulkSMS> common = localRow == null ? new ArrayList<CommonBulkSMS>() : KMHelper.kmDBSession().getCommonBulkSMSDao().queryBuilder()
                    .where(CommonBulkSMSDao.Properties.Sid.eq(localRow.getId()), CommonBulkSMSDao.Properties.Type.eq(10)).list();

            // Only 0 and 1 are handled. Any other incoming status falls through the switch, and
            // the row is neither stored nor deleted.
            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMBulkSMSDao().delete(localRow);
                    // Also runs when no local template was found; in that case common is the empty
                    // list and nothing happens.
                    for (CommonBulkSMS c : common) KMHelper.kmDBSession().getCommonBulkSMSDao().delete(c);
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // Taking the local id makes insertOrReplace overwrite that row instead
                            // of adding a second row with the same Sid.
                            temp.setId(localRow.getId());
                        } else {
                            // This break leaves the switch, so the local row with its pending
                            // change is kept and its entries are not touched.
                            break;
                        }
                    }

                    // Marked 2 before saving, so getKMData does not pick the row up again as a
                    // pending change.
                    temp.setStatus(2);
                    // When no local row matched, the entity is saved with whatever id it arrived
                    // with.
                    KMHelper.kmDBSession().getKMBulkSMSDao().insertOrReplace(temp);
                    // Entries are updated in place, matched by the local template id found above,
                    // so their own ids and types stay as they were.
                    for (CommonBulkSMS c : common) {
                        c.setContent(temp.getContent());
                        KMHelper.kmDBSession().getCommonBulkSMSDao().update(c);
                    }
                    break;
            }
        }

        // Empties the caller's list, so a second pullUpdate with the same model finds nothing to
        // merge for this table.
        serverRows.clear();
    }


    /**
     * Merges customer-group links. Besides the Sid merge shared by all insert methods, an upserted
     * link gets its local customer id from CSid and its local group id from GroupSid. Example: a
     * link with CSid 42 and GroupSid 9 is stored with Cid 7 and Gid 3 when local customer Sid 42
     * has id 7 and local group Sid 9 has id 3. If either parent is missing locally, that id is
     * stored as it arrived.
     */
    private void insertCGRelation(List<CGRelation> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        CGRelation temp;
        int len = serverRows.size();

        QueryBuilder<CGRelation> queryBuilder = KMHelper.kmDBSession().getCGRelationDao().queryBuilder();
        // Compiled once for this call; the loop only rebinds parameter 0.
        Query<CGRelation> query = queryBuilder.where(CGRelationDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            CGRelation localRow = query.unique();

            // Only statuses 0 and 1 are acted on; other values leave the local table unchanged.
            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getCGRelationDao().delete(localRow);
                    break;
                case 1:

                    // A local copy with status 2 is overwritten under its own id. A local copy in
                    // another status has unpushed changes, and the break keeps it as it is.
                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    // kmCustomerQuery is one of the shared fields; it is valid here only because
                    // pullUpdate built it before calling this method.
                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    // Groups merged earlier in the same pass are visible to this lookup, since
                    // insertkmGroup runs before this method.
                    kmGroupQuery.setParameter(0, temp.getGroupSid());
                    KMGroup kmGroup = kmGroupQuery.unique();
                    if (kmGroup != null)
                        temp.setGid(kmGroup.getId());

                    // Setting 2 after the ids are mapped means the stored link is already complete
                    // when it counts as synced.
                    temp.setStatus(2);
                    KMHelper.kmDBSession().getCGRelationDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges groups, using the cached kmGroupQuery for its own Sid lookup; CGRelation rows later
     * use the same query to find their group. Groups have no parent id to map, so an upsert only
     * copies the local id and marks the row synced.
     */
    private void insertkmGroup(List<KMGroup> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMGroup temp;
        int len = serverRows.size();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);

            kmGroupQuery.setParameter(0, temp.getSid());
            // Because this query is the shared field, a group inserted earlier in this loop is
            // found if a later row in the batch has the same Sid.
            KMGroup localRow = kmGroupQuery.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMGroupDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // Reusing the local id keeps any link rows that point at this group by Gid
                        // valid after the overwrite.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            // Breaking here keeps a locally edited or locally deleted group until
                            // it has been pushed.
                            break;
                        }
                    }

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMGroupDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges contacts attached to notes. An upsert maps NoteSid to the local note id Nid through
     * kmNoteQuery, which already sees the notes merged in this pass because insertKMNote runs
     * earlier.
     */
    private void insertKMNoteContact(List<KMNoteContact> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMNoteContact temp;
        int len = serverRows.size();

        QueryBuilder<KMNoteContact> queryBuilder = KMHelper.kmDBSession().getKMNoteContactDao().queryBuilder();
        Query<KMNoteContact> query = queryBuilder.where(KMNoteContactDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the contact's own Sid, using the query compiled for this call.
            KMNoteContact localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMNoteContactDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // Only a synced local copy is replaced; a pending local change is kept by
                        // the break below.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    // When the note is not found locally, Nid keeps the value that came with the
                    // server row.
                    kmNoteQuery.setParameter(0, temp.getNoteSid());
                    KMNote tempNote = kmNoteQuery.unique();
                    if (tempNote != null)
                        temp.setNid(tempNote.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteContactDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges attachment rows of notes, mapping NoteSid to Nid the same way note contacts do.
     * Nothing here touches the KMNoteAttachmentTemp upload queue; a pulled attachment is only
     * recorded. Example: Sid 300 with status 1 and NoteSid 55, with no local row for 300 and local
     * note Sid 55 at id 12, is inserted with Nid 12 and status 2.
     */
    private void insertKMNoteAttachment(List<KMNoteAttachment> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMNoteAttachment temp;
        int len = serverRows.size();

        QueryBuilder<KMNoteAttachment> queryBuilder = KMHelper.kmDBSession().getKMNoteAttachmentDao().queryBuilder();
        Query<KMNoteAttachment> query = queryBuilder.where(KMNoteAttachmentDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // null means the attachment is new to this device and will be inserted by the upsert
            // branch.
            KMNoteAttachment localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMNoteAttachmentDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // The local id is kept so the row, and any queue entry keyed by it, stays
                        // under the same key.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    // The note lookup sees notes merged earlier in this pass through the shared
                    // kmNoteQuery.
                    kmNoteQuery.setParameter(0, temp.getNoteSid());
                    KMNote tempNotes = kmNoteQuery.unique();
                    if (tempNotes != null)
                        temp.setNid(tempNotes.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteAttachmentDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges locations, whose parent depends on RelativeType. Type 1 maps RelateSid through
     * kmNoteQuery, type 2 through kmScheduleQuery, and any other value leaves RelateId as
     * received. This method runs last in pullUpdate, so notes and schedules of the same batch are
     * already stored.
     */
    private void insertKMLocation(List<KMLocation> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMLocation temp;
        int len = serverRows.size();

        QueryBuilder<KMLocation> queryBuilder = KMHelper.kmDBSession().getKMLocationDao().queryBuilder();
        Query<KMLocation> query = queryBuilder.where(KMLocationDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the location's own Sid, compiled for this call and rebound for each row.
            KMLocation localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMLocationDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // A synced local copy is overwritten under its own id; any other local
                        // status keeps the local row.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    // RelateSid is read differently by type: as a note Sid for 1 and as a schedule
                    // Sid for 2.
                    if (temp.getRelativeType() == 1) {
                        //备忘录
                        kmNoteQuery.setParameter(0, temp.getRelateSid());
                        KMNote tempNotes = kmNoteQuery.unique();
                        if (tempNotes != null)
                            temp.setRelateId(tempNotes.getId());

                    } else if (temp.getRelativeType() == 2) {
                        //日程
                        kmScheduleQuery.setParameter(0, temp.getRelateSid());
                        // kmScheduleQuery is the cached field; insertKMSchedule has already stored
                        // this batch's schedules through its own query, so they are found here.
                        KMSchedule kmSchedule = kmScheduleQuery.unique();
                        if (kmSchedule != null)
                            temp.setRelateId(kmSchedule.getId());
                    }

                    // Stored as synced whether or not a parent was found.
                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMLocationDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges note charges, mapping NoteSid to Nid through the cached kmNoteQuery. Example: a
     * charge with NoteSid 55, where note Sid 55 has local id 12, is saved with Nid 12; when no
     * note has Sid 55, Nid stays as received.
     */
    private void insertKMNoteCharge(List<KMNoteCharge> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMNoteCharge temp;
        int len = serverRows.size();

        QueryBuilder<KMNoteCharge> queryBuilder = KMHelper.kmDBSession().getKMNoteChargeDao().queryBuilder();
        Query<KMNoteCharge> query = queryBuilder.where(KMNoteChargeDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // null here sends an upsert to the insert path and makes a delete do nothing.
            KMNoteCharge localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMNoteChargeDao().delete(localRow);
                    break;
                case 1:


                    if (localRow != null) {

                        // Only a synced local copy is replaced; a pending local edit or delete is
                        // kept until pushed.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmNoteQuery.setParameter(0, temp.getNoteSid());
                    KMNote tempNotes = kmNoteQuery.unique();
                    if (tempNotes != null)
                        temp.setNid(tempNotes.getId());

                    // Marked 2 so the merged charge is not collected as a pending push by
                    // getKMData.
                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteChargeDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges notes through the cached kmNoteQuery and maps CSid to the local customer id. Because
     * charges, attachments, contacts, schedules and locations later use the same query, the notes
     * stored here are visible to their lookups within the same pass.
     */
    private void insertKMNote(List<KMNote> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMNote temp;
        int len = serverRows.size();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);

            kmNoteQuery.setParameter(0, temp.getSid());
            // Through the shared query, a note stored earlier in this loop is found again if the
            // batch repeats its Sid.
            KMNote tempNote = kmNoteQuery.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (tempNote != null)
                        KMHelper.kmDBSession().getKMNoteDao().delete(tempNote);
                    break;
                case 1:

                    if (tempNote != null) {

                        // Keeping the local id preserves every child that points at this note by
                        // Nid.
                        if (tempNote.getStatus() == 2) {
                            temp.setId(tempNote.getId());
                        } else {
                            break;
                        }
                    }

                    // Customers were merged first in pullUpdate, so a customer that arrives in the
                    // same batch is found here.
                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges contact reminders. An upsert maps CSid to Cid through kmCustomerQuery and GroupSid to
     * Gid through kmContactReminderGroupQuery; reminder groups are merged just before this method,
     * so both parents can come from the same batch.
     */
    private void insertKMContactReminder(List<KMContactReminder> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMContactReminder temp;
        int len = serverRows.size();

        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        Query<KMContactReminder> query = queryBuilder.where(KMContactReminderDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the reminder's own Sid with the query compiled for this call.
            KMContactReminder localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMContactReminderDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // Only a reminder already at status 2 locally is overwritten, and it keeps
                        // its local id.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }


                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    // Rebinding this shared query does not disturb insertKMContactReminderGroup,
                    // which has already finished.
                    kmContactReminderGroupQuery.setParameter(0, temp.getGroupSid());
                    KMContactReminderGroup tempGroup = kmContactReminderGroupQuery.unique();
                    if (tempGroup != null)
                        temp.setGid(tempGroup.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMContactReminderDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges reminder groups through the cached kmContactReminderGroupQuery, which reminders later
     * use to find their group. There is no parent id to map, so an upsert only copies the local id
     * and sets status 2.
     */
    private void insertKMContactReminderGroup(List<KMContactReminderGroup> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMContactReminderGroup temp;
        int len = serverRows.size();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);

            kmContactReminderGroupQuery.setParameter(0, temp.getSid());
            // Shared query, so a group inserted earlier in this loop is found if a later row in
            // the batch has the same Sid.
            KMContactReminderGroup localRow = kmContactReminderGroupQuery.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMContactReminderGroupDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // Reusing the local id keeps reminders that point at this group by Gid
                            // attached.
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMContactReminderGroupDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer-tag links, mapping CSid to Cid and TagSid to Tid. Tags are merged just
     * before this method, so a tag and its links can arrive in the same batch. Example: CSid 42
     * and TagSid 8, with local ids 7 and 4, are stored as Cid 7 and Tid 4.
     */
    private void insertKMCTRelation(List<CTRelation> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        CTRelation temp;
        int len = serverRows.size();

        QueryBuilder<CTRelation> queryBuilder = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
        Query<CTRelation> query = queryBuilder.where(CTRelationDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // The link's own Sid lookup uses a query compiled for this call, not a cached field.
            CTRelation localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getCTRelationDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // A link with a pending local change is kept by the break below.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    // When no local tag has this Sid, Tid stays as received.
                    kmTagQuery.setParameter(0, temp.getTagSid());
                    KMTag tempTag = kmTagQuery.unique();
                    if (tempTag != null)
                        temp.setTid(tempTag.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getCTRelationDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges tags through the cached kmTagQuery, which tag links later use to find their tag. An
     * upsert only copies the local id and marks the row synced.
     */
    private void insertKMTag(List<KMTag> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMTag temp;
        int len = serverRows.size();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);

            kmTagQuery.setParameter(0, temp.getSid());

            // null for a delete means nothing to remove; null for an upsert leads to an insert.
            KMTag localRow = kmTagQuery.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMTagDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // Overwriting under the local id keeps tag links that use this Tid
                            // valid.
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMTagDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges schedules and drops the LocalCustomerSchedule row linked to each one that is deleted
     * or overwritten. An upsert maps CSid to Cid and NoteSid to Nid; notes are merged before this
     * method in pullUpdate.
     */
    private void insertKMSchedule(List<KMSchedule> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMSchedule temp;
        int len = serverRows.size();

        QueryBuilder<KMSchedule> queryBuilder = KMHelper.kmDBSession().getKMScheduleDao().queryBuilder();
        // Schedules use their own Sid query rather than kmScheduleQuery; both read the same table.
        Query<KMSchedule> query = queryBuilder.where(KMScheduleDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            KMSchedule localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null) {

                        //删除日历-----start-----
                        KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(localRow.getLocalScheduleId());
                        localRow.setLocalScheduleId(0);
                        KMHelper.kmDBSession().getKMScheduleDao().delete(localRow);
                        //删除日历-----end-----
                    }
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                            // The link to the calendar row is copied from the local copy so that
                            // row can be removed further down.
                            temp.setLocalScheduleId(localRow.getLocalScheduleId());
                        } else {
                            break;
                        }
                    }

                    // Both parent lookups use shared queries that pullUpdate has already built.
                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    kmNoteQuery.setParameter(0, temp.getNoteSid());
                    KMNote tempNotes = kmNoteQuery.unique();
                    if (tempNotes != null)
                        temp.setNid(tempNotes.getId());

                    temp.setStatus(2);

                    //删除日历-----start-----
                    KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(temp.getLocalScheduleId());
                    // After the old calendar row is removed by key, LocalScheduleId is stored as
                    // 0, so the saved schedule points at no calendar row.
                    temp.setLocalScheduleId(0);
                    //删除日历-----end-----

                    KMHelper.kmDBSession().getKMScheduleDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer actions, mapping CSid to the local customer id. Example: an action with CSid
     * 42, where customer Sid 42 has local id 7, is stored with Cid 7 and status 2.
     */
    private void insertKMCustomerAction(List<KMCustomerAction> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerAction temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerAction> queryBuilder = KMHelper.kmDBSession().getKMCustomerActionDao().queryBuilder();
        Query<KMCustomerAction> query = queryBuilder.where(KMCustomerActionDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the action's own Sid with the query compiled for this call.
            KMCustomerAction localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null) {
                        KMHelper.kmDBSession().getKMCustomerActionDao().delete(localRow);
                    }
                    break;
                case 1:

                    if (localRow != null) {

                        // An unsynced local copy keeps its pending change; only a row at 2 is
                        // replaced.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerActionDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer emails with the shared upsert rule: delete on 0, overwrite a synced copy or
     * insert on 1, and map CSid to Cid.
     */
    private void insertKMCustomerEmail(List<KMCustomerEmail> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerEmail temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerEmail> queryBuilder = KMHelper.kmDBSession().getKMCustomerEmailDao().queryBuilder();
        Query<KMCustomerEmail> query = queryBuilder.where(KMCustomerEmailDao.Properties.Sid.eq(null)).build();


        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // null sends an upsert to the insert path.
            KMCustomerEmail localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerEmailDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // The local id is reused so the overwrite replaces the row instead of
                        // duplicating its Sid.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    // When the customer is unknown locally, Cid keeps the value from the server
                    // row.
                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerEmailDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer phones by Sid with the same rule as emails, mapping CSid to the local Cid.
     */
    private void insertKMCustomerPhone(List<KMCustomerPhone> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerPhone temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerPhone> queryBuilder = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
        Query<KMCustomerPhone> query = queryBuilder.where(KMCustomerPhoneDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // The compiled query is rebound per row, so the loop does not build one query per
            // phone.
            KMCustomerPhone localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerPhoneDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // A pending local edit or delete survives the pull because of the break
                        // below.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerPhoneDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer web URLs by Sid, mapping CSid to the local customer id.
     */
    private void insertKMCustomerWeburl(List<KMCustomerWeburl> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerWeburl temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerWeburl> queryBuilder = KMHelper.kmDBSession().getKMCustomerWeburlDao().queryBuilder();
        Query<KMCustomerWeburl> query = queryBuilder.where(KMCustomerWeburlDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the URL's own Sid.
            KMCustomerWeburl localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerWeburlDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // A synced local copy is replaced under its own id.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerWeburlDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer social entries by Sid, mapping CSid to the local customer id.
     */
    private void insertKMCustomerSocial(List<KMCustomerSocial> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerSocial temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerSocial> queryBuilder = KMHelper.kmDBSession().getKMCustomerSocialDao().queryBuilder();
        Query<KMCustomerSocial> query = queryBuilder.where(KMCustomerSocialDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the entry's own Sid with the query compiled for this call.
            KMCustomerSocial localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerSocialDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // Any local status other than 2 keeps the local row unchanged.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer tempCustomer = kmCustomerQuery.unique();
                    if (tempCustomer != null)
                        temp.setCid(tempCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerSocialDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges relation types. The lookup uses a query built for this call, although
     * kmCustomerRelationTypeQuery matches the same column; relations merged next read the same
     * table through the field and see these rows. There is no parent id to map.
     */
    private void insertKMCustomerRelationType(List<KMCustomerRelationType> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerRelationType temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerRelationType> queryBuilder = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().queryBuilder();
        Query<KMCustomerRelationType> query = queryBuilder.where(KMCustomerRelationTypeDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);

            query.setParameter(0, temp.getSid());
            // null here leads to an insert for status 1 and to nothing for status 0.
            KMCustomerRelationType localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerRelationTypeDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // Keeping the local id keeps relations that point at this type by
                            // RelateGid attached.
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerRelationTypeDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer relations, which have three parents: the owning customer (CSid to Cid), the
     * related customer (RelateCSid to RelateCid) and the relation type (RelateGSid to RelateGid).
     * Example: CSid 42, RelateCSid 43 and RelateGSid 5, with local ids 7, 9 and 2, are stored as
     * Cid 7, RelateCid 9 and RelateGid 2.
     */
    private void insertKMCustomerRelation(List<KMCustomerRelation> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerRelation temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerRelation> queryBuilder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        Query<KMCustomerRelation> query = queryBuilder.where(KMCustomerRelationDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the relation's own Sid.
            KMCustomerRelation localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerRelationDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // A synced local copy is overwritten under its own id.
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer kmCustomer = kmCustomerQuery.unique();
                    if (kmCustomer != null)
                        temp.setCid(kmCustomer.getId());


                    // The same cached query is rebound to the related customer's Sid. The first
                    // result is already held in kmCustomer, so rebinding does not lose it.
                    kmCustomerQuery.setParameter(0, temp.getRelateCSid());
                    KMCustomer relateKMCustomer = kmCustomerQuery.unique();
                    if (relateKMCustomer != null)
                        temp.setRelateCid(relateKMCustomer.getId());


                    // Relation types are merged before this method in pullUpdate, so a type from
                    // the same batch is found.
                    kmCustomerRelationTypeQuery.setParameter(0, temp.getRelateGSid());
                    KMCustomerRelationType kmCustomerRelationType = kmCustomerRelationTypeQuery.unique();
                    if (kmCustomerRelationType != null)
                        temp.setRelateGid(kmCustomerRelationType.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerRelationDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer important entries by Sid, mapping CSid to the local customer id.
     */
    private void insertKMCustomerImportant(List<KMCustomerImportant> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerImportant temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerImportant> queryBuilder = KMHelper.kmDBSession().getKMCustomerImportantDao().queryBuilder();
        Query<KMCustomerImportant> query = queryBuilder.where(KMCustomerImportantDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the entry's own Sid.
            KMCustomerImportant localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerImportantDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // Only a synced local copy is replaced.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer kmCustomer = kmCustomerQuery.unique();
                    if (kmCustomer != null)
                        temp.setCid(kmCustomer.getId());


                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerImportantDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer addresses by Sid, mapping CSid to the local customer id.
     */
    private void insertKMCustomerAddress(List<KMCustomerAddress> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerAddress temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerAddress> queryBuilder = KMHelper.kmDBSession().getKMCustomerAddressDao().queryBuilder();
        Query<KMCustomerAddress> query = queryBuilder.where(KMCustomerAddressDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the address's own Sid.
            KMCustomerAddress localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerAddressDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        // An address with a pending local change keeps it, because of the break
                        // below.
                        if (localRow.getStatus() == 2) {
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer kmCustomer = kmCustomerQuery.unique();
                    if (kmCustomer != null)
                        temp.setCid(kmCustomer.getId());

                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerAddressDao().insertOrReplace(temp);
                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customer birthdays and drops the LocalCustomerBirthday row linked to each deleted or
     * overwritten one. An upsert maps CSid to Cid and stores LocalBirthdayId as 0.
     */
    private void insertKMCustomerBirthday(List<KMCustomerBirthday> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomerBirthday temp;
        int len = serverRows.size();

        QueryBuilder<KMCustomerBirthday> queryBuilder = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
        Query<KMCustomerBirthday> query = queryBuilder.where(KMCustomerBirthdayDao.Properties.Sid.eq(null)).build();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);
            query.setParameter(0, temp.getSid());
            // Lookup by the birthday's own Sid with the query compiled for this call.
            KMCustomerBirthday localRow = query.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null) {

                        //删除日历-----start-----
                        KMHelper.kmDBSession().getLocalCustomerBirthdayDao().deleteByKey(localRow.getLocalBirthdayId());
                        //删除日历-----end-----
                        KMHelper.kmDBSession().getKMCustomerBirthdayDao().delete(localRow);
                    }
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // Only the local id is carried over; the calendar link is removed
                            // below rather than copied.
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    kmCustomerQuery.setParameter(0, temp.getCSid());
                    KMCustomer kmCustomer = kmCustomerQuery.unique();
                    if (kmCustomer != null)
                        temp.setCid(kmCustomer.getId());

                    temp.setStatus(2);

                    //删除日历的也要更新
                    if (localRow != null)
                        KMHelper.kmDBSession().getLocalCustomerBirthdayDao().deleteByKey(localRow.getLocalBirthdayId());
                    // LocalBirthdayId is reset to 0 on every upsert, including when no local row
                    // existed.
                    temp.setLocalBirthdayId(0);

                    KMHelper.kmDBSession().getKMCustomerBirthdayDao().insertOrReplace(temp);

                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Merges customers first in pullUpdate, through kmCustomerQuery, which every customer child
     * rebinds afterwards. An upsert blanks AbRecordID before saving, so the stored row does not
     * keep an AbRecordID sent by the server.
     */
    private void insertKMCustomer(List<KMCustomer> serverRows) {

        if (serverRows == null)
            return;

        if (serverRows.size() < 1)
            return;

        KMCustomer temp;
        int len = serverRows.size();

        for (int i = 0; i < len; i++) {
            temp = serverRows.get(i);

            kmCustomerQuery.setParameter(0, temp.getSid());
            // Through the shared query, a customer inserted earlier in this loop is found if the
            // batch repeats its Sid.
            KMCustomer localRow = kmCustomerQuery.unique();

            switch (temp.getStatus()) {
                case 0:
                    if (localRow != null)
                        KMHelper.kmDBSession().getKMCustomerDao().delete(localRow);
                    break;
                case 1:

                    if (localRow != null) {

                        if (localRow.getStatus() == 2) {
                            // Keeping the local id keeps every child that points at this customer
                            // by Cid attached.
                            temp.setId(localRow.getId());
                        } else {
                            break;
                        }
                    }

                    temp.setAbRecordID("");
                    // Status 2 keeps the merged customer out of the next push.
                    temp.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerDao().insertOrReplace(temp);

                    break;
            }
        }

        serverRows.clear();
    }

    /**
     * Fills push with pending rows (status other than 2) that already have a Sid, table by table,
     * under a shared budget of maxCount rows, and returns what is left of the budget. Example:
     * maxCount 100 with 60 pending customers and 50 pending birthdays puts 60 customers and 40
     * birthdays in push; the budget is then 0, every later table gets an empty list with no query
     * run, and 0 is returned. A positive result means every pending row with a Sid fit. Rows still
     * at Sid 0 are not sent until setDataSid gives them one.
     */
    @Override
    public int getPushChange(PushPostModel push, int maxCount) {

        int count = maxCount;
        boolean isChange = false;

        push.km_customer = getKMData(KMHelper.kmDBSession().getKMCustomerDao(), KMCustomerDao.Properties.Status, KMCustomerDao.Properties.Sid, count);
        // getKMData never returns null, so size() cannot fail here, and count ends at the rows
        // still allowed.
        count = count - push.km_customer.size();
        if (!isChange)
            isChange = push.km_customer != null && push.km_customer.size() > 0;
        push.km_customer_ex_birthday = getKMData(KMHelper.kmDBSession().getKMCustomerBirthdayDao(), KMCustomerBirthdayDao.Properties.Status, KMCustomerBirthdayDao.Properties.Sid, count);
        count = count - push.km_customer_ex_birthday.size();
        if (!isChange)
            isChange = (push.km_customer_ex_birthday != null && push.km_customer_ex_birthday.size() > 0);
        push.km_customer_ex_addr = getKMData(KMHelper.kmDBSession().getKMCustomerAddressDao(), KMCustomerAddressDao.Properties.Status, KMCustomerAddressDao.Properties.Sid, count);
        count = count - push.km_customer_ex_addr.size();
        if (!isChange)
            isChange = (push.km_customer_ex_addr != null && push.km_customer_ex_addr.size() > 0);
        push.km_customer_ex_important = getKMData(KMHelper.kmDBSession().getKMCustomerImportantDao(), KMCustomerImportantDao.Properties.Status, KMCustomerImportantDao.Properties.Sid, count);
        count = count - push.km_customer_ex_important.size();
        if (!isChange)
            isChange = (push.km_customer_ex_important != null && push.km_customer_ex_important.size() > 0);
        push.km_customer_relation_type = getKMData(KMHelper.kmDBSession().getKMCustomerRelationTypeDao(), KMCustomerRelationTypeDao.Properties.Status, KMCustomerRelationTypeDao.Properties.Sid, count);
        count = count - push.km_customer_relation_type.size();
        if (!isChange)
            isChange = (push.km_customer_relation_type != null && push.km_customer_relation_type.size() > 0);
        push.km_customer_ex_relation = getKMData(KMHelper.kmDBSession().getKMCustomerRelationDao(), KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.Sid, count);
        count = count - push.km_customer_ex_relation.size();
        if (!isChange)
            isChange = (push.km_customer_ex_relation != null && push.km_customer_ex_relation.size() > 0);
        push.km_customer_ex_social = getKMData(KMHelper.kmDBSession().getKMCustomerSocialDao(), KMCustomerSocialDao.Properties.Status, KMCustomerSocialDao.Properties.Sid, count);
        count = count - push.km_customer_ex_social.size();
        if (!isChange)
            isChange = (push.km_customer_ex_social != null && push.km_customer_ex_social.size() > 0);
        push.km_customer_ex_weburl = getKMData(KMHelper.kmDBSession().getKMCustomerWeburlDao(), KMCustomerWeburlDao.Properties.Status, KMCustomerWeburlDao.Properties.Sid, count);
        count = count - push.km_customer_ex_weburl.size();
        if (!isChange)
            isChange = (push.km_customer_ex_weburl != null && push.km_customer_ex_weburl.size() > 0);
        push.km_customer_ex_phone = getKMData(KMHelper.kmDBSession().getKMCustomerPhoneDao(), KMCustomerPhoneDao.Properties.Status, KMCustomerPhoneDao.Properties.Sid, count);
        count = count - push.km_customer_ex_phone.size();
        if (!isChange)
            isChange = (push.km_customer_ex_phone != null && push.km_customer_ex_phone.size() > 0);
        push.km_customer_ex_email = getKMData(KMHelper.kmDBSession().getKMCustomerEmailDao(), KMCustomerEmailDao.Properties.Status, KMCustomerEmailDao.Properties.Sid, count);
        count = count - push.km_customer_ex_email.size();
        if (!isChange)
            isChange = (push.km_customer_ex_email != null && push.km_customer_ex_email.size() > 0);
        push.km_customer_ex_action = getKMData(KMHelper.kmDBSession().getKMCustomerActionDao(), KMCustomerActionDao.Properties.Status, KMCustomerActionDao.Properties.Sid, count);
        count = count - push.km_customer_ex_action.size();
        if (!isChange)
            isChange = (push.km_customer_ex_action != null && push.km_customer_ex_action.size() > 0);
        // The push order differs from the pull order: schedules are collected before groups, and
        // notes after reminders.
        push.km_schedule = getKMData(KMHelper.kmDBSession().getKMScheduleDao(), KMScheduleDao.Properties.Status, KMScheduleDao.Properties.Sid, count);
        count = count - push.km_schedule.size();
        if (!isChange)
            isChange = (push.km_schedule != null && push.km_schedule.size() > 0);
        push.km_customer_ex_group = getKMData(KMHelper.kmDBSession().getKMGroupDao(), KMGroupDao.Properties.Status, KMGroupDao.Properties.Sid, count);
        count = count - push.km_customer_ex_group.size();
        if (!isChange)
            isChange = (push.km_customer_ex_group != null && push.km_customer_ex_group.size() > 0);
        push.km_customer_ex_group_relation = getKMData(KMHelper.kmDBSession().getCGRelationDao(), CGRelationDao.Properties.Status, CGRelationDao.Properties.Sid, count);
        count = count - push.km_customer_ex_group_relation.size();
        if (!isChange)
            isChange = (push.km_customer_ex_group_relation != null && push.km_customer_ex_group_relation.size() > 0);
        push.km_tag = getKMData(KMHelper.kmDBSession().getKMTagDao(), KMTagDao.Properties.Status, KMTagDao.Properties.Sid, count);
        count = count - push.km_tag.size();
        if (!isChange)
            isChange = (push.km_tag != null && push.km_tag.size() > 0);
        push.km_customer_tag_relation = getKMData(KMHelper.kmDBSession().getCTRelationDao(), CTRelationDao.Properties.Status, CTRelationDao.Properties.Sid, count);
        count = count - push.km_customer_tag_relation.size();
        if (!isChange)
            isChange = (push.km_customer_tag_relation != null && push.km_customer_tag_relation.size() > 0);
        push.km_contact_reminder_group = getKMData(KMHelper.kmDBSession().getKMContactReminderGroupDao(), KMContactReminderGroupDao.Properties.Status, KMContactReminderGroupDao.Properties.Sid, count);
        count = count - push.km_contact_reminder_group.size();
        if (!isChange)
            isChange = (push.km_contact_reminder_group != null && push.km_contact_reminder_group.size() > 0);
        push.km_contact_reminder = getKMData(KMHelper.kmDBSession().getKMContactReminderDao(), KMContactReminderDao.Properties.Status, KMContactReminderDao.Properties.Sid, count);
        count = count - push.km_contact_reminder.size();
        if (!isChange)
            isChange = (push.km_contact_reminder != null && push.km_contact_reminder.size() > 0);
        push.km_note = getKMData(KMHelper.kmDBSession().getKMNoteDao(), KMNoteDao.Properties.Status, KMNoteDao.Properties.Sid, count);
        count = count - push.km_note.size();
        if (!isChange)
            isChange = (push.km_note != null && push.km_note.size() > 0);
        push.km_charge = getKMData(KMHelper.kmDBSession().getKMNoteChargeDao(), KMNoteChargeDao.Properties.Status, KMNoteChargeDao.Properties.Sid, count);
        count = count - push.km_charge.size();
        if (!isChange)
            isChange = (push.km_charge != null && push.km_charge.size() > 0);
        // Locations are collected before attachments here, the reverse of the order changeState
        // settles them in.
        push.km_location = getKMData(KMHelper.kmDBSession().getKMLocationDao(), KMLocationDao.Properties.Status, KMLocationDao.Properties.Sid, count);
        count = count - push.km_location.size();
        if (!isChange)
            isChange = (push.km_location != null && push.km_location.size() > 0);
        push.km_attachment = getKMData(KMHelper.kmDBSession().getKMNoteAttachmentDao(), KMNoteAttachmentDao.Properties.Status, KMNoteAttachmentDao.Properties.Sid, count);
        count = count - push.km_attachment.size();
        if (!isChange)
            isChange = (push.km_attachment != null && push.km_attachment.size() > 0);
        push.km_note_ex_contact = getKMData(KMHelper.kmDBSession().getKMNoteContactDao(), KMNoteContactDao.Properties.Status, KMNoteContactDao.Properties.Sid, count);
        count = count - push.km_note_ex_contact.size();
        if (!isChange)
            isChange = (push.km_note_ex_contact != null && push.km_note_ex_contact.size() > 0);
        // Templates come last, so they are sent only when the earlier tables leave room in the
        // budget.
        push.km_user_sms_template = getKMData(KMHelper.kmDBSession().getKMBulkSMSDao(), KMBulkSMSDao.Properties.Status, KMBulkSMSDao.Properties.Sid, count);
        count = count - push.km_user_sms_template.size();
        if (!isChange)
            isChange = (push.km_note_ex_contact != null && push.km_note_ex_contact.size() > 0);

        // The count can only fall to 0, not below, since each query is limited to the rows still
        // allowed.
        return count;
    }

    /**
     * Reports whether any table has at least one row whose status is not 2. It probes tables in
     * push order with a limit of 1 and stops at the first hit. Unlike getPushChange it does not
     * require a Sid, so rows still at Sid 0 also count. The PushPostModel built here only holds
     * the probe results and is then discarded.
     */
    @Override
    public boolean isPushChange() {

        PushPostModel push = new PushPostModel();
        boolean isChange = false;
        // A limit of 1 is enough, since only whether a row exists matters, not how many there are.
        int count = 1;

        push.km_customer = getKMData(KMHelper.kmDBSession().getKMCustomerDao(), KMCustomerDao.Properties.Status, count);
        // Each else branch queries the next table only when all earlier ones were empty, so at
        // most one table returns a row.
        if (push.km_customer != null && push.km_customer.size() > 0) {
            isChange = true;
        } else {
            push.km_customer_ex_birthday = getKMData(KMHelper.kmDBSession().getKMCustomerBirthdayDao(), KMCustomerBirthdayDao.Properties.Status, count);
            if (push.km_customer_ex_birthday != null && push.km_customer_ex_birthday.size() > 0) {
                isChange = true;
            } else {
                push.km_customer_ex_addr = getKMData(KMHelper.kmDBSession().getKMCustomerAddressDao(), KMCustomerAddressDao.Properties.Status, count);
                if (push.km_customer_ex_addr != null && push.km_customer_ex_addr.size() > 0) {
                    isChange = true;
                } else {
                    push.km_customer_ex_important = getKMData(KMHelper.kmDBSession().getKMCustomerImportantDao(), KMCustomerImportantDao.Properties.Status, count);
                    if (push.km_customer_ex_important != null && push.km_customer_ex_important.size() > 0) {
                        isChange = true;
                    } else {
                        push.km_customer_relation_type = getKMData(KMHelper.kmDBSession().getKMCustomerRelationTypeDao(), KMCustomerRelationTypeDao.Properties.Status, count);
                        if (push.km_customer_relation_type != null && push.km_customer_relation_type.size() > 0) {
                            isChange = true;
                        } else {
                            push.km_customer_ex_relation = getKMData(KMHelper.kmDBSession().getKMCustomerRelationDao(), KMCustomerRelationDao.Properties.Status, count);
                            if (push.km_customer_ex_relation != null && push.km_customer_ex_relation.size() > 0) {
                                isChange = true;
                            } else {
                                push.km_customer_ex_social = getKMData(KMHelper.kmDBSession().getKMCustomerSocialDao(), KMCustomerSocialDao.Properties.Status, count);
                                if (push.km_customer_ex_social != null && push.km_customer_ex_social.size() > 0) {
                                    isChange = true;
                                } else {
                                    push.km_customer_ex_weburl = getKMData(KMHelper.kmDBSession().getKMCustomerWeburlDao(), KMCustomerWeburlDao.Properties.Status, count);
                                    if (push.km_customer_ex_weburl != null && push.km_customer_ex_weburl.size() > 0) {
                                        isChange = true;
                                    } else {
                                        push.km_customer_ex_phone = getKMData(KMHelper.kmDBSession().getKMCustomerPhoneDao(), KMCustomerPhoneDao.Properties.Status, count);
                                        if (push.km_customer_ex_phone != null && push.km_customer_ex_phone.size() > 0) {
                                            isChange = true;
                                        } else {
                                            push.km_customer_ex_email = getKMData(KMHelper.kmDBSession().getKMCustomerEmailDao(), KMCustomerEmailDao.Properties.Status, count);
                                            if (push.km_customer_ex_email != null && push.km_customer_ex_email.size() > 0) {
                                                isChange = true;
                                            } else {
                                                push.km_customer_ex_action = getKMData(KMHelper.kmDBSession().getKMCustomerActionDao(), KMCustomerActionDao.Properties.Status, count);
                                                if (push.km_customer_ex_action != null && push.km_customer_ex_action.size() > 0) {
                                                    isChange = true;
                                                } else {
                                                    push.km_schedule = getKMData(KMHelper.kmDBSession().getKMScheduleDao(), KMScheduleDao.Properties.Status, count);
                                                    if (push.km_schedule != null && push.km_schedule.size() > 0) {
                                                        isChange = true;
                                                    } else {
                                                        push.km_customer_ex_group = getKMData(KMHelper.kmDBSession().getKMGroupDao(), KMGroupDao.Properties.Status, count);
                                                        if (push.km_customer_ex_group != null && push.km_customer_ex_group.size() > 0) {
                                                            isChange = true;
                                                        } else {
                                                            push.km_customer_ex_group_relation = getKMData(KMHelper.kmDBSession().getCGRelationDao(), CGRelationDao.Properties.Status, count);
                                                            if (push.km_customer_ex_group_relation != null && push.km_customer_ex_group_relation.size() > 0) {
                                                                isChange = true;
                                                            } else {
                                                                push.km_tag = getKMData(KMHelper.kmDBSession().getKMTagDao(), KMTagDao.Properties.Status, count);
                                                                if (push.km_tag != null && push.km_tag.size() > 0) {
                                                                    isChange = true;
                                                                } else {
                                                                    push.km_customer_tag_relation = getKMData(KMHelper.kmDBSession().getCTRelationDao(), CTRelationDao.Properties.Status, count);
                                                                    if (push.km_customer_tag_relation != null && push.km_customer_tag_relation.size() > 0) {
                                                                        isChange = true;
                                                                    } else {
                                                                        push.km_contact_reminder_group = getKMData(KMHelper.kmDBSession().getKMContactReminderGroupDao(), KMContactReminderGroupDao.Properties.Status, count);
                                                                        if (push.km_contact_reminder_group != null && push.km_contact_reminder_group.size() > 0) {
                                                                            isChange = true;
                                                                        } else {
                                                                            push.km_contact_reminder = getKMData(KMHelper.kmDBSession().getKMContactReminderDao(), KMContactReminderDao.Properties.Status, count);
                                                                            if (push.km_contact_reminder != null && push.km_contact_reminder.size() > 0) {
                                                                                isChange = true;
                                                                            } else {
                                                                                push.km_note = getKMData(KMHelper.kmDBSession().getKMNoteDao(), KMNoteDao.Properties.Status, count);
                                                                                if (push.km_note != null && push.km_note.size() > 0) {
                                                                                    isChange = true;
                                                                                } else {
                                                                                    push.km_charge = getKMData(KMHelper.kmDBSession().getKMNoteChargeDao(), KMNoteChargeDao.Properties.Status, count);
                                                                                    if (push.km_charge != null && push.km_charge.size() > 0) {
                                                                                        isChange = true;
                                                                                    } else {
                                                                                        push.km_location = getKMData(KMHelper.kmDBSession().getKMLocationDao(), KMLocationDao.Properties.Status, count);
                                                                                        if (push.km_location != null && push.km_location.size() > 0) {
                                                                                            isChange = true;
                                                                                        } else {
                                                                                            push.km_attachment = getKMData(KMHelper.kmDBSession().getKMNoteAttachmentDao(), KMNoteAttachmentDao.Properties.Status, count);
                                                                                            if (push.km_attachment != null && push.km_attachment.size() > 0) {
                                                                                                isChange = true;
                                                                                            } else {
                                                                                                push.km_note_ex_contact = getKMData(KMHelper.kmDBSession().getKMNoteContactDao(), KMNoteContactDao.Properties.Status, count);
                                                                                                if (push.km_note_ex_contact != null && push.km_note_ex_contact.size() > 0) {
                                                                                                    isChange = true;
                                                                                                } else {
                                                                                                    push.km_user_sms_template = getKMData(KMHelper.kmDBSession().getKMBulkSMSDao(), KMBulkSMSDao.Properties.Status, count);
                                                                                                    if (push.km_user_sms_template != null && push.km_user_sms_template.size() > 0) {
                                                                                                        isChange = true;
                                                                                                    } else {
                                                                                                        // Reached only when all probed tables returned
                                                                                                        // nothing.
                                                                                                        isChange = false;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return isChange;
    }

    //更新数据库 一些Sid的 cSid的对应
    @Override
    public void changePushChangeSid(final PushPostModel reinfo) {
        // For each row in reinfo that is not marked 0, recomputes the parent Sids from the local
        // parent ids and writes the row back, all inside one transaction. A parent id of 0 sets
        // the matching Sid to 0, and a parent that cannot be loaded leaves the Sid as it was.
        // Customers, relation types, groups, tags, reminder groups and SMS templates are not
        // visited, since they carry no parent reference. Each update writes back the whole entity
        // as held in reinfo, not only its Sid fields.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                for (KMCustomerBirthday birthday : reinfo.km_customer_ex_birthday) {

                    // Rows marked 0 are skipped and keep their parent Sids as they are.
                    if (birthday.getStatus() == 0)
                        continue;

                    // Example: a birthday with Cid 7 whose customer now has Sid 105 gets CSid 105;
                    // a birthday with Cid 0 gets CSid 0 without any lookup.
                    if (birthday.getCid() == 0) {
                        birthday.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(birthday.getCid());
                        if (customer != null)
                            birthday.setCSid(customer.getSid());
                    }
                    KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(birthday);
                }

                for (KMCustomerAddress address : reinfo.km_customer_ex_addr) {

                    if (address.getStatus() == 0)
                        continue;

                    // Addresses follow the same rule: Cid 0 gives CSid 0, otherwise the customer's
                    // current Sid is copied.
                    if (address.getCid() == 0) {
                        address.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(address.getCid());
                        if (customer != null)
                            address.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMCustomerAddressDao().update(address);
                }

                for (KMCustomerImportant important : reinfo.km_customer_ex_important) {

                    if (important.getStatus() == 0)
                        continue;

                    // Important entries are mapped the same way.
                    if (important.getCid() == 0) {
                        important.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(important.getCid());
                        if (customer != null)
                            important.setCSid(customer.getSid());
                    }
                    KMHelper.kmDBSession().getKMCustomerImportantDao().update(important);
                }

                for (KMCustomerRelation relation : reinfo.km_customer_ex_relation) {

                    if (relation.getStatus() == 0)
                        continue;

                    // The owning customer is mapped first, and then the related customer and the
                    // relation type, each with its own 0 check.
                    if (relation.getCid() == 0) {
                        relation.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(relation.getCid());
                        if (customer != null)
                            relation.setCSid(customer.getSid());
                    }

                    // A related customer id of 0 clears RelateCSid instead of loading id 0.
                    if (relation.getRelateCid() == 0) {
                        relation.setRelateCSid(0);
                    } else {
                        KMCustomer relateCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(relation.getRelateCid());
                        if (relateCustomer != null)
                            relation.setRelateCSid(relateCustomer.getSid());
                    }

                    // The relation type is loaded by its local id, and its Sid is copied into
                    // RelateGSid.
                    if (relation.getRelateGid() == 0) {
                        relation.setRelateGSid(0);
                    } else {
                        KMCustomerRelationType relateGroup = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().load(relation.getRelateGid());
                        if (relateGroup != null)
                            relation.setRelateGSid(relateGroup.getSid());
                    }
                    KMHelper.kmDBSession().getKMCustomerRelationDao().update(relation);
                }

                for (KMCustomerSocial social : reinfo.km_customer_ex_social) {

                    if (social.getStatus() == 0)
                        continue;

                    // Social entries, web URLs, phones, emails and actions all use the single Cid
                    // to CSid rule.
                    if (social.getCid() == 0) {
                        social.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(social.getCid());
                        if (customer != null)
                            social.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMCustomerSocialDao().update(social);
                }


                for (KMCustomerWeburl url : reinfo.km_customer_ex_weburl) {

                    if (url.getStatus() == 0)
                        continue;

                    if (url.getCid() == 0) {
                        url.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(url.getCid());
                        if (customer != null)
                            url.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMCustomerWeburlDao().update(url);
                }


                for (KMCustomerPhone phone : reinfo.km_customer_ex_phone) {

                    if (phone.getStatus() == 0)
                        continue;


                    if (phone.getCid() == 0) {
                        phone.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(phone.getCid());
                        if (customer != null)
                            phone.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMCustomerPhoneDao().update(phone);
                }


                for (KMCustomerEmail email : reinfo.km_customer_ex_email) {

                    if (email.getStatus() == 0)
                        continue;

                    if (email.getCid() == 0) {
                        email.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(email.getCid());
                        if (customer != null)
                            email.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMCustomerEmailDao().update(email);
                }


                for (KMCustomerAction action : reinfo.km_customer_ex_action) {

                    if (action.getStatus() == 0)
                        continue;

                    if (action.getCid() == 0) {
                        action.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(action.getCid());
                        if (customer != null)
                            action.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMCustomerActionDao().update(action);
                }


                for (KMSchedule schedule : reinfo.km_schedule) {

                    if (schedule.getStatus() == 0)
                        continue;

                    // Schedules have two parents, customer and note, and each is checked
                    // separately.
                    if (schedule.getCid() == 0) {
                        schedule.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(schedule.getCid());
                        if (customer != null)
                            schedule.setCSid(customer.getSid());
                    }

                    // A note id of 0 clears NoteSid; otherwise the note's current Sid is copied.
                    if (schedule.getNid() == 0) {
                        schedule.setNoteSid(0);
                    } else {
                        KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(schedule.getNid());
                        if (note != null)
                            schedule.setNoteSid(note.getSid());
                    }
                    KMHelper.kmDBSession().getKMScheduleDao().update(schedule);
                }


                for (CGRelation relation : reinfo.km_customer_ex_group_relation) {

                    if (relation.getStatus() == 0)
                        continue;

                    // Group links map both the customer and the group; the group Sid goes into
                    // GroupSid.
                    if (relation.getCid() == 0) {
                        relation.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(relation.getCid());
                        if (customer != null)
                            relation.setCSid(customer.getSid());
                    }

                    if (relation.getGid() == 0) {
                        relation.setGroupSid(0);
                    } else {
                        KMGroup group = KMHelper.kmDBSession().getKMGroupDao().load(relation.getGid());
                        if (group != null)
                            relation.setGroupSid(group.getSid());
                    }

                    KMHelper.kmDBSession().getCGRelationDao().update(relation);
                }


                for (CTRelation relation : reinfo.km_customer_tag_relation) {

                    if (relation.getStatus() == 0)
                        continue;

                    // Tag links map the customer and the tag, which fills CSid and TagSid.
                    if (relation.getCid() == 0) {
                        relation.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(relation.getCid());
                        if (customer != null)
                            relation.setCSid(customer.getSid());
                    }

                    if (relation.getTid() == 0) {
                        relation.setTagSid(0);
                    } else {
                        KMTag tag = KMHelper.kmDBSession().getKMTagDao().load(relation.getTid());
                        if (tag != null)
                            relation.setTagSid(tag.getSid());
                    }

                    KMHelper.kmDBSession().getCTRelationDao().update(relation);
                }

                for (KMContactReminder reminder : reinfo.km_contact_reminder) {

                    if (reminder.getStatus() == 0)
                        continue;

                    // Reminders map the customer and the reminder group.
                    if (reminder.getCid() == 0) {
                        reminder.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(reminder.getCid());
                        if (customer != null)
                            reminder.setCSid(customer.getSid());
                    }

                    if (reminder.getGid() == 0) {
                        reminder.setGroupSid(0);
                    } else {
                        KMContactReminderGroup group = KMHelper.kmDBSession().getKMContactReminderGroupDao().load(reminder.getGid());
                        if (group != null)
                            reminder.setGroupSid(group.getSid());
                    }

                    KMHelper.kmDBSession().getKMContactReminderDao().update(reminder);
                }


                for (KMNote note : reinfo.km_note) {

                    if (note.getStatus() == 0)
                        continue;

                    // Notes carry only a customer parent.
                    if (note.getCid() == 0) {
                        note.setCSid(0);
                    } else {
                        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(note.getCid());
                        if (customer != null)
                            note.setCSid(customer.getSid());
                    }

                    KMHelper.kmDBSession().getKMNoteDao().update(note);
                }


                for (KMNoteCharge charge : reinfo.km_charge) {

                    if (charge.getStatus() == 0)
                        continue;

                    // Charges, attachments and note contacts carry only a note parent, mapped from
                    // Nid to NoteSid.
                    if (charge.getNid() == 0) {
                        charge.setNoteSid(0);
                    } else {
                        KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(charge.getNid());
                        if (note != null)
                            charge.setNoteSid(note.getSid());
                    }

                    KMHelper.kmDBSession().getKMNoteChargeDao().update(charge);
                }


                for (KMLocation location : reinfo.km_location) {

                    if (location.getStatus() == 0)
                        continue;

                    // The parent table is chosen by RelativeType: 1 means a note, 2 a schedule,
                    // and any other value leaves RelateSid unchanged but still writes the row.
                    if (location.getRelativeType() == 1) {

                        if (location.getRelateId() == 0) {
                            //备忘录
                            location.setRelateSid(0);
                        } else {
                            KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(location.getRelateId());
                            if (note != null)
                                location.setRelateSid(note.getSid());
                        }

                    } else if (location.getRelativeType() == 2) {

                        if (location.getRelateId() == 0) {
                            //日程
                            location.setRelateSid(0);

                        } else {
                            // Schedules are loaded by their local id held in RelateId.
                            KMSchedule schedule = KMHelper.kmDBSession().getKMScheduleDao().load(location.getRelateId());
                            if (schedule != null)
                                location.setRelateSid(schedule.getSid());
                        }

                    }

                    KMHelper.kmDBSession().getKMLocationDao().update(location);
                }

                // Attachments map Nid to NoteSid like charges do.
                for (KMNoteAttachment attachment : reinfo.km_attachment) {

                    if (attachment.getStatus() == 0)
                        continue;

                    if (attachment.getNid() == 0) {
                        attachment.setNoteSid(0);
                    } else {
                        KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(attachment.getNid());
                        if (note != null)
                            attachment.setNoteSid(note.getSid());
                    }

                    KMHelper.kmDBSession().getKMNoteAttachmentDao().update(attachment);
                }

                // Note contacts map Nid to NoteSid, the last table handled in this pass.
                for (KMNoteContact contact : reinfo.km_note_ex_contact) {

                    if (contact.getStatus() == 0)
                        continue;

                    if (contact.getNid() == 0) {
                        contact.setNoteSid(0);
                    } else {
                        KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(contact.getNid());
                        if (note != null)
                            contact.setNoteSid(note.getSid());
                    }

                    KMHelper.kmDBSession().getKMNoteContactDao().update(contact);
                }
            }
        });
    }

    /**
     * Returns unsynced rows (Status other than 2) that already have a server id (sidProperty other than
     * 0), at most maxCount of them. When maxCount is 0 or less no query runs and an empty list is
     * returned, which lets the budget run out cleanly. The caller picks the list type, and the
     * cast is unchecked.
     */
    private <T> T getKMData(AbstractDao dao, Property statusProperty, Property sidProperty, int maxCount) {
        List data;
        if (maxCount <= 0) {
            data = new ArrayList();
        } else {
            QueryBuilder queryBuilder = dao.queryBuilder();
            // Two where() calls on one greenDAO QueryBuilder are joined with AND.
            queryBuilder.where(statusProperty.notEq(2));
            queryBuilder.where(sidProperty.notEq(0));
            // limit keeps each table's share within the budget the caller still has.
            queryBuilder.limit(maxCount);
            data = queryBuilder.list();
        }
        return (T) data;
    }

    /**
     * Same as the four-argument form but without the Sid condition, so rows still waiting for a
     * Sid are included. isPushChange calls it with maxCount 1 to test whether a row exists.
     */
    private <T> T getKMData(AbstractDao dao, Property statusProperty, int maxCount) {
        List data;
        if (maxCount <= 0) {
            data = new ArrayList();
        } else {
            QueryBuilder queryBuilder = dao.queryBuilder();
            // Only the status filter applies here.
            queryBuilder.where(statusProperty.notEq(2));
            queryBuilder.limit(maxCount);
            data = queryBuilder.list();
        }
        return (T) data;
    }

    /**
     * Settles pushed rows after the server has accepted them, in one transaction. Each row in
     * reinfo is reloaded by local id, and only if its updateTime is not later than syncTime does
     * status 1 become 2 or a status 0 row get deleted. A row edited after syncTime keeps its
     * pending status and is pushed again next time. Example: with syncTime 1000, a status 1 row
     * updated at 1200 stays 1, while one updated at 900 becomes 2.
     */
    @Override
    public void changeState(final long syncTime, final PushPostModel reinfo) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                // Every table is settled on its own, so this order only decides which rows have
                // been touched when an exception rolls the transaction back.
                changeKMCustomer(syncTime, reinfo.km_customer);
                changeKMCustomerBirthday(syncTime, reinfo.km_customer_ex_birthday);
                changeKMCustomerAddress(syncTime, reinfo.km_customer_ex_addr);
                changeKMCustomerImportant(syncTime, reinfo.km_customer_ex_important);
                changeKMCustomerRelationType(syncTime, reinfo.km_customer_relation_type);
                changeKMCustomerRelation(syncTime, reinfo.km_customer_ex_relation);
                changeKMCustomerSocial(syncTime, reinfo.km_customer_ex_social);
                changeKMCustomerWeburl(syncTime, reinfo.km_customer_ex_weburl);
                changeKMCustomerPhone(syncTime, reinfo.km_customer_ex_phone);
                changeKMCustomerEmail(syncTime, reinfo.km_customer_ex_email);
                changeKMCustomerAction(syncTime, reinfo.km_customer_ex_action);
                changeKMSchedule(syncTime, reinfo.km_schedule);
                changeKMGroup(syncTime, reinfo.km_customer_ex_group);
                changeCGRelation(syncTime, reinfo.km_customer_ex_group_relation);
                changeKMTag(syncTime, reinfo.km_tag);
                changeKMCTRelation(syncTime, reinfo.km_customer_tag_relation);
                changeKMContactReminderGroup(syncTime, reinfo.km_contact_reminder_group);
                changeKMContactReminder(syncTime, reinfo.km_contact_reminder);
                changeKMNote(syncTime, reinfo.km_note);
                changeKMNoteCharge(syncTime, reinfo.km_charge);
                changeKMLocation(syncTime, reinfo.km_location);
                changeKMNoteAttachment(syncTime, reinfo.km_attachment);
                changeKMNoteContact(syncTime, reinfo.km_note_ex_contact);
                changeKMBlukSMS(syncTime, reinfo.km_user_sms_template);

            }
        });
    }

    //更新数据库发送数据的状态
    private void changeKMBlukSMS(long syncTime, List<KMBulkSMS> list) {
        // Skipping null and empty lists also covers tables that got no rows in the push.
        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMBulkSMS localRow;
        for (KMBulkSMS temp : list) {
            // The row is reloaded from the table rather than taken from list, so the status and
            // updateTime checked are the current ones, not those captured when the push was built.
            localRow = KMHelper.kmDBSession().getKMBulkSMSDao().load(temp.getId());

            // The local updateTime is compared, so a template changed after syncTime stays
            // pending.
            if (localRow.getUpdateTime() <= syncTime) {

                // A row already at 2 is neither updated nor deleted.
                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMBulkSMSDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMBulkSMSDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customer-group links with the same time check: 1 becomes 2, 0 is deleted, and
     * later edits stay pending.
     */
    private void changeCGRelation(long syncTime, List<CGRelation> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        CGRelation localRow;
        for (CGRelation temp : list) {
            // Reloaded by local id, because the pushed object may be older than the row now
            // stored.
            localRow = KMHelper.kmDBSession().getCGRelationDao().load(temp.getId());

            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getCGRelationDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getCGRelationDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed groups. A group deleted here leaves any link rows that point at it to their
     * own settle step.
     */
    private void changeKMGroup(long syncTime, List<KMGroup> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMGroup localRow;
        for (KMGroup temp : list) {
            localRow = KMHelper.kmDBSession().getKMGroupDao().load(temp.getId());

            // A group edited after syncTime keeps status 1 or 0 and is sent again.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMGroupDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMGroupDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed note contacts by the same updateTime rule.
     */
    private void changeKMNoteContact(long syncTime, List<KMNoteContact> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMNoteContact localRow;
        for (KMNoteContact temp : list) {
            localRow = KMHelper.kmDBSession().getKMNoteContactDao().load(temp.getId());

            // Example: with syncTime 500, a contact marked 0 and updated at 400 is deleted now,
            // while one updated at 600 waits for the next push.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteContactDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMNoteContactDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed attachments. Deleting one here does not touch the upload queue table.
     */
    private void changeKMNoteAttachment(long syncTime, List<KMNoteAttachment> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMNoteAttachment localRow;
        for (KMNoteAttachment temp : list) {
            localRow = KMHelper.kmDBSession().getKMNoteAttachmentDao().load(temp.getId());

            // Only rows not changed after syncTime are settled.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteAttachmentDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMNoteAttachmentDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed locations by the same updateTime rule.
     */
    private void changeKMLocation(long syncTime, List<KMLocation> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMLocation localRow;
        for (KMLocation temp : list) {
            localRow = KMHelper.kmDBSession().getKMLocationDao().load(temp.getId());

            // A location changed after syncTime keeps its pending status.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMLocationDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMLocationDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed note charges; a later edit keeps the charge pending.
     */
    private void changeKMNoteCharge(long syncTime, List<KMNoteCharge> list) {
        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMNoteCharge localRow;
        for (KMNoteCharge temp : list) {
            localRow = KMHelper.kmDBSession().getKMNoteChargeDao().load(temp.getId());

            // Compares the stored updateTime with the sync time the caller passed in.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteChargeDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMNoteChargeDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed notes. A deleted note is removed here, while its children are settled by
     * their own methods.
     */
    private void changeKMNote(long syncTime, List<KMNote> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMNote localRow;
        for (KMNote temp : list) {
            localRow = KMHelper.kmDBSession().getKMNoteDao().load(temp.getId());

            // A note edited during the push keeps its pending status.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMNoteDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMNoteDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed contact reminders by the same updateTime rule.
     */
    private void changeKMContactReminder(long syncTime, List<KMContactReminder> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMContactReminder localRow;
        for (KMContactReminder temp : list) {
            localRow = KMHelper.kmDBSession().getKMContactReminderDao().load(temp.getId());

            // The check uses the local copy's updateTime, not the one in the pushed list.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMContactReminderDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMContactReminderDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed reminder groups by the same updateTime rule.
     */
    private void changeKMContactReminderGroup(long syncTime, List<KMContactReminderGroup> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMContactReminderGroup localRow;
        for (KMContactReminderGroup temp : list) {
            localRow = KMHelper.kmDBSession().getKMContactReminderGroupDao().load(temp.getId());

            // A reminder group changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMContactReminderGroupDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMContactReminderGroupDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customer-tag links by the same updateTime rule.
     */
    private void changeKMCTRelation(long syncTime, List<CTRelation> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        CTRelation localRow;
        for (CTRelation temp : list) {
            localRow = KMHelper.kmDBSession().getCTRelationDao().load(temp.getId());

            // A link changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getCTRelationDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getCTRelationDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed tags by the same updateTime rule.
     */
    private void changeKMTag(long syncTime, List<KMTag> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMTag localRow;
        for (KMTag temp : list) {
            localRow = KMHelper.kmDBSession().getKMTagDao().load(temp.getId());

            // A tag changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMTagDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMTagDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed schedules. Unlike insertKMSchedule, a delete here does not touch the
     * LocalCustomerSchedule row.
     */
    private void changeKMSchedule(long syncTime, List<KMSchedule> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMSchedule localRow;
        for (KMSchedule temp : list) {
            localRow = KMHelper.kmDBSession().getKMScheduleDao().load(temp.getId());

            // Only schedules not changed since syncTime are settled.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMScheduleDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMScheduleDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customer actions by the same updateTime rule.
     */
    private void changeKMCustomerAction(long syncTime, List<KMCustomerAction> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerAction localRow;
        for (KMCustomerAction temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerActionDao().load(temp.getId());

            // An action changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerActionDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerActionDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customer emails by the same updateTime rule.
     */
    private void changeKMCustomerEmail(long syncTime, List<KMCustomerEmail> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerEmail localRow;
        for (KMCustomerEmail temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerEmailDao().load(temp.getId());

            // An email changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerEmailDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerEmailDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customer phones by the same updateTime rule.
     */
    private void changeKMCustomerPhone(long syncTime, List<KMCustomerPhone> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerPhone localRow;
        for (KMCustomerPhone temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerPhoneDao().load(temp.getId());

            // A phone changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerPhoneDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerPhoneDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed web URLs by the same updateTime rule.
     */
    private void changeKMCustomerWeburl(long syncTime, List<KMCustomerWeburl> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerWeburl localRow;
        for (KMCustomerWeburl temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerWeburlDao().load(temp.getId());

            // A URL changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerWeburlDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerWeburlDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed social entries by the same updateTime rule.
     */
    private void changeKMCustomerSocial(long syncTime, List<KMCustomerSocial> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerSocial localRow;
        for (KMCustomerSocial temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerSocialDao().load(temp.getId());

            // An entry changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerSocialDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerSocialDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed relation types by the same updateTime rule.
     */
    private void changeKMCustomerRelationType(long syncTime, List<KMCustomerRelationType> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerRelationType localRow;
        for (KMCustomerRelationType temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().load(temp.getId());

            // A type changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerRelationTypeDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerRelationTypeDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customer relations by the same updateTime rule.
     */
    private void changeKMCustomerRelation(long syncTime, List<KMCustomerRelation> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerRelation localRow;
        for (KMCustomerRelation temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerRelationDao().load(temp.getId());

            // A relation changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerRelationDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerRelationDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed important entries by the same updateTime rule.
     */
    private void changeKMCustomerImportant(long syncTime, List<KMCustomerImportant> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerImportant localRow;
        for (KMCustomerImportant temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerImportantDao().load(temp.getId());

            // An entry changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerImportantDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerImportantDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed addresses by the same updateTime rule.
     */
    private void changeKMCustomerAddress(long syncTime, List<KMCustomerAddress> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerAddress localRow;
        for (KMCustomerAddress temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerAddressDao().load(temp.getId());

            // An address changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerAddressDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerAddressDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed birthdays. A delete here does not touch the LocalCustomerBirthday row.
     */
    private void changeKMCustomerBirthday(long syncTime, List<KMCustomerBirthday> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomerBirthday localRow;
        for (KMCustomerBirthday temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerBirthdayDao().load(temp.getId());

            // A birthday changed after syncTime stays pending.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerBirthdayDao().delete(localRow);
                }
            }
        }
    }

    /**
     * Settles pushed customers. A customer deleted here leaves its children to their own settle
     * steps.
     */
    private void changeKMCustomer(long syncTime, List<KMCustomer> list) {

        if (list == null)
            return;

        if (list.size() < 1)
            return;

        KMCustomer localRow;
        for (KMCustomer temp : list) {
            localRow = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getId());

            // A customer changed after syncTime stays pending and is pushed again.
            if (localRow.getUpdateTime() <= syncTime) {

                if (localRow.getStatus() == 1) {
                    localRow.setStatus(2);
                    KMHelper.kmDBSession().getKMCustomerDao().update(localRow);
                } else if (localRow.getStatus() == 0) {
                    KMHelper.kmDBSession().getKMCustomerDao().delete(localRow);
                }

            }
        }
    }

    /**
     * Counts the rows in every synced table whose Sid is still 0, across the same tables
     * setDataSid numbers. A range of that many ids passed to setDataSid covers all of them.
     * Example: 3 new customers and 2 new phones with no Sid give 5.
     */
    @Override
    public long needSidCount() {

        // The count is a long, so the sum across tables cannot overflow an int.
        long count = getKMDataCount(KMHelper.kmDBSession().getKMCustomerDao(), KMCustomerDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerBirthdayDao(), KMCustomerBirthdayDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerAddressDao(), KMCustomerAddressDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerImportantDao(), KMCustomerImportantDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerRelationTypeDao(), KMCustomerRelationTypeDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerRelationDao(), KMCustomerRelationDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerSocialDao(), KMCustomerSocialDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerWeburlDao(), KMCustomerWeburlDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerPhoneDao(), KMCustomerPhoneDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerEmailDao(), KMCustomerEmailDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMCustomerActionDao(), KMCustomerActionDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMScheduleDao(), KMScheduleDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMGroupDao(), KMGroupDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getCGRelationDao(), CGRelationDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMTagDao(), KMTagDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getCTRelationDao(), CTRelationDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMContactReminderGroupDao(), KMContactReminderGroupDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMContactReminderDao(), KMContactReminderDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMNoteDao(), KMNoteDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMNoteChargeDao(), KMNoteChargeDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMLocationDao(), KMLocationDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMNoteAttachmentDao(), KMNoteAttachmentDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMNoteContactDao(), KMNoteContactDao.Properties.Sid);
        count = count + getKMDataCount(KMHelper.kmDBSession().getKMBulkSMSDao(), KMBulkSMSDao.Properties.Sid);
        return count;
    }

    /**
     * Counts the rows with Sid = 0 through greenDAO's count(), which returns the number of matches
     * without loading any entity.
     */
    private <T> long getKMDataCount(AbstractDao dao, Property sidProperty) {
        long count;
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(sidProperty.eq(0));
        count = queryBuilder.count();
        return count;
    }

    /**
     * Hands out Sids from max down to min to rows that have none, inside one transaction. Each
     * setter takes its table's Sid 0 rows, gives each the current count, decrements it and returns
     * it to the next setter; once count falls below min, the later setters assign nothing.
     * Example: with min 101, max 105, 3 new customers and 4 new birthdays, the customers get 105,
     * 104 and 103, two birthdays get 102 and 101, and the other two birthdays keep Sid 0.
     */
    @Override
    public void setDataSid(final long min, final long max) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Parents are numbered before the children that copy their Sid, so a child sees
                // its parent's new Sid. Customers come first; groups, tags and reminder groups
                // come before their reminders and link rows; notes come before charges,
                // attachments, contacts and schedules; schedules come before locations; the
                // customer-tag and customer-group links are near the end.
                long count = max;
                count = setKMCustomerSid(min, count);
                count = setKMCustomerBirthdaySid(min, count);
                count = setKMCustomerAddressSid(min, count);
                count = setKMCustomerImportant(min, count);
                count = setKMCustomerRelationType(min, count);
                count = setKMCustomerRelation(min, count);
                count = setKMCustomerSocial(min, count);
                count = setKMCustomerWeburl(min, count);
                count = setKMCustomerPhone(min, count);
                count = setKMCustomerEmail(min, count);
                count = setKMCustomerAction(min, count);
                count = setKMGroup(min, count);
                count = setKMTag(min, count);
                count = setKMContactReminderGroup(min, count);
                count = setMContactReminder(min, count);
                count = setKMNote(min, count);
                count = setKMNoteCharge(min, count);
                count = setKMNoteAttachment(min, count);
                count = setKMNoteContact(min, count);
                count = setKMSchedule(min, count);
                count = setKMLocation(min, count);
                count = setKMCTRelation(min, count);
                count = setKMCGRelation(min, count);
                // The count left after the last table is not needed, so it is dropped.
                setKMBulkSMS(min, count);
            }
        });
    }

    /**
     * Numbers SMS templates last; they have no parent Sid to copy.
     */
    private long setKMBulkSMS(long min, long count) {
        // When the range is already used up, the query is not run at all.
        if (min <= count) {
            QueryBuilder<KMBulkSMS> queryBuilder = KMHelper.kmDBSession().getKMBulkSMSDao().queryBuilder();
            queryBuilder.where(KMBulkSMSDao.Properties.Sid.eq(0));
            List<KMBulkSMS> listData = queryBuilder.list();
            for (KMBulkSMS temp : listData) {
                // Checked before each row, so the loop stops once the range is used up and the
                // remaining rows keep Sid 0 for a later call.
                if (min > count)
                    break;

                temp.setSid(count);
                KMHelper.kmDBSession().getKMBulkSMSDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer-group links and copies the current Sids of their customer and group into
     * CSid and GroupSid. Both parents were numbered earlier in setDataSid, so a new parent already
     * carries its new Sid here.
     */
    private long setKMCGRelation(long min, long count) {
        if (min <= count) {
            QueryBuilder<CGRelation> queryBuilder = KMHelper.kmDBSession().getCGRelationDao().queryBuilder();
            queryBuilder.where(CGRelationDao.Properties.Sid.eq(0));
            List<CGRelation> listData = queryBuilder.list();
            for (CGRelation temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                // greenDAO load() returns null for an id that does not exist, and in that case
                // CSid is left unchanged.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());

                // The group's Sid is read after setKMGroup ran, so a group numbered in this same
                // call is already current.
                KMGroup group = KMHelper.kmDBSession().getKMGroupDao().load(temp.getGid());
                if (group != null)
                    temp.setGroupSid(group.getSid());

                KMHelper.kmDBSession().getCGRelationDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers groups; groups have no parent Sid to copy.
     */
    private long setKMGroup(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMGroup> queryBuilder = KMHelper.kmDBSession().getKMGroupDao().queryBuilder();
            queryBuilder.where(KMGroupDao.Properties.Sid.eq(0));
            List<KMGroup> listData = queryBuilder.list();
            for (KMGroup temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                KMHelper.kmDBSession().getKMGroupDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers attachments and copies their note's Sid into NoteSid; setKMNote ran earlier in
     * setDataSid.
     */
    private long setKMNoteAttachment(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMNoteAttachment> queryBuilder = KMHelper.kmDBSession().getKMNoteAttachmentDao().queryBuilder();
            queryBuilder.where(KMNoteAttachmentDao.Properties.Sid.eq(0));
            List<KMNoteAttachment> listData = queryBuilder.list();
            for (KMNoteAttachment temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                // A note that cannot be loaded leaves NoteSid unchanged.
                KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(temp.getNid());
                if (note != null)
                    temp.setNoteSid(note.getSid());

                KMHelper.kmDBSession().getKMNoteAttachmentDao().update(temp);
                count--;
            }
        }
        return count;

    }

    /**
     * Numbers note contacts and copies the note's current Sid into NoteSid.
     */
    private long setKMNoteContact(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMNoteContact> queryBuilder = KMHelper.kmDBSession().getKMNoteContactDao().queryBuilder();
            queryBuilder.where(KMNoteContactDao.Properties.Sid.eq(0));
            List<KMNoteContact> listData = queryBuilder.list();
            for (KMNoteContact temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                // The note has already been numbered by this point, since setKMNote runs before
                // this setter.
                KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(temp.getNid());
                if (note != null)
                    temp.setNoteSid(note.getSid());

                KMHelper.kmDBSession().getKMNoteContactDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers locations and copies the Sid of their note (type 1) or schedule (type 2) into
     * RelateSid. setKMSchedule runs just before this, so new schedules already carry their Sid.
     */
    private long setKMLocation(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMLocation> queryBuilder = KMHelper.kmDBSession().getKMLocationDao().queryBuilder();
            queryBuilder.where(KMLocationDao.Properties.Sid.eq(0));
            List<KMLocation> listData = queryBuilder.list();
            for (KMLocation temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // Any RelativeType other than 1 or 2 gets a Sid but no RelateSid update.
                if (temp.getRelativeType() == 1) {
                    KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(temp.getRelateId());
                    if (note != null)
                        temp.setRelateSid(note.getSid());
                } else if (temp.getRelativeType() == 2) {
                    KMSchedule schedule = KMHelper.kmDBSession().getKMScheduleDao().load(temp.getRelateId());
                    if (schedule != null)
                        temp.setRelateSid(schedule.getSid());
                }

                KMHelper.kmDBSession().getKMLocationDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers note charges and copies the note's current Sid into NoteSid.
     */
    private long setKMNoteCharge(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMNoteCharge> queryBuilder = KMHelper.kmDBSession().getKMNoteChargeDao().queryBuilder();
            queryBuilder.where(KMNoteChargeDao.Properties.Sid.eq(0));
            List<KMNoteCharge> listData = queryBuilder.list();
            for (KMNoteCharge temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                // A missing note leaves NoteSid as it was.
                KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(temp.getNid());
                if (note != null)
                    temp.setNoteSid(note.getSid());

                KMHelper.kmDBSession().getKMNoteChargeDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers notes and copies their customer's Sid into CSid; customers were numbered first.
     */
    private long setKMNote(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMNote> queryBuilder = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
            queryBuilder.where(KMNoteDao.Properties.Sid.eq(0));
            List<KMNote> listData = queryBuilder.list();
            for (KMNote temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                // A Cid with no matching customer leaves CSid unchanged.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());

                KMHelper.kmDBSession().getKMNoteDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers contact reminders and copies the Sids of their customer and reminder group; both
     * were numbered earlier in setDataSid.
     */
    private long setMContactReminder(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
            queryBuilder.where(KMContactReminderDao.Properties.Sid.eq(0));
            List<KMContactReminder> listData = queryBuilder.list();
            for (KMContactReminder temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());

                // setKMContactReminderGroup runs just before this, so new groups already carry
                // their Sid.
                KMContactReminderGroup group = KMHelper.kmDBSession().getKMContactReminderGroupDao().load(temp.getGid());
                if (group != null)
                    temp.setGroupSid(group.getSid());

                KMHelper.kmDBSession().getKMContactReminderDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers reminder groups; there is no parent Sid to copy.
     */
    private long setKMContactReminderGroup(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMContactReminderGroup> queryBuilder = KMHelper.kmDBSession().getKMContactReminderGroupDao().queryBuilder();
            queryBuilder.where(KMContactReminderGroupDao.Properties.Sid.eq(0));
            List<KMContactReminderGroup> listData = queryBuilder.list();
            for (KMContactReminderGroup temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                KMHelper.kmDBSession().getKMContactReminderGroupDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer-tag links and copies the Sids of their customer and tag into CSid and
     * TagSid.
     */
    private long setKMCTRelation(long min, long count) {
        if (min <= count) {
            QueryBuilder<CTRelation> queryBuilder = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
            queryBuilder.where(CTRelationDao.Properties.Sid.eq(0));
            List<CTRelation> listData = queryBuilder.list();
            for (CTRelation temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());

                // Tags were numbered earlier in setDataSid, so TagSid gets the final value.
                KMTag tag = KMHelper.kmDBSession().getKMTagDao().load(temp.getTid());
                if (tag != null)
                    temp.setTagSid(tag.getSid());

                KMHelper.kmDBSession().getCTRelationDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers tags; there is no parent Sid to copy.
     */
    private long setKMTag(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMTag> queryBuilder = KMHelper.kmDBSession().getKMTagDao().queryBuilder();
            queryBuilder.where(KMTagDao.Properties.Sid.eq(0));
            List<KMTag> listData = queryBuilder.list();
            for (KMTag temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                KMHelper.kmDBSession().getKMTagDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers schedules and copies the current Sids of their customer and note; both were numbered
     * earlier in setDataSid.
     */
    private long setKMSchedule(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMSchedule> queryBuilder = KMHelper.kmDBSession().getKMScheduleDao().queryBuilder();
            queryBuilder.where(KMScheduleDao.Properties.Sid.eq(0));
            List<KMSchedule> listData = queryBuilder.list();
            for (KMSchedule temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());

                // A schedule with no loadable note keeps its NoteSid as it was.
                KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(temp.getNid());
                if (note != null)
                    temp.setNoteSid(note.getSid());

                KMHelper.kmDBSession().getKMScheduleDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer actions and copies the customer's Sid into CSid.
     */
    private long setKMCustomerAction(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerAction> queryBuilder = KMHelper.kmDBSession().getKMCustomerActionDao().queryBuilder();
            queryBuilder.where(KMCustomerActionDao.Properties.Sid.eq(0));
            List<KMCustomerAction> listData = queryBuilder.list();
            for (KMCustomerAction temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // The customer is loaded by local id; when it is not found, CSid stays unchanged.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerActionDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer emails and copies the customer's Sid into CSid.
     */
    private long setKMCustomerEmail(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerEmail> queryBuilder = KMHelper.kmDBSession().getKMCustomerEmailDao().queryBuilder();
            queryBuilder.where(KMCustomerEmailDao.Properties.Sid.eq(0));
            List<KMCustomerEmail> listData = queryBuilder.list();
            for (KMCustomerEmail temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // Customers were numbered first, so this reads their final Sid.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerEmailDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer phones and copies the customer's Sid into CSid.
     */
    private long setKMCustomerPhone(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerPhone> queryBuilder = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
            queryBuilder.where(KMCustomerPhoneDao.Properties.Sid.eq(0));
            List<KMCustomerPhone> listData = queryBuilder.list();
            for (KMCustomerPhone temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // A missing customer leaves CSid unchanged.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerPhoneDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer web URLs and copies the customer's Sid into CSid.
     */
    private long setKMCustomerWeburl(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerWeburl> queryBuilder = KMHelper.kmDBSession().getKMCustomerWeburlDao().queryBuilder();
            queryBuilder.where(KMCustomerWeburlDao.Properties.Sid.eq(0));
            List<KMCustomerWeburl> listData = queryBuilder.list();
            for (KMCustomerWeburl temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // Same customer lookup as the other customer children.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerWeburlDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer social entries and copies the customer's Sid into CSid.
     */
    private long setKMCustomerSocial(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerSocial> queryBuilder = KMHelper.kmDBSession().getKMCustomerSocialDao().queryBuilder();
            queryBuilder.where(KMCustomerSocialDao.Properties.Sid.eq(0));
            List<KMCustomerSocial> listData = queryBuilder.list();
            for (KMCustomerSocial temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // Same customer lookup as the other customer children.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerSocialDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers relation types; this runs before setKMCustomerRelation so relations can copy the new
     * Sid.
     */
    private long setKMCustomerRelationType(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerRelationType> queryBuilder = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().queryBuilder();
            queryBuilder.where(KMCustomerRelationTypeDao.Properties.Sid.eq(0));
            List<KMCustomerRelationType> listData = queryBuilder.list();
            for (KMCustomerRelationType temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                KMHelper.kmDBSession().getKMCustomerRelationTypeDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customer relations and copies three parent Sids: the owning customer, the related
     * customer and the relation type.
     */
    private long setKMCustomerRelation(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerRelation> queryBuilder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
            queryBuilder.where(KMCustomerRelationDao.Properties.Sid.eq(0));
            List<KMCustomerRelation> listData = queryBuilder.list();
            for (KMCustomerRelation temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);

                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());

                // The related customer is loaded separately by RelateCid, and its Sid goes into
                // RelateCSid.
                KMCustomer relateCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getRelateCid());
                if (relateCustomer != null)
                    temp.setRelateCSid(relateCustomer.getSid());

                // Relation types were numbered just before this setter.
                KMCustomerRelationType kmCustomerRelationType = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().load(temp.getRelateGid());
                if (kmCustomerRelationType != null)
                    temp.setRelateGSid(kmCustomerRelationType.getSid());
                KMHelper.kmDBSession().getKMCustomerRelationDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers important entries and copies the customer's Sid into CSid.
     */
    private long setKMCustomerImportant(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerImportant> queryBuilder = KMHelper.kmDBSession().getKMCustomerImportantDao().queryBuilder();
            queryBuilder.where(KMCustomerImportantDao.Properties.Sid.eq(0));
            List<KMCustomerImportant> listData = queryBuilder.list();
            for (KMCustomerImportant temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // A missing customer leaves CSid unchanged.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerImportantDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers addresses and copies the customer's Sid into CSid.
     */
    private long setKMCustomerAddressSid(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerAddress> queryBuilder = KMHelper.kmDBSession().getKMCustomerAddressDao().queryBuilder();
            queryBuilder.where(KMCustomerAddressDao.Properties.Sid.eq(0));
            List<KMCustomerAddress> listData = queryBuilder.list();
            for (KMCustomerAddress temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // Customers were numbered first, so the copied Sid is final.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerAddressDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers birthdays and copies the customer's Sid into CSid.
     */
    private long setKMCustomerBirthdaySid(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomerBirthday> queryBuilder = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
            queryBuilder.where(KMCustomerBirthdayDao.Properties.Sid.eq(0));
            List<KMCustomerBirthday> listData = queryBuilder.list();
            for (KMCustomerBirthday temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // A missing customer leaves CSid unchanged.
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load(temp.getCid());
                if (customer != null)
                    temp.setCSid(customer.getSid());
                KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Numbers customers first, so every later setter copies final customer Sids. Customers have no
     * parent.
     */
    private long setKMCustomerSid(long min, long count) {
        if (min <= count) {
            QueryBuilder<KMCustomer> queryBuilder = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
            queryBuilder.where(KMCustomerDao.Properties.Sid.eq(0));
            List<KMCustomer> listData = queryBuilder.list();
            for (KMCustomer temp : listData) {
                if (min > count)
                    break;

                temp.setSid(count);
                // Written at once, so later load() calls in this transaction read the new Sid.
                KMHelper.kmDBSession().getKMCustomerDao().update(temp);
                count--;
            }
        }
        return count;
    }

    /**
     * Returns every queued upload row. The queue is filled by addAttachmentTemp and shrinks
     * through deleteNeedUploadAttachments and deleteSyncErrorData.
     */
    @Override
    public List<KMNoteAttachmentTemp> getNeedUploadAttachments() {
        return KMHelper.kmDBSession().getKMNoteAttachmentTempDao().loadAll();
    }

    /**
     * Removes one queued upload, matched by the entity's key.
     */
    @Override
    public void deleteNeedUploadAttachments(KMNoteAttachmentTemp attachment) {
        KMHelper.kmDBSession().getKMNoteAttachmentTempDao().delete(attachment);
    }

}
