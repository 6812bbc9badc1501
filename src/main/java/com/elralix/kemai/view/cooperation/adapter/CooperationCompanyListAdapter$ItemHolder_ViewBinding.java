/*
 * Fills an ItemHolder's name and reason text views and routes clicks on the item layout to its
 * onItem method. The clicked view is kept in itemLayoutView so that unbind can detach the listener
 * as well as clear the fields.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationCompanyListAdapter$ItemHolder_ViewBinding<T extends CooperationCompanyListAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public CooperationCompanyListAdapter$ItemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "method 'onItem'");
    itemLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap opens only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvReason = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
