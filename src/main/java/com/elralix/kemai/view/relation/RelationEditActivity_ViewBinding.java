/*
 * Wires one RelationEditActivity view. The constructor finds the required add-customer row and
 * sends its debounced clicks to onAddCustomer. It keeps that view so unbind can detach the
 * listener and drop the target.
 */
package com.elralix.kemai.view.relation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class RelationEditActivity_ViewBinding<T extends RelationEditActivity> implements Unbinder {
  protected T target;

  private View view2131755579;

  public RelationEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_add_customer_bottom, "method 'onAddCustomer'");
    view2131755579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomer();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind call throws here; each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755579.setOnClickListener(null);
    view2131755579 = null;

    this.target = null;
  }
}
