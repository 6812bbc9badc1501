/*
 * Declares customer searches by keyword, category, tag or company, a keyword search that excludes
 * given ids, and phone-number searches over all customers or within a group or tag.
 * CustomerSearchDB is the named implementation.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

@Impl(value = CustomerSearchDB.class)
public interface ICsutomerSearchDB {

    List<KMCustomer> searchClient(String keyword);


    List<KMCustomer> searchClientFromCategory(int groupType, List<Long> groupIds);

    List<KMCustomer> searchClientFromTag(long gid, List<Long> customerIds);

    /**
     * Here the group id is a String, while the group and tag phone searches take it as a long.
     */
    List<KMCustomer> searchClientFromCompany(String gid, String companyName);

    List<KMCustomer> searchExcludeClient(String keyword, List<Long> ids);

    List<KMCustomer> searchFilterPhoneCustomer(String phoneNum);

    List<KMCustomer> searchGroupFilterPhoneCustomer(long gid, String phoneNum);

    List<KMCustomer> searchTagFilterPhoneCustomer(long gid, String phoneNum);
}
