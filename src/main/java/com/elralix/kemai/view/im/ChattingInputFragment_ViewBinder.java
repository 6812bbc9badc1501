/*
 * Stores nine views of the chat input panel in the fragment's fields and attaches click listeners
 * to six ids, all routed to onClick. Two of those six are stored views, and four are looked up
 * only for their listener. The Unbinder it returns clears the nine fields, and bind must run
 * before the fragment touches them.
 */
package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.view.im.voice.VoiceButton;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChattingInputFragment_ViewBinder<T extends com.elralix.kemai.view.im.ChattingInputFragment> implements ViewBinder<T> {
  /**
   * Binds every annotated field and routes every listed click id to onClick; each view is
   * required, so a missing id in the layout fails at bind time.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The same local holds each found view just long enough to cast it and, for clickable ids, to
    // attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimLeft, "field 'viewAnimLeft'");
    // castView converts the view to the field's declared type; a layout view of a different type
    // fails here and names the field.
    target.viewAnimLeft = finder.castView(view, R.id.viewAnimLeft, "field 'viewAnimLeft'");
    view = finder.findRequiredView(source, R.id.viewAnimRight, "field 'viewAnimRight'");
    target.viewAnimRight = finder.castView(view, R.id.viewAnimRight, "field 'viewAnimRight'");
    view = finder.findRequiredView(source, R.id.chatting_input_edit, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, R.id.chatting_input_edit, "field 'mInputEdit'");
    // The id is spelled chatting_inpute_line while the field is mEditLine, so a search for this
    // view needs both spellings.
    view = finder.findRequiredView(source, R.id.chatting_inpute_line, "field 'mEditLine'");
    target.mEditLine = finder.castView(view, R.id.chatting_inpute_line, "field 'mEditLine'");
    // mVoicebutton and the three view animators get no listener here.
    view = finder.findRequiredView(source, R.id.chatting_input_voicebutton, "field 'mVoicebutton'");
    target.mVoicebutton = finder.castView(view, R.id.chatting_input_voicebutton, "field 'mVoicebutton'");
    view = finder.findRequiredView(source, R.id.viewAnimMiddle, "field 'viewAnimMiddle'");
    target.viewAnimMiddle = finder.castView(view, R.id.viewAnimMiddle, "field 'viewAnimMiddle'");
    view = finder.findRequiredView(source, R.id.chatting_input_menu_photo, "field 'mMenuPhoto' and method 'onClick'");
    target.mMenuPhoto = finder.castView(view, R.id.chatting_input_menu_photo, "field 'mMenuPhoto'");
    // Debouncing listeners drop further clicks that arrive right after one is handled, so rapid
    // taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Every listener passes the tapped view, so onClick can only tell the six ids apart by
        // that view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_menu_camera, "field 'mMenuCamera' and method 'onClick'");
    target.mMenuCamera = finder.castView(view, R.id.chatting_input_menu_camera, "field 'mMenuCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // mMenuLayout is stored with no listener; within the menu, only the photo and camera entries
    // bound above have listeners.
    view = finder.findRequiredView(source, R.id.chatting_input_menu, "field 'mMenuLayout'");
    target.mMenuLayout = finder.castView(view, R.id.chatting_input_menu, "field 'mMenuLayout'");
    // These four ids have click handlers but no fields, so they are looked up only to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.chatting_input_voice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_input_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // chatting_input_send is not kept as a field, so after bind the fragment has no field for this
    // view and only receives its clicks.
    view = finder.findRequiredView(source, R.id.chatting_input_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The anonymous Unbinder captures target, so unbind can clear the fields after bind has
    // returned.
    return new Unbinder() {
      /**
       * Clears only the fields; click listeners stay attached to the views, which still reference the
       * target.
       */
      @Override public void unbind() {
        // If bind throws partway, no Unbinder is returned, so the fields set before the failure
        // stay assigned.
        target.viewAnimLeft = null;
        target.viewAnimRight = null;
        target.mInputEdit = null;
        target.mEditLine = null;
        target.mVoicebutton = null;
        target.viewAnimMiddle = null;
        target.mMenuPhoto = null;
        target.mMenuCamera = null;
        target.mMenuLayout = null;
      }
    };
  }
}
