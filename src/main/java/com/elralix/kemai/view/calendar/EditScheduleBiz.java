/*
 * Edits one saved schedule, or one carried by a note editor, and then saves it or returns it.
 * initData reads the mode into from. In edit mode the schedule, customer and location come from
 * the database; in note mode they come from Gson JSON in the bundle. buildSchedule parses the
 * times, turns stored reminder codes into ModelChoiceScheReminder rows and fills the screen.
 * updateSchedule copies the form into that same KMSchedule. It then either updates the database
 * and refreshes open calendar, month-list and detail screens, or hands the objects to the note
 * editor. Times, reminders, repeat, customer and location live in fields of the parent class.
 */
package com.elralix.kemai.view.calendar;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.view.calendar.model.ModelChoiceScheReminder;
import com.elralix.kemai.view.customerhome.ICustomerHomeBiz;
import com.elralix.kemai.view.note.IEditNoteBiz;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

class EditScheduleBiz extends NewScheduleBizNew<IEditScheduleActivity>
		implements IEditScheduleBiz {

	/**
	 * Mode taken from the bundle's key_from entry; initData, updateSchedule and deleSchedule act
	 * only on from_edit and from_note_edit.
	 */
	private int from;

	/**
	 * The schedule being edited; updateSchedule changes this same object, so the note editor
	 * receives the edited instance.
	 */
	private KMSchedule kmSchedule;

	/**
	 * Database id of the schedule; edit saves compare the update result against it, and it stays 0
	 * for an unsaved note schedule.
	 */
	private long scheduleId;
	/**
	 * Reminder option codes for all-day schedules; index i pairs with remindAllDayTitle[i].
	 */
	private int[] remindAllDay;
	private String[] remindAllDayTitle;
	/**
	 * The same pairing for timed schedules, with remindAllDayNotTitle.
	 */
	private int[] remindAllDayNot;
	private String[] remindAllDayNotTitle;

	@Override
	public void initData(Bundle bundle) {
		// The option tables are loaded before the switch because buildSchedule, reached from both
		// cases, reads them.
		repeatList = KMHelper.getInstance().getResources()
				.getStringArray(R.array.repeat);
		remindAllDay = KMHelper.getInstance().getResources()
				.getIntArray(R.array.remind_all_day);
		remindAllDayTitle = KMHelper.getInstance().getResources()
				.getStringArray(R.array.remind_all_day_type);
		remindAllDayNot = KMHelper.getInstance().getResources()
				.getIntArray(R.array.remind_not_all_day);
		remindAllDayNotTitle = KMHelper.getInstance().getResources()
				.getStringArray(R.array.remind_not_all_day_type);
		from = bundle.getInt(IEditScheduleBiz.key_from);
		switch (from) {
		case IEditScheduleBiz.from_edit:
			scheduleId = bundle.getLong(IEditScheduleBiz.key_schedule_id);
			// Called through the IEditScheduleBiz interface, which marks getScheduleDetail
			// @Background(BackgroundType.WORK).
			biz(IEditScheduleBiz.class).getScheduleDetail(scheduleId);
			break;
		case IEditScheduleBiz.from_note_edit:
			String kmScheduleJson = bundle.getString(IEditScheduleBiz.key_schedule);
			String kmCustomerJson = bundle.getString(IEditScheduleBiz.key_customer);
			String kmLocationJson = bundle.getString(IEditScheduleBiz.key_location);
			Gson gson = new Gson();
			// A schedule not yet saved with its note has no id, and scheduleId stays 0.
			kmSchedule = gson.fromJson(kmScheduleJson, KMSchedule.class);
			scheduleId = kmSchedule.getId() == null ? 0 : kmSchedule.getId();
			kmCustomer = gson.fromJson(kmCustomerJson, KMCustomer.class);
			kmLocation = gson.fromJson(kmLocationJson, KMLocation.class);
			// false because the customer and location were already taken from the bundle, so no
			// database lookup replaces them.
			biz(IEditScheduleBiz.class).buildSchedule(kmSchedule, false);
			break;
		}
	}

	@Override
	public void getScheduleDetail(long scheduleId) {
		// If the lookup gives null, buildSchedule does nothing and the screen stays unfilled.
		kmSchedule = impl(IScheduleDB.class).findScheduleById(scheduleId);
		buildSchedule(kmSchedule, true);
	}

	@Override
	public void buildSchedule(KMSchedule kmSchedule, boolean isGetCusAndLoc) {
		if (kmSchedule != null) {
			if (isGetCusAndLoc) {
				// A cid of 0 means no customer, and kmCustomer keeps its current value;
				// updateSchedule writes 0 when none is set.
				if (kmSchedule.getCid() > 0l) {
					kmCustomer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
				}
				kmLocation = impl(IScheduleDB.class).getScheduleLocation(kmSchedule.getId());
			}
			// Stored times must match this pattern, or Joda's parse throws
			// IllegalArgumentException.
			DateTimeFormatter formatLocalTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
			startTime = LocalDateTime.parse(kmSchedule.getStartTime(),formatLocalTime);
			endTime = LocalDateTime.parse(kmSchedule.getEndTime(),formatLocalTime);
			remind = kmSchedule.getReminders();
			// remind holds comma-separated codes; every piece goes through Integer.valueOf, so
			// each must be a decimal integer.
			String[] reminds = remind.split(",");
			if (kmSchedule.getIsAllDay() == 1) {
				// Each stored code is matched to the first equal option, which adds one row and
				// breaks. Codes not in the table add nothing, and rows keep the stored order.
				for (String reminder : reminds) {
					for (int i = 0;i < remindAllDay.length;i++){
						int optionValue = remindAllDay[i];
						if (optionValue == Integer.valueOf(reminder)) {
							ModelChoiceScheReminder model = new ModelChoiceScheReminder();
							model.reminder = optionValue;
							model.title = remindAllDayTitle[i];
							// Codes 1 and 2 put the reminder at the start time itself. Any other
							// code counts seconds before the start, so a code of 900 gives a time
							// 15 minutes earlier.
							if (model.reminder == 1 || model.reminder == 2) {
								model.remindTime = startTime.minusSeconds(0);
							} else {
								model.remindTime = startTime.minusSeconds(model.reminder);
							}
							model.remindTimeVal = TimeUtils.getMDHM(model.remindTime.toDate());
							dataReminder.add(model);
							break;
						}
					}
				}
			} else {
				// The same matching as above, against the timed-schedule table.
				for (String reminder : reminds) {
					for (int i = 0;i < remindAllDayNot.length;i++){
						int optionValue = remindAllDayNot[i];
						if (optionValue == Integer.valueOf(reminder)) {
							ModelChoiceScheReminder model = new ModelChoiceScheReminder();
							model.reminder = optionValue;
							model.title = remindAllDayNotTitle[i];
							if (model.reminder == 1 || model.reminder == 2) {
								model.remindTime = startTime.minusSeconds(0);
							} else {
								model.remindTime = startTime.minusSeconds(model.reminder);
							}
							model.remindTimeVal = TimeUtils.getMDHM(model.remindTime.toDate());
							dataReminder.add(model);
							break;
						}
					}
				}
			}
			// repeat is used as an index into repeatList, so it must lie within the repeat array's
			// bounds.
			repeat = kmSchedule.getRepeatType();
			ui(IEditScheduleActivity.class).setSchedule(kmSchedule, kmCustomer,
					kmLocation,repeatList[repeat]);
		}
	}

	@Override
	public void setScheduleTime() {
		// Feeds the loaded times and reminder rows back through the shared new-schedule methods.
		biz(IEditScheduleBiz.class).setStartTime(startTime);
		biz(IEditScheduleBiz.class).setEndTime(endTime);
		biz(IEditScheduleBiz.class).onChoiceRemindBack(dataReminder);
	}

	@Override
	public void deleScheduleAddress() {
		impl(IScheduleDB.class).deleteScheduleLocation(scheduleId);
	}

	@Override
	public void updateSchedule(String scheduleTitle, String startTimeValue,
			String endTimeValue) {
		// base info
		if (kmCustomer != null) {
			kmSchedule.setCid(kmCustomer.getId());
			kmSchedule.setCSid(kmCustomer.getSid());
		} else {
			kmSchedule.setCid((long) 0);
			kmSchedule.setCSid((long) 0);
		}
		kmSchedule.setScheduleTitle(scheduleTitle);
		kmSchedule.setStartTime(startTimeValue);
		kmSchedule.setEndTime(endTimeValue);
		// Stored as 1 or 0, the same values buildSchedule tests.
		if (ui().getIsAllDay()) {
			kmSchedule.setIsAllDay(1);
		} else {
			kmSchedule.setIsAllDay(0);
		}
		// remind and repeat are taken from the fields as last set on this object, not read from
		// the form.
		kmSchedule.setReminders(remind);
		kmSchedule.setRepeatType(repeat);
		kmSchedule.setScheduleRemarks(ui().getRemarks());
		// The mark type is reset to 0 on every save.
		kmSchedule.setMarkType(0);

		switch (from) {
		case IEditScheduleBiz.from_edit:
			onFromEdit();
			break;
		case IEditScheduleBiz.from_note_edit:
			onFromNote();
			break;
		}
	}

	private void onFromEdit() {
		display(DialogIDisplay.class).dialogLoading("正在保存...");
		// Runs on the thread that called updateSchedule; the loading dialog is closed before the
		// result is checked.
		long updatedId = impl(IScheduleDB.class).updateSchedule(kmSchedule);
		display(DialogIDisplay.class).dialogCloseLoading();
		// Success means the update returned the same id. Any other value shows the failure toast
		// and the screen stays open.
		if (scheduleId == updatedId) {
			if(kmCustomer!=null){
				// The customer's cycle is recomputed before the observer refresh, so listeners
				// read the new cycle.
				impl(ICycleDB.class).autoUpdateCustomerCycle(kmCustomer.getId());
				KMHelper.common(IEditCustomerObserver.class).refreshCycle();     // the plan lists show his restarted plan
			}
			if (kmLocation != null) {
				// A relateId of 0 marks a location not yet tied to this schedule. The old row is
				// deleted first, and the location is then linked to scheduleId and stored.
				if (kmLocation.getRelateId() == 0l) {
					impl(IScheduleDB.class).deleteScheduleLocation(scheduleId);
				}
				kmLocation.setRelateId(scheduleId);
				impl(IScheduleDB.class).addOrRepleaseScheduleLocation(kmLocation);
			} else {
				// Without a location, any stored address for this schedule is removed, here on this thread, before the screens below reload.
				deleScheduleAddress();
			}
			ICalendarBiz iCalendarBiz = biz(ICalendarBiz.class);
			if (iCalendarBiz != null) {
				iCalendarBiz.loadFragmentData();
			}
			// Month lists are reloaded only when a customer-home biz is present, and then every
			// registered instance reloads.
			ICustomerHomeBiz iCustomerHomeBiz = biz(ICustomerHomeBiz.class);
			if (iCustomerHomeBiz != null) {
				List<IScheduleForMonthListBiz> iScheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
				if(iScheduleForMonthListBizs != null && iScheduleForMonthListBizs.size() != 0){
					for (IScheduleForMonthListBiz iScheduleForMonthListBiz: iScheduleForMonthListBizs){
						iScheduleForMonthListBiz.findData();
					}
				}
			}
			// Every open detail screen reloads its schedule by its own id.
			List<IScheduleDetailCreateBizNew> iScheduleDetailCreateBizs = KMHelper.bizList(IScheduleDetailCreateBizNew.class);
			if (iScheduleDetailCreateBizs != null && iScheduleDetailCreateBizs.size()!= 0) {
				for (IScheduleDetailCreateBizNew iScheduleDetailCreateBiz :iScheduleDetailCreateBizs) {
					iScheduleDetailCreateBiz.getScheduleDetail(iScheduleDetailCreateBiz.getScheduleId());
				}
			}
			ui().exit();
		} else {
			KMHelper.toast().show("添加失败");
		}
	}

	private void onFromNote() {
		// Nothing is written to the database here; the note editor receives the edited schedule
		// with its customer and location.
		biz(IEditNoteBiz.class).setSchedule(kmSchedule, kmCustomer, kmLocation);
		ui().exit();
	}

	@Override
	public void onEditedBack() {
		// Only the positive button exits; any other choice leaves the edit screen open.
		display(DialogIDisplay.class).dialogOKorCancel("确定放弃该日程?", R.string.confirm,R.string.cancel,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						ui().exit();
						break;
				}
			}
		});
	}

	@Override
	public void showDeleScheduleDialog() {
		// Confirming closes the dialog before deleSchedule runs through the interface, which marks
		// it SINGLEWORK.
		display(DialogIDisplay.class).dialogOKorCancel("确认删除吗?", R.string.logout_ok, R.string.cancel,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						dialog.cancel();
						biz(IEditScheduleBiz.class).deleSchedule();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.cancel();
						break;
				}
			}
		});
	}

	@Override
	public void deleSchedule() {
		display(DialogIDisplay.class).dialogLoading("正在删除...");
		// The schedule is read again by scheduleId, so the stored row is what gets deleted. In the
		// next statement && binds tighter than ||, so it reads as (note mode and id 0) or
		// delSchedule(...); delSchedule is called only when the first part is false.
		KMSchedule kmSchedule = impl(IScheduleDB.class).findScheduleById(scheduleId);
		// A new note's schedule, not saved yet, is only dropped from the note.
		boolean isDeleted = from == IEditScheduleBiz.from_note_edit && scheduleId == 0 || impl(ICustomerActionDB.class).delSchedule(kmSchedule);
		display(DialogIDisplay.class).dialogCloseLoading();
		if (isDeleted) {
			ICalendarBiz iCalendarBiz = biz(ICalendarBiz.class);
			if (iCalendarBiz != null) {
				iCalendarBiz.loadFragmentData();
			}
			ICustomerHomeBiz iCustomerHomeBiz = biz(ICustomerHomeBiz.class);
			if (iCustomerHomeBiz != null) {
				List<IScheduleForMonthListBiz> iScheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
				if(iScheduleForMonthListBizs != null && iScheduleForMonthListBizs.size() != 0){
					for (IScheduleForMonthListBiz iScheduleForMonthListBiz: iScheduleForMonthListBizs){
						iScheduleForMonthListBiz.findData();
					}
				}
			}
			// The detail screen, if one is open, is closed because its schedule is gone.
			IScheduleDetailCreateBizNew iScheduleDetailCreateBiz = biz(IScheduleDetailCreateBizNew.class);
			if (iScheduleDetailCreateBiz != null) {
				iScheduleDetailCreateBiz.exit();
			}
			IScheduleRemindBiz iScheduleRemindBiz = biz(IScheduleRemindBiz.class);
			if (iScheduleRemindBiz != null) {
				// The reminder biz, if present, is told which id was removed.
				iScheduleRemindBiz.onDeleComplete(scheduleId);
			}
			// The note editor drops it too, or the note's save would write it back.
			if (from == IEditScheduleBiz.from_note_edit) {
				biz(IEditNoteBiz.class).setSchedule(null, null, null);
			}

			ui().exit();
		} else {
			KMHelper.toast().show("删除失败");
		}
	}
}
