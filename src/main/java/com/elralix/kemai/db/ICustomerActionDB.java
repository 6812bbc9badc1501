/*
 * Declares the operations that record changes to customers, notes, schedules, tags, cycle groups
 * and relations, and binds them through @Impl to CustomerActionDB. Most methods carry a numeric
 * KMActionImplEndInterceptor.ActionType code. addActoin and deleteAction carry DBSync instead.
 * getCustomerAction, getLastmonthAction and the collection overload of addNoteContact carry
 * neither annotation.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMActionImplEndInterceptor;
import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.Collection;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMSchedule;

@Impl(CustomerActionDB.class)
public interface ICustomerActionDB {

    /**
     * Looks up one stored action by a long key. The parameter is named uuid, while deleteAction
     * takes an id.
     */
    KMCustomerAction getCustomerAction(long uuid);

    @KMDBMethodImplEndInterceptor.DBSync
    void addActoin(KMCustomerAction action);

    List<KMCustomerAction> getLastmonthAction();

    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteAction(long id);

    /**
     * Codes 2, 3 and 20 tag three separate ways of adding a customer, and code 40 tags the edit.
     * Each of these methods returns a long.
     */
    @KMActionImplEndInterceptor.ActionType(2)
    long addCustomerHand(KMCustomer customer);

    @KMActionImplEndInterceptor.ActionType(3)
    long addCustomerFromSCard(KMCustomer customer);

    @KMActionImplEndInterceptor.ActionType(20)
    long addCustomerByCard(KMCustomer customer);

    @KMActionImplEndInterceptor.ActionType(40)
    long editCustomer(KMCustomer customer);

    /**
     * Code 4 is shared by both addCustomerCardUrl overloads, addCustomerExtendUrl,
     * changeCustomerExtend and deleteCustomerExtendUrl, so the code alone does not tell these five
     * calls apart.
     */
    @KMActionImplEndInterceptor.ActionType(4)
    void addCustomerCardUrl(long customer, String url);

    /**
     * Overload that takes a realUrl along with url, under the same action code as the two-argument
     * form.
     */
    @KMActionImplEndInterceptor.ActionType(4)
    void addCustomerCardUrl(long customer,String url,String realUrl);

    @KMActionImplEndInterceptor.ActionType(4)
    void addCustomerExtendUrl(long customer, String url);

    @KMActionImplEndInterceptor.ActionType(4)
    void changeCustomerExtend(long customer, String extend);

    @KMActionImplEndInterceptor.ActionType(4)
    void deleteCustomerExtendUrl(long customer);

    /**
     * The single-customer form returns a long and carries code 7.
     */
    @KMActionImplEndInterceptor.ActionType(7)
    long addNoteContact(long customer, int type, String content);

    /**
     * Takes customer ids as a Collection<Long> and returns nothing. Unlike the single-customer
     * overload above, it carries no ActionType.
     */
    void addNoteContact(Collection<Long> cids, int type,String content);

    @KMActionImplEndInterceptor.ActionType(8)
    long addNote(KMNote note);

    @KMActionImplEndInterceptor.ActionType(9)
    long addSchedule(KMSchedule schedule);

    @KMActionImplEndInterceptor.ActionType(15)
    boolean delSchedule(KMSchedule schedule);

    @KMActionImplEndInterceptor.ActionType(11)
    void editCustomerFromTag(long tag_sid,List<Long> customer_sid);

    @KMActionImplEndInterceptor.ActionType(10)
    void changeCategoryCustomerList(long customer,int cat);

    /**
     * Codes 12 and 17 each cover two methods: adding a customer to a cycle group and changing it,
     * and the two forms of removal from a tag.
     */
    @KMActionImplEndInterceptor.ActionType(12)
    boolean addCustomerToCycleGroup(long customer,long group_sid);

    @KMActionImplEndInterceptor.ActionType(12)
    boolean changeCycle(long customer, long group_sid);

    @KMActionImplEndInterceptor.ActionType(17)
    boolean deleteCustomerFromTag(long customerID, long tagID);

    @KMActionImplEndInterceptor.ActionType(17)
    boolean deleteCustomerFromTagNotIn(long tagID, List<Long> customerIds);

    @KMActionImplEndInterceptor.ActionType(18)
    boolean deleteCyclyByCustomer(long customerID);

    @KMActionImplEndInterceptor.ActionType(14)
    void deleteNote(KMNote note);

    @KMActionImplEndInterceptor.ActionType(16)
    void deleteCustomerCategory(long customerId);

    @KMActionImplEndInterceptor.ActionType(13)
    void addCustomerRelation(long customer_sid, long related_customer_sid);

    @KMActionImplEndInterceptor.ActionType(19)
    void deleteCustomerRelation(long customer_sid, long related_customer_sid);

    @KMActionImplEndInterceptor.ActionType(21)
    void relateCustomerAndGroup(long customerId, long groupId);

}
