/*
 * Screen for changing the account's mobile number. It reuses the forgot-password activity's fields
 * and captcha flow, but has its own layout, a toolbar with a back button, and IChangeMobileBiz for
 * checking and confirming. initData shows the current number from config and focuses the number
 * field. onConfirm validates the trimmed number and code through the biz's check before calling
 * confirm.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.login.timer.CaptchaCountDownTimer;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;

public class ChangeMobileAcitivity extends ForgetPwdActivity<IChangeMobileBiz> implements IChangeMobileAcitivity, CaptchaCountDownTimer.ICaptchaCountDownTimer {

    @BindView(R.id.tv_number)
    TextView tvNumber;

    public static void intent() {
        // Opens through AndroidIDisplay, whereas ForgetPwdActivity opens through NoCheckIDisplay.
        KMHelper.display(AndroidIDisplay.class).intent(ChangeMobileAcitivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_change_mobile);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.change_mobile);
        J2WKeyboardUtils.showSoftInputDelay(this, editAccount);
        tvNumber.setText(KMHelper.config().mobile);
    }

    @Override
    @OnClick(R.id.card_btn_login)
    public void onConfirm() {
        //确定
        if (biz(IChangeMobileBiz.class).check(editAccount.getText().toString().trim(), editYzm.getText().toString().trim())) {
            biz(IChangeMobileBiz.class).confirm(editAccount.getText().toString().trim(), editYzm.getText().toString().trim());
        }
    }
}
