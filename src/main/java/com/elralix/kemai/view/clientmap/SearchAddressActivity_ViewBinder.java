/*
 * Gives ButterKnife the binding for SearchAddressActivity: bind wraps the target, finder and
 * source in a SearchAddressActivity_ViewBinding and returns it as the Unbinder.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAddressActivity_ViewBinder implements ViewBinder<SearchAddressActivity> {
  @Override public Unbinder bind(Finder finder, SearchAddressActivity target, Object source) {
    return new SearchAddressActivity_ViewBinding<>(target, finder, source);
  }
}
