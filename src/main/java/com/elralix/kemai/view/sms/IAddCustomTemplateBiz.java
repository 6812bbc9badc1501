/*
 * Declares the operations behind the screen that adds a custom SMS template or edits the SMS
 * suffix, bound to AddCustomTemplateBiz through @Impl. Methods marked @Background are dispatched
 * by the framework's method proxy to the BackgroundType pool named on them.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(AddCustomTemplateBiz.class)
public interface IAddCustomTemplateBiz extends J2WIBiz{
    public static final String VALUE_CONTENT = "value_content";
    /**
     * Bundle key for the entry point, matched against from_custom_template (0) or from_suffix (1).
     */
    public static final String key_type_from = "key_type_from";
    /**
     * 从现有内容点进来
     */
    public static final int from_custom_template = 0;
    /**
     * 从模版尾缀点进来
     */
    public static final int from_suffix = 1;
    void initData(Bundle bundle);

    void onMenuClick(String content);

    @Background(BackgroundType.SINGLEWORK)
    void crateTemplate(String content);

    int getTypeFrom();

    boolean checkSuffix(String suffix);

    @Background(BackgroundType.SINGLEWORK)
    void saveSmsSuffix(String content);

    @Background
    void postSmsSuffix(String smsSuffix);

    @Background(BackgroundType.WORK)
    void loadSms();
}
