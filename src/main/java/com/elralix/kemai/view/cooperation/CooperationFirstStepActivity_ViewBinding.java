/*
 * The constructor looks up the step views by id and stores them in the activity's fields;
 * findRequiredView fails at once if either id is missing from the layout. unbind clears those
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationFirstStepActivity_ViewBinding<T extends CooperationFirstStepActivity> implements Unbinder {
  protected T target;

  public CooperationFirstStepActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewStep = finder.findRequiredView(source, R.id.view_step, "field 'viewStep'");
    target.llStep = finder.findRequiredView(source, R.id.ll_step, "field 'llStep'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStep = null;
    target.llStep = null;

    this.target = null;
  }
}
