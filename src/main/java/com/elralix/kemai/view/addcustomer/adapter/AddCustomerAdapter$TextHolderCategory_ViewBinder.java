/*
 * Binds a category holder by passing the finder, holder and source to the binding constructor,
 * which does every lookup and is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderCategory_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderCategory> {
  @Override public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderCategory target, Object source) {
    return new AddCustomerAdapter$TextHolderCategory_ViewBinding<>(target, finder, source);
  }
}
