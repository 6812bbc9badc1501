// Stand-in for the AMap search SDK's PoiItem: one known place (see KnownPlaces).
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId, title, snippet, postcode, province, city, district;
    private final LatLonPoint point;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String postcode,
                   String province, String city, String district) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.postcode = postcode;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return point; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getPostcode() { return postcode; }
    public String getProvinceName() { return province; }
    public String getCityName() { return city; }
    public String getAdName() { return district; }
}
