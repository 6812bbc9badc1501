/*
 * Entry point for binding SearchFriendsLocalActivity: bind delegates to
 * SearchFriendsLocalActivity_ViewBinding, and the Unbinder it returns releases the activity's
 * bound views.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendsLocalActivity_ViewBinder implements ViewBinder<SearchFriendsLocalActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchFriendsLocalActivity target, Object source) {
    return new SearchFriendsLocalActivity_ViewBinding<>(target, finder, source);
  }
}
