/*
 * Binds the eleven views of an AdapterNewFriendsList.ViewHolder and sends clicks on three of them
 * to its add, agree and toDetail methods. The constructor finds each view in source by id and
 * fails if one is absent. unbind reverses this: it clears every field, detaches the three
 * listeners and drops the target, so calling unbind a second time throws.
 */
package com.elralix.kemai.view.session.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterNewFriendsList$ViewHolder_ViewBinding<T extends AdapterNewFriendsList.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener; the three
   * fields hold add_friend, agree and item_layout, in that order.
   */
  private View view2131755654;

  private View view2131756212;

  private View view2131755965;

  public AdapterNewFriendsList$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // findRequiredView followed by castView is used where one view both fills a typed field and
    // gets a listener, so the untyped reference can also be stored for unbind.
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'add'");
    target.addFriend = finder.castView(view, R.id.add_friend, "field 'addFriend'", CardView.class);
    view2131755654 = view;
    // The debouncing listener forwards the click to the holder's add method and suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "field 'agree' and method 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'", CardView.class);
    view2131756212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    target.waitingAgree = finder.findRequiredViewAsType(source, R.id.waiting_agree, "field 'waitingAgree'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.addMsg = finder.findRequiredViewAsType(source, R.id.add_msg, "field 'addMsg'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.line_full = finder.findRequiredViewAsType(source, R.id.line_full, "field 'line_full'", ImageView.class);
    target.ivHeadV = finder.findRequiredViewAsType(source, R.id.iv_head_v, "field 'ivHeadV'", ImageView.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'toDetail'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    view2131755965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.addFriend = null;
    target.agree = null;
    target.waitingAgree = null;
    target.name = null;
    target.addMsg = null;
    target.line = null;
    target.line_full = null;
    target.ivHeadV = null;
    target.ivVip = null;
    target.itemLayout = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131756212.setOnClickListener(null);
    view2131756212 = null;
    view2131755965.setOnClickListener(null);
    view2131755965 = null;

    this.target = null;
  }
}
