/*
 * Creates the view binding for a label list row holder and returns it as an Unbinder for later
 * release.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterLabel$ViewHolder_ViewBinder implements ViewBinder<AdapterLabel.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterLabel.ViewHolder target, Object source) {
    return new AdapterLabel$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
