/*
 * Runs the login screen's logic: it prefills the account field, validates input, performs login
 * and refreshes the captcha image. Login makes its network calls in a fixed order. It first looks
 * up the API host and stores its api_url in config, then sends the login request. On success it
 * sets the session cookie, loads and saves the config, caches the number and saves login state.
 * After the loading dialog opens, each failure path shows a toast, closes the dialog and returns.
 */
package com.elralix.kemai.view.login;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.returnModel.ModelJavaConfigBean;
import com.elralix.kemai.http.returnModel.ModelReinfoBean;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.login.model.LoginNumberModel;
import com.elralix.kemai.view.login.util.Utils;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

class LoginBiz extends J2WBiz<ILoginActivity> implements ILoginBiz {

	@Override
	public void initData(Bundle savedInstanceState) {
		String mobile;
		// When restoring from saved state, the saved "account" is used, falling back to the
		// configured mobile if it is blank.
		if(savedInstanceState != null){
			mobile = savedInstanceState.getString("account");
			if(StringUtils.isBlank(mobile)){
				mobile = KMHelper.config().mobile;
			}
		}else{
			// On a fresh start, the number cached after the last successful login or registration
			// is preferred, with "+86" stripped, e.g. "+8612345" becomes "12345".
			LoginNumberModel loginNumberModel = KMHelper.fileCacheManage().readObjectFile("CACHE_FILE_NUMBER",LoginNumberModel.class);
			if(loginNumberModel != null){
				mobile = loginNumberModel.number.replace("+86", "");
			}else{
				// getLine1Number can return null or blank, and then that value reaches
				// setAccountText unchanged.
				TelephonyManager phoneMgr = (TelephonyManager) KMHelper.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
				mobile = phoneMgr.getLine1Number();
				if (StringUtils.isNotBlank(mobile))
					mobile = mobile.replace("+86", "");
			}
		}
		ui().setAccountText(mobile);
	}

	@Override
	public void Login(String account, String pwd, String imgcode, int codeStart) {
		// Checks run in order (network, account, password, captcha only when codeStart is 0,
		// length, then Utils.checkInfo). The first failure returns before any dialog or request.
		if (!AppUtils.isNetConnect()) {
			KMHelper.toast().show(R.string.no_network);
			return;
		}
		if (StringUtils.isBlank(account)) {
			KMHelper.toast().show(R.string.mobile_empty_hint);
			return;
		}
		if (StringUtils.isBlank(pwd)) {
			KMHelper.toast().show(R.string.pwd_empty_hint);
			return;
		}
		if (codeStart == 0 && StringUtils.isBlank(imgcode)) {
			KMHelper.toast().show(R.string.captcha_hint);
			return;
		}
		// Bounds are inclusive: lengths 6 and 18 pass, while 5 and 19 fail.
		if (!(pwd.length() >= 6 && pwd.length() <= 18)){
			J2WHelper.toast().show(R.string.pwd_size);
			return;
		}

		if (!Utils.checkInfo(account, pwd))
			return;
		LoginPostModel loginPostModel = new LoginPostModel();
		loginPostModel.account = account;
		loginPostModel.password = pwd;
		loginPostModel.imgCode = imgcode;
		// From here on, every failure branch must close this dialog itself; the success branch
		// does not close it in this method.
		display(DialogIDisplay.class).dialogLoading(R.string.dialog_loading);
		AppCommonHttp commonHttp = http(AppCommonHttp.class);
		ModelJavaConfigBean modelReinfoBean_host = commonHttp.getGiftApi(new BaseModel());
		// On this failure the loading dialog is closed.
		if(modelReinfoBean_host.errcode != 0){
			J2WHelper.toast().show(modelReinfoBean_host.errmsg);
			display(DialogIDisplay.class).dialogCloseLoading();
			return;
		}
		KMHelper.config().apiUrl = modelReinfoBean_host.reinfo.api_url;
		UserModel userModel = http(UserHttp.class).login(loginPostModel);
		// On login failure, a non-blank imgCode in the reply means a fresh captcha image URL is
		// fetched and shown, and the password field is cleared either way.
		if (userModel.errcode != 0) {
			if(userModel.reinfo != null) {
				if (!StringUtils.isBlank(userModel.reinfo.imgCode)) {
					//	获取图片验证码
					String url = http(UserHttp.class).getCodeUrl(account,System.currentTimeMillis()).url;
					Uri uriBack = Uri.parse(url);
					ui().setCodeBack(uriBack);
				}
			}
			J2WHelper.toast().show(userModel.errmsg);
			ui().clearPwd();
			display(DialogIDisplay.class).dialogCloseLoading();
			return;
		} else {
			String session = userModel.reinfo.session;
			// The cookie is set before the config request; if that request fails, it is reset to
			// empty below.
			KMHelper.config().cookie = "tokenvals=" + session;
			ModelReinfoBean modelReinfoBean = commonHttp.getConfig(new BaseModel());
			if (modelReinfoBean.errcode != 0) {
				J2WHelper.toast().show(modelReinfoBean.errmsg);
				// The cookie is dropped if config cannot load, leaving the user logged out; the
				// loading dialog is closed here.
				KMHelper.config().cookie = "";
				display(DialogIDisplay.class).dialogCloseLoading();
				return;
			} else {
				// The account is cached exactly as typed, so initData prefills it next time.
				KMHelper.config().saveConfig(modelReinfoBean.reinfo);
				LoginNumberModel loginNumberModel = new LoginNumberModel();
				loginNumberModel.number = account;
				KMHelper.fileCacheManage().writeObjectFile("CACHE_FILE_NUMBER",loginNumberModel);
			}
			// Reached only when both login and config succeeded.
			KMHelper.common(ICommon.class).loginSaveState(userModel.reinfo.profile);
		}
	}

	@Override
	public void getNewCaptcha(String account) {
		// Uses the same captcha request as the login failure path, but without any network or
		// blank-account check.
		String url = http(UserHttp.class).getCodeUrl(account,System.currentTimeMillis()).url;
		Uri uriBack = Uri.parse(url);
		ui().setCodeBack(uriBack);
	}

	@Override
	public void setAccount(String account) {
		ui().setAccountText(account);
	}
}
