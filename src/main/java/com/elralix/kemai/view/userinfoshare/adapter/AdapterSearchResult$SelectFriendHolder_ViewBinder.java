/*
 * Supplies the binding for SelectFriendHolder by creating a SelectFriendHolder_ViewBinding for the
 * target and source, which returns it as the Unbinder.
 */
package com.elralix.kemai.view.userinfoshare.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSearchResult$SelectFriendHolder_ViewBinder implements ViewBinder<AdapterSearchResult.SelectFriendHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterSearchResult.SelectFriendHolder target, Object source) {
    return new AdapterSearchResult$SelectFriendHolder_ViewBinding<>(target, finder, source);
  }
}
