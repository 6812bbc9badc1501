/*
 * Hands ButterKnife the binding for a sticky HeaderViewHolder by building the matching
 * ViewBinding, which then serves as the Unbinder.
 */
package com.elralix.kemai.view.note.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoteAdapterItem$HeaderViewHolder_ViewBinder implements ViewBinder<MyNoteAdapterItem.HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNoteAdapterItem.HeaderViewHolder target, Object source) {
    return new MyNoteAdapterItem$HeaderViewHolder_ViewBinding(target, finder, source);
  }
}
