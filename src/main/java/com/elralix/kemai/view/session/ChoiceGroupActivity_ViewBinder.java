/*
 * Butter Knife calls bind to attach a ChoiceGroupActivity to its views, and a new
 * ChoiceGroupActivity_ViewBinding is returned as the Unbinder.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChoiceGroupActivity_ViewBinder implements ViewBinder<ChoiceGroupActivity> {
  @Override public Unbinder bind(final Finder finder, final ChoiceGroupActivity target,
      Object source) {
    return new ChoiceGroupActivity_ViewBinding<>(target, finder, source);
  }
}
