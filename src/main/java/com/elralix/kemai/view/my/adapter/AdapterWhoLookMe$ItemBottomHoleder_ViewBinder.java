/*
 * ButterKnife factory that creates, for a bottom-row holder and its source view, the binding that
 * fills the holder's view fields and later clears them.
 */
package com.elralix.kemai.view.my.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterWhoLookMe$ItemBottomHoleder_ViewBinder implements ViewBinder<AdapterWhoLookMe.ItemBottomHoleder> {
  @Override
  public Unbinder bind(Finder finder, AdapterWhoLookMe.ItemBottomHoleder target, Object source) {
    return new AdapterWhoLookMe$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
