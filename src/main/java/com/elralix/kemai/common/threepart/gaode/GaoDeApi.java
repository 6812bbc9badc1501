/*
 * Requests AMap network locations and routes them one of two ways. A one-shot request stores a
 * callback and listens with this object; the first result becomes a GaoDeEntity for onCallback, or
 * onError on failure, and the callback is then dropped. A continuous request registers the given
 * listener, replacing an earlier one, until deactivate destroys the shared manager.
 */
package com.elralix.kemai.common.threepart.gaode;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;

import j2w.team.J2WHelper;

/**
 * 高德定位。execut(callBack) / execut(host, callBack) 定位一次，把位置填成 GaoDeEntity 回调
 * onCallback（定位失败回调 onError）；execut(host, listener) 持续定位，原样交给地图页的 listener，
 * 直到 deactivate。host 是发起定位的 Activity 或 Fragment。
 */
public class GaoDeApi implements AMapLocationListener {

    private LocationManagerProxy manager;
    private AMapLocationListener listener;
    private IGaoDeCallBack callBack;

    /** callBack 本身是 Activity 或 Fragment */
    public void execut(IGaoDeCallBack callBack) {
        execut(callBack, callBack);
    }

    public void execut(Object host, IGaoDeCallBack callBack) {
        this.callBack = callBack;
        start(host, this);
    }

    public void execut(Object host, AMapLocationListener listener) {
        start(host, listener);
    }

    /** 一次定位 (this) 和地图页的持续定位 (listener) 可以同时进行, 各自只换掉自己的上一次 */
    private void start(Object host, AMapLocationListener l) {
        // Resolves a Context from the host: itself, an attached Fragment's activity, or the
        // J2WHelper instance as a fallback.
        Context context = host instanceof Context ? (Context) host
                : host instanceof Fragment && ((Fragment) host).getActivity() != null ? ((Fragment) host).getActivity()
                : J2WHelper.getInstance();
        if (manager == null) {
            // Created once, from the application context, and reused until deactivate.
            manager = LocationManagerProxy.getInstance(context.getApplicationContext());
        }
        // Only the continuous listener replaces its predecessor; one-shot requests keep their own
        // callback separately.
        if (l != this) {
            if (listener != null) manager.removeUpdates(listener);
            listener = l;
        }
        manager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 1000, l);
    }

    /** 停止定位 */
    public void deactivate() {
        if (manager != null) {
            manager.destroy();
        }
        // Clearing the manager makes the next request create a fresh one.
        manager = null;
        listener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        IGaoDeCallBack cb = callBack;
        // Cleared before use, so only the first result after each request reaches the callback and
        // later updates are ignored.
        callBack = null;
        if (cb == null) return;
        // A null location or a non-zero error code counts as a failure.
        if (location == null || location.getErrorCode() != 0) {
            cb.onError();
            return;
        }
        GaoDeEntity entity = new GaoDeEntity();
        entity.provider = location.getProvider();
        entity.lat = location.getLatitude();
        entity.lon = location.getLongitude();
        entity.country = location.getCountry();
        // Set to the same fixed value for every location, not read from the result.
        entity.countryCode = "86";
        entity.province = location.getProvince();
        entity.city = location.getCity();
        entity.cityCode = location.getCityCode();
        entity.district = location.getDistrict();
        entity.street = location.getStreet();
        entity.road = location.getRoad();
        entity.address = location.getAddress();
        entity.poiId = location.getPoiId();
        entity.poiName = location.getPoiName();
        cb.onCallback(entity);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
