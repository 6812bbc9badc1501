/*
 * Hooks shared behaviour into every J2WActivity. build tints the status bar, and onResume and
 * onPause report the screen to MobclickAgent analytics. onRequestPermissionsResult routes
 * runtime-permission answers: DEFAULT_PERMISSION goes straight to the permission manager's
 * onPermission. The other listed codes reach onPermission only when the first grant result is
 * granted; otherwise a toast says which permission is missing. The remaining lifecycle hooks are
 * empty.
 */
package com.elralix.kemai.interceptor;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.KMIPermissionManage;
import com.umeng.analytics.MobclickAgent;

import j2w.team.core.plugin.J2WActivityInterceptor;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class KMActivityInterceptor implements J2WActivityInterceptor {

    @Override
    public void build(J2WBuilder j2WBuilder) {
        j2WBuilder.tintColor(R.color.status_bar_color);
    }

    @Override
    public void onCreate(J2WActivity j2WActivity, Bundle savedInstanceState, Bundle persistentState) {

    }

    @Override
    public void onStart(J2WActivity j2WActivity) {

    }

    @Override
    public void onResume(J2WActivity j2WActivity) {
        // Each resume report is paired with the pause report below, so the analytics library sees
        // both the start and the end of each screen visit.
        MobclickAgent.onResume(j2WActivity);
    }

    @Override
    public void onPause(J2WActivity j2WActivity) {
        MobclickAgent.onPause(j2WActivity);
    }

    @Override
    public void onStop(J2WActivity j2WActivity) {

    }

    @Override
    public void onDestroy(J2WActivity j2WActivity) {

    }

    @Override
    public void onRestart(J2WActivity j2WActivity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Default requests skip any check of grantResults, so onPermission runs even when the user
        // denied them.
        if (requestCode == KMIPermissionManage.DEFAULT_PERMISSION) {

            KMHelper.kmPermission().onPermission(requestCode);

        } else {
            // The builder holds only the chosen case's message, and that message is shown only on
            // denial.
            StringBuilder builder = new StringBuilder();

            // Request codes with no case here are ignored: no callback runs and no toast appears.
            switch (requestCode) {
                case KMIPermissionManage.LOCATION_PERMISSION:
                    builder.append("定位权限没有打开");
                    // Only the first entry of grantResults is checked, so a request for several
                    // permissions counts as granted when its first one is. An empty array, which
                    // Android passes when the request is interrupted, counts as denied.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }
                break;

                case KMIPermissionManage.PHONE_STATE_PERMISSION:
                    builder.append("获取设备信息权限没有打开");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }
                break;

                case KMIPermissionManage.CAMERA_PERMISSION:
                    builder.append("没有相机权限");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }
                break;
                // Both storage codes share one message and one outcome.
                case KMIPermissionManage.READ_EXTERNAL_STORAGE:
                case KMIPermissionManage.WRITE_EXTERNAL_STORAGE:

                    builder.append("应用需要获得读取内存卡权限，否则会导致程序无法正常运行，您可以在“设置”>“权限管理“中设置");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }

                break;

                case KMIPermissionManage.READ_CONTACTS:

                    builder.append("没有读取通讯录的权限");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }

                break;
                case KMIPermissionManage.WRITE_CONTACTS:

                    builder.append("没有同步通讯录的权限");

                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }

                break;

                case KMIPermissionManage.WRITE_AUDIO://录音

                    builder.append("没有录音权限");

                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }

                break;

                //拨打电话
                case KMIPermissionManage.CALL_PHONE:

                    builder.append("没有拨打电话权限");

                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }

                break;

                case KMIPermissionManage.SEND_MSG://发短信

                    builder.append("没有发短信权限");

                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        KMHelper.kmPermission().onPermission(requestCode);
                    } else {
                        KMHelper.toast().show(builder.toString());
                    }

                break;

                case KMIPermissionManage.DEFAULT_PERMISSION:
                    KMHelper.kmPermission().onPermission(requestCode);
                break;

            }
        }
    }
}
