/*
 * Lets the user pick a location on a map with a centre needle, above a list of nearby places, with
 * a search entry and a confirm menu item. The activity only drives views. The biz decides the flow
 * and calls back through getAMap, setItems, getItem, startNeedleAnim, showLayout and exit. Launch
 * data travels in a Bundle under key_from, plus either key_csid or key_poi_id with coordinates.
 * Each lifecycle call must be forwarded to the map view. A chosen search result comes back through
 * onActivityResult to recentre the map.
 */
package com.elralix.kemai.view.clientmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.clientmap.adapter.AdapterPoiAddressList;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;

/**
 * 地址列表
 *
 * 启动参数:
 *  1,来源页面,键 key_from
 *  2,地址id,键 key_poi_id
 *  3,客户地址添加,键 key_csid
 */
public class AddAddressActivity extends J2WActivity<IAddAddressBiz>
        implements IAddAddressActivity, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.needle) ImageView needle;
    @BindView(R.id.viewAnimAddAddress) ViewAnimator viewAnimator;

    private MenuItem menuItem;

    /**
     * Needle animation, loaded once in initData and replayed by startNeedleAnim.
     */
    private Animation anim;


    /**
     * Entry for adding a client's address; passes the source and client id, with no place id or
     * coordinates.
     */
    public static void intent(String from, long CSId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_from", from);
        bundle.putLong("key_csid", CSId);
        KMHelper.display(NoCheckIDisplay.class).intent(AddAddressActivity.class, bundle);
    }

    /**
     * Entry for an existing place; passes its id and its latitude and longitude.
     */
    public static void intent(String from, String poiId, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putString("key_from", from);
        bundle.putString("key_poi_id", poiId);
        bundle.putDouble("key_lat", lat);
        bundle.putDouble("key_lon", lon);
        KMHelper.display(NoCheckIDisplay.class).intent(AddAddressActivity.class, bundle);
    }

    /**
     * Same as the place entry, but also passes a list position under key_position.
     */
    public static void intent(String from, String poiId, int position
            , double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putString("key_from", from);
        bundle.putString("key_poi_id", poiId);
        bundle.putInt("key_position", position);
        bundle.putDouble("key_lat", lat);
        bundle.putDouble("key_lon", lon);
        KMHelper.display(NoCheckIDisplay.class).intent(AddAddressActivity.class, bundle);
    }

    /**
     * Sets up the layout, a toolbar with a back arrow and the confirm menu, and the place list,
     * whose adapter receives this activity.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_add_address);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_sure_card);
        builder.toolbarMenuListener(this);
        builder.recyclerviewId(R.id.recyclerAddAddress);
        builder.recyclerviewAdapterItem(new AdapterPoiAddressList(this));
        builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.location);

        // The map view must get onCreate with the saved state before getMap or any other call uses
        // it.
        mapView.onCreate(savedInstanceState);

        menuItem = toolbar().getMenu().findItem(R.id.sureCard);

        anim = AnimationUtils.loadAnimation(
                J2WHelper.getInstance().getApplicationContext()
                , R.anim.anim_get_lacation_needle);
        // biz reads its data before setMapView configures the map.
        biz().initData(savedInstanceState);
        biz().setMapView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sureCard:
                biz().onMenuClick();
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.search_layout)
    public void toSearch() {
        // Opens search with the shared request code so onActivityResult can pick out its result.
        SearchAddressActivity.intent(biz().getFrom(), IAddAddressBiz.requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public AMap getAMap() {
        return mapView.getMap();
    }

    @Override
    public void startNeedleAnim() {
        // needle is null once the view bindings are cleared, so the animation is skipped then.
        if (needle != null)
            needle.startAnimation(anim);
    }

    @Override
    public void setItems(ArrayList<GaoDeEntity> data) {
        adapterRecycler().setItems(data);
    }

    @Override
    public GaoDeEntity getItem(int choicePosition) {
        // The cast holds only while the adapter is filled through setItems with GaoDeEntity items.
        return (GaoDeEntity) adapterRecycler().getItem(choicePosition);
    }

    @Override
    public void scrollToPosi(int position) {
        recyclerLayoutManager().scrollToPosition(0);
    }

    @Override
    public void showLayout(int index) {
        // index selects a child of the ViewAnimator in layout order, starting at 0.
        viewAnimator.setDisplayedChild(index);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IAddAddressBiz.requestCode && resultCode == RESULT_OK) {
            // Missing coordinates read as 0. The place id comes back under key_poiId, not the
            // key_poi_id used at launch.
            double lat = data.getDoubleExtra("key_lat", 0);
            double lon = data.getDoubleExtra("key_lon", 0);
            String poiId = data.getStringExtra("key_poiId");
            // Stores the chosen place id first, then moves the map and looks up the address at the
            // new point.
            biz().setPoiId(poiId);
            biz().zoomMap(lat, lon);
            biz().searchGeo(lat, lon);
        }
    }


}
