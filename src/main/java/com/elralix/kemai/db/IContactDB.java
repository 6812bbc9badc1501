/*
 * Declares searching, listing and deleting KMContact records, with ContactDB named as the
 * implementation through @Impl.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMContact;

@Impl(value = ContactDB.class)
public interface IContactDB {

    /**
     * 自定义推荐人
     */
    List<KMContact> searchContact(String keyword);

    /**
     * 删除联系人
     */
    void deleteContact(long cid);

    /**
     * 查出联系人
     */
    List<KMContact> getContact();

}
