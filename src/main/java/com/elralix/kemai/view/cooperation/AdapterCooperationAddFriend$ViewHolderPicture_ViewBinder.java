/*
 * Creates the binding object that wires a ViewHolderPicture's fields to views found in source,
 * returning it as the Unbinder that later releases them.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCooperationAddFriend$ViewHolderPicture_ViewBinder
  implements ViewBinder<AdapterCooperationAddFriend.ViewHolderPicture>
{
  public Unbinder bind(Finder finder, AdapterCooperationAddFriend.ViewHolderPicture target, Object source)
  {
    return new AdapterCooperationAddFriend$ViewHolderPicture_ViewBinding<>(target, finder, source);
  }
}
