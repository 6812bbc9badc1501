/*
 * Binds the same ids, fields and handlers, in the same order, as the customer-card row binding:
 * sending spinner, failed icon to reSend, head to toDetail, five card fields, and the card layout
 * to onCardClick. unbind() reverses this, removing the three listeners through the private View
 * fields and then nulling target. A required view that is missing or has the wrong class makes the
 * Finder throw during construction.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterSessionChatting.ViewHolderRightMyCard names in its annotations; unbind() clears them once.
 */
public class AdapterSessionChatting$ViewHolderRightMyCard_ViewBinding<T extends AdapterSessionChatting.ViewHolderRightMyCard> implements Unbinder {
  /**
   * Holder being bound; unbind() nulls it last and treats null as already cleared.
   */
  protected T target;
  /**
   * This field and the next two hold the clickable views only so unbind() can detach their
   * listeners.
   */
  private View viewchatting_right_status_fail;
  private View viewchatting_right_user_head;
  private View viewcard_layout;

  public AdapterSessionChatting$ViewHolderRightMyCard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.chattingRightStatusSending = finder.findRequiredViewAsType(source, R.id.chatting_right_status_sending, "field 'chattingRightStatusSending'", ProgressBar.class);
    // Looked up untyped so that one View fills the cast field and also gets the listener.
    view = finder.findRequiredView(source, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail' and method 'reSend'");
    target.chattingRightStatusFail = finder.castView(view, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail'", ImageView.class);
    viewchatting_right_status_fail = view;
    // Captures the final target, so clicks reach this holder's reSend until unbind() removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSend();
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_right_user_head, "field 'chattingRightUserHead' and method 'toDetail'");
    target.chattingRightUserHead = finder.castView(view, R.id.chatting_right_user_head, "field 'chattingRightUserHead'", ImageView.class);
    viewchatting_right_user_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.chattingRightTitle = finder.findRequiredViewAsType(source, R.id.chatting_right_title, "field 'chattingRightTitle'", TextView.class);
    target.chattingRightCustomerName = finder.findRequiredViewAsType(source, R.id.chatting_right_customer_name, "field 'chattingRightCustomerName'", TextView.class);
    target.chattingRightCustomerJob = finder.findRequiredViewAsType(source, R.id.chatting_right_customer_job, "field 'chattingRightCustomerJob'", TextView.class);
    target.chattingRightCustomerHead = finder.findRequiredViewAsType(source, R.id.chatting_right_customer_head, "field 'chattingRightCustomerHead'", ImageView.class);
    target.chattingRightCustomerCompany = finder.findRequiredViewAsType(source, R.id.chatting_right_customer_company, "field 'chattingRightCustomerCompany'", TextView.class);
    // A card layout of another view class fails the cast here, at bind time.
    view = finder.findRequiredView(source, R.id.card_layout, "field 'cardLayout' and method 'onCardClick'");
    target.cardLayout = finder.castView(view, R.id.card_layout, "field 'cardLayout'", RelativeLayout.class);
    viewcard_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingRightStatusSending = null;
    target.chattingRightStatusFail = null;
    // Removed before nulling; reversing the two lines would call setOnClickListener on null.
    viewchatting_right_status_fail.setOnClickListener(null);
    viewchatting_right_status_fail = null;
    target.chattingRightUserHead = null;
    viewchatting_right_user_head.setOnClickListener(null);
    viewchatting_right_user_head = null;
    target.chattingRightTitle = null;
    target.chattingRightCustomerName = null;
    target.chattingRightCustomerJob = null;
    target.chattingRightCustomerHead = null;
    target.chattingRightCustomerCompany = null;
    target.cardLayout = null;
    viewcard_layout.setOnClickListener(null);
    viewcard_layout = null;
    this.target = null;
  }
}
