/*
 * Connects a ViewHolderTwo to its email row. The title and content text views are bound by type,
 * and the email and star icons are looked up, cast and given listeners that both call onItemClick
 * with the clicked view, which switches on its id. unbind clears the fields, removes the listeners
 * and drops the target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoAdapter$ViewHolderTwo_ViewBinding<T extends CustomerInfoAdapter.ViewHolderTwo> implements Unbinder {
  protected T target;

  /**
   * Saved email and star views, kept only so unbind can detach their listeners.
   */
  private View view2131756132;

  private View view2131756155;

  public CustomerInfoAdapter$ViewHolderTwo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.item_content, "field 'tvContent'", TextView.class);
    View view;
    // findRequiredView fails if the id is missing, and castView fails if the view is not an
    // ImageView; the quoted text names the field in either failure.
    view = finder.findRequiredView(source, R.id.iv_email, "field 'ivEmail' and method 'onItemClick'");
    target.ivEmail = finder.castView(view, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    view2131756132 = view;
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
    target.ivEmail = null;
    target.ivStar = null;

    view2131756132.setOnClickListener(null);
    view2131756132 = null;
    view2131756155.setOnClickListener(null);
    view2131756155 = null;

    this.target = null;
  }
}
