/*
 * Binds the left-side user card of a chat row onto its view holder: a name text, the sender's head
 * image, and the card's header image, name, job and company texts plus an ivV image. Two views get
 * click handlers. The head image calls toDetail() and card_layout calls onUserClick(), and neither
 * receives the View. The head image is bound partway through the field lookups, because it is both
 * a field and a click target.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterSessionChatting.ViewHolderLeftUserCard names in its annotations; unbind() clears them once.
 */
public class AdapterSessionChatting$ViewHolderLeftUserCard_ViewBinding<T extends AdapterSessionChatting.ViewHolderLeftUserCard> implements Unbinder {
  protected T target;
  private View viewchatting_left_user_head;
  private View viewcard_layout;

  public AdapterSessionChatting$ViewHolderLeftUserCard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    // The head is looked up once, cast to ImageView for the field and reused as the click source,
    // so both uses share one view.
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead' and method 'toDetail'");
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    viewchatting_left_user_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.chattingLeftUserName = finder.findRequiredViewAsType(source, R.id.chatting_left_user_name, "field 'chattingLeftUserName'", TextView.class);
    target.chattingLeftUserJob = finder.findRequiredViewAsType(source, R.id.chatting_left_user_job, "field 'chattingLeftUserJob'", TextView.class);
    target.chattingLeftUserCompany = finder.findRequiredViewAsType(source, R.id.chatting_left_user_company, "field 'chattingLeftUserCompany'", TextView.class);
    target.ivV = finder.findRequiredViewAsType(source, R.id.iv_v, "field 'ivV'", ImageView.class);
    // card_layout is not kept on the holder; the private field exists only to remove its listener
    // in unbind().
    view = finder.findRequiredView(source, R.id.card_layout, "method 'onUserClick'");
    viewcard_layout = view;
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
    // A second unbind() throws, since target is cleared only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fName = null;
    // Each field is nulled next to its listener removal, in the same order the constructor bound
    // them.
    target.chattingLeftUserHead = null;
    viewchatting_left_user_head.setOnClickListener(null);
    viewchatting_left_user_head = null;
    target.ivHeader = null;
    target.chattingLeftUserName = null;
    target.chattingLeftUserJob = null;
    target.chattingLeftUserCompany = null;
    target.ivV = null;
    viewcard_layout.setOnClickListener(null);
    viewcard_layout = null;
    this.target = null;
  }
}
