/*
 * Image viewer like LookPicActivity that adds a "current/total" counter. initData stores the list
 * size in allIndex, fills the pager and writes the first label, and afterwards every page change
 * runs onPageSelected to update the counter.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ViewPagerFixed;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.common.adapter.PhotoViewAdapter;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

public class LookPicShowIndexActivity extends J2WActivity<ILookPicShowIndexBiz> implements ILookPicShowIndexActivity,ViewPager.OnPageChangeListener {

	public static void intent(View image,List<String> urls, int position) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("images", (ArrayList<String>) urls);
		bundle.putInt("current_image_index",position);
		KMHelper.display(AndroidIDisplay.class).intentAnimation(LookPicShowIndexActivity.class, image, bundle);
	}

	@BindView(R.id.viewpager)
	ViewPagerFixed mViewPager;

	@BindView(R.id.tv_index)
	TextView tvIndex;

	PhotoViewAdapter photoViewAdapter;

	/**
	 * Total image count, set once in initData and used as the counter's denominator.
	 */
	private int allIndex = 0;

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.view_page_index);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle bundle) {
		if (bundle == null)
			finish();
		else {
			int fromIndex = bundle.getInt("current_image_index");
			List<String> lists = bundle.getStringArrayList("images");
			allIndex = lists.size();
			// Only full image URLs are shown here; no thumbnail list is passed.
			photoViewAdapter = new PhotoViewAdapter(null,lists, getSupportFragmentManager());
			mViewPager.setOffscreenPageLimit(1);
			mViewPager.setAdapter(photoViewAdapter);
			mViewPager.setCurrentItem(fromIndex);
			// The listener is registered only on the next line, so the starting label is written
			// by calling onPageSelected directly.
			onPageSelected(fromIndex);
			mViewPager.addOnPageChangeListener(this);
		}
	}

	@Override
	public boolean onKeyBack() {
		finish();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		return true;
	}

	/**
	 * Scroll progress and state are not needed; only the selected page drives the counter.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		StringBuilder stringBuilder = new StringBuilder();
		// Pages are zero-based, so position 2 of 5 images shows "3/5".
		stringBuilder.append(position+1).append("/").append(allIndex);
		tvIndex.setText(stringBuilder.toString());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
