/*
 * Reminder screen. build sets up the layout, the toolbar and a vertical RecyclerView backed by
 * AdapterReminder. initData then sets the title and asks the biz to fill the default cards, which
 * the biz refreshes through setItems and notifyPositionItem. Going back first asks the home
 * manager biz to recount reminders.
 */
package com.elralix.kemai.view.reminders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.reminders.adapter.AdapterReminder;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * 提醒页面
 */
public class ReminderActivity extends J2WActivity<IReminderBiz> implements IReminderActivity{

	private AdapterReminder adapterReminder;
	public static void intent() {
		KMHelper.display(NoCheckIDisplay.class).intent(ReminderActivity.class);
	}

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.activity_reminder);

		// The adapter must exist before recyclerviewAdapter receives it below.
		adapterReminder = new AdapterReminder(this);

		builder.toolbarIsOpen(true);
		builder.toolbarIsBack(true);
		builder.recyclerviewId(R.id.remind_list);
		builder.recyclerviewAnimator(null);
		// 1 = vertical orientation
		builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
		builder.recyclerviewAdapter(adapterReminder);
		return builder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbar().setTitle(R.string.alert);
		/**加载默认数据页面*/
		biz().initDefaultData();
	}

	@Override
	public void setItems(List<Object> datas) {
		recyclerAdapter().setItems(datas);
	}

	@Override
	public void notifyPositionItem(int position) {
		// notifyItemChanged rebinds just that row, which is why the positions the biz passes must
		// match the list order.
		recyclerAdapter().notifyItemChanged(position);
	}

	@Override
	public boolean onKeyBack() {
		biz(IManagerClientBiz.class).getTotalReminders();//刷新未读总数
		return super.onKeyBack();
	}
}
