/*
 * Fills a content row holder with its title, add_image picture and row layout, and sends clicks on
 * the row layout to onItemClick. Only the row layout carries a listener, so it is the only view
 * this binding keeps for unbind.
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

public class AddCustomerAdapter$TextHolderContent_ViewBinding<T extends AddCustomerAdapter.TextHolderContent> implements Unbinder {
  protected T target;

  private View view2131755965;

  public AddCustomerAdapter$TextHolderContent_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    // add_image is bound as a plain ImageView with no listener of its own.
    target.ivImage = finder.findRequiredViewAsType(source, R.id.add_image, "field 'ivImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onItemClick'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    view2131755965 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on the row
    // should not reach onItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivImage = null;
    target.itemLayout = null;

    // Removing the listener releases the captured target, which clearing the field alone would not
    // do.
    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
