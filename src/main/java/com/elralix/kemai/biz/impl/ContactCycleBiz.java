/*
 * Turns contact-cycle records into display beans and passes them to the UI callbacks, and also
 * forwards cycle updates such as creating, deleting, marking contacted or postponing. Each public
 * operation fetches a fresh ICycleDB or ClientIDB implementation through createImpl, reads or
 * changes the data, and hands the result to the matching ContactCycleUI listener obtained through
 * ui(...). The three list builders join each Cycle row to its customer and its CycleGroup. They
 * compare the cycle date with today to build a status text and a type code. The period-text
 * helpers and getDefaultPhone are shared by those builders.
 */
package com.elralix.kemai.biz.impl;

import android.text.TextUtils;

import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.db.ClientIDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.CycleGroup;
import kmt.sqlite.kemai.KMCustomer;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Keeps no fields, so calls do not depend on each other's order. Results reach the caller only
 * through listener callbacks, except for the four methods that return a String.
 */
public class ContactCycleBiz extends BaseBiz<AndroidIDisplay> implements ContactCycleIBiz {
    /**
     * 获得今日待联络Model列表
     */
    @Override
    public void getTodayContactList() {
        List<ModelStayInContactBean> kmLists = new ArrayList<ModelStayInContactBean>();
        // Each waiting cycle is joined to its customer by customer UUID and to its group by group
        // UUID. The loop reads fields of both lookups directly.
        List<Cycle> dbCycles = createImpl(ICycleDB.class).getTodyWaitingCycleList();
        for (Cycle dbCycle : dbCycles) {
            AddCustomerModel dbClient = createImpl(ClientIDB.class).getCustomer(dbCycle.getCustomerUUID());
            CycleGroup dbCycleGroup = createImpl(ICycleDB.class).getCycleGroup(dbCycle.getCycleGroupUUID());
            ModelStayInContactBean bean = new ModelStayInContactBean();
            bean.customerId = dbClient.customerId;
            bean.avatar = dbClient.avatar;
            bean.name = dbClient.name;
            bean.flag = dbClient.category;
            bean.phoneNum = getDefaultPhone(dbClient.phoneList);
            // The period text comes from the group's day count, for example 14 days gives a text
            // built from 2 weeks.
            bean.contactPeriod = setContactPeriod(dbCycleGroup.getCycle_day());
            bean.isLook = dbCycle.getIsLook();
            LocalDate todayLocalDate = LocalDate.now();
            LocalDate cycleDbLoacalDate = LocalDate.fromDateFields(dbCycle.getCycletime());
            // Positive when the cycle date is still ahead of today, zero on the due day, and
            // negative once it has passed. For example, a cycle date of three days ago gives -3.
            int betweenNum = Days.daysBetween(todayLocalDate, cycleDbLoacalDate).getDays();
            int cycleDays = dbCycleGroup.getCycle_day();
            // On the due day the text shows the whole group period as a short number, for example
            // 30 days gives "1月". The type code is 2.
            if (betweenNum == 0) {
                bean.contactStr = "已经" + setContactPeriodNum(cycleDays) + "没有联络";
                bean.type = 2;
            } else if (betweenNum < 0) {
                // Overdue time is counted from the previous contact, so days past the due date are
                // added to the period. For example, 3 days late on a 7-day group shows 10 days.
                // The type code is 0.
                bean.contactStr = "已经" + (Math.abs(betweenNum) + cycleDays) + "天没有联络";
                bean.type = 0;
            } else {
                // A future due date shows the days remaining and gets type code 1.
                bean.contactStr = "还有" + betweenNum + "天";
                bean.type = 1;
            }
            // cycleId holds the group's UUID, not the Cycle row's own id.
            bean.cycleId = dbCycleGroup.getUUID();
            kmLists.add(bean);
        }
        ui(ContactCycleUI.OnGetTodayContactListListener.class).onGetTodayContactModelListCallBack(kmLists);
    }

