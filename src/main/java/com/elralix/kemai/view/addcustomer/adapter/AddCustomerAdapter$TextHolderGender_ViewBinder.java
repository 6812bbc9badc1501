/*
 * Factory for TextHolderGender. bind passes the finder, holder and source to a new
 * TextHolderGender_ViewBinding and returns that binding as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderGender_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderGender> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderGender target, Object source) {
    return new AddCustomerAdapter$TextHolderGender_ViewBinding<>(target, finder, source);
  }
}
