/*
 * Binds a cars entry holder's views and click routing, and reverses it in unbind. The title and
 * item layout are found and cast with no listeners. The delete image and the shown value each get
 * a debounced click that passes the clicked view to deleteClick. Those two views are kept in
 * private fields so unbind can clear their listeners after nulling the holder's fields. unbind
 * ends by clearing target, so it cannot run twice.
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

public class AddCustomerAdapter$TextHolderCars_ViewBinding<T extends AddCustomerAdapter.TextHolderCars> implements Unbinder {
  protected T target;

  private View view2131689573;

  private View view2131689568;

  public AddCustomerAdapter$TextHolderCars_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
    view2131689573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // Tapping the shown value also calls deleteClick, so deleteClick must not treat every call as
    // a delete.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'deleteClick'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    view2131689568 = view;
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
    // The check relies on target being nulled at the end of unbind; a second call throws rather
    // than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.tvShow = null;
    target.itemLayout = null;

    view2131689573.setOnClickListener(null);
    view2131689573 = null;
    view2131689568.setOnClickListener(null);
    view2131689568 = null;

    this.target = null;
  }
}
