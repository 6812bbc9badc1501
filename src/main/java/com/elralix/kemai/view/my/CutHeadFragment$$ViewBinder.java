package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds civ_clipview; a missing id fails at bind time.
 */
public class CutHeadFragment$$ViewBinder<T extends CutHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_clipview, "field 'civ_clipview'");
    target.civ_clipview = finder.castView(view, R.id.civ_clipview, "field 'civ_clipview'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind so the fragment drops its reference to the view.
    target.civ_clipview = null;
  }
}
