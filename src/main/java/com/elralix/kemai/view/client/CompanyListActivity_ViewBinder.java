/*
 * Hands a target activity to a new CompanyListActivity_ViewBinding, whose returned Unbinder is
 * what later clears the bound views.
 */
package com.elralix.kemai.view.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyListActivity_ViewBinder implements ViewBinder<CompanyListActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyListActivity target, Object source) {
    return new CompanyListActivity_ViewBinding<>(target, finder, source);
  }
}
