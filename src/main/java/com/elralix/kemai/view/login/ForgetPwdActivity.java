/*
 * Screen for resetting a password with a phone number, an SMS code and a new password; it hands
 * the work to IForgetPwdBiz. initData sets up field underlines, focus styling and link styles,
 * then lets the biz initialise. startCode, called through IForgetPwdActivity, locks the number
 * field and runs a countdown on tvTip. Near the end of the countdown the help row appears, and
 * when the countdown finishes the field unlocks and the voice-code link is enabled again.
 * Confirming passes the trimmed inputs through check before confirm.
 */
package com.elralix.kemai.view.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ClearEditText;
import com.elralix.kemai.common.customview.PaswordEditText;
import com.elralix.kemai.common.customview.homebutton.Utils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.login.timer.CaptchaCountDownTimer;
import com.elralix.kemai.view.my.FeedbackActivity;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class ForgetPwdActivity<T> extends J2WActivity<IForgetPwdBiz> implements IForgetPwdActivity, TextView.OnEditorActionListener, CaptchaCountDownTimer.ICaptchaCountDownTimer {
    @BindView(R.id.edit_account)
    ClearEditText editAccount;
    @BindView(R.id.edit_yzm)
    EditText editYzm;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.password)
    PaswordEditText password;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;

    /**
     * At most one countdown is held: startCode detaches any earlier timer before creating a new
     * one, and detach drops it when the screen goes away.
     */
    private CaptchaCountDownTimer mCaptchaCountDownTimer;


    /**
     * Both entry points open through NoCheckIDisplay; the overload below also puts the number
     * under "mobile" in the launch bundle.
     */
    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(ForgetPwdActivity.class);
    }

    public static void intent(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        KMHelper.display(NoCheckIDisplay.class).intent(ForgetPwdActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_forget);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvCommit.setText(R.string.confirm);
        editAccount.setLine(line1);
        password.setLine(line2);
        Utils.openToggle(ivClose, null);
        J2WKeyboardUtils.showSoftInputDelay(this, editAccount);
        password.setOnEditorActionListener(this);
        // line3 is highlighted only while the code field has focus; the null check covers a layout
        // without that line.
        editYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (line3 != null)
                    if (hasFocus)
                        line3.setSelected(true);
                    else
                        line3.setSelected(false);
            }
        });
        tvPhoneCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhoneCode.getPaint().setAntiAlias(true);//抗锯齿
        tvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvFeedback.getPaint().setAntiAlias(true);//抗锯齿
        // The biz initialises last, after every view is configured.
        biz().initData(savedInstanceState);
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        onKeyBack();
    }

    @Override
    public void setAccountText(String account) {
        editAccount.setText(account);
        // Moves the cursor to the end of the text just set.
        editAccount.setSelection(editAccount.length());
    }

    @Override
    public void startCode() {
        // The number stays locked while a code is pending, and onFinish unlocks it.
        editAccount.setEnabled(false);
        //验证码
        J2WKeyboardUtils.showSoftInputDelay(this, editYzm);
        // Detaching the old timer first keeps two countdowns from writing to tvTip at once.
        if (mCaptchaCountDownTimer != null) {
            mCaptchaCountDownTimer.detach();
            mCaptchaCountDownTimer = null;
        }
        mCaptchaCountDownTimer = new CaptchaCountDownTimer(tvTip, getString(R.string.captcha_countdown), R.string.get_code_again);
        mCaptchaCountDownTimer.setICaptchaCountDownTimer(this);//必须先设置接口
        mCaptchaCountDownTimer.start();

    }

    @Override
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_tip)
    public void getCode() {
        //获取验证码
        if (mCaptchaCountDownTimer == null || !mCaptchaCountDownTimer.isFinish()) {
            if (llHelp.getVisibility() == View.VISIBLE)
                setPhoneCode(false);
            biz().getMobileCode(editAccount.getText().toString().trim());
        }
    }

    @OnClick(R.id.tv_feedback)
    public void onFeedBack() {
        FeedbackActivity.intent(editAccount.getText().toString().trim());
    }

    @OnClick(R.id.tv_phone_code)
    public void onPhoneCode() {
        // The voice-code link is disabled before the request, and only onFinish enables it again.
        setPhoneCode(false);
        biz().getPhoneCode(editAccount.getText().toString().trim());
    }

    @OnClick(R.id.card_btn_login)
    public void onConfirm() {
        //确定
        if (biz().check(editAccount.getText().toString().trim(), editYzm.getText().toString().trim(), password.getText().toString().trim())) {
            biz().confirm(editAccount.getText().toString().trim(), editYzm.getText().toString().trim(), password.getText().toString().trim());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the Done action, marking it as handled with no further work; other
        // actions keep their default handling.
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    @Override
    public void onChangeTime(long time) {
        // Once the reported time drops to 50 or below the help row is made visible; nothing in
        // this class hides it again.
        if (time <= 50) {
            llHelp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        editAccount.setEnabled(true);
        //语音验证码恢复
        setPhoneCode(true);
    }

    @Override
    public void setPhoneCode(boolean enabled) {
        if (enabled) {
            //开启语音验证码
            tvPhoneCode.setEnabled(enabled);
            tvPhoneCode.setTextColor(getResources().getColor(R.color.color_00c08d));
        } else {
            //关闭语音验证码
            tvPhoneCode.setEnabled(enabled);
            tvPhoneCode.setTextColor(getResources().getColor(R.color.color_c3c3cd));
        }
    }

    @Override
    protected void detach() {
        // super.detach runs first; then the timer is detached and dropped so it can no longer
        // update tvTip after the screen is gone.
        super.detach();
        if (mCaptchaCountDownTimer != null) {
            mCaptchaCountDownTimer.detach();
            mCaptchaCountDownTimer = null;
        }
    }
}
