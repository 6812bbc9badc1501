/*
 * Shows one calendar schedule and lets the user edit it, delete it, open its client or address,
 * and toggle its completed mark. On creation it hides the edit menu item and, when a saved state
 * is present, reads the schedule id and asks ScheduleIBiz to load the schedule.
 * findScheduleByIdBack fills every view from the result and keeps that ModelSchedule, which the
 * edit action and mark updates then reuse. Delete and update results come back through the
 * ScheduleUI listener methods, which toast and post events for other screens. An EditScheduleEvent
 * triggers a fresh load of the same id.
 */
package com.elralix.kemai.view.calendar;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.ScheduleIBiz;
import com.elralix.kemai.biz.callback.ScheduleUI;
import com.elralix.kemai.common.customview.CheckBox;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.view.calendar.event.DelScheduleEvent;
import com.elralix.kemai.view.calendar.event.EditScheduleEvent;
import com.elralix.kemai.view.calendar.event.UpdateMarkEvent;
import com.elralix.kemai.view.clientmap.GeoCodeSearchFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ScheduleDetailCreateFragment extends
		J2WFragment<AndroidIDisplay> implements
		Toolbar.OnMenuItemClickListener, ScheduleUI.ScheduleFindByIdListener, ScheduleUI.ScheduleDelListener, ScheduleUI.ScheduleUpdateNewListener {


	@BindView(R.id.client_name)
	TextView clientName;

	@BindView(R.id.schedule_content)
	TextView scheduleContent;

	@BindView(R.id.schedule_address)
	TextView scheduleAddress;

	@BindView(R.id.start_time)
	TextView startTime;

	@BindView(R.id.end_time)
	TextView endTime;

	@BindView(R.id.iv_guid)
	ImageView ivGuid;

	@BindView(R.id.cancel_mark)
	CheckBox cancelMarkCheckBox;

	/**
	 *选中客户信息
	 */
	@BindView(R.id.selected_customer_layout)
	LinearLayout customerLayout;

	@BindView(R.id.choose_customer_icon)
	ImageView avatar;

	/**
	 * 日历地址
	 */
	@BindView(R.id.address_layout)
	RelativeLayout addressLayout;

	/**
	 * 提醒信息
	 */
	@BindView(R.id.remind_info_layout)
	ViewGroup remindLayout;

	/**
	 * 重复提醒显示
	 */
	@BindView(R.id.tv_show_chongfu)
	TextView tvShowRepeat;

	/**
	 *备注
	 */
	@BindView(R.id.remark_layout)
	RelativeLayout remarkLayout;

	@BindView(R.id.tv_remark)
	TextView tvMark;

	@BindView(R.id.delete_bottom_one)
	LinearLayout deleteBottomOne;

	@BindView(R.id.delete_bottom)
	LinearLayout deleteBottomTwo;

	@BindView(R.id.cancel_mark_layout)
	RelativeLayout cancelMarkLayout;

	private String clientIdVal;
	private String clientNameVal;

	/**
	 * Bundle key shared by getInstance and initData for the schedule id.
	 */
	private static String key_id = "key_id";

	/**
	 * Kept so findScheduleByIdBack can reveal and retitle the toolbar item once data exists.
	 */
	private MenuItem menuItem;

	/**
	 * Null until the first load returns; onMenuItemClick and updateMarkType both use it.
	 */
	private ModelSchedule schedule;

	private String scheduleId;

	/**2 完成日程 0 取消完成日程*/
	private int selectMarkType = 0;

	/**重复提醒*/
	private int selectedRepeatIndex = 0;

	public static ScheduleDetailCreateFragment getInstance(String scheduleId) {
		ScheduleDetailCreateFragment fragment = new ScheduleDetailCreateFragment();
		Bundle bundle = new Bundle();
		bundle.putString(key_id, scheduleId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.fragment_schedule_detail_create);
		j2WBuilder.tintColor(R.color.status_bar_color);
		j2WBuilder.toolbarIsOpen(true);
		j2WBuilder.toolbarIsBack(true);
		j2WBuilder.isOpenEventBus(true);
		j2WBuilder.toolbarMenuId(R.menu.menu_right_txt);
		j2WBuilder.toolbarMenuListener(this);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbar().setTitle(R.string.schedule_detail);
		menuItem = toolbar().getMenu().findItem(R.id.title_right);
		// Hidden so editing cannot start before a schedule has loaded.
		menuItem.setVisible(false);
		// 获取id
		if (savedInstanceState != null) {
			scheduleId = savedInstanceState.getString(key_id);
			showLoading();
			biz(ScheduleIBiz.class).findScheduleByIdNew(scheduleId);
		}

	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.title_right:
			// 编辑日程
			display().commitHideAndBackStack(
					NewScheduleFragment.getInstance(schedule));
			break;
		default:
			break;
		}
		// Returning false leaves the click unconsumed for any other handler.
		return false;
	}

	@OnClick({R.id.selected_customer_layout, R.id.delete_layout, R.id.delete_bottom_one, R.id.iv_guid, R.id.cancel_mark})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selected_customer_layout:
			// 跳转到客户详情界面
			display(IntentIDisplay.class).intentClientDetailActivity(
					clientIdVal,clientNameVal);

			break;
		case R.id.delete_layout:
		case R.id.delete_bottom_one:
			// 弹出是否删除日程
			display(DialogIDisplay.class).dialogOKorCancel("确认删除吗?",R.string.logout_ok,R.string.cancel,new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							dialog.cancel();
							// 删除日程
							biz(ScheduleIBiz.class).delSchedule(scheduleId);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							dialog.cancel();
							break;
						default:
							break;

					}
				}
			});
			break;
		case R.id.iv_guid:

			// Passes the displayed address text, so the search starts from what the user sees.
			display().commitHideAndBackStack(GeoCodeSearchFragment.getInstance(scheduleAddress.getText().toString(),null,true));
			break;
		case R.id.cancel_mark:
			// The checkbox state at click time decides the new mark: checked sends 2, unchecked
			// sends 0, and the label switches to the opposite action.
			if (cancelMarkCheckBox.isChecked()) {

				cancelMarkCheckBox.setText("取消标记完成");
				selectMarkType = 2;
				updateMarkType();

			}else {

				cancelMarkCheckBox.setText("标记完成");
				selectMarkType = 0;
				updateMarkType();

			}

			break;
		default:
			break;
		}
	}

	@Override
	public void findScheduleByIdBack(ModelSchedule schedule) {

		showContent();
		this.schedule = schedule;
		menuItem.setTitle(R.string.edit);
		menuItem.setVisible(true);
		scheduleContent.setText(schedule.title);

		// A linked client shows the client row and the second delete bar; with no client only the
		// first delete bar shows.
		if (schedule.modelClientListBean != null ) {
			customerLayout.setVisibility(View.VISIBLE);

			clientIdVal = schedule.modelClientListBean.clientId;
			clientNameVal = schedule.modelClientListBean.clientName;
			clientName.setText(clientNameVal);
			setAvatar(schedule.modelClientListBean.avatar);

			deleteBottomOne.setVisibility(View.GONE);
			deleteBottomTwo.setVisibility(View.VISIBLE);
		}else {
			customerLayout.setVisibility(View.GONE);

			deleteBottomOne.setVisibility(View.VISIBLE);
			deleteBottomTwo.setVisibility(View.GONE);
		}

		long startTimeTmp = TimeUtils.getDeclarTimeStampTime(schedule.startTime);
		long endTimeTmp = TimeUtils.getDeclarTimeStampTime(schedule.endTime);

		String startTiemStr,endTiemStr;
		// An isAllDay value of 1 shows month and day only; any other value shows full date and
		// time.
		if (schedule.isAllDay == 1) {
			startTiemStr = TimeUtils.getDataMonthDayC(startTimeTmp);
			endTiemStr = TimeUtils.getDataMonthDayC(endTimeTmp);
		}else {
			startTiemStr = TimeUtils.getDateForYMDEHM(startTimeTmp);
			endTiemStr = TimeUtils.getDateForYMDEHM(endTimeTmp);
		}
		startTime.setText(startTiemStr);
		endTime.setText(endTiemStr);

		//提醒时间
		setRemindData(schedule,startTimeTmp);

		//地址
		if (!TextUtils.isEmpty(schedule.address)){
			addressLayout.setVisibility(View.VISIBLE);
			scheduleAddress.setText(schedule.address);
		}else {
			addressLayout.setVisibility(View.GONE);
		}

		selectedRepeatIndex = schedule.isRepeat;
		String repeatStr = biz(CustomerIBiz.class).getRepeatStr(selectedRepeatIndex);
		tvShowRepeat.setText(repeatStr);

		String markStr = schedule.markStr;
		if (TextUtils.isEmpty(markStr)) {

			remarkLayout.setVisibility(View.GONE);
		}else {

			remarkLayout.setVisibility(View.VISIBLE);
			tvMark.setText(markStr);
		}

		// Only 0 counts as not done; any other stored value checks the box and normalises
		// selectMarkType to 2.
		int remarkType = schedule.markType;
		if (remarkType == 0) {

			cancelMarkCheckBox.setChecked(false);
			cancelMarkCheckBox.setText("标记完成");
			selectMarkType = 0;
		}else {

			cancelMarkCheckBox.setChecked(true);
			selectMarkType =2;
			cancelMarkCheckBox.setText("取消标记完成");
		}

	}

	/**
	 * 编辑操作成功
	 */
	public void onEvent(EditScheduleEvent event) {
		// 重新获取日程数据
		biz(ScheduleIBiz.class).findScheduleByIdNew(scheduleId);
	}

	@Override
	public void scheduleDelSuccess() {
		// 删除操作
		KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_DELTE_SCHEDULE);
		J2WHelper.toast().show(getString(R.string.delete_success));
		// Lets other calendar screens drop the deleted schedule before this fragment closes
		// itself.
		J2WHelper.eventPost(new DelScheduleEvent());

		onKeyBack();
	}

	@Override
	public void scheduleDelFailed() {

		J2WHelper.toast().show(getString(R.string.delete_fail));
	}

	/**
	 * 设置提醒时间
	 * @param schedule 日程
	 * @param startTimeTmp 开始时间
	 */
	private void setRemindData(ModelSchedule schedule ,long startTimeTmp){
		// Cleared first so a reload does not stack a second set of reminder rows.
		remindLayout.removeAllViews();

		// Each comma-separated entry must parse as a long, or Long.valueOf throws
		// NumberFormatException. generateRemindArray must return at least as many labels as there
		// are entries.
		String[] currentTimeArray = schedule.remindTimeStr.split(",");
		String[] currentRemindArray = biz(ScheduleIBiz.class).generateRemindArray(currentTimeArray);

		for (int i = 0 ; i<currentTimeArray.length; i++) {
			final LinearLayout linearLayout = new LinearLayout(getActivity());
			// A single reminder uses a different row layout from a list of several.
			if (currentTimeArray.length == 1 ) {

				View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);

			}else {

				View.inflate(getActivity(), R.layout.calendar_detail_remind_layout, linearLayout);

			}


			//处理实体数据，往添加进去的布局添加
			ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
			// Only the first row shows the reminder icon; later rows keep its space with INVISIBLE
			// so the text stays aligned.
			if (i == 0) {
				mImageView.setVisibility(View.VISIBLE);
			}else {
				mImageView.setVisibility(View.INVISIBLE);
			}

			TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
			mRemindShow.setText(currentRemindArray[i]);

			//提醒的时间
			TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
			// Entries are multiplied by 1000 and subtracted from the start, so an entry of 600
			// gives startTimeTmp minus 600000.
			String timeStr = TimeUtils.getDateForYMDEHM(startTimeTmp- Long.valueOf(currentTimeArray[i])*1000);

			// An entry of 0 shows no time. An entry from 1 to 59 shows the start time itself.
			// Negative entries and entries of 60 or more show the computed time.
			if (Long.valueOf(currentTimeArray[i]) == 0) {
				mRemindTimeShow.setText("");
			}else if (Long.valueOf(currentTimeArray[i])>0 && Long.valueOf(currentTimeArray[i]) <60){
				mRemindTimeShow.setText(TimeUtils.getDateForYMDEHM(startTimeTmp));
			}else {

				mRemindTimeShow.setText(timeStr);
			}

			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			remindLayout.addView(linearLayout, layoutParams);

		}

	}

	/**
	 * 加载头像
	 */
	private void setAvatar(String path) {

		// Placeholder and error both use the default head, so a missing or failed image still
		// shows a round default avatar.
		Uri uri = ImageUtils.getImageUri(path, 0);
		J2WHelper.picassoHelper().load(uri).placeholder(R.mipmap.head_default)
		.error(R.mipmap.head_default)
		.transform(new CircleTransform())
		.into(avatar);
	}

	/**
	 * 更新标记状态
	 */
	private void updateMarkType() {

		// Changes the loaded schedule in place and sends the whole object, so schedule must
		// already be loaded.
		schedule.markType = selectMarkType;
		biz(ScheduleIBiz.class).updateScheduleNew(schedule);
	}

	@Override
	public void scheduleUpdateNewSuccess() {

		J2WHelper.toast().show("操作成功");
		UpdateMarkEvent event = new UpdateMarkEvent();
		// Other screens listen for this to refresh completion marks; this fragment does not reload
		// itself.
		J2WHelper.eventPost(event);
	}

	@Override
	public void scheduleUpdateNewFailed() {
		J2WHelper.toast().show("操作失败");
	}
}
