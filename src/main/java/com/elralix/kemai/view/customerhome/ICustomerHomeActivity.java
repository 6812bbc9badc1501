/*
 * Lists what the customer home screen offers its biz: it can set name, title, post-and-company
 * text, header image and category, set up the pager for a customer id, and close. The four tab
 * indexes address the parallel arrays ICON_TABS_SEL, ICON_TABS and TITLE_TABS; for example,
 * TAB_INDEX_INFO is 3, so its selected icon is ICON_TABS_SEL[3].
 */
package com.elralix.kemai.view.customerhome;

import android.net.Uri;

import com.elralix.kemai.R;

import j2w.team.core.Impl;

@Impl(CustomerHomeActivity.class)
interface ICustomerHomeActivity {
	public static final String BUNDLE_KEY_CID = "BUNDLE_KEY_CID";

	public static final int TAB_INDEX_HOME = 0;

	public static final int TAB_INDEX_NOTE = 1;

	public static final int TAB_INDEX_SCHEDULE = 2;

	public static final int TAB_INDEX_INFO = 3;

	public static final int[] ICON_TABS_SEL = {
			R.mipmap.icon_customer_home_sel, R.mipmap.icon_customer_note_sel,
			R.mipmap.icon_customer_schedule_sel,
			R.mipmap.icon_customer_info_sel };

	public static final int[] ICON_TABS = {
			R.mipmap.icon_customer_home, R.mipmap.icon_customer_note,
			R.mipmap.icon_customer_schedule,
			R.mipmap.icon_customer_info };

	public static final int[] TITLE_TABS = { R.string.home, R.string.note,
		R.string.schedule, R.string.date };

	void setTvClientName(String code);

	void setTvTitle(String code);

	void loadHeaderImg(Uri uri);

	void initViewPager(long cid);

	void setCateGory(int category);

	void setTvPostAndCompany(String code);

	void close();

	CustomerHomeActivity getCurActivity();
}
