/*
 * Shows the registration screen by reusing the forgot-password activity and relabeling its commit
 * button and password label. The static intent helpers launch it either plainly or with a "mobile"
 * string in the bundle.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

/**
 * 注册
 */
public class RegisterActivity extends ForgetPwdActivity<IRegisterBiz> implements IRegisterActivity{
    public static void intent(){
        KMHelper.display(NoCheckIDisplay.class).intent(RegisterActivity.class);
    }

    public static void intent(String mobile){
        Bundle bundle = new Bundle();
        bundle.putString("mobile",mobile);
        KMHelper.display(NoCheckIDisplay.class).intent(RegisterActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvCommit.setText(R.string.register);
        tvPassword.setText(R.string.password_160);
    }
}
