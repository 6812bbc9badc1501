/*
 * Groups static helpers the app calls from many places. These cover tap throttling, a lasting
 * per-install device id, and package, network and manifest queries. Other helpers handle pixel and
 * screen sizes, list and array conversion, member JSON parsing, menu text tinting, user model
 * copying, asset text reading and a storage report. Most reach the system through the J2WHelper or
 * KMHelper singletons instead of a passed context. The only shared state is the static
 * lastClickTime and DEVICEID.
 */
package com.elralix.kemai.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.modules.log.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kmt.sqlite.kemai.IMUser;
import kmt.sqlite.kemai.KMUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目名称：kemai
 * 类描述：应用内部的工具
 */
public class AppUtils {

    /**
     * Key of the file cache entry that holds the generated device id; changing it makes every
     * install produce a fresh id.
     */
    public static final String DEVICE_MY_APP = "sdvice_my_app";

    /**
     * Time of the last tap that was let through. Rejected taps don't move it, so with taps every
     * 300 ms those at 0, 600 and 1200 ms pass and the ones between are refused.
     */
    private static long lastClickTime;

    // true if called again within 500 ms of the last accepted click
    public static synchronized boolean isFastClick() {
        // The method is synchronized, so the check and the update happen together and two threads
        // can't both pass in one window.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * In-memory copy of the device id; it stays empty until getDeviceIMEI first runs.
     */
    public static String DEVICEID = "";

    // device id: a generated UUID kept in the file cache
    public static String getDeviceIMEI() {
        // The id is looked up in memory first, then in the file cache, and only then newly made.
        // The new id is written back, so it stays the same across restarts for as long as the
        // cache file survives.
        if (StringUtils.isNotBlank(DEVICEID)) {
            return DEVICEID;
        } else {
            String uuidDevice = KMHelper.fileCacheManage().readObjectFile(DEVICE_MY_APP, String.class);
            if (StringUtils.isBlank(uuidDevice)) {
                uuidDevice = UUID.randomUUID().toString();
                KMHelper.fileCacheManage().writeObjectFile(DEVICE_MY_APP, uuidDevice);
                DEVICEID = uuidDevice;
            } else {
                DEVICEID = uuidDevice;
            }
            return DEVICEID;
        }
    }

    /**
     * Returns the manifest versionName of this package.
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pManager = J2WHelper.getInstance().getPackageManager();
            if (pManager != null) {
                PackageInfo pi = pManager.getPackageInfo(J2WHelper.getInstance().getPackageName(), 0);
                versionName = pi.versionName;
            }

            // versionName may be absent, so it becomes "" here. Because the exception path also
            // returns "", callers never get null.
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * Returns 0 when the package info can't be read.
     */
    public static int getAppVersionCode() {
        int versionCode = 0;
        try {
            PackageManager pManager = J2WHelper.getInstance().getPackageManager();
            if (pManager != null) {
                PackageInfo pi = pManager.getPackageInfo(J2WHelper.getInstance().getPackageName(), 0);
                versionCode = pi.versionCode;
            }
        } catch (Exception e) {

        }
        return versionCode;
    }

    /**
     * 获取当前的网络类型
     * 2G
     * 3G
     * 4G
     * WiFi
     * 无网
     */
    public static String getNetType() {
        // The label starts as no network. It stays so when nothing is connected, and also for
        // mobile subtypes and connection types the switch doesn't handle.
        String network_type = "无网";
        //获取手机所有连接管理对象，包括对wi-fi,net等连接的管理
        ConnectivityManager mConnectivityManager = (ConnectivityManager) J2WHelper.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取网络连接的信息，可以不是wifi
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

        //判断当前有没有网络信息
        if (info != null && info.isConnectedOrConnecting()) {
            //再判断所有的网络类型
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE://gprs
                {
                    // Mobile subtypes not listed here fall to default and keep "无网".
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE: {
                            network_type = "2G";
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA: {
                            network_type = "3G";
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            network_type = "4G";
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }

                // WiMAX and Ethernet get the same WiFi label as Wi-Fi.
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET: {
                    network_type = "WiFi";
                    break;
                }
            }
        }
        return network_type;
    }


    /**
     * Reads a manifest meta-data entry as text. defaultValue comes back when the package isn't
     * found, there is no meta-data, the key is absent or its value prints as empty. A non-string
     * value such as the integer 7 is returned as "7".
     */
    public static String getMetaInfo(String metaKey, String defaultValue) {
        String msg = defaultValue;
        PackageManager pManager = J2WHelper.getInstance().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pManager.getApplicationInfo(J2WHelper.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return msg;
        }
        if (appInfo != null && appInfo.metaData != null) {
            Object value = appInfo.metaData.get(metaKey);
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                msg = value.toString();
            }
        }
        return msg;
    }

    /**
     * Counts a connection that is still connecting as online, as getNetType does.
     */
    public static boolean isNetConnect() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) J2WHelper.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();

        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    /**
     * Returns JSON with "mac" and "device_id" keys. device_id falls back from the telephony id to
     * the MAC address, and then to ANDROID_ID, whenever the earlier value is empty. Any exception
     * is printed and null returned.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // The MAC is stored under its own key before being reused as a fallback, so it appears
            // even when the telephony id is present.
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * Returns the action bar height in pixels from the app context's theme, or 0 when the theme
     * doesn't resolve the attribute.
     */
    public static int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // From API 11 the platform actionBarSize attribute is used; below that, the app's own
        // R.attr.actionBarSize.
        if (Build.VERSION.SDK_INT >= 11) {
            if (KMHelper.getInstance().getApplicationContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, KMHelper.getInstance().getApplicationContext().getResources().getDisplayMetrics());
            }
        } else {
            if (KMHelper.getInstance().getApplicationContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, KMHelper.getInstance().getApplicationContext().getResources().getDisplayMetrics());
            }
        }

        return actionBarHeight;
    }


    /**
     * A null list gives a null array, not an empty one. Each element is unboxed, so a null element
     * throws.
     */
    public static long[] listToArray(List<Long> list) {
        long[] t = null;
        if (list != null) {
            t = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                t[i] = list.get(i).longValue();
            }
        }
        return t;
    }

    /**
     * A null list gives a null array; elements, nulls included, are copied in order.
     */
    public static String[] listToArrayStr(List<String> list) {
        String[] t = null;
        if (list != null) {
            t = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                t[i] = list.get(i);
            }
        }
        return t;
    }

    /**
     * A null array gives a null list; otherwise each long is boxed into a new ArrayList in order.
     */
    public static List<Long> arrayToList(long[] t) {
        List<Long> list = null;
        if (t != null) {
            list = new ArrayList<Long>();
            for (int i = 0; i < t.length; i++) {
                list.add(t[i]);
            }
        }
        return list;
    }

    /**
     * Same null rule as arrayToList, with strings copied as they are.
     */
    public static List<String> arrayToListStr(String[] t) {
        List<String> list = null;
        if (t != null) {
            list = new ArrayList<String>();
            for (int i = 0; i < t.length; i++) {
                list.add(t[i]);
            }
        }
        return list;
    }

    /**
     * Maps each listed id found in json to a map of up to six known member fields, read as
     * strings. Fields a member lacks are left out. Ids missing from json are skipped, and an id
     * whose value isn't an object is printed and skipped. For example, ids [a, b] with json
     * {"a":{"real_name":"X","note":"y"}} give {a={real_name=X}}. A repeated id just rebuilds the
     * same entry.
     */
    public static Map<String, Map<String, String>> Json2MapLC(JSONObject json, List<String> groupLCids) {
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        Map<String, String> map;
        for (String id : groupLCids) {
            try {
                if (json.has(id)) {
                    map = new HashMap<String, String>();
                    JSONObject member = json.getJSONObject(id);
                    if (member != null) {
                        if (member.has("real_name")) {
                            map.put("real_name", member.getString("real_name"));
                        }
                        if (member.has("remark")) {
                            map.put("remark", member.getString("remark"));
                        }
                        if (member.has("user_portrail")) {
                            map.put("user_portrail", member.getString("user_portrail"));
                        }
                        if (member.has("user_mobile")) {
                            map.put("user_mobile", member.getString("user_mobile"));
                        }
                        if (member.has("user_trade")) {
                            map.put("user_trade", member.getString("user_trade"));
                        }
                        if (member.has("user_type")) {
                            map.put("user_type", member.getString("user_type"));
                        }
                        result.put(id, map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }
        return result;
    }

    /**
     * 检查相关应用是否安装
     */

    public static boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            KMHelper.getInstance().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses white as the menu text color.
     */
    public static void setFragmentActivityMenuColor(FragmentActivity context) {
        setFragmentActivityMenuColor(context, R.color.white);
    }

    /**
     * Installs a LayoutInflater factory that tints menu item text views with the given color
     * resource. An inflater accepts setFactory only once, so the private mFactorySet flag is first
     * cleared by reflection. If that field can't be found or set, the exception is printed and no
     * factory is installed.
     */
    public static void setFragmentActivityMenuColor(FragmentActivity context, int color) {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        // Captured before the replacement so the new factory can delegate to whatever factory was
        // set earlier.
        LayoutInflater.Factory existingFactory = layoutInflater.getFactory();

        try {
            Field field = LayoutInflater.class.getDeclaredField("mFactorySet");
            field.setAccessible(true);
            field.setBoolean(layoutInflater, false);

            context.getLayoutInflater().setFactory(new LayoutInflater.Factory() {
                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    // Only the two menu item view names are handled. Every other name, and these
                    // too when no earlier factory exists, gets null, which leaves creation to the
                    // inflater itself.
                    if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")
                            || name.equalsIgnoreCase("com.android.internal.view.menu.ActionMenuItemView")) {
                        if (existingFactory != null) {
                            final View view = existingFactory.onCreateView(name, context, attrs);
                            // A view from the earlier factory is returned untinted. Only when it
                            // declines is the view created and tinted here.
                            if (view == null) {
                                try {
                                    // The name is fully qualified, so createView gets no prefix.
                                    final View mView = layoutInflater.createView(name, null, attrs);
                                    if (mView instanceof TextView) {
                                        new Handler().post(new Runnable() { //cuz we want to change the color after the item itself was created
                                            public void run() {
                                                ((TextView) mView).setTextColor(context.getResources().getColor(
                                                        color
                                                ));
                                            }
                                        });
                                    }
                                    return mView;
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            return view;
                        }
                    }
                    return null;
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a KMUser into an IMUser, parsing the string user id as a long; a non-numeric id
     * throws NumberFormatException. isFriend is always set to 2.
     */
    public static IMUser KMUtoIMU(KMUser inVal) {
        IMUser mUser = new IMUser();
        mUser.setUserId(Long.parseLong(inVal.getUserID()));
        mUser.setRealName(inVal.getRealName());
        mUser.setUserMobile(inVal.getUserMobile());
        mUser.setUserTrade(inVal.getUserTrade());
        mUser.setUserPortrail(inVal.getUserPortrail());
        mUser.setIsFriend(2);
        return mUser;
    }

    /**
     * Width of the default display in pixels, read through the application context's window
     * manager.
     */
    public static int screenWidth() {
        WindowManager wm = (WindowManager) J2WHelper.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Height counterpart of screenWidth.
     */
    public static int screenHeight() {
        WindowManager wm = (WindowManager) J2WHelper.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static String getFromAssets(String fileName) throws IOException {
        // Lines are joined without their line breaks; the reader is closed after reading.
        InputStreamReader inputReader = new InputStreamReader(KMHelper.getInstance().getAssets().open(fileName));
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line = "";
        String Result = "";
        try {
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } finally {
            bufReader.close();
        }

        return Result;
    }

    /**
     * Reports the internal data partition and returns its free space in MB. The total is truncated
     * to whole MB through float math. Free space is worked out with long division first, so the
     * float returned is always whole. For example, 4096-byte blocks with 1,000,000 free give
     * 4096000000 / 1048576 = 3906, returned as 3906.0.
     */
    public static float checkSD() {
        File data = Environment.getDataDirectory();
        StatFs data_stat = new StatFs(data.getPath());
        long data_blockSize = data_stat.getBlockSize();
        float data_totalBlocks = data_stat.getBlockCount();
        int data_sizeInMb = (int) (data_blockSize * data_totalBlocks / 1024 / 1024);
        long data_availableBlocks = data_stat.getAvailableBlocks();
        float data_percent = data_blockSize * data_availableBlocks / 1024 / 1024;
        // Used space is the total minus the free figure, both in MB; the text is passed to L.e
        // before returning.
        String notice = "FLASH使用情况：\n总容量：" + data_sizeInMb + "M." + "\n已用:" + (data_sizeInMb - data_percent) + "\n可用:" + (data_percent) + "M.";
        L.e(notice);
        return data_percent;
    }
}
