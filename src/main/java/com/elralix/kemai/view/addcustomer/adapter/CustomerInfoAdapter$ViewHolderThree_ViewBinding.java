/*
 * Connects a ViewHolderThree to its row. layout_three is looked up, stored and given a click
 * listener that calls onLayoutClick, then the title and content text views are bound. unbind
 * clears the three fields, removes that listener and drops the target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoAdapter$ViewHolderThree_ViewBinding<T extends CustomerInfoAdapter.ViewHolderThree> implements Unbinder {
  protected T target;

  /**
   * The clickable layout, kept so unbind can detach its listener.
   */
  private View view2131756153;

  public CustomerInfoAdapter$ViewHolderThree_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.layout_three, "field 'layoutThree' and method 'onLayoutClick'");
    target.layoutThree = finder.castView(view, R.id.layout_three, "field 'layoutThree'", RelativeLayout.class);
    view2131756153 = view;
    // The clicked view is not passed on; onLayoutClick finds the item from the holder's position.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'tvContent'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutThree = null;
    target.tvTitle = null;
    target.tvContent = null;

    view2131756153.setOnClickListener(null);
    view2131756153 = null;

    this.target = null;
  }
}
