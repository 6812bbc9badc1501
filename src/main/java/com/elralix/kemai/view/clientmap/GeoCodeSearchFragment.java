/*
 * Shows a map for an address and city passed as arguments, geocodes that address, requests the
 * device location once, and can offer a navigation dialog to the geocoded destination. initData
 * reads the arguments and calls setMapView, which registers the map listeners, turns on the
 * location layer and starts the asynchronous geocode query. The location and geocode callbacks
 * each store their coordinates, set a success flag and call show(). Only when both flags are set,
 * navigation was requested and back has not been pressed does show() center the map, open the
 * marker info window and display the navigation dialog. The dialog's buttons come back to onClick,
 * which uses the stored current and destination coordinates.
 */
package com.elralix.kemai.view.clientmap;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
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
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.NavigationUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.client.ClientWebViewFragment;
import com.elralix.kemai.view.client.dialog.DialogNavigation;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class GeoCodeSearchFragment extends J2WFragment<AndroidIDisplay> implements LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, View.OnClickListener,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {


    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Zoom level used both when the location first arrives and when show() centers on the
     * destination.
     */
    private int mapZoom = 16;

    /**
     * Argument keys shared by both getInstance variants and initData.
     */
    private static final String key_address = "key_address";
    private static final String key_city = "key_city";
    private static final String key_is_need_navi = "key_is_need_navi";
    private static final String key_client_id = "key_client_id";
    private static final String key_client_name = "key_client_name";
    private static final String key_client_avatar = "key_client_avatar";
    private static final String key_is_show_head = "key_is_show_head";

    /**
     * When false no destination marker is added, and show() never opens the dialog.
     */
    private boolean isNeedNavigation;
    private GeocodeSearch geocoderSearch;
    private String address;
    private String city;
    private boolean isMapLoaded = false;
    private AMap mAMap;
    /**
     * 点击"显示当前位置"按钮后的回调
     */
    private OnLocationChangedListener mListener;
    /**
     * 定位管理
     */
    private LocationManagerProxy mAMapLocationManager;
    /**
     * 导航对话框
     */
    private DialogNavigation dialogNavigation;
    /**
     * 目的地的经纬度
     */
    private double destinationLat;
    /**
     * Set by onGeocodeSearched from the first geocode result and passed to every navigation option
     * in onClick.
     */
    private double destinationLng;
    /**
     * 现在位置经纬度
     */
    private double currentLat;
    /**
     * Stay 0 until onLocationChanged gets a fix without error.
     */
    private double currentLng;

    private String currentAddress;
    private String destinationAddress;
    /**
     * 目的地的地址具体marker
     */
    private LatLng latlng;

    /**
     * Non-null whenever isNeedNavigation is true and a geocode result has arrived, which is
     * exactly when show() uses it.
     */
    private Marker marker;

    //-------------------客户相关--------------------

    private String clientId;
    private String clientName;
    private String clientAvatar;

    /**
     * True only for the six-argument getInstance, which switches on the custom info window and the
     * marker-click toggle.
     */
    private boolean isShowHead;


    /**
     * 不显示客户头像的地图导航
     */
    public static GeoCodeSearchFragment getInstance(String address, String city, boolean isNeedNavigation) {
        // Without client data, the client keys are never written, so initData reads them back as
        // null.
        GeoCodeSearchFragment fragment = new GeoCodeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_address, address);
        bundle.putString(key_city, city);
        bundle.putBoolean(key_is_need_navi, isNeedNavigation);
        bundle.putBoolean(key_is_show_head, false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示客户头像的地图导航
     *
     * @param clientId         客户的id
     * @param clientName       客户的姓名
     * @param clientAvatar     客户的头像
     */
    public static GeoCodeSearchFragment getInstance(String address, String city, boolean isNeedNavigation,
                                                    String clientId, String clientName, String clientAvatar) {
        GeoCodeSearchFragment fragment = new GeoCodeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_address, address);
        bundle.putString(key_city, city);
        bundle.putBoolean(key_is_need_navi, isNeedNavigation);
        bundle.putString(key_client_id, clientId);
        bundle.putString(key_client_name, clientName);
        bundle.putString(key_client_avatar, clientAvatar);
        bundle.putBoolean(key_is_show_head, true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_address_on_map);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The MapView is created here, before setMapView calls getMap on it.
        mapView.onCreate(bundle);
        isBack = false;
        // With no bundle, setMapView is never called and mAMap stays null.
        if (bundle == null) {
            J2WHelper.toast().show("城市传递错误");
            getActivity().onBackPressed();
        } else {
            address = bundle.getString(key_address);
            city = bundle.getString(key_city);
            isNeedNavigation = bundle.getBoolean(key_is_need_navi);
            clientId = bundle.getString(key_client_id);
            clientName = bundle.getString(key_client_name);
            clientAvatar = bundle.getString(key_client_avatar);
            isShowHead = bundle.getBoolean(key_is_show_head);
            // The title shows the raw argument address, not the formatted address the geocoder
            // returns.
            toolbar().setTitle(address);
            this.setMapView();
        }
    }


    /**
     * 初始化地图
     */
    private void setMapView() {
        mAMap = mapView.getMap();
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMarkerClickListener(this);
        // Outside head mode the map keeps its default info window and no info-window click
        // handler.
        if(isNeedNavigation&&isShowHead) {
            mAMap.setOnInfoWindowClickListener(this);
            mAMap.setInfoWindowAdapter(this);
        }
        final UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // 显示指南针
        uiSettings.setCompassEnabled(true);
        // 开启比例尺控件
        uiSettings.setScaleControlsEnabled(true);

        //添加蓝点
        this.addLocationView();

        // Geocoding starts last, so its callback can rely on mAMap and the listeners already being
        // set up.
        this.initGeoSearch();
    }

    /**
     * 初始化定位图标
     */
    private void addLocationView() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self));
        //精度圈的边框颜色
        myLocationStyle.strokeColor(Color.parseColor("#88cfe0f2"));
        //精度圈的填充颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#88cfe0f2"));
        //精度圈的边框宽度
        myLocationStyle.strokeWidth(0f);

        mAMap.setMyLocationStyle(myLocationStyle);
        // Makes the map call activate and deactivate on this fragment; enabling the location layer
        // on the next line is what causes activate to be called.
        mAMap.setLocationSource(this);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
    }

    private void initGeoSearch() {
        // The query uses the argument city; a city found later by onLocationChanged does not
        // affect this request.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(address, city);
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a manager is created only once until
        // deactivate clears it.
        mListener = listener;
        L.e("点击定位按钮");
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(getActivity());
            // 网络定位，单次定位
            mAMapLocationManager.requestLocationData("lbs", -1, 1000, this);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        // The manager is also nulled here, so a later activate builds a new one instead of reusing
        // a destroyed one.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        L.e("定位成功");
        // A fix is used only while the map's listener is active and the location reports error
        // code 0; any other callback leaves the flags and coordinates as they were.
        if (mListener != null && amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            currentLat = amapLocation.getLatitude();
            currentLng = amapLocation.getLongitude();
            currentAddress = amapLocation.getAddress();
            // Overwrites the argument city with the device's city; the geocode query has already
            // been sent with the old value.
            city = amapLocation.getCity();
            // The zoom is applied here; show() then centers the map on the destination once
            // geocoding has also succeeded.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoom));
            mListener.onLocationChanged(amapLocation);
            isLocationSuccess = true;
            this.show();
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        L.e("反地理编码完成");
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null) {
            return;
        }
        List<GeocodeAddress> GeocodeAddresses = geocodeResult.getGeocodeAddressList();
        if (GeocodeAddresses.size() > 0) {
            // Only the first match is used; if the list is empty, isGeoSuccess stays false and the
            // dialog never opens on its own.
            GeocodeAddress target = GeocodeAddresses.get(0);
            destinationLat = target.getLatLonPoint().getLatitude();
            destinationLng = target.getLatLonPoint().getLongitude();
            destinationAddress = target.getFormatAddress();
            latlng = new LatLng(destinationLat, destinationLng);
            if (isNeedNavigation) {
                // In head mode the marker carries the address as title, and the info window built
                // by createInfoWindow is shown for it.
                if(isShowHead) {
                    marker = mAMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .title(address)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.ic_trans))
                            .draggable(false));
                }else{
                    marker = mAMap.addMarker(new MarkerOptions()
                            .position(latlng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.location_marker_self_red))
                            .draggable(false));
                }
            }
            // The success flag is set even when no marker was added, but show() also needs
            // isNeedNavigation, so it never touches a null marker.
            isGeoSuccess = true;
            this.show();
        }
    }

    private boolean isLocationSuccess = false;
    private boolean isGeoSuccess = false;
    private boolean isBack = false;

    /**
     * Called by both the location and the geocode callbacks; whichever finishes second triggers
     * the camera move and dialog. The flags are never cleared, so a later successful callback
     * repeats them.
     */
    private void show() {
        if (!isBack && isNeedNavigation && isLocationSuccess && isGeoSuccess) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, mapZoom));
            marker.showInfoWindow();
            // The dialog is created lazily and shared with showNaWindow, with this fragment as its
            // click handler.
            if (dialogNavigation == null) {
                dialogNavigation = new DialogNavigation(getActivity(), this);
            }
            dialogNavigation.showWindow();
        }
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {
        L.e("地图加载完成");
        isMapLoaded = true;
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /**
     * 导航对话框中的点击处理
     */
    @Override
    public void onClick(View v) {
        // Each navigation option closes the dialog first, then hands off using coordinates
        // captured by the two callbacks.
        switch (v.getId()) {
            case R.id.cancel: {
                dialogNavigation.cancelWindow();
                break;
            }
            case R.id.didi: {
                dialogNavigation.cancelWindow();
                String url = NavigationUtils.createDiDiTaxiUrl(
                        currentLat,
                        currentLng,
                        destinationLat,
                        destinationLng,
                        destinationAddress,
                        null,
                        null, 1);
                // Opens the URL from NavigationUtils.createDiDiTaxiUrl in a web view fragment and
                // hides this one on the back stack.
                display().commitHideAndBackStack(ClientWebViewFragment.getInstance("typeDIDI", url));
                break;
            }
            case R.id.gaodeNavi: {
                dialogNavigation.cancelWindow();
                NavigationUtils.openGaoDeMap(currentLat, currentLng, currentAddress,
                        destinationLat, destinationLng, destinationAddress, 4.0);
                break;
            }
            case R.id.baiduNavi: {
                dialogNavigation.cancelWindow();
                // Unlike the gaodeNavi option, only the destination is passed; the current
                // position is not used.
                NavigationUtils.openBaiDuMap(destinationLat, destinationLng, destinationAddress, 4.0);
                break;
            }
            default:
                break;
        }
    }

    //-----------------------------点击Marker所触发的事件-----------------------

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // In head mode a tap toggles the custom info window, and the dialog is reached through
        // onInfoWindowClick instead.
        if (isShowHead) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        } else {
            showNaWindow();
        }
        // Returning true consumes the tap, so the map's default marker-click handling does not
        // run.
        return true;
    }

    /**
     * 监听点击infowindow窗口事件回调
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        this.showNaWindow();
    }


    private void showNaWindow() {
        if (dialogNavigation == null) {
            dialogNavigation = new DialogNavigation(getActivity(), this);
        }
        dialogNavigation.showWindow();
    }

    /**
     * 自定义infowindow窗口
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods inflate a new view on every call rather than reusing one.
        return createInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return createInfoWindow();
    }

    /**
     * 自定义一个图文布局，代替原本的InfoWindow
     *
     * @return View
     */
    private View createInfoWindow() {
        // Inflated with the application context and no parent, then filled from the client fields
        // read in initData.
        View infoContent = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext())
                .inflate(R.layout.layout_custom_map_info_window, null);
        ImageView clientAvatarImg = ButterKnife.findById(infoContent, R.id.clientHead);
        TextView clientNameTV = ButterKnife.findById(infoContent, R.id.clientName);
        clientNameTV.setText(clientName);
        // With an empty or null avatar no image is loaded, so the layout's own image remains.
        if (!TextUtils.isEmpty(clientAvatar)) {
            J2WHelper.picassoHelper()
                    .load(ImageUtils.getImageUri(clientAvatar, 1))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .transform(new CircleTransform())
                    .into(clientAvatarImg);
        }
        return infoContent;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Location updates are stopped before the MapView is destroyed, so no callback reaches a
        // destroyed map.
        deactivate();
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public boolean onKeyBack() {
        // Set before delegating, so a callback arriving after back is pressed cannot pop the
        // navigation dialog.
        this.isBack = true;
        return super.onKeyBack();
    }
}
