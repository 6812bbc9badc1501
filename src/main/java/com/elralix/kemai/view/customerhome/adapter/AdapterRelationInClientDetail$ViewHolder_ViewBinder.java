/*
 * ButterKnife view binder for the relation row holder: bind returns the binding object that finds
 * the holder's four row views in source and can later clear them.
 */
package com.elralix.kemai.view.customerhome.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterRelationInClientDetail$ViewHolder_ViewBinder implements ViewBinder<AdapterRelationInClientDetail.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterRelationInClientDetail.ViewHolder target, Object source) {
    return new AdapterRelationInClientDetail$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
