/*
 * Produces the binding object for a festival row holder by handing the finder, target holder and
 * source view to the matching binding class's constructor.
 */
package com.elralix.kemai.view.sms.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSelectFestival$ItemViewHolder_ViewBinder implements ViewBinder<AdapterSelectFestival.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterSelectFestival.ItemViewHolder target, Object source) {
    return new AdapterSelectFestival$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
