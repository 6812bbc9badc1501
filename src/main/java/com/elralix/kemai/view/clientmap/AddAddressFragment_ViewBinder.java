package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;

/**
 * Binds the map, the needle and the search click to the fragment. Each view is required, so a
 * layout without one of them fails at bind time.
 */
public class AddAddressFragment_ViewBinder<T extends com.elralix.kemai.view.clientmap.AddAddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.needle, "field 'needle'");
    target.needle = finder.castView(view, R.id.needle, "field 'needle'");
    view = finder.findRequiredView(source, R.id.search_layout, "method 'toSearch'");
    // The debouncing listener drops repeated taps that arrive close together, so only one search
    // screen is opened.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.toSearch();
        }
      });
    return new Unbinder() {
      @Override public void unbind() {
        // Only the view fields are cleared. The click listener stays attached to its view.
        target.mapView = null;
        target.needle = null;
      }
    };
  }
}
