/*
 * Loads the city list over HTTP for a city and coordinates, pushes it to ChoiceCityActivity and
 * picks which layout to show. It also keeps the response's share info and a city count for the
 * menu action. A cityNum of -1 marks a failed load, and onMenuClick opens WebViewActivityNew only
 * when share info exists and the last load did not fail.
 */
package com.elralix.kemai.view.clientmap;

import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.http.MapHttp;
import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.client.model.ModelClientMapPost;
import com.elralix.kemai.view.my.WebViewActivityNew;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

class ChoiceCityBiz extends J2WBiz<IChoiceCityActivity> implements IChoiceCityBiz {

    private int cityNum;
    private ModelClientCityListBean.Reinfo.Share mShare;
    private String cityList;

    @Override
    public void getCustomerCityList(String city,double lat,double lon) {
        // When no network is reported, the no-network page (layout 1) is shown and no request is
        // made.
        if (AppUtils.getNetType().equals("无网")) {

            ui().showContentLayout();
            ui().showLayout(1);

        }else{
            ModelClientMapPost modelClientMapPost = new ModelClientMapPost();
            modelClientMapPost.city = city;
            modelClientMapPost.lat = lat;
            modelClientMapPost.lng = lon;
            ModelClientCityListBean cityListBean = http(MapHttp.class).getCustomerCityList(modelClientMapPost);
            ui().showContentLayout();
            // Share info is kept from any response that has reinfo, even when errcode is not 0.
            mShare = cityListBean != null && cityListBean.reinfo != null ? cityListBean.reinfo.share : null;
            if (cityListBean != null && cityListBean.errcode == 0) {

                if (cityListBean.reinfo != null && cityListBean.reinfo.citylist != null && cityListBean.reinfo.citylist.size() > 0) {

                    ui().showLayout(0);

                    ui().setItems(cityListBean.reinfo.citylist);

                    // cityList holds the JSON of at most the first 5 cities: 8 cities give 5
                    // entries, and 3 give all 3.
                    cityNum = cityListBean.reinfo.citylist.size();

                    List<ModelClientCityListBean.Reinfo.City> cityList50 = new ArrayList<ModelClientCityListBean.Reinfo.City>();

                    // 只保留前5个城市
                    for (int i = 0; i < cityNum; i++) {
                        if (i < 5) {
                            cityList50.add(cityListBean.reinfo.citylist.get(i));
                        }

                    }

                    Gson gson = new Gson();//创建Gson对象
                    cityList=gson.toJson(cityList50);

                } else {
                    // A successful response with a missing or empty list shows the empty page
                    // (layout 2).
                    ui().showLayout(2);
                }

            } else {
                J2WHelper.toast().show("获取数据失败");
                // Marks the failure so onMenuClick skips the share.
                cityNum = -1;
                cityList=null;
            }
        }
    }

    @Override
    public boolean onMenuClick() {
        // Always returns true, so the menu click counts as handled even when nothing opens.
        if(mShare!=null&&cityNum!=-1){
            String tilte = mShare.title;
            String msg = mShare.summary;
            String url = mShare.targetUrl;
            String picUrl = mShare.imgUrl;
            String fragmentTitleName = ui().getActivity().getString(R.string.my_customer_map);
            WebViewActivityNew.intent(23, fragmentTitleName, tilte, msg, url, picUrl);
        }
        return true;
    }

}
