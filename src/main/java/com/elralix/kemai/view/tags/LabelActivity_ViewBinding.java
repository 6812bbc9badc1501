/*
 * Wires the label list screen to its views: the constructor fills the view animator field and
 * routes back and create clicks to clickBack and newBuild, and unbind clears the field and both
 * listeners. Unbind may run only once.
 */
package com.elralix.kemai.view.tags;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class LabelActivity_ViewBinding<T extends LabelActivity> implements Unbinder {
  protected T target;

  private View view2131755491;

  private View view2131755492;

  public LabelActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimLabel, "field 'viewAnimator'", ViewAnimator.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "method 'clickBack'");
    view2131755491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.newBuild, "method 'newBuild'");
    view2131755492 = view;
    // The debouncing listener drops rapid repeat taps, so the create dialog is not requested twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBuild();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;

    view2131755491.setOnClickListener(null);
    view2131755491 = null;
    view2131755492.setOnClickListener(null);
    view2131755492 = null;

    this.target = null;
  }
}
