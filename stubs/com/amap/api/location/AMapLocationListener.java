// Stand-in for the AMap location SDK's listener: fixes arrive as AMapLocation.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
    }
}
