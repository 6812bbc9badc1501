/*
 * Butter Knife entry point for the picture grid's ViewHolder: bind builds the ViewBinding, which
 * looks up the views and is returned as the Unbinder.
 */
package com.elralix.kemai.view.note.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KemaiEditGvPicAdaper$ViewHolder_ViewBinder implements ViewBinder<KemaiEditGvPicAdaper.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, KemaiEditGvPicAdaper.ViewHolder target, Object source) {
    return new KemaiEditGvPicAdaper$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
