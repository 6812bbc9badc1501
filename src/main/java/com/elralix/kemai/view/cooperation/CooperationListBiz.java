/*
 * Drives the cooperation list. It first shows a locally stored page, then fetches new entries from
 * the server into the database, then re-reads the page and shows it again. pager is the 1-based
 * page number passed to the database query; -1 means no further pages. A page of 50 or more rows
 * is taken as possibly followed by another. The shared loadMoreModel row is appended after each
 * page, and its type tells the screen what the list foot shows.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.postBody.CooperationListPostModel;
import com.elralix.kemai.http.returnModel.CooperationListModel;
import com.elralix.kemai.view.cooperation.model.LoadMoreModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CooperationUser;
import kmt.sqlite.kemai.KMUser;

class CooperationListBiz<B> extends J2WBiz<ICooperationListActivity> implements ICooperationListBiz{

    LoadMoreModel loadMoreModel;
    int pager;
    /**
     * Filter sent with each server request; set by setType, which also reloads the list.
     */
    int type;

    public CooperationListBiz(){
        loadMoreModel = new LoadMoreModel();
    }

    /*
    * 步骤:
    * 1 判断数据库是否有数据，显示并刷新
    * 2 抓去服务端新数据
    * 3 更新数据库，刷新列表
    * 4 刷新本地数据
    * */
    @Override
    public void loadRelationList() {
        // Resetting to page 1 restarts paging on every refresh, even after an earlier run had set
        // -1.
        pager = 1;
        //获取本地第一页数据
        List<CooperationUser> cooperationUsers = impl(ICooperationDB.class).getAllCooperationOrderByLimit(pager);
        //有则显示
        if(cooperationUsers.size() > 0){
            if(cooperationUsers.size() >= 50){
                loadMoreModel.type = LoadMoreModel.TYPE_LOADING;
            }else {
                // Fewer than 50 rows means this is the whole local list, so -1 makes loadDataNext
                // return at once.
                pager = -1;
                loadMoreModel.type = LoadMoreModel.TYPE_HELPER;
            }
            cooperationUsers.add(loadMoreModel);
            if(isUI()) ui().setData(cooperationUsers);
        }else {
            if(isUI()) ui().emptyData();
        }

        // Read before the fetch so that a failed request shows the error screen only when there
        // was no local data.
        long count = impl(ICooperationDB.class).getCooperatoinCount();
        try {
            // last id 0 asks for the newest entries; a non-blank returned msg is shown as a toast
            // once the refreshed page is on screen.
            String msg = pullCooperationData(0);
            ///刷新数据库
            pager = 1;
            cooperationUsers = impl(ICooperationDB.class).getAllCooperationOrderByLimit(pager);
            // If the re-read is empty, nothing is pushed and the first read's result stays on
            // screen.
            if(cooperationUsers.size() > 0){
                if(cooperationUsers.size() >= 50){
                    loadMoreModel.type = LoadMoreModel.TYPE_LOADING;
                }else {
                    pager = -1;
                    loadMoreModel.type = LoadMoreModel.TYPE_HELPER;
                }
                cooperationUsers.add(loadMoreModel);
                if(isUI()) ui().setData(cooperationUsers);
                //判断是否需要弹出框
                if(StringUtils.isNotBlank(msg) && isUI()){
                    ui().showToast(msg);
                }
            }
        }catch(Exception e){
            if(count < 1){
                ui().httpError();
            }
        }finally {
            ui().closeLoading();
        }
    }

    /*
    * 步骤
    * 1 获取下一页数据
    * 2 判断是否有数据，有则显示
    * 3 如果没有数据抓取数据
    * 4 刷新数据
    * */
    @Override
    public void loadDataNext(CooperationUser relation) {
        // A -1 set by a short page stops paging until the next loadRelationList resets pager.
        if(pager == -1) return;
        //获取下一页数据
        pager += 1;
        List<CooperationUser> cooperationUsers = impl(ICooperationDB.class).getAllCooperationOrderByLimit(pager);
        if(cooperationUsers.size() == 0){
            try {
                // The database has no rows for this page yet, so older entries are fetched using
                // the last shown user's sid as the cursor, and the same page is read again.
                pullCooperationData(relation.getSid());
                cooperationUsers = impl(ICooperationDB.class).getAllCooperationOrderByLimit(pager);
            }catch(Exception e){
                // Type 2 marks a failed load; the pager steps back so the same page is retried.
                pager -= 1;
                loadMoreModel.type = LoadMoreModel.TYPE_NOT_HTTP;
                ui().addDataNext(cooperationUsers);
                return;
            }
        }
        // For example, a page of 50 keeps the marker in loading state for the next scroll, while a
        // page of 12 is appended and ends paging with the no-more marker.
        if(cooperationUsers.size() >= 50){
            loadMoreModel.type = LoadMoreModel.TYPE_LOADING;
        }else {
            pager = -1;
            loadMoreModel.type = LoadMoreModel.TYPE_NOT_MORE;
        }
        ui().addDataNext(cooperationUsers);
    }

    @Override
    public void checkSetting() {
        KMUser kmUser = impl(IUserDB.class).getUser();
        // A serviceInit of 0 leads to the first-step screen; any other value opens settings.
        if(kmUser.getServiceInit() == 0){
            CooperationFirstStepActivity.intent();
        }else {
            CooperationSettingActivity.intent();
        }
    }

    @Override
    public void setType(int type) {
        this.type = type;
        // Changing the filter reloads from page 1 so the list reflects the new type.
        biz(ICooperationListBiz.class).loadRelationList();
    }

    @Override
    public void notifyItem(int position) {
        ui().notifyItem(position);
    }

    private String pullCooperationData(long lastId) {
        String msg = "";
        CooperationListPostModel postModel = new CooperationListPostModel();
        postModel.last_id = lastId;
        postModel.type = type;

        CooperationListModel relationListModel = http(CooperationHttp.class).getCooperationList(postModel);
        // A failed response (nonzero errcode or null reinfo) is not thrown. It returns an empty
        // msg and writes nothing, so callers re-read unchanged local data.
        if(relationListModel.errcode == 0 && relationListModel.reinfo != null) {
            msg = relationListModel.reinfo.msg;
            List<CooperationListModel.Datum> newData = relationListModel.reinfo.data;
            List<CooperationUser> relationList = new ArrayList<>();
            if(newData.size() > 0){
                for (CooperationListModel.Datum relationEntity : newData) {
                    // Each entry is looked up by actionID, and the stored object is reused and
                    // updated when one exists; only unknown ids get a new CooperationUser.
                    CooperationUser relationBean = impl(ICooperationDB.class).getCooperatoin(relationEntity.actionID);
                    if(relationBean == null)
                        relationBean = new CooperationUser();
                    relationBean.setSid(relationEntity.actionID);
                    relationBean.setUserId(relationEntity.userId);
                    relationBean.setAvatar(relationEntity.avatar);
                    relationBean.setIdentify(relationEntity.identify);
                    relationBean.setRealName(relationEntity.realName);
                    relationBean.setReason(relationEntity.requestMsg);
                    relationBean.setStatus(relationEntity.status);
                    relationBean.setVip(relationEntity.vip);
                    relationList.add(relationBean);
                }
                impl(ICooperationDB.class).addCooperations(relationList);
            }
        }
        return msg;
    }
}
