/*
 * Runs the home-area logic: a splash step that waits, may show a start image and then routes to
 * the home or login screen, a press-twice exit guard, building the four home tabs, and a silent
 * auto-login. Screens are reached through UI listeners from ui(...) and through display(), and
 * isExit is the only state kept between calls.
 */
package com.elralix.kemai.biz.impl;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.elralix.kemai.biz.HomeIBiz;
import com.elralix.kemai.biz.callback.HomeUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.db.UserIDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.model.UserModel;
import com.elralix.kemai.model.post.AutoLoginPostModel;
import com.elralix.kemai.view.home.CalendarFragment;
import com.elralix.kemai.view.home.ClientFragment;
import com.elralix.kemai.view.home.MainFragment;
import com.elralix.kemai.view.home.MyFragment;
import com.elralix.kemai.view.home.NewsFragment;

import j2w.team.J2WHelper;
import j2w.team.view.model.J2WModelPager;

import java.io.IOException;

public class HomeBiz extends BaseBiz<AndroidIDisplay> implements HomeIBiz {

	/**判断是否再按一次退出程序**/
	private Boolean isExit=false;
	/**
	 * Blocks the calling thread: 800 ms and then 1200 ms more, so 2000 ms with no start URL, or
	 * 800 ms + image load + 1200 ms with one. An interrupt or a failed load ends the wait early,
	 * but routing still happens, and changeState runs only after the intent is fired.
	 */
	@Override
	public void delayedIntent() {   
		try {
			Thread.sleep(800);
			if(TextUtils.isEmpty(AppConfig.getInstance().app_start_url)){
				Thread.sleep(1200);
			}else {
				Bitmap mBitmap = J2WHelper.picassoHelper().load(AppConfig.getInstance().app_start_url).get();
				((HomeUI.OnSplashScreenListener) ui(HomeUI.OnSplashScreenListener.class)).setImgUrl(mBitmap);
				Thread.sleep(1200);
			}
		} catch (InterruptedException | IOException e) {
		}
		if (AppConfig.getInstance().loginState) {
			display().intentHome();
		} else {
			display().intentLogin();
		}
		((HomeUI.OnSplashScreenListener) ui(HomeUI.OnSplashScreenListener.class)).changeState();
	}
	
	/**
	 * The first call sets isExit, shows the toast and blocks for 2000 ms before clearing it, so a
	 * second call arriving in that window exits; an interrupt during the wait also exits.
	 */
	@Override
	public void logout() {
		if(!isExit){
			isExit=true;
			J2WHelper.toast().show("再按一次退出程序");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				J2WHelper.screenHelper().logout();
			}
		    isExit=false;
		}else{
			J2WHelper.screenHelper().logout();
		}
	}

	@Override
	public void loadViewPagerData() {
		J2WModelPager client=createViewPagerModel(0);
		client.fragment=new ClientFragment();
		J2WModelPager calendar=createViewPagerModel(1);
		calendar.fragment=new CalendarFragment();
		J2WModelPager news=createViewPagerModel(2);
		news.fragment=new NewsFragment();
		J2WModelPager my=createViewPagerModel(3);
		my.fragment=new MyFragment();
		((HomeUI.OnHomeListener) ui(HomeUI.OnHomeListener.class)).initViewPager(client,calendar,news,my); 
	}
	/**
	 * position indexes both MainFragment icon arrays, so it must be below their length (0 to 3
	 * here).
	 */
	private J2WModelPager createViewPagerModel(int position){
		J2WModelPager viewPagerModel=new J2WModelPager();
		viewPagerModel.position=position;
		viewPagerModel.icon= MainFragment.ICON_TABS_SEL[position];
		viewPagerModel.iconDefault= MainFragment.ICON_TABS[position];
		return viewPagerModel;
	}
	/**
	 * Sends the device, OS and push-token data synchronously; the user is saved only when a
	 * response comes back with errcode 0, and no screen is told either way.
	 */
	@Override
	public void autoLogin() {
		AutoLoginPostModel autoLoginPostModel = new AutoLoginPostModel();
		autoLoginPostModel.device_id = AppUtils.getDeviceIMEI();
		autoLoginPostModel.os_model = Build.MODEL;
		autoLoginPostModel.os_version = Build.VERSION.RELEASE;
		autoLoginPostModel.pns_token = AppConfig.getInstance().pnsToken;
		UserModel userModel = ((UserHttp)http(UserHttp.class)).autoLogin(autoLoginPostModel);
		if (userModel != null) {
			if (userModel.errcode == 0) {
				((UserIDB)createImpl(UserIDB.class)).saveUser(userModel.profile.user_core_tables);
			}
		}
	}
}
