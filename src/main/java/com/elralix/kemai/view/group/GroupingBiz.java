/*
 * Loads and pages the group list for the group-management screen and reacts to deletions. initData
 * counts groups, builds page 1 from the database and wraps it with a type-0 row at the front and a
 * type-2 footer holding tag and company counts; loadDataNext then appends later pages. pageNum and
 * the shared footer item link these calls: pageNum -1 marks that no pages remain, and the footer's
 * isLoadingMore flag reflects it. initData must run before loadDataNext or the count refreshers,
 * which all use buttomItem.
 */
package com.elralix.kemai.view.group;

import android.content.DialogInterface;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.group.model.GroupItem;

import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerPhoneDao;
import kmt.sqlite.kemai.KMGroup;

/**
 * 分组管理逻辑
 */
class GroupingBiz extends J2WBiz<IGroupingActivity> implements IGroupingBiz {
    private int pageNum = 1;//当前页码
    private int pageMax = 0;//总页码
    /**
     * Front and footer rows of the current list; initData replaces both, and later calls change
     * buttomItem in place before asking the UI to refresh.
     */
    GroupItem topItem, buttomItem;

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // The loading dialog is closed on both exits below.
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        ArrayList<GroupItem> list = initData();
        if (list == null) {
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }
        ui().setItems(list);
        display(DialogIDisplay.class).dialogCloseLoading();
    }

    /**
     * 初始化分组数据
     */
    private ArrayList<GroupItem> initData() {
        // Restarts paging from page 1, so a rebuild after a deletion starts fresh.
        pageNum = 1;
        long count = impl(IGroupDB.class).getGroupCount();
        // Pages of 20: 45 groups give ceil(2.25) = 3 pages; 0 groups give 0 pages, so the else
        // branch below at once sets pageNum to -1.
        pageMax = (int) Math.ceil(count / 20.0);
        topItem = new GroupItem();
        topItem.type = 0;
        ArrayList<GroupItem> list = getGroupingByLimit(pageNum);
        list.add(0, topItem);
        buttomItem = new GroupItem();
        buttomItem.tagCount = impl(ITagDB.class).getTagCount();
        buttomItem.companyCount = impl(ICustomerDB.class).getCompanyCount();
        buttomItem.type = 2;
        // With pageMax 3 and pageNum 1 more pages remain and the footer shows loading; with one
        // page or none, paging ends here.
        if (pageNum < pageMax) {
            buttomItem.isLoadingMore = true;
        } else {
            pageNum = -1;
            buttomItem.isLoadingMore = false;
        }
        list.add(buttomItem);
        return list;
    }

    /**
     * 加载下一页
     */
    @Override
    public void loadDataNext() {
        // -1 means every page has been shown, so further scroll events do nothing.
        if (pageNum != -1) {
            // Example with pageMax 3: calls move pageNum 1→2 and 2→3 and load those pages; the
            // next call finds 3 >= 3, ends paging and refreshes the footer.
            if (pageNum >= pageMax) {
                pageNum = -1;
                buttomItem.isLoadingMore = false;
                ui().updateList();
                return;
            }
            pageNum++;
            ArrayList<GroupItem> list = getGroupingByLimit(pageNum);
            // An empty page ends paging the same way as running past pageMax.
            if (list.size() < 1) {
                pageNum = -1;
                buttomItem.isLoadingMore = false;
                ui().updateList();
                return;
            }
            ui().setNextData(list);
        }
    }

    /**
     * @param pageNum 当前页
     */
    @Override
    public ArrayList<GroupItem> getGroupingByLimit(int pageNum) {
        ArrayList<GroupItem> items = new ArrayList<>();
        // Each group costs extra queries: its member count, a member list, and a phone lookup for
        // every member without a full name.
        List<KMGroup> kmGroups = impl(IGroupDB.class).getAllGroupOrderByLimit(pageNum);
        for (int i = 0, size = kmGroups.size(); i < size; i++) {
            GroupItem item = new GroupItem();
            KMGroup g = kmGroups.get(i);
            item.gid = g.getId();
            item.type = 1;
            item.groupName = g.getName();
            item.count = impl(IGroupDB.class).getCustomerCountFromGid(g.getId());//人数
            List<KMCustomer> groupCustomers = impl(IGroupDB.class).getGroupCustomerTop10(g.getId());//成员名字拼接
            StringBuilder builder = new StringBuilder();
            // Each member adds one label ending in '、': the full name if not blank, else the
            // content of the first phone row for the customer, else the company if not blank; a
            // member with none of these adds nothing.
            for (KMCustomer kmCustomer : groupCustomers) {
                if (StringUtils.isNotBlank(kmCustomer.getFullName())) {
                    builder.append(kmCustomer.getFullName()).append("、");
                } else {
                    QueryBuilder<KMCustomerPhone> qp = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
                    qp.where(KMCustomerPhoneDao.Properties.Cid.eq(kmCustomer.getId()));
                    List<KMCustomerPhone> phones = qp.list();
                    if (phones != null && phones.size() > 0) {
                        KMCustomerPhone kms = phones.get(0);
                        builder.append(kms.getContent()).append("、");
                    } else if (StringUtils.isNotBlank(kmCustomer.getCompany())) {
                        builder.append(kmCustomer.getCompany()).append("、");
                    }
                }
            }

            //删除末尾的顿号
            if (builder.length() > 0) {
                // Every label ends with the one-char separator, so dropping the last char removes
                // the trailing one: 'A、B、' becomes 'A、B'.
                builder.deleteCharAt(builder.toString().length() - 1);
            }
            // When no member yielded a label, a fixed placeholder text is shown instead of names.
            if (StringUtils.isBlank(builder.toString())) {
                item.memberNames = "该分组下暂无客户";
            } else {
                item.memberNames = builder.toString();
            }
            items.add(item);
        }
        return items;
    }

    /**
     * 根据gid和pos来删除分组和刷新rv
     */
    @Override
    public void delAndUpdateGroup(long gid, int pos) {
        // Only a successful delete changes the list; otherwise a toast reports the failure.
        if (impl(IGroupDB.class).deleteGroupByGid(gid)) {
            // While pages are left to load the whole list is rebuilt (the next page's offset would
            // skip a group); once all are loaded the one row is dropped.
            if (pageNum != -1) {
                ArrayList<GroupItem> list = initData();
                if (list == null) return;
                ui().setItems(list);
            } else {
                ui().delGroupAndUpdate(pos);
            }
        } else {
            KMHelper.toast().show("删除失败");
        }
    }

    /**
     * 弹出删除框
     * gid =>删除分组的gid
     * pos=>rv中position
     */
    @Override
    public void showDeleteDialog(final long gid, final int pos) {
        // A single-entry choice list whose index 0 is the delete string.
        String[] str = {
                KMHelper.getInstance().getResources().getString(R.string.del)
        };
        display(DialogIDisplay.class).dialogSingleChoice(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is 0 for the delete entry; BUTTON_NEGATIVE only logs, and the dialog is
                // dismissed only after a delete request.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        L.i("取消弹窗");
                        break;
                    case 0:
                        // Goes through biz(IGroupingBiz.class), the interface that marks
                        // delAndUpdateGroup with @Background(SINGLEWORK), rather than calling the
                        // method directly.
                        biz(IGroupingBiz.class).delAndUpdateGroup(gid, pos);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void getTagCount() {
        // Refreshes one footer count in place; needs buttomItem from an earlier initData.
        buttomItem.tagCount = impl(ITagDB.class).getTagCount();
        ui().notifyCount();
    }

    @Override
    public void getCompanyCount() {
        buttomItem.companyCount = impl(ICustomerDB.class).getCompanyCount();
        ui().notifyCount();
    }
}
