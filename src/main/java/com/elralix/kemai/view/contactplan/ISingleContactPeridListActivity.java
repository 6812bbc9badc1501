/*
 * UI contract for SingleContactPeridListActivity: list delivery, empty-state toggles, and results
 * of the contact, no-remind, extended-remind and cycle-setting actions.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SingleContactPeridListActivity.class)
interface ISingleContactPeridListActivity {
    void checkBundle(String from);

    void onGetSingleContactPeriodListCallBack(List<ModelStayInContactBean> modelStayInContactBeans);

    void hideNoneDataBg(List<ModelStayInContactBean> data);

    void showNoneDataBg();

    void onAlreadyContact(boolean flag);

    void onNoRemind(boolean b);

    void addNoteBack(boolean oldStatus);

    void setCycleSuccess();

    void setCycleFailed();

    void onExpendRemind(boolean flag);
}
