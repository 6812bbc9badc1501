/*
 * Single-method callback run once a requested permission flow completes.
 */
package com.elralix.kemai.kmhelper.permission;

/**
 * 请求权限回调
 */
public interface IKMPermissionCallBack {
    void callback();
}
