// Stand-in for the AMap location SDK's AMapLocation: a fix read from the amap.location setting
// ("lat,lng[,country,province,city,district,street,name]", name that of the POI there); without the
// setting there is no fix (error 12).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String[] parts;

    AMapLocation(String provider, String setting) {
        super(provider);
        parts = setting == null ? new String[0] : setting.split("\\s*,\\s*", -1);
        if (parts.length >= 2) {
            setLatitude(Double.parseDouble(parts[0]));
            setLongitude(Double.parseDouble(parts[1]));
            setTime(System.currentTimeMillis());
        }
    }

    /** The device position of the amap.location setting, as the provider reports it. */
    static AMapLocation fromSetting(String provider) {
        return new AMapLocation(provider, System.getProperty("amap.location"));
    }

    private String part(int i) {
        return i < parts.length && !parts[i].isEmpty() ? parts[i] : null;
    }

    public int getErrorCode() {
        return parts.length >= 2 ? 0 : 12;
    }

    public AMapLocException getAMapException() {
        return new AMapLocException(getErrorCode());
    }

    public String getCountry() { return part(2); }
    public String getProvince() { return part(3); }
    public String getCity() { return part(4); }
    public String getDistrict() { return part(5); }
    public String getStreet() { return part(6); }
    public String getRoad() { return part(6); }
    public String getCityCode() { return null; }
    public String getPoiName() { return part(7); }
    public String getPoiId() { return null; }

    public String getAddress() {
        StringBuilder sb = new StringBuilder();
        // a city that is its own province (上海市) is named once, as the SDK's address does
        for (int i = 3; i <= 6; i++) if (part(i) != null && !sb.toString().endsWith(part(i))) sb.append(part(i));
        return sb.length() == 0 ? null : sb.toString();
    }
}
