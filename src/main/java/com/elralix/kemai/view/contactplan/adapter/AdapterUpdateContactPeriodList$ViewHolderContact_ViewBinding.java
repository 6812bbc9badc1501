/*
 * Fills the period row holder's badge, name and check-mark fields and sends taps on the row
 * container to its onItemClick. unbind clears all three fields and the listener. Calling unbind
 * twice throws, because target is null after the first call.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterUpdateContactPeriodList$ViewHolderContact_ViewBinding<T extends AdapterUpdateContactPeriodList.ViewHolderContact> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterUpdateContactPeriodList$ViewHolderContact_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // clientHead is cast to a TextView here, matching the holder's field, while the bottom row
    // binds the same id as an ImageView. Each layout must declare the matching view type, or
    // castView throws.
    target.headImg = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'headImg'", TextView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.ivIsCheck = finder.findRequiredViewAsType(source, R.id.ivIsCheck, "field 'ivIsCheck'", ImageView.class);
    // The container is looked up only for its click listener; the holder keeps no field for it.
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
    target.ivIsCheck = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
