/*
 * Factory for TextHolderCompany. bind hands the finder, holder and source to a new
 * TextHolderCompany_ViewBinding and returns that binding as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderCompany_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderCompany> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderCompany target, Object source) {
    return new AddCustomerAdapter$TextHolderCompany_ViewBinding<>(target, finder, source);
  }
}
