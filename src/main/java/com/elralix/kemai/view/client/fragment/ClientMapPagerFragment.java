/*
 * Plots client addresses as markers on a 2D map and keeps them in step with a ViewPager of cards:
 * selecting a page recolours the markers and recentres the map, and tapping a marker moves the
 * pager. Data comes from the host activity in initData or from getClientMapCallBackEvent. Drawing
 * in initDate waits until data is set and the map reports it has loaded, so whichever of the two
 * happens second triggers it. An empty address list falls back to a district search that centres
 * the map on the activity's chosen city. The fragment is also the map's location source, and
 * tapping an info window opens a navigation dialog whose buttons pass the stored destination on to
 * NavigationUtils or to a web view fragment.
 */
package com.elralix.kemai.view.client.fragment;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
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
import com.elralix.kemai.common.utils.NavigationUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientMapEvent;
import com.elralix.kemai.view.client.ClientMapActivity;
import com.elralix.kemai.view.client.ClientWebViewFragment;
import com.elralix.kemai.view.client.adapter.AdapterClientMapPager;
import com.elralix.kemai.view.client.dialog.DialogNavigation;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener interface is implemented here, so the map, pager, location, district search and
 * dialog callbacks all land on this one fragment.
 */
public class ClientMapPagerFragment extends J2WFragment<AndroidIDisplay> implements LocationSource, AMapLocationListener, AMap.OnMapLoadedListener, ViewPager.OnPageChangeListener,
																				AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, View.OnClickListener, DistrictSearch.OnDistrictSearchListener{
	
	//目的地经纬度
	private double destinationUlng;
	private double destinationUlat;
	
	/**
	 * The destination address and distance, like the coordinates above, are filled in by
	 * onInfoWindowClick and read by onClick when a navigation option is picked.
	 */
	private String destinationAddress;
	private double distance;
	
	@BindView(R.id.mapView)MapView mapView;
	@BindView(R.id.viewPagerClientMap)ViewPager viewPagerClientMap;
	
	private AMap mAMap;
	private OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * The addresses currently shown; index i matches marker title i, page position modulo size,
	 * and clientMarkers index i.
	 */
	private ArrayList<ModelClientMapBean.ClientMap> address = new ArrayList<>();
	private List<Marker> clientMarkers = new ArrayList<>();
	/**
	 * isSetData and isMapLoaded are each set once, and initDate runs only after both are true.
	 */
	private boolean isInitData = false;
	private boolean isMapLoaded = false;
	private boolean isSetData = false;
	/**
	 * mapZoom is used when centring on a client or on the user's location; mapDisZoom is the wider
	 * level used for the city fallback.
	 */
	private int mapZoom = 12;
	private int mapDisZoom = 10;
	private AdapterClientMapPager adapterClientMapPager;
	private DialogNavigation dialogNavigation;
	
	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.fragment_map_pager);
		builder.isOpenEventBus(true);
		return builder;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		isInitData = true;
		// MapView needs the fragment lifecycle forwarded to it. onCreate must run before
		// setMapView reads the map, and the overrides below forward resume, pause, save and
		// destroy.
		mapView.onCreate(savedInstanceState);
		
		// A negative margin pulls neighbouring pages 56 pixels closer to the current one.
		viewPagerClientMap.setPageMargin(-56);
		viewPagerClientMap.addOnPageChangeListener(this);
	
		setMapView();
		
		// If the activity already holds a bean it is used now; otherwise the callback event
		// supplies one later.
		if(((ClientMapActivity) getActivity()).getModelClientMapBean() != null){
			setData(((ClientMapActivity) getActivity()).getModelClientMapBean());
		}
	}

	private void setMapView() {
		mAMap = mapView.getMap();
		mAMap.setOnMarkerClickListener(this);
		mAMap.setOnMapLoadedListener(this);
		UiSettings uiSettings = mAMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setCompassEnabled(true);
		uiSettings.setScaleControlsEnabled(true);
		mAMap.setOnInfoWindowClickListener(this);
		mAMap.setInfoWindowAdapter(this);
		
		addLocationView();
	}
	
	/**
	 * Setting this fragment as location source and enabling the location layer makes the map call
	 * activate to start location updates.
	 */
	private void addLocationView() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.parseColor("#88cfe0f2"));// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.parseColor("#88cfe0f2"));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
		mAMap.setMyLocationStyle(myLocationStyle);
		mAMap.setLocationSource(this);// 设置定位监听
		mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
	}
	
	private void setData(ModelClientMapBean data){
		// A bean without reinfo changes nothing. A reinfo with a null address list leaves address
		// empty, which later leads initDate to the city search.
		if (isInitData && data.reinfo != null) {
			isSetData = true;
			address.clear();
			if(data.reinfo.address != null){
				address.addAll(data.reinfo.address);
			}
			// If the map has not loaded yet, onMapLoaded calls initDate instead, since isSetData
			// is now true.
			if(isMapLoaded){
				initDate();
			}
		}
	}
	
	/**
	 * All overlays and markers are cleared before redrawing. The adapter is notified first so the
	 * pager sees the new list even when it is empty and the notify below never runs.
	 */
	private void initDate(){
		mAMap.clear();
		clientMarkers.clear();
		if(adapterClientMapPager != null){
			adapterClientMapPager.notifyDataSetChanged();
		}
		if(address.size()>0){
			for(int i=0; i<address.size(); i++){
				// Coordinates holds longitude strings at index 0 and latitude at index 1, so
				// ["116.40","39.90"] becomes LatLng(39.90, 116.40).
				LatLng latlng = new LatLng(Double.valueOf(address.get(i).Coordinates.get(1)), Double.valueOf(address.get(i).Coordinates.get(0)));
				// The first address gets the red marker and the camera. Each title stores its
				// index as text, which onMarkerClick and onInfoWindowClick parse back into an
				// address index.
				if(i==0){
					clientMarkers.add(mAMap.addMarker(new MarkerOptions().position(latlng)
							.title(i+"")
							.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_red))
							.draggable(false)));
					CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(latlng, mapZoom);
				    mAMap.moveCamera(mUpdate);
				}else{
					clientMarkers.add(mAMap.addMarker(new MarkerOptions().position(latlng)
							.title(i+"")
							.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_green))
							.draggable(false)));
				}
			}
			
			// The adapter is created once over the shared address list; later loads only notify
			// it.
			if(adapterClientMapPager == null){
				adapterClientMapPager = new AdapterClientMapPager(getFragmentManager(), address);
				viewPagerClientMap.setAdapter(adapterClientMapPager);
			}else{
				adapterClientMapPager.notifyDataSetChanged();
			}
			
			if(adapterClientMapPager.getCount() > 3){
				// The start item is a multiple of the list size, so onPageSelected maps it to
				// address 0. With 7 addresses, 50000 % 7 is 6, giving 7 + 50000 - 6 = 50001, and
				// 50001 % 7 is 0.
				viewPagerClientMap.setCurrentItem(address.size()+50000-50000%address.size());
			}else{
				viewPagerClientMap.setCurrentItem(0);
			}
			
		}else{
			searchCity();
		}
	}
	
	/**
	 * Runs an asynchronous city-level search for the activity's choiceCity without boundary data;
	 * the result arrives in onDistrictSearched.
	 */
	private void searchCity(){
		DistrictSearch search = new DistrictSearch(J2WHelper.getInstance().getApplicationContext());
		DistrictSearchQuery query = new DistrictSearchQuery();
		query.setKeywords(((ClientMapActivity) getActivity()).choiceCity);
		query.setKeywordsLevel("city");
		query.setShowBoundary(false);
		search.setQuery(query);
		search.setOnDistrictSearchListener(this);// 设置数据返回的监听器
		search.searchDistrictAnsy();
	}

	
	public void onEvent(ClientMapEvent.getClientMapCallBackEvent event) {
		setData(event.modelClientMapBean);
	}
	
	public void onEvent(ClientMapEvent.SwitchClientMapPagerEvent event) {
		int position = event.position;
		setViewPagerCurrentPage(position);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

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

	/**
	 * deactivate also clears and nulls mAMap, so no map call is valid after this point.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
		deactivate();
	}
	
	@Override
	public void onMapLoaded() {
		isMapLoaded = true;
		if(isSetData){
			initDate();
		}
	}

	/**
	 * The location manager is created only while none exists, so repeated activate calls keep a
	 * single request; deactivate nulls it so a later activate starts a new one.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(getActivity());
			mAMapLocationManager.requestLocationData("lbs", -1, 1000, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
		mAMap.clear();
		mAMap = null;
	}

	@Override
	public void onLocationChanged(Location location) {}
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are handled only while the map has an active listener; each fix resets the zoom
		// and then lets the map draw the location dot.
		if (mListener != null && amapLocation != null) {
			mAMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoom));
			mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	/**
	 * The page is reduced to an address index, recoloured red with the rest green, and the camera
	 * animates there. With 7 addresses, page 50003 gives 50003 % 7 = 2. Before the map loads, the
	 * method only shows a toast.
	 */
	@Override
	public void onPageSelected(int position) {		
		if(isMapLoaded){
			position = position%address.size();
			List<Marker> markers = clientMarkers;
			for(int i=0; i<markers.size(); i++){
				Marker marker = markers.get(i);
				// Markers are kept in the order they were added, matching the address indices.
				if(i == position){
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_red));
				}else{
					marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker_self_green));
					marker.hideInfoWindow();
				}
			}
			LatLng latlng = new LatLng(Double.valueOf(address.get(position).Coordinates.get(1)), Double.valueOf(address.get(position).Coordinates.get(0)));
			CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(latlng, mapZoom);
			mAMap.animateCamera(mUpdate);
		}else{
			J2WHelper.toast().show("地图还未加载完成");
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	/**
	 * Returning false keeps the map's default marker handling after the pager is moved.
	 */
	@Override
	public boolean onMarkerClick(Marker maker) {
		int position = Integer.parseInt(maker.getTitle());
		setViewPagerCurrentPage(position);
		return false;
	}
	
	/**
	 * Moves by the difference from the current address so the pager stays near its current item.
	 * With 7 addresses at item 50001, which is address 0, a target of 3 gives 50004, and 50004 % 7
	 * is 3.
	 */
	private void setViewPagerCurrentPage(int position){
		int currentPage = viewPagerClientMap.getCurrentItem() % address.size();
		int ScrollX = viewPagerClientMap.getCurrentItem() + (position - currentPage);
		viewPagerClientMap.setCurrentItem(ScrollX);
	}

	/**
	 * A marker's info window stores that address's street, coordinates and parsed Distance for
	 * onClick. Coordinates are kept from the previous pick when the list is empty. The dialog is
	 * built lazily with this fragment as its click listener and reused.
	 */
	@Override
	public void onInfoWindowClick(Marker maker) {
		maker.hideInfoWindow();
		int position = Integer.parseInt(maker.getTitle());
		
		destinationAddress = address.get(position).Street;
		if(address.get(position).Coordinates.size()>0){
			destinationUlng = Double.valueOf(address.get(position).Coordinates.get(0));
			destinationUlat = Double.valueOf(address.get(position).Coordinates.get(1));
		}
		
		distance = Double.valueOf(address.get(position).Distance);
		
		if(dialogNavigation == null){
			dialogNavigation = new DialogNavigation(getActivity(), this);
		}
		dialogNavigation.showWindow();
	}

	/**
	 * Both adapter methods inflate the same layout with no marker-specific data, so every marker
	 * shows an identical window.
	 */
	@Override
	public View getInfoWindow(Marker maker) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_map_info_window, null);
		return view;
	}

	@Override
	public View getInfoContents(Marker maker) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_map_info_window, null);
		return view;
	}

	/**
	 * Each dialog button closes the dialog first. Navigation options combine the current position
	 * kept in ClientConstans with the destination stored by onInfoWindowClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dialogNavigation.cancelWindow();
			break;
		case R.id.gaodeNavi:
			dialogNavigation.cancelWindow();
			NavigationUtils.openGaoDeMap(ClientConstans.currentLat, ClientConstans.currentLng, ClientConstans.currentAddress, destinationUlat, destinationUlng, destinationAddress, distance);
			break;
		case R.id.baiduNavi:
			dialogNavigation.cancelWindow();
			NavigationUtils.openBaiDuMap(destinationUlat, destinationUlng, destinationAddress, distance);
			break;
		case R.id.didi:
			dialogNavigation.cancelWindow();
			String choiceCity = ((ClientMapActivity) getActivity()).choiceCity;
			// The taxi option builds a URL from the current and destination coordinates and shows
			// it in ClientWebViewFragment, added to the back stack.
			String url = NavigationUtils.createDiDiTaxiUrl(ClientConstans.currentLat, ClientConstans.currentLng, destinationUlat, destinationUlng, destinationAddress, null, null, 1);
			display().commitHideAndBackStack(ClientWebViewFragment.getInstance("typeDIDI", url));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDistrictSearched(DistrictResult districtResult) {
		List<DistrictItem> districtItems = districtResult.getDistrict();
		// Centres on the first matching district at mapDisZoom. It does nothing when there is no
		// match or the fragment has already deactivated and mAMap is null.
		if (mAMap != null && districtItems != null&& districtItems.size() > 0) {
			DistrictItem mDistrictItem = districtItems.get(0);
			LatLonPoint mLatLonPoint = mDistrictItem.getCenter();
			LatLng latlng = new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude());
			CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(latlng, mapDisZoom);
			mAMap.moveCamera(mUpdate);//地图移动
		}
	}
}
