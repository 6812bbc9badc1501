/*
 * Declares the customer detail screen's logic: init from a Bundle, model loading with or without
 * an explicit customer id, and phone, email and address updates chosen by list position.
 * generateCustomerData turns a CustomerModel into CustomerInfoBean rows, the same type the detail
 * fragment's setData takes.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;

import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(CustomerInfoDetaiBiz.class)
public interface ICustomerInfoDetaiBiz extends J2WIBiz {

	void init(Bundle data);
	
	@Background(BackgroundType.SINGLEWORK)
	void updatePhone(int position);

	@Background(BackgroundType.SINGLEWORK)
	void updateEmail(int position);

	@Background(BackgroundType.SINGLEWORK)
	void updateAddress(int position);
	
	@Background(BackgroundType.WORK)
	void getModel();

	@Background(BackgroundType.WORK)
	void getModel(long cid);

	String getCustomerName();

	List<CustomerInfoBean> generateCustomerData(CustomerModel customerModel);

	long getCustomerId();

	void customerEventHandle(long customerId);
}
