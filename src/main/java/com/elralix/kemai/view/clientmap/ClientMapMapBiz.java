/*
 * Drives the 2D AMap map for the client map, drawing one marker for each address and keeping the
 * camera and the location layer in step. Addresses and their MarkerOptions are stored in parallel
 * lists, and each marker's title holds its index, so a marker click maps back to a list row.
 * setData draws only after the map has loaded; if it is called earlier, isSetData makes
 * onMapLoaded draw later. With no addresses, the camera goes either to the device location through
 * KMHelper.gaode or to the centre found by a district search for the chosen city. As the map's
 * LocationSource, activate starts location updates and deactivate stops them and releases the map
 * reference.
 */
package com.elralix.kemai.view.clientmap;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.adapter.AdapterClientMapList;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

class ClientMapMapBiz extends J2WBiz<IClientMapMapFragment> implements
        IClientMapMapBiz,
        AMap.OnMapLoadedListener,
        LocationSource,
        AMapLocationListener,
        AMap.OnMarkerClickListener,
        DistrictSearch.OnDistrictSearchListener {

    /**
     * address.get(i) and markers.get(i) describe the same client: setData fills markers in address
     * order, and setAddress empties both lists.
     */
    private List<ModelClientMapBean.ReinfoEntity.AddressEntity> address = new ArrayList<>();
    private List<MarkerOptions> markers = new ArrayList<>();
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores location fixes while it
     * is null.
     */
    private OnLocationChangedListener mListener;
    private AMap mAMap;
    /**
     * isMapLoaded and isSetData together make sure data sent before the map loads is still drawn:
     * whichever of setData and onMapLoaded runs second does the drawing.
     */
    private boolean isMapLoaded = false;
    private boolean isSetData = false;
    /**
     * Zoom level used by every camera move that sets a zoom.
     */
    private int mapZoom = 12;

    @Override
    public void initData(Bundle savedInstanceState) {
        ModelClientMapBean data = null;
        if (savedInstanceState != null &&
                (data = savedInstanceState.getParcelable("key_model")) != null &&
                data.getReinfo() != null && data.getReinfo().getAddress() != null) {

            // Restores addresses only when the saved bundle holds a model with non-null reinfo and
            // a non-null address list; otherwise the list stays empty until setAddress.
            address.addAll(data.getReinfo().getAddress());
            // 设置数据
            biz(IClientMapMapBiz.class).setData();
        }
    }

    @Override
    public void setMapView() {
        // The map reference must be set here before addLocationView runs, because addLocationView
        // calls mAMap directly.
        mAMap = ui().getAMap();
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMarkerClickListener(this);

        UiSettings settings = mAMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setCompassEnabled(true);
        settings.setScaleControlsEnabled(true);

        // 添加定位图层
        biz(IClientMapMapBiz.class).addLocationView();
    }

    @Override
    public void addLocationView() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self));
        myLocationStyle.strokeColor(Color.parseColor("#88cfe0f2"));
        myLocationStyle.radiusFillColor(Color.parseColor("#88cfe0f2"));
        myLocationStyle.strokeWidth(0);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Registering this object as the location source makes the map call activate and
        // deactivate when the my-location layer is turned on or off.
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
    }

    @Override
    public void setData() {
        if (isMapLoaded) {
            // 先清除所有标记 (another city's markers would stay, and a tap on one would index past address)
            mAMap.clear();
            if (address.size() > 0) {
                for (int i = 0; i < address.size(); i++) {
                    // Coordinates are stored as [longitude, latitude], so index 1 goes first; for
                    // example, coordinates [116.4, 39.9] give LatLng(39.9, 116.4).
                    LatLng latLng = new LatLng(address.get(i).getCoordinates().get(1), address.get(i).getCoordinates().get(0));
                    // The row selected in the list gets the red icon and the camera centres on it
                    // at mapZoom; every other row gets a green icon.
                    if (i == AdapterClientMapList.position) {
                        MarkerOptions options = new MarkerOptions().position(latLng)
                                .title("" + i)// title记录条目位置，点击时使用
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_red)).draggable(false);
                        mAMap.addMarker(options);
                        markers.add(options);
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoom));
                    } else {
                        MarkerOptions options = new MarkerOptions().position(latLng)
                                .title("" + i)// title记录条目位置，点击时使用
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_green)).draggable(false);
                        mAMap.addMarker(options);
                        markers.add(options);
                    }
                }
            } else {
                // 无地址数据：所选城市即当前城市时定位，否则搜索所选城市
                if (!TextUtils.isEmpty(ClientConstans.choiceCity) && !TextUtils.isEmpty(ClientConstans.currentCity) &&
                        ClientConstans.choiceCity.equals(ClientConstans.currentCity)) {
                    // Starts a location request with this object as the listener, so the fix
                    // arrives in onLocationChanged, which moves the camera.
                    KMHelper.gaode().execut(ui().getFragment(), ClientMapMapBiz.this);
                } else {
                    biz(IClientMapMapBiz.class).searchCity();
                }
            }
        }
        // Set even when the map is not loaded yet, so that onMapLoaded knows to call setData.
        isSetData = true;
    }

    @Override
    public void searchCity() {
        // Searches asynchronously at city level without boundary data; the result arrives in
        // onDistrictSearched.
        DistrictSearch districtSearch = new DistrictSearch(J2WHelper.getInstance().getApplicationContext());
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(ClientConstans.choiceCity);
        query.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_CITY);
        query.setShowBoundary(false);
        districtSearch.setQuery(query);
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAnsy();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Only fixes with error code 0 are used, and only while a listener is active.
        if (mListener != null && loc != null && loc.getErrorCode() == 0) {
            LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            // changeLatLng moves the centre but keeps the current zoom.
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            mListener.onLocationChanged(loc);
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Gets the map again if deactivate cleared it earlier.
        if (mAMap == null) {
            mAMap = ui().getAMap();
        }
        KMHelper.gaode().execut(ui().getFragment(), ClientMapMapBiz.this);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mAMap means later map calls need setMapView or activate to run again first.
        mListener = null;
        KMHelper.gaode().deactivate();
        if (null != mAMap) {
            mAMap.clear();
            mAMap = null;
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        List<DistrictItem> districtItems = result.getDistrict();
        // The search result arrives asynchronously, so mAMap may already be null; when the result
        // lists several districts, only the first one's centre is used.
        if (mAMap != null && districtItems != null && districtItems.size() > 0) {
            DistrictItem districtItem = districtItems.get(0);
            LatLonPoint start = districtItem.getCenter();
            LatLng startLatLng = new LatLng(start.getLatitude(), start.getLongitude());
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, mapZoom));
        }
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        if (isSetData) {
            biz(IClientMapMapBiz.class).setData();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (markers.size() > 0) {
            // The title is the index written in setData; for example, the title "3" selects row 3
            // in both the list and the markers.
            int pos = Integer.parseInt(marker.getTitle());
            biz(IClientMapListBiz.class).onMarkerClick(pos);
            biz(IClientMapMapBiz.class).updateMarker(pos);
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public void updateMarker(final int pos) {
        if (isMapLoaded) {
            if (markers.size() > 0) {
                // 先清除所有标记
                mAMap.clear();

                // 重新添加标记
                for (int i = 0; i < markers.size(); i++) {
                    // The stored MarkerOptions objects are reused and their icons changed in
                    // place, so each one keeps the colour from the last update.
                    if (i == pos)
                        markers.get(i).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_red));
                    else
                        markers.get(i).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_green));
                    mAMap.addMarker(markers.get(i));
                }

                // 再移动相机
                if (pos < markers.size()) {
                    LatLng latLng = new LatLng(
                            address.get(pos).getCoordinates().get(1),
                            address.get(pos).getCoordinates().get(0));
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoom));
                }
            }
        } else {
            // Shows a toast saying the map has not finished loading yet.
            J2WHelper.toast().show("地图还未加载完成");
        }
    }

    @Override
    public void deactivateMap() {
        // Stops location updates and clears and releases the map through deactivate.
        deactivate();
    }

    @Override
    public void setAddress(List<ModelClientMapBean.ReinfoEntity.AddressEntity> adds) {
        markers.clear();// 数据变动，清除marker，避免点击越界
        this.address.clear();
        // A null list leaves address empty, so the next setData takes the no-address branch.
        if (adds != null) {
            this.address.addAll(adds);
        }
    }
}
