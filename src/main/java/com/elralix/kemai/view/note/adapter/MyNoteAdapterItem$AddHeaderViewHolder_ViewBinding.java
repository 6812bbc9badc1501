/*
 * Wires the add-note card of an AddHeaderViewHolder. The constructor finds the required
 * cv_note_header view, routes its debounced clicks to onAddNote and keeps the view so that unbind
 * can detach the listener again. unbind may run only once, because it clears target and a second
 * call finds it null and throws.
 */
package com.elralix.kemai.view.note.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public final class MyNoteAdapterItem$AddHeaderViewHolder_ViewBinding implements Unbinder {
  private MyNoteAdapterItem.AddHeaderViewHolder target;

  private View cvNoteHeaderView;

  public MyNoteAdapterItem$AddHeaderViewHolder_ViewBinding(
      final MyNoteAdapterItem.AddHeaderViewHolder target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id; the text only names the binding in
    // that error message.
    view = finder.findRequiredView(source, R.id.cv_note_header, "method 'onAddNote'");
    cvNoteHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNote();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means this binding was already unbound, so a repeated unbind fails loudly
    // instead of silently doing nothing.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    cvNoteHeaderView.setOnClickListener(null);
    cvNoteHeaderView = null;

    this.target = null;
  }
}
