/*
 * Butter Knife binding that routes clicks on rl_http_error to the activity's onReload through a
 * debouncing listener; unbind removes that listener and drops the view and target references.
 */
package com.elralix.kemai.view.sms;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SelectFestivalActivity_ViewBinding<T extends SelectFestivalActivity> implements Unbinder {
  protected T target;

  private View view2131756099;

  public SelectFestivalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_http_error, "method 'onReload'");
    view2131756099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131756099.setOnClickListener(null);
    view2131756099 = null;

    this.target = null;
  }
}
