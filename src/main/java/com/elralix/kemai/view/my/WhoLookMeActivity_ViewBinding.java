/*
 * Binds WhoLookMeActivity to its views for Butter Knife. The constructor looks up the swipe
 * container and sets debounced click listeners on the error view and the profile entry, which call
 * onResetNetWork and onGoUserInfo. unbind undoes all of this and may run only once.
 */
package com.elralix.kemai.view.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class WhoLookMeActivity_ViewBinding<T extends WhoLookMeActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131756099;

  private View view2131756417;

  public WhoLookMeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These are required lookups, so a layout that lacks any of these ids fails here at bind time
    // rather than on first use.
    target.swipeContainer = finder.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.rl_http_error, "method 'onResetNetWork'");
    view2131756099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetNetWork();
      }
    });
    view = finder.findRequiredView(source, R.id.import_client, "method 'onGoUserInfo'");
    view2131756417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoUserInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeContainer = null;

    view2131756099.setOnClickListener(null);
    view2131756099 = null;
    view2131756417.setOnClickListener(null);
    view2131756417 = null;

    this.target = null;
  }
}
