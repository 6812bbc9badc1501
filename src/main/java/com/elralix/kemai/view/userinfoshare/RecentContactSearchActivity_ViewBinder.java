/*
 * Butter Knife entry point that binds a RecentContactSearchActivity by creating its binding
 * object, which fills the view fields and wires the clicks.
 */
package com.elralix.kemai.view.userinfoshare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecentContactSearchActivity_ViewBinder implements ViewBinder<RecentContactSearchActivity> {
  @Override public Unbinder bind(Finder finder, RecentContactSearchActivity target, Object source) {
    return new RecentContactSearchActivity_ViewBinding<>(target, finder, source);
  }
}
