/*
 * Drives the map screen's setup. It reads an optional client-location model, shows a city and
 * client-count label, and places the map and list fragments into their containers, both built from
 * the same model. It also sizes the drag-top layout once from the map container's first measured
 * height and lets the list side fill in the label's count.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.core.J2WBiz;

class ClientMapBiz extends J2WBiz<IClientMapActivity> implements IClientMapBiz {
    private ModelClientMapBean modelClientMapBean;
    /**
     * Set on the first pre-draw so the collapse offset is computed only once.
     */
    private boolean hasMeasured;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            modelClientMapBean = savedInstanceState.getParcelable("key_model");
            if (modelClientMapBean != null) {
                // The count is address entries plus mobile entries; a null reinfo or null list
                // adds nothing.
                int count = 0;
                if (modelClientMapBean.getReinfo() != null) {
                    if (modelClientMapBean.getReinfo().getAddress() != null) {
                        count += modelClientMapBean.getReinfo().getAddress().size();
                    }
                    if (modelClientMapBean.getReinfo().getMobile() != null) {
                        count += modelClientMapBean.getReinfo().getMobile().size();
                    }
                }
                ui().setCityName(ClientConstans.currentCity+count+"人 ");
            }
        }
        // Runs even with no bundle, so in that case each fragment gets a null model.
        display(AndroidIDisplay.class).commitReplace(R.id.container_map, ClientMapMapFragment.getInstance(modelClientMapBean));
        display(AndroidIDisplay.class).commitReplace(R.id.container_list, ClientMapListFragment.getInstance(modelClientMapBean));
    }

    @Override
    public void initDragTop(final J2WDragTopLayout j2wDragTopLayout, final FrameLayout container_map) {
        ViewTreeObserver vto = j2wDragTopLayout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    hasMeasured = true;
                    // Half the measured map height, e.g. 800 px gives a collapse offset of 400.
                    int heightMap = container_map.getMeasuredHeight()/2;
                    ui().setDragTopLayoutH(heightMap);
                }
                // Returning true lets every frame draw; the listener stays attached but does
                // nothing after the first pass.
                return true;
            }
        });
    }

    @Override
    public void setDragTopLayoutTouchModel(boolean recyclerViewAttach) {
        ui().setDragTopLayoutM(recyclerViewAttach);
    }

    @Override
    public void setCityCount(String choiceCity, int size) {
        // Overwrites the label only while it still holds this literal placeholder text, so a label
        // already set by location or a city pick keeps its value.
        if(ui().getMenuText().equals("请选择")){
            ui().setMenuText(choiceCity+size+"人");
        }
    }
}
