/*
 * Binds the activity's search view: the constructor finds R.id.search, stores it and routes its
 * clicks to target.click. unbind removes that listener and drops both references, so it can run
 * only once.
 */
package com.elralix.kemai.view.userinfoshare;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class RecentContactListActivity_ViewBinding<T extends RecentContactListActivity> implements Unbinder {
  protected T target;

  private View view2131755281;

  @UiThread
  public RecentContactListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.search, "method 'click'");
    view2131755281 = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755281.setOnClickListener(null);
    view2131755281 = null;

    this.target = null;
  }
}
