/*
 * Stores notes and their child rows (charge, contact, attachments and locations with RelativeType
 * 1) through the session from KMHelper.kmDBSession(). Reads skip rows whose status is
 * SQL_STATE_SERVER_DELETE (0), so a row marked deleted disappears from every query here except
 * getNote. Deletes cascade from a note to its children. A row whose sid is 0 is removed outright;
 * any other row is kept with status 0 and a fresh update time. Writes stamp update time, set
 * create time for new rows and set status SQL_STATE_ADD_UPDATE (1). Attachments of type 3 are read
 * and deleted through separate paths from the other attachments.
 */
package com.elralix.kemai.db;

import static com.elralix.kemai.db.KemaiDB.SQL_STATE_ADD_UPDATE;
import static com.elralix.kemai.db.KemaiDB.SQL_STATE_SERVER_DELETE;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collection;
import java.util.Date;
import java.util.List;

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

class NoteDB implements INoteDB {

	/**
	 * 根据附件id更新附件的url
	 * @param aid
	 * @param fileUrl
	 */
	@Override
	public void updateNoteAttachmentUrl(long aid,String fileUrl){
		// Does nothing when no attachment has this id.
		KMNoteAttachment attach  = KMHelper.kmDBSession().getKMNoteAttachmentDao().load(aid);
		long updateTime = new Date().getTime();
		if (attach != null) {
			attach.setAttachURL(fileUrl);
			attach.setUpdateTime(updateTime);
			attach.setStatus(SQL_STATE_ADD_UPDATE);
			KMHelper.kmDBSession().getKMNoteAttachmentDao().update(attach);
		}
	}

