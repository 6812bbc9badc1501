/*
 * Shows a grid of cities for the user's current location, fetched through ClientMapIBiz and
 * delivered back to getCityListCallBack. initData shows the current address, starts loading and
 * sends the request. The callback fills the grid and records the share details, the city count and
 * a JSON copy of up to five cities. The toolbar share item only acts once that callback has stored
 * share details and the load succeeded. Share results arrive through the IUiListener methods.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientMapIBiz;
import com.elralix.kemai.biz.callback.ClientMapUI;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.clientmap.adapter.AdapterChoiceCityGrid;
import com.elralix.kemai.view.my.WebViewFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCityFragment extends J2WFragment<AndroidIDisplay> implements ClientMapUI.OnCityListListener,Toolbar.OnMenuItemClickListener,IUiListener {

    /**
     * Number of cities from the last load, or -1 after a failed one. It stays 0 until the callback
     * runs.
     */
    private int cityNum;
    
    @BindView(R.id.currentCity)
    TextView currentCity;
    /**
     * JSON of at most the first five cities, or null after a failed load.
     */
    private String cityList;

    public static ChoiceCityFragment getInstance(){
        ChoiceCityFragment mFragment = new ChoiceCityFragment();
        return mFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The grid adapter receives this fragment, and the toolbar menu clicks come back to
        // onMenuItemClick.
        builder.layoutId(R.layout.activity_choice_city)
                .tintColor(R.color.status_bar_color)//着色区域
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_choice_city)
                .toolbarMenuListener(this)
                .recyclerviewId(R.id.recyclerChoiceCity)
                .recyclerviewAdapterItem(new AdapterChoiceCityGrid(this))
                .recyclerviewGridLayoutManager(1,2,null,null,false);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("城市");
        currentCity.setText(ClientConstans.currentAddress);
        // The loading state lasts until getCityListCallBack calls showContent, whether the load
        // succeeds or fails.
        showLoading();
        biz(ClientMapIBiz.class).getCustomerCityList(ClientConstans.currentCity,ClientConstans.currentLat,ClientConstans.currentLng);
    }

    @Override
    public void getCityListCallBack(ModelClientCityListBean bean) {
        // Share details are kept even when errcode is non-zero, as long as reinfo exists. So
        // mShare alone does not show that the load succeeded.
        mShare = (bean != null && bean.reinfo != null) ? bean.reinfo.share : null;
        showContent();
        if (bean == null || bean.errcode != 0 || bean.reinfo == null || bean.reinfo.citylist == null){
            J2WHelper.toast().show("获取数据失败");
            cityNum = -1;
            cityList = null;
        }else{
            adapterRecycler().setItems(bean.reinfo.citylist);
            cityNum = bean.reinfo.citylist.size();
            List<ModelClientCityListBean.Reinfo.City> list = new ArrayList<ModelClientCityListBean.Reinfo.City>();
            // Only indexes below 5 are copied. With 8 cities the list holds the first 5; with 3
            // cities it holds all 3.
            for(int i=0;i<cityNum;i++){
                if(i <5){
                    list.add(bean.reinfo.citylist.get(i));
                }
            }
            Gson gson = new Gson();
            cityList = gson.toJson(list);
        }
    }
    /**
     * Filled by getCityListCallBack and read when the share item is pressed.
     */
    private ModelClientCityListBean.Reinfo.Share mShare;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.share){
            // Before any load finishes, mShare is null, so pressing share does nothing but still
            // consumes the click.
            if(mShare == null){
                return true;
            }
            // Covers a failed load whose response still carried share details, as noted in the
            // callback.
            if(cityNum == -1){
                return true;
            }
            String title = mShare.title;
            String summary = mShare.summary;
            String targetUrl = mShare.targetUrl;
            String imgUrl = mShare.imgUrl;
            String myCustomerMap = getString(R.string.my_customer_map);
            // The current fragment is hidden and the web view is added to the back stack, so
            // pressing back returns to the city grid.
            display().commitHideAndBackStack(WebViewFragment.getInstance(myCustomerMap,title, summary, targetUrl, imgUrl));

            return true;
        }
        // Returning false leaves other menu items to the default handling.
        return false;
    }

    @Override
    public void onComplete(Object o) {
        // Logs the share result, then reports the map-share action to the analytics server.
        L.i(o.toString());
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SHARE_MAP);
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
