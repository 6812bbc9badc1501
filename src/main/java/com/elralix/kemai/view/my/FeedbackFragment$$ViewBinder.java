package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the feedback EditText; a missing id fails at bind time.
 */
public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback, "field 'mFeedback'");
    target.mFeedback = finder.castView(view, R.id.feedback, "field 'mFeedback'");
  }

  @Override public void unbind(T target) {
    target.mFeedback = null;
  }
}
