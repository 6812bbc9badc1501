/*
 * View contract for the update dialog; @Impl names UpdateDialog as its implementation. It declares
 * four string keys for update data, plus hooks for progress, installing a File, filling in the
 * description text and failedShow.
 */
package com.elralix.kemai.view.home.dialog;

import j2w.team.core.Impl;

import java.io.File;

@Impl(UpdateDialog.class)
interface IUpdateDialog {

    /**
     * App保存的URL
     */
    String VALUE_APPURL  = "IS_FORCE_UPDATE";
    /**
     * App保存的版本
     */
    String VALUE_VERSION = "VALUE_VERSION";
    /**
     * 是否强制更新
     */
    String VALUE_FORCE_UPDATE = "UPDATE_CONTENT";
    /**
     * 更新的内容
     */
    String VALUE_CONTENT = "UPDATE_INFO";
    /**
     * 设置进度
     */
    void setProgress(int progress);

    /**
     * 安装程序
     */
    void install(File file);

    /**
     * 初始化View
     *
     * @param updateInfo 版本描述
     */
    void initView(String updateInfo);

    /**
     * Declared without documentation; what it shows is left to the implementing dialog.
     */
    void failedShow();
}
