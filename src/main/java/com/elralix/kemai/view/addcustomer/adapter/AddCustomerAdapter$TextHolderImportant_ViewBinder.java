/*
 * Creates the view binding for an important-date row holder and returns it as the Unbinder the
 * caller keeps to release those bindings afterwards.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderImportant_ViewBinder
  implements ViewBinder<AddCustomerAdapter.TextHolderImportant>
{
  @Override
  public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderImportant target, Object source)
  {
    return new AddCustomerAdapter$TextHolderImportant_ViewBinding<>(target, finder, source);
  }
}
