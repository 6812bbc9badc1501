/*
 * Returns a new EcardDescDialog_ViewBinding, built from the target dialog, finder and source, as
 * the dialog's unbinder.
 */
package com.elralix.kemai.view.ecard.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcardDescDialog_ViewBinder implements ViewBinder<EcardDescDialog> {
  @Override
  public Unbinder bind(Finder finder, EcardDescDialog target, Object source) {
    return new EcardDescDialog_ViewBinding<>(target, finder, source);
  }
}
