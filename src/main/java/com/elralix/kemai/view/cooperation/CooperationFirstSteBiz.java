/*
 * Backs a screen where the user picks the products or services they offer, working over a local
 * three-level catalog of big groups, groups and industries. init reads the launch mode from a
 * saved Bundle. loadingData compares three version numbers in config and then either rebuilds the
 * catalog from a cached file, rebuilds it from the server, or only fetches the user's current
 * picks; every path ends by showing the header row plus the stored big groups, or the header plus
 * an error row. loadingChildData expands or collapses one big group. commit turns picked names
 * into ids, posts them, and then acts according to the launch mode.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.CooperationCommitUserServicePostModel;
import com.elralix.kemai.http.postBody.CooperationServicePostModel;
import com.elralix.kemai.http.postBody.CooperationUserServicePostModel;
import com.elralix.kemai.http.returnModel.CooperationServicesModel;
import com.elralix.kemai.http.returnModel.CooperationUserServicesModel;
import com.elralix.kemai.http.returnModel.UserServicesModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.ServicesModel;
import com.elralix.kemai.view.cooperation.model.CooperationHttpErrorModel;
import com.elralix.kemai.view.cooperation.model.CooperationServiceTopModel;
import com.elralix.kemai.view.cooperation.model.CooperatoinItemServiceModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;
import kmt.sqlite.kemai.CooperationGroupIndustry;
import kmt.sqlite.kemai.CooperationIndustry;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserService;

/**
 * Keeps per-screen state across calls: type and services come from init, and the same header model
 * is reused by loadingData, loadLocalData and loadLocalDataHttpError, so its selected list carries
 * into each setData.
 */
class CooperationFirstSteBiz<U> extends J2WBiz<ICooperationFirstStepActivity> implements ICooperationFirstSteBiz {
    /**
     * Header row that is always the first element passed to setData; its selected list is filled
     * from the server's record of the user's services.
     */
    CooperationServiceTopModel cooperationServiceTopModel = new CooperationServiceTopModel();
    /**
     * Error row shown under the header when any load step fails or throws.
     */
    CooperationHttpErrorModel cooperationHttpErrorModel = new CooperationHttpErrorModel();

    /**
     * Key is a big-group sid and the value is the child rows currently inserted under it; an
     * entry's presence is what marks the group as expanded.
     */
    ConcurrentHashMap<Long, List<CooperatoinItemServiceModel>> concurrentHashMap = new ConcurrentHashMap<Long, List<CooperatoinItemServiceModel>>();
    /**
     * Stays -1 when init got no Bundle; otherwise holds whatever int was saved under "type_key".
     */
    protected int type = -1;
    /**
     * Set only when the saved mode is FROM_COOPERATION_FILTER; otherwise it stays null.
     */
    protected ArrayList<String> services;

    @Override
    public void init(Bundle savedInstanceState) {
        // A fresh start leaves type at -1, so commit falls through to its last branch.
        if (savedInstanceState == null) {
            ui().setNotSetting();
        } else {
            // Bundle.getInt returns 0 when the key is absent; a value matching none of the three
            // constants changes no UI mode.
            type = savedInstanceState.getInt("type_key");
            if (type == ICooperationFirstStepActivity.FROM_SETTING) {
                ui().setSetting();
            } else if (type == ICooperationFirstStepActivity.FROM_PROFILE) {
                ui().setProfile();
            } else if (type == ICooperationFirstStepActivity.FROM_COOPERATION_FILTER) {
                ui().setFilter();
                services = savedInstanceState.getStringArrayList("services");
            }
        }
    }

    @Override
    public boolean checkType() {
        // True only when no saved mode was restored, i.e. type still holds its initial -1.
        return type == -1;
    }

