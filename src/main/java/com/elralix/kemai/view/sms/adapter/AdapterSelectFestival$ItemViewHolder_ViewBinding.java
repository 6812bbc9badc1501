/*
 * Wires a festival row holder to its views: the constructor fills the name, new-marker and divider
 * fields and routes row-layout clicks to onItems, and unbind undoes each step; unbind may run only
 * once.
 */
package com.elralix.kemai.view.sms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSelectFestival$ItemViewHolder_ViewBinding<T extends AdapterSelectFestival.ItemViewHolder> implements Unbinder {
  protected T target;

  private View view2131755993;

  public AdapterSelectFestival$ItemViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.holidayName = finder.findRequiredViewAsType(source, R.id.holidayName, "field 'holidayName'", TextView.class);
    target.isNew = finder.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    View view;
    // Required lookups throw at bind time if the id is missing, so a layout change surfaces here
    // rather than as a later null field.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onItems'");
    view2131755993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItems();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.holidayName = null;
    target.isNew = null;
    target.line = null;

    // Removing the listener stops later clicks from reaching the holder once its fields are
    // cleared.
    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
