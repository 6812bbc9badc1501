/*
 * Butter Knife entry point that creates the view binding for an EditGroupActivity from a finder
 * and source.
 */
package com.elralix.kemai.view.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditGroupActivity_ViewBinder implements ViewBinder<EditGroupActivity> {
  @Override public Unbinder bind(Finder finder, EditGroupActivity target, Object source) {
    return new EditGroupActivity_ViewBinding<>(target, finder, source);
  }
}
