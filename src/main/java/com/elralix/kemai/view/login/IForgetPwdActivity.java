/*
 * Callbacks the forgot-password logic uses to update its screen; ForgetPwdActivity implements
 * them.
 */
package com.elralix.kemai.view.login;

import j2w.team.core.Impl;

@Impl(ForgetPwdActivity.class)
interface IForgetPwdActivity{
    void close();
    void setPhoneCode(boolean visible);
    void setAccountText(String account);
    void startCode();
}
