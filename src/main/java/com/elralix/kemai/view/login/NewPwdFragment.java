/*
 * Collects a new password at the end of recovery and submits it with the account number through
 * UserIBiz.resetPwd. The field starts masked, and the eye icon toggles between plain and masked
 * text. The keyboard is raised for the field when the screen opens.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class NewPwdFragment extends J2WFragment<AndroidIDisplay> {
    @BindView(R.id.edt_pwd)
    EditText mNewPwd;

    @BindView(R.id.new_pwd_eye)
    ImageView mPwdIsVisable;

    /** 账号手机号 */
    public String mAccount;


    public static NewPwdFragment getInstance(String account) {
        NewPwdFragment newPwdFragment = new NewPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", account);
        newPwdFragment.setArguments(bundle);
        return newPwdFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_new_pwd);
        builder.toolbarId(R.id.toolbarNewPwd);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
        	mAccount = savedInstanceState.getString("mobile");
        }
        J2WKeyboardUtils.showSoftInputDelay(getActivity(), mNewPwd);
        toolbar().setTitle(R.string.new_pwd);
        mPwdIsVisable.setImageResource(R.mipmap.pwd_eye_open);
        // The tag records the masking state. visablePwd unboxes it, so initData must run before
        // the first click.
        mPwdIsVisable.setTag(true);
    }

    @OnClick(R.id.new_pwd_eye)
    public void visablePwd(){
        boolean isCharacter = (Boolean) mPwdIsVisable.getTag();
        // true means masked, so this shows plain text and the closed-eye icon; false restores
        // masking.
        if(isCharacter){
            mPwdIsVisable.setImageResource(R.mipmap.pwd_eye_closed);
            mPwdIsVisable.setTag(false);
            mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            mPwdIsVisable.setImageResource(R.mipmap.pwd_eye_open);
            mPwdIsVisable.setTag(true);
            mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mNewPwd.postInvalidate();
        // After the switch, the cursor is put back at the end of the text, so for a 6-character
        // password it lands at 6.
        CharSequence charSequence = mNewPwd.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @OnClick(R.id.finish)
    public void finishPwd(){
        // The password is sent as typed and untrimmed, unlike the trimmed fields on the login
        // screen.
        biz(UserIBiz.class).resetPwd(mAccount, mNewPwd.getText().toString());
    }
}
