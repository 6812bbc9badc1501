/*
 * Final registration screen, which stores a flag through AppConfig.saveContactCopyFinish and then
 * hides itself onto the back stack to open LoadingContactFragment. The accept button leads there
 * straight away; reject first asks again through a dialog.
 */
package com.elralix.kemai.view.login;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.display.AndroidIDisplay;
import com.umeng.analytics.MobclickAgent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class RegisterAuthFragment extends J2WFragment<AndroidIDisplay> {


	public static final String MOBILE = "mobile";
	public String mAccount;

	public static RegisterAuthFragment getInstance() {
		RegisterAuthFragment registerAuthFragment = new RegisterAuthFragment();
		return registerAuthFragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.layout_auth);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mAccount = savedInstanceState.getString(MOBILE);
		}
	}

	@OnClick(R.id.auth_ok)
	public void auth(){
		// Accepting stores false before LoadingContactFragment opens.
		AppConfig.getInstance().saveContactCopyFinish(false);
		display().commitHideAndBackStack(LoadingContactFragment.getInstance());
	}
	@OnClick(R.id.auth_reject)
	public void reject(){
		// Rejecting does not navigate yet; dialogClick decides once a dialog button is pressed.
		display().dialogOKorCancel(R.string.alert,R.string.reject_auth_content,R.string.auth_try,
				R.string.reject,dialogClick);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyBack() {
		// Back logs out and returns to the login screen instead of popping this one.
		biz(UserIBiz.class).logout();
		display().intentLogin();
		return true;
	}

	private DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The negative button stores true and the positive stores false, and both then open
			// LoadingContactFragment. Any other button value falls through and does nothing.
			switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:
					AppConfig.getInstance().saveContactCopyFinish(true);
					display().commitHideAndBackStack(LoadingContactFragment.getInstance());
					break;
				case DialogInterface.BUTTON_POSITIVE:
					AppConfig.getInstance().saveContactCopyFinish(false);
					display().commitHideAndBackStack(LoadingContactFragment.getInstance());
					break;
			}
		}
	};
}
