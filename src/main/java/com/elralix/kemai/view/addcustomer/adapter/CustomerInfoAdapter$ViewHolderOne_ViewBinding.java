/*
 * Connects a ViewHolderOne to its row. Two text views are looked up by type, and the message,
 * phone and star icons are looked up, cast and given click listeners that all call the holder's
 * onItemClick with the clicked view. unbind clears the holder's fields, removes the three
 * listeners and drops the saved views and the target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoAdapter$ViewHolderOne_ViewBinding<T extends CustomerInfoAdapter.ViewHolderOne> implements Unbinder {
  protected T target;

  /**
   * Saved message icon, kept only so unbind can remove its listener after the holder's own field
   * is cleared; the two fields below do the same for the phone and star icons.
   */
  private View view2131756161;

  private View view2131756160;

  private View view2131756155;

  public CustomerInfoAdapter$ViewHolderOne_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'tvContent'", TextView.class);
    View view;
    // The plain View from findRequiredView is kept for the listener, while castView checks that it
    // is an ImageView before it is stored in the holder.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onItemClick'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131756161 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap triggers onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onItemClick'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    view2131756160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star, "field 'ivStar' and method 'onItemClick'");
    target.ivStar = finder.castView(view, R.id.star, "field 'ivStar'", ImageView.class);
    view2131756155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.ivMessage = null;
    target.ivPhone = null;
    target.ivStar = null;

    // Listeners are removed before the saved references are dropped, so the views stop calling
    // into a holder whose fields are now null.
    view2131756161.setOnClickListener(null);
    view2131756161 = null;
    view2131756160.setOnClickListener(null);
    view2131756160 = null;
    view2131756155.setOnClickListener(null);
    view2131756155 = null;

    this.target = null;
  }
}
