/*
 * Connects one AdapterSchDetailCycle.ViewHolder to its row views. The constructor looks up five
 * views into the holder's fields and sends clicks and long clicks on the itemLayout view to the
 * holder's onClick and onLongClick. unbind reverses all of it and can run only once per binding.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSchDetailCycle$ViewHolder_ViewBinding<T extends AdapterSchDetailCycle.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131755993;

  public AdapterSchDetailCycle$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.contactPeriod = finder.findRequiredViewAsType(source, R.id.contact_period, "field 'contactPeriod'", TextView.class);
    target.contactName = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactType = finder.findRequiredViewAsType(source, R.id.contact_type, "field 'contactType'", TextView.class);
    // The holder has no field for itemLayout, so the view is kept here in view2131755993 for
    // unbind to detach both listeners. findRequiredView fails if the layout lacks this view.
    View view = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick' and method 'onLongClick'");
    view2131755993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clientHead = null;
    target.flag = null;
    target.contactPeriod = null;
    target.contactName = null;
    target.contactType = null;

    // Clearing both listeners drops the anonymous listener objects that hold a reference to
    // target.
    view2131755993.setOnClickListener(null);
    view2131755993.setOnLongClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
