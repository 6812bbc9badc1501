/*
 * Lets ButterKnife bind an AdapterChattingSelectCard.ItemViewHolder by creating the matching
 * ViewBinding, which fills the holder's six views and wires its click handler.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterChattingSelectCard$ItemViewHolder_ViewBinder implements ViewBinder<AdapterChattingSelectCard.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, AdapterChattingSelectCard.ItemViewHolder target, Object source) {
    return new AdapterChattingSelectCard$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
