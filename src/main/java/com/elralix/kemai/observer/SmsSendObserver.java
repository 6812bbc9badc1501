package com.elralix.kemai.observer;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.elralix.kemai.kmhelper.KMHelper;

/**
 * 监听短信库: 有新的已发送短信时, 把号码和内容 (SmsContent) 用 what 0 发给 handler, 每条只发一次
 */
public class SmsSendObserver extends ContentObserver {

    private final Handler handler;

    private long lastId = -1;

    public SmsSendObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = KMHelper.getInstance().getContentResolver().query(Uri.parse("content://sms/sent"),
                new String[]{"_id", "address", "body"}, null, null, "date desc");
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getLong(0) != lastId && handler != null) {
                lastId = cursor.getLong(0);
                SmsContent content = new SmsContent();
                content.number = cursor.getString(1);
                content.content = cursor.getString(2);
                Message.obtain(handler, 0, content).sendToTarget();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static class SmsContent {
        public String number;
        public String content;
    }
}