    @Override
    public void loadingData() {
        // The header is pushed to the list before any loading, so the screen has a row to show
        // while the catalog is fetched.
        cooperationServiceTopModel.isAppendMode = true;
        cooperationServiceTopModel.tip = "你提供的产品或者服务";
        List<CooperationBigGroupIndustry> cooperationServiceBaseModels = new ArrayList<>();
        cooperationServiceBaseModels.add(cooperationServiceTopModel);
        if (isUI()) {
            ui().setData(cooperationServiceBaseModels);
        }
        //有新版本时:本地文件较新则读取文件,否则联网获取;无新版本时只请求用户已选服务
        if (KMHelper.config().coworkServiceVersion > KMHelper.config().coworkServiceLocalVersion) {//需要更新
            // Example: server version 5, local 3 and file 4 gives loadFile; with file version 3
            // the file is no newer than local data, so loadHttp runs.
            if (KMHelper.config().serviceLocalFileVersion > KMHelper.config().coworkServiceLocalVersion) {
                loadFile();
            } else {
                loadHttp();
            }
        } else {
            loadUserSelectHttp();
        }
    }


    @Override
    public void loadingChildData(long bigid, int position) {
        // The map, keyed by the group's id (its position moves as groups above it open and
        // close), tracks which top groups are expanded. If a group has children, a tap collapses
        // it; otherwise the tap loads and expands it.
        List<CooperatoinItemServiceModel> cooperatoinItemServiceModels = concurrentHashMap.get(bigid);
        if (cooperatoinItemServiceModels != null) {
            if (isUI()) {
                // Removal sits inside the isUI check, so if the view is gone the entry stays and
                // the group still counts as open.
                concurrentHashMap.remove(bigid);
                ui().deleteData(cooperatoinItemServiceModels, position);
            }
        } else {
            List<CooperatoinItemServiceModel> newItemModels = new ArrayList<CooperatoinItemServiceModel>();

            // Reads the second-level groups of this big group, then for each one the names of its
            // industries, giving one row per group.
            List<CooperationGroupIndustry> cooperationGroupIndustries = impl(ICooperationDB.class).getLocalGroupList(bigid);
            int size = cooperationGroupIndustries.size();
            for (int i = 0; i < size; i++) {
                CooperatoinItemServiceModel cooperatoinItemServiceModel = new CooperatoinItemServiceModel();
                cooperatoinItemServiceModel.name = cooperationGroupIndustries.get(i).getName();
                List<String> itemHttpModels = new ArrayList<String>();
                List<CooperationIndustry> cooperationIndustries = impl(ICooperationDB.class).getLocalCooperationList(cooperationGroupIndustries.get(i).getSid());
                for (CooperationIndustry cooperationIndustry : cooperationIndustries) {
                    itemHttpModels.add(cooperationIndustry.getName());
                }
                cooperatoinItemServiceModel.industryList = itemHttpModels;
                newItemModels.add(cooperatoinItemServiceModel);
                // Only the final row is flagged; with 3 groups, index 2 gets isLastItem. An empty
                // group list still stores an empty entry, so the next tap removes zero rows.
                if (i == size - 1) {
                    cooperatoinItemServiceModel.isLastItem = true;
                }
            }
            if (isUI()) {
                // This is stored before addData so that a second tap on the same group collapses
                // it.
                concurrentHashMap.put(bigid, newItemModels);
                ui().addData(newItemModels, position);
            }
        }
    }

