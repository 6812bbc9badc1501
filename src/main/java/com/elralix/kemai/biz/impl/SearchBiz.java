/*
 * Runs searches over customers and contacts and reports the results to UI listeners. searchClient
 * builds its beans here from KMCustomer rows; the other searches get ready-made
 * ModelClientListBean lists from ClientIDB or ContactIDB and forward them unchanged.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.biz.SearchIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.biz.callback.SearchUI;
import com.elralix.kemai.db.ClientIDB;
import com.elralix.kemai.db.ContactIDB;
import com.elralix.kemai.db_new.ITagDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.ModelClientListBean;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

public class SearchBiz extends BaseBiz<AndroidIDisplay> implements SearchIBiz {

	@Override
    public void searchClient(String key) {
		List<KMCustomer> list_client = ((ClientIDB) createImpl(ClientIDB.class))
				.searchClient(key);
		// Tag matches are appended after name matches with no de-duplication, so a customer found
		// by both appears twice; addAll also needs the list from searchClient to be modifiable.
		List<KMCustomer> list_tag = ((ITagDB) createImpl(ITagDB.class)).getCustomerForTag(key);
		list_client.addAll(list_tag);
		List<ModelClientListBean> list = new ArrayList<ModelClientListBean>();
		for (KMCustomer client : list_client) {
			ModelClientListBean bean = new ModelClientListBean();
			bean.clientId = client.getUUID();
			bean.clientName = client.getFullName();
			bean.clientCompany = client.getCompany();
			bean.avatar = client.getAvatar();
			// isStar takes the priority value and flag takes the category, both copied unchanged.
			bean.isStar = client.getPriority();
			bean.flag = client.getCategory();
			list.add(bean);
		}
		((SearchUI.OnSearchClientListener) ui(SearchUI.OnSearchClientListener.class))
				.onSearchClientCallBack(list);
	}

    @Override
    public void searchContact(String key) {
        List<ModelClientListBean> list = ((ContactIDB)createImpl(ContactIDB.class)).searchContact(key);
        ((SearchUI.OnSearchContactListener)ui(SearchUI.OnSearchContactListener.class)).onSearchContactCallBack(list);
    }

    @Override
    public void searchClientOutCompany(String key, String uuid) {
        List<ModelClientListBean> list = ((ClientIDB)createImpl(ClientIDB.class)).searchClientListOutCompanyGroup(key, uuid);
        ((SearchUI.OnSearchClientOutCompanyListener)ui(SearchUI.OnSearchClientOutCompanyListener.class)).onSearchClientOutCompanyCallBack(list);
    }

	/**
	 * Unlike the other searches, the result goes to a CustomerUI listener; mergerID is passed
	 * through to ClientIDB as given.
	 */
	@Override
	public void searchExcludeClient(String key, List<String> mergerID) {
		List<ModelClientListBean> list  = ((ClientIDB)createImpl(ClientIDB.class)).searchExcludeClient(key,mergerID);
		((CustomerUI.OnSearchExcludClientListener)ui(CustomerUI.OnSearchExcludClientListener.class)).searchExcludeClient(list);
	}
}
