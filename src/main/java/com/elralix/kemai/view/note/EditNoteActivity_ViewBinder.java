/*
 * Butter Knife entry point whose bind creates an EditNoteActivity_ViewBinding that wires the
 * activity's bound views and click handlers from the given source.
 */
package com.elralix.kemai.view.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditNoteActivity_ViewBinder implements ViewBinder<EditNoteActivity> {
  @Override
  public Unbinder bind(Finder finder, EditNoteActivity target, Object source) {
    return new EditNoteActivity_ViewBinding<>(target, finder, source);
  }
}
