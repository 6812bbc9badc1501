/*
 * Callbacks the login logic uses: fill the account field, show a captcha image, clear the
 * password.
 */
package com.elralix.kemai.view.login;

import android.net.Uri;

import j2w.team.core.Impl;

@Impl(LoginActivity.class)
interface ILoginActivity {
    void setAccountText(String text);
    void setCodeBack(Uri imgUrl);
    void clearPwd();
}
