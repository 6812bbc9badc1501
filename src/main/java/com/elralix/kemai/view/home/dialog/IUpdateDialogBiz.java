/*
 * Business contract paired with IUpdateDialog; @Impl names UpdataDialogBiz as its implementation.
 * It declares Bundle-based initialisation, a force-update query and the update action.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(UpdataDialogBiz.class)
interface IUpdateDialogBiz extends J2WIBiz {
    /**
     * 是否强制更新
     */
    boolean isForceUpdate();

    /**
     * 升级更新
     */
    void onUpdate();

    /**
     * 初始化数据
     */
    void initData(Bundle bundle);
}
