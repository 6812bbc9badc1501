/*
 * The constructor finds the cancel and confirm text views and wires both to target.onButtonClick
 * through debouncing listeners. It also casts contact_period to an EditText. The two clickable
 * views are also kept in private fields, so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.elralix.kemai.view.contactplan.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ShowContactDialog names in its annotations; unbind() clears them once.
 */
public class ShowContactDialog_ViewBinding<T extends ShowContactDialog> implements Unbinder {
  protected T target;
  private View viewtv_cancel;
  /**
   * Both fields are set in the constructor and read in unbind, so they are non-null for every
   * binding that has not been cleared.
   */
  private View viewtv_confirm;

  public ShowContactDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the dialog layout lacks tv_cancel, so a missing id fails at bind
    // time instead of at first use.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onButtonClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Keeping the view lets unbind remove the listener even after target.tvCancel has been nulled.
    viewtv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onButtonClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewtv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.etContact = finder.findRequiredViewAsType(source, R.id.contact_period, "field 'etContact'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the dialog.
    viewtv_cancel.setOnClickListener(null);
    viewtv_cancel = null;
    target.tvConfirm = null;
    viewtv_confirm.setOnClickListener(null);
    viewtv_confirm = null;
    target.etContact = null;
    this.target = null;
  }
}
