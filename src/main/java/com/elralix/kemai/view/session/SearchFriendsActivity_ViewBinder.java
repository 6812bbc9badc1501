/*
 * Entry point for binding SearchFriendsActivity: bind hands the target, finder and source to
 * SearchFriendsActivity_ViewBinding, whose returned Unbinder later releases the views.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendsActivity_ViewBinder implements ViewBinder<SearchFriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendsActivity target, Object source) {
    return new SearchFriendsActivity_ViewBinding<>(target, finder, source);
  }
}
