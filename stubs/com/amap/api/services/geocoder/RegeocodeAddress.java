// Stand-in for the AMap search SDK's RegeocodeAddress: the area of the nearest known place and the
// named known places (POIs) around the point (nothing known there: no address, no places).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.KnownPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final List<PoiItem> pois;

    RegeocodeAddress(List<PoiItem> pois) {
        this.pois = pois;
    }

    private String nearest(int field) {
        if (pois.isEmpty()) return null;
        PoiItem p = pois.get(0);
        return field == 0 ? KnownPlaces.address(p) : field == 1 ? p.getProvinceName() : field == 2 ? p.getCityName() : p.getAdName();
    }

    public String getFormatAddress() { return nearest(0); }
    public String getProvince() { return nearest(1); }
    public String getCity() { return nearest(2); }
    public String getDistrict() { return nearest(3); }
    public String getCityCode() { return null; }
    public List<PoiItem> getPois() {
        List<PoiItem> named = new ArrayList<>(pois);
        named.removeIf(p -> !KnownPlaces.named(p));
        return named;
    }
}
