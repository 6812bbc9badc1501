/*
 * Collects a nickname and password for a new account and registers them through UserIBiz under the
 * number held in mAccount. initData titles the toolbar and starts the eye icon in its masked
 * state, and next checks the input before calling register. The biz layer answers through the
 * OnRegisterBack callbacks: on success an analytics event is sent, this screen is hidden onto the
 * back stack and ProfilePart2Fragment is shown.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ProfilePart1Fragment extends J2WFragment<AndroidIDisplay> implements UserUI.OnRegisterBack {

	private static final String MOBILE = "mobile";
	public String mAccount;

	@BindView(R.id.edt_pwd) EditText mPassword;
	@BindView(R.id.set_pwd_eye) ImageView mPwdEye;
	@BindView(R.id.nickname) EditText mName;

	/**
	 * Puts the mobile number into the arguments bundle under the MOBILE key.
	 */
	public static ProfilePart1Fragment getInstance(String mobile) {
		ProfilePart1Fragment setPwdFragment = new ProfilePart1Fragment();
		Bundle bundle = new Bundle();
		bundle.putString(MOBILE,mobile);
		setPwdFragment.setArguments(bundle);
		return setPwdFragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.layout_set_pwd);
		j2WBuilder.toolbarId(R.id.toolbarPP1);
		j2WBuilder.toolbarIsBack(true);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbar().setTitle(R.string.profile1);
		mPwdEye.setImageResource(R.mipmap.pwd_eye_open);
		// The tag holds a Boolean that visablePwd reads back: true means the password is masked
		// and the open-eye icon is showing.
		mPwdEye.setTag(true);
		if (savedInstanceState != null) {
			mAccount = savedInstanceState.getString(MOBILE);
		}
	}

	@OnClick(R.id.set_pwd_eye)
	public void visablePwd() {
		// Relies on initData having set the tag, because a null tag would make this unboxing cast
		// fail. With tag true the icon becomes the closed eye, the tag becomes false and the
		// characters are shown in plain text.
		boolean bool = (boolean) mPwdEye.getTag();
		if (bool) {
			mPwdEye.setImageResource(R.mipmap.pwd_eye_closed);
			mPwdEye.setTag(false);
			mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			mPwdEye.setImageResource(R.mipmap.pwd_eye_open);
			mPwdEye.setTag(true);
			mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		mPassword.postInvalidate();
		// Moves the cursor after the last character, so typing carries on at the end after the
		// toggle.
		Editable etable = mPassword.getText();
		if (etable instanceof Spannable) {
			Spannable spanText = etable;
			Selection.setSelection(spanText, etable.length());
		}
	}

	@OnClick(R.id.next)
	public void next() {
		// Only the password is trimmed before the length check, so "  abc123  " counts as 6
		// characters. The nickname is tested for emptiness on its raw text but sent trimmed.
		String passw = mPassword.getText().toString().trim();
		if (TextUtils.isEmpty(mName.getText().toString())) {
			J2WHelper.toast().show("昵称不能为空");
		}else if (passw.length() < 6 || passw.length() > 18) {
			J2WHelper.toast().show("密码6到18位");
		} else {
			biz(UserIBiz.class).register(mAccount, passw, mName.getText().toString().trim());
		}
	}

	@Override
	public boolean onKeyBack() {
		// Back clears the whole back stack instead of popping only this screen, and returning true
		// marks the key as handled.
		display().popBackStackAll();
		return true;
	}

	@Override
	public void registerSuc() {
		KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_COMPLETE_PASSWORDANDNICKNAME);
		display().commitHideAndBackStack(ProfilePart2Fragment.getInstance());
	}

	@Override
	public void registerFailed() {

	}
}