    @Override
    public void commit(List<String> list) {
        // Each outcome after the request closes this dialog before returning or navigating.
        display(DialogIDisplay.class).dialogLoading("正在提交...");
        StringBuilder serviceIdStringBuilder = new StringBuilder();
        StringBuilder createServiceIdStringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Names found in the local catalog are sent as sids; unknown names are sent as new
            // custom entries. Example: ["A","Foo"] with A at sid 12 yields service_id "12" and
            // create_service "Foo".
            CooperationIndustry cooperationIndustry = impl(ICooperationDB.class).getCooperation(list.get(i));
            if (cooperationIndustry == null) {
                createServiceIdStringBuilder.append(list.get(i));
                createServiceIdStringBuilder.append(",");
            } else {
                serviceIdStringBuilder.append(cooperationIndustry.getSid());
                serviceIdStringBuilder.append(",");
            }
        }
        // Drops the trailing comma left by the loop, e.g. "12,15," becomes "12,15".
        if (createServiceIdStringBuilder.length() > 0) {
            createServiceIdStringBuilder.deleteCharAt(createServiceIdStringBuilder.toString().length() - 1);
        }
        if (serviceIdStringBuilder.length() > 0) {
            serviceIdStringBuilder.deleteCharAt(serviceIdStringBuilder.toString().length() - 1);
        }

        CooperationCommitUserServicePostModel cooperationCommitUserServicePostModel = new CooperationCommitUserServicePostModel();
        cooperationCommitUserServicePostModel.create_service = createServiceIdStringBuilder.toString();
        cooperationCommitUserServicePostModel.service_id = serviceIdStringBuilder.toString();

        UserServicesModel userServicesModel;
        // Any exception from the request is handled the same as an empty reply.
        try {
            userServicesModel = http(CooperationHttp.class).commitUserService(cooperationCommitUserServicePostModel);
        } catch (Exception e) {
            userServicesModel = null;
        }
        if (userServicesModel == null) {
            display(DialogIDisplay.class).dialogCloseLoading();
            KMHelper.toast().show("提交失败");
            return;
        }
        if (userServicesModel.errcode != 0) {
            KMHelper.toast().show(userServicesModel.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
        } else {
            // Only a successful reply updates the stored service_init value.
            impl(IUserDB.class).updateServiceInit(userServicesModel.service_init);

            display(DialogIDisplay.class).dialogCloseLoading();
            if (type == ICooperationFirstStepActivity.FROM_SETTING) {
                ui().close();
            } else if (type == ICooperationFirstStepActivity.FROM_PROFILE) {
                // Joins the picked names with commas for the caller, e.g. ["A","Foo"] gives
                // "A,Foo".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    stringBuilder.append(list.get(i)).append(",");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                String purpose = getPurposeIds(cooperationCommitUserServicePostModel);
                ui().exitWithResult(purpose, stringBuilder.toString());
            } else {
                // In any other mode the local user-service table is cleared and refilled with the
                // picked names, then the purpose screen opens with the sids of the purposes
                // already marked as selected.
                KMHelper.kmDBSession().getKMUserServiceDao().deleteAll();
                if (list != null && list.size() > 0) {

                    List<KMUserService> kmUserServiceList = new ArrayList<KMUserService>();
                    String purposeArrays = getPurposeIds(cooperationCommitUserServicePostModel);

                    purposeArrays.split(",");
                    for (int y = 0; y < list.size(); y++) {
                        KMUserService kmUserService = new KMUserService();
                        kmUserService.setUserId(Long.valueOf(KMHelper.config().userId));
                        kmUserService.setServiceName(list.get(y));
                        kmUserServiceList.add(kmUserService);
                        impl(ICooperationDB.class).saveUserService(kmUserService);
                    }
                }
                // Purpose sids are turned into strings because the next screen takes a List of
                // String.
                List<KMUserPurpose> kmUserPurposes = impl(ICooperationDB.class).getSelectPurposeList();
                List<String> psids = new ArrayList<String>();
                if (kmUserPurposes != null && kmUserPurposes.size() > 0) {
                    for (KMUserPurpose kmUserPurpose : kmUserPurposes) {
                        psids.add(kmUserPurpose.getPurposeSId() + "");
                    }
                }
                CooperationPurposeActivity.intentFromCooperationFirstStep(psids);
            }
        }
    }

