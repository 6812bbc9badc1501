/*
 * Attaches a system-tip row's note and time views to a SysTip holder. bind finds both required
 * ids, casts them to the field types and stores them, and the returned Unbinder nulls both fields
 * again.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds SysTip to chat_group_note. There are no click handlers, and both views are required.
 */
public class ChatItemAdapter$SysTip_ViewBinder<T extends ChatItemAdapter.SysTip> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupNoteTv, "field 'groupNote'");
    target.groupNote = finder.castView(view, R.id.groupNoteTv, "field 'groupNote'");
    view = finder.findRequiredView(source, R.id.chat_group_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_group_tv_time, "field 'timeView'");
    // After unbind both fields are null, so the holder must not read them again.
    return new Unbinder() {
      @Override public void unbind() {
        target.groupNote = null;
        target.timeView = null;
      }
    };
  }
}
