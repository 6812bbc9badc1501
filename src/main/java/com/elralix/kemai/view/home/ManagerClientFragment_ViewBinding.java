/*
 * Looks up the fragment's views in the given source, stores them in its fields and attaches
 * debounced click handlers; unbind undoes all of it. The four clickable views are also kept here
 * so unbind can remove their listeners.
 */
package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ManagerClientFragment names in its annotations; unbind() clears them once.
 */
public class ManagerClientFragment_ViewBinding<T extends ManagerClientFragment> implements Unbinder {
  protected T target;
  /**
   * Held only so unbind can detach this view's listener; it is set in the constructor and cleared
   * in unbind.
   */
  private View viewrl_plus;
  private View viewrl_sync_error;
  private View viewsearch;
  private View viewrl_sync;

  /**
   * Every id is required, so a layout missing any of them fails here. rl_plus, search and rl_sync
   * all call the same onClick with the tapped view, while rl_sync_error calls onLogin.
   */
  public ManagerClientFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivSync = finder.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
    target.ivSyncError = finder.findRequiredViewAsType(source, R.id.iv_sync_error, "field 'ivSyncError'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_plus, "field 'rlPlus' and method 'onClick'");
    target.rlPlus = finder.castView(view, R.id.rl_plus, "field 'rlPlus'", View.class);
    viewrl_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLoginState = finder.findRequiredViewAsType(source, R.id.rl_login_state, "field 'rlLoginState'", View.class);
    view = finder.findRequiredView(source, R.id.rl_sync_error, "method 'onLogin'");
    viewrl_sync_error = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    viewsearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sync, "method 'onClick'");
    viewrl_sync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSync = null;
    target.ivSyncError = null;
    target.rlPlus = null;
    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    viewrl_plus.setOnClickListener(null);
    viewrl_plus = null;
    target.rlLoginState = null;
    viewrl_sync_error.setOnClickListener(null);
    viewrl_sync_error = null;
    viewsearch.setOnClickListener(null);
    viewsearch = null;
    viewrl_sync.setOnClickListener(null);
    viewrl_sync = null;
    this.target = null;
  }
}
