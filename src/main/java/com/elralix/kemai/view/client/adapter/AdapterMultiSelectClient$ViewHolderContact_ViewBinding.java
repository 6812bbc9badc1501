/*
 * Fills a ViewHolderContact's check icon, name and divider from the row's source and sends
 * itemLayout clicks to the holder's onClick. unbind nulls those fields and the listener, and it
 * throws if the bindings were already cleared.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterMultiSelectClient$ViewHolderContact_ViewBinding<T extends AdapterMultiSelectClient.ViewHolderContact> implements Unbinder {
  protected T target;

  private View view2131755993;

  public AdapterMultiSelectClient$ViewHolderContact_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // Any missing id throws an IllegalStateException naming the quoted field, so the contact
    // layout must contain all three views plus itemLayout.
    target.checkContact = finder.findRequiredViewAsType(source, R.id.checkContact, "field 'checkContact'", ImageView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view2131755993 = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    // The debouncing listener ignores a click that follows another too closely.
    view2131755993.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkContact = null;
    target.contactName = null;
    target.line = null;

    // The listener is removed before the view reference is dropped, because nothing could reach
    // the view afterwards.
    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
