/*
 * Signs the user in with an account, a password and, after a failed attempt, a captcha. initData
 * prefills the account and marks the password as hidden, and the eye icon toggles its visibility.
 * A loginFaled callback asks UserIBiz for a captcha for the current account, and getCodeBack shows
 * the captcha row and loads its image. The register and forgot-password buttons carry the typed
 * account to the next fragment.
 */
package com.elralix.kemai.view.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class LoginFragment extends J2WFragment<AndroidIDisplay> implements UserUI.GetCodeBack, UserUI.OnLoginFailedListener {

    /**
     * Bundle key for the account, read back from the saved state in initData.
     */
    public static final String KEY = "account";

    @BindView(R.id.account)
    EditText mAccount;

    @BindView(R.id.password)
    EditText mPassword;

    @BindView(R.id.pwd_is_visable)
    ImageView mPwdIsVisable;

    @BindView(R.id.captcha_value)
    EditText mCaptchaValue;

    @BindView(R.id.captcha_img)
    ImageView mCaptchaImg;

    @BindView(R.id.captcha_layout)
    RelativeLayout mCaptchaL;

    @BindView(R.id.captcha_line)
    View mLine;

    public static LoginFragment getInstance() {
        LoginFragment loginFragment = new LoginFragment();
        return loginFragment;
    }

    public static LoginFragment getInstance(String account) {
        LoginFragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, account);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout. It is set on the host activity's window, so it covers that whole window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        builder.layoutId(R.layout.layout_login);
        builder.tintColor(R.color.theme_color);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //弹起键盘
        biz(CommonIBiz.class).popInputMethod(mAccount);
        // The stored mobile wins, and the saved state is used only when it is empty. An empty
        // account leaves the cursor where setText put it.
        String account = AppConfig.getInstance().mobile;

        if (TextUtils.isEmpty(account) && null != savedInstanceState) {
            account = savedInstanceState.getString(KEY);
        }
        mAccount.setText(account);
        if(!TextUtils.isEmpty(account)) {
            mAccount.setSelection(account.length());
        }
        mPwdIsVisable.setImageResource(R.mipmap.pwd_eye_open);
        // The tag records whether the password is masked. pwd_is_visable unboxes it, so it must be
        // set before the first click.
        mPwdIsVisable.setTag(true);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // All three values are trimmed. The captcha field stays empty until a failed login has
        // shown it.
        biz(UserIBiz.class).Login(mAccount.getText().toString().trim(), mPassword.getText().toString().trim(), mCaptchaValue.getText().toString().trim());
    }

    @OnClick(R.id.register)
    public void register() {
        String account = mAccount.getText().toString().trim();
        // Uses commitReplace, unlike forgetPwd, which uses commitHideAndBackStack.
        display().commitReplace(RegisterFragment.getInstance(account));
    }

    @OnClick(R.id.forget_pwd)
    public void forgetPwd() {
        display().commitHideAndBackStack(ForgetPwdFragment.getInstance(mAccount.getText().toString().trim()));
    }

    @OnClick(R.id.pwd_is_visable)
    public void pwd_is_visable(){
        boolean isCharacter = (Boolean) mPwdIsVisable.getTag();
        // true means masked, so this switches to plain text with the closed-eye icon; otherwise it
        // masks the text again.
        if(isCharacter){
            mPwdIsVisable.setImageResource(R.mipmap.pwd_eye_closed);
            mPwdIsVisable.setTag(false);
            mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            mPwdIsVisable.setImageResource(R.mipmap.pwd_eye_open);
            mPwdIsVisable.setTag(true);
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the switch, the cursor is put back at the end of the text, so for "abc" it lands
        // at 3.
        mPassword.postInvalidate();
        CharSequence charSequence = mPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public boolean onKeyBack() {
        display().onKeyHome();
        return true;
    }

    @Override
    public void loginFaled() {
        // Requests a captcha for the account currently in the field. getCodeBack is the callback
        // that receives its image Uri.
        biz(UserIBiz.class).getCode(mAccount.getText().toString().trim());
    }

    @Override
    public void getCodeBack(Uri code) {
        mCaptchaL.setVisibility(View.VISIBLE);
        mLine.setVisibility(View.VISIBLE);
        J2WHelper.picassoHelper().load(code).into(mCaptchaImg);
    }
}
