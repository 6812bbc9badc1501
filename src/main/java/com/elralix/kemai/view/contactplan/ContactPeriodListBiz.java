/*
 * Loads the contact period groups for the period list, formats their labels and handles deletion.
 * getContactPeriodList reads every cycle group, counts each group's customers with a separate
 * query and builds one bean per group for the fragment callback. The fragment then calls
 * checkData, which appends the create entry. A delete result goes to the fragment, which hands it
 * back to checkDeleteBackData to toast, reload this list and refresh the stay-in-contact today
 * list.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminderGroup;

class ContactPeriodListBiz extends J2WBiz<IContactPeriodListFragment> implements IContactPeriodListBiz {

    @Override
    public void getContactPeriodList() {
        List<ModelContactPeriodBean> data = new ArrayList<>();
        List<KMContactReminderGroup> dataGroup = impl(ICycleDB.class).getCycleGroup();
        for (KMContactReminderGroup group : dataGroup) {
            long customerCount = impl(ICycleDB.class).getCycleGroupCount(group.getId());
            ModelContactPeriodBean modelContactPeriodBean = new ModelContactPeriodBean();
            modelContactPeriodBean.id = group.getId();
            // Labels come from setContactPeriodNum and setContactPeriod below, called through the
            // biz proxy.
            modelContactPeriodBean.avatar = biz(IContactPeriodListBiz.class).setContactPeriodNum(group.getDays());
            modelContactPeriodBean.name = biz(IContactPeriodListBiz.class).setContactPeriod(group.getDays());
            // Example: customerCount 3 gives "共3位客户".
            modelContactPeriodBean.content = "共" + customerCount + "位客户";
            data.add(modelContactPeriodBean);
        }
        // The whole list is built before one callback; with no groups the list is empty, and
        // checkData still adds the create entry.
        ui().onGetContactPeriodListCallBack(data);
    }

    @Override
    public void delContactPeriod(long cycleGroupUUID) {
        boolean isDelete = impl(ICycleDB.class).deleteCycleGroup(cycleGroupUUID);
        // The result goes to the fragment, which passes it back to checkDeleteBackData; this
        // method shows nothing itself.
        ui().onDelContactPeriodCallBack(isDelete);
    }

    @Override
    public String setContactPeriodNum(int days) {
        String contactDay;
        // Weeks take priority over months: 14 gives "2周", 210 (a multiple of both 7 and 30) gives
        // "30周", 10 gives "10天", 60 gives "2月", and 0 falls to the day branch as "0天".
        if (days >= 7 && (days % 7) == 0) {
            contactDay = days / 7 + "周";
        } else if ((days % 30) != 0 || (days < 30)) {
            contactDay = days + "天";
        } else {
            contactDay = days / 30 + "月";
        }
        return contactDay;
    }

    @Override
    public String setContactPeriod(int days) {
        String contactDay;
        // Uses the same branch rules as setContactPeriodNum, so a group's two labels agree; 60
        // gives "每2个月联络一次".
        if (days >= 7 && (days % 7) == 0) {
            contactDay = "每" + days / 7 + "周联络一次";
        } else if ((days % 30) != 0 || (days < 30)) {
            contactDay = "每" + days + "天联络一次";
        } else {
            contactDay = "每" + days / 30 + "个月联络一次";
        }
        return contactDay;
    }

    @Override
    public List<ModelContactPeriodBean> checkData(List<ModelContactPeriodBean> data) {
        // A null list becomes a fresh list; a non-null list is changed in place and returned.
        if(null == data) {
            data = new ArrayList<>();
        }

        // The create entry always goes last, so n periods give n + 1 rows.
        data.add(new ModelCreateContact());

        return data;
    }

    @Override
    public void checkDeleteBackData(boolean isDeleted) {
        if(isDeleted) {
            J2WHelper.toast().show("删除成功");
            biz(IContactPeriodListBiz.class).getContactPeriodList();
            // the period's customers leave the customers to contact, on the tab beside
            IStayInContactListBiz iStayInContactListBiz = biz(IStayInContactListBiz.class);
            // The stay-in-contact biz is checked for null, and its refresh is skipped when none is
            // returned.
            if (iStayInContactListBiz != null) {
                iStayInContactListBiz.getTodayContactList();
            }
        } else {
            J2WHelper.toast().show("删除失败");
        }
    }
}
