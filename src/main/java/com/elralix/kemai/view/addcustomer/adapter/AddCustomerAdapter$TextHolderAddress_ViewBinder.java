/*
 * Binds an address holder by passing the finder, holder and source to the binding constructor,
 * which does the lookups and acts as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderAddress_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderAddress> {
  @Override public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderAddress target, Object source) {
    return new AddCustomerAdapter$TextHolderAddress_ViewBinding<>(target, finder, source);
  }
}
