/*
 * Hands ButterKnife the binding for a FooterHolder by building the matching ViewBinding, which
 * then serves as the Unbinder.
 */
package com.elralix.kemai.view.note.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoteAdapterItem$FooterHolder_ViewBinder implements ViewBinder<MyNoteAdapterItem.FooterHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNoteAdapterItem.FooterHolder target, Object source) {
    return new MyNoteAdapterItem$FooterHolder_ViewBinding(target, finder, source);
  }
}
