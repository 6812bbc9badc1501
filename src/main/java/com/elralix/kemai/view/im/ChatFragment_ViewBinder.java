/*
 * Looks up fourteen views of the chat screen, stores each in a field of the fragment and sends
 * taps on six of them to the fragment's onClick. It then returns an Unbinder that nulls those same
 * fields. bind has to run before the fragment reads any of these fields, and after unbind they are
 * all null again.
 */
package com.elralix.kemai.view.im;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.SoftKeyRelativeLayout;
import com.elralix.kemai.view.im.voice.VoiceButton;

public class ChatFragment_ViewBinder<T extends com.elralix.kemai.view.im.ChatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block finds a view and stores it, and for
    // clickable ids it attaches the listener to that same view before the next lookup overwrites
    // the local.
    View view;
    // findRequiredView fails if an id is missing from the layout, naming the field in the error,
    // so layout changes have to keep every one of these ids.
    view = finder.findRequiredView(source, R.id.fragment_chat_rv_chat, "field 'recyclerView'");
    // castView converts the found view to the field's declared type, so a layout view of another
    // type fails here with the same field description.
    target.recyclerView = finder.castView(view, R.id.fragment_chat_rv_chat, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fragment_chat_srl_pullrefresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_chat_srl_pullrefresh, "field 'refreshLayout'");
    // The description names both the field and the method, so an error for a missing text id
    // reports that both depend on it.
    view = finder.findRequiredView(source, R.id.text, "field 'mText' and method 'onClick'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    // Debouncing drops fast repeated taps, so a double tap on send sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick and pass the tapped view, so that view is the
        // only thing telling the buttons apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sound, "field 'mSound' and method 'onClick'");
    target.mSound = finder.castView(view, R.id.sound, "field 'mSound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mVoiceButton, mEditLayout and etContent are stored without a listener, so taps on them never
    // reach onClick from here.
    view = finder.findRequiredView(source, R.id.voiceButton, "field 'mVoiceButton'");
    target.mVoiceButton = finder.castView(view, R.id.voiceButton, "field 'mVoiceButton'");
    view = finder.findRequiredView(source, R.id.editLayout, "field 'mEditLayout'");
    target.mEditLayout = finder.castView(view, R.id.editLayout, "field 'mEditLayout'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_line, "field 'etLine'");
    // No cast here because the field is declared as a plain View.
    target.etLine = view;
    view = finder.findRequiredView(source, R.id.open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = finder.castView(view, R.id.open, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
    target.tvPhoto = finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bellow_layout, "field 'belowLayout'");
    target.belowLayout = finder.castView(view, R.id.bellow_layout, "field 'belowLayout'");
    // skrLayout is the last lookup. If bind throws partway, every field assigned before that point
    // stays set and no Unbinder is returned.
    view = finder.findRequiredView(source, R.id.skrLayout, "field 'skrLayout'");
    target.skrLayout = finder.castView(view, R.id.skrLayout, "field 'skrLayout'");
    // The returned Unbinder keeps a reference to target, so it can clear the fields after bind has
    // returned.
    return new Unbinder() {
      /**
       * Clears only the views bound here. The title bar views found in initData are not cleared.
       */
      @Override public void unbind() {
        // Only fields are set to null. The six click listeners stay on their views and still point
        // at target.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.mText = null;
        target.mSound = null;
        target.mVoiceButton = null;
        target.mEditLayout = null;
        target.etContent = null;
        target.tvSend = null;
        target.etLine = null;
        target.ivOpen = null;
        target.tvPhoto = null;
        target.tvCamera = null;
        target.belowLayout = null;
        target.skrLayout = null;
      }
    };
  }
}