    @NonNull
    private String getPurposeIds(CooperationCommitUserServicePostModel cooperationCommitUserServicePostModel) {
        // Joins custom names first, then ids. Example: create_service "" and service_id "12,15"
        // give ",12,15", which becomes "12,15"; if both are empty, "," becomes "".
        String purpose = cooperationCommitUserServicePostModel.create_service + "," + cooperationCommitUserServicePostModel.service_id;
        if (purpose.startsWith(",")) {
            if (purpose.length() > 1) {
                purpose = purpose.substring(1, purpose.length());
            } else {
                purpose = "";
            }
        }
        return purpose;
    }

    /**
     * 请求用户已经服务
     */
    protected void loadUserSelectHttp() {
        // Runs when the catalog is current, or after loadFile has rebuilt it; any custom picks are
        // added to the catalog before the list is read back.
        try {
            display(DialogIDisplay.class).dialogLoading("正在加载...");
            CooperationUserServicesModel cooperationUserServicesModel = http(CooperationHttp.class).getUserServices(new CooperationUserServicePostModel());
            // A nonzero errcode or a missing reinfo shows the error row instead of the catalog.
            if (cooperationUserServicesModel.errcode == 0 && cooperationUserServicesModel.reinfo != null) {
                List<String> list = toDBModelUser(cooperationUserServicesModel.reinfo);
                cooperationServiceTopModel.selected = list;
                loadLocalData();
                display(DialogIDisplay.class).dialogCloseLoading();
            } else {
                loadLocalDataHttpError();
            }
        } catch (Exception e) {
            loadLocalDataHttpError();
        }
    }

    protected void loadLocalData() {
        List<CooperationBigGroupIndustry> cooperationServiceBaseModels = new ArrayList<>();
        cooperationServiceBaseModels.add(cooperationServiceTopModel);
        // Big groups from the database follow the header row, so list position 0 is always the
        // header.
        List<CooperationBigGroupIndustry> cooperationBigGroupIndustries = impl(ICooperationDB.class).getCooperatoinBigGroup(); //查询 组合
        cooperationServiceBaseModels.addAll(cooperationBigGroupIndustries);
        if (isUI()) {
            ui().setData(cooperationServiceBaseModels);
        }
    }


    protected void loadLocalDataHttpError() {
        List<CooperationBigGroupIndustry> cooperationServiceBaseModels = new ArrayList<>();
        cooperationServiceBaseModels.add(cooperationServiceTopModel);
        // No catalog rows are added here; only the header and the error row are shown.
        cooperationServiceBaseModels.add(cooperationHttpErrorModel);
        if (isUI()) {
            ui().setData(cooperationServiceBaseModels);
            display(DialogIDisplay.class).dialogCloseLoading();
        }
    }

    /**
     * 请求本地文件
     */
    protected void loadFile() {
        display(DialogIDisplay.class).dialogLoading("正在加载...");
        try {
            // The local version is raised only after the file has been written to the database, so
            // if this throws, the next loadingData tries again.
            toDBFileLocalModel();
            KMHelper.config().coworkServiceLocalVersion = KMHelper.config().serviceLocalFileVersion;
            KMHelper.config().commit();
            loadUserSelectHttp();
        } catch (Exception e) {
            loadLocalDataHttpError();
        }
    }

    /**
     * 请求网络
     */
    protected void loadHttp() {
        display(DialogIDisplay.class).dialogLoading("正在加载...");
        try {

            // Two requests run in order, the catalog and then the user's picks; both must succeed
            // before the database is rewritten.
            CooperationServicesModel cooperationServicesModel = http(CooperationHttp.class).getServices(new CooperationServicePostModel());
            if (cooperationServicesModel.errcode == 0 && cooperationServicesModel.reinfo != null) {

                CooperationUserServicesModel cooperationUserServicesModel = http(CooperationHttp.class).getUserServices(new CooperationUserServicePostModel());
                if (cooperationUserServicesModel.errcode == 0 && cooperationUserServicesModel.reinfo != null) {
                    List<String> list = toDBModel(cooperationServicesModel.reinfo, cooperationUserServicesModel.reinfo);
                    // Stores the catalog version the server sent, so the next loadingData sees no
                    // update until the server version rises again.
                    KMHelper.config().coworkServiceLocalVersion = cooperationServicesModel.reinfo.version;
                    KMHelper.config().commit();
                    cooperationServiceTopModel.selected = list;
                    loadLocalData();
                    display(DialogIDisplay.class).dialogCloseLoading();
                } else {
                    loadLocalDataHttpError();
                }
            } else {
                loadLocalDataHttpError();
            }
        } catch (Exception e) {
            loadLocalDataHttpError();
        }
    }

