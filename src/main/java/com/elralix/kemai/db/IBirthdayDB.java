/*
 * Declares the birthday storage operations: counts for today, seven days and reminders, paged
 * local birthday lists, read marking, and updates to a customer's birthday with reminder settings.
 * @Impl names BirthdayDB as the implementing class.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.LocalCustomerBirthday;

@Impl(BirthdayDB.class)
public interface IBirthdayDB {

    /**
     * Page size for paged birthday lists, 20 rows.
     */
    int PAGE_COUNT = 20;

    long getBirthdayTodayCount();

    long getBirthdaySevenCount();

    long getBirthdayReminderCount();

    List<LocalCustomerBirthday> getLocalCustomerBirthdayOrderByLimit(int page);

    List<KMCustomerBirthday> getCustomerBirthdayNotLocalID();

    void updateBirthdayRead();

    /**
     * Takes the local entries and the customer birthday rows together in one call.
     */
    void addLocalBirthday(List<LocalCustomerBirthday> localBirthdays, List<KMCustomerBirthday> kmCustomerBirthdays);

    void deleleLocalBirthday(long cardId);

    long getLastScheduleLastTime();
    
    long getBirthdayReminderLastTime();

    /**
     * Year, month and day arrive as separate ints, with type, remind flag and remind mode beside
     * them.
     */
    boolean updateCustomerBirthday(long cid, int year, int month, int day, int type, int isRemind, int remindMode);

    LocalCustomerBirthday getLocalCustomerBirthdayByCid(long cid);
}
