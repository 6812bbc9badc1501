/*
 * Binds a ViewHolderLeftText. The constructor assigns seven views from source. It sends avatar
 * clicks to toDetail and long presses on emojiEdit to onCopy. The two views with listeners are
 * also held privately, so unbind can detach them after nulling the target's fields. A binding can
 * be unbound only once.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderLeftText_ViewBinding<T extends AdapterSessionChatting.ViewHolderLeftText> implements Unbinder {
  protected T target;

  private View chattingLeftUserHeadView;

  /**
   * Kept so unbind can remove the long-click listener after target.emojiEdit is nulled.
   */
  private View emojiEditView;

  public AdapterSessionChatting$ViewHolderLeftText_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead' and method 'toDetail'");
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    chattingLeftUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    target.chattingLeftText = finder.findRequiredViewAsType(source, R.id.chatting_left_text, "field 'chattingLeftText'", TextView.class);
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    // llOther and contentLayout are taken as plain Views, so no class check applies to them.
    target.llOther = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.emoji_edit, "field 'emojiEdit' and method 'onCopy'");
    target.emojiEdit = finder.castView(view, R.id.emoji_edit, "field 'emojiEdit'", EditText.class);
    emojiEditView = view;
    // This is a plain OnLongClickListener, not a debounced one. onCopy's boolean is returned as
    // is, and a true result tells Android the long press was consumed, so the view's default
    // long-press handling is skipped.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onCopy();
      }
    });
    target.contentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingLeftUserHead = null;
    target.fName = null;
    target.chattingLeftText = null;
    target.chattingOtherText = null;
    target.llOther = null;
    target.emojiEdit = null;
    target.contentLayout = null;

    // Each view is cleared with the setter that matches its listener: setOnClickListener for the
    // avatar and setOnLongClickListener for the edit text.
    chattingLeftUserHeadView.setOnClickListener(null);
    chattingLeftUserHeadView = null;
    emojiEditView.setOnLongClickListener(null);
    emojiEditView = null;

    this.target = null;
  }
}
