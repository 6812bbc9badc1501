/*
 * Binds the pager into the fragment's mViewPager when constructed; the lookup fails if the layout
 * lacks the id or if the view is not a ViewPager.
 */
package com.elralix.kemai.view.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that PhotoViewFragment names in its annotations; unbind() clears them once.
 */
public class PhotoViewFragment_ViewBinding<T extends PhotoViewFragment> implements Unbinder {
  protected T target;

  public PhotoViewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    // Clearing target makes a second unbind throw instead of silently running again.
    this.target = null;
  }
}
