/*
 * Assigns the list activity's tvEmpty and tvAgain from the view tree and nulls them on unbind; the
 * custom template binding extends this class.
 */
package com.elralix.kemai.view.sms;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CommonTemplateActivity_ViewBinding<T extends CommonTemplateActivity> implements
    Unbinder {
  protected T target;

  public CommonTemplateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required, so binding fails if either id is missing or is not a TextView.
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvAgain = finder.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvEmpty = null;
    target.tvAgain = null;

    this.target = null;
  }
}
