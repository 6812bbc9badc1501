/*
 * Butter Knife entry point for ItemBottomHoleder. bind builds the ViewBinding, which fills the
 * holder's view fields from source, and returns it as the Unbinder that later clears them.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ItemBottomHoleder_ViewBinder implements ViewBinder<AdapterSessionChatting.ItemBottomHoleder> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ItemBottomHoleder target, Object source) {
    return new AdapterSessionChatting$ItemBottomHoleder_ViewBinding<>(target, finder, source);
  }
}
