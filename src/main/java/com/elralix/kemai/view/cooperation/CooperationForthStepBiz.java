/*
 * Keeps the followed region shown on screen in step with local storage and sends it to the server.
 * init reads the stored regions and shows their names joined by commas. saveFollowRegion looks up
 * a region by its path, stores it and calls init again. commit sends the first stored region
 * inside a loading dialog, and on success refreshes the settings business object and closes the
 * screen.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.CommitUserFollowArea;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;

import j2w.team.core.J2WBiz;

import java.util.List;

import kmt.sqlite.kemai.KMUserFollowRegion;
import kmt.sqlite.kemai.ServiceRegion;

class CooperationForthStepBiz extends J2WBiz<ICooperationForthStepActivity> implements ICooperationForthStepBiz{

    @Override
    public void init(){
        List<KMUserFollowRegion> serviceRegionList = impl(IUserDB.class).getFollowRegions();
        StringBuilder stringBuilder = new StringBuilder();
        for (KMUserFollowRegion serviceRegions : serviceRegionList){
            stringBuilder.append(serviceRegions.getName()).append(",");
        }
        // Drops the trailing comma: for regions A and B the builder holds "A,B," and becomes
        // "A,B". With no regions nothing is removed and the text is empty.
        if (stringBuilder.length() > 0){
            stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
        }
        ui().setRegion(stringBuilder.toString());
    }

    @Override
    public void commit(){
        display(DialogIDisplay.class).dialogLoading("正在提交...");
        List<KMUserFollowRegion> list = impl(IUserDB.class).getFollowRegions();
        // The loading dialog is already open, so every early return must close it with a failure
        // message.
        if (list == null || list.size() < 1){
            display(DialogIDisplay.class).dialogCloseFailure("失败");
            return;
        }
        CommitUserFollowArea commitUserFollowArea = new CommitUserFollowArea();
        // Only the first stored region is submitted, even when several are stored.
        KMUserFollowRegion serviceRegions = list.get(0);
        commitUserFollowArea.region_id = serviceRegions.getSid();
        commitUserFollowArea.region_name = serviceRegions.getName();
        BaseModel baseModel = http(CooperationHttp.class).commitUserFollowArea(commitUserFollowArea);
        // A nonzero errcode shows the server's errmsg as a toast and closes the dialog as failed.
        if (baseModel.errcode != 0){
            KMHelper.toast().show(baseModel.errmsg);
            display(DialogIDisplay.class).dialogCloseFailure("提交失败");
            return;
        }
        display(DialogIDisplay.class).dialogCloseSuccess("完成");
        // The settings business object is refreshed before the screen closes, so it reflects the
        // new region.
        biz(ICooperationSettingBiz.class).init();
        ui().close();
    }

    @Override
    public void saveFollowRegion(String cityPath){
        ServiceRegion serviceRegionCity = impl(ICooperationDB.class).getFollowRegion(cityPath);
        if (serviceRegionCity == null){
            KMHelper.toast().show("该区域不存在哟~");
            return;
        }
        KMUserFollowRegion followRegion = new KMUserFollowRegion();
        // The region code is parsed with Long.valueOf; a non-numeric code throws
        // NumberFormatException.
        followRegion.setSid(Long.valueOf(serviceRegionCity.getRegionCode()));
        followRegion.setName(serviceRegionCity.getRegionName());
        impl(IUserDB.class).saveFollowRegion( followRegion );
        init();
    }
}
