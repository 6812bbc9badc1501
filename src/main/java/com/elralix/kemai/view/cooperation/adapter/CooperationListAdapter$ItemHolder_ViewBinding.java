/*
 * Connects a user row holder of the cooperation list to its views. The constructor fills ten
 * holder fields from required views and registers debounced click listeners on four views.
 * cv_add_friend calls addFriend, tv_agree and tv_waiting_agree both call toFriendDetail, and
 * item_layout, which has no field, calls onItem. Each clicked view is kept in its own field so
 * unbind can detach its listener after nulling the holder fields. unbind throws if the target has
 * already been cleared.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationListAdapter$ItemHolder_ViewBinding<T extends CooperationListAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View view2131756105;

  private View view2131756106;

  private View view2131756107;

  private View view2131755965;

  public CooperationListAdapter$ItemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.isV = finder.findRequiredViewAsType(source, R.id.is_v, "field 'isV'", ImageView.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the raw view is needed both for the field and for attaching the listener.
    view = finder.findRequiredView(source, R.id.cv_add_friend, "field 'cvAddFriend' and method 'addFriend'");
    target.cvAddFriend = finder.castView(view, R.id.cv_add_friend, "field 'cvAddFriend'", CardView.class);
    view2131756105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'toFriendDetail'");
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    view2131756106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFriendDetail(p0);
      }
    });
    // tv_waiting_agree shares the toFriendDetail(View) handler with tv_agree, so both labels open
    // the same detail screen.
    view = finder.findRequiredView(source, R.id.tv_waiting_agree, "field 'tvWaitingAgree' and method 'toFriendDetail'");
    target.tvWaitingAgree = finder.castView(view, R.id.tv_waiting_agree, "field 'tvWaitingAgree'", TextView.class);
    view2131756107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFriendDetail(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.line_full = finder.findRequiredViewAsType(source, R.id.line_full, "field 'line_full'", ImageView.class);
    // Only a listener is attached here. The holder has no field for item_layout, so unbind nulls
    // no field for it, only the stored view.
    view = finder.findRequiredView(source, R.id.item_layout, "method 'onItem'");
    view2131755965 = view;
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
    target.ivVip = null;
    target.cvAddFriend = null;
    target.tv_agree = null;
    target.tvWaitingAgree = null;
    target.tvName = null;
    target.tvReason = null;
    target.line = null;
    target.line_full = null;

    // Listeners are cleared through the stored views rather than the holder fields, which were
    // already nulled above.
    view2131756105.setOnClickListener(null);
    view2131756105 = null;
    view2131756106.setOnClickListener(null);
    view2131756106 = null;
    view2131756107.setOnClickListener(null);
    view2131756107 = null;
    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
