package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds civ_clipview; a missing id fails at bind time.
 */
public class CutHeadFragment_ViewBinder<T extends CutHeadFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_clipview, "field 'civ_clipview'");
    target.civ_clipview = finder.castView(view, R.id.civ_clipview, "field 'civ_clipview'");
    return new Unbinder() {
      @Override public void unbind() {
        // Cleared on unbind so the fragment drops its reference to the view.
        target.civ_clipview = null;
      }
    };
  }
}
