package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the content field; a missing id fails at bind time.
 */
public class NicknameFragment$$ViewBinder<T extends NicknameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind so the fragment drops its reference to the view.
    target.mContent = null;
  }
}
