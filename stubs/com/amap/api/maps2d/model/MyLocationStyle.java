// Stand-in for the AMap 2D map SDK's MyLocationStyle: the look of the location dot, which the plain
// stand-in map view does not draw in detail, so the settings are only taken.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    public MyLocationStyle radiusFillColor(int color) { return this; }
    public MyLocationStyle strokeWidth(float width) { return this; }
}
