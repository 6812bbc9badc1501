/*
 * Second profile step, which collects a position, company and industry and submits them through
 * UserIBiz. The industry is picked in two stages over EventBus, which build turns on. business
 * shows the main categories from R.array.trade, and a DialogEvent with the chosen position opens a
 * picker filled from the matching trade array. The SubTradeDialogEvent that follows writes its
 * text into mTradeValue. After a successful submit the industry is saved and the flow moves on to
 * RegisterAuthFragment.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.SubTradeDialogEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ProfilePart2Fragment extends J2WFragment<AndroidIDisplay> implements UserUI.SubmitUserInfo {

	/**
	 * Indexed by the main-category position from DialogEvent, so position 0 opens trade_1 and
	 * position 11 opens trade_12.
	 */
	public int [] trade ={R.array.trade_1,R.array.trade_2,
			R.array.trade_3,R.array.trade_4,
			R.array.trade_5,R.array.trade_6,
			R.array.trade_7,R.array.trade_8,
			R.array.trade_9,R.array.trade_10,
			R.array.trade_11,R.array.trade_12};

	@BindView(R.id.company_value) EditText mCompanyValue;
	@BindView(R.id.trade_value) TextView mTradeValue;
	@BindView(R.id.user_post) EditText mUserPost;
	public String[] mMainTade;

	public static ProfilePart2Fragment getInstance() {
		ProfilePart2Fragment businessInfoFragment = new ProfilePart2Fragment();
		Bundle bundle = new Bundle();
		businessInfoFragment.setArguments(bundle);
		return businessInfoFragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.layout_busi_info);
		j2WBuilder.toolbarId(R.id.toolbarPP2);
		j2WBuilder.isOpenEventBus(true);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbar().setTitle(R.string.profile2);
		mMainTade = getResources().getStringArray(R.array.trade);
	}

	@OnClick(R.id.finish)
	public void finish() {
		String user_post = mUserPost.getText().toString().trim();
		String user_company = mCompanyValue.getText().toString().trim();
		String user_trade = mTradeValue.getText().toString().trim();
		biz(UserIBiz.class).submitUserInfo(user_post, user_company, user_trade);
	}

	@OnClick(R.id.trade_value)
	public void business() {
		display().showTradeMainDialog(mMainTade,getString(R.string.business));
	}

	public void onEvent(DialogEvent dialogEvent) {
		// Positions 0 through 11 open a sub-picker. Any other position sets the text directly only
		// when it equals the last index of mMainTade; if mMainTade had 13 entries, position 12
		// would do so.
		if (dialogEvent.position < trade.length && dialogEvent.position >=0) {
			display().showTradePickerDialog(getResources().
					getStringArray(trade[dialogEvent.position]),getString(R.string.business),0);
		}else if (dialogEvent.position == mMainTade.length - 1){
			mTradeValue.setText(dialogEvent.eventContent);
		}
	}

	public void onEvent(SubTradeDialogEvent event) {
		mTradeValue.setText(event.eventContent);
	}

	@Override
	public void submitUserInfoSucBack() {
		// An empty industry only skips the save and shows a toast; the analytics event and the
		// navigation below still run.
		if (!TextUtils.isEmpty(mTradeValue.getText().toString())) {
			biz(UserIBiz.class).saveTrade2DB(mTradeValue.getText().toString().trim());
		}else{
			J2WHelper.toast().show("行业不能为空");
		}
		KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_COMPLEATE_TRADE);
		display().commitHideAndBackStack(RegisterAuthFragment.getInstance());
	}

	@Override
	public void submitUserInfoFailed() {

	}

	@Override
	public boolean onKeyBack() {
		// Back leaves the flow: the session is logged out, the login screen is opened and true
		// marks the key as handled.
		biz(UserIBiz.class).logout();
		display().intentLogin();
		return true;
	}
}