    /**
     * 获得全部待联络
     * @param localDate_
     */
    @Override
    public void getWaitringForContactList(LocalDate localDate_) {
        List<ModelStayInContactBean> kmLists = new ArrayList<ModelStayInContactBean>();
        // Builds the same beans and status rules as getTodayContactList, but the query takes the
        // given date. The day difference below is still measured from LocalDate.now(), not from
        // localDate_.
        List<Cycle> dbCycles = createImpl(ICycleDB.class).getTodyWaitingCycleList(localDate_);
        for (Cycle dbCycle : dbCycles) {
            AddCustomerModel dbClient = createImpl(ClientIDB.class).getCustomer(dbCycle.getCustomerUUID());
            CycleGroup dbCycleGroup = createImpl(ICycleDB.class).getCycleGroup(dbCycle.getCycleGroupUUID());
            ModelStayInContactBean bean = new ModelStayInContactBean();
            bean.customerId = dbClient.customerId;
            bean.avatar = dbClient.avatar;
            bean.name = dbClient.name;
            bean.flag = dbClient.category;
            bean.phoneNum = getDefaultPhone(dbClient.phoneList);
            bean.contactPeriod = setContactPeriod(dbCycleGroup.getCycle_day());
            bean.isLook = dbCycle.getIsLook();
            LocalDate todayLocalDate = LocalDate.now();
            LocalDate cycleDbLoacalDate = LocalDate.fromDateFields(dbCycle.getCycletime());
            int betweenNum = Days.daysBetween(todayLocalDate, cycleDbLoacalDate).getDays();
            int cycleDays = dbCycleGroup.getCycle_day();
            if (betweenNum == 0) {
                bean.contactStr = "已经" + setContactPeriodNum(cycleDays) + "没有联络";
                bean.type = 2;//今日
            } else if (betweenNum < 0) {
                bean.contactStr = "已经" + (Math.abs(betweenNum) + cycleDays) + "天没有联络";
                bean.type = 0; //超时
            } else {
                bean.contactStr = "还有" + betweenNum + "天";
                bean.type = 1;//正常
            }
            bean.cycleId = dbCycleGroup.getUUID();
            kmLists.add(bean);
        }
        ui(ContactCycleUI.OnGetWaitringForContactListListener.class).onGetWaitingForContactModelListCallBack(kmLists);
    }

    /**
     * 获得一段时间内待联络Model列表
     */
    @Override
    public void getFutureContactList() {
        List<ModelStayInContactBean> kmLists = new ArrayList<ModelStayInContactBean>();
        // Every bean in this list is marked as seen (isLook 1) and given type 1. The
        // remaining-days text uses betweenNum unchanged, with no overdue or due-day branch.
        List<Cycle> dbCycles = createImpl(ICycleDB.class).getFutureWaitingCycleList();
        for (Cycle dbCycle : dbCycles) {
            AddCustomerModel dbClient = createImpl(ClientIDB.class).getCustomer(dbCycle.getCustomerUUID());
            CycleGroup dbCycleGroup = createImpl(ICycleDB.class).getCycleGroup(dbCycle.getCycleGroupUUID());
            ModelStayInContactBean bean = new ModelStayInContactBean();
            bean.customerId = dbClient.customerId;
            bean.avatar = dbClient.avatar;
            bean.name = dbClient.name;
            bean.flag = dbClient.category;
            bean.phoneNum = getDefaultPhone(dbClient.phoneList);
            bean.contactPeriod = setContactPeriod(dbCycleGroup.getCycle_day());
            bean.isLook = 1;
            LocalDate todayLocalDate = LocalDate.now();
            LocalDate cycleDbLoacalDate = LocalDate.fromDateFields(dbCycle.getCycletime());
            int betweenNum = Days.daysBetween(todayLocalDate, cycleDbLoacalDate).getDays();
            bean.contactStr = "还有" + betweenNum + "天";
            bean.type = 1;
            bean.cycleId = dbCycleGroup.getUUID();
            kmLists.add(bean);
        }
        ui(ContactCycleUI.OnGetFutureContactListListener.class).onGetFutureContactModelListCallBack(kmLists);
    }

