/*
 * Butter Knife entry point that binds a RecentContactListActivity by creating its binding object,
 * which wires the click listener and serves as the returned Unbinder.
 */
package com.elralix.kemai.view.userinfoshare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecentContactListActivity_ViewBinder implements ViewBinder<RecentContactListActivity> {
  @Override public Unbinder bind(Finder finder, RecentContactListActivity target, Object source) {
    return new RecentContactListActivity_ViewBinding<>(target, finder, source);
  }
}