    /**
     * 存在本地
     */
    protected List<String> toDBModelUser(List<CooperationUserServicesModel.Reinfo> reinfoList) {
        // Returns every picked name in server order. It also stores catalog entries under sid and
        // gid 10000 ("其他") for picks that are not yet known locally; an empty list writes nothing
        // and returns an empty list.
        List<CooperationBigGroupIndustry> cooperationBigGroupIndustries = new ArrayList<>();
        List<CooperationGroupIndustry> cooperationGroupIndustries = new ArrayList<>();
        List<CooperationIndustry> cooperationIndustries = new ArrayList<>();
        List<String> selectStringList = new ArrayList<>();

        int size = reinfoList.size();
        if (size > 0) {
            // The fallback big group and group are created only when the database lacks them; a
            // new group points at the existing big group's sid if one was found.
            CooperationBigGroupIndustry cooperationBigGroupIndustry = impl(ICooperationDB.class).getLocalBigGroup();
            if (cooperationBigGroupIndustry == null) {
                cooperationBigGroupIndustry = new CooperationBigGroupIndustry();
                cooperationBigGroupIndustry.setSid((long) 10000);
                cooperationBigGroupIndustry.setIcon("");
                cooperationBigGroupIndustry.setName("其他");
                cooperationBigGroupIndustry.setIsOpen(0);
                cooperationBigGroupIndustries.add(cooperationBigGroupIndustry);
            }

            CooperationGroupIndustry cooperationGroupIndustry = impl(ICooperationDB.class).getLocalGroup();
            if (cooperationGroupIndustry == null) {
                CooperationGroupIndustry newGroupIndustry = new CooperationGroupIndustry();
                newGroupIndustry.setSid((long) 10000);
                newGroupIndustry.setName("其他");
                newGroupIndustry.setBigid(cooperationBigGroupIndustry.getSid());
                cooperationGroupIndustries.add(newGroupIndustry);
            }
            for (int i = 0; i < size; i++) {
                CooperationUserServicesModel.Reinfo userReinfo = reinfoList.get(i);
                selectStringList.add(userReinfo.name);
                // Picks with type 0 are taken to be catalog items already stored, so only the
                // other picks are checked and inserted as custom industries.
                if (userReinfo.type != 0) {
                    CooperationIndustry cooperationIndustry = impl(ICooperationDB.class).getLocalCooperation(userReinfo.name);
                    if (cooperationIndustry == null) {
                        CooperationIndustry newIndustry = new CooperationIndustry();
                        newIndustry.setName(userReinfo.name);
                        newIndustry.setGid((long) 10000);
                        cooperationIndustries.add(newIndustry);
                    }
                }
            }
            impl(ICooperationDB.class).addCooperationServices(cooperationBigGroupIndustries, cooperationGroupIndustries, cooperationIndustries);
        }
        return selectStringList;
    }


