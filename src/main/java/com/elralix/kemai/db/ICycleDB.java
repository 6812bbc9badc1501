/*
 * Declares contact-reminder operations. Reminder groups are keyed by day count or UUID, and
 * customers can be placed in a group or moved between groups. Reminder rows can be read for one
 * day, a date range, today's waiting list or the future. Calls are bound through @Impl to CycleDB.
 * Writes that move customers or change read or look state are marked DBSync. The two today-waiting
 * counts carry @Repeat(true), and several calls carry no annotation, among them setIsRead,
 * deleteCycle, createDefaultCycleGroup and the collection form of autoUpdateCustomerCycle.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Repeat;

import java.util.Collection;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;

import org.joda.time.LocalDate;

@Impl(CycleDB.class)
public interface ICycleDB {

    /**
     * 分组信息
     *
     * @param days
     * @return
     */
    KMContactReminderGroup getCycleGroupByDays(int days);

    /**
     *  根据UUID获取分组
     */
    KMContactReminderGroup getCycleGroupByGroupUUID(long uuid);


    /**
     * Takes a day count, as getCycleGroupByDays does. createCycleGroupGetUUID instead returns the
     * new group's long UUID.
     */
    KMContactReminderGroup createCycleGroupBean(int day);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteCycleGroup(long tag_id);

    boolean createDefaultCycleGroup();

    /**
     * 列表
     *
     * @return
     */
    List<KMContactReminderGroup> getCycleGroup();

    /**
     * 当前客户对应的分组
     *
     * @param customer
     * @return
     */
    KMContactReminderGroup getCustomerCycle(long customer);

    /**
     * The customer comes first here, while addCustomerToCycleGroup in this interface takes the
     * cycle first and the customer second. A swapped pair of longs still compiles.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean changeCycle(long customer, long group);

    /**
     * 当前分组客户个数
     *
     * @param tag
     * @return
     */
    long getCycleGroupCount(long tag);

    /**
     * 当前分组下全部客户
     *
     * @param tag
     * @return
     */
    List<KMCustomer> getCycleGroupCustomer(long tag);

    /**
     * 获取X天后的客户
     *
     * @param localDate
     * @return
     */
    List<KMContactReminder> getTodayCycle(LocalDate localDate);

    /**
     * Range form of getTodayCycle, taking a start date and an end date.
     */
    List<KMContactReminder> getWeekCycle(LocalDate start, LocalDate end);

    /**
     * 添加关联客户
     *
     * @param cycle
     * @param customer
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean addCustomerToCycleGroup(long cycle, long customer);

    /**
     * 删除关联
     *
     * @param customer
     * @return
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean deleteCyclyByCustomer(long customer);

    /**
     * 已读未读
     *
     * @param cycle
     * @param customer
     * @return
     */
    boolean setIsRead(Long cycle, Long customer);

    /**
     * Looks up a reminder by customer key. getCycleByUUID looks it up by the reminder's own key.
     */
    KMContactReminder getCycleByCustomerUUID(long customer);

    KMContactReminder getCycleByUUID(long cycle);

    boolean deleteCycle(long id);

    /**
     * 今天未看消息列表
     *
     * @return
     */
    List<KMContactReminder> getTodyWaitingCycleList();

    /**
     * Overload that takes the day explicitly, where the no-argument form picks the day itself.
     */
    List<KMContactReminder> getTodyWaitingCycleList(LocalDate localDate);

    List<KMContactReminder> getWeekWaitingCycleList(LocalDate startDate, LocalDate endDate);

    List<KMContactReminder> getFutureWaitingCycleList();

    /**
     * 获取已经添加分组的客户个数
     *
     * @return
     */
    @Repeat(true)
    long getTodyWaitingCycleAddedCount();

    /**
     * 获取已经添加到未复分组的个数
     *
     * @return
     */
    @Repeat(true)
    long getTodyWaitingCycleCount();

    /**
     * Takes no argument, while changeTodayIsLookCycle below takes an int state.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean changeAllIsLookCycle();

    /**
     * The customer id comes first, then groupId, then a flag for whether to remind.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean addControlCustomerToCycleGroup(long customer_id, long groupId, boolean isRemind);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean addAutoCustomerToCycleGroup(long customer_id, long groupId);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean changeTodayIsLookCycle(int state);

    /**
     * Takes a long keyDay, while createCycleGroupGetUUID takes an int keyDay.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean ExtendedRemind(long keyDay);

    @KMDBMethodImplEndInterceptor.DBSync
    boolean autoUpdateCustomerCycle(long customer);

    /**
     * Bulk form over a Collection of customer ids. Unlike the single form, it returns nothing and
     * has no DBSync.
     */
    void autoUpdateCustomerCycle(Collection<Long> cIds);

    /**
     * 创建自定义分组并返回 UUID
     *
     * @param keyDay
     * @return
     */
    long createCycleGroupGetUUID(int keyDay);

    /**
     * Adds many customers, given by local sids, to the group with the given UUID.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean addListCustomerToCycleGroup(List<Long> localSids, long cycleUUID);


}
