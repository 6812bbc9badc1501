package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the content field; a missing id fails at bind time.
 */
public class NicknameFragment_ViewBinder<T extends NicknameFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    return new Unbinder() {
      @Override public void unbind() {
        // Cleared on unbind so the fragment drops its reference to the view.
        target.mContent = null;
      }
    };
  }
}
