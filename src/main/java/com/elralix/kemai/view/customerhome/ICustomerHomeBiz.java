/*
 * Declares the customer home screen's operations: loading and deleting a customer, saving one to
 * contacts, sharing, and card image upload. Every method marked @Background returns void, so its
 * outcome cannot reach the caller as a value. checkClientIsContact is the only unmarked method
 * with a result, and it answers directly.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;
import android.widget.ImageView;

import com.elralix.kemai.view.session.model.ModelCardInfoPost;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import kmt.sqlite.kemai.KMCustomer;

@Impl(CustomerHomeBiz.class)
public interface ICustomerHomeBiz extends J2WIBiz {
	
	void init(Bundle data);

	void intentToLookPicture(ImageView headImg);
	
	@Background(BackgroundType.WORK)
	void loadCustomer(long cid);

	@Background(BackgroundType.SINGLEWORK)
	void deleteCustomer(long cid);

	@Background (BackgroundType.SINGLEWORK)
	void showClientSetDialog();

	boolean checkClientIsContact(long cid);

	@Background(BackgroundType.WORK)
	void saveClientToContact(long cid);

	@Background(BackgroundType.HTTP)
	void getShareData(final ModelCardInfoPost mcip);

	void isUploadCardImage(KMCustomer data);

	@Background(BackgroundType.HTTP)
	void uploadCardImg(final String imgPath, final String type, KMCustomer customer);

	@Background(BackgroundType.WORK)
	void generatePostCustomerData();

	void exit();
	
	void scrollToTop(int pos);
}
