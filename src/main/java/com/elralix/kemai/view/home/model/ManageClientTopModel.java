/*
 * Plain holder of client-management counts: groups, clients, reminders, card scans, contacts,
 * cards, related clients and birthdays. All fields default to zero; totalReminders is an int,
 * while the rest are long.
 */
package com.elralix.kemai.view.home.model;

public class ManageClientTopModel {
    /**
     * 组织数量
     */
    public long groupCount;
    /**
     * 客户总数（所有）
     */
    public long clientCount;
    /**
     * 提醒次数
     */
    public long scheduleCount;
    /**
     * 总的名片扫描次数
     */
    public long totalSCardCount;
    /**
     * 联系次数
     */
    public long contactCount;
    /**
     * 名片管理中有多少个一单位（个数）
     */
    public long cardCount;
    /**
     * 关联客户数量（单位个数）
     */
    public long relationNewCount;
    /**
     * 总的提醒数量
     */
    public int totalReminders;
    /**
     * 生日
     */
    public long birthdayCount;

}
