/*
 * Binds a ViewHolderLeftCustomerCard. The constructor assigns eight views from source. It routes
 * avatar clicks to the target's toDetail and card clicks to onCardClick, and both use debounced
 * listeners. The avatar and card views are also stored privately, so unbind can clear their
 * listeners after nulling the target's fields. unbind may run only once per binding.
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

public class AdapterSessionChatting$ViewHolderLeftCustomerCard_ViewBinding<T extends AdapterSessionChatting.ViewHolderLeftCustomerCard> implements Unbinder {
  protected T target;

  /**
   * Stored so its listener can still be removed after unbind nulls target.chattingLeftUserHead.
   */
  private View chattingLeftUserHeadView;

  /**
   * Same role for the card layout: it keeps a way to reach the view whose listener must be
   * removed.
   */
  private View cardLayoutView;

  public AdapterSessionChatting$ViewHolderLeftCustomerCard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead' and method 'toDetail'");
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    chattingLeftUserHeadView = view;
    // toDetail takes no argument, so the clicked view p0 is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    // The quoted description names both the field and the handler, so a missing card_layout id is
    // reported against both.
    view = finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout' and method 'onCardClick'");
    target.cardLayout = finder.castView(view, R.id.card_layout, "field 'cardLayout'", RelativeLayout.class);
    cardLayoutView = view;
    // onCardClick also ignores the clicked view. A second tap that arrives before the debounce
    // resets is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick();
      }
    });
    // These five views are display only and get no listeners, so unbind just nulls them.
    target.chattingLeftTitle = finder.findRequiredViewAsType(source, R.id.chatting_left_title, "field 'chattingLeftTitle'", TextView.class);
    target.chattingLeftCustomerHead = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_head, "field 'chattingLeftCustomerHead'", ImageView.class);
    target.chattingLeftCustomerName = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_name, "field 'chattingLeftCustomerName'", TextView.class);
    target.chattingLeftCustomerJob = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_job, "field 'chattingLeftCustomerJob'", TextView.class);
    target.chattingLeftCustomerCompany = finder.findRequiredViewAsType(source, R.id.chatting_left_customer_company, "field 'chattingLeftCustomerCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingLeftUserHead = null;
    target.fName = null;
    target.cardLayout = null;
    target.chattingLeftTitle = null;
    target.chattingLeftCustomerHead = null;
    target.chattingLeftCustomerName = null;
    target.chattingLeftCustomerJob = null;
    target.chattingLeftCustomerCompany = null;

    // Listeners are cleared after the target's fields are nulled, which is why the views come from
    // the private fields rather than from the target.
    chattingLeftUserHeadView.setOnClickListener(null);
    chattingLeftUserHeadView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;

    this.target = null;
  }
}
