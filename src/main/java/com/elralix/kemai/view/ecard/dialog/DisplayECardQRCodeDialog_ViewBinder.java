/*
 * Binds the QR code dialog by creating the binding object below, which finds its image view and
 * wires its cancel button.
 */
package com.elralix.kemai.view.ecard.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DisplayECardQRCodeDialog_ViewBinder implements ViewBinder<DisplayECardQRCodeDialog> {
  @Override
  public Unbinder bind(Finder finder, DisplayECardQRCodeDialog target, Object source) {
    return new DisplayECardQRCodeDialog_ViewBinding<>(target, finder, source);
  }
}
