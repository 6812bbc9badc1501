/*
 * Hooks a birthday entry holder to its views and unhooks it in unbind. The constructor finds the
 * title and item layout as plain typed lookups. It wires the delete image and the shown value with
 * debounced clicks that both call deleteClick with the clicked view. It keeps private references
 * only to those two clickable views. unbind nulls the four holder fields, clears both click
 * listeners and drops target, so a second unbind throws.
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

public class AddCustomerAdapter$TextHolderBirthday_ViewBinding<T extends AddCustomerAdapter.TextHolderBirthday> implements Unbinder {
  protected T target;

  private View view2131689574;

  private View view2131689540;

  public AddCustomerAdapter$TextHolderBirthday_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title has no listener here, so it is fetched and cast in one call and gets no private
    // reference.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131689574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // tvShow shares deleteClick with the delete image; the holder must branch on the view it is
    // passed.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'deleteClick'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    view2131689540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so another call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.tvShow = null;
    target.itemLayout = null;

    view2131689574.setOnClickListener(null);
    view2131689574 = null;
    view2131689540.setOnClickListener(null);
    view2131689540 = null;

    this.target = null;
  }
}
