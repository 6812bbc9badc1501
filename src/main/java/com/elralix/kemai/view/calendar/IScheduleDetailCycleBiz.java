/*
 * Declares the business-logic contract for a schedule-detail screen, bound to
 * ScheduleDetailCycleBiz through @Impl. initData takes the launching Bundle, and key_id is a
 * Bundle key constant. The methods marked @Background are run through the j2w method proxy, with
 * the thread type chosen per method.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import org.joda.time.LocalDate;

@Impl(ScheduleDetailCycleBiz.class)
public interface IScheduleDetailCycleBiz extends J2WIBiz {
    public final static String key_id = "key_id";

    public void initData(Bundle bundle);

    public void operationCycleToday(long id, String key, long customerId);

    public void operationCycleFuture(long id, String key, long customerId);

    LocalDate getLocalData();

    /**
     * The four state changes on a single id share the SINGLEWORK type, while the two lookups below
     * use WORK.
     */
    @Background(BackgroundType.SINGLEWORK)
    void ignore(long id);

    @Background(BackgroundType.SINGLEWORK)
    void neverNotContact(long id);

    @Background(BackgroundType.SINGLEWORK)
    void setContacted(long id);

    @Background(BackgroundType.SINGLEWORK)
    void delayContacted(long id);

    @Background(BackgroundType.WORK)
    void getClientPhoneNum(final long cid, String key);

    @Background(BackgroundType.WORK)
    void getStayContactClient(LocalDate localDate);
}
