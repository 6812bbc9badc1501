/*
 * Shows relation suggestions as a paged list, reading pages from the local relation-discovery
 * store and topping the store up from the recommendation service. loadRelationList first shows
 * whatever is stored, then calls pullRelationData with a last id of 0, reloads page 1 and redraws.
 * loadDataNext reads the next stored page and asks the server for more, starting after the last
 * shown item, only when that page is empty. The pager field and the single loadMoreModel footer
 * are shared by both paths: pager is the next page index or -1 once a short page has been seen.
 * getViewModel turns stored rows into view rows for both paths.
 */
package com.elralix.kemai.view.relation;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.db.IRelationDiscoveryDB;
import com.elralix.kemai.http.RelationDiscoveryHttp;
import com.elralix.kemai.http.postBody.RecommentListPostModel;
import com.elralix.kemai.http.returnModel.RecommentListModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.relation.model.LoadMoreModel;
import com.elralix.kemai.view.relation.model.RelationListModel;
import com.elralix.kemai.view.reminders.IReminderBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.RDCustomer;
import kmt.sqlite.kemai.RDData;
import kmt.sqlite.kemai.RDHelper;
import kmt.sqlite.kemai.RDInfo;

class RelationListBiz extends J2WBiz<IRelationListActivity> implements IRelationListBiz {
    /**
     * One footer object, reused by both loading paths; its type tells the view whether more rows
     * can load, none remain, or the network failed.
     */
    LoadMoreModel loadMoreModel = new LoadMoreModel();
    /**
     * Page index for getAllRelationOrderByLimit, starting at 1; -1 means the last page was short,
     * so loadDataNext does nothing.
     */
    int pager;
    @Override
    public void loadRelationList() {
        //先加载本地关联数据
        pager=1;
        // Stored rows are shown before any network call, so the screen fills even when offline.
        List<RDData> rdDataList = impl(IRelationDiscoveryDB.class).getAllRelationOrderByLimit(pager);
        List<RelationListModel> relationListModel = getViewModel(rdDataList);
        if(relationListModel.size()>0){ //加载本地数据成功，更新界面
            // A full page of 20 rows means more may follow, so the footer shows loading; for
            // example 7 rows set pager to -1 and the footer to no more data.
            if(relationListModel.size()>=20){
                loadMoreModel.type=LoadMoreModel.TYPE_LOADING;
            }else{
                pager = -1;
                loadMoreModel.type=LoadMoreModel.TYPE_NOT_MORE;
            }
            // The footer is appended after the data rows, so the view always receives it as the
            // last entry.
            relationListModel.add(loadMoreModel);
            if(isUI()){
                ui().setData(relationListModel);
            }
        }else{ //加载本地数据失败
            if(isUI()){ ui().emptyData();}
        }
        // The row count is taken before the request, so the catch block can tell whether anything
        // was stored before the failure.
        long count = impl(IRelationDiscoveryDB.class).getReleationCount();
        try{
            //请求网络数据
            String msg = pullRelationData(0);
            // Page 1 is read again because the pull may have added or changed rows ahead of those
            // already shown.
            pager = 1;
            //重新从本地拉取数据
            rdDataList = impl(IRelationDiscoveryDB.class).getAllRelationOrderByLimit(pager);
            relationListModel = getViewModel(rdDataList);
            if(relationListModel.size()>0){ //加载本地数据成功，更新界面
                if(relationListModel.size()>=20){
                    loadMoreModel.type=LoadMoreModel.TYPE_LOADING;
                }else{
                    pager = -1;
                    loadMoreModel.type=LoadMoreModel.TYPE_NOT_MORE;
                }
                relationListModel.add(loadMoreModel);
                if(isUI()){ ui().setData(relationListModel);
                }
                if(StringUtils.isNotBlank(msg)&&isUI()){
                    ui().showToast(msg);
                }
                //更新提醒列表
                KMHelper.biz(IReminderBiz.class).getClientRelation();
                //更新home页
                KMHelper.biz(IHomeBiz.class).loadTabState();
            }
        }catch (Exception e){
            // The error view appears only when the store was empty before the request; with stored
            // rows, the list already on screen stays and the error is dropped.
            if(count<1){
                ui().httpError();
            }
        }finally {
            // Runs on success and on failure, so the loading indicator is always closed.
            ui().closeLoading();
        }
    }
    @Override
    public void loadDataNext(RelationListModel item) {
        // pager is -1 after a short page, so further scroll-end calls are ignored until
        // loadRelationList resets it.
        if( pager != -1){ //如果还有更多数据
            pager ++ ;
            List<RDData> rdDataList = impl(IRelationDiscoveryDB.class).getAllRelationOrderByLimit(pager);
            // Only an empty stored page triggers a request, using the sid of the item passed in as
            // the last id, so the server returns rows after it; the same page is then read again.
            if(rdDataList.size() == 0){
                try{
                    pullRelationData(item.sid);
                    rdDataList = impl(IRelationDiscoveryDB.class).getAllRelationOrderByLimit(pager);
                }catch (Exception e){
                    //网络请求错误
                    pager--;
                    loadMoreModel.type=LoadMoreModel.TYPE_NOT_HTTP;
                    // Passes whatever rows were read before the failure, which may be an empty
                    // list, so the view can redraw the footer.
                    ui().addDataNext(getViewModel(rdDataList));
                    return;
                }

            }
            // Same 20-row rule as the first load: a short page ends paging by setting pager to -1.
            if(rdDataList.size()>=20){
                loadMoreModel.type=LoadMoreModel.TYPE_LOADING;
            }else{
                pager = -1;
                loadMoreModel.type=LoadMoreModel.TYPE_NOT_MORE;
            }
            List<RelationListModel> relationListModel = getViewModel(rdDataList);
            ui().addDataNext(relationListModel);
        }
    }

