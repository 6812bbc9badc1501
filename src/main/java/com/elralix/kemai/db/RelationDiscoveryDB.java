/*
 * Reads and writes the relation tables through the shared session. RDData rows are paged by
 * descending Sid. RDInfo and RDCustomer rows are looked up by their linking ids. addAllData and
 * addHelper each store a batch inside one transaction. The RDPush table is read with unique() and
 * written with insertOrReplace, so it is expected to hold at most one row.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.RDCustomer;
import kmt.sqlite.kemai.RDCustomerDao;
import kmt.sqlite.kemai.RDData;
import kmt.sqlite.kemai.RDDataDao;
import kmt.sqlite.kemai.RDHelper;
import kmt.sqlite.kemai.RDInfo;
import kmt.sqlite.kemai.RDInfoDao;
import kmt.sqlite.kemai.RDPush;

class RelationDiscoveryDB implements IRelationDiscoveryDB{

	@Override
	public RDPush getPushCount() {
		QueryBuilder<RDPush> builder = KMHelper.kmDBSession().getRDPushDao().queryBuilder();
		// unique() on the unfiltered table returns null when the table is empty and throws if more
		// than one row exists.
		return builder.unique();
	}

	@Override
	public void updateRDPush(RDPush push) {
		// Replaces the row with the same key, or inserts it if no such row exists.
		KMHelper.kmDBSession().getRDPushDao().insertOrReplace(push);
	}

	@Override
	public List<RDData> getAllRelationOrderByLimit(int pager) {
		QueryBuilder<RDData> builder = KMHelper.kmDBSession().getRDDataDao().queryBuilder();
		// Pages are 1-based with 20 rows each, highest Sid first. Pager 1 gives offset 0; pager 3
		// gives offset 40, which is rows 41 to 60.
		builder.orderDesc(RDDataDao.Properties.Sid);
		builder.limit(20);
		builder.offset((pager-1)*20);
		return builder.list();
	}

	@Override
	public List<RDInfo> getRelationInfoFromId(long rId) {
		QueryBuilder<RDInfo> builder = KMHelper.kmDBSession().getRDInfoDao().queryBuilder();
		builder.where(RDInfoDao.Properties.RdId.eq(rId));
		return builder.list();
	}
	
	@Override
	public RDInfo getRelationInfoFromSId(long sid) {
		QueryBuilder<RDInfo> builder = KMHelper.kmDBSession().getRDInfoDao().queryBuilder();
		builder.where(RDInfoDao.Properties.RdId.eq(sid));
		return builder.unique();
	}

	@Override
	public long getLastSid() {
		QueryBuilder<RDData> builder = KMHelper.kmDBSession().getRDDataDao().queryBuilder();
		builder.orderDesc(RDDataDao.Properties.Sid);
		builder.limit(1);
		RDData data = builder.unique();
		// Returns 0 when there is no RDData row.
		return data != null?data.getSid():0;
	}

	@Override
	public long getReleationCount() {
		return KMHelper.kmDBSession().getRDDataDao().count();
	}

	@Override
	public boolean isReleationData() {
		return KMHelper.kmDBSession().getRDDataDao().count()>0;
	}

	@Override
	public RDCustomer getRDCustomer(long sid) {
		QueryBuilder<RDCustomer> builder = KMHelper.kmDBSession().getRDCustomerDao().queryBuilder();
		builder.where(RDCustomerDao.Properties.CSid.eq(sid));
		return builder.unique();
	}

	@Override
	public void addHelper(final List<RDHelper> rdHelpers) {
		KMHelper.kmDBSession().runInTx(new Runnable() {
			
			@Override
			public void run() {
				// Clears the table first, so the stored helpers end up exactly equal to the given
				// list. Because this runs in one transaction, a failed insert restores the old
				// list.
				KMHelper.kmDBSession().getRDHelperDao().deleteAll();
				for(RDHelper h:rdHelpers) {
					KMHelper.kmDBSession().getRDHelperDao().insert(h);
				}
			}
		});
	}

	@Override
	public void addAllData(final List<RDData> rdDatas, final List<RDCustomer> rdCustomers, final List<RDInfo> rdInfos) {
		KMHelper.kmDBSession().runInTx(new Runnable() {
			
			@Override
			public void run() {
				for(RDData data:rdDatas) {
					KMHelper.kmDBSession().getRDDataDao().insertOrReplace(data);
				}
				
				for(RDCustomer cus:rdCustomers) {
					// Copies the existing primary key onto a customer with the same CSid, so
					// insertOrReplace overwrites that row instead of adding a second one. This
					// changes the caller's objects.
					RDCustomer customer = getRDCustomer(cus.getCSid());
					if(customer != null) {
						cus.setId(customer.getId());
					}
					KMHelper.kmDBSession().getRDCustomerDao().insertOrReplace(cus);
				}
				
				for(RDInfo info:rdInfos) {
					KMHelper.kmDBSession().getRDInfoDao().insertOrReplace(info);
				}
			}
		});
	}
	
	@Override
	public RDData getRDData(long id) {
		QueryBuilder<RDData> builder = KMHelper.kmDBSession().getRDDataDao().queryBuilder();
		builder.where(RDDataDao.Properties.Sid.eq(id));
		return builder.unique();
	}

	@Override
	public List<RDHelper> getRDHelper() {
		return KMHelper.kmDBSession().getRDHelperDao().loadAll();
	}
	
}
