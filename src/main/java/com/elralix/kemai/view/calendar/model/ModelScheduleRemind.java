package com.elralix.kemai.view.calendar.model;

import android.text.SpannableStringBuilder;

import org.joda.time.LocalDateTime;

/**
 * status holds one of the constants below, so their values must not change.
 */
public class ModelScheduleRemind {
    //"dTime": "12天5小时",//格式：天+小时；只不是超过24小时 过期： 如上小时 不满1小时：0小时     小于3天的： 小时+分钟
    public static final int surplus = 0;        //剩余
    public static final int complete = 1;       //已完成
    public static final int overdue = 2;        //过期
    public static final int ongoing = 3;        //进行中


    public long id;
    /**
     * The display text is built separately from the source times, so both must be updated
     * together.
     */
    public SpannableStringBuilder startTimeShow;//开始时间显示
    public SpannableStringBuilder endTimeShow;//结束时间显示
    public LocalDateTime startTimeSource;//开始时间数据源
    public LocalDateTime endTimeSource;//结束时间数据源
    public String dTime;//剩余|过期时间
    public String title;//主题
    public String repeat;//重复
    public int status;//状态 0 ：剩余 1：完成 2：过期 3：进行中
    public String remindTime;//提前提醒
    public long clientId;//客户id
    public String clientName;//客户姓名
    public String clientAvatar;//客户头像
    /**
     * isRead and isAllDay are ints here, not booleans, unlike in the list bean.
     */
    public int isRead;//是否已读
    public int isAllDay;//是否全天
    public long scheduleId;//日程id
    public boolean isInterDay;//是否为跨天日程
}
