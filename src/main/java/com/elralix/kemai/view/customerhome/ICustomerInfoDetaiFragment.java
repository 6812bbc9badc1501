/*
 * Lets the detail biz switch the fragment between loading, content and layout states, and read,
 * replace or refresh its CustomerInfoBean rows by position.
 */
package com.elralix.kemai.view.customerhome;

import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CustomerInfoDetaiFragment.class)
interface ICustomerInfoDetaiFragment {

	void show();

	void loading();

	void showLayout(int layoutType);


	void notifyDataChange();

	void setData(List<CustomerInfoBean> list);

	int getItemCount();

	CustomerInfoBean getItem(int position);

}
