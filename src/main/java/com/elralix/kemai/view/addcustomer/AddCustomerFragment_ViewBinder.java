package com.elralix.kemai.view.addcustomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds recyclerView by id on bind and clears it on unbind, so the field is null once the view is
 * released.
 */
public class AddCustomerFragment_ViewBinder<T extends AddCustomerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes a layout without recyclerAddCustomer fail at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.recyclerAddCustomer, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerAddCustomer, "field 'recyclerView'");
    return new Unbinder() {
      @Override public void unbind() {
        target.recyclerView = null;
      }
    };
  }
}
