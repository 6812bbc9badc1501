/*
 * Binds the viewAnimChoiceGroup field of a ChoiceGroupActivity when constructed and sets it to
 * null on unbind. The lookup requires a view with that id and of type ViewAnimator.
 */
package com.elralix.kemai.view.session;

import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class ChoiceGroupActivity_ViewBinding<T extends ChoiceGroupActivity> implements Unbinder {
  protected T target;

  public ChoiceGroupActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewAnimChoiceGroup = finder.findRequiredViewAsType(source, R.id.viewAnimChoiceGroup, "field 'viewAnimChoiceGroup'", ViewAnimator.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimChoiceGroup = null;

    this.target = null;
  }
}
