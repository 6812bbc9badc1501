/*
 * Stores the activity's pager, found by id in the source view, and clears the field again on
 * unbind.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ViewPagerFixed;

public class LookPicActivity_ViewBinding<T extends LookPicActivity> implements Unbinder {
  protected T target;

  public LookPicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
