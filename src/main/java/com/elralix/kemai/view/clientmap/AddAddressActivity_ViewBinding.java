/*
 * Fills the activity's view fields and its search click handler on construction, and clears them
 * in unbind. unbind may run only once; a second call throws.
 */
package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewSearchLayout;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the view is absent or of the wrong type, and the message
    // names the field.
    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.needle = finder.findRequiredViewAsType(source, R.id.needle, "field 'needle'", ImageView.class);
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimAddAddress, "field 'viewAnimator'", ViewAnimator.class);
    viewSearchLayout = finder.findRequiredView(source, R.id.search_layout, "method 'toSearch'");
    // The debouncing listener drops clicks that arrive too soon after one it has already handled.
    viewSearchLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.needle = null;
    target.viewAnimator = null;

    // Detaching the listener stops later clicks from reaching an activity whose bindings are gone.
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;

    this.target = null;
  }
}
