/*
 * Finds the required feedback EditText, assigns it to mFeedback, and returns an unbinder that
 * nulls the field; a missing id throws during bind.
 */
package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds feedback into mFeedback.
 */
public class FeedbackActivity_ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback, "field 'mFeedback'");
    target.mFeedback = finder.castView(view, R.id.feedback, "field 'mFeedback'");
    return new Unbinder() {
      @Override public void unbind() {
        target.mFeedback = null;
      }
    };
  }
}
