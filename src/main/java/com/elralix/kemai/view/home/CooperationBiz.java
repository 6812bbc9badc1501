/*
 * Drives the cooperation list screen. It reads the single stored filter row, builds the list
 * request from it, turns each returned record into a display item and pushes the results to the
 * fragment, adding one shared footer item whose state says whether more pages exist. Paging state
 * lives in initTime: 0 asks for the first page, a record's initTime continues after a full page,
 * and -1 stops further loads. A city change is saved into the filter row and then followed by a
 * fresh first-page load.
 */
package com.elralix.kemai.view.home;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.CoworkPostModel;
import com.elralix.kemai.http.returnModel.CoworkModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationFilterActivity;
import com.elralix.kemai.view.cooperation.CooperationSearchActivity;
import com.elralix.kemai.view.cooperation.SelectCityActivity;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CooperationFilter;
import kmt.sqlite.kemai.IMUser;

class CooperationBiz extends J2WBiz<ICooperationFragment> implements ICooperationBiz {

    /**
     * Stored by setType just before it reloads the first page.
     */
    int type;

    /**
     * Paging cursor sent as init_time. It is 0 from the start of a load until a page succeeds, the
     * last record's initTime after a full page, and -1 once no more pages remain.
     */
    long initTime;

    int page = 0;

    /**
     * One footer item reused across loads. It is appended after the first page, and covertModel
     * and loadDataNext change its type in place, so the fragment only has to redraw the last row.
     */
    CoworkClientInfo clientInfoButtom = new CoworkClientInfo(CoworkClientInfo.BUTTOM);

    @Override
    public void initCity() {

        CooperationFilter coworkModelDB = getFilterDb();

        // A non-blank stored city is shown; a missing filter row or a blank city shows the default
        // region string instead.
        if (coworkModelDB != null && StringUtils.isNotBlank(coworkModelDB.getCityName())) {
            ui().setCityName(coworkModelDB.getCityName());
        } else {
            ui().setCityName("全国");
        }

    }

    @Override
    public void checkPosition(String city) {
        // A blank located city does nothing. The change dialog appears when no city is stored or
        // the stored one differs, e.g. located "B" with stored "A".
        if (StringUtils.isNotBlank(city)) {
            CooperationFilter cooperationFilter = getFilterDb();
            if (cooperationFilter != null && StringUtils.isNotBlank(cooperationFilter.getCityName())) {
                String cityName = cooperationFilter.getCityName();
                if (!city.equals(cityName)) {
                    showChangeCityDialog(city);
                }
            } else {
                showChangeCityDialog(city);
            }
        }
    }

