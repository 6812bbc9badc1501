/*
 * Drives the screen that confirms a new mobile number with a four-digit SMS code. initData starts
 * a countdown on the resend label, reads the number from the bundle and hooks watchers that step
 * focus across four digit boxes. An edit in the last box sends the joined code to
 * UserIBiz.checkSMSCode once it has four characters. The biz layer answers through the UserUI
 * callbacks implemented here: a passed check leads to replaceMobile, success there shows a toast
 * and swaps in AccountFragment, and failures show a message or end the countdown. The timer field
 * is shared by these callbacks and cancelled when the view is destroyed.
 */
package com.elralix.kemai.view.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.login.timer.CaptchaCountDownTimer;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class UpdateMobileCodeFragment extends J2WFragment<AndroidIDisplay> implements UserUI.ClearCode,UserUI.CheckSmsCode,UserUI.GetMobileCode,UserUI.ReplaceMobileBack{

    @BindView(R.id.change_mobile_hint)
    TextView mChangeMobile;
    @BindView(R.id.code1)
    EditText mCode1;
    @BindView(R.id.code2)
    EditText mCode2;
    @BindView(R.id.code3)
    EditText mCode3;
    @BindView(R.id.code4)
    EditText mCode4;
    @BindView(R.id.captcha_countdown)
    TextView mCaptchaCountDown;

    /**
     * Created and started in initData; checkSmsCodeFailed, replaceMobileSuc and get_code use it
     * without a null check, so they depend on initData having run first.
     */
    private CaptchaCountDownTimer mCaptchaCountDownTimer;

    /**
     * Argument key under which getInstance stores the new number and initData reads it back.
     */
    public static final String NEW_MOBILE = "new_mobile";
    public static final String CANCEL_COUNTDOWN = "cancel_countdown";

    /**
     * The number being confirmed; it stays null if initData gets no bundle, and it is sent with
     * every resend, check and shown in the hint.
     */
    public String mMobile;

    /**
     * Builds the fragment with the number packed into its arguments under NEW_MOBILE.
     */
    public static UpdateMobileCodeFragment getInstance(String mobile) {
        UpdateMobileCodeFragment codeFragment = new UpdateMobileCodeFragment();
        Bundle b = new Bundle();
        b.putString(NEW_MOBILE,mobile);
        codeFragment.setArguments(b);
        return codeFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        // Declares the layout, status bar tint and a toolbar with a back button for this screen.
        return j2WBuilder.layoutId(R.layout.layout_update_mobilenum).tintColor(R.color.status_bar_color).toolbarIsOpen(true).toolbarIsBack(true);
    }

    @Override
    protected void initData(Bundle bundle) {

        mCode1.setFocusable(true);
        // Puts the cursor in the first box and raises the soft keyboard on it so the first digit
        // can be typed at once.
        J2WKeyboardUtils.showSoftInputDelay(getActivity(),mCode1);
        initEditText();
        // The countdown is bound to the same label that get_code listens on, drawn in black and
        // started as the screen opens.
        mCaptchaCountDownTimer = new CaptchaCountDownTimer(mCaptchaCountDown,getString(R.string.captcha_countdown),R.string.get_code_again);
        mCaptchaCountDownTimer.setTextViewColor(Color.BLACK);
        mCaptchaCountDownTimer.start();

        if(bundle != null)mMobile = bundle.getString(NEW_MOBILE);

        mChangeMobile.setText(getString(R.string.change_mobile_hint, mMobile));
    }

    @OnClick(R.id.captcha_countdown)
    public void get_code(){
        // A resend request goes out only while isFinish() reports false; its outcome comes back
        // through getMobileCodeSucBack or getMobileCodeFailed.
        if(!mCaptchaCountDownTimer.isFinish()){
            biz(UserIBiz.class).getMobileCode(mMobile);
        }
    }

    /**
     * Shared by all four watchers: onTextChanged stores the edited box's full text here, and it is
     * reset to an empty string after focus moves on or, in the last box, on every edit.
     */
    public CharSequence mChar;
    // Moves focus to the next digit box once one is filled; the last box submits the code.
    public void initEditText(){
        mCode1.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                mChar = charSequence;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The first box tests the Editable itself: typing one digit gives length 1 and
                // moves focus to box two, while deleting gives 0 and leaves focus here.
                if(editable.length() == 1){
                    mCode2.setFocusable(true);
                    mCode2.requestFocus();
                    mChar = "";
                }
            }
        });
        mCode2.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                mChar = charSequence;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // onTextChanged runs before afterTextChanged for the same edit, so mChar still
                // holds this box's text: typing 7 makes it "7" and focus moves on, clearing the
                // box makes it "" and focus stays.
                if(mChar.length() == 1){
                    mCode3.setFocusable(true);
                    mCode3.requestFocus();
                    mChar = "";
                }
            }
        });
        mCode3.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                mChar = charSequence;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(mChar.length() == 1){
                    mCode4.setFocusable(true);
                    mCode4.requestFocus();
                    mChar = "";
                }
            }
        });
        mCode4.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                mChar = charSequence;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // An edit to the fourth box sends a check request only when all four digits are
                // present.
                mChar = "";
                // Example: boxes holding 1, 2, 3 and 4 join to "1234", length 4, so the check is
                // sent; with box two empty the join is "134" and nothing is sent.
                String code = mCode1.getText().toString() + mCode2.getText().toString() + mCode3.getText().toString() + mCode4.getText().toString();
                if(code.length() == 4){
                    biz(UserIBiz.class).checkSMSCode(mMobile, code);
                }
            }
        });
    }

    @Override
    public void clearCode() {
        L.e("clearCode...");
        // Clearing boxes one to three fires their watchers with empty text, so focus does not
        // move; clearing the fourth box also fires its watcher, which sends nothing for an
        // incomplete code.
        mCode1.setText("");
        mCode2.setText("");
        mCode3.setText("");
        mCode4.setText("");
        // Returns the cursor to the first box so the code can be typed again from the start.
        mCode1.requestFocus();
    }
    @Override
    public void getMobileCodeFailed(String mes) {
        J2WHelper.toast().show(mes);
    }

    @Override
    public void getMobileCodeSucBack() {
        if (mCaptchaCountDownTimer != null) {
            // Cancels any running countdown before starting it again for the newly sent code.
            mCaptchaCountDownTimer.cancel();
            mCaptchaCountDownTimer.start();
        }
    }

    @Override
    public void checkSmsCodeFailed() {
        // A rejected code stops the countdown and runs its finish step at once.
        mCaptchaCountDownTimer.cancel();
        mCaptchaCountDownTimer.onFinish();
    }

    @Override
    public void checkSmsCodeSucBack(String account) {
        // Rebuilds the code from the four boxes the same way the fourth-box watcher did and sends
        // it with the account returned by the check; replaceMobileSuc or replaceMobileFailed
        // reports the result.
        String code = mCode1.getText().toString() + mCode2.getText().toString() + mCode3.getText().toString() + mCode4.getText().toString();
        biz(UserIBiz.class).replaceMobile(account, code);
    }

    @Override
    public void replaceMobileFailed(String msg) {
        J2WHelper.toast().show(msg);
    }

    @Override
    public void replaceMobileSuc() {
        J2WHelper.toast().show("更换手机号成功!");
        // Stops the countdown before this screen is replaced by the account page.
        mCaptchaCountDownTimer.cancel();
        display().commitReplace(AccountFragment.getInstance());
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initData created the timer; cancelling
        // stops the countdown tied to this view's label.
        if (mCaptchaCountDownTimer != null) {
            mCaptchaCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

}
