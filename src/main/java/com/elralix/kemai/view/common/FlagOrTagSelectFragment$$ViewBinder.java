package com.elralix.kemai.view.common;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class FlagOrTagSelectFragment$$ViewBinder<T extends FlagOrTagSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this id, so the field is never null once bound.
    view = finder.findRequiredView(source, R.id.viewAnimFlagSelect, "field 'viewAnimFlagSelect'");
    target.viewAnimFlagSelect = finder.castView(view, R.id.viewAnimFlagSelect, "field 'viewAnimFlagSelect'");
  }

  @Override public void unbind(T target) {
    // Clears the reference on unbind so the view is not held after teardown.
    target.viewAnimFlagSelect = null;
  }
}
