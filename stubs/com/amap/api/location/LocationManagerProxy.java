// Stand-in for the AMap location SDK's LocationManagerProxy. Location is a device: here the fix comes
// from the amap.location setting, delivered on the main thread once (minTime <= 0) or every minTime ms.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<>();

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(final String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                if (requests.get(listener) != this) return;
                if (minTime > 0) handler.postDelayed(this, minTime);
                else requests.remove(listener);
                listener.onLocationChanged(AMapLocation.fromSetting(provider));
            }
        };
        requests.put(listener, fix);
        handler.post(fix);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable fix = requests.remove(listener);
        if (fix != null) handler.removeCallbacks(fix);
    }

    public void destroy() {
        for (Runnable fix : requests.values()) handler.removeCallbacks(fix);
        requests.clear();
    }
}
