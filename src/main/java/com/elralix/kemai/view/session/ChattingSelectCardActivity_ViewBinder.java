/*
 * Butter Knife calls bind to attach a ChattingSelectCardActivity to its views, and a new
 * ChattingSelectCardActivity_ViewBinding does the work and is returned as the Unbinder.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChattingSelectCardActivity_ViewBinder implements ViewBinder<ChattingSelectCardActivity> {
  @Override public Unbinder bind(final Finder finder, final ChattingSelectCardActivity target,
      Object source) {
    return new ChattingSelectCardActivity_ViewBinding<>(target, finder, source);
  }
}
