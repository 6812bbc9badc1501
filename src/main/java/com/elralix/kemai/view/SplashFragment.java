/*
 * Shows the splash image full screen and asks HomeIBiz to schedule the next screen. As the HomeUI
 * splash listener, it receives a bitmap to show through a fading drawable and a call that restores
 * the normal system UI.
 */
package com.elralix.kemai.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.HomeIBiz;
import com.elralix.kemai.biz.callback.HomeUI;
import com.elralix.kemai.common.customview.FadeBitmapDrawable;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class SplashFragment extends J2WFragment<AndroidIDisplay> implements HomeUI.OnSplashScreenListener {
	@BindView(R.id.dv_splash)
	ImageView dv_splash;

	public static SplashFragment getInstance(){
		return new SplashFragment();
	}

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.layout_splash);
		builder.tintColor(R.color.white);
		return builder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Full screen is set before delayedIntent is scheduled, and changeState later makes the
		// system UI visible again.
		dv_splash.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		biz(HomeIBiz.class).delayedIntent();
	}

	@Override
	public void setImgUrl(Bitmap bitmap) {
		dv_splash.setImageDrawable(new FadeBitmapDrawable(getActivity(),bitmap));
	}

	@Override
	public void changeState() {
		dv_splash.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}
}
