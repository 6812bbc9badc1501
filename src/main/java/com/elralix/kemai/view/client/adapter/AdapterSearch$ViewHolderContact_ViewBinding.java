/*
 * Binds one ViewHolderContact: the check icon and contact name are looked up in source, the name
 * under the contact_name id, and clicks on itemLayout reach the holder's onClick through a
 * debouncing listener.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearch$ViewHolderContact_ViewBinding<T extends AdapterSearch.ViewHolderContact> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterSearch$ViewHolderContact_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.checkContact = finder.findRequiredViewAsType(source, R.id.checkContact, "field 'checkContact'", ImageView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkContact = null;
    target.contactName = null;

    // The listener is removed before the view reference is dropped, so the row no longer calls
    // into a holder whose fields are now null.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
