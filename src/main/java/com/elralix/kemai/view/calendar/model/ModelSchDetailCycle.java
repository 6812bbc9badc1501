/*
 * Holds one contact-cycle schedule entry in public fields with no behavior. It covers client
 * identity and avatar, read state, and the next contact date with its display string. It also
 * holds a days count with its label, a flag and a group id.
 */
package com.elralix.kemai.view.calendar.model;

import org.joda.time.LocalDate;

/**
 * 描述:平台联系周期日程
 */

public class ModelSchDetailCycle {
    public long id;

    public String clientName;
    public String avatar;
    public boolean isRead;//是否已读，默认都为false

    //联系时间字符串描述
    public String nextContactTimeStr;

    public LocalDate nextContactTime;//下次联系的时间
    public int nextContactTimeType;//下次联系时间的类型，0，单个人，1多个人

    public int days;//多少天前删除数据插入的
    public String daysStr;//多少天前删除数据插入的，带形容词

    public long clientId;//联系人ID（如果id存在，不需要填这个）

    public int flag;//标识，默认为0，-1表示需要跳转到编辑周期页面
    public long groupId;//群组分享信息id
}
