/*
 * Binds a ViewHolderLeftMyCard with the same ids, fields and handlers as the customer-card
 * binding. The constructor assigns eight views from source. Avatar clicks call toDetail and card
 * clicks call onCardClick, each through a debounced listener. The avatar and card views are saved
 * privately so unbind can remove their listeners after nulling the target's fields. unbind is
 * single-use.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderLeftMyCard_ViewBinding<T extends AdapterSessionChatting.ViewHolderLeftMyCard> implements Unbinder {
  protected T target;

  /**
   * Needed because unbind nulls target.chattingLeftUserHead before it detaches this view's
   * listener.
   */
  private View chattingLeftUserHeadView;

  /**
   * Plays the same role for the card layout's click listener.
   */
  private View cardLayoutView;

  public AdapterSessionChatting$ViewHolderLeftMyCard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One findRequiredView call supplies both the typed field, through castView, and the untyped
    // view that takes the listener.
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead' and method 'toDetail'");
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    chattingLeftUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored. toDetail takes no arguments.
        target.toDetail();
      }
    });
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    // A missing or mistyped card_layout id fails here, before any card text fields are assigned.
    view = finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout' and method 'onCardClick'");
    target.cardLayout = finder.castView(view, R.id.card_layout, "field 'cardLayout'", RelativeLayout.class);
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCardClick takes no view argument. Taps that repeat before the debounce resets are
        // dropped.
        target.onCardClick();
      }
    });
    // These five views get no listeners and only need nulling in unbind.
    target.chattingLeftTitle = finder.findRequiredViewAsType(source, R.id.chatting_left_title, "field 'chattingLeftTitle'", TextView.class);
    target.chattingLeftCustomerHead = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_head, "field 'chattingLeftCustomerHead'", ImageView.class);
    target.chattingLeftCustomerName = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_name, "field 'chattingLeftCustomerName'", TextView.class);
    target.chattingLeftCustomerJob = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_job, "field 'chattingLeftCustomerJob'", TextView.class);
    target.chattingLeftCustomerCompany = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_company, "field 'chattingLeftCustomerCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingLeftUserHead = null;
    target.fName = null;
    target.cardLayout = null;
    target.chattingLeftTitle = null;
    target.chattingLeftCustomerHead = null;
    target.chattingLeftCustomerName = null;
    target.chattingLeftCustomerJob = null;
    target.chattingLeftCustomerCompany = null;

    // Clearing each listener drops the anonymous class's captured target, so the recycled views no
    // longer hold the holder.
    chattingLeftUserHeadView.setOnClickListener(null);
    chattingLeftUserHeadView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;

    this.target = null;
  }
}
