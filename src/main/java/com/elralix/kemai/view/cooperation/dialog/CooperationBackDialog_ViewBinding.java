/*
 * Connects CooperationBackDialog's two buttons to its click methods and undoes that on unbind. The
 * constructor looks up btn_back and btn_not_back as required views, keeps each in a field and
 * attaches a DebouncingOnClickListener that calls onBack or onNotBack on the target. unbind clears
 * both listeners, then both fields and then the target, so a second unbind finds target null and
 * throws IllegalStateException.
 */
package com.elralix.kemai.view.cooperation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationBackDialog_ViewBinding<T extends CooperationBackDialog> implements Unbinder {
  protected T target;

  private View view2131755722;

  private View view2131755723;

  public CooperationBackDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view2131755722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_not_back, "method 'onNotBack'");
    view2131755723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotBack();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    view2131755722.setOnClickListener(null);
    view2131755722 = null;
    view2131755723.setOnClickListener(null);
    view2131755723 = null;

    this.target = null;
  }
}
