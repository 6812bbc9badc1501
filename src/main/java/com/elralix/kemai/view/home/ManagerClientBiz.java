/*
 * Loads and refreshes what the manage-client fragment shows: the header counters, the list of
 * recent customer actions, the web-login status and the sync state. Methods read local data
 * through impl, call the server through http, and push results to the fragment through ui(). Calls
 * to this class's own methods go through biz(IManagerClientBiz.class) rather than direct calls.
 * clientTopModel is one shared header object that several methods update before calling
 * notifyTopChange. isSyncError is written by the three sync callbacks and read back by
 * isSyncError().
 */
package com.elralix.kemai.view.home;

import android.content.DialogInterface;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBirthdayDB;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.db.IRelationDiscoveryDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.RelationDiscoveryHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.returnModel.RDPushCount;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.QRLoginSatusModel;
import com.elralix.kemai.observer.ISyncObserver;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.home.model.ManageClientEmptyModel;
import com.elralix.kemai.view.home.model.ManageClientImportModel;
import com.elralix.kemai.view.home.model.ManageClientModel;
import com.elralix.kemai.view.home.model.ManageClientTopModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.RDPush;

import org.joda.time.LocalDate;

class ManagerClientBiz extends J2WBiz<IManagerClientFragment> implements IManagerClientBiz {
    /**
     * The same instance is the first list item on every refresh, so updating its counts and
     * calling notifyTopChange refreshes the header without rebuilding the list.
     */
    private ManageClientTopModel clientTopModel = new ManageClientTopModel();
    boolean isSyncError;

    @Override
    public void initData() {
        if (KMHelper.common(ICommon.class).isLogin()) {
            KMUser user = impl(IUserDB.class).getUser();
            // When logged in, a null user or a negative version means neither loginState nor the
            // list load runs.
            if (user != null && user.getVersion() >= 0) {
                ui().loginState();
                getRecentlyClientList();
            }
        } else {
            ui().logoutState();

            // When logged out, sync observers are notified after the UI switches to the logged-out
            // state.
            KMHelper.common(ISyncObserver.class).onNotifyData();
        }
    }

    @Override
    public void getRecentlyClientList() {
        List<KMCustomerAction> actions = impl(ICustomerActionDB.class).getLastmonthAction();
        List<Object> data = new ArrayList<>();
        // getHeadData also starts the relation check and the reminder recount before the list is
        // built.
        getHeadData();
        data.add(clientTopModel);
        if (actions != null) {
            for (KMCustomerAction action : actions) {
                ManageClientModel nearest = new ManageClientModel();
                nearest.id = action.getId();
                KMCustomer customer = impl(ICustomerDB.class).getCustomer(action.getCid());
                // Actions whose customer no longer exists are skipped, so the list can be shorter
                // than the number of actions.
                if(customer != null){
                    nearest.clientId = action.getCid();
                    nearest.clientName = customer.getFullName();
                    nearest.avatar = customer.getAvatar();
                    nearest.flag = customer.getCategory();
                    nearest.contactType = action.getActionID();
                    nearest.contactContent = action.getContent();
                    nearest.contactTime = action.getUpdateTime();

                    data.add(nearest);
                }

            }
        }
        // A size of 1 means only the header was added, for example when three actions all point to
        // deleted customers. A total customer count of 0 adds the import prompt; otherwise the
        // empty placeholder is added.
        if (data.size() == 1) {
            clientTopModel.clientCount = impl(ICustomerReadDB.class).getCustomerAllCount();
            if (clientTopModel.clientCount == 0) {
                ManageClientImportModel importModel = new ManageClientImportModel();
                data.add(importModel);
            } else {
                ManageClientEmptyModel emptyModel = new ManageClientEmptyModel();
                data.add(emptyModel);
            }

        }

        ui().setItems(data);
    }

    @Override
    public void updateWebLogin() {
        ui().notifyListDataChange();
    }

