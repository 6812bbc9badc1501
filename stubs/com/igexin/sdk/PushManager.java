// Stand-in for the Getui (个推) push SDK's PushManager: the SDK is the client of a push server that can't be
// had here. Started with the app (KemaiApplication.onCreate), it registers the device as the SDK does: it hands
// the app's push receiver (the one whose intent filter takes "com.igexin.sdk.action.<PUSH_APPID>", the
// manifest's meta-data) its client id, in the broadcast with action 10002 and "clientid". The id is made at
// the first start and kept in the app's preferences, so an install keeps one id. No pushes (action 10001)
// come from it: there is no push server to send them.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences install = app.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String clientId = install.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            install.edit().putString("clientid", clientId).apply();
        }
        String appId;
        try {
            appId = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e); // the app's own package is always there
        }
        app.sendBroadcast(new Intent("com.igexin.sdk.action." + appId).setPackage(app.getPackageName())
                .putExtra("action", 10002).putExtra("clientid", clientId));
    }
}
