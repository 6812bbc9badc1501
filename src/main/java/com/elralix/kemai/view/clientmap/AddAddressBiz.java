/*
 * Drives an address-picking map screen: it shows the device location on an AMap, reverse-geocodes
 * the point the camera settles on into a list of nearby POIs for the UI, and on the menu action
 * either hands the selected POI to the screen that asked for it or saves it as a customer address.
 * Location updates arrive through activate and onLocationChanged, and camera moves through
 * onCameraChangeFinish. Both lead into searchGeo, whose async result comes back in
 * onRegeocodeSearched. The flags isLocated, isFirst and isCamefinishLoadData coordinate these
 * callbacks so a restored point or a tapped list item is not replaced by an extra search.
 * setMapView has to run first, since it sets mAMap and creates geocoderSearch.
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
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.calendar.IEditScheduleBiz;
import com.elralix.kemai.view.calendar.INewScheduleBizNew;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomerAddress;

class AddAddressBiz extends J2WBiz<IAddAddressActivity> implements IAddAddressBiz,AMap.OnMapLoadedListener,
        LocationSource,AMapLocationListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener  {

    private AMap mAMap;
    /**
     * The map's location-layer listener, set in activate and cleared in deactivate; while it is
     * null, onLocationChanged ignores updates.
     */
    private OnLocationChangedListener mListener;
    /**
     * True until the first searchGeo call; when a restored point exists, that call queries it
     * instead of its own arguments.
     */
    private boolean isFirst=true;
    /**
     * Set with the first query of the restored point; the block it guards can run only once,
     * because isFirst is cleared just before it.
     */
    private boolean isHavaDo=false;
    /**
     * Marks that the first location fix has already positioned the camera.
     */
    private boolean isLocated=false;
    /**
     * When false, the next onCameraChangeFinish skips its search and resets this to true, so a
     * camera move made by code keeps the current list.
     */
    private boolean isCamefinishLoadData=true;

    /**
     * Restored point from initData; only values above zero on both axes count as a point, so 0/0
     * means none.
     */
    private double lat;
    private double lon;
    /**
     * Caller key: "add_address", "choice_address" or "new_schedule" picks the branch in
     * onMenuClick.
     */
    private String from;
    /**
     * The caller's index, echoed back in AddAddressEvent for choice_address.
     */
    private int position;
    /**
     * The POI to mark as chosen in the next reverse-geocode result; it is cleared when the user
     * moves the map.
     */
    private String poiId;
    private long clientId;
    /**
     * Customer id from the bundle; getIdFromCSid maps it to the local clientId used when saving.
     */
    private long csid;

    /**
     * Zoom level that every zoomMap call uses.
     */
    private int mapZoom=18;

    /**
     * Index into the item list shown by the UI, read by onMenuClick; -1 means nothing is selected.
     */
    private int choicePosition=-1;

    private GeocodeSearch geocoderSearch;

    /**
     * The last successful location fix; it supplies the country for each POI entity.
     */
    private GaoDeEntity gaoDeEntityLocation;

    @Override
    public void initData(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            from=savedInstanceState.getString("key_from");
            poiId=savedInstanceState.getString("key_poi_id");
            lat=savedInstanceState.getDouble("key_lat");
            lon=savedInstanceState.getDouble("key_lon");
            if("add_address".equals(from)){
                csid=savedInstanceState.getLong("key_csid");
                biz(IAddAddressBiz.class).getIdFromCSid(csid);
            }else if("choice_address".equals(from)){
                position = savedInstanceState.getInt("key_position");
            }
        }
    }

    @Override
    public void setMapView() {
        mAMap=ui().getAMap();
        mAMap.setOnMapLoadedListener(this);//设置当amp加载完毕会调用此回调
        mAMap.setOnCameraChangeListener(this);
        UiSettings mSettings= mAMap.getUiSettings();
        mSettings.setZoomControlsEnabled(false);
        mSettings.setCompassEnabled(true);
        mSettings.setScaleControlsEnabled(true);


        // searchGeo, reached from the location and camera callbacks, needs the geocoder that
        // initGeoSearch creates.
        biz(IAddAddressBiz.class).addLocationView();
        biz(IAddAddressBiz.class).initGeoSearch();

    }

    @Override
    public void addLocationView() {
        MyLocationStyle mMyLocationStyle=new MyLocationStyle();//初始化定位蓝点样式类
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self));//设置小蓝点的图标
        // The accuracy circle uses the same color for stroke and fill, with a stroke width of 0.
        mMyLocationStyle.strokeColor(Color.parseColor("#88cfe0f2"));
        mMyLocationStyle.radiusFillColor(Color.parseColor("#88cfe0f2"));
        mMyLocationStyle.strokeWidth(0);
        mAMap.setMyLocationStyle(mMyLocationStyle);//设置定位蓝点的Style
        mAMap.setLocationSource(this);//设置定位监听
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
    }

    @Override
    public void initGeoSearch() {
        // Built with the application context, not the activity.
        geocoderSearch = new GeocodeSearch(KMHelper.getInstance().getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (mListener != null && aLocation != null) {
            mListener.onLocationChanged(aLocation);// 显示系统小蓝点

            // Only the first location update moves the camera (to the restored point if any,
            // otherwise to the device position) and starts a search.
            if(!isLocated){
                isLocated=true;
                if(lat>0 && lon>0){
                    isCamefinishLoadData=false;
                    // Suppresses the camera-finish search for this animation, because searchGeo's
                    // first-call branch queries the restored point instead. E.g. restored
                    // 31.2/121.5 with the device at 30.0/120.0: the camera goes to 31.2/121.5, and
                    // searchGeo(30.0, 120.0) still queries 31.2/121.5.
                    zoomMap(lat, lon);
                }else{
                    // No restored point, so isCamefinishLoadData stays true and
                    // onCameraChangeFinish searches again at the camera target when this animation
                    // ends.
                    zoomMap(aLocation.getLatitude(), aLocation.getLongitude());
                }
                searchGeo(aLocation.getLatitude(), aLocation.getLongitude());
            }

            // Shared static location state, refreshed on every update; ChoiceCityActivity reads it
            // to request its city list.
            ClientConstans.currentLat = aLocation.getLatitude();
            ClientConstans.currentLng = aLocation.getLongitude();
            ClientConstans.currentCity = aLocation.getCity();
            ClientConstans.currentAddress = aLocation.getAddress();
            // choiceCity is only seeded from the located city and is not overwritten here.
            if(TextUtils.isEmpty(ClientConstans.choiceCity)){
                ClientConstans.choiceCity = ClientConstans.currentCity;
            }
            // Error code 0 means the fix succeeded. Only then is gaoDeEntityLocation replaced, so
            // a failed fix keeps the previous one.
            if (aLocation.getErrorCode() == 0) {
                gaoDeEntityLocation = new GaoDeEntity();
                // 定位成功回调信息，设置相关消息
                String provider = aLocation.getProvider();
                gaoDeEntityLocation.provider = (provider);

                // Address fields are copied only for the "lbs" provider; with other providers they
                // stay null in the new entity, and onRegeocodeSearched reads the country from it.
                if (provider.equals("lbs")) {
                    gaoDeEntityLocation.country = (aLocation.getCountry());
                    gaoDeEntityLocation.province =(aLocation.getProvince());
                    gaoDeEntityLocation.city =(aLocation.getCity());
                    gaoDeEntityLocation.district=(aLocation.getDistrict());
                    gaoDeEntityLocation.cityCode = (aLocation.getCityCode());
                    gaoDeEntityLocation.address =(aLocation.getAddress());
                    gaoDeEntityLocation.street =(aLocation.getStreet());
                    gaoDeEntityLocation.road =(aLocation.getRoad());
                    gaoDeEntityLocation.poiName =(aLocation.getPoiName());
                    gaoDeEntityLocation.countryCode ="86";
                }
            } else {
                // A failed fix switches the UI to layout 2; the camera move and search above have
                // already run.
                ui().showLayout(2);
            }
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // Storing the listener lets onLocationChanged forward fixes; location is started with the
        // running AddAddressActivity and this object as its listener.
        mListener = listener;
        AddAddressActivity act=KMHelper.screenHelper().getActivityOf(AddAddressActivity.class);
        KMHelper.gaode().execut(act,this);
    }


    @Override
    public void deactivate() {
        // Clearing the listener turns later onLocationChanged calls into no-ops before location is
        // stopped.
        mListener =null;
        KMHelper.gaode().deactivate();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // A user pan arrives here with the flag true: poiId is cleared so the old choice is not
        // marked again, and the new camera center is searched.
        if(isCamefinishLoadData){
            poiId="";
            double lat=cameraPosition.target.latitude;
            double lon=cameraPosition.target.longitude;
            searchGeo(lat, lon);
        }else{
            // Consumes the suppression once, so the next pan searches again.
            isCamefinishLoadData=true;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result or a missing formatted address leaves the list and choicePosition
        // unchanged; the result code is not checked.
        if(regeocodeResult != null &&
                regeocodeResult.getRegeocodeAddress() != null &&
                regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            ArrayList<GaoDeEntity> data=new ArrayList<GaoDeEntity>();
            List<PoiItem> poiItemList=address.getPois();
            boolean isHaveChoiced=false;
            // Each POI becomes one entity in the same order, so choicePosition indexes the list
            // handed to the UI.
            for(int j=0;j<poiItemList.size();j++){
                PoiItem poiItem=poiItemList.get(j);
                GaoDeEntity gaodeResultBean=new GaoDeEntity();
                gaodeResultBean.poiName=(poiItem.getTitle());
                gaodeResultBean.poiId=poiItem.getPoiId();

                if(!TextUtils.isEmpty(poiId)&&gaodeResultBean.poiId.equals(poiId)){
                    choicePosition=j;
                    gaodeResultBean.isChoicePoi=true;
                    isHaveChoiced=true;
                }
                gaodeResultBean.lat=poiItem.getLatLonPoint().getLatitude();
                gaodeResultBean.lon=poiItem.getLatLonPoint().getLongitude();
                gaodeResultBean.postCode=(poiItem.getPostcode());
                gaodeResultBean.poiSnippet=(poiItem.getSnippet());
                // 定位尚未成功时没有国家信息
                gaodeResultBean.country =(gaoDeEntityLocation != null ? gaoDeEntityLocation.country : null);
                // Province, city, district and city code come from the searched address, so every
                // item in one result shares them.
                gaodeResultBean.province =(address.getProvince());
                gaodeResultBean.city=(address.getCity());
                gaodeResultBean.district=(address.getDistrict());
                gaodeResultBean.cityCode=(address.getCityCode());
                gaodeResultBean.type =1;
                gaodeResultBean.countryCode ="86";
                data.add(gaodeResultBean);
            }



            // With no match, the first item is selected. An empty list leaves nothing selected.
            if(!isHaveChoiced){
                choicePosition=data.size()>0?0:-1;
                if(data.size()>0){
                    data.get(0).isChoicePoi=true;
                }
            }
            // When no UI is attached the list is dropped, but choicePosition has already been
            // updated.
            if (isUI()) {
                ui().setItems(data);
                ui().scrollToPosi(0);
            }

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Forward geocode: only the first address is used and is reverse-geocoded through
        // searchGeo; an empty list does nothing.
        List<GeocodeAddress> geocodeAddressList=geocodeResult.getGeocodeAddressList();
        if(geocodeAddressList.size()>0){
            GeocodeAddress geocodeAddress=geocodeAddressList.get(0);
            searchGeo(geocodeAddress.getLatLonPoint().getLatitude(),geocodeAddress.getLatLonPoint().getLongitude());

        }

    }

    @Override
    public void searchGeo(final double latitude,final double longitude){

        // 首次使用传入的坐标进行逆地理编码
        if(isFirst && lat>0 && lon>0){
            isFirst=false;

            if(!isHavaDo){
                isHavaDo=true;
                // 200 is the search radius around the point; the result comes back asynchronously
                // in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint( lat, lon), 200,
                        GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
                ui().startNeedleAnim();
            }
        }else {
            // Every later call queries the coordinates it is given.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint( latitude, longitude), 200,
            GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
            // The needle animation marks a pending search; here it starts only when ui() is
            // non-null.
            if(ui()!=null){
                ui().startNeedleAnim();
            }
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void zoomMap(double la, double go){
        // The camera animates instead of jumping, so onCameraChangeFinish fires when the move
        // ends.
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(la,go), mapZoom)));
    }

    @Override
    public void deactivateAMap() {
        deactivate();
    }

    @Override
    public void changePosition(int position,double curLat, double curlon) {
        isCamefinishLoadData=false;
        this.choicePosition=position;
        zoomMap(curLat,curlon);
    }


    @Override
    public void onMenuClick() {
        if("add_address".equals(from)){
            if(choicePosition>=0){
                GaoDeEntity gaoDeEntity=ui().getItem(choicePosition);
                biz(IAddAddressBiz.class).saveClientWorkAddress(gaoDeEntity);
            }else{
                J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.noAddress));
            }
        }else if("choice_address".equals(from)){
            if(choicePosition>=0){
                AddAddressEvent addAddressEvent=new AddAddressEvent();
                // position is the caller's slot, and gaoDeEntity is the picked POI.
                addAddressEvent.position=position;
                addAddressEvent.gaoDeEntity=ui().getItem(choicePosition);
                // Both customer screens are offered the event; each one receives it only when biz
                // returns a non-null instance.
                INewCustomerBiz newCustomerBiz= biz(INewCustomerBiz.class);
                if(newCustomerBiz!=null){
                    newCustomerBiz.doAddAddressEvent(addAddressEvent);
                }
                IEditCustomerBiz editCustomerBiz=biz(IEditCustomerBiz.class);
                if(editCustomerBiz!=null){
                    editCustomerBiz.doAddAddressEvent(addAddressEvent);
                }
                ui().exit();
            }else{
                J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.noAddress));
            }
        }else if("new_schedule".equals(from)){
            if(choicePosition>=0){
                GaoDeEntity gaoDeEntity=ui().getItem(choicePosition);
              // The edit-schedule screen takes precedence when it exists; otherwise the
              // new-schedule screen gets the address.
              if(KMHelper.isExist(IEditScheduleBiz.class)){
                  biz(IEditScheduleBiz.class).onChoiceAddressBack(gaoDeEntity);
              }else{
                  biz(INewScheduleBizNew.class).onChoiceAddressBack(gaoDeEntity);
              }

                ui().exit();
            }else{
                J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.noAddress));
            }
        }
    }

    @Override
    public void saveClientWorkAddress(GaoDeEntity gaoDeEntity) {
        display(DialogIDisplay.class).dialogLoading(R.string.saving);
        KMCustomerAddress customerAddress = new KMCustomerAddress();
        // clientId comes from getIdFromCSid; the POI name is stored as the street.
        customerAddress.setCid(clientId);
        customerAddress.setCSid(csid);
        customerAddress.setCountry(gaoDeEntity.country);
        customerAddress.setState(gaoDeEntity.province);
        customerAddress.setCity(gaoDeEntity.city);
        customerAddress.setDistrict(gaoDeEntity.district);
        customerAddress.setStreet(gaoDeEntity.poiName);
        customerAddress.setPostcode(gaoDeEntity.postCode);
        customerAddress.setLabel("默认地址");
        // Each saved address gets the fixed default label and the default flag 1.
        customerAddress.setIsDefault(1);
        customerAddress.setLatitude(gaoDeEntity.lat);
        customerAddress.setLongitude(gaoDeEntity.lon);
        long id = impl(ICustomerDB.class).addCustomerAddress(customerAddress);
        display(DialogIDisplay.class).dialogCloseLoading();
        // A positive row id means success: the map list screen, if present, is told which customer
        // gained an address, and this screen closes.
        if (id > 0) {
            IClientMapListBiz mapListBiz = biz(IClientMapListBiz.class);
            if (mapListBiz != null) {
                mapListBiz.onAddAddressSuccess(csid);
            }
            ui().exit();
        }else{
            J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.saveAddressFail));
        }
    }


    @Override
    public void getIdFromCSid(long csid) {
        ICustomerDB customerDB = impl(ICustomerDB.class);
        clientId=customerDB.getCustomerLocalID(csid);
        if (clientId == 0) {
            KMHelper.toast().show("未找到该客户");
            ui().exit();
        }
    }

    @Override
    public boolean getIsCamefinishLoadData() {
        return isCamefinishLoadData;
    }

    @Override
    public void setPoiId(String poiId) {
        this.poiId=poiId;
    }
}
