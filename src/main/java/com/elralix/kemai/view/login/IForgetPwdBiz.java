/*
 * Contract for forgot-password logic, implemented by ForgetPwdBiz. The code requests and confirm
 * carry @Background so their network calls leave the UI thread; initData and check carry no such
 * mark.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(ForgetPwdBiz.class)
public interface IForgetPwdBiz extends J2WIBiz {

    /**
     * Bundle key whose value initData puts into the account field.
     */
    String MOBILE = "mobile";

    @Background
    void getPhoneCode(String mobile);

    @Background
    void getMobileCode(String mobile);

    void initData(Bundle intent);

    boolean check(String account, String code, String password);

    @Background
    void confirm(String account, String code, String password);


}
