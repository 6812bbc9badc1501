/*
 * Operations shared by the template-list screens: initBundle takes the launch arguments, the two
 * load methods run on a WORK pool, and sharing or deleting a template run on a SINGLEWORK pool.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CommonTemplateBiz.class)
public interface ICommonTemplateBiz extends J2WIBiz {

    void initBundle(Bundle bundle);

    @Background(BackgroundType.WORK)
    void loadData();

    @Background(BackgroundType.WORK)
    void loadDataNext();

    @Background(BackgroundType.SINGLEWORK)
    void shareMsg(long position, String smsContent);

    @Background(BackgroundType.SINGLEWORK)
    void deleteTemplate(Long id);

    @Background(BackgroundType.SINGLEWORK)
    void shareWX(long position, String smsContent);
}
