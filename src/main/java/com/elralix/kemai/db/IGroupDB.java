/*
 * Declares group operations: lookup by name or id, add, rename, delete, keyword search, limited
 * listing, counts, and linking customers to groups. Parameters are named tag_id or gid. Calls are
 * bound through @Impl to GroupDB. Writes that create, rename, delete or link are marked DBSync,
 * except deleteCustomerGroup.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMGroup;

@Impl(GroupDB.class)
public interface IGroupDB {

    /**
     * Interface constant, implicitly public static final, with the value 20.
     */
    int PAGE_COUNT = 20;

    KMGroup getGroup(String name);

    KMGroup getGroupByGid(long tag_id);

    /**
     * 添加分组
     *
     * @param name
     * @return
     */

    @KMDBMethodImplEndInterceptor.DBSync
    long addGroup(String name);

    /**
     * 删除分组
     *
     * @param tag_id
     * @return
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteGroupByGid(long tag_id);

    boolean deleteCustomerGroup(long gid);

    boolean isGroup(String name);

    List<KMGroup> getAllGroup();

    List<KMGroup> getAllGroupOrderByLimit(int limit);

    long getGroupCount();

    /**
     * 修改分组名称
     *
     * @param gid
     * @param name
     * @return
     */

    @KMDBMethodImplEndInterceptor.DBSync
    boolean updateGroup(long gid, String name);

    /**
     * 查询分组
     *
     * @param keyword
     * @return
     */
    List<KMGroup> searchGroup(String keyword);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean addCustomerToGroup(long tag_id, List<Long> customer_id);

    KMGroup getGroupFromCustomer(long customer_id);

    /**
     * Takes the same input and returns the same type as getGroupFromCustomer.
     */
    KMGroup getGroupFromCustomerFast(long customer_id);

    /**
     * Takes the group first and the customer second, while
     * ICustomerActionDB.relateCustomerAndGroup takes the customer first.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long relateCustomerAndGroup(long group_id, long customer_id);

    long getCustomerCountFromGid(long gid);

    /**
     * Both methods take a parameter named customer_id; the Top10 form is the capped counterpart of
     * getGroupCustomerAll.
     */
    List<KMCustomer> getGroupCustomerAll(long customer_id);

    List<KMCustomer> getGroupCustomerTop10(long customer_id);


}
