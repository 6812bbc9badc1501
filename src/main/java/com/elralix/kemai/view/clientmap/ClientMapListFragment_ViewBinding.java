/*
 * The constructor binds ClientMapListFragment. It stores the viewAnimMapList ViewAnimator on the
 * fragment and sends debounced taps on tvOpenGPS to target.onClick().
 */
package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ClientMapListFragment names in its annotations; unbind() clears them once.
 */
public class ClientMapListFragment_ViewBinding<T extends ClientMapListFragment> implements Unbinder {
  protected T target;
  /**
   * The fragment has no field for this view. It is kept only so unbind can take its click listener
   * off.
   */
  private View viewtvOpenGPS;

  public ClientMapListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimMapList, "field 'viewAnimator'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.tvOpenGPS, "method 'onClick'");
    viewtvOpenGPS = view;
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
    // target also serves as the bound flag. A null value means unbind already ran, so a second
    // call throws here before it reaches the cleared viewtvOpenGPS.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    viewtvOpenGPS.setOnClickListener(null);
    viewtvOpenGPS = null;
    this.target = null;
  }
}