    /**
     * 存在本地
     */
    protected void toDBFileLocalModel() {
        // Reads the ServicesModel cached under "cache_file_service"; a missing file surfaces as an
        // exception that loadFile catches.
        ServicesModel servicesModel = J2WHelper.fileCacheManage().readObjectFile("cache_file_service", ServicesModel.class);
        List<CooperationServicesModel.Datum> datum = servicesModel.datumList;
        List<CooperationBigGroupIndustry> cooperationBigGroupIndustries = new ArrayList<>();
        List<CooperationGroupIndustry> cooperationGroupIndustries = new ArrayList<>();
        List<CooperationIndustry> cooperationIndustries = new ArrayList<>();


        // Flattens three nested levels into three lists; each child keeps its link to its parent
        // through parentId, set as bigid or gid.
        int size = datum.size();
        for (int i = 0; i < size; i++) {
            CooperationServicesModel.Datum bigDatum = datum.get(i);
            CooperationBigGroupIndustry cooperationBigGroupIndustry = new CooperationBigGroupIndustry();
            cooperationBigGroupIndustry.setSid(bigDatum.serviceId);
            cooperationBigGroupIndustry.setIcon(bigDatum.icon);
            cooperationBigGroupIndustry.setName(bigDatum.name);
            cooperationBigGroupIndustry.setIsOpen(0);
            cooperationBigGroupIndustries.add(cooperationBigGroupIndustry);
            List<CooperationServicesModel.Chaild1Datum> chaild1Datums = bigDatum.chaild1Datums;

            int chaild1DatumsSize = chaild1Datums.size();
            for (int j = 0; j < chaild1DatumsSize; j++) {
                CooperationServicesModel.Chaild1Datum chaild1Datum = chaild1Datums.get(j);
                CooperationGroupIndustry cooperationGroupIndustry = new CooperationGroupIndustry();
                cooperationGroupIndustry.setSid(chaild1Datum.serviceId);
                cooperationGroupIndustry.setName(chaild1Datum.name);
                cooperationGroupIndustry.setBigid(chaild1Datum.parentId);
                cooperationGroupIndustries.add(cooperationGroupIndustry);

                List<CooperationServicesModel.Chaild2Datum> chaild2Datums = chaild1Datum.chaild2Datums;
                int chaild2DatumsSize = chaild2Datums.size();
                for (int k = 0; k < chaild2DatumsSize; k++) {
                    CooperationServicesModel.Chaild2Datum chaild2Datum = chaild2Datums.get(k);
                    CooperationIndustry cooperationIndustry = new CooperationIndustry();
                    cooperationIndustry.setSid(chaild2Datum.serviceId);
                    cooperationIndustry.setName(chaild2Datum.name);
                    cooperationIndustry.setGid(chaild2Datum.parentId);
                    cooperationIndustries.add(cooperationIndustry);
                }
            }
        }
        // The whole catalog is deleted before the insert, so entries dropped from the source do
        // not linger locally.
        impl(ICooperationDB.class).deleteAllIndustry();
        impl(ICooperationDB.class).addCooperationServices(cooperationBigGroupIndustries, cooperationGroupIndustries, cooperationIndustries);
    }


