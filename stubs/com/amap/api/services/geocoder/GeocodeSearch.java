// Stand-in for the AMap search SDK's GeocodeSearch, a server: it answers from KnownPlaces (the
// addresses the app holds and the device position), on the main thread, with code 1000 (success).
// Geocoding finds the places whose address holds the name (or whose name or street the query holds)
// in the city; reverse geocoding finds the places within the radius, nearest first.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.KnownPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(() -> {
            List<GeocodeAddress> found = new ArrayList<>();
            for (PoiItem p : KnownPlaces.all(context)) {
                String address = KnownPlaces.address(p);
                if (KnownPlaces.inCity(p, query.city) && (KnownPlaces.matches(address, query.locationName)
                        || KnownPlaces.matches(p.getTitle(), query.locationName) || KnownPlaces.matches(p.getSnippet(), query.locationName))) {
                    found.add(new GeocodeAddress(address, p.getLatLonPoint()));
                }
            }
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(found), 1000);
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            List<PoiItem> near = new ArrayList<>();
            for (PoiItem p : KnownPlaces.all(context)) {
                if (KnownPlaces.distance(p.getLatLonPoint(), query.point) <= query.radius) near.add(p);
            }
            near.sort(Comparator.comparingDouble(p -> KnownPlaces.distance(p.getLatLonPoint(), query.point)));
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(near)), 1000);
        });
    }
}
