/*
 * Declares customer data operations. Lookups go by local id, card UUID, name plus phone list,
 * company, category, tag or a birthday date range. Add, update and delete calls cover a customer
 * and its address, email, phone, social, web URL, important, birthday and relation rows. Calls are
 * bound through @Impl to CustomerDB. Most writes that change stored rows are marked DBSync, while
 * the update* methods, addNotSyncCustomerNotAction and every read carry no DBSync.
 */
package com.elralix.kemai.db;

import android.database.Cursor;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMTag;

import org.joda.time.LocalDate;

/**
 * 客户
 */
@Impl(CustomerDB.class)
public interface ICustomerDB {

    /**
     * Takes a String uuId and answers with a boolean. getCustomerFromCradUUID takes the same kind
     * of key but returns a long.
     */
    boolean checkCustomerIsAlreadySave(String uuId);

    /**
     * 获取客户Model
     *
     * @param customer_id
     * @return
     */
    KMCustomer getCustomer(long customer_id);

    /**
     * 根据UUId获取客户
     *
     * @param uuId
     * @return
     */
    long getCustomerFromCradUUID(String uuId);

    /**
     * 根据客户手机获取客户信息
     *
     * @param customerName
     * @param phones
     * @return
     */
    KMCustomer matchContactAndCustomer(String customerName, List<String> phones);

    /**
     * 生日列表
     *
     * @param monday
     * @param sunday
     * @return
     */
    List<KMCustomer> getWeekBirthday(LocalDate monday, LocalDate sunday);

    /**
     * Single-day counterpart of getWeekBirthday: it takes one LocalDate instead of a Monday and
     * Sunday pair.
     */
    List<KMCustomer> getTodayBirthday(LocalDate localDate);

    /**
     * Returns one birthday row for a customer's local id, not a list like the other detail
     * getters.
     */
    KMCustomerBirthday getCustomerBirthday(long customerId);

    /**
     * Paired with getCompanyCount, which returns a long count instead of loading the list.
     */
    List<KMCustomer> getCompanyA_Z();

    long getCompanyCount();

    /**
     * 相互关系
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerRelation> getCustomerRelationFrom(long customer_id);

    /**
     * 相互关系
     *
     * @param customer_id
     * @return
     */
    List<KMCustomer> getCustomerRelation(long customer_id);

    /**
     * Third relation query next to getCustomerRelationFrom and getCustomerRelation. It is also
     * keyed by customer_id and returns customers.
     */
    List<KMCustomer> getClientRelationList(long customer_id);

    @Deprecated
    List<KMCustomer> getA_ZCustomer();

    /**
     * Returns a raw Android Cursor rather than a list, so the caller owns it and must close it
     * after reading.
     */
    Cursor getA_ZCustomerFast();

    /**
     * 按公司进行查询
     *
     * @param customername
     * @return
     */

    long getCustomerFromCompanyCount(String customername);

    /**
     * Takes the same company name as getCustomerFromCompanyCount, which gives only the long count.
     */
    List<KMCustomer> getCustomerFromCompany(String customername);

    /**
     * 排除公司查询
     *
     * @param companyname
     * @return
     */

    List<KMCustomer> getCustomerNotFromCompany(String companyname);

    /**
     * 客户的标签列表
     *
     * @param customer_id
     * @return
     */
    List<KMTag> getCustomerTags(long customer_id);

    /**
     * 客户分类筛选
     *
     * @param category
     * @return
     */
    List<KMCustomer> getCustomerFromCategory(int category);

    /**
     * add / edit
     *
     * @param customer
     * @return
     */

    @KMDBMethodImplEndInterceptor.DBSync
    long editCustomer(KMCustomer customer);

    /**
     * addCustomer, addCustomerNotAction and addNotSyncCustomerNotAction all return a long. Only
     * the first two are marked DBSync.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addCustomer(KMCustomer customer);

    @KMDBMethodImplEndInterceptor.DBSync
    long addCustomerNotAction(KMCustomer customer);

    /**
     * The only add method in this interface without DBSync.
     */
    long addNotSyncCustomerNotAction(KMCustomer customer);

    @KMDBMethodImplEndInterceptor.DBSync
    long addCustomerAddress(KMCustomerAddress address);

