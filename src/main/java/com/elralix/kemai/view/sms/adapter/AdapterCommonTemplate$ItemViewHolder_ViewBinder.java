/*
 * Factory the ButterKnife binder lookup uses for AdapterCommonTemplate.ItemViewHolder, returning a
 * binding that wires the template row's text views and handlers.
 */
package com.elralix.kemai.view.sms.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCommonTemplate$ItemViewHolder_ViewBinder implements ViewBinder<AdapterCommonTemplate.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterCommonTemplate.ItemViewHolder target, Object source) {
    return new AdapterCommonTemplate$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
