/*
 * Loads the who-viewed-me list page by page through UserHttp and reports each result to the
 * activity through ui(). Each request carries a cursor, the id of the last row shown, and a fixed
 * size of 20. A full page of 20 keeps paging open, while a shorter page ends it by setting pager
 * to -1. A single loadMoreModel instance serves as the footer row: loadList appends it to the
 * first page, and later calls only change its typeBottom, which the activity then redraws. Each
 * row's name is replaced by the local contact remark when one exists.
 */
package com.elralix.kemai.view.my;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.WhoLookMePostModel;
import com.elralix.kemai.http.returnModel.WhoLookMeModel;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.my.model.WhoLookMeViewModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;

class WhoLookMeBiz extends J2WBiz<IWhoLookMeActivity> implements IWhoLookMeBiz{

    /**
     * Only the -1 end marker is ever read, to stop loadDataNext. The count itself is never sent,
     * because requests page by last id.
     */
    int pager;

    /**
     * The same object stays in the adapter after setData, so changing typeBottom here changes the
     * footer that the activity redraws.
     */
    WhoLookMeViewModel loadMoreModel = new WhoLookMeViewModel();

    @Override
    public void loadList() {
        pager = 1;
        try {
            List<WhoLookMeViewModel> models = laodhttpData(0);
            pager = 1;
            if(models.size() > 0){
                // With 20 rows the footer gets typeBottom 3 and pager stays 1. With 7 rows, pager
                // becomes -1, typeBottom becomes 1, and setData receives 8 items, counting the
                // footer.
                if(models.size()>=20){
                    loadMoreModel.typeBottom = 3;
                }else {
                    pager = -1;
                    loadMoreModel.typeBottom = 1;
                }
                loadMoreModel.type = 1;
                models.add(loadMoreModel);
                ui().setData(models);
            }else{
                ui().emptyData();
            }
        } catch (Exception e){
            // Any exception from the request or from mapping shows the network error view.
            // closeLoading sits in finally so the spinner stops on every path.
            ui().httpError();
        } finally {
            ui().closeLoading();
        }
    }

    @Override
    public void loadDataNext(WhoLookMeViewModel lastModel) {
        // Does nothing once the end has been reached; loadList resets pager to 1, which turns
        // paging back on.
        if(pager != -1){
            pager++;
            List<WhoLookMeViewModel> nextPage = new ArrayList<WhoLookMeViewModel>();
            try {
                // lastModel.id holds the pageId of the last row, which is sent as last_id.
                nextPage = laodhttpData(lastModel.id);
            }catch (Exception e){
                // A failure marks the footer with typeBottom 2 and keeps paging open for a retry.
                loadMoreModel.typeBottom = 2;
                // nextPage is still the empty list here, so the activity only redraws the footer.
                ui().addDataNext(nextPage);
                return;
            }
            if(nextPage.size()>=20){
                loadMoreModel.typeBottom = 3;
            }else {
                pager = -1;
                loadMoreModel.typeBottom = 1;
            }
            ui().addDataNext(nextPage);
        }
    }

    @Override
    public void setNewVisitorInvisible() {
        biz(IKemaiBiz.class).setNewVisitorInvisible();
    }

    /**
     * Returns an empty list when errcode is not 0; a lastId of 0 fetches the first page.
     */
    private List<WhoLookMeViewModel> laodhttpData(long lastId){
        List<WhoLookMeViewModel> coworkingListVMs = new ArrayList<>();
        WhoLookMePostModel postModel = new WhoLookMePostModel();
        postModel.last_id = lastId;
        // The page size of 20 matches the >= 20 checks that decide whether more pages follow.
        postModel.page_size = 20L;
        WhoLookMeModel model = http(UserHttp.class).whoLookMe(postModel);
        if(model.errcode == 0){
            WhoLookMeViewModel vm ;
            int size = model.reinfo.coworkInfos.size();
            for(int i =0;i<size;i++){
                WhoLookMeModel.CoworkInfo info = model.reinfo.coworkInfos.get(i);
                vm = new WhoLookMeViewModel();
                vm.company = info.company;
                vm.name = info.realName;
                vm.portrail = info.portrail;
                vm.post = info.post;
                vm.lookTime = info.lookTime;
                vm.id = info.pageId;
                vm.uid = info.userId;
                // 名片夹的名
                IMUser user = impl(IIMDBNew.class).getIMUserFromSId(info.userId);
                // A non-blank remark stored locally for this user replaces the real name sent by
                // the server.
                if(user!=null&&StringUtils.isNotBlank(user.getRemark())){
                    vm.name = user.getRemark();
                }
                // 设置服务信息
                if(info.Services != null && info.Services.size() >0){
                    StringBuilder sb = new StringBuilder();
                    for(WhoLookMeModel.ServiceInfo service:info.Services){
                        // Each name is followed by a space, so two services A and B give "A B ".
                        sb.append(service.serviceName).append(" ");
                    }
                    vm.services = sb.toString();
                }
                // 设置目的信息
                if(info.purposes != null && info.purposes.size() >0){
                    // Copies each purpose's name and color into a new list owned by the view
                    // model.
                    vm.purposeModellist = new ArrayList<>();
                    WhoLookMeViewModel.PurposeModel pm ;
                    for(WhoLookMeModel.Purpose pu : info.purposes){
                        pm = new WhoLookMeViewModel.PurposeModel();
                        pm.purposeName = pu.purposeName;
                        pm.purposeColor= pu.purposeColor;
                        vm.purposeModellist.add(pm);
                    }
                }
                coworkingListVMs.add(vm);
            }

        }
        return coworkingListVMs;
    }

}
