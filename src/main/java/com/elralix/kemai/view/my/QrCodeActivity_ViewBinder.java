/*
 * Wires QrCodeActivity's layout to its fields and its scan handler: each view is looked up as
 * required and cast into mName and mQrCode, and the scan button gets a debouncing listener that
 * calls scan().
 */
package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the name and code views and the scan button.
 */
public class QrCodeActivity_ViewBinder<T extends QrCodeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrcode_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.qrcode_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.qrcode_image, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.qrcode_image, "field 'mQrCode'");
    // The scan button is not kept in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.qrcode_scan, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.scan();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Unbinding clears only the two fields; the scan button's listener still holds the target.
        target.mName = null;
        target.mQrCode = null;
      }
    };
  }
}
