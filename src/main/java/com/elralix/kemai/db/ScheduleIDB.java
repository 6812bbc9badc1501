package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.ScheduleDB;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.model.db.ModelScheduleListBean;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;

import java.util.List;

import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.SubscribeCategory;
import kmt.sqlite.kemai.SubscribeTrade;
import kmt.sqlite.kemai.SubscribeTradeDetail;
import kmt.sqlite.kemai.UserSubscribe;

/**
 * Schedules and the locally cached subscription lists; each cached list has a save, a query and a
 * delete-all.
 */
@Impl(ScheduleDB.class)
public interface ScheduleIDB {
    /**
     * 添加日程
     *
     * @param schedule
     */
    @Interceptor
    boolean addSchedule(ModelSchedule schedule);

    /**
     * 编辑日程
     *
     * @param schedule
     */
    @Interceptor
    boolean updateSchedule(ModelSchedule schedule);

    /**
     * 删除日程
     *
     * @param scheduleId
     */
    @Interceptor
    boolean delSchedule(String scheduleId);
    /**
     * 存储订阅类别
     *
     * @param list
     */
    void saveCategoryListToLocal(List<SubscribeCategory> list);


    /**
     * 存储用户订阅
     *
     * @param list
     */
    void saveUserSubscibeToLocal(List<UserSubscribe> list);

    /**
     * 存储行业订阅
     *
     * @param list
     */
    void saveTradeListToLocal(List<SubscribeTrade> list);

    /**
     * 存储行业活动
     *
     * @param list
     */
    void saveTradeActivityToLocal(List<SubscribeTradeDetail> list);

    /**
     * 查询本地订阅类别
     *
     * @return
     */
    List<SubscribeCategory> getCategoryList();

    /**
     * 查询本地用户订阅
     *
     * @return
     */
    List<UserSubscribe> getUserSubscibe();

    /**
     * 查询本地行业订阅
     *
     * @return
     */
    List<SubscribeTrade> getTradeList(String kid);

    /**
     * 查询本地活动订阅
     *
     * @return
     */
    List<SubscribeTradeDetail> getTradeActivity(String kid);

    /**
     * 删除订阅类别
     */
    void delCategoryListToLocal();

    /**
     * 删除用户订阅
     */
    void delUserSubscibeToLocal();

    /**
     * 删除行业订阅
     */
    void delTradeListToLocal();

    /**
     * 删除行业活动
     */
    void delTradeActivityToLocal();

    /**
     * 根据ID查询日程
     * @param scheduleId
     * @return
     */
    ModelSchedule findScheduleById(String scheduleId);


    /**
     * 查询日程
     *
     * @return
     */
    List<ModelScheduleListBean> findAllSchedule(String clientId);

    /**
     * 查询一年中有日程的日期
     *
     * @return
     */
    List<String> findAllEventSchedule(String year,String userSchedule,String kcSchedule,String monthTask,String monthSchedule,String kmSchedule);
    /**
     * 跟据日期查询日程
     *
     * @param date
     * @return
     */
    List<KMSchedule> findDaySchedule(String date);
    /**
     * 跟据日期查询日程
     *
     * @param date
     * @return
     */
    List<WeekViewEvent> findDayScheduleByDate(String date);

    /**
     * 跟据一周查询日程
     *
     * @return
     */
    List<KMSchedule> findWeekSchedule(String startTime,String endTime);

    /**
     * 跟据一周查询日程
     *
     * @return
     */
    List<WeekViewEvent> findWeekScheduleByDate(String startTime, String endTime);

    /**
     * 检查日程是否存在
     * @param clientId
     * @param localTime
     * @return
     */
    boolean checkSchedule(String clientId,String localTime);
}