    /**
     * 获得联络周期列表
     */
    @Override
    public void getContactPeriodList() {
        List<ModelContactPeriodBean> modelContactPeriodList = new ArrayList<ModelContactPeriodBean>();
        List<CycleGroup> dbCycleGroups = createImpl(ICycleDB.class).getCycleGroup();
        for (CycleGroup dbCycleGroup : dbCycleGroups) {
            // Each group is counted separately, so the number of count queries equals the number
            // of groups.
            long customerCount = createImpl(ICycleDB.class).getCycleGroupCount(dbCycleGroup.getUUID());
            ModelContactPeriodBean bean = new ModelContactPeriodBean();
            bean.id = dbCycleGroup.getUUID();
            // The avatar slot gets the short period text, for example "2周" for 14 days. The name
            // slot gets the full sentence from setContactPeriod.
            bean.avatar = setContactPeriodNum(dbCycleGroup.getCycle_day());
            bean.name = setContactPeriod(dbCycleGroup.getCycle_day());
            bean.content = "共" + customerCount + "位客户";
            modelContactPeriodList.add(bean);
        }
        ui(ContactCycleUI.OnGetContactPeriodListListener.class).onGetContactPeriodListCallBack(modelContactPeriodList);
    }

    /**
     * 通过ID删除周期
     * @param cycleGroupUUID
     */
    @Override
    public void delContactPeriod(String cycleGroupUUID) {
        // The success flag from the database is passed straight to the UI without any other
        // action.
        boolean deleteSuccess = createImpl(ICycleDB.class).deleteCycleGroup(cycleGroupUUID);
        ui(ContactCycleUI.OnDelContactPeriodListener.class).onDelContactPeriodCallBack(deleteSuccess);
    }

    /**
     * 获得单个周期组里的联络列表
     */
    @Override
    public void getSingleContactPeriodList(String groupId) {
        List<ModelStayInContactBean> beanList = new ArrayList<ModelStayInContactBean>();
        // Each customer in the group is looked up again by UUID to get the full model, and its own
        // Cycle row is fetched by customer UUID.
        List<KMCustomer> customerLists = createImpl(ICycleDB.class).getCycleGroupCustomer(groupId);
        for (KMCustomer dbCustomer : customerLists) {
            AddCustomerModel dbCustomerModel = createImpl(ClientIDB.class).getCustomer(dbCustomer.getUUID());
            Cycle dbCycle = createImpl(ICycleDB.class).getCycle(dbCustomer.getUUID());
            CycleGroup dbCycleGroup = createImpl(ICycleDB.class).getCycleGroup(groupId);
            ModelStayInContactBean bean = new ModelStayInContactBean();
            bean.customerId = dbCustomerModel.customerId;
            bean.avatar = dbCustomerModel.avatar;
            bean.name = dbCustomerModel.name;
            bean.flag = dbCustomerModel.category;
            bean.phoneNum = getDefaultPhone(dbCustomerModel.phoneList);
            LocalDate todayLocalDate = LocalDate.now();
            LocalDate cycleDbLoacalDate = LocalDate.fromDateFields(dbCycle.getCycletime());
            int betweenNum = Days.daysBetween(todayLocalDate, cycleDbLoacalDate).getDays();
            int cycleDays = dbCycleGroup.getCycle_day();
            // In this list the due day gets type 1, the same code as future dates, and only
            // overdue entries get 0.
            if (betweenNum == 0) {
                bean.contactStr = "已经" + setContactPeriodNum(cycleDays) + "没有联络";
                bean.type = 1;
            } else if (betweenNum < 0) {
                bean.contactStr = "已经" + (Math.abs(betweenNum) + cycleDays) + "天没有联络";
                bean.type = 0;
            } else {
                bean.contactStr = "还有" + betweenNum + "天";
                bean.type = 1;
            }
            // Beans here carry no cycleId, contactPeriod or isLook value.
            beanList.add(bean);
        }
        ui(ContactCycleUI.OnGetSingleContactPeriodListListener.class).onGetSingleContactPeriodListCallBack(beanList);
    }


    /**
     * 获得今天总数
     */
    @Override
    public void getTodayCycleCount() {
        // Reports two counts for today, the total waiting and the added count, through a single
        // callback.
        long totayTotalCount = createImpl(ICycleDB.class).getTodyWaitingCycleCount();
        long totayAddCount = createImpl(ICycleDB.class).getTodyWaitingCycleAddedCount();
        ui(ContactCycleUI.onGetTodayCycleCountListener.class).onGetTodayCycleCount(totayTotalCount, totayAddCount);
    }

