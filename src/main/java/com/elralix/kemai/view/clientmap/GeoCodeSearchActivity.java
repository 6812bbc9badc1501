/*
 * Opens a map screen for an address and city, passing its settings in a Bundle to
 * IGeoCodeSearchBiz. The two intent overloads differ only in client data: the second adds the
 * client's id, name and avatar and sets "key_is_show_head" to true. The activity passes its
 * lifecycle calls to the MapView and hands the view to the biz after creating it. isBack starts as
 * false in initData and turns true when the back key is pressed, and getBack reports it to the
 * biz.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 地图
 */
@SuppressWarnings("all")
public class GeoCodeSearchActivity extends J2WActivity<IGeoCodeSearchBiz> implements IGeoCodeSearchActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Reset to false in initData and set to true in onKeyBack.
     */
    private boolean isBack = false;

    /**
     * 打开地址地图页，不显示客户头像
     */
    public static void intent(String address, String city, boolean isNeedNavigation) {
        // Without client data, the client id, name and avatar keys are never set.
        Bundle bundle = new Bundle();
        bundle.putString("key_address", address);
        bundle.putString("key_city", city);
        bundle.putBoolean("key_is_need_navi", isNeedNavigation);
        bundle.putBoolean("key_is_show_head", false);
        KMHelper.display(AndroidIDisplay.class).intent(GeoCodeSearchActivity.class, bundle);
    }

    /**
     * 打开地址地图页，并显示客户信息
     */
    public static void intent(String address, String city, boolean isNeedNavigation, String clientId, String clientName , String clientAvatar) {
        Bundle bundle = new Bundle();
        bundle.putString("key_address", address);
        bundle.putString("key_city", city);
        bundle.putBoolean("key_is_need_navi", isNeedNavigation);
        bundle.putString("key_client_id", clientId);
        bundle.putString("key_client_name", clientName);
        bundle.putString("key_client_avatar", clientAvatar);
        bundle.putBoolean("key_is_show_head", true);
        KMHelper.display(AndroidIDisplay.class).intent(GeoCodeSearchActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_address_on_map);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView must be created before the biz receives it through setMapView.
        mapView.onCreate(savedInstanceState);
        isBack = false;
        biz().initData(savedInstanceState);
        biz().setMapView(mapView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the base activity is torn down.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setTitle(String title) {
        toolbar().setTitle(title);
    }

    @Override
    public boolean getBack() {
        return isBack;
    }

    @Override
    public GeoCodeSearchActivity getActivity() {
        return GeoCodeSearchActivity.this;
    }

    @Override
    public boolean onKeyBack() {
        // Set before calling super, so getBack already returns true while the base back handling
        // runs.
        isBack = true;
        return super.onKeyBack();
    }
}
