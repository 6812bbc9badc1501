/*
 * Connects a ViewHolderSix to its address row. The clickable layout and the star icon are looked
 * up, stored and given listeners that call onLayoutClick and onStarClick, and the title and
 * content text views are bound by type in between. unbind clears the four fields, removes both
 * listeners and drops the target.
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

public class CustomerInfoAdapter$ViewHolderSix_ViewBinding<T extends CustomerInfoAdapter.ViewHolderSix> implements Unbinder {
  protected T target;

  /**
   * Saved layout and star views, kept so unbind can detach their listeners.
   */
  private View view2131756153;

  private View view2131756155;

  public CustomerInfoAdapter$ViewHolderSix_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.layout_three, "field 'layoutThree' and method 'onLayoutClick'");
    target.layoutThree = finder.castView(view, R.id.layout_three, "field 'layoutThree'", RelativeLayout.class);
    view2131756153 = view;
    // The layout listener ignores the clicked view and calls onLayoutClick with no argument; the
    // star listener below does the same with onStarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'tvContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.star, "field 'ivStar' and method 'onStarClick'");
    target.ivStar = finder.castView(view, R.id.star, "field 'ivStar'", ImageView.class);
    view2131756155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutThree = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivStar = null;

    // Detaching both listeners keeps the views from calling into the holder once its fields are
    // null.
    view2131756153.setOnClickListener(null);
    view2131756153 = null;
    view2131756155.setOnClickListener(null);
    view2131756155 = null;

    this.target = null;
  }
}
