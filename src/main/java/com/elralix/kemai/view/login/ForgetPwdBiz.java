/*
 * Business logic behind the forgot-password screen: it reads a preset phone number, validates
 * input, and asks UserHttp to send an SMS or voice code and to reset the password. Each network
 * method opens a loading dialog, makes a blocking http call, then branches on errcode, where 0 is
 * success, to toast and update the screen through ui(). getType supplies the from value for both
 * code requests, so a subclass overriding it changes the code type requested.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.widget.Toast;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.MobileVoiceCodePostModel;
import com.elralix.kemai.http.postBody.ResetPwdPostModel;
import com.elralix.kemai.http.returnModel.MobileVoiceCodeModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.staticProxy.KMStatistics;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

class ForgetPwdBiz<T> extends J2WBiz<IForgetPwdActivity> implements IForgetPwdBiz {

    @Override
    public void initData(Bundle intent) {
        // A null bundle leaves the account field as the layout set it; a bundle without MOBILE
        // passes null on.
        if (intent != null) {
            String mobile = intent.getString(MOBILE);
            ui().setAccountText(mobile);
        }
    }

    @Override
    public void getMobileCode(final String account) {
        // Only blankness and an exact length of 11 are checked, so "1380013800" (10 chars) is
        // rejected while any 11 characters pass, digits or not.
        if (StringUtils.isBlank(account)) {
            KMHelper.toast().show("请填写手机号！");
            return;
        }

        if (account.length() != 11) {
            KMHelper.toast().show("您的号码有误，请重新输入！");
            return;
        }

        display(DialogIDisplay.class).dialogLoading(R.string.dialog_send_code);
        GetMobileCodePostModel postModel = new GetMobileCodePostModel();
        postModel.account = account;
        postModel.from = getType();
        BaseModel model = http(UserHttp.class).getMobileCode(postModel);
        // On failure the empty actionSendCodeError is called only for its @KMStatistics
        // annotation, then the server's errmsg is shown and the dialog closed.
        if (model.errcode != 0) {
            actionSendCodeError();
            J2WHelper.toast().show(model.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
        } else {
            ui().startCode();
            display(DialogIDisplay.class).dialogCloseLoading();
        }
    }

    /**
     * 验证码类型，2 忘记密码
     */
    protected int getType() {
        return 2;
    }

    @Override
    public void getPhoneCode(String mobile) {
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_send_code);
        MobileVoiceCodePostModel postModel = new MobileVoiceCodePostModel();
        postModel.account = mobile;
        postModel.from = getType();
        MobileVoiceCodeModel model = http(UserHttp.class).getMobileVoiceCode(postModel);
        // When the voice request fails, setPhoneCode(true) gives the user the voice option again;
        // on success the server text in reinfo.data is shown as a long toast.
        if (model.errcode != 0) {
            KMHelper.toast().show(model.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().setPhoneCode(true);
        } else {
            KMHelper.toast().show(model.reinfo.data, Toast.LENGTH_LONG);
            ui().startCode();
            display(DialogIDisplay.class).dialogCloseLoading();
        }
    }

    /**
     * Runs the rules in order and stops at the first failure with a toast and false. For example,
     * account "13800138000", code "123" and password "abcdef" fail at the code-length rule. The
     * password must be 6 to 18 characters inclusive, so 18 passes and 19 fails.
     */
    @Override
    public boolean check(String account, String code, String password) {
        if (StringUtils.isBlank(account)) {
            KMHelper.toast().show("请填写手机号！");
            return false;
        }

        if (account.length() != 11) {
            KMHelper.toast().show("您的号码有误，请重新输入！");
            return false;
        }

        if (StringUtils.isBlank(code)) {
            KMHelper.toast().show("请输入验证码！");
            return false;
        }

        if (code.length() < 4) {
            KMHelper.toast().show("请输入正确的验证码！");
            return false;
        }

        if (StringUtils.isBlank(password)) {
            KMHelper.toast().show("请输入密码！");
            return false;
        }

        if (password.length() < 6 || password.length() > 18) {
            KMHelper.toast().show("请输入6-18位密码！");
            return false;
        }

        return true;
    }

    @Override
    public void confirm(String account, String code, String password) {
        // Does no validation of its own; the rules live in check.
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_update);
        ResetPwdPostModel postModel = new ResetPwdPostModel();
        postModel.account = account;
        postModel.password = password;
        postModel.captcha = code;
        BaseModel model = http(UserHttp.class).resetPwd(postModel);
        if (model.errcode != 0) {
            J2WHelper.toast().show(model.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
        } else {
            J2WHelper.toast().show("修改成功");
            // After a successful reset, the account is handed to the login logic and the screen
            // stack returns to the LoginActivity instance.
            biz(ILoginBiz.class).setAccount(account);
            KMHelper.screenHelper().toInstanceOf(LoginActivity.class);
        }
    }

    @KMStatistics(2131558423)
    public void actionSendCodeError() {
    }
}
