/*
 * Local store for the user's e-card rows: read all, delete all, insert a batch, update one, or
 * delete by card id.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.UserECard;
import kmt.sqlite.kemai.UserECardDao;

class ECardDB implements IECardDB {

	/**
	 * 获取本地的名片列表
	 */
	@Override
	public List<UserECard> getUserECardList() {
		UserECardDao eCardDao = KMHelper.kmDBSession().getUserECardDao();
		// Returns every row, with no ordering or filter.
		return eCardDao.loadAll();
	}

	/**
	 * 直接删除本地数据
	 */
	@Override
	public void delLocalUserECardList() {
		UserECardDao eCardDao = KMHelper.kmDBSession().getUserECardDao();
		eCardDao.deleteAll();
	}

	/**
	 * 添加列表名片
	 * @param userECards
	 */
	@Override
	public void addLocalUserECardList(final List<UserECard> userECards) {
		// All inserts run in one session transaction, so if any insert throws, none of the batch
		// is committed.
		KMHelper.kmDBSession().runInTx(new Runnable() {
			@Override
			public void run() {
				UserECardDao eCardDao = KMHelper.kmDBSession().getUserECardDao();
				for (int i = 0; i < userECards.size(); i++) {
					eCardDao.insert(userECards.get(i));
				}
			}
		});

	}

	/**
	 * 更新某条名片信息
	 * @param userECard
	 */
	@Override
	public void updateLocalUserECard(UserECard userECard) {
		UserECardDao eCardDao = KMHelper.kmDBSession().getUserECardDao();
		eCardDao.update(userECard);
	}

	/**
	 * 删除某条名片信息
	 * @param card_id
	 */
	@Override
	public void delete(String card_id) {
		QueryBuilder<UserECard> qb = KMHelper.kmDBSession().getUserECardDao().queryBuilder();
		qb.where(UserECardDao.Properties.Card_id.eq(card_id));
		DeleteQuery<UserECard> bd = qb.buildDelete();
		// Deletes the matching rows in SQL without removing them from the DAO's identity scope, so
		// entities already loaded stay cached.
		bd.executeDeleteWithoutDetachingEntities();
	}

}
