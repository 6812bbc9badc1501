/*
 * Butter Knife binder for DialogForAvatar that wraps each bind in a new
 * DialogForAvatar_ViewBinding it returns.
 */
package com.elralix.kemai.view.addcustomer.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogForAvatar_ViewBinder implements ViewBinder<DialogForAvatar> {
  @Override public Unbinder bind(Finder finder, DialogForAvatar target, Object source) {
    return new DialogForAvatar_ViewBinding<>(target, finder, source);
  }
}
