// Stand-in for the AMap 2D map SDK's Marker: a point on the map with a title and an info window that
// the map's InfoWindowAdapter (if any) fills when it is shown.
package com.amap.api.maps2d.model;

import android.view.View;

public final class Marker {
    /** Fills the info window when it is shown; set by the map that holds the marker. */
    public interface InfoWindowSource {
        View infoWindow(Marker marker);
    }

    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private final InfoWindowSource source;
    private View infoWindow;

    public Marker(MarkerOptions options, InfoWindowSource source) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.source = source;
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public void showInfoWindow() {
        infoWindow = source.infoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }
}
