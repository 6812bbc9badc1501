/*
 * Fills the bottom row holder's image and name fields and sends taps on the row container to its
 * onItemClick. unbind clears those fields and the listener. A second unbind throws because target
 * is already null.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterUpdateContactPeriodList$ViewHolderBottom_ViewBinding<T extends AdapterUpdateContactPeriodList.ViewHolderBottom> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterUpdateContactPeriodList$ViewHolderBottom_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headImg = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'headImg'", ImageView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    // The row container is looked up only to attach the listener. The holder has no field for it,
    // so nothing is assigned to target.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onItemClick'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImg = null;
    target.contactName = null;

    // The saved view is the only remaining reference to the container, so the listener is removed
    // through it.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
