/*
 * Hands ButterKnife the binding for an AddHeaderViewHolder: bind builds the matching ViewBinding,
 * which does all view lookup and click wiring and is returned as the Unbinder.
 */
package com.elralix.kemai.view.note.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoteAdapterItem$AddHeaderViewHolder_ViewBinder implements ViewBinder<MyNoteAdapterItem.AddHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNoteAdapterItem.AddHeaderViewHolder target, Object source) {
    return new MyNoteAdapterItem$AddHeaderViewHolder_ViewBinding(target, finder, source);
  }
}
