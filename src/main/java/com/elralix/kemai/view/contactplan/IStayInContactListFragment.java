/*
 * UI contract for StayInContactListFragment, the first tab of ContactActivity: today and future
 * list callbacks, the TreeView accessor, clearList, and results of the contact, no-remind, extend
 * and cycle actions.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;
import com.elralix.kemai.view.contactplan.treeview.TreeView;

import j2w.team.core.Impl;

import java.util.List;

@Impl(StayInContactListFragment.class)
interface IStayInContactListFragment {
    void onGetTodayContactModelListCallBack(List<ModelStayInContactBean> modelStayInContactBeans);

    void onGetFutureContactModelListCallBack(List<ModelStayInContactBean> modelStayInContactBeans);

    TreeView getTreeView();

    void onAlreadyContact(boolean b);

    void onNoRemind(boolean b);

    void setCycleSuccess();

    void setCycleFailed();

    void clearList();

    void onExpendRemind(boolean b);
}
