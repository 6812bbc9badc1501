/*
 * Creates the view binding for a header row holder and returns it as the Unbinder the caller keeps
 * to release those bindings later.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderHeader_ViewBinder
  implements ViewBinder<AddCustomerAdapter.TextHolderHeader>
{
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderHeader target, Object source)
  {
    return new AddCustomerAdapter$TextHolderHeader_ViewBinding<>(target, finder, source);
  }
}
