// Stand-in for the AMap search SDK's DistrictSearch, a server: the district named is found among
// KnownPlaces (the addresses the app holds and the device position) by its city, province or
// district name; its centre is the mean of the places in it (no place known there: no district).
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.KnownPlaces;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setQuery(DistrictSearchQuery query) { this.query = query; }
    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) { this.listener = listener; }

    public void searchDistrictAnsy() {
        handler.post(() -> {
            double lat = 0, lng = 0;
            int n = 0;
            for (PoiItem p : KnownPlaces.all(context)) {
                if (KnownPlaces.matches(p.getCityName(), query.keywords) || KnownPlaces.matches(p.getProvinceName(), query.keywords)
                        || KnownPlaces.matches(p.getAdName(), query.keywords)) {
                    lat += p.getLatLonPoint().getLatitude();
                    lng += p.getLatLonPoint().getLongitude();
                    n++;
                }
            }
            ArrayList<DistrictItem> districts = new ArrayList<>();
            if (n > 0) districts.add(new DistrictItem(new LatLonPoint(lat / n, lng / n)));
            if (listener != null) listener.onDistrictSearched(new DistrictResult(districts));
        });
    }
}
