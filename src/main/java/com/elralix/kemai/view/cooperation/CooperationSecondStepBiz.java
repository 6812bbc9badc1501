/*
 * Loads the service catalogue and the user's followed services for the second setup step, and
 * submits the chosen services. loadingSecondData first shows only the top row. It then compares
 * config versions to choose the bundled file, the network, or no catalogue refresh. The network
 * path stores the catalogue in the local DB, records its version, and continues to
 * loadUserSelectHttp. loadUserSelectHttp fills the top model's selected names, and loadLocalData
 * then shows the top row followed by the big groups from the DB. commitSecond maps names to
 * service ids through the DB. It either hands them back to the filter biz (type 3) or posts them
 * to the server.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.CooperationCommitUserFollowServicePostModel;
import com.elralix.kemai.http.postBody.CooperationServicePostModel;
import com.elralix.kemai.http.returnModel.CooperationServicesModel;
import com.elralix.kemai.http.returnModel.CooperationUserFollowServicesModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;
import kmt.sqlite.kemai.CooperationIndustry;

class CooperationSecondStepBiz extends CooperationFirstSteBiz<ICooperationSecondStepActivity> implements ICooperationSecondStepBiz{

    @Override
    public void loadingSecondData(){
        // The top model is the shared header row; its selected list is what onMenuItemClick later
        // commits.
        cooperationServiceTopModel.isAppendMode = false;
        cooperationServiceTopModel.tip = "你想与提供什么产品和服务的销售合作?";
        List<CooperationBigGroupIndustry> cooperationServiceBaseModels = new ArrayList<>();
        cooperationServiceBaseModels.add(cooperationServiceTopModel);
        if(isUI()){
            ui().setData(cooperationServiceBaseModels);
        }

        // Example: server version 5 and local version 3. With file version 4 the bundled file is
        // loaded; with file version 3 the catalogue comes from the network. If the local version
        // is already 5, only the user's selection is fetched.
        if(KMHelper.config().coworkServiceVersion > KMHelper.config().coworkServiceLocalVersion){
            if(KMHelper.config().serviceLocalFileVersion > KMHelper.config().coworkServiceLocalVersion){
                loadFile();
            }else{
                loadHttp();
            }
        }else{
            loadUserSelectHttp();
        }
    }

    @Override
    protected void loadHttp() {
        DialogIDisplay dialogIDisplay = display(DialogIDisplay.class);
        dialogIDisplay.dialogLoading("获取服务...");
        try{
            CooperationServicesModel cooperationServicesModel = http(CooperationHttp.class).getServices(new CooperationServicePostModel());
            // A failed call falls back to loadLocalDataHttpError and returns, so the version is
            // not advanced and the user selection is not loaded.
            if(cooperationServicesModel.errcode==0&&cooperationServicesModel.reinfo!=null){
                toDBModel(cooperationServicesModel.reinfo,null);
                // The version is recorded only after toDBModel returns, so an exception while
                // storing leaves the old version and the download happens again next time.
                KMHelper.config().coworkServiceLocalVersion =cooperationServicesModel.reinfo.version;
                KMHelper.config().commit();
            }else{
                loadLocalDataHttpError();
                return;
            }
        }catch (Exception e){
            loadLocalDataHttpError();
            return;
        }
        loadUserSelectHttp();
    }

    @Override
    public void commitSecond(List<String> names) {
        CooperationIndustry item;
        // Filter mode: builds comma-joined ids and names without a trailing comma, e.g. "3,7" and
        // "A,B". Unknown names are skipped, as in the submit path.
        if(type == 3){
            StringBuilder ids = new StringBuilder();
            StringBuilder joinedNames = new StringBuilder();
            // A null list sends empty ids and names to the filter biz, and the screen stays open.
            if(names != null){
                ICooperationFilterBiz iCooperationFilterBiz  =  biz(ICooperationFilterBiz.class);
                for(int j = 0 ;j < names.size() ; j++){
                    // Each name is looked up in the local catalogue to get its service id.
                    item = impl(ICooperationDB.class).getCooperation(names.get(j));
                    if(item == null){
                        continue;
                    }
                    if(ids.length() > 0){
                        ids.append(",");
                        joinedNames.append(",");
                    }
                    ids.append(item.getSid());
                    joinedNames.append(names.get(j));
                }
                iCooperationFilterBiz.cooperationServiceReturn(ids.toString(),joinedNames.toString());
                ui().exit();
            }else{
                ICooperationFilterBiz iCooperationFilterBiz  =  biz(ICooperationFilterBiz.class);
                iCooperationFilterBiz.cooperationServiceReturn("","");
            }
        }else{
            // This path reads names without a null check, so names must not be null here.
            display(DialogIDisplay.class).dialogLoading("正在提交...");
            StringBuilder sb = new StringBuilder();
            for(int i = 0,count = names.size();i<count;i++){
                item = impl(ICooperationDB.class).getCooperation(names.get(i));
                if(item!=null){
                    sb.append(item.getSid());
                    sb.append(",");
                }
            }
            if(sb.length()>0){
                // Drops the trailing comma, e.g. "3,7," becomes "3,7". If no name matched, an
                // empty service_id is sent.
                sb.deleteCharAt(sb.toString().length()-1);
            }
            CooperationCommitUserFollowServicePostModel body = new CooperationCommitUserFollowServicePostModel();
            body.service_id = sb.toString();
            BaseModel commitServicebaseModel;
            try{
                commitServicebaseModel = http(CooperationHttp.class).commitUserFollowService(body);
            }catch (Exception e){
                commitServicebaseModel = null;
            }
            // On a thrown request the dialog closes with no message and the screen stays.
            if(commitServicebaseModel == null){
                display(DialogIDisplay.class).dialogCloseLoading();
                return;
            }
            if(commitServicebaseModel.errcode != 0){
                KMHelper.toast().show(commitServicebaseModel.errmsg);
                display(DialogIDisplay.class).dialogCloseLoading();
            }else{
                display(DialogIDisplay.class).dialogCloseLoading();
                // Settings mode (type 2) just closes. Other modes go on to step three.
                if(type == 2){
                    ui().close();
                }else{
                    CooperationThirdStepActivity.intent();
                }
            }
        }
    }



    @Override
    protected void loadUserSelectHttp() {
        try {
            display(DialogIDisplay.class).dialogLoading("正在加载...");
            if(type == 3){
                // Filter mode takes the names passed in the bundle instead of asking the server.
                cooperationServiceTopModel.selected = services;
            }else{
                CooperationUserFollowServicesModel cooperationUserServicesModel = http(CooperationHttp.class).getUserFollowService(new BaseModel());
                if(cooperationUserServicesModel.errcode != 0 || cooperationUserServicesModel.reinfo == null){
                    loadLocalDataHttpError();
                    return;
                }
                List<CooperationUserFollowServicesModel.Follow> follows = cooperationUserServicesModel.reinfo.follow;
                for(CooperationUserFollowServicesModel.Follow item : follows){
                    // Names are added to the existing selected list; it is not cleared first.
                    cooperationServiceTopModel.selected.add(item.name);
                }
            }
            loadLocalData();
            // The loading dialog closes only after the list has been shown.
            display(DialogIDisplay.class).dialogCloseLoading();

        }catch (Exception e){
            // Any exception, including a null response, takes the fallback path.
            loadLocalDataHttpError();
        }
    }

    @Override
    protected void loadLocalData() {
        List<CooperationBigGroupIndustry> cooperationServiceBaseModels = new ArrayList<>();
        cooperationServiceBaseModels.add(cooperationServiceTopModel);
        List<CooperationBigGroupIndustry> cooperationBigGroupIndustries = impl(ICooperationDB.class).getCooperatoinBigGroupNotQT();
        // An empty catalogue table is filled from the bundled file and then queried again.
        if(cooperationBigGroupIndustries == null || cooperationBigGroupIndustries.size() <  1){
            toDBFileLocalModel();
            cooperationBigGroupIndustries = impl(ICooperationDB.class).getCooperatoinBigGroupNotQT();
        }
        cooperationServiceBaseModels.addAll(cooperationBigGroupIndustries);

        // The UI is checked first so a closed screen is not updated.
        if(isUI()){
            ui().setData(cooperationServiceBaseModels);
        }
    }
}
