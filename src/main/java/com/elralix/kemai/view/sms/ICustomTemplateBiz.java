/*
 * Custom-template biz that redeclares deleteTemplate with the same SINGLEWORK annotation it
 * inherits from ICommonTemplateBiz.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CustomTemplateBiz.class)
public interface ICustomTemplateBiz extends ICommonTemplateBiz{
    @Background(BackgroundType.SINGLEWORK)
    @Override
    void deleteTemplate(Long id);
}
