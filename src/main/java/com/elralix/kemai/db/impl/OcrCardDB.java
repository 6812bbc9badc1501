/*
 * Stores business-card recognition records in the app's greenDAO database and turns finished ones
 * into customer rows. Each card is keyed by a UUID. addOcrCard creates a row, updateOcrCard copies
 * recognized fields from the SDK results and may move its type to 3 or 4, and the import methods
 * read type-4 cards, build a KMCustomer with an optional KMCustomerAddress, and insert them. Every
 * method fetches its DAO from KemaiApplication.getKemaiDB(). The bulk methods wrap their writes in
 * one transaction on that shared database and end it in finally, so a thrown exception rolls the
 * batch back. importOcrCardToClient removes each imported card, while
 * importOcrCardToClientNotDelete keeps it and skips UUIDs already held by a customer whose status
 * is not 4.
 */
package com.elralix.kemai.db.impl;

import android.text.TextUtils;

import cn.ocrsdk.uploadSdk.OcrCard;

import com.google.gson.Gson;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.OcrCardIDB;
import com.elralix.kemai.model.db.AddCustomerModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.common.log.L;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMOcrCard;
import kmt.sqlite.kemai.KMOcrCardDao;

/**
 * Implements OcrCardIDB with no fields of its own; all state lives in the database reached through
 * KemaiApplication, so an instance holds nothing between calls.
 */
public class OcrCardDB implements OcrCardIDB {

