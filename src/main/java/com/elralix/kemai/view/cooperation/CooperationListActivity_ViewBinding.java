/*
 * Connects CooperationListActivity to its views. The constructor assigns the required swipe
 * container, wires the helper view to onHelper when it exists, and wires the required error view
 * to onHttpError. unbind reverses each step. The target field also marks whether the binding is
 * active, so a second unbind throws.
 */
package com.elralix.kemai.view.cooperation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationListActivity_ViewBinding<T extends CooperationListActivity> implements Unbinder {
  protected T target;

  private View view2131756418;

  private View view2131756099;

  public CooperationListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swipeContainer = finder.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // The helper view may be absent. Then no listener is set and its field stays null, which
    // unbind checks before clearing it.
    view = finder.findOptionalView(source, R.id.tv_relation_helper);
    if (view != null) {
      view2131756418 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHelper();
        }
      });
    }
    // Unlike the helper view above, findRequiredView throws if the error view is missing.
    view = finder.findRequiredView(source, R.id.rl_http_error, "method 'onHttpError'");
    view2131756099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHttpError();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeContainer = null;

    if (view2131756418 != null) {
      view2131756418.setOnClickListener(null);
      view2131756418 = null;
    }
    view2131756099.setOnClickListener(null);
    view2131756099 = null;

    this.target = null;
  }
}
