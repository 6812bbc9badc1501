/*
 * Looks up the activity's views in the given source through a Finder, assigns them to its fields
 * and wires its click handlers, then undoes all of it in unbind. The constructor does the binding,
 * and the returned object must be kept so unbind can later null the fields and detach the
 * listeners. Views with a click handler are also held in private fields, because unbind needs them
 * after the activity's own fields are cleared.
 */
package com.elralix.kemai.view.cooperation;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationAddFriendActivity_ViewBinding<T extends CooperationAddFriendActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is held in one of these fields only so that unbind can remove its
   * listener.
   */
  private View view2131755306;

  private View view2131755307;

  private View view2131755309;

  private View view2131755320;

  private View view2131755315;

  /**
   * Holds the tv_reLoad view, which has no field on the activity, so this is the only reference
   * unbind can reach it through.
   */
  private View view2131755774;

  public CooperationAddFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // a layout change that drops a bound view breaks binding.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'addFriend'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131755306 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding; iv_header,
    // btn_add_friend, iv_more and tv_reLoad all forward to addFriend, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_v, "field 'iconV' and method 'showVTip'");
    target.iconV = finder.castView(view, R.id.iv_v, "field 'iconV'", ImageView.class);
    view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVTip();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vip' and method 'showVipTip'");
    target.vip = finder.castView(view, R.id.iv_vip, "field 'vip'", ImageView.class);
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVipTip();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference.
    target.gender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'gender'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btn_add_friend' and method 'addFriend'");
    target.btn_add_friend = finder.castView(view, R.id.btn_add_friend, "field 'btn_add_friend'", Button.class);
    view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
    target.fl_button = finder.findRequiredViewAsType(source, R.id.fl_button, "field 'fl_button'", RelativeLayout.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNetworkError = finder.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'addFriend'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
    target.ivScreen = finder.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    // Only a listener is attached here; the description names just the method because no field
    // takes this view.
    view = finder.findRequiredView(source, R.id.tv_reLoad, "method 'addFriend'");
    view2131755774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity holds no views after unbinding; any later use of
    // them throws NullPointerException.
    target.ivHeader = null;
    target.iconV = null;
    target.vip = null;
    target.gender = null;
    target.btn_add_friend = null;
    target.fl_button = null;
    target.remark = null;
    target.tvCompany = null;
    target.tvPost = null;
    target.tvTitle = null;
    target.llNetworkError = null;
    target.recyclerView = null;
    target.rlContent = null;
    target.appBar = null;
    target.ivMore = null;
    target.ivScreen = null;

    // Listeners are detached through the held views because they capture target and would
    // otherwise still call into the activity.
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
    view2131755307.setOnClickListener(null);
    view2131755307 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131755320.setOnClickListener(null);
    view2131755320 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755774.setOnClickListener(null);
    view2131755774 = null;

    // Setting target to null last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
