/*
 * Fills SetRemarkActivity's remark field with the et_remarks view from the source, failing if the
 * view is missing or is not a CustomClearTextEditText.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

public class SetRemarkActivity_ViewBinding<T extends SetRemarkActivity> implements Unbinder {
  protected T target;

  public SetRemarkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.remarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'remarks'", CustomClearTextEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.remarks = null;

    this.target = null;
  }
}
