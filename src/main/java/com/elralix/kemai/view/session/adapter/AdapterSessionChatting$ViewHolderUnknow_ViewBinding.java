/*
 * Binds four views of a left-side row (avatar, name, text and llOther) into the holder's fields
 * with no listeners. So unbind only nulls those fields and clears target, and a second call throws
 * IllegalStateException.
 */
package com.elralix.kemai.view.session.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderUnknow_ViewBinding<T extends AdapterSessionChatting.ViewHolderUnknow> implements Unbinder {
  protected T target;

  public AdapterSessionChatting$ViewHolderUnknow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.chattingLeftUserHead = finder.findRequiredViewAsType(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    target.llOther = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingLeftUserHead = null;
    target.fName = null;
    target.chattingOtherText = null;
    target.llOther = null;

    this.target = null;
  }
}
