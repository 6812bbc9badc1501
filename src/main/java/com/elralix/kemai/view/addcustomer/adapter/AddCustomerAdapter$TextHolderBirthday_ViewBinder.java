/*
 * Binds a birthday holder by giving the finder, holder and source to the binding constructor,
 * which performs the lookups and serves as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderBirthday_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderBirthday> {
  @Override public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderBirthday target, Object source) {
    return new AddCustomerAdapter$TextHolderBirthday_ViewBinding<>(target, finder, source);
  }
}
