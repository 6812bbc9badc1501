/*
 * Keeps the current group id and name and builds the list rows for SingleContactPeridListActivity
 * from the cycle, customer and phone tables. Each row gets a text and a type worked out from the
 * days between today and the customer's next contact date. Row actions (already contacted, extend
 * reminder, stop reminding) update the database and report a boolean back to the activity, which
 * routes it into checkSetCycle. getBundle has to run first, because groupId stays 0 until then.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;

import org.joda.time.Days;
import org.joda.time.LocalDate;

class SingleContactPeridListBiz extends J2WBiz<ISingleContactPeridListActivity> implements ISingleContactPeridListBiz {

    public String groupName;

    public long groupId;

    @Override
    public void getSingleContactPeriodList() {

        // One row per customer in the group; the reminder and the group's day count are read
        // inside the loop for each customer.
        List<ModelStayInContactBean> modelStayInContactBeanList = new ArrayList<>();
        //加入提醒计划的客户
        List<KMCustomer> kmCustomerList = impl(ICycleDB.class).getCycleGroupCustomer(groupId);
        for(KMCustomer customer : kmCustomerList) {
            //提醒计划
            KMContactReminder kmContactReminder  = impl(ICycleDB.class).getCycleByCustomerUUID(customer.getId());
            //联络天数
            KMContactReminderGroup group = impl(ICycleDB.class).getCycleGroupByGroupUUID(groupId);

            ModelStayInContactBean modelStayInContactBean = new ModelStayInContactBean();
            modelStayInContactBean.customerId = String.valueOf(customer.getId());
            modelStayInContactBean.cycleId = String.valueOf(groupId);
            modelStayInContactBean.avatar = customer.getAvatar();
            modelStayInContactBean.name = customer.getFullName();
            modelStayInContactBean.flag = customer.getCategory();
            KMCustomerPhone phone = impl(ICustomerReadDB.class).getCustomerDefaultPhone(customer.getId());
            // The default phone is used first, then the first of all phones; if the customer has
            // no phone, phoneNum is left unset.
            if(phone == null) {
                List<KMCustomerPhone> phones = impl(ICustomerDB.class).getCustomerPhones(customer.getId());
                if(phones != null && phones.size()>0) {
                    phone = phones.get(0);
                    modelStayInContactBean.phoneNum = phone.getContent();
                }
            } else {
                modelStayInContactBean.phoneNum = phone.getContent();
            }


            LocalDate now = LocalDate.now();
            LocalDate nextContactDate = LocalDate.parse(kmContactReminder.getNextContactTime());

            // days is the next contact date minus today: positive if it is still ahead, negative
            // if it has passed.
            int days = Days.daysBetween(now,nextContactDate).getDays();

            int contactDays =  group.getDays();

            // With a 7-day group: next contact today gives "已经1周没有联络" and type 1; 3 days past
            // gives exceedDays 7+3=10, "已经10天没有联络" and type 0; 5 days ahead gives "还有5天" and type
            // 1. Only overdue rows get type 0.
            if(days == 0) {
                modelStayInContactBean.contactStr = "已经"+biz(ISingleContactPeridListBiz.class).setContactPeriodNum(contactDays)+"没有联络";
                modelStayInContactBean.type = 1;
            } else if(days < 0) {
                int exceedDays = contactDays + Math.abs(days);
                modelStayInContactBean.contactStr = "已经"+exceedDays+"天没有联络";
                modelStayInContactBean.type = 0;
            } else {
                modelStayInContactBean.contactStr = "还有" + days + "天";
                modelStayInContactBean.type = 1;
            }
            modelStayInContactBeanList.add(modelStayInContactBean);
        }
        ui().onGetSingleContactPeriodListCallBack(modelStayInContactBeanList);
    }

    @Override
    public void alReadyContact(long customerUUID) {

        // The three action methods pass the database result straight back to the UI, which sends
        // it on to checkSetCycle.
        boolean isUpdated = impl(ICycleDB.class).autoUpdateCustomerCycle(customerUUID);
        ui().onAlreadyContact(isUpdated);

    }

    @Override
    public void extendedRemind(long customerUUID) {

        boolean isUpdated = impl(ICycleDB.class).ExtendedRemind(customerUUID);
        ui().onExpendRemind(isUpdated);

    }

    @Override
    public void noRemindAll(long customerUUID) {
        boolean isDeleted = impl(ICustomerActionDB.class).deleteCyclyByCustomer(customerUUID);
        ui().onNoRemind(isDeleted);
    }

    /**
     * Weeks are checked before months, so 14 gives "2周", 60 (not a multiple of 7) gives "2月", 210
     * gives "30周", and 0 or 10 fall through to "0天" or "10天".
     */
    @Override
    public String setContactPeriodNum(int num) {
        String days;
        if(num>=7) {
            if(num%7 == 0) {
                days = (num/7) + "周";
                return days;
            }
        }

        if(num%30==0) {
            if(num>=30) {
                days = (num/30) + "月";
                return days;
            }
        }
        days =  num + "天";
        return days;
    }

    @Override
    public void checkData(List<ModelStayInContactBean> list) {
        // A null or empty list shows the empty-state view.
        if(list  != null && list.size()>0) {
            ui().hideNoneDataBg(list);
        } else {
            ui().showNoneDataBg();
        }
    }

    @Override
    public void getBundle(Bundle bundle) {
        // With a null bundle the stored ids stay as they were and checkBundle is never called, so
        // nothing loads.
        if(bundle!=null) {
            groupId = bundle.getLong(SingleContactPeridListActivity.GROUP_ID);
            groupName = bundle.getString(SingleContactPeridListActivity.GROUP_NAME);
            ui().checkBundle(groupName);
        }

    }

    @Override
    public void checkSetCycle(boolean isSuccess) {
        if(isSuccess) {
            ui().setCycleSuccess();
        } else {
            ui().setCycleFailed();
        }
    }

    @Override
    public long getGroupId() {
        return groupId;
    }
}
