/*
 * Hands ButterKnife the binding for a UserCreateHolder by building the matching ViewBinding, which
 * then serves as the Unbinder.
 */
package com.elralix.kemai.view.note.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNoteAdapterItem$UserCreateHolder_ViewBinder implements ViewBinder<MyNoteAdapterItem.UserCreateHolder> {
  @Override
  public Unbinder bind(Finder finder, MyNoteAdapterItem.UserCreateHolder target, Object source) {
    return new MyNoteAdapterItem$UserCreateHolder_ViewBinding(target, finder, source);
  }
}
