/*
 * Binds a cars holder by forwarding the finder, holder and source to the binding constructor,
 * which does every lookup and acts as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderCars_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderCars> {
  @Override public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderCars target, Object source) {
    return new AddCustomerAdapter$TextHolderCars_ViewBinding<>(target, finder, source);
  }
}