    /**
     * 判定用户是否已经有周期
     */
    @Override
    public void getClientHasCycle(String uuid) {
        ClientListModel kmLists = createImpl(ClientIDB.class).getClientList();
        List<ModelClientListBean> clientLists = kmLists.items;
        // Only entries with type 0 are looked up for a cycle. Entries of any other type keep their
        // defaults.
        for (ModelClientListBean clientListBean : clientLists) {
            if (clientListBean.type == 0) {
                CycleGroup dbCycleGroup = createImpl(ICycleDB.class).getCustomerCycle(clientListBean.clientId);
                if (dbCycleGroup != null) {
                    clientListBean.cycle_day = dbCycleGroup.getCycle_day();
                    // uuid must be non-null because equals is called on it. An entry is checked
                    // only when its customer's group is the one given.
                    if (uuid.equals(dbCycleGroup.getUUID())) {
                        clientListBean.isChecked = true;
                    }
                }
            }
        }
        // The same ClientListModel that was read is passed on, now carrying the cycle_day and
        // isChecked values set above.
        ui(ContactCycleUI.OnGetClientHasCycleListener.class).onGetClientHasCycle(kmLists);
    }

    /**
     * 设置客户已经联络
     */
    @Override
    public void setClientBeenContacted(String uuid) {
        // Performs the same database update as alReadyContact but sends no callback.
        createImpl(ICycleDB.class).autoUpdateCustomerCycle(uuid);
    }


    /**
     * 设置自动联络时间
     * @param day
     */
    @Override
    public String setContactPeriod(int day) {
        String contactStr;
        // Weeks are tested before months, so a value divisible by both uses weeks. For example,
        // 210 gives 30 weeks, 60 gives 2 months and 10 gives 10 days. A value of 0 falls through
        // to the day form.
        if (day >= 7 && day % 7 == 0) {
            contactStr = "每" + (day / 7) + "周联络一次";
        } else if (day % 30 == 0 && day >= 30) {
            contactStr = "每" + (day / 30) + "个月联络一次";
        } else {
            contactStr = "每" + day + "天联络一次";
        }
        return contactStr;
    }

    /**
     * 设置数字
     * @param day
     */
    @Override
    public String setContactPeriodNum(int day) {
        String contactStr;
        // Uses the same branch order as setContactPeriod but returns only the number and unit, for
        // example 28 gives "4周".
        if (day >= 7 && day % 7 == 0) {
            contactStr = (day / 7) + "周";
        } else if (day % 30 == 0 && day >= 30) {
            contactStr = (day / 30) + "月";
        } else {
            contactStr = day + "天";
        }
        return contactStr;
    }

    @Override
    public String setContactDayStr(long firstTime, long secondTime) {
        String contactStr;
        if (firstTime > secondTime) {
            // Integer division by 86,400,000 ms truncates partial days. For example, a gap of 36
            // hours gives 1 day.
            long day = (firstTime - secondTime) / (1000L * 3600L * 24L);
            contactStr = "已经" + day + "天没有联络";
        } else {
            // Equal times land here and give a count of 0.
            long day = (secondTime - firstTime) / (1000L * 3600L * 24L);
            contactStr = "还有" + day + "天联络";
        }
        return contactStr;
    }

    /**
     * 加载用户到周期列表
     * @param customerUUIDS
     * @param cycleGroupUUID
     */
    @Override
    public void addClientToCycle(List<String> customerUUIDS, String cycleGroupUUID) {
        // Adds all the given customers in one database call, and the single boolean result covers
        // the whole list.
        boolean result = createImpl(ICycleDB.class).addListCustomerToCycleGroup(customerUUIDS, cycleGroupUUID);
        ui(ContactCycleUI.OnAddClientToCycleListener.class).onAddClientToCycle(result);
    }

    /**
     * 全部已经联络
     * @param customerId
     */
    @Override
    public void alReadyContact(String customerId) {
        // Moves the customer's cycle forward as contacted and reports the boolean result.
        boolean result = createImpl(ICycleDB.class).autoUpdateCustomerCycle(customerId);
        ui(ContactCycleUI.OnSetAlreadyContactListener.class).onAlreadyContact(result);
    }

