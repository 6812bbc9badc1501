/*
 * Wires one category row's views into its holder. The constructor looks up the title, delete icon,
 * category image and row layout in source by resource id and stores them in the holder's fields.
 * It then puts debouncing click listeners on the delete icon and on the whole row, and both
 * listeners call deleteClick. unbind undoes all of this and can succeed only once per instance.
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

public class AddCustomerAdapter$TextHolderCategory_ViewBinding<T extends AddCustomerAdapter.TextHolderCategory> implements Unbinder {
  protected T target;

  /**
   * Keeps the delete_image view so unbind can detach the click listener set on it.
   */
  private View view2131755970;

  private View view2131755965;

  public AddCustomerAdapter$TextHolderCategory_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131755970 = view;
    // The listener captures the constructor's target parameter, not the field, so clearing
    // this.target does not silence it. Only removing the listener in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    target.ivCategory = finder.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    // The row layout's click also goes to deleteClick, the same as the delete icon, so a tap
    // anywhere on the row reaches that method.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'deleteClick'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    view2131755965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.ivCategory = null;
    target.itemLayout = null;

    view2131755970.setOnClickListener(null);
    view2131755970 = null;
    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
