/*
 * Builds the list of contact-period groups used to move a customer to a different reminder cycle,
 * and applies that change. Group rows come from ICycleDB, each with its own customer count, and
 * are labelled by the two day-formatting methods before being handed to the screen. checkData then
 * marks the current selection, may prepend a no-period row, and appends the create footer before
 * refreshing the list. updateCycleClient writes the change, and on success checkUpdateCycleEvent
 * asks several contact and calendar bizs to reload, posts two events and closes the screen.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.ICalendarBiz;
import com.elralix.kemai.view.calendar.IScheduleDetailCycleBiz;
import com.elralix.kemai.view.contactplan.event.ChoiceCycleEvent;
import com.elralix.kemai.view.contactplan.event.CreateGroupEvent;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminderGroup;

/**
 * Works only through ui() against IUpdateContactPeriodActivity and keeps no fields, so every
 * method takes its inputs from arguments, the bundle or the database.
 */
class UpdateContactPeriodBiz extends J2WBiz<IUpdateContactPeriodActivity> implements IUpdateContactPeriodBiz {

    @Override
    public void getContactPeriodList() {
        List<ModelContactPeriodBean> beanList = new ArrayList<>();
        // Runs one count query per group, so the cost grows with the number of groups; rows keep
        // the order that getCycleGroup returns.
        List<KMContactReminderGroup> data = impl(ICycleDB.class).getCycleGroup();
        for (KMContactReminderGroup group : data) {
            long customerCount = impl(ICycleDB.class).getCycleGroupCount(group.getId());
            ModelContactPeriodBean modelContactPeriodBean = new ModelContactPeriodBean();
            modelContactPeriodBean.id = group.getId();
            // avatar gets the short form and name gets the sentence form of the same day count,
            // e.g. 14 days gives "2周" and "每2周联络一次".
            modelContactPeriodBean.avatar = biz(IUpdateContactPeriodBiz.class).setContactPeriodNum(group.getDays());
            modelContactPeriodBean.name = biz(IUpdateContactPeriodBiz.class).setContactPeriod(group.getDays());
            modelContactPeriodBean.content = "共" + customerCount + "位客户";
            modelContactPeriodBean.days = group.getDays();
            beanList.add(modelContactPeriodBean);
        }
        ui().onGetContactPeriodListCallBack(beanList);
    }

    @Override
    public void updateCycleClient(long customerId, long cycleGroupId) {
        // The boolean from changeCycle goes straight to the screen callback unchanged.
        boolean changed = impl(ICycleDB.class).changeCycle(customerId, cycleGroupId);
        ui().onUpdateCycleCallBack(changed);
    }

    @Override
    public void getBundle(Bundle bundle) {
        // A null bundle leaves every setter uncalled. Missing string keys arrive as null, and a
        // missing position or customer id arrives as 0, because Bundle's getInt and getLong
        // default to 0.
        if (null != bundle) {
            ui().setBundleClientId(bundle.getString("key_clientId"));
            ui().setBundleCycleId(bundle.getString("key_cycleId"));
            ui().setBundleGroupName(bundle.getString("groupName"));
            ui().setBundleTypeFrom(bundle.getString("typeFrom"));
            ui().setBundlePosition(bundle.getInt("position"));
            ui().setCustomerId(bundle.getLong("key_customer_id"));
        }
    }

    @Override
    public void checkData(List<ModelContactPeriodBean> data, int position, String cycleId, String groupName, String typeFrom, ModelContactPeriodBean noContact, ModelCreateContact createContact) {
        // A null list is replaced so that the footer row can still be added and shown.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            // -1 means no position was given, and each bean keeps the position it already had.
            if (position != -1) {
                for (ModelContactPeriodBean bean : data) {
                    bean.position = position;
                }
            }
            for (ModelContactPeriodBean bean : data) {
                // Ids are compared as text against cycleId, so a null cycleId matches nothing. A
                // row can be marked by its id or by its group name, and marks are only ever set to
                // 1 here, so two rows can end up checked when the id and the name point at
                // different groups.
                if (String.valueOf(bean.id).equals(cycleId)) {
                    bean.isChecked = 1;
                }
                if (!TextUtils.isEmpty(groupName)) {
                    if (groupName.equals(bean.name)) {
                        bean.isChecked = 1;
                    }
                }
            }
        }
        // Only when the screen was opened from CustomerInfoSummaryFragment is a no-period row with
        // id -1 put at index 0; that row is checked exactly when no groupName was passed.
        if (typeFrom != null && typeFrom.equals("CustomerInfoSummaryFragment")) {
            ModelContactPeriodBean noContactItem = new ModelContactPeriodBean();
            noContactItem.id = -1L;
            noContactItem.name = "无联络周期";
            if (TextUtils.isEmpty(groupName)) {
                noContactItem.isChecked = 1;
            } else {
                noContactItem.isChecked = 0;
            }
            noContactItem.position = position;
            data.add(0, noContactItem);
        }

