/*
 * Binds the views of a right-side user-card chat row into the holder's fields and routes three
 * click targets to the holder: the avatar, the failed-send icon and the card layout. The
 * constructor fills the fields through the Finder and keeps each clickable view in a private field
 * so unbind can detach its listener later. unbind nulls the holder's fields first, then the
 * listeners, then its own target. A second unbind throws IllegalStateException.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderRightUserCard_ViewBinding<T extends AdapterSessionChatting.ViewHolderRightUserCard> implements Unbinder {
  protected T target;

  private View chattingRightUserHeadView;

  private View chattingRightStatusFailView;

  /**
   * The card layout is bound for its click only; the holder has no field for it, so this reference
   * is the only way unbind can reach the listener.
   */
  private View cardLayoutView;

  public AdapterSessionChatting$ViewHolderRightUserCard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.chatting_right_user_head, "field 'chattingRightUserHead' and method 'toDetail'");
    target.chattingRightUserHead = finder.castView(view, R.id.chatting_right_user_head, "field 'chattingRightUserHead'", ImageView.class);
    chattingRightUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    // These card views get no listeners, so unbind only has to null them on the holder.
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivV = finder.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
    target.chattingRightUserName = finder.findRequiredViewAsType(source, R.id.chatting_right_user_name, "field 'chattingRightUserName'", TextView.class);
    target.chattingRightUserJob = finder.findRequiredViewAsType(source, R.id.chatting_right_user_job, "field 'chattingRightUserJob'", TextView.class);
    target.chattingRightUserCompany = finder.findRequiredViewAsType(source, R.id.chatting_right_user_company, "field 'chattingRightUserCompany'", TextView.class);
    target.chattingRightStatusSending = finder.findRequiredViewAsType(source, R.id.chatting_right_status_sending, "field 'chattingRightStatusSending'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail' and method 'reSend'");
    target.chattingRightStatusFail = finder.castView(view, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail'", ImageView.class);
    chattingRightStatusFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSend();
      }
    });
    // Only the method is named here because no field receives this view; findRequiredView still
    // throws if the id is absent under source.
    view = finder.findRequiredView(source, R.id.card_layout, "method 'onUserClick'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingRightUserHead = null;
    target.ivHeader = null;
    target.ivV = null;
    target.chattingRightUserName = null;
    target.chattingRightUserJob = null;
    target.chattingRightUserCompany = null;
    target.chattingRightStatusSending = null;
    target.chattingRightStatusFail = null;

    // The views are reached through the private fields because the holder's fields were nulled
    // just above.
    chattingRightUserHeadView.setOnClickListener(null);
    chattingRightUserHeadView = null;
    chattingRightStatusFailView.setOnClickListener(null);
    chattingRightStatusFailView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;

    this.target = null;
  }
}
