/*
 * Creates a SearchCompanyActivity_ViewBinding for the given activity, which looks up its views and
 * click handlers from the source.
 */
package com.elralix.kemai.view.addcustomer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCompanyActivity_ViewBinder implements ViewBinder<SearchCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchCompanyActivity target, Object source) {
    return new SearchCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
