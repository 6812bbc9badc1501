/*
 * Drives the group picker. init reads the caller's customer, mode and position, finds the
 * customer's current group, and loads the first page. Rows are a header (type 0), group rows (type
 * 1) and a footer (type 2) whose loading flag tells whether more pages remain, and loadDataNext
 * appends pages as the list scrolls. Picking or creating a group then does one of two things by
 * mode: it relinks the customer and refreshes other screens, or it passes the group back to the
 * customer editor. Either way the picker then closes.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMGroup;

class SelectGroupBiz extends J2WBiz<ISelectGroupActivity> implements ISelectGroupBiz {

    long cid;

    int type;

    /**
     * Header and footer rows are kept so that loadDataNext can later turn off the footer's loading
     * flag.
     */
    SelectGroupItem topItem;
    SelectGroupItem buttomItem;
    /**
     * Page last loaded; set to -1 once every page is in, which turns loadDataNext into a no-op.
     */
    private int pageNum = 1;
    private int pageMax = 0;
    /**
     * The customer's current group found at init, or 0 if none; rows with this id get isHere.
     */
    long gid;
    int position;

    /**
     * 初始化数据
     *
     * @param bundle
     */
    @Override
    public void init(Bundle bundle) {
        cid = bundle.getLong("select_key",0);
        type = bundle.getInt("select_key_type");
        position = bundle.getInt("position");
        // Only a positive customer id is looked up, so for id 0 gid stays 0 and no row is marked.
        if(cid > 0){
            KMGroup group = impl(IGroupDB.class).getGroupFromCustomer(cid);
            if (group != null){
                gid = group.getId();
            }
        }
        // Runs after gid is set, so the first page already marks the current group.
        loadData();
    }

    @Override
    public void loadData() {
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        pageNum = 1;
        ArrayList<SelectGroupItem> items;
        long countGroup = impl(IGroupDB.class).getGroupCount();
        // Counts pages as 20 groups each: 45 groups gives ceil(2.25) = 3 pages.
        pageMax = (int) Math.ceil(countGroup/20.0);
        if (countGroup < 1){
            ui().showDataEmpty();
        }
        else{
            topItem = new SelectGroupItem();
            topItem.type = 0;
            items = getGroupingByLimit(pageNum);
            items.add(0,topItem);

            buttomItem = new SelectGroupItem();
            buttomItem.type = 2;
            // With a single page there is nothing more to load, so pageNum becomes -1 and the
            // footer shows no loading state.
            if (pageNum < pageMax){
                buttomItem.isLoadingMore = true;
            }else{
                pageNum = -1;
                buttomItem.isLoadingMore = false;
            }
            items.add(buttomItem);
            ui().setItems(items);
            display(DialogIDisplay.class).dialogCloseLoading();
        }

    }

    @Override
    public void loadDataNext() {
        if(pageNum == -1 ) return;
        // Worked case with pageMax 3: two scrolls load pages 2 and 3. The third scroll finds
        // pageNum 3 >= 3, marks the end and refreshes the footer.
        if(pageNum >= pageMax){
            pageNum = -1;
            buttomItem.isLoadingMore = false;
            ui().updateList();
        }else{
            pageNum += 1;
            ArrayList<SelectGroupItem> items = getGroupingByLimit(pageNum);
            ui().setNextData(items);
        }
    }

    @Override
    public ArrayList<SelectGroupItem> getGroupingByLimit(int pageNum) {
        ArrayList<SelectGroupItem> items = new ArrayList<>();
        List<KMGroup> list = impl(IGroupDB.class).getAllGroupOrderByLimit(pageNum);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            KMGroup group = list.get(i);
            SelectGroupItem item = new SelectGroupItem();
            item.gid = group.getId();
            item.type = 1;
            item.name = group.getName();
            item.isHere = group.getId() == gid;
            items.add(item);
        }
        return items;
    }

    @Override
    public void checkGroupName(String groupName) {
        IGroupDB groupDB = impl(IGroupDB.class);
        // A name that already exists shows the tip, which stops onSureClick from calling addGroup.
        if (groupDB.isGroup(groupName)) {
            ui().showTip();
        } else {
            ui().hideTip();

        }
    }



    @Override
    public void addGroup(String groupName) {
        // Each early return below closes this loading dialog before leaving.
        display(DialogIDisplay.class).dialogLoading("正在创建...");
        if (StringUtils.isBlank(groupName)) {
            KMHelper.toast().show("分组名不能为空");
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }

        IGroupDB groupDB = impl(IGroupDB.class);
        // This local gid holds the new group's id and hides the field with the customer's current
        // group; a value below 1 counts as failure.
        long gid = groupDB.addGroup(groupName);
        if (gid < 1) {
            KMHelper.toast().show("分组创建失败");
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }

        switch (type) {
            case ISelectGroupActivity.TYPE_CUSTOMER_HOME:
                display(DialogIDisplay.class).dialogCloseLoading();
                // Removes the customer's existing group link before adding the new one.
                groupDB.deleteCustomerGroup(cid);
                groupDB.relateCustomerAndGroup(cid,gid);
                // 通知客户详情页面更新
                List<ICustomerInfoSummaryBiz> summaryBizs = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
                for (ICustomerInfoSummaryBiz summaryBiz : summaryBizs) {
                    summaryBiz.selectGroupReturn(cid);
                }
                // 通知修改分组页面更新
                biz(IGroupingBiz.class).loadData();
                biz(IEditGroupBiz.class).customerInfoReturn(cid,gid);
                ui().close();
                break;
            case ISelectGroupActivity.TYPE_EDIT_CUSTOMER:
                display(DialogIDisplay.class).dialogCloseLoading();
                // Sends the group to the new-customer editor if one exists, otherwise to the
                // edit-customer editor, along with the position given at launch.
                boolean isNew = KMHelper.isExist(INewCustomerBiz.class);
                KMGroup newGroup = impl(IGroupDB.class).getGroupByGid(gid);
                if(isNew) {
                    biz(INewCustomerBiz.class).setGroupData(newGroup,position);
                }else{
                    biz(IEditCustomerBiz.class).setGroupData(newGroup,position);
                }
                ui().close();
                break;

        }
    }

    @Override
    public void selectGroup(long gid) {
        // Uses the same two modes as addGroup, but writes the link through ICustomerActionDB, and
        // the customer-home branch closes no loading dialog.
        switch (type){
            case ISelectGroupActivity.TYPE_CUSTOMER_HOME:
                impl(IGroupDB.class).deleteCustomerGroup(cid);
                impl(ICustomerActionDB.class).relateCustomerAndGroup(cid,gid);
                // 通知客户详情页面更新
                List<ICustomerInfoSummaryBiz> summaryBizs = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
                for (ICustomerInfoSummaryBiz summaryBiz : summaryBizs) {
                    summaryBiz.selectGroupReturn(cid);
                }
                // 通知修改分组页面更新
                biz(IGroupingBiz.class).loadData();
                biz(IEditGroupBiz.class).customerInfoReturn(cid,gid);
                ui().close();
                break;
            case ISelectGroupActivity.TYPE_EDIT_CUSTOMER:
                display(DialogIDisplay.class).dialogCloseLoading();
                boolean isNew = KMHelper.isExist(INewCustomerBiz.class);
                KMGroup newGroup = impl(IGroupDB.class).getGroupByGid(gid);
                if(isNew) {
                    biz(INewCustomerBiz.class).setGroupData(newGroup,position);
                }else{
                    biz(IEditCustomerBiz.class).setGroupData(newGroup,position);
                }
                ui().close();
                break;
        }
    }

    @Override
    public long getGid() {
        // Returns the current group found at init, not one picked later.
        return gid;
    }

}
