/*
 * Fills the activity's editContent and smsTooLong fields from the view tree and clears them again
 * on unbind.
 */
package com.elralix.kemai.view.sms;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomTemplateActivity_ViewBinding<T extends AddCustomTemplateActivity> implements
    Unbinder {
  protected T target;

  public AddCustomTemplateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given type, and
    // names the field in its message.
    target.editContent = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.smsTooLong = finder.findRequiredViewAsType(source, R.id.smsTooLong, "field 'smsTooLong'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.editContent = null;
    target.smsTooLong = null;

    this.target = null;
  }
}
