/*
 * Connects AdapterScanCardList.ViewHolder to the ButterKnife binding class that finds its views
 * and wires its item click.
 */
package com.elralix.kemai.view.scancard.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterScanCardList$ViewHolder_ViewBinder implements ViewBinder<AdapterScanCardList.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterScanCardList.ViewHolder target, Object source) {
    return new AdapterScanCardList$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
