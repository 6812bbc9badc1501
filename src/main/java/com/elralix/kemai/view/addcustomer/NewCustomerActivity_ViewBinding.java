/*
 * Fills NewCustomerActivity's recyclerView from the layout when constructed and nulls it again on
 * the one allowed unbind() call.
 */
package com.elralix.kemai.view.addcustomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that NewCustomerActivity names in its annotations; unbind() clears them once.
 */
public class NewCustomerActivity_ViewBinding<T extends NewCustomerActivity> implements Unbinder {
  protected T target;

  public NewCustomerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The view id recyclerAddCustomer differs from the field name; findRequiredViewAsType fails at
    // bind time if the view is missing or is not a RecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerAddCustomer, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    this.target = null;
  }
}