    @Override
    public void updateReminderPage() {
        KMHelper.biz(IReminderBiz.class).getClientRelation();
    }

    //获取展示在 View 的实体类
    private List<RelationListModel> getViewModel(List<RDData> rdDataList) {
        List<RelationListModel> relationListModel = new ArrayList<>();
        if(rdDataList==null||rdDataList.size()<1)
            return relationListModel;
        int count = rdDataList.size();
        for(int i=0;i<count;i++){
            RDData rdData = rdDataList.get(i);
            RelationListModel item = new RelationListModel();
            item.sid = rdData.getSid();
            item.desc=rdData.getRelationDesc();
            // A stored read flag of 0 becomes isRead true, and any other value becomes false.
            item.isRead = rdData.getIsRead()==0;
            item.isSave = rdData.getIsSave()==1;
            // The saved flag from the server is kept only when the customer relation table also
            // links the left and right ids; a stored flag of 1 with no local link shows as
            // unsaved.
            if(item.isSave){//是否已被保存,查询关联表是否存在该关联
                item.isSave =impl(ICustomerRelationDB.class).isRelationSid(rdData.getLeftCid(),rdData.getRightCid());
            }
            KMCustomer kmCustomer = impl(ICustomerReadDB.class).getCustomerFromSid(rdData.getLeftCid());
            if(kmCustomer!=null){
                item.leftSid =  kmCustomer.getSid();
                item.leftAvatar = kmCustomer.getAvatar();
                item.leftName = kmCustomer.getFullName();
                item.leftCompany = kmCustomer.getCompany();
            }else{
                RDCustomer rdCustomer = impl(IRelationDiscoveryDB.class).getRDCustomer(rdData.getLeftCid());
                item.leftSid =  rdCustomer.getCSid();
                item.leftAvatar = rdCustomer.getAvatar();
                item.leftName = rdCustomer.getFullName();
                item.leftCompany = rdCustomer.getCompany();
            }
            KMCustomer kmCustomer1 = impl(ICustomerReadDB.class).getCustomerFromSid(rdData.getRightCid());
            if(kmCustomer1!=null){
                item.rightSid =  kmCustomer1.getSid();
                item.rightAvatar = kmCustomer1.getAvatar();
                item.rightName = kmCustomer1.getFullName();
                item.rightCompany = kmCustomer1.getCompany();
            }else{
                RDCustomer rdCustomer = impl(IRelationDiscoveryDB.class).getRDCustomer(rdData.getRightCid());
                item.rightSid =  rdCustomer.getCSid();
                item.rightAvatar = rdCustomer.getAvatar();
                item.rightName = rdCustomer.getFullName();
                item.rightCompany = rdCustomer.getCompany();
            }
            relationListModel.add(item);
        }
        return relationListModel;
    }

