/*
 * Creates the binding object that wires a ViewHolderScope's fields to views found in source,
 * returning it as the Unbinder that later releases them.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCooperationAddFriend$ViewHolderScope_ViewBinder
  implements ViewBinder<AdapterCooperationAddFriend.ViewHolderScope>
{
  public Unbinder bind(Finder finder, AdapterCooperationAddFriend.ViewHolderScope target, Object source)
  {
    return new AdapterCooperationAddFriend$ViewHolderScope_ViewBinding<>(target, finder, source);
  }
}
