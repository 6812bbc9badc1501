/*
 * Declares operations that turn contact details into customer records, plus helpers for
 * attachments, customer contacts and merging the database. @Impl names CommonDB as the
 * implementing class.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;
import j2w.team.modules.contact.bean.ContactDetailModel;

import kmt.sqlite.kemai.KMCustomer;

@Impl(value = CommonDB.class)
public interface ICommonDB {
    
	/**
	 * DBSync marks this method, the three-argument addContactToCustomer and
	 * changeContactToCustomer. addNotSyncContactToCustomer, addCustomerContact, mergeDB and the
	 * four-argument overload lack it.
	 */
	@KMDBMethodImplEndInterceptor.DBSync
	void addAttachmentToCustomerCardUrl(final String url);
	/**
	 * 合并数据库
	 */
	boolean mergeDB();

	@KMDBMethodImplEndInterceptor.DBSync
	long addContactToCustomer(long currentTime,ContactDetailModel contact,ICustomerDB customerDB);

	@KMDBMethodImplEndInterceptor.DBSync
	void changeContactToCustomer(KMCustomer customer, long currentTime,ContactDetailModel contact,ICustomerDB customerDB);

	long addNotSyncContactToCustomer(long currentTime,ContactDetailModel contact,ICustomerDB customerDB);

	boolean addCustomerContact(long cid);
    /**
     * Overload that also takes an organization string.
     */
    long addContactToCustomer(long currentTime, ContactDetailModel contact, String organization, ICustomerDB customerDB);
}
