/*
 * Creates the view binding for a label row holder and returns it as the Unbinder used later to
 * release that holder's bindings.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderLabel_ViewBinder
  implements ViewBinder<AddCustomerAdapter.TextHolderLabel>
{
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderLabel target, Object source)
  {
    return new AddCustomerAdapter$TextHolderLabel_ViewBinding<>(target, finder, source);
  }
}
