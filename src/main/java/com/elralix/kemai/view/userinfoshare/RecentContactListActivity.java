/*
 * Screen listing recent sessions. build wires a vertical recycler with AdapterRecentContactList
 * and a back-enabled toolbar, and initData asks the biz to load. The biz then pushes lists back
 * through setItems, addItems and update. Tapping the search view hands off to the biz, which opens
 * the search screen.
 */
package com.elralix.kemai.view.userinfoshare;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.userinfoshare.adapter.AdapterRecentContactList;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class RecentContactListActivity extends J2WActivity<IRecentContactListBiz> implements IRecentContactListActivity {
	private AdapterRecentContactList adapterRecentContactList;
	public static void intent() {
		KMHelper.display(NoCheckIDisplay.class).intent(RecentContactListActivity.class);
	}

	@Override
	protected J2WBuilder build(J2WBuilder build) {
		build.layoutId(R.layout.activity_contact_list);
		adapterRecentContactList = new AdapterRecentContactList(this);
		build.recyclerviewId(R.id.recycler_cooperation_list);
		build.recyclerviewAdapter(adapterRecentContactList);
		build.recyclerviewAnimator(null);
		build.recyclerviewLinearLayoutManager(OrientationHelper.VERTICAL, null, null);
		build.toolbarIsOpen(true);
		build.toolbarIsBack(true);
		return build;
	}

	@OnClick(R.id.search)
	public void click(View view) {
		biz().intentSearchActivity();
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		biz().loadData();
	}

	@Override
	public void setItems(List<RecentContact> recentContacts) {
		// Replaces the adapter's whole list, whereas addItems appends to it.
		this.recyclerAdapter().setItems(recentContacts);
	}

	@Override
	public void addItems(List<RecentContact> items) {
		this.recyclerAdapter().addList(items);
	}

	@Override
	public void update() {
		// The biz calls this after it deletes a session and resorts its own list.
		recyclerAdapter().notifyDataSetChanged();
	}
}
