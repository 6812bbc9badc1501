/*
 * Hands ButterKnife the binding for an AllHolder by building the matching ViewBinding, which then
 * serves as the Unbinder.
 */
package com.elralix.kemai.view.note.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoteAdapterItem$AllHolder_ViewBinder implements ViewBinder<MyNoteAdapterItem.AllHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNoteAdapterItem.AllHolder target, Object source) {
    return new MyNoteAdapterItem$AllHolder_ViewBinding(target, finder, source);
  }
}
