package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the animator by view id. Binding throws if the layout lacks that id.
 */
public class ClientViewFragment$$ViewBinder<T extends ClientViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
    target.viewAnimRecentlyClient = finder.castView(view, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
  }

  @Override
  public void unbind(T target) {
    // Cleared on unbind so the fragment does not keep the destroyed view.
    target.viewAnimRecentlyClient = null;
  }
}
