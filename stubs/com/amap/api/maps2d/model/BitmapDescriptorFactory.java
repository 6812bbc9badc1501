// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory.
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