        // The footer always goes last and, being a ModelCreateContact, gets the bottom view type
        // in the adapter. The caller's list is changed in place, so calling this twice on the same
        // list adds a second footer.
        ModelCreateContact createContactItem = new ModelCreateContact();
        data.add(createContactItem);
        ui().RefreshListView(data);
    }

    @Override
    public void checkUpdateCycleEvent(boolean success) {
        if (success) {
            // Each dependent biz is refreshed only when its lookup returns non-null, so an absent
            // one is skipped without error.
            ISingleContactPeridListBiz iSingleContactPeridListBiz = this.biz(ISingleContactPeridListBiz.class);
            if (null != iSingleContactPeridListBiz) {
                iSingleContactPeridListBiz.getSingleContactPeriodList();
            }
            IScheduleDetailCycleBiz iScheduleDetailCycleBiz = this.biz(IScheduleDetailCycleBiz.class);
            if (null != iScheduleDetailCycleBiz) {
                // The biz's own local data is passed back into it to reload the clients waiting to
                // be contacted.
                iScheduleDetailCycleBiz.getStayContactClient(iScheduleDetailCycleBiz.getLocalData());
            }
            ICalendarBiz iCalendarBiz = this.biz(ICalendarBiz.class);
            if (null != iCalendarBiz)
                iCalendarBiz.loadFragmentData();
            if (KMHelper.isExist(IManagerClientBiz.class)) KMHelper.biz(IManagerClientBiz.class).getTotalReminders();     // the reminder counts and the home's badge
            IStayInContactListBiz iStayInContactListBiz = this.biz(IStayInContactListBiz.class);
            if (null != iStayInContactListBiz)
                iStayInContactListBiz.getTodayContactList();
            IContactPeriodListBiz iContactPeriodListBiz = this.biz(IContactPeriodListBiz.class);
            if (null != iContactPeriodListBiz)
                iContactPeriodListBiz.getContactPeriodList();
            // The events go out after every direct refresh has been requested and before the
            // screen closes.
            J2WHelper.eventPost(new ChoiceCycleEvent());
            J2WHelper.eventPost(new CreateGroupEvent());
            ui().exit();
        } else
            J2WHelper.toast().show("变更失败,请重试!");
    }

    @Override
    public String setContactPeriodNum(int day) {
        //能被7整除的用XX周，能被30整除的用XX月，其余用XX天
        String contactStr;
        // Weeks are tested first, so a day count divisible by both 7 and 30 shows as weeks: 210
        // gives "30周", 60 gives "2月" and 10 gives "10天". Zero fails both minimum checks and gives
        // "0天".
        if (day >= 7 && day % 7 == 0) {
            contactStr = day / 7 + "周";
        } else if (day % 30 == 0 && day >= 30) {
            contactStr = day / 30 + "月";
        } else {
            contactStr = day + "天";
        }

        return contactStr;
    }

    @Override
    public String setContactPeriod(int day) {
        //能被7整除的用每XX周，能被30整除的用每XX个月，其余用每XX天
        String contactStr;
        // Uses the same order of checks as setContactPeriodNum and wraps the number in the
        // sentence form, e.g. 90 is not a multiple of 7 and gives "每3个月联络一次".
        if (day >= 7 && day % 7 == 0) {
            contactStr = "每" + day / 7 + "周联络一次";
        } else if (day % 30 == 0 && day >= 30) {
            contactStr = "每" + day / 30 + "个月联络一次";
        } else {
            contactStr = "每" + day + "天联络一次";
        }

        return contactStr;
    }

    @Override
    public void exit() {
        ui().exit();
    }
}
