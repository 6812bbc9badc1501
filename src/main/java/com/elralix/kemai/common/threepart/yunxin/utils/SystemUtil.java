/*
 * Small helpers used by the IM code: detecting whether the current process is the app's main
 * process, and turning voice durations in milliseconds into whole seconds.
 */
package com.elralix.kemai.common.threepart.yunxin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.elralix.kemai.kmhelper.KMHelper;

import java.util.List;

/**
 * 云信用到的系统工具
 */
public class SystemUtil {

    /**
     * 是否主进程：进程名等于包名的才是主进程，SDK 的后台服务进程不是
     */
    public static boolean inMainProcess() {
        Context context = KMHelper.getInstance();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Finds this process by pid and compares its name with the package name; processes
                // with a suffixed name are not the main one.
                if (process.pid == Process.myPid()) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        // Returns true when the process list is null or the current pid is not in it.
        return true;
    }

    /**
     * 毫秒换成秒，四舍五入；不满半秒的语音也算 1 秒，例如 400 -> 1，2600 -> 3
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        // Adding 500 before integer division rounds half up: 1499 gives 1999 / 1000 = 1, 1500
        // gives 2000 / 1000 = 2; the max keeps short clips at least 1.
        return Math.max(1, (milliseconds + 500) / 1000);
    }
}