    @Override
    public void checkWebStatusLocal() {
        String token = KMHelper.config().webLoginToken;
        // With a blank token no server check is made and the list is not refreshed.
        if (StringUtils.isNotBlank(token))
            biz(IManagerClientBiz.class).checkWebStatusHttp(token);
    }

    @Override
    public void checkWebStatusHttp(final String tokenvals) {
        QRLoginSatusModel model = new QRLoginSatusModel();
        model.tokenvals = tokenvals;
        BaseModel baseModel = http(UserHttp.class).checkWebLoginStatus(model);
        // errcode 0 turns web-page mode on and 1 clears the token and turns it off. Any other code
        // leaves the config unchanged, but the list is still refreshed.
        if (baseModel.errcode == 0) {
            KMHelper.config().isWebPage = true;
            KMHelper.config().commit();
        } else if (baseModel.errcode == 1) {
            //weblogin==1失败了 钩子清除 清除token
            KMHelper.config().saveWebLoginToken("");
            KMHelper.config().isWebPage = false;
            KMHelper.config().commit();
        }
        ui().notifyListDataChange();
    }

    @Override
    public void deleteNearest(long actionId) {
        boolean result = impl(ICustomerActionDB.class).deleteAction(actionId);
        if (result) {
            // On success the whole list is rebuilt, including the header counts.
            biz(IManagerClientBiz.class).getRecentlyClientList();
        } else {
            KMHelper.toast().show("删除失败");
        }
    }

