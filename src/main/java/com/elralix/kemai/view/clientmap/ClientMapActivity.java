/*
 * Hosts the client map screen: a map area and a list inside a drag-to-collapse top layout, with a
 * tappable city label in the toolbar. Setup and data work go to the screen's biz, which calls back
 * through the setters here to change the label and the drag layout. The label changes from three
 * sources: a location event from the event bus, the city picker's result, and the biz once data
 * arrives. On destroy the screen stops location and resets the shared chosen city to the current
 * one.
 */
package com.elralix.kemai.view.clientmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.event.LocationCallBackEvent;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import org.greenrobot.eventbus.Subscribe;

public class ClientMapActivity extends J2WActivity<IClientMapBiz> implements IClientMapActivity{
    @BindView(R.id.container_map) FrameLayout container_map;
    @BindView(R.id.city) TextView choiceCityMenu;
    @BindView(R.id.j2wDragTopLayout) J2WDragTopLayout j2wDragTopLayout;

    /**
     * Opens this screen without a model; the overload below passes one under key_model.
     */
    public static void intent() {
        Bundle bundle = new Bundle();
        KMHelper.display(AndroidIDisplay.class).intent(ClientMapActivity.class, bundle);
    }

    public static void intent(ModelClientMapBean modelClientMapBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_model", modelClientMapBean);
        KMHelper.display(AndroidIDisplay.class).intent(ClientMapActivity.class, bundle);
    }


    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_client_map);
        j2WBuilder.toolbarId(R.id.toolbarClientMap);
        j2WBuilder.toolbarIsBack(true);
        // The event bus must be on for onEvent to receive LocationCallBackEvent.
        j2WBuilder.isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initData(savedInstanceState);
        // initDragTop waits for the first pre-draw pass to read the map height, so it can be set
        // up before layout has run.
        biz().initDragTop(j2wDragTopLayout, container_map);
    }

    @Override
    public void setCityName(String cityName) {
        choiceCityMenu.setText(cityName);
    }

    @Override
    public void setDragTopLayoutH(int heightMap) {
        j2wDragTopLayout.setCollapseOffset(heightMap);
    }

    @Override
    public void setDragTopLayoutM(boolean recyclerViewAttach) {
        j2wDragTopLayout.setTouchMode(recyclerViewAttach);
    }

    @Override
    public String getMenuText() {
        return choiceCityMenu.getText().toString();
    }

    @Override
    public void setMenuText(String menuText) {
        choiceCityMenu.setText(menuText);
    }

    @OnClick(R.id.city)
    public void onClick(){
        ChoiceCityActivity.intent(requestCode);
    }

    @Subscribe
    public void onEvent(LocationCallBackEvent event){
        if(event.isSuccess){
            choiceCityMenu.setText(event.city);
        }else{
            choiceCityMenu.setText(getString(R.string.please_choice));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == IClientMapActivity.requestCode) {
            String choiceCity = data.getStringExtra("key_city");
            int cityNum = data.getIntExtra("key_city_num", -1);
            // The label is the city, then the count, then the people suffix, e.g. a city with 12
            // clients ends in "12人 ". A missing count shows -1. The list is then refetched with a
            // loading dialog.
            choiceCityMenu.setText(choiceCity+cityNum+"人 ");
            ((IClientMapListBiz) (biz(IClientMapListBiz.class))).getDataFromServer(true, R.string.updating);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location and sets the shared chosen city back to the current located city when
        // this screen closes.
        KMHelper.gaode().deactivate();
        ClientConstans.choiceCity = ClientConstans.currentCity;
        super.onDestroy();
    }
}
