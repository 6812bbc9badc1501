/*
 * Fans customer-related change events out to every screen-level biz that might show the changed
 * data. Each method runs a fixed sequence of blocks. Each block first tests KMHelper.isExist for
 * an interface, then fetches it with biz and calls a reload, so a failed check skips that screen.
 * Where several instances can be open, the method loops over KMHelper.bizList instead.
 * onEditCustomer ends by calling onEditSchedule, so a customer edit also triggers the schedule
 * refreshes. No state is kept between calls; each reload reads its parameters back from the target
 * biz itself.
 */
package com.elralix.kemai.observer;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.PhoneBook.ILinkmanListBiz;
import com.elralix.kemai.view.birthday.IBirthdayReminderBiz;
import com.elralix.kemai.view.calendar.ICalendarBiz;
import com.elralix.kemai.view.calendar.IScheduleDetailBirthdayBiz;
import com.elralix.kemai.view.calendar.IScheduleDetailCreateBizNew;
import com.elralix.kemai.view.calendar.IScheduleDetailCycleBiz;
import com.elralix.kemai.view.calendar.IScheduleRemindBiz;
import com.elralix.kemai.view.client.ICompanyDetailBiz;
import com.elralix.kemai.view.client.ICompanyListBiz;
import com.elralix.kemai.view.client.IImportContactCompleteBiz;
import com.elralix.kemai.view.clientmap.IClientMapListBiz;
import com.elralix.kemai.view.common.IFlagOrTagSelectBiz;
import com.elralix.kemai.view.common.ISearchBiz;
import com.elralix.kemai.view.contactplan.IContactPeriodListBiz;
import com.elralix.kemai.view.contactplan.ISingleContactPeridListBiz;
import com.elralix.kemai.view.group.IGroupingBiz;
import com.elralix.kemai.view.contactplan.IStayInContactListBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoDetaiBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.note.IMyNoteBiz;
import com.elralix.kemai.view.relation.IRelationEditBiz;
import com.elralix.kemai.view.reminders.IReminderBiz;
import com.elralix.kemai.view.scancard.IScanCardBiz;
import com.elralix.kemai.view.tags.ILabelBiz;
import com.elralix.kemai.view.tags.ILabelDetailBiz;

import j2w.team.core.J2WCommonBiz;

import java.util.List;

class EditCustomerObserver extends J2WCommonBiz implements IEditCustomerObserver {
    /**
     * Refreshes each list and detail that can show a customer's fields after a customer edit or
     * deletion. No data flows between the blocks; each one just reloads its own screen.
     */
    @Override
    public void onEditCustomer() {
        if (KMHelper.isExist(ISearchBiz.class)) {
            // The search reruns with the screen's own keyword. Further down, the label id, company
            // name, import ids, cycle local data, birthday client id and schedule id are read back
            // the same way. Each screen therefore reloads with the parameters it already shows.
            biz(ISearchBiz.class).searchData(biz(ISearchBiz.class).getKeyWord());
        }
        if (KMHelper.isExist(ILabelDetailBiz.class)) {
            biz(ILabelDetailBiz.class).getLabelClient(biz(ILabelDetailBiz.class).getLabelId());
        }
        if (KMHelper.isExist(ILabelBiz.class)) {
            biz(ILabelBiz.class).getTagListAndCount();
        }
        if (KMHelper.isExist(IGroupingBiz.class)) {
            biz(IGroupingBiz.class).loadData();
        }
        if (KMHelper.isExist(IClientMapListBiz.class)) {
            biz(IClientMapListBiz.class).getCustomerLocationListDelay(2000);
        }
        if (KMHelper.isExist(ICompanyDetailBiz.class)) {
            biz(ICompanyDetailBiz.class).getCompanyClient(biz(ICompanyDetailBiz.class).getCompanyName());
        }
        if (KMHelper.isExist(ICompanyListBiz.class)) {
            biz(ICompanyListBiz.class).getCompanyList();
        }
        if (KMHelper.isExist(IFlagOrTagSelectBiz.class)) {
            biz(IFlagOrTagSelectBiz.class).getDataFromServer();
        }
        if (KMHelper.isExist(IImportContactCompleteBiz.class)) {
            biz(IImportContactCompleteBiz.class).getClientList(biz(IImportContactCompleteBiz.class).getIds());
        }
        if (KMHelper.isExist(IScheduleDetailCycleBiz.class)) {
            biz(IScheduleDetailCycleBiz.class).getStayContactClient(biz(IScheduleDetailCycleBiz.class).getLocalData());
        }
        if (KMHelper.isExist(IScheduleDetailBirthdayBiz.class)) {
            biz(IScheduleDetailBirthdayBiz.class).getClient(biz(IScheduleDetailBirthdayBiz.class).getClientId());
        }
        if (KMHelper.isExist(IStayInContactListBiz.class)) {
            biz(IStayInContactListBiz.class).getTodayContactList();
        }
        if (KMHelper.isExist(ISingleContactPeridListBiz.class)) {
            biz(ISingleContactPeridListBiz.class).getSingleContactPeriodList();
        }
        if (KMHelper.isExist(IContactPeriodListBiz.class)) {
            biz(IContactPeriodListBiz.class).getContactPeriodList();
        }
        if (KMHelper.isExist(IHomeBiz.class)) {
            biz(IHomeBiz.class).loadTabState();
        }
        if (KMHelper.isExist(IManagerClientBiz.class)) {
            biz(IManagerClientBiz.class).getRecentlyClientList();
        }
        if (KMHelper.isExist(ILinkmanListBiz.class)) {
            biz(ILinkmanListBiz.class).getClient();
        }
        // a deleted customer leaves the open relation lists (his relation rows go with him)
        if (KMHelper.isExist(IRelationEditBiz.class)) {
            biz(IRelationEditBiz.class).loadList();
        }
        if (KMHelper.isExist(ICustomerInfoSummaryBiz.class)) {
            // bizList can hold several open summaries, so each of them reloads its relations, not
            // just one.
            for (ICustomerInfoSummaryBiz summary : KMHelper.bizList(ICustomerInfoSummaryBiz.class)) {
                summary.loadRelation(true);
            }
        }
        // This loop has no isExist check around it; when bizList returns an empty list, the body
        // never runs.
        for (IMyNoteBiz notes : KMHelper.bizList(IMyNoteBiz.class)) {     // the note lists show his name
            notes.loadData();
        }
        if (KMHelper.isExist(ICalendarBiz.class)) {
            biz(ICalendarBiz.class).loadFragmentData();
        }
        // Each open schedule detail reloads by the schedule id it holds.
        for (IScheduleDetailCreateBizNew detail : KMHelper.bizList(IScheduleDetailCreateBizNew.class)) {
            detail.getScheduleDetail(detail.getScheduleId());
        }
        // onEditSchedule repeats IHomeBiz.loadTabState and IManagerClientBiz.getTotalReminders.
        // With IHomeBiz present, loadTabState therefore runs twice per customer edit.
        onEditSchedule();     // and the schedule reminders' lists show his name
    }

