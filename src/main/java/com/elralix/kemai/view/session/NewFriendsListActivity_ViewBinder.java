/*
 * ButterKnife binder that returns a NewFriendsListActivity_ViewBinding built from the target,
 * finder and source, which binds the activity's @BindView fields.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewFriendsListActivity_ViewBinder implements ViewBinder<NewFriendsListActivity> {
  @Override
  public Unbinder bind(Finder finder, NewFriendsListActivity target, Object source) {
    return new NewFriendsListActivity_ViewBinding<>(target, finder, source);
  }
}
