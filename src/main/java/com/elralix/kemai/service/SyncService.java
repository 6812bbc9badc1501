package com.elralix.kemai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import j2w.team.J2WHelper;

/**
 * 同步服务: state_key 3 自动同步, 4 手动同步, 5 复制通讯录
 */
public class SyncService extends Service implements ISyncService {

    private ISyncBiz biz;

    @Override
    public void onCreate() {
        super.onCreate();
        biz = J2WHelper.createBiz(ISyncBiz.class, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        biz.running(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        J2WHelper.removeBiz(ISyncBiz.class, biz);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
