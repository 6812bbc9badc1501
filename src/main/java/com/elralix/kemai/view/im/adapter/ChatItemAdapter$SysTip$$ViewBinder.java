package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds SysTip to chat_group_note. There are no click handlers, and both views are required.
 */
public class ChatItemAdapter$SysTip$$ViewBinder<T extends ChatItemAdapter.SysTip> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupNoteTv, "field 'groupNote'");
    target.groupNote = finder.castView(view, R.id.groupNoteTv, "field 'groupNote'");
    view = finder.findRequiredView(source, R.id.chat_group_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_group_tv_time, "field 'timeView'");
  }

  @Override
  public void unbind(T target) {
    target.groupNote = null;
    target.timeView = null;
  }
}
