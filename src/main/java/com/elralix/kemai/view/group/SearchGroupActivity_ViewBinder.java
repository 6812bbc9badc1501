/*
 * Hands ButterKnife a SearchGroupActivity_ViewBinding for a SearchGroupActivity target; that
 * binding holds the bound views and is returned as the Unbinder.
 */
package com.elralix.kemai.view.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGroupActivity_ViewBinder implements ViewBinder<SearchGroupActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SearchGroupActivity target, Object source) {
    return new SearchGroupActivity_ViewBinding<>(target, finder, source);
  }
}