	/**
	 * Inserts a card for UUID only if none exists, so calling it twice with the same UUID leaves
	 * one row. unique() expects at most one row per UUID.
	 */
	@Override
	public void addOcrCard(String UUID) {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();

		KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(UUID)).unique();
		if (kmOcrCard == null) {
			kmOcrCard = new KMOcrCard();
			kmOcrCard.setUUID(UUID);

			// The time is read once so that createtime and updatetime get exactly the same
			// millisecond value.
			long time = Calendar.getInstance().getTimeInMillis();
			kmOcrCard.setCreatetime(time);
			kmOcrCard.setUpdatetime(time);

			ocrCardDao.insert(kmOcrCard);
		}
	}

	/**
	 * Returns the card row for UUID, or null when none exists.
	 */
	@Override
	public KMOcrCard getOcrCard(String UUID) {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(UUID)).unique();
		return kmOcrCard;
	}

	/**
	 * Sets the type column of the card with this uuid and refreshes its updatetime; does nothing
	 * when no card matches.
	 */
	@Override
	public void updateType(String uuid, int type) {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();

		KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(uuid)).unique();
		if (kmOcrCard != null) {
			kmOcrCard.setType(type);
			kmOcrCard.setUpdatetime(Calendar.getInstance().getTimeInMillis());
			ocrCardDao.update(kmOcrCard);
		}
	}

	/**
	 * Marks every card whose IsLook is 0 as 1 in one transaction, so getNotViewOcrCard returns an
	 * empty list afterwards until new unviewed cards are stored.
	 */
	@Override
	public void updateLookState() {
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			KMOcrCardDao cardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
			// The transaction begins after the DAO lookup and the finally block ends it; without
			// setTransactionSuccessful, any exception thrown in the loop rolls back every update
			// in the batch.
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
			List<KMOcrCard> lists = cardDao.queryBuilder().where(KMOcrCardDao.Properties.IsLook.eq(0)).list();
			for (KMOcrCard kmOcrCard : lists) {
				kmOcrCard.setIsLook(1);
				// Each row gets its own current time, so rows changed in one batch may differ by a
				// few milliseconds.
				kmOcrCard.setUpdatetime(Calendar.getInstance().getTimeInMillis());
				cardDao.update(kmOcrCard);
			}
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			// Integer division truncates to whole seconds, so a run of 1500 ms logs 1.
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
	}

	/**
	 * Follows the same batch pattern as updateLookState, but flips the IsRead flag from 0 to 1.
	 */
	@Override
	public void updateLookRead() {
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			KMOcrCardDao cardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
			List<KMOcrCard> lists = cardDao.queryBuilder().where(KMOcrCardDao.Properties.IsRead.eq(0)).list();
			for (KMOcrCard kmOcrCard : lists) {
				kmOcrCard.setIsRead(1);
				kmOcrCard.setUpdatetime(Calendar.getInstance().getTimeInMillis());
				cardDao.update(kmOcrCard);
			}
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
	}

	/**
	 * Copies SDK recognition results onto stored cards matched by carduuid. Results whose UUID has
	 * no stored card are skipped, and all updates commit together.
	 */
	@Override
	public void updateOcrCard(OcrCard[] kmOcrCards) {
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");

			KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
			TimeUtils.getCurrentTime();
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
			// A null array returns here after beginTransaction; finally still ends the
			// transaction, and since success was never marked nothing is committed.
			if (kmOcrCards == null) {
				return;
			}
			for (OcrCard item : kmOcrCards) {
				// Runs one lookup query per result item, each inside the open transaction.
				KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(item.carduuid)).unique();
				if (kmOcrCard != null) {
					// Audit is checked first, so audit 2 with fields "100" gives type 3. Audit 0
					// or 1 with fields other than "100" leaves the type unchanged, while the other
					// columns are still overwritten.
					if (item.audit > 1) {
						L.i("识别失败");
						kmOcrCard.setType(3);
					} else if (item.fields.equals("100")) {
						L.i("识别完成");
						kmOcrCard.setType(4);
					}
					L.i(item.name + ":" + item.fields);
					// Every field is overwritten with the SDK value even when that value is null
					// or empty, replacing whatever was stored before.
					kmOcrCard.setName(item.name);
					kmOcrCard.setDuty(item.duty);
					kmOcrCard.setMobile1(item.mobile1);
					kmOcrCard.setMobile2(item.mobile2);
					kmOcrCard.setEmail(item.email);
					kmOcrCard.setTel1(item.tel1);
					kmOcrCard.setTel2(item.tel2);
					kmOcrCard.setFax(item.fax);
					kmOcrCard.setCname(item.cname);
					kmOcrCard.setAddress(item.address);
					kmOcrCard.setWebsite(item.website);
					kmOcrCard.setLogo(item.logo);
					kmOcrCard.setFields(item.fields);
					kmOcrCard.setAudit(item.audit);
					kmOcrCard.setUpdatetime(Calendar.getInstance().getTimeInMillis());
					ocrCardDao.update(kmOcrCard);
				}
			}
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
	}

	/**
	 * Returns cards with IsLook 0, the same set that updateLookState clears.
	 */
	@Override
	public List<KMOcrCard> getNotViewOcrCard() {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		List<KMOcrCard> kmOcrCards = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.IsLook.eq(0)).list();
		return kmOcrCards;
	}

	/**
	 * Collects the UUIDs of type-4 cards, the type the import methods require; returns an empty
	 * list when there are none.
	 */
	@Override
	public List<String> getOcrCardFinish() {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		List<String> lists = new ArrayList<String>();
		List<KMOcrCard> cards = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.Type.eq(4)).list();

		for (KMOcrCard item : cards) {
			lists.add(item.getUUID());
		}

		return lists;
	}

	/**
	 * Returns all card rows with no filter or ordering.
	 */
	@Override
	public List<KMOcrCard> getALLOcrCard() {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		List<KMOcrCard> lists = ocrCardDao.queryBuilder().list();
		return lists;
	}

	/**
	 * Returns cards whose type is 1.
	 */
	@Override
	public List<KMOcrCard> getRecognitionIng() {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		List<KMOcrCard> kmOcrCards = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.Type.eq(1)).list();
		return kmOcrCards;
	}

	/**
	 * Deletes the card with this uuid and reports whether one existed; false means nothing was
	 * removed.
	 */
	@Override
	public boolean deleteOcrCard(String uuid) {
		boolean result = false;
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(uuid)).unique();
		if (kmOcrCard != null) {
			ocrCardDao.delete(kmOcrCard);
			result = true;
		}
		return result;
	}

	/**
	 * Bulk-deletes every type-4 card in one SQL statement. executeDeleteWithoutDetachingEntities
	 * leaves any cached KMOcrCard objects in the DAO's identity scope, and the method returns true
	 * however many rows were removed.
	 */
	@Override
	public boolean deleteFinishOcrCard() {
		KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
		DeleteQuery<KMOcrCard> query = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.Type.eq(4)).buildDelete();
		query.executeDeleteWithoutDetachingEntities();
		return true;
	}

	/**
	 * Wraps the single UUID in a one-element list and delegates, so it follows the list version's
	 * rules and returns its result.
	 */
	@Override
	public boolean importOcrCardToClient(String uuid) {
		List<String> uuids = new ArrayList<>();
		uuids.add(uuid);
		return importOcrCardToClient(uuids);
	}

	/**
	 * Converts each listed type-4 card into a new customer and deletes the card, all in one
	 * transaction. Returns false only for a null or empty list; otherwise it returns true once
	 * committed, even if no UUID matched a finished card.
	 */
	@Override
	public boolean importOcrCardToClient(List<String> uuid) {
		boolean result = false;
		if (uuid != null && uuid.size() >= 1) {
			try {
				long startTime = System.currentTimeMillis();
				L.i(startTime + ":开始");
				KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
				KMCustomerDao customerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
				KMCustomerAddressDao addressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
				// One timestamp string is shared by every customer and address created in this
				// call.
				String time = TimeUtils.getCurrentTime();
				KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
				for (String item : uuid) {
					// UUIDs with no card row, or whose card is not type 4, are skipped silently.
					KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(item), KMOcrCardDao.Properties.Type.eq(4)).unique();
					if (kmOcrCard != null) {
						KMCustomer kmCustomer = new KMCustomer();
						// The customer reuses the card's UUID, which
						// importOcrCardToClientNotDelete relies on to detect an earlier import.
						kmCustomer.setUUID(item);
						// The whole recognized name goes into LastName and FullName with an empty
						// FirstName; the name is not split.
						kmCustomer.setLastName(kmOcrCard.getName());
						kmCustomer.setFirstName("");
						kmCustomer.setFullName(kmOcrCard.getName());
						kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(kmOcrCard.getName()));
						kmCustomer.setNickName("");
						// Company and its pinyin are set only for a non-empty company name;
						// otherwise those columns stay unset.
						if (!TextUtils.isEmpty(kmOcrCard.getCname())) {
							kmCustomer.setCompany(kmOcrCard.getCname());
							kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(kmOcrCard.getCname()));
						}
						kmCustomer.setDepartment("");
						kmCustomer.setPost(kmOcrCard.getDuty());
						kmCustomer.setAvatar("");
						kmCustomer.setBirthday("");
						kmCustomer.setHobby("");
						kmCustomer.setTags("");
						// CardUUID takes the card's logo value.
						kmCustomer.setCardUUID(kmOcrCard.getLogo());

						kmCustomer.setExtend("");
						kmCustomer.setPriority(0);
						kmCustomer.setGender(0);
						kmCustomer.setAbRecordID("");
						kmCustomer.setNoteUpdateTime("");
						kmCustomer.setAnniversary("");
						kmCustomer.setRelation("");
						kmCustomer.setSocialProfile("");
						kmCustomer.setDisposition(0);
						kmCustomer.setHoroscope(0);
						kmCustomer.setCycle(0);
						kmCustomer.setAddMethod(2);

						Gson gson = new Gson();

						// Each Phone entry carries a single labelled number, so the JSON is an
						// array of one-key objects. With no numbers Gson writes an empty array, so
						// Telephone is always set.
						List<AddCustomerModel.Phone> phones = new ArrayList<AddCustomerModel.Phone>();
						if (!TextUtils.isEmpty(kmOcrCard.getMobile1())) {
							AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
							// Spaces and hyphens are stripped, so "138 0000-1111" is stored as
							// "13800001111".
							phone.主要 = kmOcrCard.getMobile1().replace(" ", "");
							phone.主要 = phone.主要.replace("-", "");
							phones.add(phone);
						}
						if (!TextUtils.isEmpty(kmOcrCard.getMobile2())) {
							AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
							phone.手机 = kmOcrCard.getMobile2().replace(" ", "");
							phone.手机 = phone.手机.replace("-", "");
							phones.add(phone);
						}
						if (!TextUtils.isEmpty(kmOcrCard.getTel1())) {
							AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
							phone.住宅 = kmOcrCard.getTel1().replace(" ", "");
							phone.住宅 = phone.住宅.replace("-", "");
							phones.add(phone);
						}
						if (!TextUtils.isEmpty(kmOcrCard.getTel2())) {
							AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
							phone.工作 = kmOcrCard.getTel2().replace(" ", "");
							phone.工作 = phone.工作.replace("-", "");
							phones.add(phone);
						}
						if (!TextUtils.isEmpty(kmOcrCard.getFax())) {
							AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
							phone.工作传真 = kmOcrCard.getFax().replace(" ", "");
							phone.工作传真 = phone.工作传真.replace("-", "");
							phones.add(phone);
						}
						kmCustomer.setTelephone(gson.toJson(phones));

						// The Email and URL columns are written only when the card has a value,
						// each as a one-element JSON array.
						if (!TextUtils.isEmpty(kmOcrCard.getEmail())) {
							List<AddCustomerModel.Email> emails = new ArrayList<AddCustomerModel.Email>();
							AddCustomerModel.Email email = new AddCustomerModel.Email();
							email.个人 = kmOcrCard.getEmail();
							emails.add(email);
							kmCustomer.setEmail(gson.toJson(emails));
						}
						if (!TextUtils.isEmpty(kmOcrCard.getWebsite())) {
							List<AddCustomerModel.WebUrl> webUrls = new ArrayList<>();
							AddCustomerModel.WebUrl webUrl = new AddCustomerModel.WebUrl();
							webUrl.个人 = kmOcrCard.getWebsite();
							webUrls.add(webUrl);
							kmCustomer.setURL(gson.toJson(webUrls));
						}
						// The address row gets its own random UUID and links back through
						// CustomerID. It is inserted before the customer row, inside the same
						// transaction.
						if (!TextUtils.isEmpty(kmOcrCard.getAddress())) {
							KMCustomerAddress address = new KMCustomerAddress();
							address.setUUID(java.util.UUID.randomUUID().toString());
							address.setCustomerID(kmCustomer.getUUID());
							address.setStreet(kmOcrCard.getAddress());
							address.setCreateTime(time);
							address.setUpdateTime(time);
							// getCurrentDate derives the L-prefixed values from the same time
							// string used for the text columns.
							address.setLCreateTime(TimeUtils.getCurrentDate(time));
							address.setLUpdateTime(TimeUtils.getCurrentDate(time));
							address.setStatus(0);
							addressDao.insert(address);
						}
						kmCustomer.setCreateTime(time);
						kmCustomer.setUpdateTime(time);
						kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(time));
						kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(time));
						kmCustomer.setStatus(0);

						customerDao.insert(kmCustomer);

						// The card is deleted only after its customer is inserted; a failure
						// anywhere in the loop rolls back the whole batch and leaves every card in
						// place.
						ocrCardDao.delete(kmOcrCard);
					}
				}
				KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
				long endTime = System.currentTimeMillis();
				L.i((endTime - startTime) / 1000 + "秒:结束时间");
				// result becomes true only on this path, after success has been marked.
				result = true;
			} finally {
				KemaiApplication.getKemaiDB().getDatabase().endTransaction();
			}
		}

		return result;
	}

	/**
	 * Performs the same conversion as importOcrCardToClient, but keeps the card rows. UUIDs that
	 * already belong to a customer whose status is not 4 are skipped, so repeating the call does
	 * not create duplicate customers.
	 */
	@Override
	public boolean importOcrCardToClientNotDelete(List<String> uuid) {
		boolean result = false;
		if (uuid != null && uuid.size() >= 1) {
			try {
				long startTime = System.currentTimeMillis();
				L.i(startTime + ":开始");
				KMOcrCardDao ocrCardDao = KemaiApplication.getKemaiDB().getKMOcrCardDao();
				KMCustomerDao customerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
				KMCustomerAddressDao addressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
				String time = TimeUtils.getCurrentTime();
				KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

				// UUID placeholder is bound per item; finds existing non-deleted customers
				QueryBuilder<KMCustomer> qb = customerDao.queryBuilder();
				qb.where(KMCustomerDao.Properties.UUID.eq(null)).where(KMCustomerDao.Properties.Status.notEq(4));
				// Built once before the loop and reused for each UUID by rebinding parameter 0.
				Query<KMCustomer> query = qb.build();

				for (String item : uuid) {
					// Null or empty UUIDs are skipped rather than bound into the query.
					if (TextUtils.isEmpty(item)) {
						continue;
					}
					query.setParameter(0, item);
					// unique() returns null when no customer with a status other than 4 holds this
					// UUID, and only that case goes on to import.
					KMCustomer customerTemp = query.unique();
					if (customerTemp == null) {
						KMOcrCard kmOcrCard = ocrCardDao.queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(item), KMOcrCardDao.Properties.Type.eq(4)).unique();
						if (kmOcrCard != null) {
							KMCustomer kmCustomer = new KMCustomer();
							kmCustomer.setUUID(item);
							kmCustomer.setLastName(kmOcrCard.getName());
							kmCustomer.setFirstName("");
							kmCustomer.setFullName(kmOcrCard.getName());
							kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(kmOcrCard.getName()));
							kmCustomer.setNickName("");
							if (!TextUtils.isEmpty(kmOcrCard.getCname())) {
								kmCustomer.setCompany(kmOcrCard.getCname());
								kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(kmOcrCard.getCname()));
							}
							kmCustomer.setDepartment("");
							kmCustomer.setPost(kmOcrCard.getDuty());
							kmCustomer.setAvatar("");
							kmCustomer.setBirthday("");
							kmCustomer.setHobby("");
							kmCustomer.setTags("");
							kmCustomer.setCardUUID(kmOcrCard.getLogo());

							kmCustomer.setExtend("");
							kmCustomer.setPriority(0);
							kmCustomer.setGender(0);
							kmCustomer.setAbRecordID("");
							kmCustomer.setNoteUpdateTime("");
							kmCustomer.setAnniversary("");
							kmCustomer.setRelation("");
							kmCustomer.setSocialProfile("");
							kmCustomer.setDisposition(0);
							kmCustomer.setHoroscope(0);
							kmCustomer.setCycle(0);
							kmCustomer.setAddMethod(2);

							Gson gson = new Gson();

							List<AddCustomerModel.Phone> phones = new ArrayList<AddCustomerModel.Phone>();
							if (!TextUtils.isEmpty(kmOcrCard.getMobile1())) {
								AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
								phone.主要 = kmOcrCard.getMobile1().replace(" ", "");
								phone.主要 = phone.主要.replace("-", "");
								phones.add(phone);
							}
							if (!TextUtils.isEmpty(kmOcrCard.getMobile2())) {
								AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
								phone.手机 = kmOcrCard.getMobile2().replace(" ", "");
								phone.手机 = phone.手机.replace("-", "");
								phones.add(phone);
							}
							if (!TextUtils.isEmpty(kmOcrCard.getTel1())) {
								AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
								phone.住宅 = kmOcrCard.getTel1().replace(" ", "");
								phone.住宅 = phone.住宅.replace("-", "");
								phones.add(phone);
							}
							if (!TextUtils.isEmpty(kmOcrCard.getTel2())) {
								AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
								phone.工作 = kmOcrCard.getTel2().replace(" ", "");
								phone.工作 = phone.工作.replace("-", "");
								phones.add(phone);
							}
							if (!TextUtils.isEmpty(kmOcrCard.getFax())) {
								AddCustomerModel.Phone phone = new AddCustomerModel.Phone();
								phone.工作传真 = kmOcrCard.getFax().replace(" ", "");
								phone.工作传真 = phone.工作传真.replace("-", "");
								phones.add(phone);
							}
							kmCustomer.setTelephone(gson.toJson(phones));

							if (!TextUtils.isEmpty(kmOcrCard.getEmail())) {
								List<AddCustomerModel.Email> emails = new ArrayList<AddCustomerModel.Email>();
								AddCustomerModel.Email email = new AddCustomerModel.Email();
								email.个人 = kmOcrCard.getEmail();
								emails.add(email);
								kmCustomer.setEmail(gson.toJson(emails));
							}
							if (!TextUtils.isEmpty(kmOcrCard.getWebsite())) {
								List<AddCustomerModel.WebUrl> webUrls = new ArrayList<>();
								AddCustomerModel.WebUrl webUrl = new AddCustomerModel.WebUrl();
								webUrl.个人 = kmOcrCard.getWebsite();
								webUrls.add(webUrl);
								kmCustomer.setURL(gson.toJson(webUrls));
							}
							if (!TextUtils.isEmpty(kmOcrCard.getAddress())) {
								KMCustomerAddress address = new KMCustomerAddress();
								address.setUUID(java.util.UUID.randomUUID().toString());
								address.setCustomerID(kmCustomer.getUUID());
								address.setStreet(kmOcrCard.getAddress());
								address.setCreateTime(time);
								address.setUpdateTime(time);
								address.setLCreateTime(TimeUtils.getCurrentDate(time));
								address.setLUpdateTime(TimeUtils.getCurrentDate(time));
								address.setStatus(0);
								addressDao.insert(address);
							}
							kmCustomer.setCreateTime(time);
							kmCustomer.setUpdateTime(time);
							kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(time));
							kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(time));
							kmCustomer.setStatus(0);

							// No card delete follows, unlike importOcrCardToClient, so the card is
							// still listed by getOcrCardFinish.
							customerDao.insert(kmCustomer);
						}
					}
				}
				KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
				long endTime = System.currentTimeMillis();
				L.i((endTime - startTime) / 1000 + "秒:结束时间");
				// Returns true for any non-empty list once committed, even when every UUID was
				// skipped.
				result = true;
			} finally {
				KemaiApplication.getKemaiDB().getDatabase().endTransaction();
			}
		}
		return result;
	}

}
