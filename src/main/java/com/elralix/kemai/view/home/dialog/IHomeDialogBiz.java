package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(HomeDialogBiz.class)
public interface IHomeDialogBiz extends J2WIBiz {
    /** 添加日志所需传递的参数 **/
    String arg1 = "arg1";
    String arg2 = "arg2";
    String arg3 = "arg3";
    void intentAdd(int state,Bundle mBundle);
    void close();
}
