package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the ViewAnimator whose child 0 is the list and child 1 the empty state.
 */
public class NewClientFragment_ViewBinder<T extends com.elralix.kemai.view.client.fragment.NewClientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimNewClient, "field 'viewAnimNewClient'");
    target.viewAnimNewClient = finder.castView(view, R.id.viewAnimNewClient, "field 'viewAnimNewClient'");
    return new Unbinder() {
      @Override public void unbind() {
        // Cleared on unbind, so callbacks arriving afterwards would meet a null view.
        target.viewAnimNewClient = null;
      }
    };
  }
}
