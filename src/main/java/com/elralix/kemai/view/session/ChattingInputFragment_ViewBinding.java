/*
 * Connects ChattingInputFragment to its inflated layout. The constructor finds each view by id
 * through the Finder and stores it in the fragment's field, and for every clickable control it
 * attaches a DebouncingOnClickListener that calls the fragment's single onClick. Views that carry
 * a listener are also kept in private fields, so unbind can remove their listeners after clearing
 * the fragment's fields. Binding needs the layout to exist, and unbind may run only once per
 * binding.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.session.emoji.EmoticonPickerView;
import com.elralix.kemai.view.session.voice.VoiceButton;

/**
 * target is held until unbind so that listener callbacks and the final clearing reach the same
 * fragment instance.
 */
public class ChattingInputFragment_ViewBinding<T extends ChattingInputFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove click listeners; for the voice, text, add, send and emoji
   * controls the fragment has no field at all.
   */
  private View inputEditView;
  private View menuPhotoView;
  private View menuCustomerCardView;
  private View menuMyCardView;
  private View voiceView;
  private View textView;
  private View addView;
  private View sendView;
  private View emojiView;
  private View emojiPressedView;

  public ChattingInputFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout mismatch shows up at bind time instead of as a later null.
    target.viewAnimLeft = finder.findRequiredViewAsType(source, R.id.viewAnimLeft, "field 'viewAnimLeft'", ViewAnimator.class);
    target.viewAnimRight = finder.findRequiredViewAsType(source, R.id.viewAnimRight, "field 'viewAnimRight'", ViewAnimator.class);
    target.viewAnimEmoji = finder.findRequiredViewAsType(source, R.id.viewAnimEmoji, "field 'viewAnimEmoji'", ViewAnimator.class);
    View view;
    // The edit text is both a field and a click target, so the view is found once and cast
    // separately; its click goes to onClick, which closes the menu and the emoji picker.
    view = finder.findRequiredView(source, R.id.chatting_input_edit, "field 'mInputEdit' and method 'onClick'");
    target.mInputEdit = finder.castView(view, R.id.chatting_input_edit, "field 'mInputEdit'", EditText.class);
    inputEditView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap on send or add runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditLine = finder.findRequiredViewAsType(source, R.id.chatting_inpute_line, "field 'mEditLine'", ImageView.class);
    target.mVoicebutton = finder.findRequiredViewAsType(source, R.id.chatting_input_voicebutton, "field 'mVoicebutton'", VoiceButton.class);
    target.viewAnimMiddle = finder.findRequiredViewAsType(source, R.id.viewAnimMiddle, "field 'viewAnimMiddle'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.chatting_input_menu_photo, "field 'mMenuPhoto' and method 'onClick'");
    target.mMenuPhoto = finder.castView(view, R.id.chatting_input_menu_photo, "field 'mMenuPhoto'", TextView.class);
    menuPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMenuLayout = finder.findRequiredViewAsType(source, R.id.chatting_input_menu, "field 'mMenuLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.chatting_input_menu_customer_card, "field 'mCustomerCard' and method 'onClick'");
    target.mCustomerCard = finder.castView(view, R.id.chatting_input_menu_customer_card, "field 'mCustomerCard'", TextView.class);
    menuCustomerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_menu_my_card, "field 'mMyCard' and method 'onClick'");
    target.mMyCard = finder.castView(view, R.id.chatting_input_menu_my_card, "field 'mMyCard'", TextView.class);
    menuMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomerCardNew = finder.findRequiredViewAsType(source, R.id.customer_card_new, "field 'mCustomerCardNew'", TextView.class);
    target.mCardNew = finder.findRequiredViewAsType(source, R.id.my_card_new, "field 'mCardNew'", TextView.class);
    target.emoticonPickerView = finder.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmoticonPickerView.class);
    // Bound only for clicks; the view is stored just so unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.chatting_input_voice, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_text, "method 'onClick'");
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_emoji, "method 'onClick'");
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_emoji_pressed, "method 'onClick'");
    emojiPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, fragment methods that touch views would meet nulls, so callers must
    // not use them once unbound.
    target.viewAnimLeft = null;
    target.viewAnimRight = null;
    target.viewAnimEmoji = null;
    target.mInputEdit = null;
    target.mEditLine = null;
    target.mVoicebutton = null;
    target.viewAnimMiddle = null;
    target.mMenuPhoto = null;
    target.mMenuLayout = null;
    target.mCustomerCard = null;
    target.mMyCard = null;
    target.mCustomerCardNew = null;
    target.mCardNew = null;
    target.emoticonPickerView = null;

    // Removing the listeners stops views that are still alive from calling onClick on a fragment
    // whose fields are now null.
    inputEditView.setOnClickListener(null);
    inputEditView = null;
    menuPhotoView.setOnClickListener(null);
    menuPhotoView = null;
    menuCustomerCardView.setOnClickListener(null);
    menuCustomerCardView = null;
    menuMyCardView.setOnClickListener(null);
    menuMyCardView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    textView.setOnClickListener(null);
    textView = null;
    addView.setOnClickListener(null);
    addView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    emojiPressedView.setOnClickListener(null);
    emojiPressedView = null;

    this.target = null;
  }
}
