/*
 * Static Android helpers, each reading or changing one piece of device, window or resource state
 * through the Context or Activity passed in. They keep no state of their own and need no call
 * order.
 */
package j2w.team.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Description: 应用工具<br/>
 */
public final class J2WAppUtil {

    /**
     * The private constructor stops instantiation, so the class only serves static calls.
     */
    private J2WAppUtil() {
    }

    /** 是否有应用能响应该意图 */
    public static boolean checkResponseIntent(Context context, Intent intent) {
        // Flag 0 queries every matching activity with no filtering, so an empty list means
        // starting this intent would find no handler.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void openFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void closeFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** dp 转 px */
    public static int getDIP(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates, so 10 dp gives
        // 15 px at density 1.5 and 13 px at 1.33 (13.3 cut down).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name; getIdentifier returns 0 when no such resource
        // exists, and the method then returns 0 instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 屏幕尺寸 */
    public static DisplayMetrics getWindowsSize() {
        // System resources give the default display's metrics without needing an activity, though
        // they may differ from an activity window's own metrics.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static DisplayMetrics getWindowsSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** 飞行模式是否打开 */
    public static boolean isAirplaneMode(Context context) {
        // Reads the global setting with a default of 0, so a missing value counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** SIM 卡不可用(没有卡或未就绪) */
    public static boolean isSimMode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns true for every state other than READY, including absent, locked and unknown.
        return tm.getSimState() != TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, and the null check turns that
        // into false.
        return info != null && info.isConnected();
    }
}
