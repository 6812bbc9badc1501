package com.elralix.kemai.view.addcustomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds recyclerView by id on bind and clears it on unbind, so the field is null once the view is
 * released.
 */
public class AddCustomerFragment$$ViewBinder<T extends AddCustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes a layout without recyclerAddCustomer fail at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.recyclerAddCustomer, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerAddCustomer, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
