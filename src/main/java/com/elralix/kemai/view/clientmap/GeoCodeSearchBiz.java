/*
 * Shows one address on a 2D AMap map and offers navigation to it. It geocodes the address from the
 * bundle, marks the result, tracks the device location, and centers on the target once both are
 * known. initData must run before setMapView, because setMapView reads the navigation and head
 * flags and its geocode query reads address and city. Two asynchronous callbacks,
 * onGeocodeSearched and onLocationChanged, each set a success flag and call show. show acts only
 * once both flags are set, so it does not matter which callback arrives last. The navigation
 * dialog reports its button clicks back through onClick, which opens the chosen app or web page
 * using the saved current and destination coordinates.
 */
package com.elralix.kemai.view.clientmap;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.NavigationUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.ClientWebViewActivity;
import com.elralix.kemai.view.client.dialog.DialogNavigation;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.List;

/*地址详情业务*/
class GeoCodeSearchBiz extends J2WBiz<IGeoCodeSearchActivity> implements IGeoCodeSearchBiz,AMap.OnMapLoadedListener,AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,AMap.InfoWindowAdapter,
        LocationSource,GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, View.OnClickListener{

    /**
     * Created on first need by show or showNaWindow, then reused.
     */
    private DialogNavigation dialogNavigation;
    /**
     * Destination values are filled from the first geocode hit in onGeocodeSearched and later read
     * by onClick.
     */
    private String destinationAddress;
    private double destinationLat;
    private double destinationLng;
    /**
     * Current position values are filled by each successful fix in onLocationChanged and stay at
     * their defaults until the first fix.
     */
    private String currentAddress;
    private double currentLat;
    private double currentLng;
    /**
     * The same zoom level is used when a fix arrives and when show centers on the destination.
     */
    private int mapZoom = 16;
    private boolean isLocationSuccess = false;//当前位置是否获取成功
    private boolean isGeoSuccess = false;//目标位置是否获取成功
    private boolean isMapLoaded = false;//高德地图是否加载完成

    /**
     * Both come from the bundle; city is used for the geocode query and is later replaced by the
     * city of each successful location fix.
     */
    private String address;
    private String city;
    /**
     * Both flags are read from the bundle and default to false when their keys are absent; they
     * decide marker style, info-window handling and whether show acts at all.
     */
    private boolean isNeedNavigation;
    private boolean isShowHead;
    private String clientId;
    private String clientName;
    private String clientAvatar;

    private AMap mAMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Assigned only when isNeedNavigation is true, so it stays null otherwise; show touches it
     * only under that same flag.
     */
    private Marker marker;//选择的点
    /**
     * Supplied by the map in activate and cleared in deactivate; onLocationChanged ignores fixes
     * while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * Destination as a map point, built in onGeocodeSearched and used by show to move the camera.
     */
    private LatLng latlng;

    /*请求界面传过来的数据*/
    public void initData(Bundle bundle){
        // Missing string keys give null and missing boolean keys give false, so by default neither
        // navigation nor the head view is enabled.
        address = bundle.getString(IGeoCodeSearchBiz.key_address);
        city = bundle.getString(IGeoCodeSearchBiz.key_city);
        isNeedNavigation = bundle.getBoolean(IGeoCodeSearchBiz.key_is_need_navi);
        clientId = bundle.getString(IGeoCodeSearchBiz.key_client_id);
        clientName = bundle.getString(IGeoCodeSearchBiz.key_client_name);
        clientAvatar = bundle.getString(IGeoCodeSearchBiz.key_client_avatar);
        isShowHead = bundle.getBoolean(IGeoCodeSearchBiz.key_is_show_head);
        ui().setTitle(address);
    }

    /*初始化地图*/
    public void setMapView(MapView mapView){
        // Map and marker listeners are always set; the info-window click listener and adapter are
        // set only when both navigation and head are enabled, otherwise the default info window is
        // used and marker clicks open the dialog directly.
        mAMap = mapView.getMap();
        //设置地图加载监听
        mAMap.setOnMapLoadedListener(this);
        //设置标记点点击监听
        mAMap.setOnMarkerClickListener(this);
        /*设置地图头像监听*/
        if(isNeedNavigation && isShowHead){
            mAMap.setOnInfoWindowClickListener(this);
            mAMap.setInfoWindowAdapter(this);
        }
        /*获得地图界面设置类*/
        UiSettings uiSettings = mAMap.getUiSettings();
        //隐藏缩放控件
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        // The location layer is set up before the geocode query is started; both calls go through
        // the biz proxy rather than direct method calls.
        biz(IGeoCodeSearchBiz.class).addLocationView();

        biz(IGeoCodeSearchBiz.class).initGeoSearch();
    }

    /*地图添加当前位置*/
    public void addLocationView(){
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self));
        // Stroke and fill share one translucent color, and a stroke width of zero leaves only the
        // filled accuracy circle visible.
        myLocationStyle.strokeColor(Color.parseColor("#88cfe0f2"));
        myLocationStyle.radiusFillColor(Color.parseColor("#88cfe0f2"));
        myLocationStyle.strokeWidth(0);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Registering this object as location source is what leads the map to call activate once
        // my-location is enabled below.
        mAMap.setLocationSource(this);
        /*通过aMap对象设置定位数据源的监听*/
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
    }

    /*通过地址名, 拿到地址的经纬度*/
    public void initGeoSearch(){
        geocoderSearch = new GeocodeSearch(ui().getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // The query uses the address and city read in initData; its result arrives in
        // onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(address, city);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /*现在拿到了当前位置、目标位置、地图，来实现指令定位导航*/
    public void show(){
        // Runs only when the activity's getBack is false, navigation is wanted and both lookups
        // have succeeded. For example, if the geocode result comes first, isLocationSuccess is
        // still false and nothing happens; the next location fix sets it, calls show again, and
        // the guard passes.
        if (!ui().getBack() && isNeedNavigation && isLocationSuccess && isGeoSuccess){
            // Because each later location fix calls show again, the camera is moved back to the
            // destination and the dialog is shown again on every fix.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,mapZoom));
            // marker is set here, since isGeoSuccess together with isNeedNavigation means
            // onGeocodeSearched has added it.
            marker.showInfoWindow();
            /*显示自定义popWindow*/
            if (dialogNavigation == null){
                dialogNavigation = new DialogNavigation(ui().getActivity(),this);
            }
            dialogNavigation.showWindow();
        }
    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With the head view, a click toggles the info window; without it, a click opens the
        // navigation dialog. Returning true marks the click as handled by this listener.
        if (isShowHead){
            /*点击时显示气泡*/
            if(marker.isInfoWindowShown()){
                marker.hideInfoWindow();
            }else{
                marker.showInfoWindow();
            }
        }else {
            showNaWindow();
        }
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        showNaWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both info-window hooks return the same view built by createInfoWindow, so the marker
        // argument is not used.
        return biz(IGeoCodeSearchBiz.class).createInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return biz(IGeoCodeSearchBiz.class).createInfoWindow();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The location helper is started with the activity found through the screen helper and
        // with this object as callback, so its fixes arrive in onLocationChanged.
        GeoCodeSearchActivity geoCodeSearchActivity = KMHelper.screenHelper().getActivityOf(GeoCodeSearchActivity.class);
        KMHelper.gaode().execut(geoCodeSearchActivity,this);
    }

    @Override
    public void deactivate() {
        mListener = null;
        // The listener is dropped before the helper stops, so any fix that still arrives is
        // ignored by onLocationChanged.
        KMHelper.gaode().deactivate();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /*地址转坐标回调*/
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // A null result or an empty list sets no flag and adds no marker, so show never passes its
        // guard.
        List<GeocodeAddress> list = geocodeResult == null ? null : geocodeResult.getGeocodeAddressList();
        if (list != null && list.size() > 0){
            // Only the first candidate is used.
            GeocodeAddress geocodeAddress = list.get(0);
            destinationLat = geocodeAddress.getLatLonPoint().getLatitude();
            destinationLng = geocodeAddress.getLatLonPoint().getLongitude();
            destinationAddress = geocodeAddress.getFormatAddress();
            latlng = new LatLng(destinationLat,destinationLng);

            if (isNeedNavigation) {
                // With the head view, the marker uses the ic_trans icon and carries the address as
                // title, and its info window is the custom client view; without it, the red
                // location icon is used and no title is set.
                if (isShowHead) {
                    marker = mAMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(address)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_trans))
                            .draggable(false));
                } else {
                    marker = mAMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_red))
                            .draggable(false));
                }
            }
            isGeoSuccess = true;
            show();
        }
    }

    /* 地图添加当前位置回调*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null fix with error code 0 is used, and only while a listener is attached.
        if(mListener != null&&aMapLocation != null&&aMapLocation.getErrorCode() == 0){
            //保存当前经纬度
            currentLat = aMapLocation.getLatitude();
            currentLng = aMapLocation.getLongitude();
            currentAddress = aMapLocation.getAddress();
            city = aMapLocation.getCity();
            // The camera only zooms here; the position comes from forwarding the fix to the map's
            // listener on the next line.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoom));
            mListener.onLocationChanged(aMapLocation);
            isLocationSuccess = true;
            show();
        }
    }

    //监听导航按钮，点击选择导航方式dialogNavigation
    @Override
    public void onClick(View view) {
        // Every navigation branch closes the dialog before leaving the screen.
        switch (view.getId()){
            case R.id.cancel:
                dialogNavigation.cancelWindow();
               break;
            case R.id.gaodeNavi:
                dialogNavigation.cancelWindow();
                // The Gaode route gets both start and destination, while the Baidu route gets only
                // the destination; both receive the same 4.0 argument.
                NavigationUtils.openGaoDeMap(currentLat,currentLng,currentAddress,destinationLat,destinationLng,destinationAddress,4.0);
                break;
            case R.id.baiduNavi:
                dialogNavigation.cancelWindow();
                NavigationUtils.openBaiDuMap(destinationLat,destinationLng,destinationAddress,4.0);
                break;
            case R.id.didi:
                dialogNavigation.cancelWindow();

                //点击滴滴，需要跳转h5界面接口
                String destinationDIDILink = NavigationUtils.createDiDiTaxiUrl(currentLat,currentLng,destinationLat,destinationLng,destinationAddress,null,null,1);
                ClientWebViewActivity.getInstance("typeDIDI",destinationDIDILink);
                break;
            default:
                break;
        }
    }



    //创建自定义窗口
    @Override
    public View createInfoWindow() {
        // The view is inflated with the application context and no parent, then filled from the
        // bundle's client fields.
        View view = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.layout_custom_map_info_window,null);
        ImageView clientHeadIV =  ButterKnife.findById(view,R.id.clientHead);
        TextView clientNameTV = ButterKnife.findById(view,R.id.clientName);
        clientNameTV.setText(clientName);
        if (!TextUtils.isEmpty(clientAvatar)){
        }
        return view;
    }

    //弹出提示框
    @Override
    public void showNaWindow() {
        // Same lazy creation as in show, so both paths reuse one dialog instance.
        if (dialogNavigation == null){
            dialogNavigation = new DialogNavigation(ui().getActivity(),this);
        }
        dialogNavigation.showWindow();
    }
}
