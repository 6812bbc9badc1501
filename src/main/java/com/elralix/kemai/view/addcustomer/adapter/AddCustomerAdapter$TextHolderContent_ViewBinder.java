/*
 * Factory for TextHolderContent. bind passes the finder, holder and source to a new
 * TextHolderContent_ViewBinding and returns that object as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderContent_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderContent> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderContent target, Object source) {
    return new AddCustomerAdapter$TextHolderContent_ViewBinding<>(target, finder, source);
  }
}
