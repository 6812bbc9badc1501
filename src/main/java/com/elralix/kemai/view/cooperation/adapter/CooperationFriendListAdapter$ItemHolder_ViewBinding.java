/*
 * Connects a friend row holder to its views. The constructor finds six required views in the
 * source and stores them in the holder's fields. It then puts a debounced click listener on the
 * item layout that calls the holder's onItem. unbind clears those fields, removes the listener and
 * nulls the target, so a second unbind throws instead of running twice.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationFriendListAdapter$ItemHolder_ViewBinding<T extends CooperationFriendListAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public CooperationFriendListAdapter$ItemHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.isV = finder.findRequiredViewAsType(source, R.id.is_v, "field 'isV'", ImageView.class);
    target.vip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'vip'", ImageView.class);
    // The right view is bound as a plain View with no cast, because the holder only toggles its
    // visibility.
    target.right = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    View view;
    // item_layout is bound only for its click and no holder field receives it, so this binding
    // keeps the only reference that unbind needs.
    view = finder.findRequiredView(source, R.id.item_layout, "method 'onItem'");
    itemLayoutView = view;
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

    target.ivAvatar = null;
    target.isV = null;
    target.vip = null;
    target.right = null;
    target.tvName = null;
    target.tvReason = null;

    // Detaching the listener here stops a click after unbind from reaching onItem on a holder
    // whose fields are already null.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
