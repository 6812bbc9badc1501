/*
 * Declares the schedule store that ScheduleDB implements: KMSchedule rows with their KMLocation,
 * reminder reads and read flags, day and week lookups by date string, and LocalCustomerSchedule
 * rows handled in lists alongside KMSchedule lists. Only addSchedule, updateSchedule,
 * updateScheduleMark, the object form of delSchedule and addOrRepleaseScheduleLocation carry
 * DBSync. The id form of delSchedule, the local-schedule methods and deleteScheduleLocation do
 * not.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.LocalCustomerSchedule;

@Impl(ScheduleDB.class)
public interface IScheduleDB {

    /**
     * Interface constant, implicitly public static final.
     */
    int PAGE_COUNT = 20;

    /**
     * 添加一条日程
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addSchedule(KMSchedule schedule);

    /**
     * Returns a long like addSchedule and carries DBSync like it.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long updateSchedule(KMSchedule schedule);

    /**
     * 更新提醒状态
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long updateScheduleMark(KMSchedule schedule);

    /**
     * 查找当前客户的所有日程
     */
    List<KMSchedule> getScheduleFromCustomer(long customerId);

    KMSchedule getScheduleFromNote(long customerId);
    /**
     *  删除一条日程
     */
    @KMDBMethodImplEndInterceptor.DBSync
    boolean delSchedule(KMSchedule schedule);

    /**
     * 通过日程id，删除日程
     */
    void delSchedule(long SId);

    /**
     * 获取用户下的未读提醒
     */
    List<LocalCustomerSchedule> getReminders(int page);

    /**
     * 获取用户下的所有未读提醒数目
     */
    long getRemindCount();

    /**
     * 获取所有未读提醒
     */
    long getNotReadRemindCount();

    /**
     * 获取最后一条提醒时间
     */
    KMSchedule getLastRemind();

    /**
     * 获取id
     */
    KMSchedule getScheduleFromRId(Long id);

    long getIdFromSid(long sid);
    /**
     * 所有的提醒设置为已读
     */
    void  setRemindRead();


    List<KMSchedule> getScheduleReminders();

    /**
     * Takes the LocalCustomerSchedule and KMSchedule lists side by side; updateLocalSchedule takes
     * only the former.
     */
    void addLocalSchedule(List<LocalCustomerSchedule> lcs, List<KMSchedule> kms);

    void updateLocalSchedule(List<LocalCustomerSchedule> lcs);

    /**
     * 通过ID获取提醒信息
     */
    LocalCustomerSchedule getLocalCustomerSchedule(long id);

    /**
     * Three deletes sit together: this one by a single id, deleteLocalSchedule with a KMSchedule
     * list, and deleteLocalShcedule with both lists.
     */
    void deleleLocalSchedule(long id);

    void deleteLocalSchedule(List<KMSchedule> kms);

    void deleteLocalShcedule(List<LocalCustomerSchedule> lcs, List<KMSchedule> kms);


    /**
     * 添加日程地址信息
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addOrRepleaseScheduleLocation(KMLocation location);


    /**
     * 获取某天的所有提醒，以面板方式展示
     */
    List<KMSchedule> findDayScheduleSelfAll(String datetime);


    /**
     * 获取某天的所有提醒，按照时间顺序
     */
    List<KMSchedule> findDayScheduleSelfNoRepeat(String datetime);

    /**
     * 获取某一个周期的提醒：重复性提醒，按照时间顺序
     */
    List<KMSchedule> findDayScheduleSelfRepeat(String datetime);

    /**
     * 获取某一段时间的提醒内容：非重复性提醒
     */
    List<KMSchedule> findWeekSchedule(String startDate, String endDate);

    /**
     * 根据ID获取日程
     */
    KMSchedule findScheduleById(long id);

    /**
     * 获取某一提醒的地址信息
     */
    KMLocation getScheduleLocation(long id);

    /**
     * 删除某一提醒的地址信息
     */
    void deleteScheduleLocation(long id);

    List<KMSchedule> getScheduleNotLocalID();

    List<KMSchedule> getScheduleLocalID();

    /**
     * Takes the start and end as strings, like the day and week finders.
     */
    boolean checkSchedule(String startTime, String endTime);
}
