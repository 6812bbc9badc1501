/*
 * Stores and reads notes in the local greenDAO database, where a note row (KMNote) links to an
 * optional contact, charge and location row plus any number of attachment rows through the note's
 * UUID. Each write method wraps its work in one SQLite transaction, so the note and its child rows
 * commit or roll back together. Rows are never physically deleted: they are given status 4, and
 * every note, contact, charge, location and attachment query here skips that status. Adding writes
 * status 0 and updating writes status 2, while NoteType, InclusionBit and UnionBit on the note
 * record which children it has. Reading turns the stored rows into a flat timeline of date headers
 * and note entries.
 */
package com.elralix.kemai.db.impl;

import android.text.TextUtils;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.LocalImageIDB;
import com.elralix.kemai.db.NoteIDB;
import com.elralix.kemai.db_new.utils.KemaiDB;
import com.elralix.kemai.model.db.AddNoteModel;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.common.log.L;
import j2w.team.common.utils.J2WCheckUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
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
import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserDao;

/**
 * Has no fields: every method fetches its DAOs from KemaiApplication.getKemaiDB() on each call, so
 * an instance carries no state between calls.
 */
public class NoteDB implements NoteIDB {

    /**
     * Sets status 1 on the attachment with the given UUID unless it is already marked removed
     * (status 4). A missing or removed attachment is ignored without error. unique() expects at
     * most one matching row.
     */
    @Override
    public void updateAttachmentState(String UUID) {
        J2WCheckUtils.checkNotNull(UUID, "方法:updateAttachmentState(UUID) UUID不能为空");
        KMNoteAttachmentDao dao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
        QueryBuilder<KMNoteAttachment> builder = dao.queryBuilder();
        builder.where(KMNoteAttachmentDao.Properties.Status.notEq(4));
        builder.where(KMNoteAttachmentDao.Properties.UUID.eq(UUID));

        KMNoteAttachment item = builder.build().unique();
        if(item != null){
            item.setStatus(1);
            dao.update(item);
        }
    }

