/*
 * Biz contract for ContactActivity, implemented by ContactBiz; setContactIsLook is marked for
 * SINGLEWORK background execution.
 */
package com.elralix.kemai.view.contactplan;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ContactBiz.class)
public interface IContactBiz extends J2WIBiz {
    @Background(BackgroundType.SINGLEWORK)
    void setContactIsLook();
}
