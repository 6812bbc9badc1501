/*
 * Connects SendRequestFriendActivity's contentEdt field to the R.id.content view when constructed
 * and clears it on unbind. target stays set between the two calls, and unbind nulls it so a second
 * unbind throws.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

public class SendRequestFriendActivity_ViewBinding<T extends SendRequestFriendActivity> implements Unbinder {
  protected T target;

  public SendRequestFriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType needs the view to exist and to be a CustomClearTextEditText; the
    // quoted field name is used in its error message.
    target.contentEdt = finder.findRequiredViewAsType(source, R.id.content, "field 'contentEdt'", CustomClearTextEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEdt = null;

    this.target = null;
  }
}
