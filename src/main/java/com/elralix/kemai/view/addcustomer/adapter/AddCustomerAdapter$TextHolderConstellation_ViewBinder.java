/*
 * Factory for TextHolderConstellation. bind passes the finder, holder and source to a new
 * TextHolderConstellation_ViewBinding and returns it as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderConstellation_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderConstellation> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderConstellation target,
      Object source) {
    return new AddCustomerAdapter$TextHolderConstellation_ViewBinding<>(target, finder, source);
  }
}