	@Override
	public void deleteNote(KMNote noteT) {
		// Reloads by id so the current stored row is used; if it no longer exists, nothing is
		// deleted.
		KMNote note = KMHelper.kmDBSession().getKMNoteDao().load(noteT.getId());
		if(note != null){
			deleteNoteCharge(note.getId());
			deleteNoteAttachment(note.getId());
			// deleteNoteAttachment skips type 3, so type 3 attachments are removed here one by
			// one, and deleteNoteAttachmentFromId also clears their temp rows.
			QueryBuilder<KMNoteAttachment> vb = KMHelper.kmDBSession().getKMNoteAttachmentDao().queryBuilder();
			vb.where(KMNoteAttachmentDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
			vb.where(KMNoteAttachmentDao.Properties.AttachType.eq(3));
			vb.where(KMNoteAttachmentDao.Properties.Nid.eq(note.getId()));
			for(KMNoteAttachment v : vb.list()){
				deleteNoteAttachmentFromId(v.getId());
			}
			deleteNoteContact(note.getId());
			deleteNoteLocation(note.getId());
			// Children are handled before the note itself, so the note is removed or marked last.
			if(note.getSid() == 0){
				KMHelper.kmDBSession().getKMNoteDao().delete(note);
			}else{
				note.setUpdateTime(new Date().getTime());
				note.setStatus(SQL_STATE_SERVER_DELETE);
				KMHelper.kmDBSession().getKMNoteDao().update(note);
			}
		}
	}

	@Override
	public void deleteNoteFromCustomer(long kmCustomerId) {
		// Only live notes of the customer are visited; notes already marked deleted are skipped
		// rather than marked again.
		QueryBuilder<KMNote> qb = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		qb.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		qb.where(KMNoteDao.Properties.Cid.eq(kmCustomerId));
		List<KMNote> notes = qb.list();
		for(KMNote t:notes){
			deleteNote(t);
		}
	}

	@Override
	public void deleteNoteFromCustomerNotBegin(long kmCustomerId) {
		// Uses the same filter and loop as deleteNoteFromCustomer.
		QueryBuilder<KMNote> qb = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		qb.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		qb.where(KMNoteDao.Properties.Cid.eq(kmCustomerId));
		List<KMNote> notes = qb.list();
		for(KMNote t:notes){
			deleteNote(t);
		}
	}

	@Override
	public void deleteNoteContact(long noteId) {
		// Each live contact of the note is either removed (sid 0) or marked status 0 with the
		// current time.
		QueryBuilder<KMNoteContact> b = KMHelper.kmDBSession().getKMNoteContactDao().queryBuilder();
		b.where(KMNoteContactDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(KMNoteContactDao.Properties.Nid.eq(noteId));
		List<KMNoteContact> list = b.list();
		for(KMNoteContact t : list){
			if(t.getSid() == 0){
				KMHelper.kmDBSession().getKMNoteContactDao().delete(t);
			}else{
				t.setUpdateTime(new Date().getTime());
				t.setStatus(SQL_STATE_SERVER_DELETE);
				KMHelper.kmDBSession().getKMNoteContactDao().update(t);
			}
		}
	}

	@Override
	public void deleteNoteCharge(long noteId) {
		// Same remove-or-mark rule as deleteNoteContact, applied to charges.
		QueryBuilder<KMNoteCharge> b = KMHelper.kmDBSession().getKMNoteChargeDao().queryBuilder();
		b.where(KMNoteChargeDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(KMNoteChargeDao.Properties.Nid.eq(noteId));
		List<KMNoteCharge> list = b.list();
		for(KMNoteCharge t : list){
			if(t.getSid() == 0){
				KMHelper.kmDBSession().getKMNoteChargeDao().delete(t);
			}else{
				t.setUpdateTime(new Date().getTime());
				t.setStatus(SQL_STATE_SERVER_DELETE);
				KMHelper.kmDBSession().getKMNoteChargeDao().update(t);
			}
		}
	}
	@Override
	public void deleteNoteAttachment(long noteId) {
		QueryBuilder<KMNoteAttachment> b = KMHelper.kmDBSession().getKMNoteAttachmentDao().queryBuilder();
		b.where(KMNoteAttachmentDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		// Type 3 attachments are excluded here; deleteNote handles them through
		// deleteNoteAttachmentFromId.
		b.where(KMNoteAttachmentDao.Properties.AttachType.notEq(3));
		b.where(KMNoteAttachmentDao.Properties.Nid.eq(noteId));
		List<KMNoteAttachment> list = b.list();
		for(KMNoteAttachment t : list){
			if(t.getSid() == 0){
				KMHelper.kmDBSession().getKMNoteAttachmentDao().delete(t);
			}else{
				t.setUpdateTime(new Date().getTime());
				t.setStatus(SQL_STATE_SERVER_DELETE);
				KMHelper.kmDBSession().getKMNoteAttachmentDao().update(t);
			}
			/* 根据附件删除temp 中的上传失败信息 */
			QueryBuilder<KMNoteAttachmentTemp> bTemp = KMHelper.kmDBSession().getKMNoteAttachmentTempDao().queryBuilder();
			// Temp rows are cleared whether the attachment was removed or only marked.
			// executeDeleteWithoutDetachingEntities runs the SQL delete without evicting cached
			// temp entities from the session.
			bTemp.where(KMNoteAttachmentTempDao.Properties.Aid.eq(t.getId()));
			DeleteQuery<KMNoteAttachmentTemp> deleteQuery=bTemp.buildDelete();
			deleteQuery.executeDeleteWithoutDetachingEntities();
		}
	}

	@Override
	public void deleteNoteLocation(long noteId) {
		QueryBuilder<KMLocation> b = KMHelper.kmDBSession().getKMLocationDao().queryBuilder();
		b.where(KMLocationDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(KMLocationDao.Properties.RelateId.eq(noteId));
		// RelativeType 1 limits the match to locations whose RelateId refers to a note.
		b.where(KMLocationDao.Properties.RelativeType.eq(1));
		List<KMLocation> list = b.list();
		for(KMLocation t : list){
			if(t.getSid() == 0){
				KMHelper.kmDBSession().getKMLocationDao().delete(t);
			}else{
				t.setUpdateTime(new Date().getTime());
				t.setStatus(SQL_STATE_SERVER_DELETE);
				KMHelper.kmDBSession().getKMLocationDao().update(t);
			}
		}
	}

	@Override
	public long getNoteCount() {
		QueryBuilder<KMNote> b = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		b.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		// Counts live notes only, across all customers.
		return b.count();
	}

	@Override
	public long getNoteFromCustomer(long customerId) {
		QueryBuilder<KMNote> b = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		b.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(kmt.sqlite.kemai.KMNoteDao.Properties.Cid.eq(customerId));
		return b.count();
	}

	@Override
	public List<KMNote> getAllNoteOrderByLimit(int page,long id) {
		QueryBuilder<KMNote> b = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		b.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(KMNoteDao.Properties.Cid.eq(id));
		b.orderDesc(KMNoteDao.Properties.CreateTime);
		// Pages start at 1 with 20 rows each, newest first; page 3 gives offset 40, so rows 41 to
		// 60.
		b.limit(20);
		b.offset((page-1)*20);
		return b.list();
	}

	@Override
	public List<KMNote> getAllNoteOrderBy() {
		QueryBuilder<KMNote> b = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		b.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.orderDesc(KMNoteDao.Properties.CreateTime);
		// Returns every live note, newest CreateTime first, with no paging.
		return b.list();
	}

	@Override
	public List<KMNote> getAllNoteOrderByLimit(int page) {
		QueryBuilder<KMNote> b = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
		b.where(KMNoteDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.orderDesc(KMNoteDao.Properties.CreateTime);
		b.limit(20);
		// Same paging as the customer variant, across all customers.
		b.offset((page-1)*20);
		return b.list();
	}

	@Override
	public KMNoteCharge getNoteCharge(long noteId) {
		QueryBuilder<KMNoteCharge> b = KMHelper.kmDBSession().getKMNoteChargeDao().queryBuilder();
		b.where(KMNoteChargeDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(kmt.sqlite.kemai.KMNoteChargeDao.Properties.Nid.eq(noteId));
		// Returns null when none matches; greenDAO's unique() throws if more than one live charge
		// belongs to the note.
		return b.unique();
	}

	@Override
	public KMNoteContact getNoteContact(long noteId) {
		QueryBuilder<KMNoteContact> b = KMHelper.kmDBSession().getKMNoteContactDao().queryBuilder();
		b.where(KMNoteContactDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(KMNoteContactDao.Properties.Nid.eq(noteId));
		// Same single-row rule as getNoteCharge.
		return b.unique();
	}

	@Override
	public KMLocation getNoteLocation(long noteId) {
		QueryBuilder<KMLocation> b = KMHelper.kmDBSession().getKMLocationDao().queryBuilder();
		b.where(KMLocationDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		b.where(KMLocationDao.Properties.RelateId.eq(noteId));
		b.where(KMLocationDao.Properties.RelativeType.eq(1));
		// Returns the note's single live location with RelativeType 1.
		return b.unique();
	}

	@Override
	public List<KMNoteAttachment> getNoteAttachment(long noteId) {
		QueryBuilder<KMNoteAttachment> b = KMHelper.kmDBSession().getKMNoteAttachmentDao().queryBuilder();
		b.where(KMNoteAttachmentDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		// Returns the note's live attachments except type 3.
		b.where(KMNoteAttachmentDao.Properties.AttachType.notEq(3));
		b.where(KMNoteAttachmentDao.Properties.Nid.eq(noteId));

		return b.list();
	}

	@Override
	public KMNoteAttachment getNoteAttachmentVoice(long noteId) {
		QueryBuilder<KMNoteAttachment> b = KMHelper.kmDBSession().getKMNoteAttachmentDao().queryBuilder();
		b.where(KMNoteAttachmentDao.Properties.Status.notEq(SQL_STATE_SERVER_DELETE));
		// Returns the note's single live type 3 attachment, or null.
		b.where(KMNoteAttachmentDao.Properties.AttachType.eq(3));
		b.where(KMNoteAttachmentDao.Properties.Nid.eq(noteId));
		return b.unique();
	}

	@Override
	public long addNote(KMNote note) {
		// A null id means a new row, which also gets a create time; an existing row keeps its
		// create time. insertOrReplace returns the row id.
		if(note.getId() == null){
			note.setUpdateTime(new Date().getTime());
			note.setCreateTime(new Date().getTime());
		}else{
			note.setUpdateTime(new Date().getTime());
		}
		note.setIsSystem(0);
		note.setStatus(SQL_STATE_ADD_UPDATE);
		return KMHelper.kmDBSession().getKMNoteDao().insertOrReplace(note);
	}

	@Override
	public long addNoteContact(long cid,int contactType, String contactContent) {
		// Creates a note of type 3 that holds the content, then a contact row pointing at it
		// through the id returned by addNote. addNote stamps both times again because the id is
		// null.
		KMNote note = new KMNote();
		note.setCid(cid);
		//标记为联系方式类型
		note.setNoteType(3);
		note.setNoteContent(contactContent);
		note.setCreateTime(new Date().getTime());
		note.setUpdateTime(new Date().getTime());
		note.setStatus(SQL_STATE_ADD_UPDATE);
		long nId = addNote(note);
		KMNoteContact noteContact = new KMNoteContact();
		noteContact.setNid(nId);
		noteContact.setContactType(contactType);
		noteContact.setCreateTime(new Date().getTime());
		noteContact.setUpdateTime(new Date().getTime());
		noteContact.setStatus(SQL_STATE_ADD_UPDATE);
		return KMHelper.kmDBSession().getKMNoteContactDao().insert(noteContact);
	}
	@Override
	public void addNoteContact(final Collection<Long> cids,final int contactType ,final String contactContent) {
		// runInTx commits every note and contact pair together, or none if a step throws.
		KMHelper.kmDBSession().runInTx(new Runnable(){
			@Override
			public void run() {
				for(Long cid : cids){
					addNoteContact(cid, contactType, contactContent);
				}
			}
		});
	}

	@Override
	public long addNoteCharge(KMNoteCharge noteCharge) {
		if(noteCharge.getId() == null){
			noteCharge.setUpdateTime(new Date().getTime());
			noteCharge.setCreateTime(new Date().getTime());
		}else{
			noteCharge.setUpdateTime(new Date().getTime());
		}
		noteCharge.setStatus(SQL_STATE_ADD_UPDATE);
		return KMHelper.kmDBSession().getKMNoteChargeDao().insertOrReplace(noteCharge);
	}

	@Override
	public long addNoteLocation(KMLocation kmLocation) {
		if(kmLocation.getId() == null){
			kmLocation.setUpdateTime(new Date().getTime());
			kmLocation.setCreateTime(new Date().getTime());
		}else{
			kmLocation.setUpdateTime(new Date().getTime());
		}
		kmLocation.setStatus(SQL_STATE_ADD_UPDATE);
		return KMHelper.kmDBSession().getKMLocationDao().insertOrReplace(kmLocation);
	}


	@Override
	public long addNoteAttachment(KMNoteAttachment noteAttachment) {
		if(noteAttachment.getId() == null){
			noteAttachment.setUpdateTime(new Date().getTime());
			noteAttachment.setCreateTime(new Date().getTime());
		}else{
			noteAttachment.setUpdateTime(new Date().getTime());
		}
		noteAttachment.setStatus(SQL_STATE_ADD_UPDATE);
		long nid=KMHelper.kmDBSession().getKMNoteAttachmentDao().insertOrReplace(noteAttachment);
		// After insertOrReplace, getId() holds the row id; it is passed with the URL and type to
		// ISyncDB.addAttachmentTemp.
		KMHelper.impl(ISyncDB.class).addAttachmentTemp(noteAttachment.getId(), noteAttachment.getAttachURL(), noteAttachment.getAttachType());
		return nid;
	}

	@Override
	public KMNote getNote(long note) {
		// Loads by primary key without the status filter, so a note marked deleted is still
		// returned; returns null when the id is absent.
		return KMHelper.kmDBSession().getKMNoteDao().load(note);
	}

	@Override
	public void deleteNoteAttachmentFromId(long aid) {
		KMNoteAttachment noteAttach = KMHelper.kmDBSession().getKMNoteAttachmentDao().load(aid);
		
		// aid must name an existing row, because load returns null otherwise and getSid is called
		// on the result.
		if(noteAttach.getSid() == 0){
			KMHelper.kmDBSession().getKMNoteAttachmentDao().delete(noteAttach);
		}else{
			noteAttach.setUpdateTime(new Date().getTime());
			noteAttach.setStatus(SQL_STATE_SERVER_DELETE);
			KMHelper.kmDBSession().getKMNoteAttachmentDao().update(noteAttach);
		}
		/* 根据某个附件aid删除,temp 中的上传失败信息 */
		QueryBuilder<KMNoteAttachmentTemp> bTemp = KMHelper.kmDBSession().getKMNoteAttachmentTempDao().queryBuilder();
		bTemp.where(KMNoteAttachmentTempDao.Properties.Aid.eq(aid));
		DeleteQuery<KMNoteAttachmentTemp> deleteQuery=bTemp.buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
		
	}

}
