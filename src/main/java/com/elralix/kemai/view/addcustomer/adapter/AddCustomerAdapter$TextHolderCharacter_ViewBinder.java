/*
 * Factory for TextHolderCharacter. bind passes the finder, holder and source to a new
 * TextHolderCharacter_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderCharacter_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderCharacter> {
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderCharacter target, Object source) {
    return new AddCustomerAdapter$TextHolderCharacter_ViewBinding<>(target, finder, source);
  }
}
