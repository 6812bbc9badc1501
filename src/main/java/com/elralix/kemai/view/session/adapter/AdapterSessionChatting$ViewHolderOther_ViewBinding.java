/*
 * Has no click handlers, so target is the only state; unbind() nulls the one text field and then
 * target, which makes a second call throw.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterSessionChatting.ViewHolderOther names in its annotations; unbind() clears them once.
 */
public class AdapterSessionChatting$ViewHolderOther_ViewBinding<T extends AdapterSessionChatting.ViewHolderOther> implements Unbinder {
  protected T target;

  public AdapterSessionChatting$ViewHolderOther_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingOtherText = null;
    this.target = null;
  }
}
