/*
 * Collects the callback interfaces through which client requests report back: single clients as
 * KMCustomer, lists as ClientListModel or bean lists, counts, and boolean flags. Each nested
 * interface holds one method, so receiving code implements only the ones it needs.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.db.ClientCompanyModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

public interface ClientUI {

	//根据客户全局key获取单条客户信息回调接口
	public interface OnGetClientListener {
		void onGetClient(KMCustomer user);
	}
	//获取客户数量回调接口
	public interface OnGetClientCountListener {
		/**
		 * The count arrives as a long, while OnRecentlyClientCountListener reports its count as an
		 * int.
		 */
		void onGetClientCount(long count);
	}

	public interface OnGetMyClientListListener {
		void onGetMyClientListCallBack(ClientListModel clients);
	}

	/**
	 * Declares the same method signature as OnGetMyClientListListener, so one class implementing
	 * both satisfies them with a single onGetMyClientListCallBack method.
	 */
	public interface OnMyClientListener {
		void onGetMyClientListCallBack(ClientListModel clients);
	}

	public interface OnClientRecentlyListener {
		void onGetRecentlyClientListCallBack(List<ModelClientRecentlyListBean> clients);
	}

	public interface OnAddClientToCompanyListener {
		void onAddClientToCompanyCallBack(boolean isAdded);
	}
	public interface OnCompanyListener{
		void onGetCompanyListCallBack( ClientCompanyModel clients);
	}
	public interface OnCompanyDetailListener{
		void onGetCompanyClientCallBack(List<ModelClientListBean> clients);
	}

	public interface OnNewContactListener{
		void onGetNewContactListCallBack(List<ModelClientListBean> clients);
	}
	public interface OnNewImportListener{
		void onGetNewImportClient(List<ModelClientListBean> clients);
	}

	public interface OnChangeClientListener{
		/**
		 * Unlike the other boolean callbacks here, this one carries two ints alongside the flag.
		 */
		void onChangeClientStarCallBack(boolean addStar, int toModelkey, int category);
	}

	public interface OnSaveClientAddressListener{
		void onSaveClientAddressCallBack(boolean clients);
	}

	public interface OnSaveClientToClientListener{
		void onSaveClientToContactCallBack(boolean boo);
	}
	
	public interface OnNewClientCountListener{
		void onGetNewClientCountCallBack(ModelNewClientCount model);
	}
	
	public interface OnRecentlyClientCountListener{
		void onGetRecentlyClientCountCallBack(int count);
	}

}
