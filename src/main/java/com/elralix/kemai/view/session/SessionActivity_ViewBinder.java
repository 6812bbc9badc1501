/*
 * Creates the SessionActivity_ViewBinding that connects the activity's views and click handlers.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SessionActivity_ViewBinder implements ViewBinder<SessionActivity> {
  @Override public Unbinder bind(Finder finder, SessionActivity target, Object source) {
    return new SessionActivity_ViewBinding<>(target, finder, source);
  }
}
