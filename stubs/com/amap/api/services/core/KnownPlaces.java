// Part of the AMap search stand-ins (not in the real SDK): the places that geocoding, POI and
// district search answer from, which are the addresses the app itself holds (rows with coordinates of
// its KMCUSTOMER_ADDRESS and KMLOCATION tables, in each of its databases) and the device position
// given by the amap.location setting ("lat,lng[,country,province,city,district,street,name]"). As the
// SDK's, a place's title is its name and its snippet its street address without the area or the name
// ("" when it has none). Only a place with a name of its own is a POI (see named): a customer address
// that keeps a location (the name of the place once picked for it), or the device position when the
// setting names it; the other places (a schedule's or note's place, by its street or else its detail)
// are addresses only, found by geocoding and giving a point its area, with no title.
package com.amap.api.services.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KnownPlaces {
    private static final String[] QUERIES = {
            "SELECT 'ca' || _id, STATE, CITY, DISTRICT, STREET, POSTCODE, LATITUDE, LONGITUDE, LOCATION FROM KMCUSTOMER_ADDRESS",
            "SELECT 'lo' || _id, PROVINCE, CITY, DISTRICT, IFNULL(NULLIF(IFNULL(STREET, '') || IFNULL(STREET_NO, ''), ''), DETAIL), NULL, LATITUDE, LONGITUDE, NULL FROM KMLOCATION"};

    private KnownPlaces() {
    }

    public static List<PoiItem> all(Context context) {
        Map<String, PoiItem> places = new LinkedHashMap<>();
        String setting = System.getProperty("amap.location");
        if (setting != null) {
            String[] p = (setting + ",,,,,,").split("\\s*,\\s*", -1);
            add(places, new PoiItem("device", new LatLonPoint(Double.parseDouble(p[0]), Double.parseDouble(p[1])),
                    p[7], p[6], null, p[3], p[4], p[5]));
        }
        for (String name : context.databaseList()) {
            if (name.endsWith("-journal") || name.endsWith("-wal") || name.endsWith("-shm")) continue;
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY)) {
                for (String query : QUERIES) {
                    try (Cursor c = db.rawQuery(query + " WHERE LATITUDE <> 0 OR LONGITUDE <> 0", null)) {
                        while (c.moveToNext()) {
                            add(places, new PoiItem(name + ":" + c.getString(0), new LatLonPoint(c.getDouble(6), c.getDouble(7)),
                                    c.getString(8), c.getString(4), c.getString(5), c.getString(1), c.getString(2), c.getString(3)));
                        }
                    } catch (SQLiteException noSuchTable) {
                        // a database of the app without this table
                    }
                }
            } catch (SQLiteException notADatabase) {
                // skipped
            }
        }
        return new ArrayList<>(places.values());
    }

    /** One place per address and point, given as (name or null, street): the street is its snippet. */
    private static void add(Map<String, PoiItem> places, PoiItem p) {
        String name = p.getTitle() == null || p.getTitle().isEmpty() ? null : p.getTitle();
        p = new PoiItem(p.getPoiId(), p.getLatLonPoint(), name, p.getSnippet() == null || p.getSnippet().equals(name) ? "" : p.getSnippet(),
                p.getPostcode(), p.getProvinceName(), p.getCityName(), p.getAdName());
        places.putIfAbsent(address(p) + "@" + p.getLatLonPoint().getLatitude() + "," + p.getLatLonPoint().getLongitude(), p);
    }

    /** Whether the place is a POI: one with a name of its own, as each of the SDK's is. */
    public static boolean named(PoiItem p) {
        return p.getTitle() != null;
    }

    /** The whole address: area, street and name. */
    public static String address(PoiItem p) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{p.getProvinceName(), p.getCityName(), p.getAdName(), p.getSnippet(), p.getTitle()}) {
            if (s != null && !sb.toString().endsWith(s)) sb.append(s);
        }
        return sb.toString();
    }

    /** Whether one name holds the other, blanks aside ("杭州" and "杭州市" match). */
    public static boolean matches(String a, String b) {
        if (a == null || b == null) return false;
        a = a.replaceAll("\\s", "");
        b = b.replaceAll("\\s", "");
        return !a.isEmpty() && !b.isEmpty() && (a.contains(b) || b.contains(a));
    }

    /** Whether the place lies in the city asked for (an empty city asks for none). */
    public static boolean inCity(PoiItem p, String city) {
        return city == null || city.trim().isEmpty() || matches(p.getCityName(), city) || matches(p.getProvinceName(), city);
    }

    /** Metres between two points on the earth. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
