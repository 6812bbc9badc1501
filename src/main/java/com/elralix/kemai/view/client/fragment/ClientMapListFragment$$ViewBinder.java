package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds viewAnimMapList from the fragment's layout; findRequiredView fails when the id is missing.
 */
public class ClientMapListFragment$$ViewBinder<T extends ClientMapListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewAnimMapList, "field 'viewAnimMapList'");
    target.viewAnimMapList = (ViewAnimator) finder.castView(view, R.id.viewAnimMapList, "field 'viewAnimMapList'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field stops the fragment from holding the view after unbind.
    target.viewAnimMapList = null;
  }
}
