package com.elralix.kemai.service;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.LocalCustomerBirthday;

import org.joda.time.LocalDate;

/**
 * 提醒: 生日和日程的本地提醒
 */
@Impl(ReminderServiceBiz.class)
public interface IReminderServiceBiz extends J2WIBiz {

    //全部生日
    @Background(BackgroundType.SINGLEWORK)
    void rekonAllBirthday();

    //单个生日
    @Background(BackgroundType.SINGLEWORK)
    void rekonBirthdaySingle();

    void rekonAllBirthdayComplete(boolean isUpdateTime, LocalDate now, List<LocalCustomerBirthday> localCustomerBirthdays, List<KMCustomerBirthday> kmCustomerBirthdayList);

    //全部日程
    @Background(BackgroundType.SINGLEWORK)
    void rekonAllSchedule();
}