    /**
     * 存在本地
     */
    protected List<String> toDBModel(CooperationServicesModel.Reinfo reinfo, List<CooperationUserServicesModel.Reinfo> reinfoList) {

        // Same flattening as toDBFileLocalModel, but it reads the server reply instead of the
        // cached file.
        List<CooperationServicesModel.Datum> datum = reinfo.data;

        List<CooperationBigGroupIndustry> cooperationBigGroupIndustries = new ArrayList<>();
        List<CooperationGroupIndustry> cooperationGroupIndustries = new ArrayList<>();
        List<CooperationIndustry> cooperationIndustries = new ArrayList<>();
        List<String> selectStringList = new ArrayList<>();

        int size = datum.size();
        for (int i = 0; i < size; i++) {
            CooperationServicesModel.Datum bigDatum = datum.get(i);
            CooperationBigGroupIndustry cooperationBigGroupIndustry = new CooperationBigGroupIndustry();
            cooperationBigGroupIndustry.setSid(bigDatum.serviceId);
            cooperationBigGroupIndustry.setIcon(bigDatum.icon);
            cooperationBigGroupIndustry.setName(bigDatum.name);
            cooperationBigGroupIndustry.setIsOpen(0);
            cooperationBigGroupIndustries.add(cooperationBigGroupIndustry);
            List<CooperationServicesModel.Chaild1Datum> chaild1Datums = bigDatum.chaild1Datums;

            int chaild1DatumsSize = chaild1Datums.size();
            for (int j = 0; j < chaild1DatumsSize; j++) {
                CooperationServicesModel.Chaild1Datum chaild1Datum = chaild1Datums.get(j);
                CooperationGroupIndustry cooperationGroupIndustry = new CooperationGroupIndustry();
                cooperationGroupIndustry.setSid(chaild1Datum.serviceId);
                cooperationGroupIndustry.setName(chaild1Datum.name);
                cooperationGroupIndustry.setBigid(chaild1Datum.parentId);
                cooperationGroupIndustries.add(cooperationGroupIndustry);

                List<CooperationServicesModel.Chaild2Datum> chaild2Datums = chaild1Datum.chaild2Datums;
                int chaild2DatumsSize = chaild2Datums.size();
                for (int k = 0; k < chaild2DatumsSize; k++) {
                    CooperationServicesModel.Chaild2Datum chaild2Datum = chaild2Datums.get(k);
                    CooperationIndustry cooperationIndustry = new CooperationIndustry();
                    cooperationIndustry.setSid(chaild2Datum.serviceId);
                    cooperationIndustry.setName(chaild2Datum.name);
                    cooperationIndustry.setGid(chaild2Datum.parentId);
                    cooperationIndustries.add(cooperationIndustry);
                }
            }
        }
        // Unlike toDBModelUser, the 10000 group and every custom pick are always added here,
        // because deleteAllIndustry below wipes any copies stored earlier.
        if (reinfoList != null) {
            int sizeSelect = reinfoList.size();
            if (sizeSelect > 0) {
                CooperationBigGroupIndustry cooperationBigGroupIndustry = new CooperationBigGroupIndustry();
                cooperationBigGroupIndustry.setSid((long) 10000);
                cooperationBigGroupIndustry.setIcon("");
                cooperationBigGroupIndustry.setName("其他");
                cooperationBigGroupIndustry.setIsOpen(0);
                cooperationBigGroupIndustries.add(cooperationBigGroupIndustry);

                CooperationGroupIndustry cooperationGroupIndustry = new CooperationGroupIndustry();
                cooperationGroupIndustry.setSid((long) 10000);
                cooperationGroupIndustry.setName("其他");
                cooperationGroupIndustry.setBigid(cooperationBigGroupIndustry.getSid());
                cooperationGroupIndustries.add(cooperationGroupIndustry);

                for (int i = 0; i < sizeSelect; i++) {
                    CooperationUserServicesModel.Reinfo userReinfo = reinfoList.get(i);
                    selectStringList.add(userReinfo.name);
                    if (userReinfo.type != 0) {
                        CooperationIndustry cooperationIndustry = new CooperationIndustry();
                        cooperationIndustry.setName(userReinfo.name);
                        cooperationIndustry.setGid((long) 10000);
                        cooperationIndustries.add(cooperationIndustry);
                    }
                }
            }
        }

        // Delete and insert run only after all lists are built, so an exception while parsing
        // leaves the old catalog untouched.
        impl(ICooperationDB.class).deleteAllIndustry();
        impl(ICooperationDB.class).addCooperationServices(cooperationBigGroupIndustries, cooperationGroupIndustries, cooperationIndustries);
        return selectStringList;
    }


    protected void httpError(List<CooperationBigGroupIndustry> cooperationBigGroupIndustries) {
        // Changes the caller's list in place by appending the error row before showing it.
        cooperationBigGroupIndustries.add(cooperationHttpErrorModel);
        if (isUI()) {
            ui().setData(cooperationBigGroupIndustries);
            display(DialogIDisplay.class).dialogCloseLoading();
        }
    }
}
