/*
 * Binds GeoCodeSearchFragment's MapView by id and returns an Unbinder that releases it.
 */
package com.elralix.kemai.view.clientmap;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;

public class GeoCodeSearchFragment_ViewBinder<T extends GeoCodeSearchFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the layout has no mapView id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    // The explicit type argument makes castView return a MapView, so no cast is written here.
    target.mapView = finder.<MapView>castView(view, R.id.mapView, "field 'mapView'");
    // This Unbinder has no guard. Repeat calls just write null again.
    return new Unbinder() {
      @Override public void unbind() {
        // unbind drops the map view reference.
        target.mapView = null;
      }
    };
  }
}
