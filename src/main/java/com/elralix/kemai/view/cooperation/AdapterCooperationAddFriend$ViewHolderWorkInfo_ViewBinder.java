/*
 * Creates the binding object that wires a ViewHolderWorkInfo's fields to views found in source,
 * returning it as the Unbinder that later releases them.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCooperationAddFriend$ViewHolderWorkInfo_ViewBinder
  implements ViewBinder<AdapterCooperationAddFriend.ViewHolderWorkInfo>
{
  public Unbinder bind(Finder finder, AdapterCooperationAddFriend.ViewHolderWorkInfo target, Object source)
  {
    return new AdapterCooperationAddFriend$ViewHolderWorkInfo_ViewBinding<>(target, finder, source);
  }
}
