/*
 * Single-field updates to one customer row. Each method with a body loads the customer by id and
 * skips the write when no row has that id. It then sets the field, stamps the update time with the
 * current epoch milliseconds, sets status to 1 and saves the entity with update. Clearing a link
 * writes an empty string.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;

// 客户表相关的增删改操作
class CustomerWriteDB implements ICustomerWriteDB {

	@Override
	public void addCustomerRelation(long customerId, List<Long> groupIdList, String equity) {

	}

	@Override
	public void deleteCustomerRelation(long customerId, long groupId, String equity) {

	}

	/**
	 * load returns null for an unknown id, so a call for a missing customer does nothing and
	 * reports nothing.
	 */
	@Override
	public void addCustomerCardUrl(long customerId, String url) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(customerId);
		// 更新名片链接
		if (customer != null) {
			customer.setCardImgUrl(url);
			customer.setUpdateTime(System.currentTimeMillis());
			// Status 1 is set on each write here and in the other setters. The searches skip only
			// status 0, so an updated customer stays visible to them.
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}
	/**
	 * Overload that also stores the card's uuid; both fields are written in one update call, so
	 * they change together.
	 */
	@Override
	public void addCustomerCardUrl(long id, String url, String uuid) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(id);
		if (customer != null) {
			customer.setCardUUID(uuid);
			customer.setCardImgUrl(url);
			customer.setUpdateTime(System.currentTimeMillis());
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}

	@Override
	public void deleteCustomerCardUrl(long customerId) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(customerId);
		// 清空名片链接
		if (customer != null) {
			// An empty string rather than null, so later readers of the field get a non-null
			// value.
			customer.setCardImgUrl("");
			customer.setUpdateTime(System.currentTimeMillis());
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}

	@Override
	public void changeCustomerExtend(long customerId, String url) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(customerId);
		if (customer != null) {
			customer.setExtend(url);
			customer.setUpdateTime(System.currentTimeMillis());
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}

	@Override
	public void addCustomerExtendUrl(long customerId, String extendUrl) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(customerId);
		if (customer != null) {
			customer.setExtendUrl(extendUrl);
			customer.setUpdateTime(System.currentTimeMillis());
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}

	@Override
	public void deleteCustomerExtendUrl(long customerId) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(customerId);
		if (customer != null) {
			customer.setExtendUrl("");
			customer.setUpdateTime(System.currentTimeMillis());
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}

	/**
	 * 将客户的分类类型重置为0
	 * @param customerId
	 */
	@Override
	public void deleteCustomerCategory(long customerId) {
		KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
		KMCustomer customer = customerDao.load(customerId);
		if (customer != null) {
			// After this reset, searchClientFromCategory(0, ...) lists this customer unless its id
			// is excluded.
			customer.setCategory(0);
			customer.setUpdateTime(System.currentTimeMillis());
			customer.setStatus(1);
			customerDao.update(customer);
		}
	}
}