    private void showChangeCityDialog(String city) {
        // The resource text holds a {city} placeholder, which is replaced with the located city
        // before display.
        String cityResult = KMHelper.getInstance().getApplicationContext().getResources().getString(R.string.city_not_same).replace("{city}", city);
        display(DialogIDisplay.class)
                .dialogOKorCancel(cityResult, R.string.change, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ui().setCityName(city);
                                // Saves ui().getCity(), the fragment's latest located city as read
                                // at click time, and then reloads from the first page with it.
                                biz(ICooperationBiz.class).saveCity(ui().getCity());
                                biz(ICooperationBiz.class).loadCooperationList();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    @Override
    public void netWorkChange() {
        // Reloads only while initTime is 0. That holds from the start of a load until covertModel
        // sets it, and stays so when a load fails or comes back empty.
        if (initTime == 0) {
            biz(ICooperationBiz.class).loadCooperationList();
        }
    } 

    @Override
    public void loadCooperationList() {
        // Resets the cursor so the request built below asks for the first page.
        initTime = 0;

        try {
            ui().openLoading();

            CooperationFilter filter = getFilterDb();
            CoworkPostModel coworkPostModel = getCoworkPostModel(filter);
            CoworkModel coworkModel = http(CooperationHttp.class).getCoworkList(coworkPostModel);

            // A null response or a non-zero errcode shows the error view. A null reinfo would
            // throw and reach the catch, with the same result.
            if (coworkModel == null || coworkModel.errcode != 0) {
                ui().httpError();
            } else {
                if (coworkModel.reinfo.coworkInfos == null || coworkModel.reinfo.coworkInfos.size() <= 0) {
                    ui().emptyData();
                } else {
                    List<CoworkClientInfo> coworkClientInfos = covertModel(coworkModel);
                    // The shared footer goes last, after covertModel has already set its type for
                    // this page.
                    coworkClientInfos.add(clientInfoButtom);
                    ui().setData(coworkClientInfos);

                    ui().showData();
                }
            }
            ui().closeLoading();

        } catch (Exception e) {
            // Any exception from the request, the conversion or the UI calls shows the error view;
            // finally still closes the loading indicator.
            ui().httpError();
        } finally {
            ui().closeLoading();
        }

    }

    @NonNull
    private CoworkPostModel getCoworkPostModel(CooperationFilter cooperationFilter) {
        CoworkPostModel coworkPostModel = new CoworkPostModel();

        // init_time carries the paging cursor; type is always sent as 1 here.
        coworkPostModel.init_time = initTime;
        coworkPostModel.type = 1;

        // Without a stored filter, only the default region and identify 0 are set, and the other
        // filter ids keep their CoworkPostModel defaults.
        if (cooperationFilter == null) {
            coworkPostModel.region_name = "全国";
            coworkPostModel.identify = 0;
        } else {

            if (StringUtils.isNotBlank(cooperationFilter.getCityName())) {
                coworkPostModel.region_name = cooperationFilter.getCityName();
            } else {
                coworkPostModel.region_name = "全国";
            }

            coworkPostModel.gender_id = cooperationFilter.getGenderId();
            coworkPostModel.trade_id = cooperationFilter.getTradeId();
            coworkPostModel.purpose_id = cooperationFilter.getPurposeIds();
            coworkPostModel.service_id = cooperationFilter.getServiceIds();

            // Maps the stored Boolean to a flag: null and false send 0, true sends 1.
            if (cooperationFilter.getIsIdentify() == null) {
                coworkPostModel.identify = 0;
            } else {
                coworkPostModel.identify = cooperationFilter.getIsIdentify() ? 1 : 0;
            }
        }

        return coworkPostModel;
    }

    @Override
    public List<CoworkClientInfo> covertModel(CoworkModel coworkModel) {

        List<CoworkClientInfo> datas = new ArrayList<>();

        // Precondition: coworkInfos must be non-empty, or this get(size - 1) throws. Both callers
        // check for that before calling.
        CoworkModel.CoworkInfo lastCoworkInfo = coworkModel.reinfo.coworkInfos.get(coworkModel.reinfo.coworkInfos.size() - 1);

        // a full page means more data may follow
        if (coworkModel.reinfo.coworkInfos.size() >= 19) {
            // Example: a page of 19 or more records sets the footer to loading and the cursor to
            // the last record's initTime. A page of 7 sets the footer to no-more and the cursor to
            // -1, which makes loadDataNext stop.
            clientInfoButtom.type = CoworkClientInfo.TYPE_LOADING;
            initTime = lastCoworkInfo.initTime;
        } else {
            clientInfoButtom.type = CoworkClientInfo.TYPE_NOT_MORE;
            initTime = -1L;
        }

        for (CoworkModel.CoworkInfo coworkInfo : coworkModel.reinfo.coworkInfos) {
            CoworkClientInfo coworkClientInfo = new CoworkClientInfo();

            coworkClientInfo.itemType = CoworkClientInfo.ITEM;
            coworkClientInfo.company = coworkInfo.company;
            coworkClientInfo.name = coworkInfo.realName;
            coworkClientInfo.portrail = coworkInfo.portrail;
            coworkClientInfo.post = coworkInfo.post;
            coworkClientInfo.userId = coworkInfo.userId;
            coworkClientInfo.user_type = coworkInfo.type;
            coworkClientInfo.vip = coworkInfo.vip;

            // If the local IM database holds a non-blank remark for the same user id, it replaces
            // the server's real name.
            IMUser imUser = impl(IIMDBNew.class).getIMUserFromSId(coworkInfo.userId);
            if (imUser != null && StringUtils.isNotBlank(imUser.getRemark())) {
                coworkClientInfo.name = imUser.getRemark();
            }

            if (coworkInfo.Services != null && coworkInfo.Services.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (CoworkModel.ServiceInfo serviceInfo : coworkInfo.Services) {

                    // Joins the names with a space after each, so A and B give "A B " with a
                    // trailing space. With no services, the field stays unset.
                    stringBuilder.append(serviceInfo.serviceName).append(" ");
                }
                coworkClientInfo.services = stringBuilder.toString();
            }

            if (coworkInfo.purposes != null && coworkInfo.purposes.size() > 0) {
                // Only each purpose's name and color are copied; a null or empty list leaves
                // purposeModellist unset.
                coworkClientInfo.purposeModellist = new ArrayList<>();
                for (CoworkModel.Purpose purpose : coworkInfo.purposes) {
                    CoworkClientInfo.PurposeModel purposeModel = new CoworkClientInfo.PurposeModel();
                    purposeModel.purposeName = purpose.purposeName;
                    purposeModel.purposeColor = purpose.purposeColor;

                    coworkClientInfo.purposeModellist.add(purposeModel);
                }
            }
            datas.add(coworkClientInfo);
        }

        return datas;

    }

    @Override
    public void enterSearchActivity() {
        CooperationSearchActivity.intent();
    }

    @Override
    public void selectCityReturn(String cityName) {
        // Calls saveCity and loadCooperationList directly and in this order, so the new city is
        // stored before the reload reads the filter row.
        ui().setCityName(cityName);
        this.saveCity(cityName);
        loadCooperationList();
    }

    @Override
    public void toFilter() {
        CooperationFilterActivity.intent();
    }

    @Override
    public void saveCity(String city) {

        // Only the first filter row holds the city. It is updated in place, or a new row is
        // created when the table is empty.
        List<CooperationFilter> cooperationFilters = KMHelper.kmDBSession().getCooperationFilterDao().loadAll();

        if (cooperationFilters != null && cooperationFilters.size() > 0) {
            CooperationFilter coworkModelDB = cooperationFilters.get(0);
            coworkModelDB.setCityName(city);
            KMHelper.kmDBSession().getCooperationFilterDao().insertOrReplace(coworkModelDB);
        } else {
            CooperationFilter coworkModelDB = new CooperationFilter();
            coworkModelDB.setCityName(city);
            KMHelper.kmDBSession().getCooperationFilterDao().insertOrReplace(coworkModelDB);
        }
    }

    @Override
    public void loadDataNext() {
        // -1 means the last page was short or a next-page load failed, so no request is made.
        if (initTime != -1L) {
            CooperationFilter filter = getFilterDb();
            CoworkPostModel coworkPostModel = getCoworkPostModel(filter);
            CoworkModel coworkModel = http(CooperationHttp.class).getCoworkList(coworkPostModel);

            // A failure, an error code or an empty page all end paging: the footer becomes no-more
            // and only that row is redrawn.
            if (coworkModel == null || coworkModel.errcode != 0 || coworkModel.reinfo.coworkInfos == null || coworkModel.reinfo.coworkInfos.size() < 1) {
                clientInfoButtom.type = CoworkClientInfo.TYPE_NOT_MORE;
                initTime = -1L;
                ui().updateButtom();
            } else {
                List<CoworkClientInfo> coworkClientInfos = covertModel(coworkModel);
                // Unlike the first load, the footer is not added again; rows go in before the
                // existing one, which is then redrawn in the state covertModel gave it.
                ui().addDataNext(coworkClientInfos);
                ui().updateButtom();
            }
        }
    }

    @Override
    public void setType(int type) {
        this.type = type;

        // Reloads from the first page after storing the new type.
        biz(ICooperationBiz.class).loadCooperationList();
    }

    @Override
    public void notifyItem(int position) {
        ui().notifyItem(position);
    }

    @Override
    public void selectCity(String currentCityName) {
        SelectCityActivity.intent(currentCityName, 0);
    }

    @Override
    public CooperationFilter getFilterDb() {
        // Returns the first stored filter row, or null when there is none; every caller here
        // treats null as "no filter".
        List<CooperationFilter> cooperationFilters = KMHelper.kmDBSession().getCooperationFilterDao().loadAll();

        if (cooperationFilters != null && cooperationFilters.size() > 0) {
            return cooperationFilters.get(0);
        }
        return null;
    }


}
