/*
 * Finds the add_customer and noneBg views for the activity, assigns them to its fields and wires
 * add_customer's click to onIntentSelect. The clicked view is kept in a field so that unbind can
 * detach its listener, clear both fields and drop the target.
 */
package com.elralix.kemai.view.contactplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SingleContactPeridListActivity_ViewBinding<T extends SingleContactPeridListActivity> implements Unbinder {
  protected T target;

  private View view2131755815;

  public SingleContactPeridListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing; the description names the field and method
    // for that error message.
    view = finder.findRequiredView(source, R.id.add_customer, "field 'tvAddCustomer' and method 'onIntentSelect'");
    target.tvAddCustomer = finder.castView(view, R.id.add_customer, "field 'tvAddCustomer'", TextView.class);
    view2131755815 = view;
    // The debouncing listener ignores a click that comes in while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntentSelect();
      }
    });
    target.noneBg = finder.findRequiredViewAsType(source, R.id.noneBg, "field 'noneBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Since target is set to null at the end, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddCustomer = null;
    target.noneBg = null;

    view2131755815.setOnClickListener(null);
    view2131755815 = null;

    this.target = null;
  }
}
