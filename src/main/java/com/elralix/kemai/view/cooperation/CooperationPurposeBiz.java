/*
 * Keeps the purpose screen's selection state and runs its load and save flows against the local
 * purpose tables and UserHttp. initBundle runs first: it reads the launch mode and incoming ids,
 * asks the UI for the matching title, then loads the purpose list from the database, or from the
 * network when the table is empty. On save the activity rebuilds myIds through clearIds and addIds
 * and calls submitPurpose. submitPurpose posts the ids, rewrites the local checked flags, and then
 * either opens the third step or refreshes the profile and closes.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;

import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ModelPurposePost;
import com.elralix.kemai.http.returnModel.ModelPurpose;
import com.elralix.kemai.http.returnModel.UserPurposeModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.my.IProfileBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUserPurpose;

/**
 * 描述：合作目的
 */
class CooperationPurposeBiz<U> extends J2WBiz<ICooperationPurposeActivity> implements ICooperationPurposeBiz{

    /**
     * Incoming ids joined by commas with the trailing comma cut, e.g. ids {"3","7"} give "3,7";
     * written only by initBundle.
     */
    protected String purposeIdsStr = "";
    /**
     * Ids to submit; initBundle replaces the list object, while the activity refills it before
     * each submit.
     */
    protected List<String> myIds = new ArrayList<>();
    /**
     * Collects ids taken out by removeIds; cleared by initBundle.
     */
    protected List<String> removeIds = new ArrayList<>();
    /**
     * Stays -1 unless the bundle carries a "fromKey"; submitPurpose uses it to decide the
     * service_init update and where to go after saving.
     */
    protected int fromKey = -1;

    @Override
    public void getPurposeData() {
        List<KMUserPurpose> purpose_list = impl(ICooperationDB.class).getPurposeList();
        try{
            List<KMUserPurpose> list = purpose_list;
            // Goes to the network only when the local purpose table is empty, with or without
            // preselected ids; otherwise the cached list is shown.
            if(list.size()< 1){
                display(DialogIDisplay.class).dialogLoading("正在加载...");
                // The call returns the model directly, so the lines below run only once a response
                // or an exception comes back.
                ModelPurpose model = http(UserHttp.class).getPurpose(new Object());
                // The loading dialog is closed before errcode is checked, so it closes on both the
                // error and success paths; the catch block closes it if the call throws.
                display(DialogIDisplay.class).dialogCloseLoading();
                if(model.errcode != 0){
                    J2WHelper.toast().show(model.errmsg);
                }else {
                    List<ModelPurpose.PurposeEntity> puposeList = model.reinfo.purposeList;
                    List<KMUserPurpose> purposes = new ArrayList<>();
                    // Each entity becomes an unchecked row for the current user and is saved, so
                    // the next open finds a non-empty table and skips the network. A purposeId
                    // that is not a number throws here, and the catch closes the screen.
                    for(ModelPurpose.PurposeEntity entity : puposeList){
                        KMUserPurpose kmCustomerPurpose = new KMUserPurpose();
                        kmCustomerPurpose.setUserId(Long.valueOf(KMHelper.config().userId));
                        kmCustomerPurpose.setPurposeSId(Integer.valueOf(entity.purposeId));
                        kmCustomerPurpose.setPurposeName(entity.purposeame);
                        kmCustomerPurpose.setPurposeColor(entity.purposeColor);
                        kmCustomerPurpose.setPurposeUrl(entity.purposeIcon);
                        kmCustomerPurpose.setIsCheck(0);
                        impl(ICooperationDB.class).saveWorkPurpose(kmCustomerPurpose);
                        purposes.add(kmCustomerPurpose);
                    }
                    ui().setItems(purposes);
                }
            }else{
                ui().setItems(list);
            }
        }catch (Exception e){
            // Any failure while loading closes the loading dialog and the screen.
            e.printStackTrace();
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().exit();
        }
    }

