/*
 * Lets ButterKnife bind a right-side voice holder: bind builds the matching ViewBinding, which
 * looks up and wires the views at once, and returns it as Unbinder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderRightVoice_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderRightVoice> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderRightVoice target, Object source) {
    return new AdapterSessionChatting$ViewHolderRightVoice_ViewBinding<>(target, finder, source);
  }
}
