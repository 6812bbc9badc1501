/*
 * Finds the clip view by id, stores it in the target's civ_clipview field, and returns an unbinder
 * that nulls that one field again.
 */
package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds civ_clipview into civ_clipview.
 */
public class CutHeadActivity_ViewBinder<T extends CutHeadActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the exception thrown when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.civ_clipview, "field 'civ_clipview'");
    target.civ_clipview = finder.castView(view, R.id.civ_clipview, "field 'civ_clipview'");
    return new Unbinder() {
      @Override public void unbind() {
        target.civ_clipview = null;
      }
    };
  }
}
