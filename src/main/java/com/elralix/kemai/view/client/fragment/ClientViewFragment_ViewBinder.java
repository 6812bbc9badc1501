package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the animator by view id. Binding throws if the layout lacks that id.
 */
public class ClientViewFragment_ViewBinder<T extends ClientViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
    target.viewAnimRecentlyClient = finder.castView(view, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
    return new Unbinder() {
      @Override public void unbind() {
        // Cleared on unbind so the fragment does not keep the destroyed view.
        target.viewAnimRecentlyClient = null;
      }
    };
  }
}
