/*
 * Callback contracts for client search results; each of the three listeners receives a list of
 * ModelClientListBean, and they differ only in which search produced it.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.db.ModelClientListBean;

import java.util.List;

public interface SearchUI {

	public interface OnSearchClientListener {
		public void onSearchClientCallBack(List<ModelClientListBean> mList);
	}

	public interface OnSearchClientOutCompanyListener{
		public void onSearchClientOutCompanyCallBack(List<ModelClientListBean> mList);
	}
	
	public interface OnSearchContactListener{
		public void onSearchContactCallBack(List<ModelClientListBean> mList);
	}

}
