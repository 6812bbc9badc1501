/*
 * Fills the contact row holder's view fields from the row layout and routes taps on the row
 * container to the holder's onItemClick. unbind reverses both steps. A second unbind throws
 * because target has already been cleared.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSingleContactPeriodList$ViewHolderContact_ViewBinding<T extends AdapterSingleContactPeriodList.ViewHolderContact> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterSingleContactPeriodList$ViewHolderContact_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error that is raised when the
    // layout has no itemLayout view.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onItemClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    itemLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap opens the customer screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    target.headImg = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'headImg'", ImageView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactType = finder.findRequiredViewAsType(source, R.id.contact_type, "field 'contactType'", TextView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks an unbind that has already run, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLayout = null;
    target.headImg = null;
    target.contactName = null;
    target.contactType = null;
    target.flag = null;

    // The listener is removed through the saved view, because target.itemLayout has already been
    // set to null just above.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
