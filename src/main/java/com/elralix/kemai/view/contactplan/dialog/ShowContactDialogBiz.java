/*
 * Checks the typed contact period and, if no cycle group exists yet for that many days, creates
 * one and passes it to the screen that opened the dialog. Control runs doClickConfirm, then
 * checkCycleGroup in the background, then onCheckCycleGroupCallBack and doCheckCycleGroupCallBack,
 * then createCycleGroup in the background, then onCreateGroupCallBack and checkGroupId. State is
 * shared across these steps: count is set at confirm and read at create time, while typeFrom,
 * mPosition and customerId come from checkBundle and are read at the end.
 */
package com.elralix.kemai.view.contactplan.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.contactplan.IUpdateContactPeriodBiz;
import com.elralix.kemai.view.contactplan.event.CreateGroupEvent;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMContactReminderGroup;

class ShowContactDialogBiz extends J2WBiz<IShowContactDialog> implements IShowContactDialogBiz {
    /**
     * Period parsed at the last confirm; doCheckCycleGroupCallBack reads it after the lookup
     * returns, so it must be set before checkCycleGroup is called.
     */
    public long count;
    private long customerId;
    public static final String key_customer_id = "key_customer_id";
    public static final String FROM = "typeFrom";
    public static final String POSITION = "position";
    /**
     * List position forwarded in ChooseContactPeriodEvent; it stays -1 unless a bundle supplies
     * one.
     */
    public int mPosition = -1;
    public String typeFrom = "";

    @Override
    public void checkCycleGroup(int day) {
        KMContactReminderGroup group = impl(ICycleDB.class).getCycleGroupByDays(day);
        ui().onCheckCycleGroupCallBack(group);
    }

    @Override
    public void createCycleGroup(long day) {
        // The int cast cannot overflow because doClickConfirm only lets through values from 1 to
        // 9999.
        long grooupId = impl(ICycleDB.class).createCycleGroupGetUUID((int) day);
        ui().onCreateGroupCallBack(grooupId);
    }

    @Override
    public void checkBundle(Bundle savedInstanceState) {
        // With a null bundle the defaults remain: an empty origin and position -1.
        if (savedInstanceState != null) {
            typeFrom = savedInstanceState.getString(FROM);
            mPosition = savedInstanceState.getInt(POSITION);
            customerId = savedInstanceState.getLong(key_customer_id);
        }
    }

    @Override
    public void doClickConfirm() {
        String day = ui().getEtContact().getText().toString();
        if (TextUtils.isEmpty(day)) {
            J2WHelper.toast().show("请填写内容");
        } else {
            count = Long.valueOf(day);
            // Example: "14" passes and looks up 14 days; "0" or "10000" shows the range toast and
            // stops.
            if (count < 1 || count >= 10000) {
                J2WHelper.toast().show("周期范围在1~9999之间");
            } else {
                // Integer parsing stays in range here because the long check has already bounded
                // the value.
                biz(IShowContactDialogBiz.class).checkCycleGroup(Integer.valueOf(day));
            }
        }
    }

    @Override
    public void doCheckCycleGroupCallBack(KMContactReminderGroup group) {
        // A group that already exists is only reported, not reused or returned to the caller.
        if (group == null) {
            //创建周期
            biz(IShowContactDialogBiz.class).createCycleGroup(count);
        } else {
            J2WHelper.toast().show("该联络周期已经存在");
        }
    }

    @Override
    public void checkGroupId(long groupId) {
        // A non-positive id means creation failed; nothing is shown and the dialog stays open.
        if (groupId > 0) {
            J2WHelper.toast().show("创建成功!");
            // The updateContactPeriodBiz may be null when that screen is not active, so every call on it is
            // guarded.
            IUpdateContactPeriodBiz updateContactPeriodBiz = biz(IUpdateContactPeriodBiz.class);
            if (updateContactPeriodBiz != null) {
                updateContactPeriodBiz.getContactPeriodList();
            }

            ChooseContactPeriodEvent event = new ChooseContactPeriodEvent();
            event.groupId = groupId;
            // groupName is read again from the field, so it still has to hold the confirmed
            // number.
            event.groupName = Integer.valueOf(ui().getEtContact().getText().toString());
            event.position = mPosition;

            // The origin tag decides who receives the event, so these strings must match what
            // callers pass to getInstance.
            if (typeFrom.equals("CustomerInfoSummaryFragment")){
                ICustomerInfoSummaryBiz customerInfoSummaryBiz = KMHelper.biz(ICustomerInfoSummaryBiz.class);
                if (customerInfoSummaryBiz != null)
                    customerInfoSummaryBiz.periodEventHandle(customerId, event);
                if (updateContactPeriodBiz != null){
                    updateContactPeriodBiz.exit();
                }
            }else if (typeFrom.equals("AddCustomerAdapter")){
                INewCustomerBiz iNewCustomerBiz = KMHelper.biz(INewCustomerBiz.class);
                if (iNewCustomerBiz != null)
                 iNewCustomerBiz.doChooseContactPeriodEvent(event);
                IEditCustomerBiz editCustomerBiz = biz(IEditCustomerBiz.class);
                if (editCustomerBiz != null)
                 editCustomerBiz.doChooseContactPeriodEvent(event);
                if (updateContactPeriodBiz != null)
                    updateContactPeriodBiz.exit();
            }else {
                // Any other origin, such as the empty default, gets a broadcast CreateGroupEvent
                // instead of a direct call.
                J2WHelper.eventPost(new CreateGroupEvent());
            }
            // Dismisses on each successful path, after the receivers have been updated.
            ui().getShowContactDialog().dismissAllowingStateLoss();
        }
    }

    @Override
    public String setContactPeriod(int day) {
        String contmeStr;
        // Weeks are checked first, so 210 gives 30 weeks, 60 gives 2 months and 45 gives 45 days;
        // 0 falls through to days because both branches need at least 7 or 30.
        if (day >= 7 && day % 7 == 0) {
            contmeStr = "每" + (day / 7) + "周联络一次";
        } else {
            if (day % 30 == 0 && day >= 30) {
                contmeStr = "每" + (day / 30) + "个月联络一次";
            } else {
                contmeStr = "每" + day + "天联络一次";
            }
        }
        return contmeStr;
    }
}
