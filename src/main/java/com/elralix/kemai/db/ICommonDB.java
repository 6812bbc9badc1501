package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;
import j2w.team.modules.contact.bean.ContactDetailModel;

import kmt.sqlite.kemai.KMCustomer;

@Impl(value = CommonDB.class)
public interface ICommonDB {
    
	/**
	 * The DBSync methods here go through KMDBMethodImplEndInterceptor. The unannotated variants,
	 * such as addNotSyncContactToCustomer, do not.
	 */
	@KMDBMethodImplEndInterceptor.DBSync
	void addAttachmentToCustomerCardUrl(final String url);
	/**
	 * 合并数据库
	 */
	boolean mergeDB();

	@KMDBMethodImplEndInterceptor.DBSync
	long addContactToCustomer(long ckId,ContactDetailModel cdm,ICustomerDB customerDB);

	@KMDBMethodImplEndInterceptor.DBSync
	void changeContactToCustomer(KMCustomer customer, long ckId,ContactDetailModel cdm,ICustomerDB customerDB);

	/**
	 * This does the same work as addContactToCustomer but without the DBSync interceptor.
	 */
	long addNotSyncContactToCustomer(long ckId,ContactDetailModel cdm,ICustomerDB customerDB);

	boolean addCustomerContact(long ckId);
    long addContactToCustomer(long ckId, ContactDetailModel cdm, String typeName, ICustomerDB customerDB);
}
