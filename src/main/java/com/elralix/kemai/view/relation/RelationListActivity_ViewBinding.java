/*
 * Binds RelationListActivity's views. The constructor fills the required swipe container field and
 * attaches debounced click listeners that call onHelper and onHttpError. unbind clears the field,
 * detaches the listeners and drops the target, so a second unbind throws.
 */
package com.elralix.kemai.view.relation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class RelationListActivity_ViewBinding<T extends RelationListActivity> implements Unbinder {
  protected T target;

  private View view2131756418;

  private View view2131756099;

  public RelationListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swipeContainer = finder.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // The help text view may be absent from the layout, matching @Optional on onHelper, so its
    // listener is attached only when the view is found.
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

    // Null here means the help view was never found, so there is no listener to detach.
    if (view2131756418 != null) {
      view2131756418.setOnClickListener(null);
      view2131756418 = null;
    }
    view2131756099.setOnClickListener(null);
    view2131756099 = null;

    this.target = null;
  }
}
