/*
 * Creates the binding object that wires a ViewHolderBaseInfo's fields to views found in source,
 * returning it as the Unbinder that later releases them.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCooperationAddFriend$ViewHolderBaseInfo_ViewBinder
  implements ViewBinder<AdapterCooperationAddFriend.ViewHolderBaseInfo>
{
  public Unbinder bind(Finder finder, AdapterCooperationAddFriend.ViewHolderBaseInfo target, Object source)
  {
    return new AdapterCooperationAddFriend$ViewHolderBaseInfo_ViewBinding<>(target, finder, source);
  }
}
