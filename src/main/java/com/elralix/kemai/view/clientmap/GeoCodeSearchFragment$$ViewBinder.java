package com.elralix.kemai.view.clientmap;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;

public class GeoCodeSearchFragment$$ViewBinder<T extends GeoCodeSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the layout has no mapView id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    // unbind drops the map view reference.
    target.mapView = null;
  }
}
