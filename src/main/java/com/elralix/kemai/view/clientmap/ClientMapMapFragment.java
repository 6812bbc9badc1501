/*
 * Hosts the AMap MapView for the client map, passes the fragment's lifecycle calls to it, and
 * leaves map logic to IClientMapMapBiz. initData creates the MapView first, then restores saved
 * data and configures the map through the biz, which reads the map back through getAMap. An
 * UpdateMarkerEvent replaces the biz's addresses and redraws the markers. On destroying the view,
 * the MapView is destroyed and the biz drops its map reference.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.event.UpdateMarkerEvent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import org.greenrobot.eventbus.Subscribe;

public class ClientMapMapFragment extends J2WFragment<IClientMapMapBiz> implements IClientMapMapFragment {

    @BindView(R.id.mapView)
    MapView mapView;

    public static ClientMapMapFragment getInstance() {
        return new ClientMapMapFragment();
    }

    public static ClientMapMapFragment getInstance(ModelClientMapBean modelClientMapBean) {
        ClientMapMapFragment fragment = new ClientMapMapFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments under "key_model"; the biz's initData reads the same key, but
        // from savedInstanceState.
        bundle.putParcelable("key_model", modelClientMapBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_map);
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // MapView.onCreate must run before setMapView, because getAMap calls mapView.getMap().
        mapView.onCreate(savedInstanceState);
        biz().initData(savedInstanceState);
        biz().setMapView();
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

    @Subscribe
    public void onEvent(UpdateMarkerEvent event) {
        // The addresses are replaced before setData so that the markers are rebuilt from the new
        // list.
        biz().setAddress(event.address);
        biz().setData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops location updates and clears the biz's map reference after the MapView is
        // destroyed.
        biz().deactivateMap();
        super.onDestroyView();
    }

    @Override
    public AMap getAMap() {
        return mapView.getMap();
    }

    @Override
    public ClientMapMapFragment getFragment() {
        return ClientMapMapFragment.this;
    }
}
