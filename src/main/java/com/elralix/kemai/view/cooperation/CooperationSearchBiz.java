/*
 * Searches cooperation contacts by keyword and pages through the results. searchCity fetches the
 * first page and covertModel turns each server record into a list row. covertModel also sets the
 * paging cursor initTime and the footer state from the page size. loadDataNext then sends that
 * cursor to fetch the next page, and does nothing once the cursor is -1. The single footer row is
 * appended after the first page, and its type is changed in place before ui().updateButtom redraws
 * it.
 */
package com.elralix.kemai.view.cooperation;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.R;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.CoworkPostModel;
import com.elralix.kemai.http.returnModel.CoworkModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

class CooperationSearchBiz extends J2WBiz<ICooperationSearchActivity> implements ICooperationSearchBiz{

    /**
     * Paging cursor: 0 after a new search, -1 when the last page was short, otherwise the initTime
     * of the last item on the previous page.
     */
    long initTime;
    /**
     * One shared footer row; only its type changes (loading or no more), so the list must redraw
     * it through updateButtom.
     */
    CoworkClientInfo clientInfoButtom = new CoworkClientInfo(CoworkClientInfo.BUTTOM);

    @Override
    public void searchCity(String keyword) {
        // Resets a -1 left by an earlier search, so loadDataNext is not blocked for the new
        // keyword.
        this.initTime = 0;
        try {
            ui().openLoading();
            CoworkPostModel postModel = new CoworkPostModel();
            postModel.type = 0;
            postModel.keyword = keyword;
            CoworkModel coworkModel = http(CooperationHttp.class).getCoworkList(postModel);
            // A null response or any nonzero errcode shows the HTTP error state rather than the
            // empty state.
            if(coworkModel != null && coworkModel.errcode == 0){
                if(coworkModel.reinfo.coworkInfos != null && coworkModel.reinfo.coworkInfos.size() > 0){
                    List<CoworkClientInfo> coworkClientInfos = covertModel(coworkModel);
                    coworkClientInfos.add(clientInfoButtom);
                    ui().setData(coworkClientInfos);
                }else {
                    ui().emptyData();
                    String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result,keyword == null ? "" : keyword);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(messgeText);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
                    // Colours characters from index 5 up to, but not including, 7 plus the keyword
                    // length. For keyword "abc" that is indices 5 to 9; for a null keyword it is 5
                    // to 6.
                    spannableStringBuilder.setSpan(foregroundColorSpan,5,7+(keyword == null ? 0 : keyword.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ui().setNoResult(spannableStringBuilder);
                }}else{
                ui().httpError();
            }
            ui().closeLoading();

        } catch (Exception e) {
            // Any exception in the try block, including one thrown from the UI calls, ends in the
            // error state.
            ui().httpError();
        }finally {
            // Runs on every path, so the loading indicator closes even after an exception.
            ui().closeLoading();
        }
    }

    @Override
    public void loadDataNext() {
        // -1 is set by covertModel when a page held fewer than 20 items, so no request is sent
        // after the last page.
        if(this.initTime != -1){
            CoworkPostModel postModel = new CoworkPostModel();
            postModel.init_time = initTime;
            postModel.type = 0;
            postModel.keyword = ui().getkeyWord();
            CoworkModel coworkModel = http(CooperationHttp.class).getCoworkList(postModel);
            // An error code, a missing response or an empty page marks the footer as having no
            // more data.
            if(coworkModel != null && coworkModel.errcode == 0 && coworkModel.reinfo.coworkInfos != null && coworkModel.reinfo.coworkInfos.size() >= 1){
                List<CoworkClientInfo> coworkClientInfos = covertModel(coworkModel);
                ui().addDataNext(coworkClientInfos);
                ui().updateButtom();
            }else{
                clientInfoButtom.type  = CoworkClientInfo.TYPE_NOT_MORE;
                ui().updateButtom();
            }
        }
    }

    @Override
    public List<CoworkClientInfo> covertModel(CoworkModel coworkModel){
        CoworkModel.CoworkInfo coworkInfo;
        CoworkModel.Purpose purpose;
        CoworkModel.ServiceInfo serviceInfo;
        List<CoworkClientInfo> datas = new ArrayList<>();
        // 20 is the full page size. A page of 19 sets the footer to no more and the cursor to -1.
        // A page of 20 keeps the footer loading and takes the last item's initTime as the next
        // cursor.
        if(coworkModel.reinfo.coworkInfos.size() < 20){
            clientInfoButtom.type  = CoworkClientInfo.TYPE_NOT_MORE;
            this.initTime = -1;
        }else{
            clientInfoButtom.type  = CoworkClientInfo.TYPE_LOADING;
            coworkInfo = coworkModel.reinfo.coworkInfos.get(coworkModel.reinfo.coworkInfos.size() - 1);
            this.initTime = coworkInfo.initTime;
        }
        for(CoworkModel.CoworkInfo coworkItem : coworkModel.reinfo.coworkInfos){
            coworkInfo = coworkItem;
            CoworkClientInfo coworkClientInfo = new CoworkClientInfo();
            coworkClientInfo.itemType = CoworkClientInfo.ITEM;
            coworkClientInfo.company = coworkInfo.company;
            coworkClientInfo.name = coworkInfo.realName;
            coworkClientInfo.portrail = coworkInfo.portrail;
            coworkClientInfo.userId = coworkInfo.userId;
            coworkClientInfo.post = coworkInfo.post;
            coworkClientInfo.user_type = coworkInfo.type;
            coworkClientInfo.vip = coworkInfo.vip;
            // Service names are joined with a space after each one, e.g. "A B ". The services
            // field stays unset when the list is null or empty.
            if(coworkInfo.Services != null && coworkInfo.Services.size() > 0){
                StringBuilder sb = new StringBuilder();
                for(CoworkModel.ServiceInfo servicesItem : coworkInfo.Services){
                    serviceInfo = servicesItem;
                    sb.append(serviceInfo.serviceName).append(" ");
                }
                coworkClientInfo.services = sb.toString();
            }
            // purposeModellist stays unset when there are no purposes, so readers of it must allow
            // for null.
            if(coworkInfo.purposes != null && coworkInfo.purposes.size() > 0){
                coworkClientInfo.purposeModellist = new ArrayList<CoworkClientInfo.PurposeModel>();
                for(CoworkModel.Purpose purposeItem : coworkInfo.purposes){
                    purpose = purposeItem;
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
}
