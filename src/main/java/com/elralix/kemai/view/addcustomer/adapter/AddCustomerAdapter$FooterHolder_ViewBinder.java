/*
 * Binds a footer holder by passing the finder, holder and source to the binding constructor, which
 * does every lookup and serves as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$FooterHolder_ViewBinder implements ViewBinder<AddCustomerAdapter.FooterHolder> {
  @Override public Unbinder bind(Finder finder, AddCustomerAdapter.FooterHolder target, Object source) {
    return new AddCustomerAdapter$FooterHolder_ViewBinding<>(target, finder, source);
  }
}
