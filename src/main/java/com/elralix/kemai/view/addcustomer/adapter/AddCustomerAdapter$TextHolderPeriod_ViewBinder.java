/*
 * Creates the view binding for a period row holder and returns it as the Unbinder used later to
 * release that holder's bindings.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderPeriod_ViewBinder
  implements ViewBinder<AddCustomerAdapter.TextHolderPeriod>
{
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderPeriod target, Object source)
  {
    return new AddCustomerAdapter$TextHolderPeriod_ViewBinding<>(target, finder, source);
  }
}
