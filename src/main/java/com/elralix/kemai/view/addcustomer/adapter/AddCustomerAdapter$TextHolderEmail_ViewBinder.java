/*
 * Factory for TextHolderEmail. bind passes the finder, holder and source to a new
 * TextHolderEmail_ViewBinding and returns it as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderEmail_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderEmail> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderEmail target, Object source) {
    return new AddCustomerAdapter$TextHolderEmail_ViewBinding<>(target, finder, source);
  }
}
