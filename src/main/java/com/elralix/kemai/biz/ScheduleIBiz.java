package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.ScheduleBiz;
import com.elralix.kemai.common.customview.CheckBox;
import com.elralix.kemai.model.ModelCategoryList;
import com.elralix.kemai.model.ModelTradeActivityList;
import com.elralix.kemai.model.ModelTradeList;
import com.elralix.kemai.model.ModelUserSubcibe;
import com.elralix.kemai.model.db.ModelSchedule;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import org.joda.time.LocalDate;

@Impl(ScheduleBiz.class)
public interface ScheduleIBiz extends J2WIBiz {

    /**
     * 插入日程到本地
     * 被废弃
     */
    @Background(BackgroundType.SINGLEWORK)
    @Deprecated
    void addSchedule(ModelSchedule schedule);

    /**
     * 插入日程到本地
     */
    @Background(BackgroundType.SINGLEWORK)
    void addScheduleNew(ModelSchedule schedule);

    /**
     * 更新一条日程
     * 被废弃
     *
     * @param schedule
     */
    @Background(BackgroundType.SINGLEWORK)
    @Deprecated
    void updateSchedule(ModelSchedule schedule);

    /**
     * 更新一条日程
     *
     * @param schedule
     */
    @Background(BackgroundType.SINGLEWORK)
    void updateScheduleNew(ModelSchedule schedule);

    /**
     * 通过如scheduleId删除一条日程
     *
     * @param scheduleId
     */
    @Background(BackgroundType.SINGLEWORK)
    void delSchedule(String scheduleId);

    /**
     * 标记某一次事件日程已读
     *
     * @param scheduleId
     * @param eventDetailId
     */
    @Background(BackgroundType.WORK)
    void checkSchedule(String scheduleId, String eventDetailId);

    /**
     * 获取某个事件下的所有事件日程
     *
     * @param eventId
     */
    @Background(BackgroundType.WORK)
    void findAllEventSchedule(String eventId);

    /**
     * 通过某屈的某几天的时间获取到某个月的有数据的来显示日历
     *
     * @param dateTime
     */
    @Background(BackgroundType.WORK)
    void getMonthAllTypeSchedule(LocalDate dateTime);

    /**
     * 通过某一天的时间获取到某天的有数据的日程
     *
     * @param dateTime
     */
    @Background(BackgroundType.WORK)
    void getDaySchedule(LocalDate dateTime);

    /**
     * 获取某一周的时间获取到某天的有数据的日程
     */
    @Background(BackgroundType.WORK)
    void getWeekSchedule(LocalDate startTime, LocalDate endTime);

    /**
     * 获取单个Schedule数据
     */
    @Background(BackgroundType.WORK)
    void findScheduleById(String scheduleId);

    /**
     * 新增 获取单个Schedule数据 加入validDate判断
     *
     * @param scheduleId
     */
    @Background(BackgroundType.WORK)
    void findScheduleByIdNew(String scheduleId);

    /**
     * 获取会议的基本类型
     */
    @Background
    public void getTradeList(String clientKey);

    /**
     * 创建会议
     */
    @Background
    void submitTrade(String tradeItems, String meetingName, int tradeType);

    /**
     * 会议参与人员
     */
    @Background
    void getTradeActivity(String tradeId);

    /**
     * @param clientKey
     */
    @Background(BackgroundType.WORK)
    void getTradeListFromLocal(String clientKey);

    /**
     * 获取本地会议参与人
     */
    @Background(BackgroundType.WORK)
    void getTradeActivityFromLocal(String clientKey);

    /**
     * 获取行程计划所有类型列表
     */
    @Background
    void getCategoryList();

    /**
     * 获取行程计划所有类型列表
     */
    @Background(BackgroundType.WORK)
    void getCategoryListFromLocal();

    /**
     * 保存会议list
     *
     * @param tradeList
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveTradeListToLocal(ModelTradeList tradeList);

    /**
     * 保存会议参与人员list
     *
     * @param tradeActivityList
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveTradeActivityToLocal(ModelTradeActivityList tradeActivityList);

    /**
     * 保存行程计划类型list
     *
     * @param categoryList
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveCategoryListToLocal(ModelCategoryList categoryList);

    /**
     * 删除所有会议
     */
    @Background(BackgroundType.SINGLEWORK)
    void delTradeListToLocal();

    /**
     * 删除所有会议参与人员
     */
    @Background(BackgroundType.SINGLEWORK)
    void delTradeActivityToLocal();

    /**
     * 删除所有行程计划类型
     */
    @Background(BackgroundType.SINGLEWORK)
    void delCategoryListToLocal();


    /**
     * 提交日期 判断是否被订阅
     */
    @Background
    void getUserSubscibe();

    /**
     * 日程 订阅提醒
     *
     * @param scheduleId
     */
    @Background
    void submitSubscibeRemind(String scheduleId, List<Long> reminds);

    /**
     * 保存日程订阅对象
     *
     * @param userSubscibe
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveUserSubscibeToLocal(ModelUserSubcibe userSubscibe);

    /**
     * 获取本地的日程订阅对象
     */
    @Background(BackgroundType.WORK)
    void getUserSubscibeFromLocal();

    /**
     * 删除日程订阅对象
     */
    @Background(BackgroundType.SINGLEWORK)
    void delUserSubscibeToLocal();

    /**
     * 拼装时间轴对象
     *
     * @param remind
     */
    public String generateRemind(long remind);

    /**
     * 创建数组用于订阅提醒
     *
     * @param remind
     */
    public String[] generateRemindArray(String[] remind);

    /**
     * 创建数组用于订阅提醒
     *
     * @param reminds
     */
    public String[] generateTimeArray(String reminds);

    /**
     * 根据checkBox生成json
     *
     * @param one
     * @param two
     * @param three
     * @param four
     * @param five
     * @param six
     * @param seven
     * @return
     */
    public String getCheckedStrIsNoDay(CheckBox one, CheckBox two, CheckBox three, CheckBox four, CheckBox five, CheckBox six, CheckBox seven, CheckBox splitLine, CheckBox day, CheckBox halfMonth);

    /**
     * 生成全天提醒json
     *
     * @param one
     * @param two
     * @param three
     * @param four
     * @param five
     * @return
     */
    public String getCheckedStrIsAllDay(CheckBox one, CheckBox two, CheckBox three, CheckBox four, CheckBox five);

    /**
     * 根据json回显
     *
     * @param one
     * @param two
     * @param three
     * @param four
     * @param five
     * @param six
     * @param seven
     * @param eight
     * @param nine
     * @param ten
     * @param schedules
     */
    public void setChecked(CheckBox one, CheckBox two, CheckBox three, CheckBox four, CheckBox five, CheckBox six, CheckBox seven, CheckBox eight, CheckBox nine, CheckBox ten, String schedules);

    /**
     * 根据json回显
     *
     * @param one
     * @param two
     * @param three
     * @param four
     * @param five
     * @param schedules
     */
    public void setCheckedAllDay(CheckBox one, CheckBox two, CheckBox three, CheckBox four, CheckBox five, String schedules);

}