    //Edit 界面保存相同，单独处理
    @Override
    public void onEditBirthday() {
        // Same block shape as onEditSchedule. Only the first call (reloading birthday reminders)
        // and the last (fetching the birthday count instead of the schedule count) differ.
        if (KMHelper.isExist(IBirthdayReminderBiz.class)) {
            biz(IBirthdayReminderBiz.class).loadData();
        }
        if (KMHelper.isExist(IHomeBiz.class)) {
            biz(IHomeBiz.class).loadTabState();
        }
        if (KMHelper.isExist(IManagerClientBiz.class)) {
            biz(IManagerClientBiz.class).getTotalReminders();
        }
        if (KMHelper.isExist(IReminderBiz.class)) {//我的页面，待办数据，有关联点击，消息模式
            biz(IReminderBiz.class).getBirthdayCount();
        }
    }

    /**
     * Also called at the end of onEditCustomer, so anything added here runs on every customer edit
     * too.
     */
    @Override
    public void onEditSchedule() {
        if (KMHelper.isExist(IScheduleRemindBiz.class)) {
            biz(IScheduleRemindBiz.class).getSchedule(false);
        }
        if (KMHelper.isExist(IHomeBiz.class)) {
            biz(IHomeBiz.class).loadTabState();
        }
        if (KMHelper.isExist(IManagerClientBiz.class)) {
            biz(IManagerClientBiz.class).getTotalReminders();
        }
        if (KMHelper.isExist(IReminderBiz.class)) {//我的页面，待办数据，有关联点击，消息模式
            biz(IReminderBiz.class).getScheduleCount();
        }
    }

    /**
     * The first three blocks match the cycle steps of onEditCustomer. Customer summaries here
     * reload their model by their own customer id, not their relations.
     */
    @Override
    public void refreshCycle() {
        if (KMHelper.isExist(IStayInContactListBiz.class)) {
            biz(IStayInContactListBiz.class).getTodayContactList();
        }
        if (KMHelper.isExist(ISingleContactPeridListBiz.class)) {
            biz(ISingleContactPeridListBiz.class).getSingleContactPeriodList();
        }
        if (KMHelper.isExist(IScheduleDetailCycleBiz.class)) {
            biz(IScheduleDetailCycleBiz.class).getStayContactClient(biz(IScheduleDetailCycleBiz.class).getLocalData());
        }
        if (KMHelper.isExist(ICustomerInfoSummaryBiz.class)) {
            for (ICustomerInfoSummaryBiz summary : KMHelper.bizList(ICustomerInfoSummaryBiz.class)) {
                summary.getCustomerModel(summary.getCustomerId());
            }
        }
        if (KMHelper.isExist(ICustomerInfoDetaiBiz.class)) {
            biz(ICustomerInfoDetaiBiz.class).getModel(biz(ICustomerInfoDetaiBiz.class).getCustomerId());
        }
        if (KMHelper.isExist(IMyNoteBiz.class)) {
            // Here the note reload sits inside an isExist check, unlike the note loop in
            // onEditCustomer.
            List<IMyNoteBiz> iMyNoteBiz = KMHelper.bizList(IMyNoteBiz.class);
            for(IMyNoteBiz item : iMyNoteBiz){
                item.loadData();
            }

        }
    }

    @Override
    public void onScanCardFinish() {
        // Scan-card completion refreshes only the client header data and the scan screen's server
        // data.
        if (KMHelper.isExist(IManagerClientBiz.class)) {
            biz(IManagerClientBiz.class).getHeadData();
        }
        if (KMHelper.isExist(IScanCardBiz.class)) {
            biz(IScanCardBiz.class).getDataFromServer();
        }
    }
}
