/*
 * Lets the user pick an address from a map. The map can be centred by a location fix, by dragging
 * it under a fixed needle, by a search result or by tapping a list entry. Each camera stop runs a
 * reverse geocode whose nearby POIs refill the list, and the choicePosition field tracks the
 * selected entry. The toolbar action then handles that entry according to `from`: it either saves
 * it as a client's work address or posts it back in an event and closes the screen. The isFirst,
 * isHavaDo and isCamefinishLoadData flags decide whether a geocode request is sent.
 */
package com.elralix.kemai.view.clientmap;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.calendar.event.AddressInfoEvent;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.adapter.AdapterPoiAddressList;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;
import com.elralix.kemai.view.clientmap.event.ChoiceAddressSearchEvent;
import com.elralix.kemai.view.clientmap.event.SaveAddressSuccessEvent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class AddAddressFragment extends J2WFragment<AndroidIDisplay> implements
        AMap.OnMapLoadedListener,
        LocationSource,
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener,
        Toolbar.OnMenuItemClickListener,
        ClientUI.OnSaveClientAddressListener {


    /**
     * Chooses the toolbar action's branch: "add_address", "choice_address" or "new_schedule". For
     * any other value the action does nothing.
     */
    private String from;
    private String clientId;
    private String poiId; //当搜索进来时为搜索的点的id,创建客户要传入的
    private String address; //当点击项进入时传入的地址,经纬度没有时或者poi没有时,默认根据此地址作为中心点
    /**
     * Only used under "choice_address", where it is copied unchanged into AddAddressEvent so the
     * receiver can tell which of its entries the address belongs to.
     */
    private int position;
    /**
     * Stays true until onGeocodeSearched runs. While it is true and address is non-empty,
     * searchGeo geocodes the text address instead of the coordinates it is given.
     */
    private boolean isFirst = true;
    /**
     * Makes sure the forward geocode of address is sent only once. Without it, a location fix and
     * a camera stop arriving before the result would each send a request.
     */
    private boolean isHavaDo = false;
    /**
     * -1 means nothing is selected yet, and the toolbar action then only shows the noAddress
     * toast.
     */
    private int choicePosition = -1; //记录选择的位置
    /**
     * When false, onCameraChangeFinish skips one reverse geocode and sets the flag back to true.
     * This lets a list tap move the map without the list being replaced by the POIs around the new
     * centre.
     */
    private boolean isCamefinishLoadData = true; //当移动地图在此清为false

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.needle)
    ImageView needle;

    private MenuItem menuItem;


    /**
     * Bundle keys shared by both getInstance overloads and by initData.
     */
    private static final String key_from = "key_from";
    private static final String key_client_id = "key_client_id";
    private static final String key_poi_id = "key_poi_id";
    private static final String key_address = "key_address";
    private static final String key_position = "key_position";


    /**创建客户地址 在fromFragment后传递from poiId  address
     * from add_address客户进入 choice_address 选择地址 传递from poiId  clientId address
     * */
    public static AddAddressFragment getInstance(String from, String clientId, String poiId, String address) {
        // Overload for flows that carry a client id, such as "add_address", where the chosen POI
        // is saved for that client.
        AddAddressFragment addAddressFragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putString(key_client_id, clientId);
        bundle.putString(key_poi_id, poiId);
        bundle.putString(key_address, address);
        addAddressFragment.setArguments(bundle);
        return addAddressFragment;
    }

    public static AddAddressFragment getInstance(String from, String poiId, int position, String address) {
        // Overload for flows that carry a list position instead of a client id, such as
        // "choice_address".
        AddAddressFragment f = new AddAddressFragment();
        Bundle b = new Bundle();
        b.putString(key_from, from);
        b.putString(key_poi_id, poiId);
        b.putInt(key_position, position);
        b.putString(key_address, address);
        f.setArguments(b);
        return f;
    }



    /**
     * Obtained from mapView in setMapView, so it is null until initData has run.
     */
    private AMap mAMap;
    /**
     * One instance serves both the forward (onGeocodeSearched) and reverse (onRegeocodeSearched)
     * callbacks.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Non-null only between activate and deactivate.
     */
    private LocationManagerProxy mAMapLocationManager;
    /**
     * The map's own listener. Passing fixes to it draws the my-location marker.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private Animation anim;
    /**
     * Only its country field is read later, when it is copied into each reverse-geocoded list
     * entry. It stays null until a successful fix arrives.
     */
    private GaoDeEntity gaoDeEntityLocation; //首次定位得到位置
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_add_address);
        builder.tintColor(R.color.status_bar_color);
        // The event bus must be open for onEvent(ChoiceAddressSearchEvent) to receive results from
        // the search screen.
        builder.isOpenEventBus(true);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_sure_card);
        builder.toolbarMenuListener(this);
        builder.recyclerviewId(R.id.recyclerAddAddress);
        builder.recyclerviewAdapterItem(new AdapterPoiAddressList(this));
        builder.recyclerviewLinearLayoutManager(1, null, null); // 1: 纵向列表
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        toolbar().setTitle(R.string.location);
        menuItem = toolbar().getMenu().findItem(R.id.sureCard);
        menuItem.setTitle(R.string.add);

        // MapView must get onCreate before setMapView calls getMap. The remaining lifecycle calls
        // are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        setMapView();

        // Every geocode request sent by searchGeo restarts this animation on the needle.
        anim = AnimationUtils.loadAnimation(J2WHelper.getInstance()
                .getApplicationContext(), R.anim.anim_get_lacation_needle);

        // On recreation these fields are restored from the saved state. clientId is read only for
        // "add_address" and position only for "choice_address".
        if (null != savedInstanceState) {
            from = savedInstanceState.getString(key_from);
            poiId = savedInstanceState.getString(key_poi_id);
            address = savedInstanceState.getString(key_address);
            if ("add_address".equals(from)) {
                clientId = savedInstanceState.getString(key_client_id);
            } else if ("choice_address".equals(from)) {
                position = savedInstanceState.getInt(key_position);
            }
        }


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sureCard://来源地址选择项,或者点击客户地址
                if ("add_address".equals(from)) {
                    if (choicePosition >= 0 ) { //添加地址
                        // The loading dialog is closed by onSaveClientAddressCallBack for both
                        // success and failure.
                        display().dialogLoading(R.string.saving);
                        GaoDeEntity gaoDeEntity = (GaoDeEntity) adapterRecycler().getItem(choicePosition);
                        AddAddressBean addAddressBean = new AddAddressBean();
                        addAddressBean.country = gaoDeEntity.country;
                        addAddressBean.province = gaoDeEntity.province;
                        addAddressBean.city = gaoDeEntity.city;
                        // The POI name fills both street_1 and currentGps. The remaining address
                        // fields come straight from the entity.
                        addAddressBean.street_1 = gaoDeEntity.poiName;
                        addAddressBean.currentGps = gaoDeEntity.poiName;
                        biz(ClientIBiz.class).saveClientWorkAddress(clientId, addAddressBean);
                    } else {//显示地址有误
                        J2WHelper.toast().show(getString(R.string.noAddress));
                    }
                } else if ("choice_address".equals(from)) {
                    if (choicePosition >= 0) {//点击返回
                        // Here nothing is saved. The whole entity goes back with the caller's
                        // position, and the screen pops.
                        AddAddressEvent addAddressEvent = new AddAddressEvent();
                        addAddressEvent.position = position;
                        addAddressEvent.gaoDeEntity = (GaoDeEntity)adapterRecycler().getItem(choicePosition);
                        J2WHelper.eventPost(addAddressEvent);
                        onKeyBack();
                    } else {
                        J2WHelper.toast().show(getString(R.string.noAddress));
                    }
                }else if("new_schedule".equals(from)){
                    if(choicePosition>=0){
                        GaoDeEntity gaoDeEntity = (GaoDeEntity) adapterRecycler().getItem(choicePosition);
                        // The schedule screen receives only the POI name and id.
                        AddressInfoEvent addressInfoEvent = new AddressInfoEvent();
                        addressInfoEvent.address = gaoDeEntity.poiName;
                        addressInfoEvent.poiId = gaoDeEntity.poiId;
                        J2WHelper.eventPost(addressInfoEvent);
                        onKeyBack();
                    } else {
                        J2WHelper.toast().show(getString(R.string.noAddress));
                    }
                }
                break;
        }
        return false;
    }


    //去搜索
    @OnClick(R.id.search_layout)
    public void toSearch(){
        // A result chosen there comes back as a ChoiceAddressSearchEvent handled by onEvent.
        display().commitBackStack(SearchAddressFragment.getInstance(from));
    }



    //初始化地图
    private void setMapView() {
        mAMap = mapView.getMap();
        // The camera-change listener drives all list refreshes after the first one.
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(true);//显示指南针
        uiSettings.setScaleControlsEnabled(true); //显示比例尺
        addLocationView();
        initGeoSearch();
    }

    private void initGeoSearch() {
        geocoderSearch = new GeocodeSearch(J2WHelper.getInstance().getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private void addLocationView() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self));
        // Stroke and fill use the same translucent colour. With a stroke width of 0, no separate
        // border shows around the accuracy circle.
        myLocationStyle.strokeColor(Color.parseColor("#88cfe0f2"));
        myLocationStyle.radiusFillColor(Color.parseColor("#88cfe0f2"));
        myLocationStyle.strokeWidth(0F);

        mAMap.setMyLocationStyle(myLocationStyle);
        // With this fragment as the location source and my-location enabled, the map calls
        // activate to start fixes and deactivate to stop them.
        mAMap.setLocationSource(this);//设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);
    }

    //此处选择搜索到的一个结果
    public void onEvent(ChoiceAddressSearchEvent choiceAddressSearchEvent){
        // Runs a reverse geocode at the chosen point right away. The camera move's finish then
        // normally triggers a second one at the same target, because isCamefinishLoadData is still
        // true.
        GaoDeEntity gaoDeEntity = choiceAddressSearchEvent.gaoDeEntity;
        if(null!=gaoDeEntity){
            zoomMap(gaoDeEntity.lat,gaoDeEntity.lon);
            searchGeo(gaoDeEntity.lat, gaoDeEntity.lon);
        }

    }

    //列表选项改变
    public void changePosition(int position,double lat,double lng){
        // Clearing the flag before zooming means the camera stop caused by this move does not
        // reload the list, so the tapped entry stays selected.
        isCamefinishLoadData = false;
        choicePosition =  position;
        zoomMap(lat,lng);
    }


    //根据经纬度反编译
    private void searchGeo(double lat, double lng) {

        // On the first call with a text address, a forward geocode is sent and the given
        // coordinates are ignored. Its result re-enters here through onGeocodeSearched after
        // isFirst is cleared, and so takes the reverse branch. Calls made while that request is
        // pending send nothing. If address is empty, every call reverse-geocodes directly.
        if (isFirst && !TextUtils.isEmpty(address)) {
            if (!isHavaDo) {
                isHavaDo = true;
                GeocodeQuery query = new GeocodeQuery(address, "");
                geocoderSearch.getFromLocationNameAsyn(query);
                needle.startAnimation(anim);
            }
        } else {
            // Asks for POIs within 200 metres of the point, in AMAP coordinates. The result
            // arrives in onRegeocodeSearched.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
            needle.startAnimation(anim);
        }
    }

    /**
     * Every camera move made by zoomMap uses this zoom level.
     */
    private int mapZoom = 18 ;

    private void zoomMap(double lat, double lng){
        // Animated moves end in onCameraChangeFinish, which is where the isCamefinishLoadData
        // check applies.
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(lat, lng), mapZoom)));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops location updates and frees the manager, even if the map has not called deactivate
        // itself.
        deactivate();
    }



    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {//只有停留时才会触发,拖动时不会触发
        // A true flag means the user dragged the map or the move came from a fix or search, so the
        // list is reloaded. A false flag comes from a list tap and is consumed here.
        if(isCamefinishLoadData) {
            searchGeo(cameraPosition.target.latitude, cameraPosition.target.longitude);
        } else {
            isCamefinishLoadData = true;
        }

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The manager is created only when null, so a repeated activate does not register a second
        // request.
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(J2WHelper.getInstance().getApplicationContext());
            // 设置为仅网络定位
            mAMapLocationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 1000, this);
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that is still delivered.
        mListener = null;
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each fix shows the marker, recentres the map and refreshes the list. It also overwrites
        // the current position in the shared ClientConstans fields. choiceCity is filled from the
        // current city only when it is still empty.
        if (mListener != null && null != aMapLocation) {
            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            zoomMap(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            searchGeo(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            //记录全局变量
            ClientConstans.currentLat = aMapLocation.getLatitude();
            ClientConstans.currentLng = aMapLocation.getLongitude();
            ClientConstans.currentCity = aMapLocation.getCity();
            ClientConstans.currentAddress = aMapLocation.getAddress();
            if(TextUtils.isEmpty(ClientConstans.choiceCity)){
                ClientConstans.choiceCity = ClientConstans.currentCity;
            }

            // gaoDeEntityLocation is built only when the error code is 0. Its address fields are
            // filled only when the provider is "lbs"; otherwise only provider is set and country
            // stays null.
            if (aMapLocation.getAMapException().getErrorCode() == 0) {
                gaoDeEntityLocation = new GaoDeEntity();
                gaoDeEntityLocation.provider = aMapLocation.getProvider();//获取定位来源
                if (gaoDeEntityLocation.provider.equals("lbs")) {
                    gaoDeEntityLocation.country = aMapLocation.getCountry();//国家信息
                    gaoDeEntityLocation.province = aMapLocation.getProvince();//省信息
                    gaoDeEntityLocation.city = aMapLocation.getCity();//城市信息
                    gaoDeEntityLocation.district = aMapLocation.getDistrict();//城区信息
                    gaoDeEntityLocation.cityCode = aMapLocation.getCityCode();//城区编码
                    gaoDeEntityLocation.address = aMapLocation.getAddress();//地址
                    gaoDeEntityLocation.street = aMapLocation.getStreet();
                    gaoDeEntityLocation.road = aMapLocation.getRoad();
                    gaoDeEntityLocation.poiName = aMapLocation.getPoiName();
                    gaoDeEntityLocation.poiId = aMapLocation.getPoiId();
                    gaoDeEntityLocation.countryCode = "86";
                    aMapLocation.getPoiId();
                }
            }

        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 0 is handled. Any other code, or a result without a formatted address, leaves
        // the list and choicePosition unchanged.
        if (rCode == 0) {
            boolean isHaveChoiced = false;
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                ArrayList<GaoDeEntity> data = new ArrayList<>();
                List<PoiItem> poiItemList = regeocodeAddress.getPois();
                // Maps each POI to a list entry, marking the one whose id equals the poiId passed
                // in. For example, if poiId matches the entry at index 3, choicePosition becomes 3
                // and that entry is flagged.
                for (int index = 0; index < poiItemList.size(); index++) {
                    PoiItem poiItem = poiItemList.get(index);
                    GaoDeEntity gaoDeEntity = new GaoDeEntity();
                    gaoDeEntity.poiName = poiItem.getTitle();//poi名称
                    gaoDeEntity.poiId = poiItem.getPoiId();//poi id
                    if(!TextUtils.isEmpty(poiId)){
                        if(gaoDeEntity.poiId.equals(poiId)){
                            gaoDeEntity.isChoicePoi = true;
                            isHaveChoiced = true;
                            choicePosition = index;
                        }
                    }
                    gaoDeEntity.lat = poiItem.getLatLonPoint().getLatitude();//获取纬度
                    gaoDeEntity.lon = poiItem.getLatLonPoint().getLongitude();//获取经度
                    gaoDeEntity.postCode = poiItem.getPostcode();//邮政编码
                    gaoDeEntity.poiSnippet = poiItem.getSnippet();//poi点概述
                    gaoDeEntity.country = gaoDeEntityLocation != null ? gaoDeEntityLocation.country : null;
                    // Province, city, district and city code come from the reverse-geocoded
                    // address, so every entry in one result shares them.
                    gaoDeEntity.province = regeocodeAddress.getProvince();//省
                    gaoDeEntity.city = regeocodeAddress.getCity();//市
                    gaoDeEntity.district = regeocodeAddress.getDistrict();//district
                    gaoDeEntity.cityCode = regeocodeAddress.getCityCode();//citycode
                    gaoDeEntity.type = 1;
                    gaoDeEntity.countryCode = "86";
                    data.add(gaoDeEntity);
                }
                // If the wanted POI is not in the result, the first entry is selected. If it is
                // found, choicePosition points at the marked entry.
                if(!isHaveChoiced && !data.isEmpty()){
                    choicePosition = 0;
                    data.get(0).isChoicePoi = true;
                }

                adapterRecycler().setItems(data);
                // Jumps back to the top after each refresh. A matched entry further down may
                // therefore start off-screen.
                recyclerLayoutManager().scrollToPosition(0);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        L.e("反地理编码完成");
        // Cleared even when the request fails, so later searchGeo calls always reverse-geocode. On
        // success, only the first match is used to centre the list refresh.
        isFirst = false;
        List<GeocodeAddress> list = (rCode == 0 && geocodeResult != null) ? geocodeResult.getGeocodeAddressList() : null;
        if (list != null && list.size() > 0) {
            GeocodeAddress address = list.get(0);
            searchGeo(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
        }
    }

    @Override
    public void onSaveClientAddressCallBack(boolean result) {
        if(result){//成功
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MAP_ADD_CUSTOMER_ADDRESS);
            // On success, the dialog close, the SaveAddressSuccessEvent carrying clientId and the
            // back navigation all run after a 1000 ms delay on a Handler. On failure, the dialog
            // closes at once and a toast is shown.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    display().dialogCloseLoading();
                    SaveAddressSuccessEvent addressSuccessEvent = new SaveAddressSuccessEvent();
                    addressSuccessEvent.clientId = clientId;
                    J2WHelper.eventPost(addressSuccessEvent);
                    onKeyBack();
                }
            }.sendEmptyMessageDelayed(0, 1000);
        } else {
            display().dialogCloseLoading();
            J2WHelper.toast().show(getString(R.string.saveAddressFail));
        }

    }
}
