package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds viewAnimMapList from the fragment's layout; findRequiredView fails when the id is missing.
 */
public class ClientMapListFragment_ViewBinder<T extends ClientMapListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewAnimMapList, "field 'viewAnimMapList'");
    target.viewAnimMapList = (ViewAnimator) finder.castView(view, R.id.viewAnimMapList, "field 'viewAnimMapList'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing the field stops the fragment from holding the view after unbind.
        target.viewAnimMapList = null;
      }
    };
  }
}
