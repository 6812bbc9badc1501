/*
 * Loads common SMS templates page by page for the list screen and handles actions on single
 * templates. pager holds the last page loaded, or -1 once there is nothing more to fetch, and
 * maxPager is derived from the total row count. loadData always restarts at page 1, so deleting a
 * template reloads the whole list. Sharing to WeChat copies the text to the clipboard and hands it
 * to the WeChat helper on the main looper.
 */
package com.elralix.kemai.view.sms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.elralix.kemai.common.threepart.tencent.TencentUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBulkSMSDB;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;

import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;

class CommonTemplateBiz<T> extends J2WBiz<ICommonTemplateActivity> implements ICommonTemplateBiz {
	
	public static String TITLE = "title";

	protected int	pager;
	protected int	maxPager;
	protected long	smsAllCount	= 0L;

	@Override
	public void loadData() {
		pager = 1;
		final List<CommonBulkSMS> smsModels = impl(IBulkSMSDB.class).getSMSByLimit(pager);
		if (smsModels.size() < 1) {
			ui().empty();
		} else {
			smsAllCount = KMHelper.kmDBSession().getCommonBulkSMSDao().count();
			// The page count assumes 20 rows a page: 45 rows give ceil(2.25) = 3 pages, so a
			// placeholder row with showType 1 is appended and pages 2 and 3 follow on scroll.
			// Exactly 20 rows give 1 page, and pager becomes -1 at once.
			maxPager = (int) Math.ceil(smsAllCount / 20.0);
			if (pager < maxPager) {
				CommonBulkSMS smsModel = new CommonBulkSMS();
				smsModel.setShowType(1);
				smsModels.add(smsModel);
			} else {
				pager = -1;
			}
			ui().setData(smsModels);
		}
	}

	@Override
	public void loadDataNext() {
		// -1 means every page is loaded and the placeholder has already been removed or was never
		// added.
		if (pager == -1) {
			return;
		}
		// When the last page is already loaded, the placeholder is removed instead of fetching
		// another page.
		if (pager >= maxPager) {
			pager = -1;
			ui().setDone();
		} else {
			pager++;
			final List<CommonBulkSMS> smsModels = impl(IBulkSMSDB.class).getSMSByLimit(pager);
			ui().addDataNext(smsModels);
		}
	}

	/**
	 * 检测是否有微信,有则复制内容并发送给微信好友
	 */
	protected boolean checkWx(final String content){
		// Returns false without copying when WeChat is not installed, so shareWX skips its
		// database update.
		boolean have = true;
		if (!TencentUtils.isWeixinAvilible(KMHelper.getInstance())) {
			KMHelper.toast().show("没有安装微信~");
			have = false;
		}else{
			// The clipboard and WeChat calls are posted to the main looper, so this method returns
			// before they run.
			KMHelper.mainLooper().execute(new Runnable() {
				@Override
				public void run() {
					ClipboardManager cmb = (ClipboardManager) KMHelper.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText(null, content));
					KMHelper.weixin().send2Firend(content, 9);
				}
			});
		}
		return have;
	}

	@Override
	public void shareWX(long id, String content) {
		if (checkWx(content))
			impl(IBulkSMSDB.class).updateCommonTemplate(id);
	}

	@Override
	public void shareMsg(long id, String content) {
		// Unlike shareWX, this updates the template without any check.
		impl(IBulkSMSDB.class).updateCommonTemplate(id);
	}

	@Override
	public void deleteTemplate(Long id) {
		impl(IBulkSMSDB.class).deleteCommonTemplate(id);
		biz(ICommonTemplateBiz.class).loadData();
	}

	@Override
	public void initBundle(Bundle bundle) {
		// A missing title becomes "" and is then skipped as blank.
		String title = bundle.getString(TITLE) == null ? "":bundle.getString(TITLE);
		if(StringUtils.isNotBlank(title))
			ui().setLeftTitle(title);
	}
}
