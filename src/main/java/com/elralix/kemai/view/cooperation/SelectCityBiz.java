/*
 * Builds and maintains the data behind a city picker: a list whose first entry is the location
 * row, followed by a hot-city row and one City per stored region, or by an empty-state row when no
 * regions are available. getCityData chooses between the local region table and a network fetch.
 * The fetch path rewrites the table through saveDatabase and then rereads it. Both filled paths
 * end in setIndex, which closes the loading dialog and publishes the letter index. The UI then
 * drives scrollList, searchCity and the location updates against the same datas list and
 * locationCityMode, and nothing may run after detach nulls them.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.ServiceRegionHttp;
import com.elralix.kemai.http.postBody.ServiceRegionPostModel;
import com.elralix.kemai.http.returnModel.ServiceRegionModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.model.City;
import com.elralix.kemai.view.cooperation.model.HotCityModel;
import com.elralix.kemai.view.cooperation.model.LocationCityMode;
import com.elralix.kemai.view.cooperation.model.SelectCityEmptyModel;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.ServiceRegion;

class SelectCityBiz extends J2WBiz<ISelectCityActivity> implements ISelectCityBiz {

    /**
     * Rows handed to the UI; HotCityModel, LocationCityMode and SelectCityEmptyModel rows go into
     * this same List<City>, and after getCityData index 0 is the location row.
     */
    private List<City> datas = new ArrayList<>();
    private String selectedCity ="";
    private int fromKey;
    /**
     * One location row is reused across reloads, so changeLocation and changeError update
     * whichever list currently holds it.
     */
    LocationCityMode locationCityMode = new LocationCityMode();

    @Override
    public void init(Bundle savedInstanceState) {
        // Only restored state is read. On a fresh start selectedCity stays empty and fromKey stays
        // 0, while a restored bundle lacking the key gives -1.
        if (savedInstanceState != null) {
            ISelectCityActivity activity = ui();
            selectedCity = savedInstanceState.getString("city", "");
            fromKey = savedInstanceState.getInt("fromKey", -1);
        }
    }

    @Override
    public void getLocation() {
        ((LocationCityMode) datas.get(0)).location = "定位中...";
        ui().setLocation();
        ui().location();
    }

    @Override
    public void freshLayout() {
        biz(ISelectCityBiz.class).getCityData();
    }

    @Override
    public void getCityData() {
        // Clearing first and re-adding the shared location row keeps it at index 0, so the
        // hot-city row lands at index 1, the position scrollList jumps to.
        datas.clear();
        locationCityMode.location = "定位中...";
        datas.add(locationCityMode);
        // Logged-out users always fetch. Logged-in users fetch only when the server's
        // regionVersion is newer than the stored one: a regionVersion of 5 against a local 4
        // fetches, while 5 against 5 reads the table.
        if(!impl(ICommon.class).isLogin()){ //未登录从网络获取
            loadHttp();
        }else{ //已登录对比版本
            if(KMHelper.config().regionVersion>KMHelper.config().regionLocalVersion){
                loadHttp();
            }else{
                //本地有数据拿出来
                display(DialogIDisplay.class).dialogLoading("正在加载...");
                HotCityModel hotCityModel = new HotCityModel();
                hotCityModel.hotcities = new ArrayList<>();
                List<City> commonDatas = new ArrayList<>();

                List<ServiceRegion> serviceRegions = impl(ICooperationDB.class).getAllCities();
                // Each region adds one City row, and hot regions are also named in the hot-city
                // row, so a hot city appears in both.
                if(null!=serviceRegions&&serviceRegions.size()>=1){
                    for (ServiceRegion region : serviceRegions) {
                        if (region.getIsHot() == 1) {
                            hotCityModel.hotcities.add(region.getRegionName());
                        }
                        City city = new City();
                        city.cityName = region.getRegionName();
                        city.citySpell = region.getRegionSpell();
                        commonDatas.add(city);
                    }
                    datas.add(hotCityModel);
                    datas.addAll(commonDatas);
                    ui().setItems(datas);
                    display(DialogIDisplay.class).dialogCloseLoading();
                    // Builds the side letter index from the spelled rows just set.
                    biz(ISelectCityBiz.class).setIndex(datas);
                }else{
                    //本地没数据
                    datas.add(new SelectCityEmptyModel());
                    ui().setItems(datas);
                    display(DialogIDisplay.class).dialogCloseLoading();
                }
            }
        }
    }

    private void loadHttp(){
        // Stored regions are dropped before the request, so a failed fetch leaves the local table
        // empty.
        impl(ICooperationDB.class).deleteAllRegion();
        display(DialogIDisplay.class).dialogLoading("正在加载...");
        try {
            ServiceRegionModel serviceRegionModel = http(ServiceRegionHttp.class).getRegion(new ServiceRegionPostModel());
            // Only errcode 0 with a reinfo body fills the list. A non-zero code, a missing body or
            // any exception thrown inside this block appends the empty-state row instead.
            if(serviceRegionModel.errcode==0){
                if(null!=serviceRegionModel.reinfo){
                    saveDatabase(serviceRegionModel.reinfo);
                    // The local version is recorded only for logged-in users, matching
                    // getCityData, which compares versions only when logged in.
                    if(impl(ICommon.class).isLogin()){
                        KMHelper.config().regionLocalVersion = serviceRegionModel.reinfo.version;
                        KMHelper.config().commit();
                    }
                }else{
                    display(DialogIDisplay.class).dialogCloseLoading();
                    datas.add(new SelectCityEmptyModel());
                    ui().setItems(datas);
                }
            }else{//没数据
                display(DialogIDisplay.class).dialogCloseLoading();
                datas.add(new SelectCityEmptyModel());
                ui().setItems(datas);
            }
        } catch (Exception e) {
            display(DialogIDisplay.class).dialogCloseLoading();
            datas.add(new SelectCityEmptyModel());
            ui().setItems(datas);
        }
    }

    private void saveDatabase(ServiceRegionModel.Reinfo reinfo){
        HotCityModel hotCityModel = new HotCityModel();
        hotCityModel.hotcities = new ArrayList<>();
        List<ServiceRegion> saveRegions = new ArrayList<>();
        // Hot cities are stored first with isHot 1 and their names collected, so the allCities
        // pass can skip them by name.
        for(ServiceRegionModel.CityInfo hotCity : reinfo.hotCities){
            ServiceRegion region = new ServiceRegion();
            hotCityModel.hotcities.add(hotCity.regionName);
            region.setIsHot(1);
            region.setRegionCode(hotCity.regionId);
            region.setRegionName(hotCity.regionName);
            region.setRegionSpell(getCitySpell(hotCity.regionName));
            saveRegions.add(region);
        }

        // The hot row goes in right after the location row, at index 1.
        datas.add(hotCityModel);

        for(ServiceRegionModel.CityInfo regionInfo : reinfo.allCities){
            // Matching is by name, not regionId, so an allCities entry that shares a hot city's
            // name is dropped even if its id differs.
            if(!hotCityModel.hotcities.contains(regionInfo.regionName)){ //过滤掉热门城市
                ServiceRegion serviceRegion = new ServiceRegion();
                serviceRegion.setIsHot(0);
                serviceRegion.setRegionCode(regionInfo.regionId);
                serviceRegion.setRegionName(regionInfo.regionName);
                serviceRegion.setRegionSpell(getCitySpell(regionInfo.regionName));
                saveRegions.add(serviceRegion);
            }
        }
        impl(ICooperationDB.class).saveRegionInfo(saveRegions);

        // The list rows are rebuilt from the table rather than from reinfo, so both load paths
        // show regions in the order the database returns them.
        List<ServiceRegion> serviceRegions = impl(ICooperationDB.class).getAllCities();
        for (ServiceRegion region : serviceRegions) {
            City city = new City();
            city.cityName = region.getRegionName();
            city.citySpell = region.getRegionSpell();
            datas.add(city);
        }
        ui().setItems(datas);
        // Through setIndex this also closes the loading dialog that loadHttp opened.
        biz(ISelectCityBiz.class).setIndex(datas);
    }

    /**
     * Jumps the list to the first row whose spelling starts with the tapped key; key "C" stops at
     * the first row spelled CHANGSHA or CHONGQING. The key "热门城市" instead scrolls to position 1 as
     * soon as a row with a blank spelling is met. Every adapter item is cast to City, so the
     * adapter must hold only City rows.
     */
    @Override
    public void scrollList(String key, J2WRVAdapter adapter) {
        int size = adapter.getItemCount();
        City detail = null;
        for (int i = 0; i < size; i++) {
            detail = (City) adapter.getItem(i);
            if(key.equals("热门城市")&&StringUtils.isBlank(detail.citySpell)){
                ui().scrollToPosition(1,0);
                break;
            }
            if (StringUtils.isNotBlank(detail.citySpell)) {
                String firstChar = detail.citySpell.charAt(0) + "";
                if (key.equals(firstChar)) {
                    ui().scrollToPosition(i, 0);
                    return;
                }
            }
        }

    }

    /**
     * Four city names get fixed spellings instead of the converter's output, and every other name
     * is converted and upper-cased. The first letter of the spelling decides the index section, so
     * "长沙市" always files under C.
     */
    @Override
    public String getCitySpell(String cityName) {

        if ("重庆市".equals(cityName)) {
            return "CHONGQING";
        } else if ("长沙市".equals(cityName)) {
            return "CHANGSHA";
        } else if ("长春市".equals(cityName)) {
            return "CHANGCHUN";
        } else if ("长治市".equals(cityName)) {
            return "CHANGZHI";
        }
        return PinYinUtils.convertChineseToPinyin(cityName).toUpperCase();
    }

    @Override
    public void searchCity(String name) {
        // A blank or all-space query sends null results to the UI. Otherwise the database matches
        // become rows that carry only a name and no spelling.
        if(TextUtils.isEmpty(name.trim())){
            ui().showReachResult(null,name);
        }else {
            List<ServiceRegion> serviceRegions = impl(ICooperationDB.class).searchRegion(name);
            List<City> sourcesList = new ArrayList<>();
            for(ServiceRegion region:serviceRegions){
                City city = new City();
                city.cityName = region.getRegionName();
                sourcesList.add(city);
            }
            ui().showReachResult(sourcesList, name);
        }
    }

    @Override
    public void changeLocation(String newLocation) {
        // Updating the shared row's field and then asking the UI to refresh shows the change
        // without rebuilding datas.
        locationCityMode.location = newLocation;
        ui().setLocation();
    }

    @Override
    public void selectedAndToFinish(String cityName) {
        ui().withResultFinish(cityName);
    }

    @Override
    public void setIndex(List<City> allCityData) {
        // Closes the loading dialog for both filled paths of getCityData.
        display(DialogIDisplay.class).dialogCloseLoading();
        // Collects each distinct first letter in list order, without sorting: the spellings
        // CHONGQING, BEIJING, CHANGSHA give [C, B]. Rows with an empty spelling add nothing.
        List<String> char_word = new ArrayList<>();
        for(City city : allCityData){
            if(!TextUtils.isEmpty(city.citySpell)){
                String first_char = city.citySpell.charAt(0)+"";
                if(!char_word.contains(first_char)){
                    char_word.add(first_char);
                }
            }
        }

        String[] strings = new String[char_word.size()];
        char_word.toArray(strings);
        ui().setABC(strings);
    }

    @Override
    public void changeError() {
        locationCityMode.location = "定位失败";
        ui().setLocation();
    }

    @Override
    public int getFromKey() {
        return fromKey;
    }

    @Override
    public void detach() {
        // After this, datas and locationCityMode are null, so any other method here would throw if
        // called.
        super.detach();
        if (datas != null) {
            datas.clear();
            datas = null;
        }
        locationCityMode = null;
    }

}
