/*
 * Shows a grid of cities loaded by ChoiceCityBiz, which requests them for the current city and
 * coordinates held in ClientConstans. A ViewAnimator switches between the list (0), the no-network
 * page with its retry button (1) and the empty page (2). setResultBack ends the screen with
 * RESULT_OK, returning a city name and a number, and the share menu item is handed to the biz.
 */
package com.elralix.kemai.view.clientmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.clientmap.adapter.AdapterChoiceCityGrid;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class ChoiceCityActivity extends J2WActivity<IChoiceCityBiz> implements IChoiceCityActivity,
        Toolbar.OnMenuItemClickListener,
        IUiListener {

    @BindView(R.id.currentCity)
    TextView currentCity;
    @BindView(R.id.viewAnimChoiceCity)
    ViewAnimator viewAnimator;

    /**
     * Opens the screen for a result; the caller reads key_city and key_city_num from the returned
     * intent.
     */
    public static void intent(int requestCode) {
        KMHelper.display(AndroidIDisplay.class).intentForResult(ChoiceCityActivity.class,requestCode);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_choice_city);

        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_choice_city);
        builder.toolbarMenuListener(this);

        builder.recyclerviewId(R.id.recyclerChoiceCity);
        builder.recyclerviewAdapterItem(new AdapterChoiceCityGrid(this));
        builder.recyclerviewGridLayoutManager(1,2,null,null,false);

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Shows the current address and then the loading state, which lasts until the biz calls
        // showContentLayout after its request.
        toolbar().setTitle("城市");
        currentCity.setText(ClientConstans.currentAddress);
        showLoading();
        biz().getCustomerCityList(ClientConstans.currentCity,ClientConstans.currentLat,ClientConstans.currentLng);

    }


    @Override
    public void setItems(List<ModelClientCityListBean.Reinfo.City> citylist) {
        adapterRecycler().setItems(citylist);
    }


    @Override
    public void showContentLayout() {
        showContent();
    }

    @OnClick(R.id.tryAgain)
    public void onClick() {
        biz().getCustomerCityList(ClientConstans.currentCity,ClientConstans.currentLat,ClientConstans.currentLng);
    }

    @Override
    public ChoiceCityActivity getActivity() {
        return this;
    }

    @Override
    public void setResultBack(String cityname, int errMsg) {
        Intent intent = new Intent();
        intent.putExtra("key_city",cityname);
        intent.putExtra("key_city_num",errMsg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLayout(int layoutType) {
        viewAnimator.setDisplayedChild(layoutType);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean isSuccess = false;
        switch (item.getItemId()) {
            case R.id.share:
                isSuccess = biz().onMenuClick();
                break;
            default:
                break;
        }

        return isSuccess;
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
