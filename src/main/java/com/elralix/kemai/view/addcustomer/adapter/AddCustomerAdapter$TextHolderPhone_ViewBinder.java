/*
 * Creates the view binding for a phone row holder and returns it as the Unbinder the caller keeps
 * to release that holder's bindings.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderPhone_ViewBinder
  implements ViewBinder<AddCustomerAdapter.TextHolderPhone>
{
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderPhone target, Object source)
  {
    return new AddCustomerAdapter$TextHolderPhone_ViewBinding<>(target, finder, source);
  }
}
