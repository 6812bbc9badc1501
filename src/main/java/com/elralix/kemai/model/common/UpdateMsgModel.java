/*
 * Flags and a version code for refreshing red-dot data.
 */
package com.elralix.kemai.model.common;

/**
 * 红点-更新数据
 */
public class UpdateMsgModel {
    //是否为老用户更新数据
    public boolean isOldUser;
    /**
     * Nothing keeps this exclusive with isOldUser.
     */
    public boolean isNewUser;
    //老用户更新标记版本号
    public int versionCode;
}
