/*
 * Logic contract for the contact-period dialog, bound by @Impl to ShowContactDialogBiz. The two
 * cycle-group methods are annotated as single-work background tasks, and their results return
 * through IShowContactDialog callbacks.
 */
package com.elralix.kemai.view.contactplan.dialog;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import kmt.sqlite.kemai.KMContactReminderGroup;

@Impl(ShowContactDialogBiz.class)
public interface IShowContactDialogBiz extends J2WIBiz {
    @Background(BackgroundType.SINGLEWORK)
    void checkCycleGroup(int day);

    @Background(BackgroundType.SINGLEWORK)
    void createCycleGroup(long day);

    void doCheckCycleGroupCallBack(KMContactReminderGroup group);

    void checkGroupId(long groupId);

    void doClickConfirm();

    void checkBundle(Bundle extras);

    /**
     * Turns a day count into a phrase in weeks, months or days.
     */
    String setContactPeriod(int day);
}
