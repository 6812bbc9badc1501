/*
 * Fills a company row holder with its title, delete icon, et_autoComplete view and row layout,
 * looked up in source by id. Clicks on the delete icon and on et_autoComplete both reach
 * deleteClick. No text watcher is attached, so typing in that view triggers nothing here. unbind
 * nulls the four holder fields and then removes both click listeners.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderCompany_ViewBinding<T extends AddCustomerAdapter.TextHolderCompany> implements Unbinder {
  protected T target;

  private View view2131755970;

  private View view2131755984;

  public AddCustomerAdapter$TextHolderCompany_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131755970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // et_autoComplete is cast to TextView, so any TextView subclass under that id fits etCompany.
    // castView fails with the given description if the view is of another type.
    view = finder.findRequiredView(source, R.id.et_autoComplete, "field 'etCompany' and method 'deleteClick'");
    target.etCompany = finder.castView(view, R.id.et_autoComplete, "field 'etCompany'", TextView.class);
    view2131755984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // item_layout is bound without a listener, so unbind only nulls the holder's reference to it.
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.etCompany = null;
    target.itemLayout = null;

    view2131755970.setOnClickListener(null);
    view2131755970 = null;
    view2131755984.setOnClickListener(null);
    view2131755984 = null;

    // Cleared last, so a later unbind call hits the null check and throws.
    this.target = null;
  }
}
