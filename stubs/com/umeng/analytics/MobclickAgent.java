// Stand-in for the Umeng analytics SDK's MobclickAgent: analytics is an outside service, so the
// events are only written to the log (tag "MobclickAgent"), nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) { Log.d(TAG, "resume " + context.getClass().getName()); }
    public static void onPause(Context context) { Log.d(TAG, "pause " + context.getClass().getName()); }
    public static void onPageStart(String page) { Log.d(TAG, "page " + page); }
    public static void onPageEnd(String page) { Log.d(TAG, "page end " + page); }
    public static void onEvent(Context context, String eventId) { Log.d(TAG, "event " + eventId); }
    public static void reportError(Context context, String error) { Log.d(TAG, "error " + error); }
}
