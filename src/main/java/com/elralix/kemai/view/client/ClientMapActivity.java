/*
 * Shows the customers of one chosen city either as a map or as a list, flipping between two
 * children of a ViewFlipper. On a fresh start it asks GaoDeApi for the device location, stores the
 * city and coordinates in the static ClientConstans fields, then requests that city's customers
 * from ClientMapIBiz. The result comes back in getClientMapListCallBack, createData merges it into
 * one list with section-title rows, and setFragmentData posts it on the event bus for its
 * subscribers. Customer change events only set a flag, and the reload waits for the next onResume.
 * A city picked in the city chooser comes back through onActivityResult and triggers a reload for
 * that city.
 */
package com.elralix.kemai.view.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientMapIBiz;
import com.elralix.kemai.biz.callback.ClientMapUI;
import com.elralix.kemai.common.customview.animation.AnimationFactory;
import com.elralix.kemai.common.threepart.gaode.GaoDeApi;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.ClientMapEvent;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 客户地图
 */
public class ClientMapActivity extends J2WActivity<AndroidIDisplay> implements
        IGaoDeCallBack,
        Toolbar.OnMenuItemClickListener,
        ClientMapUI.OnClientMapListListener {
    /**
     * Flipped by changeShowList; is_show_list must change on every flip so that it keeps matching
     * the child on screen.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewAnimator; //图地切换
    @BindView(R.id.choiceCity)
    TextView choiceCityText; //城市
    @BindView(R.id.peopleNumber)
    TextView peopleNumberText; //该城市下的人数

    /**
     * The city the server is queried for, and the city named in the section titles; once set,
     * later location results do not overwrite it.
     */
    public String choiceCity; //选择的城市
    private ModelClientMapBean modelClientMapBean;
    /**
     * Starts true and is inverted on each flip; changeMenuItem picks the toolbar icon from it.
     */
    public boolean is_show_list = true; //显示地图还是列表
    private MenuItem menuItem;
    /**
     * Set by customer events while another screen is on top, and consumed in onResume so that a
     * batch of changes causes one reload.
     */
    private boolean isUpdateData = false;  //统一判断是否需要更新数据

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder = builder.layoutId(R.layout.activity_client_map)
                .tintColor(R.color.status_bar_color)
                .isOpenEventBus(true)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_client_map)
                .toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("客户地图");

        // A null bundle means a fresh start, so the device location comes first; a restored one
        // reuses the saved bean and the static current city.
        if (savedInstanceState == null) {
            //第一次进入的时候定位
            location();
        } else {
            //恢复保存的数据
            modelClientMapBean = savedInstanceState.getParcelable("keyClientMapBean");
            choiceCityText.setText(ClientConstans.currentCity);
            choiceCity = ClientConstans.currentCity;
            if (modelClientMapBean != null
                    && modelClientMapBean.errcode == 0
                    && modelClientMapBean.reinfo != null) {
                // The header shows address matches plus mobile matches, e.g. 3 + 5 gives "8人".
                int total = modelClientMapBean.reinfo.address.size()
                        + modelClientMapBean.reinfo.mobile.size();
                peopleNumberText.setText(total + "人");
                //组装数据
                createData();
                setFragmentData();
            } else {
                //没有可用数据时重新获取
                getDataFromServer(true, false);
            }
        }
        // Looked up after the builder has inflated the toolbar menu; changeMenuItem relies on this
        // reference.
        menuItem = toolbar().getMenu().findItem(R.id.switchMap);
    }

    /**
     * 客户信息有变化时 返回后重新获取数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isUpdateData) {
            // The flag is cleared before the request, so an event that arrives while loading marks
            // the data stale again.
            isUpdateData = false;
            // Uses the dialog rather than the loading view, so the current map or list stays
            // visible during the refresh.
            getDataFromServer(false, true);
        }
    }

    /**
     * 切换图地模式
     */
    public void onEvent(ClientMapEvent.SwitchClientMapPagerEvent event) {
        changeShowList();
    }

    /**
     * 获取从服务端的客户地图数据
     */
    private void getDataFromServer(boolean isShowLoading, boolean isShowDialog) {
        // The full-screen loading view wins over the dialog; with both flags false, as after a
        // location fix, no indicator is shown.
        if (isShowLoading) {
            showLoading();
        } else if (isShowDialog) {
            display().dialogLoading(R.string.updating);
        }
        // The query needs a city and positive coordinates; otherwise it locates first, and
        // onCallback calls back into this method. The coordinates are always the device's own, not
        // the chosen city's.
        if (!TextUtils.isEmpty(choiceCity)
                && ClientConstans.currentLat > 0
                && ClientConstans.currentLng > 0) {
            biz(ClientMapIBiz.class).getCustomerLocationList(choiceCity,
                    ClientConstans.currentLat,
                    ClientConstans.currentLng);
        } else {
            location();
        }
    }

    public ModelClientMapBean getModelClientMapBean() {
        return modelClientMapBean;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.switchMap:
                changeShowList();
                break;
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

    /**
     * 进入客户详情页面
     *
     * @param clientId
     * @param clientName
     */
    public void intentClientDetail(String clientId, String clientName) {
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MAP_CHECK_CUSTOMER_HOME);
        display(IntentIDisplay.class).intentClientDetailActivity(clientId, clientName);
    }

    @OnClick(R.id.changeCityLayout)
    public void changeCity() {
        display().intentChoiceCityActivity(choiceCity);
    }

    /**
     * 切换显示列表还是地图
     */
    private void changeShowList() {
        // Both the toolbar item and SwitchClientMapPagerEvent come here, so the flip and the icon
        // change always happen together.
        AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.RIGHT_LEFT);
        //切换toolbar menu item
        changeMenuItem();
    }

    private void changeMenuItem() {
        if (is_show_list) {
            is_show_list = false;
            menuItem.setIcon(R.mipmap.map_list_icon);
        } else {
            is_show_list = true;
            menuItem.setIcon(R.mipmap.map_pager_icon);
        }
    }

    /**
     * 执行定位功能
     */
    private void location() {
        // Each call makes a new GaoDeApi; the result comes back to this activity through
        // onCallback or onError.
        GaoDeApi gaoDeApi = new GaoDeApi();
        gaoDeApi.execut(ClientMapActivity.this);
    }

    /**
     * 定位完成后回掉方法
     *
     * @param entity
     */
    @Override
    public void onCallback(GaoDeEntity entity) {
        // The static location is refreshed on every fix, even when a city is already chosen, so
        // later queries use the latest coordinates.
        ClientConstans.currentCity = entity.city; //现在所在的城市
        ClientConstans.currentLat = entity.lat;
        ClientConstans.currentLng = entity.lon;
        ClientConstans.currentAddress = entity.address;
        // choiceCity is only taken from the location result when no city has been chosen yet.
        if (TextUtils.isEmpty(choiceCity)) {
            choiceCity = entity.city;
            choiceCityText.setText(choiceCity);
        }
        getDataFromServer(false, false);
    }

    @Override
    public void onError() {
        // Either loading style may be showing, so both are closed before the error text is shown.
        showContent();
        display().dialogCloseLoading();
        choiceCityText.setText(getString(R.string.location_error_client_list));

        // Lets subscribers react to the failed location as well.
        ClientMapEvent.onLocationErrorEvent event = new ClientMapEvent.onLocationErrorEvent();
        J2WHelper.eventPost(event);
    }

    @Override
    public void getClientMapListCallBack(ModelClientMapBean result) {
        // Stored before createData, which works on this field rather than on the argument.
        modelClientMapBean = result;
        showContent();
        display().dialogCloseLoading();

        //组装数据
        createData();

        setFragmentData();
    }

    /**
     * 组装好数据分发到Frgament
     */
    private void setFragmentData() {
        L.e("setFragmentData");
        ClientMapEvent.getClientMapCallBackEvent event = new ClientMapEvent.getClientMapCallBackEvent();
        // The event carries this same bean, with the section rows that createData added.
        event.modelClientMapBean = modelClientMapBean;
        J2WHelper.eventPost(event);
    }

    /**
     * 组装数据
     */
    private void createData() {
        // Builds the combined list inside reinfo.mobile, and the order of steps matters. With
        // mobile [m1, m2] and address [a1], it becomes [mobileTitle, m1, m2], then [a1,
        // mobileTitle, m1, m2], then [addressTitle, a1, mobileTitle, m1, m2]. The address list
        // itself is left unchanged.
        if (modelClientMapBean != null && modelClientMapBean.reinfo != null) {
            if (modelClientMapBean.reinfo.mobile != null
                    && modelClientMapBean.reinfo.mobile.size() > 0) {
                //可能在该城市的客户 分组标题
                ModelClientMapBean.ClientMap client = new ModelClientMapBean.ClientMap();
                // type 1 marks a section-title row rather than a customer row.
                client.type = 1;
                client.section = "可能在" + choiceCity + "的客户";
                client.isAddress = false; //手机类型
                modelClientMapBean.reinfo.mobile.add(0, client);
            }
            if (modelClientMapBean.reinfo.address != null
                    && modelClientMapBean.reinfo.address.size() > 0) {
                //地址在该城市的客户 分组标题
                if (modelClientMapBean.reinfo.mobile == null) {
                    modelClientMapBean.reinfo.mobile = new ArrayList<>();
                }
                modelClientMapBean.reinfo.mobile.addAll(0, modelClientMapBean.reinfo.address);
                ModelClientMapBean.ClientMap client = new ModelClientMapBean.ClientMap();
                client.type = 1;
                client.section = "地址在" + choiceCity + "的客户";
                client.isAddress = true; //地址类型
                modelClientMapBean.reinfo.mobile.add(0, client);
            }
        }
    }

    /**
     * 标识更新 标记需要更新数据
     */
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        // Only marks the data stale; the reload happens in onResume.
        isUpdateData = true;
    }

    /**
     * 删除客户 标记需要更新数据
     */
    public void onEvent(ClientEvent.DelClientEvent event) {
        isUpdateData = true;
    }

    /**
     * 编辑客户 标记需要更新数据
     */
    public void onEvent(ClientEvent.EditCustomer event) {
        isUpdateData = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // The chosen city and its customer count are shown at once, before the new data
            // arrives; the count defaults to 0 when the extra is missing.
            choiceCity = data.getStringExtra("keyChoiceCity");
            int number = data.getIntExtra("keyCityNumber", 0);
            choiceCityText.setText(choiceCity);
            peopleNumberText.setText(number + "人");
            //重新从服务器获取数据
            getDataFromServer(true, false);
        }
    }

}
