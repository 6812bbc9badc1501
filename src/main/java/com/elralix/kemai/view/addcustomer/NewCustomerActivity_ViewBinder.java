/*
 * Butter Knife binder for the new-customer screen.
 */
package com.elralix.kemai.view.addcustomer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * bind creates a NewCustomerActivity_ViewBinding for the target, finder and source, and returns it
 * as the Unbinder that releases those bindings later.
 */
public final class NewCustomerActivity_ViewBinder implements ViewBinder<NewCustomerActivity> {
  @Override
  public Unbinder bind(Finder finder, NewCustomerActivity target, Object source) {
    return new NewCustomerActivity_ViewBinding<>(target, finder, source);
  }
}
