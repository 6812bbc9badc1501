/*
 * Contract that HomeDialog calls through biz(). The VOICE_* keys link recordOk's Bundle to
 * intentAdd.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(HomeDialogBiz.class)
public interface IHomeDialogBiz extends J2WIBiz {
    /** 添加日志所需传递的参数 **/
    String VOICE_LENGTH = "arg1";
    String VOICE_PATH = "arg2";
    String VOICE_NAME = "arg3";
    void intentAdd(int state,Bundle mBundle);
    void close();
}
