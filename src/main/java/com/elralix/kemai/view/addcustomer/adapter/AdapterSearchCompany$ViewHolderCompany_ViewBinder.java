/*
 * Creates the holder binding for AdapterSearchCompany.ViewHolderCompany, passing the finder and
 * source view so the binding can look up and wire the row's views.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearchCompany$ViewHolderCompany_ViewBinder implements ViewBinder<AdapterSearchCompany.ViewHolderCompany> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearchCompany.ViewHolderCompany target, Object source) {
    return new AdapterSearchCompany$ViewHolderCompany_ViewBinding<>(target, finder, source);
  }
}
