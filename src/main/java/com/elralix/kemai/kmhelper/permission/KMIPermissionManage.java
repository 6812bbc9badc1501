/*
 * Contract for asking Android runtime permissions from an activity or fragment and running a
 * callback afterwards. Each request method owns one int request code below, which doubles as the
 * key for the stored callback and the code handed to the system permission request. The callback
 * runs either at once or later, when the host passes the same code to onPermission. Callers
 * therefore need to route permission results into onPermission for deferred callbacks to run.
 */
package com.elralix.kemai.kmhelper.permission;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 权限申请
 */
public interface KMIPermissionManage{
    /**
     * Request codes for single-permission requests, one per request method family; each also
     * selects the explanation text shown before a repeated request.
     */
    int LOCATION_PERMISSION = 0;
    int PHONE_STATE_PERMISSION = 1;
    int CAMERA_PERMISSION = 2;
    int READ_EXTERNAL_STORAGE = 3;
    int WRITE_EXTERNAL_STORAGE = 4;
    int READ_CONTACTS = 5;
    int WRITE_CONTACTS = 6;
    int WRITE_AUDIO = 7;
    int CALL_PHONE = 8;
    int SEND_MSG = 9;

    /**
     * Request code for the batched default request, kept apart from the single-permission codes 0
     * to 9.
     */
    int DEFAULT_PERMISSION = 1000;

    //初始化默认权限
    void initDefaultPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);

    //处理权限
    void onPermission(int request);

    //请求定位权限
    void requestLocationPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
    void requestLocationPermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack);

    //请求获取设备信息权限
    void requestPhoneStatePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
    void requestPhoneStatePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack);

    //请求照相权限
    void requestCameraPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
    void requestCameraPermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack);

    //请求获取外部存储读权限
    void requestReadExternalStoragePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
    void requestReadExternalStoragePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack);

    //请求写外部存储权限
    void requestWriteExternalStoragePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
    void requestWriteExternalStoragePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack);

    //请求获取联系人权限
    void requestReadContactsPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);

    //请求写联系人权限
    void requestWriteContactsPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);

    //请求获取音频权限
    void requestAudioPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);

    //电话权限
    void requestCallPhonePermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
    void requestCallPhonePermission(Fragment fragment, IKMPermissionCallBack iKMPermissionCallBack);

    //短信权限
    void requestSendMsgPermission(Activity activity, IKMPermissionCallBack iKMPermissionCallBack);
}
