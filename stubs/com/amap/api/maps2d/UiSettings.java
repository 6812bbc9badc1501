// Stand-in for the AMap 2D map SDK's UiSettings: the stand-in map view draws no controls, so these
// settings are only taken.
package com.amap.api.maps2d;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {}
    public void setCompassEnabled(boolean enabled) {}
    public void setScaleControlsEnabled(boolean enabled) {}
    public void setMyLocationButtonEnabled(boolean enabled) {}
}
