/*
 * Lets ButterKnife bind a right-side user-card holder by building the matching ViewBinding, which
 * looks up views under source at once, and returning it as the Unbinder.
 */
package com.elralix.kemai.view.session.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionChatting$ViewHolderRightUserCard_ViewBinder implements ViewBinder<AdapterSessionChatting.ViewHolderRightUserCard> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionChatting.ViewHolderRightUserCard target, Object source) {
    return new AdapterSessionChatting$ViewHolderRightUserCard_ViewBinding<>(target, finder, source);
  }
}
