/*
 * Persists card records through the shared greenDAO session from KMHelper. addOcrCard creates one
 * row per UUID. updateType and updateOcrCard then move that row's Type, and updateOcrCard also
 * copies the recognised contact fields from OcrCard results. Query methods select rows by Type,
 * IsRead or IsLook, and the bulk flag methods switch those flags from 0 to 1. Multi-row writes run
 * inside runInTx, so a failure leaves none of the batch applied; the single-row methods run
 * outside any transaction.
 */
package com.elralix.kemai.db;

import cn.ocrsdk.uploadSdk.OcrCard;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.modules.log.L;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;
import kmt.sqlite.kemai.KMOcrCardDao;

class OcrCardDB implements IOcrCardDB {

	@Override
	public KMOcrCard getOcrCard(long id) {
		// load returns null when no row has this id.
		return KMHelper.kmDBSession().getKMOcrCardDao().load(id);
	}

	@Override
	public long getReadOcrCarCount() {
		QueryBuilder<KMOcrCard> builder = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder();
		// Counts rows whose IsRead is still 0, which are the same rows updateLookRead later sets
		// to 1.
		builder.where(KMOcrCardDao.Properties.IsRead.eq(0));
		return builder.count();
	}
	
	@Override
	public long getOcrCarCount() {
		return KMHelper.kmDBSession().getKMOcrCardDao().count();
	}

	@Override
	public boolean isLoadingOcrCar() {
		// True as soon as the table holds any row, whatever its Type or flags.
		return KMHelper.kmDBSession().getKMOcrCardDao().count()!=0;
	}

