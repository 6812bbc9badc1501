/*
 * Butter Knife factory that creates the view binding for an AdapterChoiceGroup holder, passing the
 * target, finder and source straight to its constructor.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterChoiceGroup$ViewHolder_ViewBinder implements ViewBinder<AdapterChoiceGroup.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterChoiceGroup.ViewHolder target, Object source) {
    return new AdapterChoiceGroup$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
