package com.elralix.kemai.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.KeMaiPushModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.session.model.ChatConstance;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.receiver.J2WReceiver;

public class GetuiReceiver extends J2WReceiver<AndroidIDisplay>{

    //同种类型的通知,顺序序号
    public static int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Let the base receiver run first; the extras are read only after it returns.
        super.onReceive(context,intent);
        Bundle bundle = intent.getExtras();
        // Broadcasts without extras carry no action or payload, so there is nothing to handle.
        if (bundle == null) {
            return;
        }
        Log.i("KeMaiReceiver bundle->", bundle.toString());
        Log.i("KeMaiReceiver", "onReceive() action=" + bundle.getInt("action"));

        // A missing "action" reads as 0 and lands in default, doing nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // A null payload is ignored; the task and message ids are read but not used
                // further.
                if (payload != null) {
                    String data = new String(payload);
                    Log.i("KeMaiReceiver", "receiver payload : " + data);

                    KeMaiPushModel keMai;
                    try {
                        // Malformed JSON is logged and dropped so a bad push cannot crash the
                        // receiver; "null" JSON yields null and is dropped below.
                        keMai = new Gson().fromJson(data,KeMaiPushModel.class);
                    } catch (JsonParseException e) {
                        Log.w("KeMaiReceiver", "unreadable payload", e);
                        break;
                    }
                    if (keMai == null) {
                        break;
                    }

                    // Logout and schedule pushes act only when user_id matches the signed-in
                    // account; otherwise they fall through to the last branch and post a plain
                    // notification with nothing to open.
                    if(keMai.type == keMai.TYPE_SCHEDULE_FORCE_LOGOUT && TextUtils.equals(KMHelper.config().userId, keMai.user_id)){//强制退出，账号是当前账号
                        J2WHelper.toast().show("您的账号已在其他设备登陆");
                        KMHelper.common(ICommon.class).logout();
                    }else if(keMai.type == keMai.TYPE_SCHEDULE_DETAIL && TextUtils.equals(KMHelper.config().userId, keMai.user_id)){
                        //进入日程详情
                        Intent homeIntent = new Intent(context,HomeActivity.class);
                        homeIntent.putExtra(keMai.ID,keMai.other_id);
                        homeIntent.putExtra(keMai.TYPE,keMai.type);
                        // Schedule notifications play the bundled notice sound; every other kind
                        // uses the system default sound.
                        String res = "android.resource://"+context.getPackageName()+"/"+ R.raw.notice;
                        postNotification(context,keMai.title,keMai.content,homeIntent ,Uri.parse(res),0);
                    }else if(keMai.type == keMai.TYPE_IM_ADDFRIEND){
                        //进入新的朋友
                        Intent homeIntent = new Intent(context,HomeActivity.class);
                        homeIntent.putExtra(keMai.ID,keMai.other_id);
                        homeIntent.putExtra(keMai.TYPE,keMai.type);
                        postNotification(context,keMai.title,keMai.content,homeIntent ,null,0);
                    }else {
                        // Unknown or unmatched types still show the text, but tapping does
                        // nothing.
                        postNotification(context,keMai.title,keMai.content,null,null,0);
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // The client id is stored before auto login, so the login step can read the saved
                // token.
                L.i("KeMaiReceiver cid:"+cid);
                //保存cid
                KMHelper.config().savePNSToken(cid);

                KMHelper.common(ICommon.class).autoLogin();

                break;

            // This action is read from the intent directly, not from the push payload; tapping
            // opens HomeActivity with the single-chat type and conversation id.
            case 3001:
                    final String title = intent.getStringExtra("title");
                    final String content = intent.getStringExtra("content");
                    final String id = intent.getStringExtra(ChatConstance.CONVERSATION_ID);
                    final String creator = intent.getStringExtra("creator");
                    Intent intentToIM = new Intent(context, HomeActivity.class);
                    intentToIM.putExtra(KeMaiPushModel.TYPE,KeMaiPushModel.TYPE_IM_SINGLE);
                    intentToIM.putExtra(KeMaiPushModel.ID,id);
                    // Numeric creator ids give each sender its own notification slot, so a new
                    // message from the same sender replaces the old one.
                    postNotification(context, title, content, intentToIM, null, parseNotificationId(creator));
                break;
            default:
                break;
        }
    }

    /**
     * Null or non-numeric input returns 0, which postNotification treats as "use the running
     * counter".
     */
    private static int parseNotificationId(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void postNotification(Context ctx,String title,String content,Intent intent,Uri uri,int id){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setContentTitle(title).setContentText(content)
                .setSmallIcon(R.mipmap.icon);

        if(uri!=null){
            builder.setSound(uri);
        }else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        Drawable icon = ctx.getResources().getDrawable(R.mipmap.icon);
        // The cast requires R.mipmap.icon to resolve to a bitmap; a vector or other drawable
        // throws ClassCastException.
        Bitmap largeIcon = ((BitmapDrawable)icon).getBitmap();
        builder.setLargeIcon(largeIcon);

        if(intent!=null){
            // 首页已打开时回到它 (关掉其上的界面), 由 onNewIntent 接着打开推送的界面
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx,id!=0?id:count,intent,PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        builder.setAutoCancel(true);

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // An id of 0 means no fixed slot; the static counter gives each such notification its own
        // slot instead.
        if(id!=0){
            manager.notify(id,builder.build());
        }else {
            manager.notify(count,builder.build());
        }
        // The counter advances even when an explicit id was used, and it restarts at 0 whenever
        // the process restarts.
        count+=1;
    }
}
