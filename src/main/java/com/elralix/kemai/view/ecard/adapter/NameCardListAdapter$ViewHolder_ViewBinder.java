/*
 * Binds a name card row's holder by creating the binding object below, whose constructor does
 * every view lookup and listener setup.
 */
package com.elralix.kemai.view.ecard.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NameCardListAdapter$ViewHolder_ViewBinder implements ViewBinder<NameCardListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NameCardListAdapter.ViewHolder target, Object source) {
    return new NameCardListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