    /**
     * The relation type is passed here as a String, while ICustomerRelationDB identifies types by
     * a long id.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void addRelation(long customer_id, long f_id, String type);

    @KMDBMethodImplEndInterceptor.DBSync
    void changeCategoryCustomerList(long customer_id, int category);

    /**
     * Bulk form of the category change: it applies one category to every id in customer_ids.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void changeCategoryCustomerList(List<Long> customer_ids, int category);

    /**
     * Takes two id lists, customers first and tags second.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void changeTagCustomerList(List<Long> customer_ids, List<Long> tag_ids);

    /**
     * None of the update* methods carry DBSync, unlike the add and delete calls around them.
     */
    void updateCustomerAddress(KMCustomerAddress address);

    void updateCustomerEmail(KMCustomerEmail email);

    void updateCustomerPhone(KMCustomerPhone phone);

    void updateCustomerImportant(KMCustomerImportant province);

    /**
     * Deletes a list of customers by id. deleteCustomer below handles a single customer.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomerList(List<Long> list);

    /**
     * 地址
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerAddress> getCustomerAddress(long customer_id);

    /**
     * Each detail delete (address, email, phone, social, web URL, important) takes the detail
     * row's own id, not the customer id.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteAddress(long id);

    /**
     * 邮箱
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerEmail> getCustomerEamil(long customer_id);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteEmail(long id);

    /**
     * phone
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerPhone> getCustomerPhones(long customer_id);

    @KMDBMethodImplEndInterceptor.DBSync
    void deletePhone(long id);

    /**
     * 社交
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerSocial> getCustomerSocial(long customer_id);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteSocial(long id);

    /**
     * 网址
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerWeburl> getCustomerWeburl(long customer_id);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteWebUrl(long id);

    /**
     * 其他重要
     *
     * @param customer_id
     * @return
     */
    List<KMCustomerImportant> getCustomerImportant(long customer_id);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteImportant(long id);

    void updateCustomerSocia(KMCustomerSocial model);

    void updateCustomerWebUrl(KMCustomerWeburl model);

    void updateCustomerRelationCustomer(KMCustomerRelation model);

    void updateCustomerBirthday(KMCustomerBirthday model);

    /**
     * Birthday rows are addressed by customer id plus an int type, not by a row id as in the other
     * detail deletes.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteBirthday(long customerId, int type);

    /**
     * Sets or clears the default flag on one address row by its id. Email and phone have matching
     * methods below.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void changeDefaultAddress(long id, boolean isDefault);

    @KMDBMethodImplEndInterceptor.DBSync
    void changeDefaultEmail(long id, boolean isDefault);

    @KMDBMethodImplEndInterceptor.DBSync
    void changeDefaultPhone(long id, boolean isDefault);

    /**
     * deleteCustomer, deleteAction, deleteCTRelation, deleteContactReminder and
     * deleteRelation(long) each take one customer id and are all marked DBSync.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCustomer(long customerID);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteAction(long customerID);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteCTRelation(long customerID);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteContactReminder(long customerID);

    /**
     * The two-argument form removes a single relation identified by sid and customerSid.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteRelation(long sid, long customerSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteRelation(long customerId);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteCustomerFromTag(long customerID, long tagID);

    /**
     * The list overload removes several customers from one tag in one call.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteCustomerFromTag(List<Long> customerIDs, long tagID);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteCustomerFromTagNotIn(long tagID, List<Long> customerIds);

    /**
     * Assigns one company name to every customer id in the list.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerToCompany(List<Long> customer_id, String companyName);

    /**
     * Takes the tag first and the customer ids second, the reverse of the customer-first order in
     * changeTagCustomerList.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerTagRelation(long tag_id, List<Long> customer_ids);

    /**
     * 删除不在列表中的关联
     *
     * @param customerId
     * @param relations
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInRelation(long customerId, List<KMCustomerRelation> relations);

    /**
     * These *Long forms take lists of sids as List<Long>, while deleteNotInRelation above takes
     * relation objects.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInAddressLong(long customerId, List<Long> addressSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInEmailLong(long customerId, List<Long> emailSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInPhoneLong(long customerId, List<Long> phoneSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInImportantLong(long customerId, List<Long> importantSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInWebUrlLong(long customerId, List<Long> weburlSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInSocialLong(long customerId, List<Long> socialSid);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNotInRelationLong(long customerId, List<Long> relationSid);

    /**
     * 根据sid获取客户的本地_id
     *
     * @return
     */
    long getCustomerLocalID(long sid);

    /**
     * Fetches the customers for a list of local ids.
     */
    List<KMCustomer> getCustomerList(List<Long> ids);

    /**
     * Stores a String record_id against a customer's local id.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void updateCustomerRecordID(long customer_id, String record_id);

}
