// Stand-in for the AMap 2D map SDK's BitmapDescriptor: names the drawable of a marker or location icon.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
