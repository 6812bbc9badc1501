package com.elralix.kemai.db;

import android.database.Cursor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerPhone;

import org.joda.time.LocalDate;

/**
 * Read-only queries implemented by CustomerReadDB. No method here carries DBSync.
 */
@Impl(CustomerReadDB.class)
public interface ICustomerReadDB {

    /**
     * 获取客户的个数
     *
     * @return
     */

    long getCustomerAllCount();

    /**
     * 根据uuid获取对象
     *
     * @param cardUUID
     * @return
     */
    KMCustomer getCustomerFromCardUUID(String cardUUID);

    /**
     * 根据sid获取对象
     *
     * @param sid
     * @return
     */
    KMCustomer getCustomerFromSid(long sid);

    /**
     * 指定日期生日的客户
     *
     * @param localDate
     * @return
     */
    List<KMCustomerBirthday> getCustomerFromBirthday(LocalDate localDate);

    /**
     * 分类检索
     *
     * @param category
     * @param company
     * @return
     */
    List<KMCustomer> getCustomerFromCategory(int category, String company);

    /**
     * 分组检索
     *
     * @param tag
     * @param company
     * @return
     */
    List<KMCustomer> getCustomerFromTag(long tag, String company);

    /**
     * 默认号码
     *
     * @param customerId
     * @return
     */
    KMCustomerPhone getCustomerDefaultPhone(long customerId);


    /**
     * 获取通讯录
     *
     * @return
     */
    Cursor filterPhoneCustomer();

    /**
     * This count pairs with the Cursor from filterPhoneCustomer; it runs as its own query.
     */
    long filterPhoneCustomerCount();

    /**
     * 通讯录 - 分类查询
     *
     * @param category
     * @return
     */
    List<KMCustomer> getCategoryFilterPhoneCustomer(int category);

    /**
     * 通讯录 - 分组查询
     * @param tag_id
     * @return
     */
    List<KMCustomer> getTagFilterPhoneCustomer(long tag_id);

    /**
     * This overload takes a list of tag ids instead of the single tag_id of the other overload.
     */
    List<KMCustomer> getTagFilterPhoneCustomer(List<Long> tag_ids);

    /**
     * 通讯录 - 群分组
     * @param uuid
     * @return
     */
    List<KMCustomer> getGroupFilterPhoneCustomer(long uuid);

    /**
     * 通讯录 - 群分组
     * @param tag_id
     * @param uuid
     * @return
     */
    List<KMCustomer> getGroupFilterPhoneCustomer(long tag_id, long uuid);

    /**
     * 通讯录 - 分类 分组
     * @param category
     * @param tag_id
     * @return
     */
    List<KMCustomer> getCategoryTagFilterPhoneCustomer(int category,long tag_id);

    /**
     * 通讯录 - 分类 群分组
     * @param category
     * @param uuid
     * @return
     */
    List<KMCustomer> getCategoryGroupFilterPhoneCustomer(int category,long uuid);

    /**
     * 通讯录 -公司分组
     * @return
     */
    Cursor filterPhoneGroupCustomer();

    /**
     * 通讯录 -标签
     * @return
     */

    Cursor filterPhoneTagCustomer();

}
