/*
 * Connects a SessionListFragment to its layout. The constructor looks up three views (two
 * TextViews and a ProgressBar) and stores them in the target's fields. It then attaches click
 * listeners to three more views, and each listener forwards to one target method. unbind reverses
 * this: it nulls those fields, detaches the listeners and drops the target.
 */
package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept here so unbind can later remove its listener.
   */
  private View fListLayoutView;

  private View messageMoreLayoutView;

  private View newMessageView;

  public SessionListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.moreView = finder.findRequiredViewAsType(source, R.id.message_more_view, "field 'moreView'", TextView.class);
    target.noNetwork = finder.findRequiredViewAsType(source, R.id.noNetwork, "field 'noNetwork'", TextView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    View view;
    view = finder.findRequiredView(source, R.id.fListLayout, "method 'onFListClick'");
    fListLayoutView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive within the same short burst,
    // so onFListClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFListClick();
      }
    });
    view = finder.findRequiredView(source, R.id.message_more_layout, "method 'onMoreClick'");
    messageMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // The new_message view is wired to onLoginClick, not to a method named after the view.
    view = finder.findRequiredView(source, R.id.new_message, "method 'onLoginClick'");
    newMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreView = null;
    target.noNetwork = null;
    target.progress = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    fListLayoutView.setOnClickListener(null);
    fListLayoutView = null;
    messageMoreLayoutView.setOnClickListener(null);
    messageMoreLayoutView = null;
    newMessageView.setOnClickListener(null);
    newMessageView = null;

    this.target = null;
  }
}
