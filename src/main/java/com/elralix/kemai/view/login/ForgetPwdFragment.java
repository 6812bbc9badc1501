/*
 * Lets a user who forgot a password enter a mobile number and start recovery. The next button asks
 * UserIBiz to look the account up. The mobileRegistered callback then requests a verification code
 * for the same trimmed number. The code callbacks either toast the failure message or open
 * WriteCodeFragment with that number and true.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ForgetPwdFragment extends J2WFragment<AndroidIDisplay> implements UserUI.MobileRegisteredBack, UserUI.GetMobileCode {

    /**
     * Bundle key for the mobile number, shared by getInstance and the saved-state read in
     * initData.
     */
    public static final String MOBILE = "mobile";

    @BindView(R.id.mobile)
    EditText mMobile;

    public static ForgetPwdFragment getInstance(String mobile) {
        ForgetPwdFragment forgetPwdFragment = new ForgetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MOBILE, mobile);
        forgetPwdFragment.setArguments(bundle);
        return forgetPwdFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_forget_pwd);
        builder.toolbarId(R.id.toolbarForgetPwd);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.forget_pwd);
        //弹起键盘
        biz(CommonIBiz.class).popInputMethod(mMobile);
        if (savedInstanceState != null) {
            String mobile = savedInstanceState.getString(MOBILE);
            mMobile.setText(mobile);
        }

        // When the field holds text, the cursor moves to its end, so for "138" the selection index
        // is 3. The trimmed check skips a field that holds only spaces.
        if (!TextUtils.isEmpty(mMobile.getText().toString().trim())) {
            mMobile.setSelection(mMobile.getText().toString().length());
        }

    }

    @OnClick(R.id.next)
    public void next() {
        // The mobile goes trimmed here, as in the later steps.
        biz(UserIBiz.class).forgetPwdFindAccount(mMobile.getText().toString().trim());
    }

    @Override
    public void mobileRegistered() {
        // Runs after the account lookup reports the number as registered. The field is read again
        // here, so an edit made in between changes the number used.
        biz(UserIBiz.class).getMobileCode(mMobile.getText().toString().trim());
    }

    @Override
    public void getMobileCodeFailed(String msg) {
        J2WHelper.toast().show(msg);
    }

    @Override
    public void getMobileCodeSucBack() {
        display().commitHideAndBackStack(WriteCodeFragment.getInstance(mMobile.getText().toString().trim(), true));
    }

}
