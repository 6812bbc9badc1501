/*
 * Login logic contract implemented by LoginBiz. Login runs on the background HTTP pool and also
 * receives the captcha row's visibility value.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(LoginBiz.class)
public interface ILoginBiz extends J2WIBiz {

    void setAccount(String acct);

    @Background(BackgroundType.HTTP)
    void Login(String account, String password, String captcha,int captchaImgVisage);

    void getNewCaptcha(String account);

    void initData(Bundle intent);

    /**
     * Bundle key under which LoginActivity.intent(String) passes a prefilled account.
     */
    String KEY = "account";
    String CACHE_FILE_NUMBER = "CACHE_FILE_NUMBER";
}
