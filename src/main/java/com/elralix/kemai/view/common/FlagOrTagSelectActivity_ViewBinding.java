/*
 * Looks up the activity's ViewAnimator by id, requiring it to exist and be of that type, and nulls
 * it again in unbind.
 */
package com.elralix.kemai.view.common;

import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class FlagOrTagSelectActivity_ViewBinding<T extends FlagOrTagSelectActivity> implements Unbinder {
  protected T target;

  public FlagOrTagSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewAnimFlagSelect = finder.findRequiredViewAsType(source, R.id.viewAnimFlagSelect, "field 'viewAnimFlagSelect'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimFlagSelect = null;

    this.target = null;
  }
}
