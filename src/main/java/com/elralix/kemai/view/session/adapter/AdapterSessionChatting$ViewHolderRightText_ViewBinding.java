/*
 * Binds the views of a right-side text chat row into the holder's fields and routes their clicks
 * to holder methods, then undoes that binding on unbind. The constructor looks up each view by id
 * under source through the Finder and casts it where the field is typed. It keeps the clickable
 * views in private fields so unbind can detach their listeners after clearing the holder's fields.
 * unbind may run only once per binding; a second call throws IllegalStateException.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ViewHolderRightText_ViewBinding<T extends AdapterSessionChatting.ViewHolderRightText> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the holder's own field is nulled
   * separately.
   */
  private View chattingRightUserHeadView;

  private View chattingRightStatusFailView;

  private View emojiEditView;

  public AdapterSessionChatting$ViewHolderRightText_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method that need this id, and ButterKnife uses it in the
    // exception thrown when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.chatting_right_user_head, "field 'chattingRightUserHead' and method 'toDetail'");
    target.chattingRightUserHead = finder.castView(view, R.id.chatting_right_user_head, "field 'chattingRightUserHead'", ImageView.class);
    chattingRightUserHeadView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is released, so
    // a quick double tap calls toDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.chattingRightText = finder.findRequiredViewAsType(source, R.id.chatting_right_text, "field 'chattingRightText'", TextView.class);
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
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    target.llOther = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
    target.contentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.emoji_edit, "field 'emojiEdit', method 'onHide', and method 'onCopy'");
    target.emojiEdit = finder.castView(view, R.id.emoji_edit, "field 'emojiEdit'", EditText.class);
    emojiEditView = view;
    // The emoji edit view carries two listeners, so both must be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHide();
      }
    });
    // Passes through onCopy's result: returning true consumes the long press, so onHide does not
    // also run for it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onCopy();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails fast instead
    // of calling into released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingRightUserHead = null;
    target.chattingRightText = null;
    target.chattingRightStatusSending = null;
    target.chattingRightStatusFail = null;
    target.chattingOtherText = null;
    target.llOther = null;
    target.contentLayout = null;
    target.emojiEdit = null;

    chattingRightUserHeadView.setOnClickListener(null);
    chattingRightUserHeadView = null;
    chattingRightStatusFailView.setOnClickListener(null);
    chattingRightStatusFailView = null;
    emojiEditView.setOnClickListener(null);
    emojiEditView.setOnLongClickListener(null);
    emojiEditView = null;

    this.target = null;
  }
}
