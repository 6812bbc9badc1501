/*
 * Declares the summary screen's logic: category, contact cycle, remark, tag, relation and group
 * changes for a customer, plus picking, copying and uploading card images. The fragment passes
 * label events, dialog events and activity results into lableEventHandle, dialogEventHandle and
 * activityResult. Each method marked @Background returns void, so any result it has cannot come
 * back to the caller as a value.
 */
package com.elralix.kemai.view.customerhome;

import android.content.Intent;
import android.os.Bundle;

import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

import java.io.File;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMTag;

@Impl(CustomerInfoSummaryBiz.class)
public interface ICustomerInfoSummaryBiz extends J2WIBiz {

	/**
	 * These two values must stay distinct from each other and from other request codes used on the
	 * same screen, or activityResult cannot tell the results apart.
	 */
	int REQUEST_CODE_SELECT_CARD = 512;
	int REQUEST_CODE_SELECT_EXTEND = 513;

	void init(Bundle data);

	@Background(BackgroundType.SINGLEWORK)
	void updateClientCategory(long cid, final int type);

	@Background(BackgroundType.WORK)
	void getCustomerModel(long cid);

	/**
	 * Runs on the caller's thread, as the proxy returns no value from a background method.
	 */
	KMCustomer getKMCustomer(long customerId);

	long getCustomerId();

	/**
	 * The fragment calls this only for dialog events raised while its own activity is the current
	 * one.
	 */
	void dialogEventHandle(DialogEvent event);

	@Background(BackgroundType.SINGLEWORK)
	void updateCycleClient(long customerId);

	void periodEventHandle(long cid, ChooseContactPeriodEvent event);

	@Background(BackgroundType.WORK)
	void addRelation();

	/**
	 * Gets every LabelEvent the fragment receives, with no activity filter, unlike
	 * dialogEventHandle.
	 */
	void lableEventHandle(LabelEvent event);

	@Background(BackgroundType.WORK)
	void loadRelation(boolean isRefresh);

	@Background(BackgroundType.SINGLEWORK)
	void picHander(int type, String imgPath, int requestCode);

	@Background(BackgroundType.SINGLEWORK)
	void loadCardImg(final String imgPath, File resultFile);

	@Background(BackgroundType.SINGLEWORK)
	void updateClientCardURL(long customerId, String url);

	@Background(BackgroundType.SINGLEWORK)
	void copyPickImages2Cach(int requestCode, String path);

	@Repeat(true)
	@Background(BackgroundType.SINGLEWORK)
	void saveRemark(final String str);

	@Background(BackgroundType.WORK)
	void selectGroupReturn(final long customerId);

	@Background(BackgroundType.SINGLEWORK)
	void importClient(long customerId, List<Long> modelIds);

	void cameraResultHandle(int index, int reqCode, String file);

	/**
	 * Called after the fragment's super.onActivityResult, with the request code, result code and
	 * Intent unchanged.
	 */
	void activityResult(int reqCode, int resCode, Intent data);

	@Background(BackgroundType.SINGLEWORK)
	void saveTags(long cid, List<KMTag> tags);

	void scrollToTop();

}
