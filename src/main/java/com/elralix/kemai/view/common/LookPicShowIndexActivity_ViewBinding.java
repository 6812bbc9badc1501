/*
 * Finds the pager and the counter text view by id in the source view, stores them in the activity,
 * and nulls both fields on unbind.
 */
package com.elralix.kemai.view.common;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ViewPagerFixed;

public class LookPicShowIndexActivity_ViewBinding<T extends LookPicShowIndexActivity> implements Unbinder {
  protected T target;

  public LookPicShowIndexActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    // Both lookups throw if the layout lacks the id or the view has another type.
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tvIndex = null;

    this.target = null;
  }
}
