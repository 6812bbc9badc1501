/*
 * Butter Knife entry point for this activity: bind creates the binding that finds the views and
 * hooks up the search click.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAddressActivity_ViewBinder implements ViewBinder<AddAddressActivity> {
  @Override public Unbinder bind(Finder finder, AddAddressActivity target,
      Object source) {
    return new AddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