    /**
     * Inserts a new note with its optional contact, charge, location and attachments, and returns
     * true once the transaction has committed. Any exception is printed, the finally block ends
     * the transaction without the success flag so every insert is rolled back, and false is
     * returned. On success the generated note UUID is written back into note.UUID so the caller
     * can refer to the stored row.
     */
    @Override
    public boolean addNote(AddNoteModel note) {
        J2WCheckUtils.checkNotNull(note, "笔记内容不能为空");
        try {
            long startTime = System.currentTimeMillis();
            L.i(startTime + ":开始");

            KMNoteDao noteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
            KemaiApplication.getKemaiDB().getKMCustomerDao();

            // The transaction begins before the first insert; endTransaction in the finally block
            // commits only if setTransactionSuccessful was reached, otherwise all rows inserted
            // below are discarded.
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
            KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
            KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
            KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();

            // One timestamp string is taken once and reused for every row, so the note and its
            // children get identical create and update times; the L* Date fields are derived from
            // that same string.
            String time = TimeUtils.getCurrentTime();

            // NoteType starts at 1 and gains 2 for a contact and 4 for a charge; InclusionBit
            // gains 1 for attachments and 2 for a charge. Example: customer plus contact plus
            // charge without attachments gives NoteType 1+2+4 = 7 and InclusionBit 2; adding
            // attachments makes InclusionBit 3.
            int noteType = 1;
            int InclusionBit = 0;
            int UnionBit = 0;  //0:文本，1：地址或定位

            KMNote kmNote = new KMNote();

            // The note UUID is generated before any child row is built because each child stores
            // it as NoteID or RelativeID, even though the note row itself is inserted last.
            kmNote.setUUID(java.util.UUID.randomUUID().toString());

            // A contact row is written only when a customer ID is present; a noteContact without a
            // CustomerID is ignored and adds nothing to NoteType.
            if(!TextUtils.isEmpty(note.CustomerID)){
                kmNote.setCustomerID(note.CustomerID);
                if (note.noteContact != null){
                    noteType += 2;

                    KMNoteContact kmNoteContact = new KMNoteContact();

                    kmNoteContact.setUUID(java.util.UUID.randomUUID().toString());
                    kmNoteContact.setNoteID(kmNote.getUUID());
                    kmNoteContact.setContactType(note.noteContact.ContactType);
                    kmNoteContact.setIsAutomatic(1);
                    kmNoteContact.setCreateTime(time);
                    kmNoteContact.setUpdateTime(time);
                    kmNoteContact.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmNoteContact.setLUpdateTime(TimeUtils.getCurrentDate(time));

                    kmNoteContact.setStatus(0);

                    kmNoteContactDao.insert(kmNoteContact);
                }
            }

            // A charge does not depend on a customer and raises both NoteType (by 4) and
            // InclusionBit (by 2).
            if(note.noteCharge != null){
                noteType += 4;
                InclusionBit += 2;

                KMNoteCharge kmNoteCharge = new KMNoteCharge();

                kmNoteCharge.setUUID(java.util.UUID.randomUUID().toString());
                kmNoteCharge.setNoteID(kmNote.getUUID());
                kmNoteCharge.setChargeCost(note.noteCharge.ChargeCost);
                kmNoteCharge.setChargeType(note.noteCharge.ChargeType);
                kmNoteCharge.setCreateTime(time);
                kmNoteCharge.setUpdateTime(time);
                kmNoteCharge.setLCreateTime(TimeUtils.getCurrentDate(time));
                kmNoteCharge.setLUpdateTime(TimeUtils.getCurrentDate(time));

                kmNoteCharge.setStatus(0);

                kmNoteChargeDao.insert(kmNoteCharge);
            }

            // A location sets UnionBit to 1 and is linked through RelativeID, which is the column
            // the update, delete and read paths query to find it again.
            if(note.noteLocation != null){
                UnionBit = 1;

                KMLocation kmLocation = new KMLocation();

                kmLocation.setUUID(java.util.UUID.randomUUID().toString());
                kmLocation.setRelativeID(kmNote.getUUID());
                kmLocation.setRelativeType(1);
                kmLocation.setCity(note.noteLocation.City);
                kmLocation.setStreet(note.noteLocation.Street);
                kmLocation.setDetail(note.noteLocation.Detail);
                kmLocation.setCountry(note.noteLocation.Country);
                kmLocation.setStreetNo(note.noteLocation.StreetNo);
                kmLocation.setDistrict(note.noteLocation.District);
                kmLocation.setProvince(note.noteLocation.Province);
                kmLocation.setCountryCode(note.noteLocation.CountryCode);
                kmLocation.setLatitude(note.noteLocation.Latitude);
                kmLocation.setLongitude(note.noteLocation.Longitude);
                kmLocation.setCreateTime(time);
                kmLocation.setUpdateTime(time);
                kmLocation.setLCreateTime(TimeUtils.getCurrentDate(time));
                kmLocation.setLUpdateTime(TimeUtils.getCurrentDate(time));

                kmLocation.setStatus(0);

                kmLocationDao.insert(kmLocation);
            }

            // An empty list is treated like null: no attachment rows are written and InclusionBit
            // keeps its attachment bit off.
            if(note.noteAttachmentList != null && note.noteAttachmentList.size() != 0){
                InclusionBit ++;

                LocalImageIDB localImageIDB = new LocalImageDB();

                for(AddNoteModel.NoteAttachment item : note.noteAttachmentList){
                    KMNoteAttachment kmNoteAttachment = new KMNoteAttachment();
                    kmNoteAttachment.setUUID(java.util.UUID.randomUUID().toString());
                    kmNoteAttachment.setNoteID(kmNote.getUUID());
                    kmNoteAttachment.setAttachURL(item.AttachURL);
                    kmNoteAttachment.setAttachName(item.AttachName);
                    kmNoteAttachment.setAttachType(item.AttachType);
                    kmNoteAttachment.setAttachLength(item.AttachLength);
                    kmNoteAttachment.setCreateTime(time);
                    kmNoteAttachment.setUpdateTime(time);
                    kmNoteAttachment.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmNoteAttachment.setLUpdateTime(TimeUtils.getCurrentDate(time));

                    kmNoteAttachment.setStatus(0);
                    kmNoteAttachmentDao.insert(kmNoteAttachment);

                    // Each attachment is also registered with LocalImageDB under the new
                    // attachment UUID, the same key that deleteImage uses in updateNote and
                    // deleteNote.
                    localImageIDB.saveImage(kmNoteAttachment.getUUID(),kmNoteAttachment.getAttachURL());
                }
            }

            kmNote.setNoteContent(note.NoteContent);
            kmNote.setNoteType(noteType);
            kmNote.setUnionBit(UnionBit);
            kmNote.setInclusionBit(InclusionBit);
            kmNote.setCreateTime(time);
            kmNote.setUpdateTime(time);
            kmNote.setLCreateTime(TimeUtils.getCurrentDate(time));
            kmNote.setLUpdateTime(TimeUtils.getCurrentDate(time));

            kmNote.setStatus(0);
            noteDao.insert(kmNote);

            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();

            long endTime = System.currentTimeMillis();
            // Integer division by 1000 logs whole seconds, so a run of 850 ms is logged as 0.
            L.i((endTime - startTime) / 1000 + "秒:结束时间");

            // Assigned only after the success flag is set; if any earlier step throws, note.UUID
            // keeps whatever value it had.
            note.UUID = kmNote.getUUID();
        } catch(Exception e){
            e.printStackTrace();
            return false;
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }


        return true;
    }

