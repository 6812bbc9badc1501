/*
 * Declares callbacks for home pager setup and the splash screen; the splash listener needs both a
 * state change and an image Bitmap.
 */
package com.elralix.kemai.biz.callback;

import android.graphics.Bitmap;

import j2w.team.view.model.J2WModelPager;

public interface HomeUI {
	
	public interface OnHomeListener{
		void initViewPager(J2WModelPager... pagerArray);
	}
	
	public interface OnSplashScreenListener{
		void changeState();
		
		void setImgUrl(Bitmap bitmap);
	}
}