	/**
	 * Reuses the row with the same UUID when one exists, so repeated calls with one UUID always
	 * yield one id. Otherwise it inserts a row with equal create and update times and returns the
	 * new row id. unique() throws if more than one row already shares the UUID.
	 */
	@Override
	public long addOcrCard(String uuid) {
		// 查询是否已经存在了
		KMOcrCard ocrCard = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(uuid)).unique();
		long id = 0;
		if (ocrCard != null) {
			id = ocrCard.getId();
		} else {
			long currentTime = System.currentTimeMillis();
			KMOcrCard newCard = new KMOcrCard();
			newCard.setUUID(uuid);
			newCard.setCreatetime(currentTime);
			newCard.setUpdatetime(currentTime);
			id = KMHelper.kmDBSession().getKMOcrCardDao().insert(newCard);
		}
		return id;
	}

	@Override
	public void updateType(long id, int type) {
		KMOcrCard kmOcrCard = KMHelper.kmDBSession().getKMOcrCardDao().load(id);
		// An unknown id is ignored without error.
		if (kmOcrCard != null) {
			long currentTime = System.currentTimeMillis();
			kmOcrCard.setType(type);
			kmOcrCard.setUpdatetime(currentTime);
			KMHelper.kmDBSession().getKMOcrCardDao().update(kmOcrCard);
		}
	}

	@Override
	public void updateOcrCard(final OcrCard[] kmOcrCards) {
		// A null array acts as a bulk reset: every Type 1 row moves to Type 3, and its update time
		// is left untouched.
		if (kmOcrCards == null) {
			KMHelper.kmDBSession().runInTx(new Runnable() {
				
				@Override
				public void run() {
					KMOcrCardDao oCrCardDao = KMHelper.kmDBSession().getKMOcrCardDao();
					QueryBuilder<KMOcrCard> builder = oCrCardDao.queryBuilder();
					builder.where(KMOcrCardDao.Properties.Type.eq(1));
					List<KMOcrCard> data = builder.list();
					for (KMOcrCard kmOcrCard:data) {
						kmOcrCard.setType(3);
						oCrCardDao.update(kmOcrCard);
					}
				}
			});
		} else {
			KMHelper.kmDBSession().runInTx(new Runnable() {
				
				@Override
				public void run() {
					// Results whose carduuid matches no stored row are skipped.
					for (OcrCard ocrCard:kmOcrCards) {
						KMOcrCard kmOcrCard = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().where(KMOcrCardDao.Properties.UUID.eq(ocrCard.carduuid)).unique();
						if (kmOcrCard!=null) {
							// How Type is chosen: audit above 1 gives 6 when fields is "100" and 3
							// otherwise. Audit of 1 or below gives 4 only when fields is "100",
							// and otherwise Type stays as it was. For example, audit 2 with fields
							// "100" gives 6, and audit 0 with fields "80" leaves Type unchanged.
							if (ocrCard.audit>1){ // 识别失败
								L.i("识别失败");
								if(ocrCard.fields.equals("100")) {
									kmOcrCard.setType(6);
								}else {
									kmOcrCard.setType(3);
								}
							} else{
								if (ocrCard.fields.equals("100")) { // 识别完成
									L.i("识别完成");
									kmOcrCard.setType(4);
								}
							}
							// The recognised values are copied whichever Type branch was taken,
							// including when Type stayed the same.
							kmOcrCard.setName(ocrCard.name);
							kmOcrCard.setDuty(ocrCard.duty);
							kmOcrCard.setMobile1(ocrCard.mobile1);
							kmOcrCard.setMobile2(ocrCard.mobile2);
							kmOcrCard.setEmail(ocrCard.email);
							kmOcrCard.setTel1(ocrCard.tel1);
							kmOcrCard.setTel2(ocrCard.tel2);
							kmOcrCard.setFax(ocrCard.fax);
							kmOcrCard.setCname(ocrCard.cname);
							kmOcrCard.setAddress(ocrCard.address);
							kmOcrCard.setWebsite(ocrCard.website);
							kmOcrCard.setLogo(ocrCard.logo);
							kmOcrCard.setFields(ocrCard.fields);
							kmOcrCard.setAudit(ocrCard.audit);
						    kmOcrCard.setUpdatetime(System.currentTimeMillis());
							KMHelper.kmDBSession().getKMOcrCardDao().update(kmOcrCard);
						}
					}
				}
			});
		}
	}

	@Override
	public List<KMOcrCard> getOcrCardFinish() {
		List<KMOcrCard> list = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().where(KMOcrCardDao.Properties.Type.eq(4)).list();
		return list;
	}

	@Override
	public List<KMOcrCard> getRecognitionIng() {
		// Selects rows whose Type is either 1 or 5.
		List<KMOcrCard> list = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().whereOr(KMOcrCardDao.Properties.Type.eq(1), KMOcrCardDao.Properties.Type.eq(5)).list();
		return list;
	}

	@Override
	public List<KMOcrCard> getAllOcrCard() {
		return KMHelper.kmDBSession().getKMOcrCardDao().loadAll();
	}

	@Override
	public List<KMOcrCard> getAllIsNotLook() {
		List<KMOcrCard> list = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().where(KMOcrCardDao.Properties.IsLook.eq(0)).list();
		return list;
	}

	@Override
	public void deleteOcrCard(long id) {
		KMHelper.kmDBSession().getKMOcrCardDao().deleteByKey(id);
	}

	@Override
	public void updateLookState() {
		// 把没有点击查看状态为的都标记为查看过
		KMHelper.kmDBSession().runInTx(new Runnable() {
			@Override
			public void run() {
				long updatetime = System.currentTimeMillis();
				List<KMOcrCard> list = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().where(KMOcrCardDao.Properties.IsLook.eq(0)).list();
				// Every row changed in one call gets the same timestamp.
				for (KMOcrCard card:list) {
					card.setIsLook(1);
					card.setUpdatetime(updatetime);
					KMHelper.kmDBSession().getKMOcrCardDao().update(card);
				}
			}
		});
	}

	@Override
	public void updateLookRead() {
		// 把没有查看的 标记为已经查看
		KMHelper.kmDBSession().runInTx(new Runnable() {
			
			@Override
			public void run() {
				long updatetime = System.currentTimeMillis();
				List<KMOcrCard> list = KMHelper.kmDBSession().getKMOcrCardDao().queryBuilder().where(KMOcrCardDao.Properties.IsRead.eq(0)).list();
				for (KMOcrCard card:list) {
					card.setIsRead(1);
					card.setUpdatetime(updatetime);
					KMHelper.kmDBSession().getKMOcrCardDao().update(card);
				}
			}
		});
	}

	@Override
	public void deleCompleteCard() {
		KMOcrCardDao oCrCardDao = KMHelper.kmDBSession().getKMOcrCardDao();
		QueryBuilder<KMOcrCard> builder = oCrCardDao.queryBuilder();
		// Removes the same Type 4 rows that getOcrCardFinish returns, using a single delete
		// statement.
		builder.where(KMOcrCardDao.Properties.Type.eq(4)); // 删除已经处理的
		DeleteQuery<KMOcrCard> buildDelete = builder.buildDelete();
		// Entities already held in the session's identity scope are not detached, so cached
		// objects for deleted rows can stay in memory.
		buildDelete.executeDeleteWithoutDetachingEntities();
	}

}
