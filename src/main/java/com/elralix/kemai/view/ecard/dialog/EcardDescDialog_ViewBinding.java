/*
 * Binds etDesc in the constructor and routes confirm taps to onConfirm through a debouncing
 * listener; unbind undoes both.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the description input and the confirm button.
 */
public class EcardDescDialog_ViewBinding<T extends EcardDescDialog> implements Unbinder {
  protected T target;

  /**
   * confirm has no field in the dialog, so the binding keeps the view itself to remove its
   * listener on unbind.
   */
  private View confirmView;

  public EcardDescDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    confirmView = finder.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDesc = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
