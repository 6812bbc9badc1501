package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the ViewAnimator whose child 0 is the list and child 1 the empty state.
 */
public class NewClientFragment$$ViewBinder<T extends com.elralix.kemai.view.client.fragment.NewClientFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimNewClient, "field 'viewAnimNewClient'");
    target.viewAnimNewClient = finder.castView(view, R.id.viewAnimNewClient, "field 'viewAnimNewClient'");
  }

  @Override
  public void unbind(T target) {
    // Cleared on unbind, so callbacks arriving afterwards would meet a null view.
    target.viewAnimNewClient = null;
  }
}
