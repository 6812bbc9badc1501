/*
 * Hosts the client map screen: a draggable layout with a map child fragment on top and a list
 * child fragment below, under a header button showing a city and a head count. The builder enables
 * the event bus, and the onEvent methods keep that header in step with city choices, location
 * results and loaded map data. The same model, or null, is passed to both child fragments. The
 * drag layout's collapse offset is set once, from the map container's first measured height.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.event.DragTopTouchEvent;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.event.ChoiceCityEvent;
import com.elralix.kemai.view.clientmap.event.LocationCallBackEvent;
import com.elralix.kemai.view.clientmap.event.OnGetClientMapDataEvent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ClientMapFragment extends J2WFragment<AndroidIDisplay> {

    /**
     * Bundle key for the parcelable model, used when writing arguments and when reading saved
     * state.
     */
    private final static String key_model = "key_model";
    @BindView(R.id.city)
    TextView choiceCityMenu;
    @BindView(R.id.j2wDragTopLayout)
    J2WDragTopLayout j2wDragTopLayout;

    public static ClientMapFragment getInstance() {
        ClientMapFragment mFragment = new ClientMapFragment();
        return mFragment;
    }

    /**
     * Stores the model in the fragment arguments under key_model.
     */
    public static ClientMapFragment getInstance(ModelClientMapBean modelClientMapBean) {
        ClientMapFragment mFragment = new ClientMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(key_model, modelClientMapBean);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_client_map)
                .tintColor(R.color.status_bar_color)//着色区域
                .toolbarId(R.id.toolbarClientMap)
                .toolbarIsBack(true)
                .isOpenEventBus(true);
        return builder;
    }

    /**
     * Read back from saved state in initData, and may stay null.
     */
    private ModelClientMapBean modelClientMapBean;
    @Override
    protected void initData(Bundle savedInstanceState) {
        initDragTop();
        // Only a restored instance rebuilds the header here; a fresh one waits for the events
        // below.
        if (savedInstanceState != null) {
            modelClientMapBean = savedInstanceState.getParcelable(key_model);
            if (modelClientMapBean != null) {
                // Head count is the number of address entries plus mobile entries. For example, 3
                // addresses and 2 mobiles show the city followed by 5人.
                int dataSize = 0;
                if (modelClientMapBean.reinfo != null) {
                    if (modelClientMapBean.reinfo.address != null) {
                        dataSize += modelClientMapBean.reinfo.address.size();
                    }
                    if (modelClientMapBean.reinfo.mobile != null) {
                        dataSize += modelClientMapBean.reinfo.mobile.size();
                    }
                }
                choiceCityMenu.setText(ClientConstans.currentCity + dataSize + "人 ");
            }
        }
        // Both children are replaced on each initData call and receive the same model, which may
        // be null.
        display().commitChildReplace(R.id.container_map, ClientMapMapFragment.getInstance(modelClientMapBean));
        display().commitChildReplace(R.id.container_list, ClientMapListFragment.getInstance(modelClientMapBean));
    }

    /**
     * Guards the pre-draw listener so the collapse offset is only set on the first pass.
     */
    boolean hasMeasured;
    @BindView(R.id.container_map)
    FrameLayout container_map;
    private void initDragTop() {
        ViewTreeObserver vto = j2wDragTopLayout.getViewTreeObserver();
        // Measured heights are only available once layout has run, so the offset is computed just
        // before the first draw rather than in initData.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    // Half the map container's height. For example, a measured height of 800 gives
                    // a collapse offset of 400.
                    int collapseOffset = container_map.getMeasuredHeight()/2;

                    hasMeasured = true;

                    j2wDragTopLayout.setCollapseOffset(collapseOffset);
                }

                // Returning true lets each draw go ahead. The listener stays registered but does
                // nothing after the first pass.
                return true;
            }
        });
    }

    @OnClick(R.id.city)
    public void onClick() {
        display(IntentIDisplay.class).commitChoiceCityFragment();
    }



    /**
     * Header shows the chosen city name directly followed by its count and 人.
     */
    public void onEvent(ChoiceCityEvent event) {
        String city = event.city;
        int num = event.num;
        choiceCityMenu.setText(city + num + "人 ");
    }

    /**
     * Switches the drag layout's touch mode on or off as the event requests.
     */
    public void onEvent(DragTopTouchEvent event) {
        j2wDragTopLayout.setTouchMode(event.bool);
    }

    /**
     * A failed location shows the please-choose prompt instead of a city.
     */
    public void onEvent(LocationCallBackEvent event) {
        if (event.isSuccess) {
            choiceCityMenu.setText(event.city);
        } else {
            choiceCityMenu.setText(getString(R.string.please_choice));
        }
    }

    public void onEvent(OnGetClientMapDataEvent event) {
        choiceCityMenu.setText(event.city + event.count + "人 ");
    }

    @Override
    public boolean onKeyBack() {
        // Resets the chosen city to the current city before the default back handling.
        ClientConstans.choiceCity = ClientConstans.currentCity;
        return super.onKeyBack();
    }

}
