/*
 * Fills the type label and the time label of the user-created row and clears them on unbind. No
 * click listeners are attached, so the only state is target, and a second unbind throws.
 */
package com.elralix.kemai.view.note.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.AutoScaleTextView;

public final class MyNoteAdapterItem$UserCreateHolder_ViewBinding implements Unbinder {
  private MyNoteAdapterItem.UserCreateHolder target;

  public MyNoteAdapterItem$UserCreateHolder_ViewBinding(MyNoteAdapterItem.UserCreateHolder target,
      Finder finder, Object source) {
    this.target = target;

    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The lookup requires the tv_time view in this layout to be an AutoScaleTextView and fails if
    // it is any other class.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AutoScaleTextView.class);
  }

  @Override
  public void unbind() {
    MyNoteAdapterItem.UserCreateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
  }
}
