/*
 * Sets ClientMapMapFragment's MapView from the mapView id as soon as the binding is built.
 * findRequiredViewAsType fails there if the id is absent or holds another type.
 */
package com.elralix.kemai.view.clientmap;

import android.view.View;
import com.amap.api.maps2d.MapView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that ClientMapMapFragment names in its annotations; unbind() clears them once.
 */
public class ClientMapMapFragment_ViewBinding<T extends ClientMapMapFragment> implements Unbinder {
  protected T target;

  public ClientMapMapFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    this.target = null;
  }
}
