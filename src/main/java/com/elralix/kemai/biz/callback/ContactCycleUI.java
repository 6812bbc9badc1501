/*
 * Defines callback interfaces for contact cycles: lists due today, waiting or in the future, cycle
 * period lists, counts, groups, and boolean results of cycle changes. Each nested interface has
 * one method. Four of them deliver the same List<ModelStayInContactBean> type, so receivers can
 * tell those lists apart only by which method is called.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import java.util.List;

import kmt.sqlite.kemai.CycleGroup;

public interface ContactCycleUI {
	/*************************联系周期专用接口***********************************/
	public interface OnGetTodayContactListListener{
		void onGetTodayContactModelListCallBack(List<ModelStayInContactBean> model);
	}

	public interface OnGetWaitringForContactListListener{
		void onGetWaitingForContactModelListCallBack(List<ModelStayInContactBean> models);
	}

	public interface OnGetFutureContactListListener{
		void onGetFutureContactModelListCallBack(List<ModelStayInContactBean> models);
	}

	public interface OnGetContactPeriodListListener{
		void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> models);
	}
	
	public interface OnGetSingleContactPeriodListListener{
		void onGetSingleContactPeriodListCallBack(List<ModelStayInContactBean> models);
	}

	public interface OnDelContactPeriodListener{
		void onDelContactPeriodCallBack(boolean boo);
	}
	
	public interface onGetTodayCycleCountListener{
		/**
		 * Delivers two counts in one call, ignored first and today second. Both are long, so
		 * swapping the arguments would compile and silently mix them up.
		 */
		void onGetTodayCycleCount(long ignoredCount, long todayCount);
	}

	public interface OnGetClientHasCycleListener{
		void onGetClientHasCycle(ClientListModel model);
	}

	public interface OnAddClientToCycleListener{
		/**
		 * These boolean callbacks carry only a flag, with no detail about why an operation failed.
		 */
		void onAddClientToCycle(boolean boo);
	}

	public interface OnSetAlreadyContactListener{
		void onAlreadyContact(boolean boo);
	}

	public interface OnSetExpendRemindListener{
		void onExpendRemind(boolean boo);
	}

	public interface OnSetNoRemindListener{
		void onNoRemind(boolean boo);
	}
	
	public interface OnCreateGroupListener{
		/**
		 * The group id comes back as a plain String.
		 */
		void onCreateGroupCallBack(String groupId);
	}
	
	public interface OnCheckCycleGroupListener{
		void onCheckCycleGroupCallBack(CycleGroup group);
	}
	/*************************联系周期专用接口结束***********************************/
}