    @Override
    public void getClientPhoneNum(final long clientId, final String clientName) {
        List<KMCustomerPhone> phones = impl(ICustomerDB.class).getCustomerPhones(clientId);
        String phone_num = "";
        // Picks the first phone whose isDefault is 1. With phones [A default 0, B default 1], B is
        // dialed.
        for (KMCustomerPhone p : phones) {
            if (p.getIsDefault() == 1) {
                phone_num = p.getContent();
                break;
            }
        }
        //没有默认的,取第一个继续,没有就提示去填写
        if (StringUtils.isBlank(phone_num)) {
            if (phones.size() > 0) {
                phone_num = phones.get(0).getContent();
                KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phone_num, 1, clientId, clientName);
            } else {
                display(DialogIDisplay.class).dialogOKorCancel(R.string.hint, R.string.pls_complete_phone,
                        R.string.to_complete, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // Only the positive button opens the edit screen; cancel just
                                    // closes the dialog.
                                    case DialogInterface.BUTTON_POSITIVE:
                                        EditCustomerActivity.intent(clientId);
                                        break;
                                }
                            }
                        });
            }
        } else {
            KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phone_num, 1, clientId, clientName);
        }
    }


    @Override
    public void getHeadData() {
        biz(IManagerClientBiz.class).getClientRelation();
        // Two is added to the stored group count, so 3 groups in the database show as 5.
        clientTopModel.groupCount = impl(IGroupDB.class).getGroupCount() + 2L;
        clientTopModel.clientCount = impl(ICustomerReadDB.class).getCustomerAllCount();
        clientTopModel.cardCount = impl(IOcrCardDB.class).getReadOcrCarCount();
        clientTopModel.totalSCardCount = impl(IOcrCardDB.class).getOcrCarCount();
        ui().notifyTopChange();
    }

    @Override
    public void getClientRelation() {
        // Reminders are recounted first, even when the server call below is skipped.
        biz(IManagerClientBiz.class).getTotalReminders();
        // relationTime holds the last day new recommendations were found. If it parses to today,
        // the server is not queried again. Because it is written only when new_count > 0, days
        // without new items query on every call.
        if (StringUtils.isNotBlank(KMHelper.config().relationTime)) {
            LocalDate localDate = LocalDate.parse(KMHelper.config().relationTime);
            if (localDate.equals(LocalDate.now())) {
                return;
            }
        }

        if (KMHelper.common(ICommon.class).isLogin()) {
            RDPushCount rdPushCount = http(RelationDiscoveryHttp.class).getRecommend(new BaseModel());
            if (rdPushCount.errcode == 0 && rdPushCount.reinfo != null) {
                RDPush rdPush = impl(IRelationDiscoveryDB.class).getPushCount();

                // A local RDPush record is created only when none exists; an existing record is
                // not updated from the server counts here.
                if (rdPush == null) {
                    rdPush = new RDPush();
                    rdPush.setGroupAllCount(rdPushCount.reinfo.total_count);
                    rdPush.setNewCount(rdPushCount.reinfo.new_count);
                    impl(IRelationDiscoveryDB.class).updateRDPush(rdPush);
                }

                KMHelper.config().relationHelpUrl = rdPushCount.reinfo.description;
                if (rdPushCount.reinfo.new_count > 0) {
                    KMHelper.config().relationTime = LocalDate.now().toString();
                    // Recounts reminders after the date is saved, so the header reflects this
                    // fetch.
                    biz(IManagerClientBiz.class).getTotalReminders();
                }

                KMHelper.config().commit();

                clientTopModel.relationNewCount = rdPushCount.reinfo.new_count;
                ui().notifyTopChange();
            }
        }
    }

    @Override
    public void getGroupCount() {
        clientTopModel.groupCount = impl(IGroupDB.class).getGroupCount() + 2L;
        ui().notifyTopChange();
    }

    @Override
    public void getScancardCount() {
        clientTopModel.cardCount = impl(IOcrCardDB.class).getReadOcrCarCount();
        clientTopModel.totalSCardCount = impl(IOcrCardDB.class).getOcrCarCount();

        ui().notifyTopChange();
    }

    @Override
    public void getTotalReminders() {
        if (KMHelper.common(ICommon.class).isLogin()) {
            KMUser user = impl(IUserDB.class).getUser();
            // A logged-in user with a negative version leaves totalReminders untouched and skips
            // loadTabState. A logged-out state still recounts.
            if (user != null && user.getVersion() < 0) {
                return;
            }
        }

        clientTopModel.totalReminders = 0;
        clientTopModel.totalReminders += impl(IBirthdayDB.class).getBirthdayReminderCount();
        clientTopModel.totalReminders += impl(IScheduleDB.class).getNotReadRemindCount();
        clientTopModel.totalReminders += impl(ICycleDB.class).getTodyWaitingCycleAddedCount();

        RDPush rdPush = impl(IRelationDiscoveryDB.class).getPushCount();
        // Relation items count only when recommend is 1. For example, 2 birthdays, 1 unread
        // schedule, 0 cycles and 3 new relation items with recommend 1 give 6.
        if (rdPush != null && KMHelper.config().recommend == 1)
            clientTopModel.totalReminders += rdPush.getNewCount();
        ui().notifyTopChange();

        biz(IHomeBiz.class).loadTabState();
    }

    @Override
    public void startSync() {
        // The flag is set before loadTabState runs, so any read of isSyncError during that call
        // sees the new value.
        isSyncError = false;

        biz(IHomeBiz.class).loadTabState();
        ui().startSyncUI();
    }

    @Override
    public void errorSync() {
        isSyncError = true;

        biz(IHomeBiz.class).loadTabState();
        ui().errorSyncUI();
    }

    @Override
    public void stopSync() {
        isSyncError = false;

        biz(IHomeBiz.class).loadTabState();
        ui().stopSyncUI();
    }

    @Override
    public boolean isSyncError() {
        return isSyncError;
    }

    @Override
    public void setPlusSHowOrHiddle(boolean isShow) {
        ui().setPlusSHowOrHiddle(isShow);
    }

    @Override
    public void checkLoginStatus() {
        // Unlike initData, this only switches the UI state: it checks neither the user version nor
        // reloads the list.
        if(KMHelper.common(ICommon.class).isLogin()){
            ui().loginState();
        }else{
            ui().logoutState();
        }

    }
}
