/*
 * Finds the scan-card hint in the given source, stores it on the fragment as a RelativeLayout, and
 * sends its taps to the fragment's no-argument onClick(). The same view is also kept in a private
 * field, so unbind() can take the listener off after the fragment's field is cleared.
 */
package com.elralix.kemai.view.scancard;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ScanCardFragment names in its annotations; unbind() clears them once.
 */
public class ScanCardFragment_ViewBinding<T extends ScanCardFragment> implements Unbinder {
  protected T target;
  private View viewscanCardHint;

  public ScanCardFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so a layout
    // without scanCardHint fails at bind time, not on the first tap.
    view = finder.findRequiredView(source, R.id.scanCardHint, "field 'scanCardHint' and method 'onClick'");
    target.scanCardHint = finder.castView(view, R.id.scanCardHint, "field 'scanCardHint'", RelativeLayout.class);
    viewscanCardHint = view;
    // The debouncing listener ignores a tap that arrives before its posted re-enable runs, so a
    // fast double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanCardHint = null;
    // Taking the listener off ends the view's hold on the fragment, which the anonymous listener
    // keeps through the captured target.
    viewscanCardHint.setOnClickListener(null);
    viewscanCardHint = null;
    this.target = null;
  }
}