    /**
     * Rewrites an existing note from the model: each optional child is inserted, updated in place
     * or marked removed, depending on whether the model carries it and whether it has an ID.
     * Returns false only when no live note matches note.UUID. There is no catch here, so an
     * exception rolls the transaction back in finally and then reaches the caller. The model's
     * attachment list is modified in place.
     */
    @Override
    public boolean updateNote(AddNoteModel note) {
        J2WCheckUtils.checkNotNull(note, "笔记内容不能为空");
        try {
            long startTime = System.currentTimeMillis();
            L.i(startTime + ":开始");

            KMNoteDao noteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
            KemaiApplication.getKemaiDB().getKMCustomerDao();

            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
            KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
            KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
            KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();

            LocalImageIDB localImageIDB = new LocalImageDB();

            String time = TimeUtils.getCurrentTime();

            int noteType = 1;
            int InclusionBit = 0;
            int UnionBit = 0;  //0:文本，1：地址或定位

            // Returning false here still runs the finally block, which ends the transaction with
            // nothing written.
            KMNote kmNote = noteDao.queryBuilder().where(KMNoteDao.Properties.UUID.eq(note.UUID),KMNoteDao.Properties.Status.notEq(4)).build().unique();
            if(kmNote == null) return false;

            // The stored contact is fetched up front; the branches below set the reference to null
            // once they have handled it, and whatever is still referenced afterwards is marked
            // removed.
            KMNoteContact kmNoteContact = kmNoteContactDao.queryBuilder().where(KMNoteContactDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteContactDao.Properties.Status.notEq(4)).build().unique();
            if(!TextUtils.isEmpty(note.CustomerID)){
                kmNote.setCustomerID(note.CustomerID);
                if (note.noteContact != null){
                    noteType += 2;

                    if(kmNoteContact == null){
                        kmNoteContact = new KMNoteContact();

                        kmNoteContact.setUUID(java.util.UUID.randomUUID().toString());
                        kmNoteContact.setNoteID(kmNote.getUUID());
                        kmNoteContact.setContactType(note.noteContact.ContactType);
                        kmNoteContact.setIsAutomatic(1);
                        kmNoteContact.setCreateTime(time);
                        kmNoteContact.setUpdateTime(time);
                        kmNoteContact.setLCreateTime(TimeUtils.getCurrentDate(time));
                        kmNoteContact.setLUpdateTime(TimeUtils.getCurrentDate(time));

                        kmNoteContact.setStatus(0);

                        kmNoteContactDao.insert(kmNoteContact);
                    } else {
                        kmNoteContact.setContactType(note.noteContact.ContactType);
                        kmNoteContact.setUpdateTime(time);
                        kmNoteContact.setLUpdateTime(TimeUtils.getCurrentDate(time));
                        // Changed existing rows get status 2 while newly inserted ones get 0, the
                        // same convention the note row follows below.
                        kmNoteContact.setStatus(2);

                        kmNoteContactDao.update(kmNoteContact);
                    }
                    // Clearing the reference keeps the block below from marking the contact just
                    // inserted or updated as removed.
                    kmNoteContact = null;
                }
            } else {
                // With no customer the note's CustomerID becomes an empty string rather than null,
                // and any stored contact falls through to removal.
                kmNote.setCustomerID("");
            }
            // Reached with a contact when the model has no customer, or a customer but no
            // noteContact. Example: a note saved with customer and contact (NoteType 3) and now
            // edited with the customer only loses its contact here, and NoteType drops to 1.
            if(kmNoteContact != null){
                kmNoteContact.setUpdateTime(time);
                kmNoteContact.setLUpdateTime(TimeUtils.getCurrentDate(time));
                kmNoteContact.setStatus(4);

                kmNoteContactDao.update(kmNoteContact);
            }

            if(note.noteCharge != null){
                noteType += 4;
                InclusionBit += 2;

                // An empty ChargeUUID means the charge is new and is inserted; otherwise the live
                // row with that UUID is loaded and overwritten, keeping its UUID and create times.
                if(TextUtils.isEmpty(note.noteCharge.ChargeUUID)){
                    KMNoteCharge kmNoteCharge = new KMNoteCharge();

                    kmNoteCharge.setUUID(java.util.UUID.randomUUID().toString());
                    kmNoteCharge.setNoteID(kmNote.getUUID());
                    kmNoteCharge.setChargeCost(note.noteCharge.ChargeCost);
                    kmNoteCharge.setChargeType(note.noteCharge.ChargeType);
                    kmNoteCharge.setCreateTime(time);
                    kmNoteCharge.setUpdateTime(time);
                    kmNoteCharge.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmNoteCharge.setLUpdateTime(TimeUtils.getCurrentDate(time));

                    kmNoteCharge.setStatus(0);

                    kmNoteChargeDao.insert(kmNoteCharge);
                } else {
                    KMNoteCharge kmNoteCharge = kmNoteChargeDao.queryBuilder().where(KMNoteChargeDao.Properties.UUID.eq(note.noteCharge.ChargeUUID),KMNoteChargeDao.Properties.Status.notEq(4)).build().unique();
                    kmNoteCharge.setChargeCost(note.noteCharge.ChargeCost);
                    kmNoteCharge.setChargeType(note.noteCharge.ChargeType);
                    kmNoteCharge.setUpdateTime(time);
                    kmNoteCharge.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    kmNoteCharge.setStatus(2);

                    kmNoteChargeDao.update(kmNoteCharge);
                }
            } else {
                // When the model has no charge, the note's live charge, if any, is marked removed.
                KMNoteCharge kmNoteCharge = kmNoteChargeDao.queryBuilder().where(KMNoteChargeDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteChargeDao.Properties.Status.notEq(4)).build().unique();
                if(kmNoteCharge != null){
                    kmNoteCharge.setUpdateTime(time);
                    kmNoteCharge.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    kmNoteCharge.setStatus(4);

                    kmNoteChargeDao.update(kmNoteCharge);
                }
            }

            if(note.noteLocation != null){
                UnionBit = 1;

                // A location without LocationUUID is inserted as new; with one, the live row of
                // that UUID is loaded and every address and coordinate field is overwritten.
                if(TextUtils.isEmpty(note.noteLocation.LocationUUID)){
                    KMLocation kmLocation = new KMLocation();

                    kmLocation.setUUID(java.util.UUID.randomUUID().toString());
                    kmLocation.setRelativeID(kmNote.getUUID());
                    kmLocation.setRelativeType(1);
                    kmLocation.setCity(note.noteLocation.City);
                    kmLocation.setStreet(note.noteLocation.Street);
                    kmLocation.setDetail(note.noteLocation.Detail);
                    kmLocation.setCountry(note.noteLocation.Country);
                    kmLocation.setStreetNo(note.noteLocation.StreetNo);
                    kmLocation.setDistrict(note.noteLocation.District);
                    kmLocation.setProvince(note.noteLocation.Province);
                    kmLocation.setCountryCode(note.noteLocation.CountryCode);
                    kmLocation.setLatitude(note.noteLocation.Latitude);
                    kmLocation.setLongitude(note.noteLocation.Longitude);
                    kmLocation.setCreateTime(time);
                    kmLocation.setUpdateTime(time);
                    kmLocation.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmLocation.setLUpdateTime(TimeUtils.getCurrentDate(time));

                    kmLocation.setStatus(0);

                    kmLocationDao.insert(kmLocation);
                } else {
                    KMLocation kmLocation = kmLocationDao.queryBuilder().where(KMLocationDao.Properties.UUID.eq(note.noteLocation.LocationUUID),KMLocationDao.Properties.Status.notEq(4)).build().unique();
                    kmLocation.setCity(note.noteLocation.City);
                    kmLocation.setStreet(note.noteLocation.Street);
                    kmLocation.setDetail(note.noteLocation.Detail);
                    kmLocation.setCountry(note.noteLocation.Country);
                    kmLocation.setStreetNo(note.noteLocation.StreetNo);
                    kmLocation.setDistrict(note.noteLocation.District);
                    kmLocation.setProvince(note.noteLocation.Province);
                    kmLocation.setCountryCode(note.noteLocation.CountryCode);
                    kmLocation.setLatitude(note.noteLocation.Latitude);
                    kmLocation.setLongitude(note.noteLocation.Longitude);
                    kmLocation.setUpdateTime(time);
                    kmLocation.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    kmLocation.setStatus(2);

                    kmLocationDao.update(kmLocation);
                }
            } else {
                // When the model has no location, the live location linked by RelativeID is marked
                // removed.
                KMLocation kmLocation = kmLocationDao.queryBuilder().where(KMLocationDao.Properties.RelativeID.eq(kmNote.getUUID()),KMLocationDao.Properties.Status.notEq(4)).build().unique();
                if(kmLocation != null){
                    kmLocation.setUpdateTime(time);
                    kmLocation.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    kmLocation.setStatus(4);

                    kmLocationDao.update(kmLocation);
                }
            }

            if(note.noteAttachmentList != null && note.noteAttachmentList.size() != 0){
                InclusionBit ++;

                // Entries without AttachUUID are new: they move to newAttachment and iter.remove()
                // takes them out of note.noteAttachmentList, so after this loop the caller's list
                // holds only entries that already existed.
                List<AddNoteModel.NoteAttachment> newAttachment = new ArrayList<>();
                Iterator<AddNoteModel.NoteAttachment> iter = note.noteAttachmentList.iterator();

                while (iter.hasNext()){
                    AddNoteModel.NoteAttachment item = iter.next();

                    if(TextUtils.isEmpty(item.AttachUUID)){
                        newAttachment.add(item);

                        iter.remove();
                    }
                }

                // srcUUID holds the UUIDs currently stored for the note and destUUID the UUIDs the
                // model keeps; KemaiDB.getListRemoval derives from the two lists the UUIDs that
                // the loop below marks removed. Example: stored A, B, C with only B kept gives src
                // [A, B, C] and dest [B].
                List<KMNoteAttachment> kmNoteAttachmentList = kmNoteAttachmentDao.queryBuilder().where(KMNoteAttachmentDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteAttachmentDao.Properties.Status.notEq(4)).build().list();
                List<String> srcUUID = new ArrayList<>();
                for(KMNoteAttachment item : kmNoteAttachmentList){
                    srcUUID.add(item.getUUID());
                }

                List<String> destUUID = new ArrayList<>();
                for(AddNoteModel.NoteAttachment item : note.noteAttachmentList){
                    destUUID.add(item.AttachUUID);
                }

                List<String> deleteUUID = KemaiDB.getListRemoval(srcUUID,destUUID);
                KMNoteAttachment kmNoteAttachment;
                // One query is built with a placeholder value for UUID and reused: setParameter(0,
                // value) replaces that first parameter for each UUID while the status condition
                // stays as built.
                Query<KMNoteAttachment> query = kmNoteAttachmentDao.queryBuilder().where(KMNoteAttachmentDao.Properties.UUID.eq(null),KMNoteAttachmentDao.Properties.Status.notEq(4)).build();

                for (String value : deleteUUID){
                    query.setParameter(0,value);
                    kmNoteAttachment = query.unique();
                    if(kmNoteAttachment != null){
                        kmNoteAttachment.setUpdateTime(time);
                        kmNoteAttachment.setLUpdateTime(TimeUtils.getCurrentDate(time));
                        kmNoteAttachment.setStatus(4);
                        kmNoteAttachmentDao.update(kmNoteAttachment);

                        // The local image record of a removed attachment is deleted under the same
                        // UUID it was saved with.
                        localImageIDB.deleteImage(value);
                    }
                }

                // New attachments get fresh UUIDs, status 0 and a saved local image as in addNote;
                // kept attachments are not rewritten, so their stored name, URL, type and length
                // stay as they were.
                for(AddNoteModel.NoteAttachment item : newAttachment){
                    kmNoteAttachment = new KMNoteAttachment();
                    kmNoteAttachment.setUUID(java.util.UUID.randomUUID().toString());
                    kmNoteAttachment.setNoteID(kmNote.getUUID());
                    kmNoteAttachment.setAttachURL(item.AttachURL);
                    kmNoteAttachment.setAttachName(item.AttachName);
                    kmNoteAttachment.setAttachType(item.AttachType);
                    kmNoteAttachment.setAttachLength(item.AttachLength);
                    kmNoteAttachment.setCreateTime(time);
                    kmNoteAttachment.setUpdateTime(time);
                    kmNoteAttachment.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmNoteAttachment.setLUpdateTime(TimeUtils.getCurrentDate(time));

                    kmNoteAttachment.setStatus(0);
                    kmNoteAttachmentDao.insert(kmNoteAttachment);

                    localImageIDB.saveImage(kmNoteAttachment.getUUID(),kmNoteAttachment.getAttachURL());
                }
            } else {
                // A null or empty attachment list removes every live attachment of the note
                // together with its local image, and InclusionBit keeps its attachment bit off.
                List<KMNoteAttachment> kmNoteAttachmentList = kmNoteAttachmentDao.queryBuilder().where(KMNoteAttachmentDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteAttachmentDao.Properties.Status.notEq(4)).build().list();
                for(KMNoteAttachment item : kmNoteAttachmentList){
                    item.setUpdateTime(time);
                    item.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    item.setStatus(4);
                    kmNoteAttachmentDao.update(item);

                    localImageIDB.deleteImage(item.getUUID());
                }
            }

            // The flag fields are recomputed from scratch from the model, so they describe only
            // what this call kept or added.
            kmNote.setNoteContent(note.NoteContent);
            kmNote.setNoteType(noteType);
            kmNote.setUnionBit(UnionBit);
            kmNote.setInclusionBit(InclusionBit);
            kmNote.setUpdateTime(time);
            kmNote.setLUpdateTime(TimeUtils.getCurrentDate(time));
            kmNote.setStatus(2);

            noteDao.update(kmNote);

            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();

            long endTime = System.currentTimeMillis();
            L.i((endTime - startTime) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }

        return true;
    }

    /**
     * Marks a live note and its live contact, charge, location and attachments with status 4 in
     * one transaction, and deletes the attachments' local images. Returns false when no live note
     * has the given ID. The children get new update times, while the note row only has its status
     * changed. An exception rolls back in finally and then reaches the caller.
     */
    @Override
    public boolean deleteNote(String noteID) {
        try {
            long startTime = System.currentTimeMillis();
            L.i(startTime + ":开始");

            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

            String time = TimeUtils.getCurrentTime();

            KMNoteDao noteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
            QueryBuilder<KMNote> builder = noteDao.queryBuilder();
            builder.where(KMNoteDao.Properties.Status.notEq(4));
            builder.where(KMNoteDao.Properties.UUID.eq(noteID));
            // builder.unique() builds and runs the query in one step and yields null when nothing
            // matches; the early return leaves the transaction without the success flag.
            KMNote kmNote = builder.unique();
            if(kmNote == null) return false;
            kmNote.setStatus(4);
            noteDao.update(kmNote);

            KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();
            KMNoteContact kmNoteContact = kmNoteContactDao.queryBuilder().where(KMNoteContactDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteContactDao.Properties.Status.notEq(4)).unique();
            if(kmNoteContact != null){
                kmNoteContact.setUpdateTime(time);
                kmNoteContact.setLUpdateTime(TimeUtils.getCurrentDate(time));
                kmNoteContact.setStatus(4);
                kmNoteContactDao.update(kmNoteContact);
            }

            KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
            KMNoteCharge kmNoteCharge = kmNoteChargeDao.queryBuilder().where(KMNoteChargeDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteChargeDao.Properties.Status.notEq(4)).unique();
            if(kmNoteCharge != null){
                kmNoteCharge.setUpdateTime(time);
                kmNoteCharge.setLUpdateTime(TimeUtils.getCurrentDate(time));
                kmNoteCharge.setStatus(4);
                kmNoteChargeDao.update(kmNoteCharge);
            }

            KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
            KMLocation kmLocation = kmLocationDao.queryBuilder().where(KMLocationDao.Properties.RelativeID.eq(kmNote.getUUID()),KMLocationDao.Properties.Status.notEq(4)).unique();
            if(kmLocation != null){
                kmLocation.setUpdateTime(time);
                kmLocation.setLUpdateTime(TimeUtils.getCurrentDate(time));
                kmLocation.setStatus(4);
                kmLocationDao.update(kmLocation);
            }

            LocalImageIDB localImageIDB = new LocalImageDB();

            KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
            QueryBuilder<KMNoteAttachment> kmNoteAttachmentQueryBuilder = kmNoteAttachmentDao.queryBuilder();
            List<KMNoteAttachment> kmNoteAttachments = kmNoteAttachmentQueryBuilder.where(KMNoteAttachmentDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteAttachmentDao.Properties.Status.notEq(4)).list();
            for (KMNoteAttachment item : kmNoteAttachments){
                item.setUpdateTime(time);
                item.setLUpdateTime(TimeUtils.getCurrentDate(time));
                item.setStatus(4);
                kmNoteAttachmentDao.update(item);
                localImageIDB.deleteImage(item.getUUID());
            }

            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime = System.currentTimeMillis();
            L.i((endTime - startTime) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }

       return true;
    }

    /**
     * Returns the timeline over all notes by passing an empty customer ID, which also selects the
     * user-based tail entries.
     */
    @Override
    public List<AddNoteModel> getNoteRecord() {
        return getNoteRecord("");
    }

    /**
     * Builds a display list in which type 1 entries are headers and type 0 entries are notes,
     * groups newest first and notes newest first within each group. An empty customerID covers all
     * notes; otherwise only that customer's notes are read. Each note entry costs four or five
     * extra lookups (customer, contact, charge, location, attachments) on top of one query per
     * group. Tail entries are added at the end, after all groups: a note entry always, preceded by
     * a header when the user or customer row exists.
     */
    @Override
    public List<AddNoteModel> getNoteRecord(String customerID) {
            List<AddNoteModel> addNoteModelList = new ArrayList<>();
            KMNoteDao noteDao = KemaiApplication.getKemaiDB().getKMNoteDao(); //笔记本库
            KMCustomerDao dao = KemaiApplication.getKemaiDB().getKMCustomerDao(); //客户库
            KMNoteContactDao kmNoteContactDao = KemaiApplication.getKemaiDB().getKMNoteContactDao();

            // 客户ID作为绑定参数传入
            Object[] customerArgs = TextUtils.isEmpty(customerID) ? new Object[0] : new Object[]{customerID};

            // Removed notes are skipped, and the customer condition adds the only ? placeholder,
            // bound from customerArgs. Grouping on substr(CreateTime, 0, 11) yields one row per
            // distinct leading part of the time string; in SQLite a start of 0 with length 11
            // returns the first 10 characters.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" WHERE ");
            stringBuilder.append(KMNoteDao.Properties.Status.columnName);
            stringBuilder.append(" != ");
            stringBuilder.append(4);
            if(!TextUtils.isEmpty(customerID)){ //笔记根据cid查询创建日期
                stringBuilder.append(" AND ");
                stringBuilder.append(KMNoteDao.Properties.CustomerID.columnName);
                stringBuilder.append(" = ?");
            }
            stringBuilder.append(" GROUP BY ");
            stringBuilder.append(" substr( ");
            stringBuilder.append(KMNoteDao.Properties.CreateTime.columnName);
            stringBuilder.append(" , ");
            stringBuilder.append(" 0 , 11)");
            stringBuilder.append(" ORDER BY ");
            stringBuilder.append(KMNoteDao.Properties.CreateTime.columnName);

            stringBuilder.append(" DESC ");

            // queryRawCreate places this text after a SELECT of the note columns, so it must begin
            // with WHERE; customerArgs is empty exactly when the text has no ? to bind.
            Query<KMNote> group = noteDao.queryRawCreate(stringBuilder.toString(), customerArgs);

            // Each grouped row represents its group: its LCreateTime supplies the header title,
            // and getDataMonthDay turns the same time into the text compared with the substr
            // prefix in the item query.
            for(KMNote titleNote : group.list()){
                AddNoteModel title = new AddNoteModel();
                title.type = 1;
                title.title = TimeUtils.getDataMonthDayC(titleNote.getLCreateTime().getTime());  // 标题日期

                String value = TimeUtils.getDataMonthDay(titleNote.getLCreateTime().getTime());

                addNoteModelList.add(title);
                StringBuilder itemsSB = new StringBuilder();
                itemsSB.append(" WHERE ");
                itemsSB.append(KMNoteDao.Properties.Status.columnName);
                itemsSB.append(" != ");
                itemsSB.append(4);
                itemsSB.append(" AND ");
                itemsSB.append(" substr( ");
                itemsSB.append(KMNoteDao.Properties.CreateTime.columnName);
                itemsSB.append(" , ");
                itemsSB.append(" 0 , 11)");
                itemsSB.append(" = ");
                itemsSB.append(" '");
                // The group key is embedded in the SQL as a quoted literal, so customerArgs still
                // lines up with the single ? of the customer condition.
                itemsSB.append(value);
                itemsSB.append("' ");
                if(!TextUtils.isEmpty(customerID)){  //如果有客户ID根据客户id查询当前日期的数据
                    itemsSB.append(" AND ");
                    itemsSB.append(KMNoteDao.Properties.CustomerID.columnName);
                    itemsSB.append(" = ?");
                }
                itemsSB.append(" ORDER BY ");
                itemsSB.append(KMNoteDao.Properties.CreateTime.columnName);
                itemsSB.append(" DESC ");

                // The same customerArgs array is reused because this query has the same
                // placeholder count as the grouping query.
                Query<KMNote> items = noteDao.queryRawCreate(itemsSB.toString(), customerArgs);
                for (KMNote kmNote : items.list()){
                    AddNoteModel item = new AddNoteModel();
                    item.UUID = kmNote.getUUID();
                    item.type = 0;
                    item.title = TimeUtils.getDataHour(kmNote.getLCreateTime().getTime());
                    item.CustomerID = kmNote.getCustomerID();
                    item.NoteContent = kmNote.getNoteContent();
                    item.NoteType = kmNote.getNoteType();
                    item.createTime = kmNote.getLCreateTime().getTime();

                    // Customer fields are filled only when the note names a customer that is still
                    // live; otherwise CustomerID stays as stored and CustomerName and Company stay
                    // unset.
                    if(!TextUtils.isEmpty(kmNote.getCustomerID())){
                        QueryBuilder<KMCustomer> customerBuilder = dao.queryBuilder();
                        customerBuilder.where(KMCustomerDao.Properties.Status.notEq(4));
                        customerBuilder.where(KMCustomerDao.Properties.UUID.eq(kmNote.getCustomerID()));

                        KMCustomer kmCustomer = customerBuilder.build().unique();
                        if(kmCustomer != null){
                            item.CustomerID = kmCustomer.getUUID();
                            item.CustomerName = kmCustomer.getFullName();
                            item.Company = kmCustomer.getCompany();
                        }
                    }

                    {
                        // Only ContactType is carried back; updateNote finds the contact again
                        // through NoteID, so its UUID is not needed.
                        KMNoteContact kmNoteContact = kmNoteContactDao.queryBuilder().where(KMNoteContactDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteContactDao.Properties.Status.notEq(4)).unique();
                        if(kmNoteContact != null ){
                            AddNoteModel.Contact contact = new AddNoteModel.Contact();
                            contact.ContactType = kmNoteContact.getContactType();

                            item.noteContact = contact;
                        }
                    }

                    {
                        KMNoteChargeDao kmNoteChargeDao = KemaiApplication.getKemaiDB().getKMNoteChargeDao();
                        KMNoteCharge kmNoteCharge = kmNoteChargeDao.queryBuilder().where(KMNoteChargeDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteChargeDao.Properties.Status.notEq(4)).unique();
                        if(kmNoteCharge != null){
                            AddNoteModel.NoteCharge noteCharge = new AddNoteModel.NoteCharge();
                            // ChargeUUID, LocationUUID and AttachUUID are returned so that a later
                            // updateNote call can tell existing rows from new ones and update them
                            // in place.
                            noteCharge.ChargeUUID = kmNoteCharge.getUUID();
                            noteCharge.ChargeCost = kmNoteCharge.getChargeCost();
                            noteCharge.ChargeType = kmNoteCharge.getChargeType();
                            item.noteCharge = noteCharge;
                        }
                    }

                    {
                        KMLocationDao kmLocationDao = KemaiApplication.getKemaiDB().getKMLocationDao();
                        KMLocation kmLocation = kmLocationDao.queryBuilder().where(KMLocationDao.Properties.RelativeID.eq(kmNote.getUUID()),KMLocationDao.Properties.Status.notEq(4)).unique();
                        if(kmLocation != null){
                            AddNoteModel.NoteLocation noteLocation = new AddNoteModel.NoteLocation();
                            noteLocation.LocationUUID = kmLocation.getUUID();
                            noteLocation.City = kmLocation.getCity();
                            noteLocation.Street = kmLocation.getStreet();
                            noteLocation.Detail = kmLocation.getDetail();
                            noteLocation.Country = kmLocation.getCountry();
                            noteLocation.StreetNo = kmLocation.getStreetNo();
                            noteLocation.District = kmLocation.getDistrict();
                            noteLocation.Province = kmLocation.getProvince();
                            noteLocation.CountryCode = kmLocation.getCountryCode();
                            noteLocation.Latitude = kmLocation.getLatitude();
                            noteLocation.Longitude = kmLocation.getLongitude();
                            item.noteLocation = noteLocation;
                        }
                    }

                    {
                        // noteAttachmentList is always set, and is empty when the note has no live
                        // attachments, so readers do not need a null check.
                        KMNoteAttachmentDao kmNoteAttachmentDao = KemaiApplication.getKemaiDB().getKMNoteAttachmentDao();
                        List<KMNoteAttachment> kmNoteAttachmentList = kmNoteAttachmentDao.queryBuilder().where(KMNoteAttachmentDao.Properties.NoteID.eq(kmNote.getUUID()),KMNoteAttachmentDao.Properties.Status.notEq(4)).list();
                        AddNoteModel.NoteAttachment noteAttachment;
                        ArrayList<AddNoteModel.NoteAttachment> noteAttachmentList = new ArrayList<>();
                        for(KMNoteAttachment kmNoteAttachment : kmNoteAttachmentList){
                            noteAttachment = new AddNoteModel.NoteAttachment();
                            noteAttachment.AttachUUID = kmNoteAttachment.getUUID();
                            noteAttachment.AttachURL = kmNoteAttachment.getAttachURL();
                            noteAttachment.AttachName = kmNoteAttachment.getAttachName();
                            noteAttachment.AttachType = kmNoteAttachment.getAttachType();
                            noteAttachment.AttachLength = kmNoteAttachment.getAttachLength();

                            noteAttachmentList.add(noteAttachment);
                        }

                        item.noteAttachmentList = noteAttachmentList;
                    }

                    addNoteModelList.add(item);
                }
            }

        // Without a customer filter the tail comes from the KMUser row; unique() throws if more
        // than one user row exists. Its LastTime string becomes the header title and, when not
        // empty, the tail entry's createTime; the tail entry always gets addMethod 5.
        if(TextUtils.isEmpty(customerID)){
            KMUserDao kmUserDao = KemaiApplication.getKemaiDB().getKMUserDao();
            KMUser kmUser = kmUserDao.queryBuilder().unique();
            if(kmUser != null){
                AddNoteModel title = new AddNoteModel();
                title.type = 1;
                title.title = TimeUtils.getDataMonthDayC(TimeUtils.getCurrentTime(kmUser.getLastTime()));  // 标题日期

                addNoteModelList.add(title);
            }

            AddNoteModel item = new AddNoteModel();
            item.type = 0;
            String lastTime = kmUser != null ? kmUser.getLastTime() : null;

            if(!TextUtils.isEmpty(lastTime)){
                item.createTime = TimeUtils.getCurrentTime(lastTime);
            }
            item.addMethod = 5;
            addNoteModelList.add(item);
        } else {
            // With a customer filter the tail describes the customer row itself; this lookup does
            // not exclude status 4. The header title and createTime come from its LCreateTime when
            // set, leaving the header untitled otherwise, and addMethod is copied from the row. If
            // the customer is not found, only a tail entry with default fields is added.
            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            KMCustomer kmCustomer = kmCustomerDao.queryBuilder().where(KMCustomerDao.Properties.UUID.eq(customerID)).unique();
            if(kmCustomer != null){
                AddNoteModel title = new AddNoteModel();
                title.type = 1;
                Date lCreateTime = kmCustomer.getLCreateTime();
                if(lCreateTime != null){
                    title.title = TimeUtils.getDataMonthDayC(lCreateTime.getTime());  // 标题日期
                }

                addNoteModelList.add(title);
            }

            AddNoteModel item = new AddNoteModel();
            item.type = 0;
            Date date = kmCustomer != null ? kmCustomer.getLCreateTime() : null;
            if(date != null){
                item.createTime = date.getTime();
            }
            if(kmCustomer != null){
                item.addMethod = kmCustomer.getAddMethod();
            }
            addNoteModelList.add(item);
        }

        return addNoteModelList;
    }
}
