/*
 * Loads birthday reminders from the local database page by page for the reminder screen. loadData
 * resets to page 1, counts rows to get pageMax at 20 per page, and shows the first page. It then
 * marks reminders read. loadDataNextPage advances one page per call. getCustomerByLimit builds one
 * BirthdayModel per LocalCustomerBirthday, joined with its KMCustomer, and adds a LOAD_NEXT footer
 * after page 1 or an END item on the last page. pageNum is shared state, and -1 means the end was
 * reached; the activity reads it through getPageNum.
 */
package com.elralix.kemai.view.birthday;

import com.elralix.kemai.db.IBirthdayDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.birthday.model.BirthdayModel;
import com.elralix.kemai.view.reminders.IReminderBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.LocalCustomerBirthday;

/**
 * 描述：生日提醒界面，业务层
 */

class BirthdayReminderBiz extends J2WBiz<IBirthdayReminderActivity> implements IBirthdayReminderBiz {
    /**
     * Becomes -1 once the last page is delivered; loadDataNextPage then does nothing.
     */
    private int pageNum = 1;    //页数
    private int pageMax;        //最大页数

    @Override
    public void loadData() {
        try {
            pageNum = 1;
            display(DialogIDisplay.class).dialogLoading("加载中...");
            long reminderNum = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().count();
            // The double divisor keeps the fraction so ceil rounds up: 45 rows give 3 pages, 40
            // give 2, 0 give 0.
            pageMax = (int) Math.ceil(reminderNum / (double) 20);
            List<BirthdayModel> items = biz(IBirthdayReminderBiz.class).getCustomerByLimit(pageNum);
            if (items != null) {
                ui().setItems(items);
                // Runs only when page 1 had rows.
                biz(IBirthdayReminderBiz.class).updateBirthdayRead();
            }
            display(DialogIDisplay.class).dialogCloseLoading();
        } catch (Exception e) {
            display(DialogIDisplay.class).dialogCloseLoading();
        }
    }

    @Override
    public void loadDataNextPage() {
        if (pageNum != -1) {    //有下一页
            List<BirthdayModel> items = new ArrayList<>();
            // Covers a pageNum that reached pageMax without being set to -1, such as after an
            // empty page: only an END item is sent.
            if (pageNum >= pageMax) {    //已经是最后一页了
                pageNum = -1;
                BirthdayModel endItem = new BirthdayModel();
                endItem.type = BirthdayModel.END;
                items.add(endItem);
                ui().setdataNext(items);
            } else {
                // With pageMax 3, the first scroll fetches page 2, inserted before the footer. The
                // next fetches page 3, where getCustomerByLimit sets -1 and adds END.
                pageNum++;
                List<BirthdayModel> itemList = biz(IBirthdayReminderBiz.class).getCustomerByLimit(pageNum);
                // An empty page sends nothing but leaves pageNum advanced.
                if (itemList != null) {
                    ui().setdataNext(itemList);
                }
            }
        }
    }

    /**
     * 分页加载
     *
     * @param pageNumber 页数
     * @return 返回查询到的列表数据
     */
    @Override
    public List<BirthdayModel> getCustomerByLimit(int pageNumber) {
        List<LocalCustomerBirthday> customerAll = impl(IBirthdayDB.class).getLocalCustomerBirthdayOrderByLimit(pageNumber);
        if (customerAll != null && customerAll.size() > 0) {
            List<BirthdayModel> items = new ArrayList<>();
            for (LocalCustomerBirthday customer : customerAll) {
                BirthdayModel item = new BirthdayModel();
                item.cid = customer.getCid();    //客户id
                item.isLunar = customer.getBirthdayType();    //是否是农历生日
                item.birthdayDate = customer.getBirthdayTime();    //生日日期
                // A header type of 0 becomes BirthdayModel.SEVEN; any other value is copied
                // unchanged.
                if (customer.getHeaderType() == 0) {
                    item.type = BirthdayModel.SEVEN;
                } else {
                    item.type = customer.getHeaderType();
                }
                item.laterDay = customer.getLaterDay();    //距离生日日期的天数
                item.laterAge = customer.getLaterAge();    //距离生日的岁数
                item.isRead = customer.getIsRead();    //是否已读
                // One customer lookup per row; if none is found, name, avatar and flag keep their
                // defaults.
                KMCustomer customerInfo = impl(ICustomerDB.class).getCustomer(customer.getCid());
                if (customerInfo != null) {
                    item.name = customerInfo.getFullName();    //客户姓名
                    item.avatar = customerInfo.getAvatar();
                    item.flag = customerInfo.getCategory();
                }
                items.add(item);
            }
            if (pageNumber < pageMax) {    //不是最后一页
                // Only page 1 gets the LOAD_NEXT footer; later pages are inserted before it, so
                // one footer stays last.
                if (pageNumber == 1) {    //第一页
                    BirthdayModel item = new BirthdayModel();
                    item.type = BirthdayModel.LOAD_NEXT;
                    items.add(item);
                }
            } else {    //是最后一页了
                // Sets the field rather than the parameter, so setdataNext and loadDataNextPage
                // see the end state.
                pageNum = -1;
                BirthdayModel endItem = new BirthdayModel();
                endItem.type = BirthdayModel.END;
                items.add(endItem);
            }
            ui().setNotEmptyLayout();
            return items;
        } else {
            // Checks the field pageNum, so an empty later page leaves the layout unchanged.
            if (pageNum <= 1) {    //第一页没有数据
                ui().setEmptyLayout();
            }
        }
        // null means no rows; callers then skip their UI updates.
        return null;
    }

    @Override
    public void updateBirthdayRead() {
        impl(IBirthdayDB.class).updateBirthdayRead();
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void updateReminderPage() {
        KMHelper.biz(IReminderBiz.class).getBirthdayCount();
    }
}