    /**拉取关联推荐数据并存入本地*/
    private String pullRelationData(long last_id) {
        RecommentListPostModel recommentListPostModel = new RecommentListPostModel();
        recommentListPostModel.last_id = last_id;
        RecommentListModel recommentListModel = http(RelationDiscoveryHttp.class).getRecommendList(recommentListPostModel);
        String msg="";
        if(recommentListModel.errcode==0&&recommentListModel.reinfo!=null){
            msg = recommentListModel.reinfo.msg;
            List<RecommentListModel.Datum> datas = recommentListModel.reinfo.data;
            List<RDData> rdDatas = new ArrayList<>();
            List<RDCustomer> rdCustomers = new ArrayList<>();
            List<RDInfo> rdInfos = new ArrayList<>();
            for (RecommentListModel.Datum item:datas){
                // An existing row with the same sid is updated in place rather than duplicated.
                RDData rdData = impl(IRelationDiscoveryDB.class).getRDData(item.sid);
                if(rdData==null){
                    rdData=new RDData();
                }
                rdData.setSid(item.sid);
                rdData.setIsRead(item.isRead);
                rdData.setIsSave(item.isSave);
                rdData.setRelationType(item.relationType);
                rdData.setRelationDesc(item.relationDesc);
                rdData.setExtend(item.extend);
                // A suggestion missing either customer is skipped after its fields are set, so
                // none of its relation, customers or info entries are saved.
                if(item.activeC==null||item.pasiveC==null)
                    continue;
                rdData.setLeftCid(item.activeC.sid);
                    // The active customer becomes the left side and the passive one the right;
                    // each reuses a cached customer with the same id when one exists.
                    RDCustomer rdCustomer = impl(IRelationDiscoveryDB.class).getRDCustomer(item.activeC.sid);
                    if(rdCustomer==null)
                        rdCustomer = new RDCustomer();
                    rdCustomer.setCSid(item.activeC.sid);
                    rdCustomer.setFullName(item.activeC.fullName);
                    rdCustomer.setAvatar(item.activeC.avatar);
                    rdCustomer.setCompany(item.activeC.company);
                rdCustomers.add(rdCustomer);
                rdData.setRightCid(item.pasiveC.sid);
                    RDCustomer rdCustomer1 = impl(IRelationDiscoveryDB.class).getRDCustomer(item.pasiveC.sid);
                    if(rdCustomer1==null)
                        rdCustomer1 = new RDCustomer();
                    rdCustomer1.setCSid(item.pasiveC.sid);
                    rdCustomer1.setFullName(item.pasiveC.fullName);
                    rdCustomer1.setAvatar(item.pasiveC.avatar);
                    rdCustomer1.setCompany(item.pasiveC.company);
                rdCustomers.add(rdCustomer1);
                List<RDInfo> storedInfos = impl(IRelationDiscoveryDB.class).getRelationInfoFromId(item.sid);
                for(RecommentListModel.RelationContent relationContent:item.relationContent){
                    // The stored entries for the sid are reused in order, one per content entry,
                    // and the others get new objects, so every content is kept.
                    RDInfo rdInfo = storedInfos.isEmpty() ? null : storedInfos.remove(0);
                    if(rdInfo==null){
                        rdInfo = new RDInfo();
                    }
                    rdInfo.setRdId(item.sid);
                    rdInfo.setContent(relationContent.content);
                    rdInfo.setIcon(relationContent.icon);
                    rdInfos.add(rdInfo);
                }
                rdDatas.add(rdData);
            }
            // Relations, customers and info entries are passed together in one call once the whole
            // batch is built.
            impl(IRelationDiscoveryDB.class).addAllData(rdDatas,rdCustomers,rdInfos);
            List<RecommentListModel.Help> helps = recommentListModel.reinfo.help;
            List<RDHelper> list = new ArrayList<>();
            // Help entries are always created as new objects, with no lookup of existing ones.
            for(RecommentListModel.Help item:helps){
                RDHelper rdHelper = new RDHelper();
                rdHelper.setContent(item.question);
                rdHelper.setUrl(item.url);
                list.add(rdHelper);
            }
            impl(IRelationDiscoveryDB.class).addHelper(list);

        }
        return msg;
    }
}
