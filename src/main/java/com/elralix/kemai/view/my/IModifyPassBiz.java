/*
 * Password-change logic used by ModifyPassActivity, implemented by ModifyPassBiz. changePwd uses
 * the default @Background type and getUserInfo uses WORK. setPwdVisable is a plain call that takes
 * an eye ImageView and its EditText.
 */
package com.elralix.kemai.view.my;

import android.widget.EditText;
import android.widget.ImageView;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ModifyPassBiz.class)
public interface IModifyPassBiz extends J2WIBiz {
    @Background
    void changePwd(String oldPwd, String newPwd);

    @Background(BackgroundType.WORK)
    void getUserInfo();

    void setPwdVisable(ImageView eye, EditText pwd);
}
