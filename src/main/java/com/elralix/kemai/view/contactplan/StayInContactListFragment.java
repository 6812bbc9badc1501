/*
 * Shows the stay-in-contact tree and passes row actions to its biz. Loading is a chain: a today
 * request ends in onGetTodayContactModelListCallBack, which stores those rows and asks for future
 * rows. onGetFutureContactModelListCallBack then joins both lists into a new adapter, expands each
 * group and posts a CycleIsLookEvent. A chosen cycle, an auto-contact event or a successful action
 * each clears the rows and restarts that chain.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;
import com.elralix.kemai.view.contactplan.event.ChoiceCycleEvent;
import com.elralix.kemai.view.contactplan.event.CycleIsLookEvent;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;
import com.elralix.kemai.view.contactplan.treeview.TreeView;
import com.elralix.kemai.view.contactplan.treeview.TreeViewAdapter;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StayInContactListFragment extends J2WFragment<IStayInContactListBiz> 
		implements IStayInContactListFragment, TreeViewAdapter.ITreeViewAdapter{
	
	public static StayInContactListFragment getInstance(){
		StayInContactListFragment fhlf = new StayInContactListFragment();
		return fhlf;
	}
	
	@BindView(R.id.tree_view)
	TreeView treeView;

	/**
	 * The rows shown: built afresh from the latest today rows when the future rows arrive, so two
	 * refreshes that meet never add their rows twice.
	 */
	private List<ModelStayInContactBean> modelContactBeanList = new ArrayList<>();

	/**
	 * Holds the rows from the latest today callback until the future rows arrive, then goes in
	 * front of them.
	 */
	private List<ModelStayInContactBean> todayBeanList = new ArrayList<>();

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		
		builder.layoutId(R.layout.fragment_tree);
		builder.isOpenEventBus(true);

		return builder;
	}

	/**
	 * When the stored time is at least 86400000 ms (24 hours) old, it is moved to now and the
	 * today flags reset to 0; otherwise they are set to 1. Either way the tree loads through
	 * changeTodayIsLookCycle, which refreshes only if its update succeeds.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {

		//距上次记录超过一天则重置今日查看状态
		if(KMHelper.config().firstDateTime == 0) {

			KMHelper.config().setFirstDateTime();
			biz().changeTodayIsLookCycle(0);

		}else {

			long currentDate = System.currentTimeMillis();

			if((currentDate - KMHelper.config().firstDateTime) >= 86400000L) {
				KMHelper.config().updateFirstDateTime(currentDate);
				biz().changeTodayIsLookCycle(0);
			}else {
				biz().changeTodayIsLookCycle(1);
			}

		}

	}

	@Override
	public void onGetFutureContactModelListCallBack(List<ModelStayInContactBean> modelList) {
		// A new list is filled rather than the old one, so the adapter gets only the today rows
		// followed by the future rows.
		modelContactBeanList = new ArrayList<>(todayBeanList);
		modelContactBeanList.addAll(modelList);
		treeView.setAdapter(new TreeViewAdapter( this, getActivity(), treeView, modelContactBeanList));
		biz().expandGroup();
		J2WHelper.eventPost(new CycleIsLookEvent());
	}

	@Override
	public void onGetTodayContactModelListCallBack(List<ModelStayInContactBean> modelList) {
		todayBeanList = modelList;
		biz().getFutureContactList();
	}

	@Override
	public void onAlreadyContact(boolean isSuccess) {
		biz().checkSetCycle(isSuccess);
	}

	@Override
	public void onExpendRemind(boolean isSuccess) {
		biz().checkSetCycle(isSuccess);
	}

	@Override
	public void onNoRemind(boolean isSuccess) {
		biz().checkSetCycle(isSuccess);
	}

	@Subscribe
	public void onEvent(ChoiceCycleEvent event) {

		modelContactBeanList.clear();
		biz().getTodayContactList();

	}

	@Subscribe
	public void onEvent (AutoContactEvent event) {

		modelContactBeanList.clear();
		biz().getTodayContactList();

	}

	@Override
	public void setCycleSuccess() {

		J2WHelper.toast().show("操作成功");

		modelContactBeanList.clear();
		biz().getTodayContactList();

		// The period list is refreshed only when its biz exists.
		IContactPeriodListBiz iContactPeriodListBiz = biz(IContactPeriodListBiz.class);
		if(iContactPeriodListBiz != null) {
			iContactPeriodListBiz.getContactPeriodList();
		}

	}

	@Override
	public void setCycleFailed() {
		J2WHelper.toast().show("操作失败");
	}

	@Override
	public TreeView getTreeView() {
		return treeView;
	}

	@Override
	public void clearList() {
		modelContactBeanList.clear();
	}

	@Override
	public void setAlReadyContact(String customerId) {
		// customerId must be numeric or Long.valueOf throws. Of the three row actions, only
		// setNoRemindAll checks for a blank id first.
		biz().alReadyContact(Long.valueOf(customerId));
	}

	@Override
	public void setNoRemindAll(String customerId) {
		if(StringUtils.isNotBlank(customerId)) {
			biz().noRemindAll(Long.valueOf(customerId));
		}
	}

	@Override
	public void setExtendedRemind(String customerId) {
		biz().extendedRemind(Long.valueOf(customerId));
	}

}