    /**
     * 全部延期提醒
     * @param customerId
     */
    @Override
    public void extendedRemind(String customerId) {
        // The outcome of the postponement is passed to the UI as returned by the database.
        boolean result = createImpl(ICycleDB.class).ExtendedRemind(customerId);
        ui(ContactCycleUI.OnSetExpendRemindListener.class).onExpendRemind(result);
    }

    /**
     * 全部取消联络提醒
     * @param customerId
     */
    @Override
    public void noRemindAll(String customerId) {
        // Removes the customer's cycles and reports whether that succeeded.
        boolean result = createImpl(ICycleDB.class).deleteCyclyByCustomer(customerId);
        ui(ContactCycleUI.OnSetNoRemindListener.class).onNoRemind(result);
    }

    /**
     * 创建联络周期组别
     * @param dayNum
     */
    @Override
    public void createCycleGroup(int dayNum) {
        // The new group's UUID is forwarded to the UI.
        String groupUUID = createImpl(ICycleDB.class).createCycleGroup(dayNum);
        ui(ContactCycleUI.OnCreateGroupListener.class).onCreateGroupCallBack(groupUUID);
    }

    /**
     * 查询联络周期组别
     * @param dayNum
     */
    @Override
    public void checkCycleGroup(int dayNum) {
        // Looks a group up by its day count; the group, possibly null, goes to the UI unchanged.
        CycleGroup cycleGroup = createImpl(ICycleDB.class).getCycleGroup(dayNum);
        ui(ContactCycleUI.OnCheckCycleGroupListener.class).onCheckCycleGroupCallBack(cycleGroup);
    }


    /**
     * 全部点击变为已读
     */
    @Override
    public void setContactIsLook() {
        // Marks every cycle as seen and sends no callback.
        createImpl(ICycleDB.class).changeAllIsLookCycle();
    }

    /**
     * 获取默认电话
     */
    @Override
    public String getDefaultPhone(List<AddCustomerModel.Phone> phones){
        // A null or empty list, or one with no filled fields, returns an empty string.
        String phone_default = "";
        String phone = "";
        if (phones != null) {
            for (int i = 0;i < phones.size(); i++) {
                AddCustomerModel.Phone p = phones.get(i);
                // The first entry with a non-empty Default ends the scan, and that number wins
                // even over a fallback found in an earlier entry (see below).
                if (!TextUtils.isEmpty(p.Default)) {
                    phone_default = p.Default;
                    break;
                } else if (TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(p.手机)){
                        phone = p.手机;
                    } else if (!TextUtils.isEmpty(p.iPhone)){
                        phone = p.iPhone;
                    } else if (!TextUtils.isEmpty(p.主要)){
                        phone = p.主要;
                    } else if (!TextUtils.isEmpty(p.main)){
                        phone = p.main;
                    } else if (!TextUtils.isEmpty(p.住宅)){
                        phone = p.住宅;
                    } else if (!TextUtils.isEmpty(p.home)){
                        phone = p.home;
                    } else if (!TextUtils.isEmpty(p.工作)){
                        phone = p.工作;
                    } else if (!TextUtils.isEmpty(p.work)){
                        phone = p.work;
                    } else if (!TextUtils.isEmpty(p.传呼)){
                        phone = p.传呼;
                    } else if (!TextUtils.isEmpty(p.pager)){
                        phone = p.pager;
                    } else if (!TextUtils.isEmpty(p.工作传真)){
                        phone = p.工作传真;
                    } else if (!TextUtils.isEmpty(p.workfax)){
                        phone = p.workfax;
                    } else if (!TextUtils.isEmpty(p.住宅传真)){
                        phone = p.住宅传真;
                    } else if (!TextUtils.isEmpty(p.homefax)){
                        phone = p.homefax;
                    } else if (!TextUtils.isEmpty(p.其他)){
                        phone = p.其他;
                    } else if (!TextUtils.isEmpty(p.other)){
                        phone = p.other;
                    }
                }
            }
        }

        // A Default found anywhere overrides the fallback number.
        if (!TextUtils.isEmpty(phone_default)) {
            phone = phone_default;
        }

        return phone;
    }

}
