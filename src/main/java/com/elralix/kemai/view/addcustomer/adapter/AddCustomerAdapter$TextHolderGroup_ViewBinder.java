/*
 * Factory for TextHolderGroup. bind passes the finder, holder and source to a new
 * TextHolderGroup_ViewBinding and returns it as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderGroup_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderGroup> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderGroup target, Object source) {
    return new AddCustomerAdapter$TextHolderGroup_ViewBinding<>(target, finder, source);
  }
}
