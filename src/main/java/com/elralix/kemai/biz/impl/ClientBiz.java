/*
 * Client business logic that reads and writes client, company and contact data. It gets a DB
 * interface through createImpl and hands each result straight to the matching ClientUI listener
 * obtained through ui. Most methods make one DB call and then one callback, and no state is kept
 * between calls. Two methods return their value instead: the map people count, computed only from
 * the given bean, and the system-contact check. checkContactAndImport passes its listener to the
 * contact DB instead of calling back itself.
 */
package com.elralix.kemai.biz.impl;

import android.text.TextUtils;

import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.db.ClientIDB;
import com.elralix.kemai.db.CommonIDB;
import com.elralix.kemai.db.ContactIDB;
import com.elralix.kemai.db_new.ICustomerDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.ClientCompanyModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

public class ClientBiz extends BaseBiz<AndroidIDisplay> implements ClientIBiz {

	@Override
	public void getClient(String cid) {
		KMCustomer client = createImpl(ICustomerDB.class).getCustomer(cid);
		// The customer is forwarded exactly as the DB returns it; nothing here checks cid or the
		// result.
		ui(ClientUI.OnGetClientListener.class).onGetClient(client);
	}

	@Override
	public void getNewClientCount() {
		ModelNewClientCount modelNewClientCount = createImpl(CommonIDB.class).getNewClientCount();
		ui(ClientUI.OnNewClientCountListener.class).onGetNewClientCountCallBack(modelNewClientCount);
	}

	@Override
	public void getClientCount() {
		long count = createImpl(ClientIDB.class).getClientCount();
		ui(ClientUI.OnGetClientCountListener.class).onGetClientCount(count);
	}

	@Override
	public void checkContactAndImport(final CommonUI.OnContactListener uiL) {
		// The caller's listener is handed to the contact DB, which is left to report the import;
		// nothing is delivered through ui here.
		createImpl(ContactIDB.class).loginAutoImportContact(uiL);
	}

	@Override
	public void getRecentlyClientCount() {
		int count = createImpl(ClientIDB.class).getRecentlyClientCount();
		ui(ClientUI.OnRecentlyClientCountListener.class).onGetRecentlyClientCountCallBack(count);
	}

	@Override
	public void getRecentlyClientList() {
		List<ModelClientRecentlyListBean> mList = createImpl(ClientIDB.class).getNewRecentlyClientList();
		ui(ClientUI.OnClientRecentlyListener.class).onGetRecentlyClientListCallBack(mList);
	}

	/**
	 * 获取所有客户列表
	 */
	@Override
	public void getMyClientList() {
		ClientListModel clientListModel = createImpl(ClientIDB.class).getClientList();
		ui(ClientUI.OnGetMyClientListListener.class).onGetMyClientListCallBack(clientListModel);
	}

	@Override
	public void getRelationList(String searchEditStr) {
		ClientListModel clientListModel;
		// A null or empty search string loads the full client list; any other text goes to the
		// filtered overload. For example, "" yields every client, while "li" yields only what the
		// filtered query returns.
		if(TextUtils.isEmpty(searchEditStr)){
			clientListModel = createImpl(ClientIDB.class).getClientList();
		} else {
			clientListModel = createImpl(ClientIDB.class).getClientList(searchEditStr);
		}
		// Delivers through OnMyClientListener, the same listener used by getCompanyOtherClient,
		// whereas getMyClientList uses OnGetMyClientListListener.
		ui(ClientUI.OnMyClientListener.class).onGetMyClientListCallBack(clientListModel);
	}

	@Override
	public void getCompanyLis() {
		ClientCompanyModel client_company = createImpl(ClientIDB.class).getCompanyList();
		ui(ClientUI.OnCompanyListener.class).onGetCompanyListCallBack(client_company);
		
	}

	@Override
	public void getCompanyClient(String companyName) {
		List<ModelClientListBean> mList = createImpl(ClientIDB.class).getClientListInCompanyNoGroup(companyName);
		ui(ClientUI.OnCompanyDetailListener.class).onGetCompanyClientCallBack(mList);
	}

	/**
	 * 获得不是该公司的其他联系人
	 */
	@Override
	public void getCompanyOtherClient(String company_name) {
		// The result goes to OnMyClientListener, so the screen receiving it must handle both this
		// list and the one from getRelationList.
		ClientListModel clientListModel = createImpl(ClientIDB.class).getClientListOutCompanyGroup(company_name);
		ui(ClientUI.OnMyClientListener.class).onGetMyClientListCallBack(clientListModel);
	}

	/**
	 * 添加联系人到公司
	 */
	@Override
	public void addClientToCompany(String company_name, List<String> clist) {
		// Passes the whole clist to a single DB call and reports one success flag for the batch.
		boolean isSuc = createImpl(ClientIDB.class).updateClientCompany(
				company_name, clist);
		ui(ClientUI.OnAddClientToCompanyListener.class).onAddClientToCompanyCallBack(isSuc);
	
	}

	@Override
	public void getNewImportClientList() {
		List<ModelClientListBean> mlist = createImpl(ClientIDB.class).getNewImportClient();
		ui(ClientUI.OnNewImportListener.class).onGetNewImportClient(mlist);
	}

	@Override
	public void getNewContactList() {
		List<ModelClientListBean> mList = createImpl(ContactIDB.class).getNewContactList();
		ui(ClientUI.OnNewContactListener.class).onGetNewContactListCallBack(mList);
	}

	/**
	 * 设置spt
	 */
	@Override
	public void changeClientStar(String cid, int spt, int position) {
		boolean isSuc = createImpl(ClientIDB.class).updateClientPriority(cid, spt);
		// The new spt and the list position are echoed back with the success flag, so the receiver
		// can match the result to the entry it changed.
		ui(ClientUI.OnChangeClientListener.class).onChangeClientStarCallBack(isSuc,spt, position);
	}

	@Override
	public int getClientMapPeopleCount(ModelClientMapBean model) {
		// The count is the number of addresses plus the number of mobile entries in reinfo; a null
		// model, reinfo or list adds nothing. For example, 2 addresses and 3 mobiles give 5, and a
		// null model gives 0.
		int i = 0;
		if(model != null && model.reinfo != null){
			if(model.reinfo.address != null){
				i = model.reinfo.address.size();
			}
			if(model.reinfo.mobile != null){
				i += model.reinfo.mobile.size();
			}
		}
		return i;
	}

	/**
	 * 保存客户的工作地址
	 */
	@Override
	public void saveClientWorkAddress(String cid, AddAddressBean workAddress) {
		boolean isSuc = createImpl(ClientIDB.class).saveClientAddress(cid, workAddress);
		ui(ClientUI.OnSaveClientAddressListener.class).onSaveClientAddressCallBack(isSuc);
	}

	/**
	 * 客户保存到通信录
	 */
	@Override
	public void saveClientToContact(String cid) {
		boolean result = createImpl(ContactIDB.class).importSystemContact(cid);
		// The boolean from the system contact import is forwarded unchanged.
		ui(ClientUI.OnSaveClientToClientListener.class).onSaveClientToContactCallBack(result);
	}

	/**
	 * 获取是否在系统通信录中
	 */
	@Override
	public boolean checkClientIsContact(String cid) {
		// Answers synchronously through the return value rather than through a listener callback.
		boolean result = createImpl(ContactIDB.class).checkSystemContact(cid);
		return result;
	}
}
