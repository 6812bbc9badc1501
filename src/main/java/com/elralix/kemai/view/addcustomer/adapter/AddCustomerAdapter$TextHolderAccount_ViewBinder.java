/*
 * Binds an account holder by handing the finder, holder and source to the binding constructor,
 * which performs every lookup and returns as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderAccount_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderAccount> {
  @Override public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderAccount target, Object source) {
    return new AddCustomerAdapter$TextHolderAccount_ViewBinding<>(target, finder, source);
  }
}
