/*
 * First registration screen, which takes a mobile number and starts the check-then-code sequence.
 * register calls UserIBiz.findAccount, and the biz layer answers through checkMobileRegister,
 * which requests a code for the number. On success getMobileCodeSucBack opens WriteCodeFragment;
 * on failure the message is toasted. Each step rereads and trims the field's text instead of
 * keeping a copy.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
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

public class RegisterFragment extends J2WFragment<AndroidIDisplay> implements UserUI.OnCheckMobileIsRegister, UserUI.GetMobileCode {
	public static final String KEY = "account";
	public static final String TAG ="register";
	@BindView(R.id.account) EditText mAccount;

	/**
	 * Stores the account under KEY; initData restores the field's text only from
	 * savedInstanceState.
	 */
	public static RegisterFragment getInstance(String account) {
		RegisterFragment registerFragment = new RegisterFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY,account);
		registerFragment.setArguments(bundle);
		return registerFragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.layout_register);
		j2WBuilder.tintColor(R.color.theme_color);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String mobile = savedInstanceState.getString(KEY);
			mAccount.setText(mobile);
		}
	}


	@OnClick(R.id.btn_register)
	public void register(){
		// The trimmed text is used for the lookup, as for the code request and the next
		// screen.
		biz(UserIBiz.class).findAccount(mAccount.getText().toString().trim());
	}

	@OnClick(R.id.login_hint)
	public void login(){
		String mobile = mAccount.getText().toString().trim();
		// commitReplace swaps in the login screen, prefilled with the typed number, rather than
		// stacking it on top.
		display().commitReplace(LoginFragment.getInstance(mobile));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the account field to CommonIBiz.popInputMethod each time the screen resumes.
		biz(CommonIBiz.class).popInputMethod(mAccount);
	}

	@Override
	public boolean onKeyBack() {
		// Back calls onKeyHome instead of popping, and true marks the key as handled.
		display().onKeyHome();
		return true;
	}

	//=========================================mobile is register=======================================
	@Override
	public void checkMobileRegister() {
		biz(UserIBiz.class).getMobileCode(mAccount.getText().toString().trim());
	}

	@Override
	public void getMobileCodeSucBack() {
		// The number is read from the field again here, so an edit made while the code request was
		// pending is what gets passed on.
		display().commitHideAndBackStack(WriteCodeFragment.getInstance(mAccount.getText().toString().trim(),false));
	}

	@Override
	public void getMobileCodeFailed(String failed) {
		J2WHelper.toast().show(failed);
	}
}
