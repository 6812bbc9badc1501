/*
 * Unlike the ViewBinder classes, the binding object is itself the Unbinder: the constructor
 * assigns mContent at once, and unbind() clears it later.
 */
package com.elralix.kemai.view.my;

import android.view.View;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that NicknameActivity names in its annotations; unbind() clears them once.
 */
public class NicknameActivity_ViewBinding<T extends NicknameActivity> implements Unbinder {
  protected T target;

  public NicknameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, and it throws if the id is missing or the view
    // is not a CustomClearTextEditText.
    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", CustomClearTextEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    this.target = null;
  }
}
