package com.elralix.kemai.view.common;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class FlagOrTagSelectFragment_ViewBinder<T extends FlagOrTagSelectFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this id, so the field is never null once bound.
    view = finder.findRequiredView(source, R.id.viewAnimFlagSelect, "field 'viewAnimFlagSelect'");
    target.viewAnimFlagSelect = finder.castView(view, R.id.viewAnimFlagSelect, "field 'viewAnimFlagSelect'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clears the reference on unbind so the view is not held after teardown.
        target.viewAnimFlagSelect = null;
      }
    };
  }
}
