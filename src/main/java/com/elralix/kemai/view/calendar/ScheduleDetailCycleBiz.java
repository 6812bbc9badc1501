/*
 * Loads the contact reminders due on the date passed in the bundle and turns each into a row
 * model. Each row gets a due label counted from today and a period label, and the rows go to the
 * screen under a title with their count. Tapping a row opens a five-option dialog that dials the
 * client, updates, postpones or deletes the reminder cycle, or opens the period editor. Each
 * successful change reloads the list for the stored date and asks the other calendar screens to
 * refresh. That stored date is set only in initData, so initData must run before any reload.
 */
package com.elralix.kemai.view.calendar;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.model.ModelSchDetailCycle;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;

import org.joda.time.Days;
import org.joda.time.LocalDate;

class ScheduleDetailCycleBiz extends J2WBiz<IScheduleDetailCycleActivity> implements IScheduleDetailCycleBiz,
		DialogInterface.OnClickListener {

	private LocalDate localDate;

	@Override
	public void initData(Bundle bundle) {
		// The value must be an ISO date string such as yyyy-MM-dd, since LocalDate.parse throws on
		// anything else; it is kept in the field so later reloads reuse the same day.
		String time = bundle.getString("key_id");
		localDate = LocalDate.parse(time);
		
		biz(IScheduleDetailCycleBiz.class).getStayContactClient(localDate);
	}

	@Override
	public void getStayContactClient(LocalDate localDate) {
		List<KMContactReminder> kmContactReminders = impl(ICycleDB.class).getTodyWaitingCycleList(localDate);
		
		List<ModelSchDetailCycle> data = new ArrayList<ModelSchDetailCycle>();
		LocalDate now = LocalDate.now();
		
		for(KMContactReminder kmContactReminder : kmContactReminders) {
			// 客户信息
			ModelSchDetailCycle modelSchDetailCycle = new ModelSchDetailCycle();
			modelSchDetailCycle.id = kmContactReminder.getId();
			modelSchDetailCycle.groupId = kmContactReminder.getGid();
			// Any non-zero flag counts as read; only exactly 0 is unread.
			modelSchDetailCycle.isRead = kmContactReminder.getIsRead() == 0 ? false : true;
			

			// 周期
			KMContactReminderGroup group = impl(ICycleDB.class).getCycleGroupByGroupUUID(kmContactReminder.getGid());
			modelSchDetailCycle.nextContactTime = LocalDate.parse(kmContactReminder.getNextContactTime());
			// Counted from today, not from the shown date, so the label always reads relative to
			// now. Example: a due date of yesterday gives -1; with a period of 10 days the last
			// contact was 11 days ago, as the contact plans' lists say.
			int day = Days.daysBetween(now, modelSchDetailCycle.nextContactTime).getDays();
			// Type is 0 only for overdue rows; today and future rows both get 1.
			if(day == 0) {
				modelSchDetailCycle.nextContactTimeStr = "今天该联络";
				modelSchDetailCycle.nextContactTimeType = 1;
			} else if(day < 0) {
				modelSchDetailCycle.nextContactTimeStr = "已经" + (Math.abs(day) + group.getDays()) + "天没有联络";
				modelSchDetailCycle.nextContactTimeType = 0;
			} else {
				// Example: a reminder due three days from now gets a remaining count of 3.
				modelSchDetailCycle.nextContactTimeStr = "还有" + day + "天";
				modelSchDetailCycle.nextContactTimeType = 1;
			}

			modelSchDetailCycle.clientId = kmContactReminder.getCid();
			KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(kmContactReminder.getCid());
			// When the customer row is missing, name, avatar and flag keep the model's defaults
			// while the row is still added.
			if(kmCustomer != null) {
				modelSchDetailCycle.clientName = kmCustomer.getFullName();
				modelSchDetailCycle.avatar = kmCustomer.getAvatar();
				modelSchDetailCycle.flag = kmCustomer.getCategory();
			}

			modelSchDetailCycle.days = group.getDays();
			modelSchDetailCycle.daysStr = setContactPeriodNum(modelSchDetailCycle.days); //每xx联络一次
			
			data.add(modelSchDetailCycle);
		}
		ui().setTitle(data.size() + "人待联络");
		ui().setItems(data);
	}

	@Override
	public void operationCycleToday(final long clientId, final String clientName, final long cycleId) {
		// The position of each label must match the switch cases below, because the dialog reports
		// only the chosen index.
		String[] items = new String[] { "打电话", "已联络", "本次不提醒", "不再提醒", "变更周期" };
		display(DialogIDisplay.class).dialogSingleChoiceForContact(clientName, items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which) {
				case 0:
					biz(IScheduleDetailCycleBiz.class).getClientPhoneNum(clientId, clientName);
					break;
				case 1:
					biz(IScheduleDetailCycleBiz.class).setContacted(clientId);
					break;
				case 2:
					biz(IScheduleDetailCycleBiz.class).ignore(clientId);
					break;
				case 3:
					biz(IScheduleDetailCycleBiz.class).neverNotContact(clientId);
					break;
				case 4:
					// Ids are passed to the period editor as strings.
					UpdateContactPeriodActivity.intent("" + clientId, "" + cycleId);
					break;
				}
			}
			
		});
	}

	@Override
	public void operationCycleFuture(final long clientId, final String clientName, final long cycleId) {
		// Same as the today dialog except for index 2, which postpones the reminder instead of
		// skipping this one.
		String[] items = new String[] { "打电话", "已联络", "延期提醒", "不再提醒", "变更周期" };
		display(DialogIDisplay.class).dialogSingleChoiceForContact(clientName, items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which) {
				case 0:
					biz(IScheduleDetailCycleBiz.class).getClientPhoneNum(clientId, clientName);
					break;
				case 1:
					biz(IScheduleDetailCycleBiz.class).setContacted(clientId);
					break;
				case 2:
					biz(IScheduleDetailCycleBiz.class).delayContacted(clientId);
					break;
				case 3:
					biz(IScheduleDetailCycleBiz.class).neverNotContact(clientId);
					break;
				case 4:
					UpdateContactPeriodActivity.intent("" + clientId, "" + cycleId);
					break;
				}
			}
			
		});
	}
	
	@Override
	public void getClientPhoneNum(long clientId, String clientName) {
		// Picks the first phone marked default; with none, falls back to the first phone in the
		// list; with no phones at all, shows a dialog asking the user to fill one in.
		List<KMCustomerPhone> phones = impl(ICustomerDB.class).getCustomerPhones(clientId);
		
		String number = "";
		for(KMCustomerPhone phone : phones) {
			if(phone.getIsDefault() == 1) {
				number = phone.getContent();
				break;
			}
		}
		
		if(StringUtils.isBlank(number)) {
			if(phones.size() > 0) {
				number = phones.get(0).getContent();
				KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(number, 1, clientId, clientName);
			} else {
				display(DialogIDisplay.class).dialogOKorCancel(R.string.hint, R.string.pls_complete_phone, R.string.to_complete, R.string.cancel, this);
			}
		} else {
			KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(number, 1, clientId, clientName);
		}
	}

	@Override
	public void setContacted(long clientId) {
		// The same update call as ignore, so "contacted" and "skip this time" have the same effect
		// here.
		boolean isUpdated = impl(ICycleDB.class).autoUpdateCustomerCycle(clientId);
		
		if(isUpdated) {
			biz(IScheduleDetailCycleBiz.class).getStayContactClient(localDate);
			
			// 刷新主页
			notifyCalendarData();
		} else {
			KMHelper.toast().show("修改失败");
		}
	}

	@Override
	public void ignore(long clientId) {
		boolean isUpdated = impl(ICycleDB.class).autoUpdateCustomerCycle(clientId);
		
		if(isUpdated) {
			biz(IScheduleDetailCycleBiz.class).getStayContactClient(localDate);
			
			// 刷新主页
			notifyCalendarData();
		} else {
			KMHelper.toast().show("修改失败");
		}
	}
	
	@Override
	public void delayContacted(long clientId) {
		// The list is rebuilt only when the store reports success; otherwise a failure toast is
		// shown and the rows stay as they are.
		boolean isUpdated = impl(ICycleDB.class).ExtendedRemind(clientId);
		
		if(isUpdated) {
			biz(IScheduleDetailCycleBiz.class).getStayContactClient(localDate);
			
			// 刷新主页
			notifyCalendarData();
		} else {
			KMHelper.toast().show("修改失败");
		}
	}

	@Override
	public void neverNotContact(long clientId) {
		// Removing the client's cycle drops the row from the next reload.
		boolean isDeleted = impl(ICustomerActionDB.class).deleteCyclyByCustomer(clientId);
		
		if(isDeleted) {
			biz(IScheduleDetailCycleBiz.class).getStayContactClient(localDate);
			
			// 刷新主页
			notifyCalendarData();
		} else {
			KMHelper.toast().show("修改失败");
		}
	}

	@Override
	public LocalDate getLocalData() {
		return localDate;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
	/**
	 * Each target is looked up first and skipped when absent, so the refresh works whether or not
	 * those screens exist.
	 */
	private void notifyCalendarData() {
		ICalendarBiz iCalendarBiz = biz(ICalendarBiz.class);
		if (iCalendarBiz != null) {
			iCalendarBiz.loadFragmentData();
		}
		// and the reminder counts, the home's badge with them
		if (KMHelper.isExist(IManagerClientBiz.class)) KMHelper.biz(IManagerClientBiz.class).getTotalReminders();

		List<IScheduleForMonthListBiz> iScheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
		if (iScheduleForMonthListBizs != null) {
			for (IScheduleForMonthListBiz iScheduleForMonthListBiz : iScheduleForMonthListBizs) {
				iScheduleForMonthListBiz.findData();
			}
		}

	}
	
	/**
	 * Weeks are tested before months, so 210 days reads as 30 weeks, not 7 months. 60 gives 2
	 * months, 45 gives 45 days, and 0 falls through to 0 days because both branches need a
	 * positive multiple.
	 */
	private String setContactPeriodNum(final int days) {
		String contactStr;
		if (days >= 7 && days % 7 == 0) { 
			contactStr =  days / 7 + "周";
		} else if (days % 30 == 0 && days >= 30) {
			contactStr =  days / 30 + "月";
		} else {
			contactStr =  days + "天";
		}
		return "每" + contactStr + "联络一次";
	}

}
