/*
 * Login screen that collects account, password and an optional captcha and passes them to
 * ILoginBiz. The static intent methods open it with a bottom slide animation, optionally carrying
 * an account under ILoginBiz.KEY. initData wires underline views, the keyboard and the done key,
 * then lets the biz read the bundle. The biz calls back setAccountText, setCodeBack and clearPwd.
 * login reports rlYzm's visibility so the biz can tell whether a captcha was shown. The
 * forgot-password and register links forward the typed account to those screens.
 */
package com.elralix.kemai.view.login;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ClearEditText;
import com.elralix.kemai.common.customview.PaswordEditText;
import com.elralix.kemai.common.customview.homebutton.Utils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.staticProxy.KMStatistics;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class LoginActivity extends J2WActivity<ILoginBiz> implements ILoginActivity,TextView.OnEditorActionListener {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.captcha_img)
    ImageView captchaImg;
    @BindView(R.id.edit_account)
    ClearEditText editAccount;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.password)
    PaswordEditText password;
    @BindView(R.id.edit_yzm)
    EditText editYzm;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.rl_yzm)
    RelativeLayout rlYzm;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LoginActivity.class,
                R.anim.anim_bottom_dialog_in, R.anim.anim_bottom_dialog_out);
    }

    /**
     * The account is carried under ILoginBiz.KEY, the key the login logic's initData is given via
     * the bundle.
     */
    public static void intent(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(ILoginBiz.KEY, account);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(LoginActivity.class,
                R.anim.anim_bottom_dialog_in, R.anim.anim_bottom_dialog_out,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_login);
        return builder;
    }

    @Override
    protected void initData(Bundle intent) {
        // Pairs each input with its underline view so the custom edit texts can change the line's
        // look.
        editAccount.setLine(line1);
        password.setLine(line2);
        Utils.openToggle(ivClose, null);
        J2WKeyboardUtils.showSoftInputDelay(this, editAccount);
        // Pressing the keyboard's done key in the password field submits through onEditorAction.
        password.setOnEditorActionListener(this);
        editYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // line3 is nulled by unbind, so the check keeps a late focus change from failing
                // once the bindings are cleared.
                if(line3!=null){
                    if(hasFocus){
                        line3.setSelected(true);
                    }else{
                        line3.setSelected(false);
                    }
                }
            }
        });
        // Called last so any callback into this screen finds its views and listeners already set
        // up.
        biz().initData(intent);
    }



    @OnClick(R.id.card_btn_login)
    public void login(){
        // All text is trimmed before sending; rlYzm.getVisibility() is View.VISIBLE after
        // setCodeBack has run, otherwise whatever the layout gave the row.
        biz().Login(editAccount.getText().toString().trim(), password.getText().toString().trim(),
                editYzm.getText().toString().trim(),rlYzm.getVisibility());

    }

    //忘记密码
    @KMStatistics(2131558418)
    @OnClick(R.id.forget_pwd)
    public void forgetPwd() {
        ForgetPwdActivity.intent(editAccount.getText().toString().trim());
    }

    //注册
    @OnClick(R.id.tv_regist)
    public void register() {
        RegisterActivity.intent(editAccount.getText().toString().trim());
    }

    //关闭页面
    @OnClick(R.id.rl_close)
    public void onClose(){
        // Closing by the button takes the same path as the back key, including the exit animation.
        onKeyBack();
    }

    @Override
    public boolean onKeyBack() {
        finish();
        overridePendingTransition(R.anim.anim_bottom_dialog_in, R.anim.anim_bottom_dialog_out);
        // Returning true marks the back press as handled after finishing with the custom
        // animation.
        return true;
    }

    @Override
    public void setAccountText(String acct) {
        // A blank account leaves the field and focus as they are.
        if (StringUtils.isBlank(acct)) {
            return;
        }
        editAccount.setText(acct);
        // Puts the cursor after the filled account, then moves the keyboard to the password, since
        // the account is already known.
        editAccount.setSelection(editAccount.length());
        J2WKeyboardUtils.showSoftInputDelay(this, password);
    }

    @Override
    public void setCodeBack(Uri imgUrl) {
        // Shows the captcha row, clears any earlier entry, and loads the new image into captchaImg
        // with Glide.
        rlYzm.setVisibility(View.VISIBLE);
        editYzm.setText("");
        Glide.with(this).load(imgUrl).into(captchaImg);
    }

    @Override
    public void clearPwd() {
        password.setText("");
        J2WKeyboardUtils.showSoftInputDelay(this, password);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the done action submits; returning false for other actions leaves them to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
            return true;
        }
        return false;
    }
}
