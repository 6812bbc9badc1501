/*
 * Business contract for renaming a group conversation. initData takes a Bundle with the
 * conversation id under key_conId, getConversion runs on WORK, and setConName applies the new
 * name.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SetGroupConversionNameBiz.class)
public interface ISetGroupConversionNameBiz extends J2WIBiz {

    String key_conId = "key_conId";

    void initData(Bundle bundle);

    @Background(BackgroundType.WORK)
    void getConversion();

    void setConName(String name);


}
