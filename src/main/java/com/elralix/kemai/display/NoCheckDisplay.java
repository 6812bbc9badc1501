/*
 * Starts and stops the sync, scan-card and reminder background services. Each method builds an
 * explicit Intent for one service and picks a state_key or state_reminder_key integer from its
 * arguments. It starts or stops that service only when context() is non-null. Unlike
 * uploadScanCardImg in AndroidDisplay, none of these methods checks the network first.
 */
package com.elralix.kemai.display;

import android.content.Intent;

import com.elralix.kemai.service.ReminderService;
import com.elralix.kemai.service.ScanCardService;
import com.elralix.kemai.service.SyncService;

import j2w.team.J2WHelper;
import j2w.team.display.J2WDisplay;

class NoCheckDisplay extends J2WDisplay implements NoCheckIDisplay {

    public void startRegisterContactCopy() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), SyncService.class);
        // SyncService also receives 3 and 4 on the same state_key from AndroidDisplay, so each
        // caller is told apart only by this number.
        intent.putExtra("state_key", 5);
        if (null != context())
            context().startService(intent);
    }

    @Override
    public void startScanCardCamera(boolean isNeedAddCustomer) {
        Intent intent = new Intent();
        // Builds the intent from the application instance, like the other methods, so a null
        // context only skips the start below.
        intent.setClass(J2WHelper.getInstance(), ScanCardService.class);

        if (isNeedAddCustomer)
            intent.putExtra("state_key", 1);
        else
            intent.putExtra("state_key", 10);


        if (null != context())
            context().startService(intent);
    }

    @Override
    public void startScanCardRead() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
        intent.putExtra("state_key", 3);
        if (null != context())
            context().startService(intent);
    }

    /**
     * No extras are needed because stopService matches by component alone. ScanCardService stops
     * no matter which state_key started it.
     */
    @Override
    public void stopScanCard() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
        if (null != context())
            context().stopService(intent);
    }

    @Override
    public void startScanCardUploadImage(String uuid, boolean isRetake) {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
        // isRetake picks 5 over 4. The uuid goes under state_key_uuid either way, just as
        // uploadScanCardImg sends it with state_key 2.
        if (isRetake)
            intent.putExtra("state_key", 5);
        else
            intent.putExtra("state_key", 4);
        intent.putExtra("state_key_uuid", uuid);
        if (null != context())
            context().startService(intent);
    }

    @Override
    public void startAllBirthday() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ReminderService.class);
        // ReminderService reads its value from state_reminder_key, not state_key. stopBirthday
        // stops the whole service, so it also ends a run started by startAllSchedule or
        // startSingleBirthday.
        intent.putExtra("state_reminder_key", 273);//全部生日
        if (null != context())
            context().startService(intent);
    }

    @Override
    public void stopBirthday() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ReminderService.class);
        if (null != context())
            context().stopService(intent);
    }

    /*同步日程*/
    @Override
    public void startAllSchedule() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ReminderService.class);
        intent.putExtra("state_reminder_key", 289);//全部日程
        if (null != context())
            context().startService(intent);
    }

    /**
     * 同步单个生日
     */
    @Override
    public void startSingleBirthday() {
        Intent intent = new Intent();
        intent.setClass(J2WHelper.getInstance(), ReminderService.class);
        intent.putExtra("state_reminder_key", 274);//单个生日
        if (null != context())
            context().startService(intent);
    }
}
