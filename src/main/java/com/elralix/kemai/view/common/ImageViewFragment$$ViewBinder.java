package com.elralix.kemai.view.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class ImageViewFragment$$ViewBinder<T extends ImageViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required view; binding throws when the layout has no pager with this id.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    // Drops the pager reference on unbind.
    target.mViewPager = null;
  }
}
