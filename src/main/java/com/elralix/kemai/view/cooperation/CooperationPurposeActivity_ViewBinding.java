/*
 * Binds the activity's ll_top LinearLayout when constructed. unbind nulls that field and the
 * stored target.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that CooperationPurposeActivity names in its annotations; unbind() clears them once.
 */
public class CooperationPurposeActivity_ViewBinding<T extends CooperationPurposeActivity> implements Unbinder {
  protected T target;

  public CooperationPurposeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws when ll_top is missing or is not a LinearLayout.
    target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTop = null;
    this.target = null;
  }
}
