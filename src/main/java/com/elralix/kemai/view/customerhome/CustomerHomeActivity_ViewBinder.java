/*
 * Creates the CustomerHomeActivity_ViewBinding for a target activity and source, returning it as
 * the Unbinder that later clears those bindings.
 */
package com.elralix.kemai.view.customerhome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerHomeActivity_ViewBinder implements ViewBinder<CustomerHomeActivity> {
  @Override public Unbinder bind(Finder finder, CustomerHomeActivity target, Object source) {
    return new CustomerHomeActivity_ViewBinding<>(target, finder, source);
  }
}
