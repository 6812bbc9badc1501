/*
 * Connects the QR code dialog to its layout: the constructor fills the required qrcode field and
 * makes the cancel view call onDismiss through a debounced listener. unbind clears both and throws
 * if it is called a second time.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class DisplayECardQRCodeDialog_ViewBinding<T extends DisplayECardQRCodeDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  public DisplayECardQRCodeDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.qrcode = finder.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    view = finder.findRequiredView(source, R.id.cancel, "method 'onDismiss'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws instead of repeating the cleanup, because target is set to null at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrcode = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
