/*
 * Creates the binding object that wires a ViewHolderSource's fields to views found in source,
 * returning it as the Unbinder that later releases them.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCooperationAddFriend$ViewHolderSource_ViewBinder
  implements ViewBinder<AdapterCooperationAddFriend.ViewHolderSource>
{
  public Unbinder bind(Finder finder, AdapterCooperationAddFriend.ViewHolderSource target, Object source)
  {
    return new AdapterCooperationAddFriend$ViewHolderSource_ViewBinding<>(target, finder, source);
  }
}