    @Override
    public void submitPurpose() {
        // Offline, no dialog is opened and nothing is sent.
        if(!AppUtils.isNetConnect()){
            KMHelper.toast().show("当前网络不佳,请稍后再试");
        }else {
            display(DialogIDisplay.class).dialogLoading("正在处理...");
            if(myIds.size() < 1){
                display(DialogIDisplay.class).dialogCloseLoading();
                J2WHelper.toast().show("请选择合作目的");
            }else {
                try {
                    ModelPurposePost post_model = new ModelPurposePost();
                    StringBuilder idsBuilder = new StringBuilder();
                    // Joins and then drops the last comma, e.g. ["2","5"] gives "2,5," then "2,5".
                    // The size check above keeps the string non-empty, so the substring end is
                    // never negative.
                    for(int i=0 ;i< myIds.size();i++){
                        idsBuilder.append(myIds.get(i)).append(",");
                    }
                    String ids = idsBuilder.toString();
                    ids = ids.substring(0,ids.length() -1);
                    post_model.purpose_id = ids;
                    UserPurposeModel model = http(UserHttp.class).submitPurpose(post_model);
                    display(DialogIDisplay.class).dialogCloseLoading();
                    if(model.errcode != 0){
                        J2WHelper.toast().show(model.errmsg);
                    }else {
                        // Local flags change only after the server accepts: clearUserPurpose runs
                        // first, then each submitted id, parsed with Long.valueOf, is marked 1.
                        impl(ICooperationDB.class).clearUserPurpose();
                        for(int i=0 ;i< myIds.size();i++){
                            impl(ICooperationDB.class).updateUserPurpose(Long.valueOf(myIds.get(i)),1);
                        }
                        J2WHelper.toast().show("保存成功!");
                        // The two modes the shown launchers produce, -1 and first step, both store
                        // the reply's service_init.
                        if(fromKey == -1 || fromKey == ICooperationPurposeActivity.FROM_COOPERATION_FIRST_STEP){
                            impl(IUserDB.class).updateServiceInit(model.reinfo.service_init);
                        }
                        // In the step flow this screen opens the third step and is not closed
                        // here. Otherwise the saved selection is pushed to the profile biz, only
                        // if one exists, and the screen closes.
                        if(fromKey == ICooperationPurposeActivity.FROM_COOPERATION_FIRST_STEP){
                            CooperationThirdStepActivity.intent();
                        }else {
                            List<KMUserPurpose> list = impl(ICooperationDB.class).getSelectPurposeList();
                            if(KMHelper.isExist(IProfileBiz.class)){
                                biz(IProfileBiz.class).updateUserPurposeData(list);
                            }
                            ui().exit();
                        }
                    }
                }catch (Exception e){
                    // Any exception, including an id that Long.valueOf cannot parse, ends as a
                    // network error toast with the screen left open.
                    e.printStackTrace();
                    display(DialogIDisplay.class).dialogCloseLoading();
                    J2WHelper.toast().show("网络异常!");
                }
            }
        }
    }

    @Override
    public void addIds(String id) {
        myIds.add(id);
    }

    /**
     * Matched entries are moved from myIds to removeIds.
     */
    @Override
    public void removeIds(String id) {
        for(int i=0 ;i< myIds.size();i++){
            if(myIds.get(i).equals(id)){
                removeIds.add(myIds.get(i));
                myIds.remove(i);
            }
        }
    }

    @Override
    public void clearIds() {
        myIds.clear();
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // With a null bundle nothing is read: fromKey and myIds keep their values, no title is
        // set, and only the load below runs.
        if(savedInstanceState != null){
            fromKey = savedInstanceState.getInt("fromKey",-1);
            // Both branches read and join the ids the same way; they differ only in the title
            // callback.
            if(fromKey == ICooperationPurposeActivity.FROM_COOPERATION_FIRST_STEP){
                ui().setSecondStepTitle();
                String[] ids_str = savedInstanceState.getStringArray("ids");
                myIds.clear();
                removeIds.clear();
                myIds = AppUtils.arrayToListStr(ids_str);
                // An empty array gives a blank string, so purposeIdsStr keeps its previous value.
                StringBuilder idsBuilder = new StringBuilder();
                for(int i=0 ;i< ids_str.length;i++){
                    idsBuilder.append(ids_str[i]).append(",");
                }
                String ids = idsBuilder.toString();
                if(StringUtils.isNotBlank(ids)){
                    purposeIdsStr = ids.substring(0,ids.length() -1);
                }
            }else {
                ui().setTitle();
                String[] ids_str = savedInstanceState.getStringArray("ids");
                myIds.clear();
                removeIds.clear();
                myIds = AppUtils.arrayToListStr(ids_str);
                StringBuilder idsBuilder = new StringBuilder();
                for(int i=0 ;i< ids_str.length;i++){
                    idsBuilder.append(ids_str[i]).append(",");
                }
                String ids = idsBuilder.toString();
                if(StringUtils.isNotBlank(ids)){
                    purposeIdsStr = ids.substring(0,ids.length() -1);
                }
            }
        }
        // Loading always runs, with or without a bundle, and after the ids are set so the filter's
        // getPurposeData marks the incoming ones.
        biz(ICooperationPurposeBiz.class).getPurposeData();
    }
}
