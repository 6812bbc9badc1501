/*
 * Declares write calls on a customer's card URL, extend URL, category and relations. Each is
 * marked DBSync and bound through @Impl to CustomerWriteDB.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CustomerWriteDB.class)
public interface ICustomerWriteDB {

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomerCardUrl(long customerSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerCardUrl(long customerSid, String localUrl);

    /**
     * Overload that stores a realUrl next to the localUrl. changeCustomerExtend also takes a
     * realUrl.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerCardUrl(long customerSid, String localUrl,String realUrl);

    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerExtendUrl(long customerSid, String localUrl);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomerExtendUrl(long customerSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void changeCustomerExtend(long customerSid, String realUrl);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomerCategory(long customerId);

    /**
     * Adds relations from one customer to many. deleteCustomerRelation removes a single pair. Both
     * name the relation type by a String.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerRelation(long customer, List<Long> rCustomers, String type);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomerRelation(long customer, long rCustomers, String type);


}
