package com.elralix.kemai.view.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class ImageViewFragment_ViewBinder<T extends ImageViewFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Required view; binding throws when the layout has no pager with this id.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    return new Unbinder() {
      @Override public void unbind() {
        // Drops the pager reference on unbind.
        target.mViewPager = null;
      }
    };
  }
}
