/*
 * Sets today's look flag in the cycle database to 1 and, only if that write reports an update,
 * compares now with config firstDateTime. A firstDateTime of 0 resets the flag to 0. A day or more
 * resets it and moves firstDateTime to now. Less than a day writes 1 again. The reminder biz then
 * recounts cycles.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.reminders.IReminderBiz;

import j2w.team.core.J2WBiz;

 class ContactBiz extends J2WBiz<IContactActivity> implements IContactBiz {
    @Override
    public void setContactIsLook() {
        boolean isUpdate;
        isUpdate = impl(ICycleDB.class).changeTodayIsLookCycle(1);

        if(isUpdate) {
            if(0 == KMHelper.config().firstDateTime) {
                impl(ICycleDB.class).changeTodayIsLookCycle(0);
            } else {
                long current  = System.currentTimeMillis();
                // one day in milliseconds
                if(current - KMHelper.config().firstDateTime >=86400000L) {
                    KMHelper.config().updateFirstDateTime(current);
                    impl(ICycleDB.class).changeTodayIsLookCycle(0);
                } else {
                    impl(ICycleDB.class).changeTodayIsLookCycle(1);
                }
            }

            // Runs only when the first write reported an update, so a failed write leaves the
            // reminder count untouched.
            KMHelper.biz(IReminderBiz.class).getCycleCount();
        }
    }
}
