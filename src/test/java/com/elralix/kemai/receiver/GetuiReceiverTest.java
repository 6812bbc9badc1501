package com.elralix.kemai.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elralix.kemai.kmhelper.KMHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push broadcasts: a schedule push for the signed-in user raises a notification; an unreadable one is dropped. */
@RunWith(RobolectricTestRunner.class)
public class GetuiReceiverTest {

    static void push(String payload) {
        Context context = KMHelper.getInstance();
        Intent intent = new Intent(context, GetuiReceiver.class);
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes());
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void schedulePushRaisesANotification() {
        KMHelper.config().userId = "7";
        push("{");
        push("{\"type\":2,\"user_id\":\"7\",\"other_id\":\"12\",\"title\":\"日程提醒\",\"content\":\"10:00 拜访客户\"}");

        NotificationManager manager = (NotificationManager) KMHelper.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("日程提醒", shadowOf(all.get(0)).getContentTitle());
        assertEquals("10:00 拜访客户", shadowOf(all.get(0)).getContentText());
    }
}
