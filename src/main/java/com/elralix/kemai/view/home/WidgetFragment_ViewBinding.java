/*
 * Binds the fragment's grid and banner views from the source on construction and clears both in
 * unbind.
 */
package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.GridView;
import com.elralix.kemai.common.customview.banner.MyConvenientBanner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that WidgetFragment names in its annotations; unbind() clears them once.
 */
public class WidgetFragment_ViewBinding<T extends WidgetFragment> implements Unbinder {
  protected T target;

  public WidgetFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Both ids are required and type-checked, so a missing view or a view of another class fails
    // at bind time.
    target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", MyConvenientBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.convenientBanner = null;
    this.target = null;
  }
}
