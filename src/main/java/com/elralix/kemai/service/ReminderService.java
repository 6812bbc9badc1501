package com.elralix.kemai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import j2w.team.J2WHelper;

/**
 * 提醒服务: state_reminder_key 273 全部生日, 274 单个生日, 289 全部日程
 */
public class ReminderService extends Service implements IReminderService {

    private IReminderServiceBiz biz;

    @Override
    public void onCreate() {
        super.onCreate();
        biz = J2WHelper.createBiz(IReminderServiceBiz.class, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        switch (intent == null ? -1 : intent.getIntExtra("state_reminder_key", -1)) {
            case 273:
                biz.rekonAllBirthday();
                break;
            case 274:
                biz.rekonBirthdaySingle();
                break;
            case 289:
                biz.rekonAllSchedule();
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        J2WHelper.removeBiz(IReminderServiceBiz.class, biz);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
