/*
 * Binds a company row holder's text view and clickable row layout, routing row clicks to
 * intentAddCustomer through a debouncing listener; unbind clears both fields and the listener, and
 * it throws if called again.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearchCompany$ViewHolderCompany_ViewBinding<T extends AdapterSearchCompany.ViewHolderCompany> implements Unbinder {
  protected T target;

  private View view2131755965;

  public AdapterSearchCompany$ViewHolderCompany_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The row layout is stored in itemLayout and also kept as view2131755965 so unbind can detach
    // its listener.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'intentAddCustomer'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    view2131755965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentAddCustomer();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompany = null;
    target.itemLayout = null;

    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
