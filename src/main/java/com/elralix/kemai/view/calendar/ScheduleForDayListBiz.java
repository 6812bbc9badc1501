/*
 * Builds the event lists for one day of a week view. It collects the user's own one-off schedules,
 * repeating schedules that fall on the day, customer birthdays, a festival name, and one summary
 * event for due contact reminders. Events are split into timed and all-day lists and handed to the
 * fragment in a single call. The scheduleType set on each event (1 to 4) records its source so
 * that onEventClick can route a tap to the matching detail screen. currentDate comes from the
 * bundle in initData or from setCurrentData, and sets the week view's first day.
 */
package com.elralix.kemai.view.calendar;

import android.content.res.Resources;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ModelUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMSchedule;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTimeFieldType;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

class ScheduleForDayListBiz extends J2WBiz<IScheduleForDayListFragment> implements IScheduleForDayListBiz {

	private LocalDate currentDate;

	@Override
	public void getDaySchedule(LocalDate localDate) {
		List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
		List<WeekViewEvent> allDayevents = new ArrayList<WeekViewEvent>();

		final Resources res = KMHelper.getInstance().getResources();
		
		// 日程
		List<KMSchedule> scheduleList = impl(IScheduleDB.class).findDayScheduleSelfNoRepeat(localDate.toString());
		if (scheduleList != null){
			for (KMSchedule kmSchedule : scheduleList) {
				final WeekViewEvent event = new WeekViewEvent();
				event.setScheduleType(1);
				event.setId(kmSchedule.getId());
				KMCustomer customer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
				if (customer != null) {
					event.setClientName(customer.getFullName());
					event.setClientId(customer.getId());
				}
				
				final Calendar startTime = Calendar.getInstance();
				startTime.setTime(TimeUtils.getCurrentDate(kmSchedule.getStartTime()));
				event.setStartTime(startTime);
				
				Calendar endTime = (Calendar) startTime.clone();
				endTime.setTime(TimeUtils.getCurrentDate(kmSchedule.getEndTime()));
				// An end stamp at :59 seconds is rounded up one second. Example: 10:00 to 10:59:59
				// becomes 10:00 to 11:00, and an end of 23:59:59 rolls into the next day, which
				// sends the event to the all-day list below.
				int sec = endTime.get(Calendar.SECOND);
				if (sec == 59) {
					endTime.add(Calendar.SECOND, 1);
				}
				event.setEndTime(endTime);
				
				event.setName(kmSchedule.getScheduleTitle());
				
				event.setColor(res.getColor(R.color.sch_create_bg));
				event.setSideLineColor(res.getColor(R.color.sch_create_sideline));
				event.setmHeadLineColor(res.getColor(R.color.sch_create_headline));
				event.setmTextColor(res.getColor(R.color.sch_create_text));

				boolean isAllDay = kmSchedule.getIsAllDay() == 1;
				event.setIsAllDayEvent(isAllDay);
				
				// Across a year boundary days is forced to 1, so the event is treated as
				// multi-day. Within one year it is the day-of-year difference: 22:00 one day to
				// 02:00 the next gives 1.
				int yearGap = endTime.get(Calendar.YEAR) - startTime.get(Calendar.YEAR);
				int days = 1;
				if (yearGap == 0) {
					days = endTime.get(Calendar.DAY_OF_YEAR) - startTime.get(Calendar.DAY_OF_YEAR);
				}
				if (isAllDay || days > 0) {
					// 全天日程或者第二/三/四..天的日程
					allDayevents.add(event);
				} else {
					events.add(event);
				}
			}
		}
		
		// 重复日程，哪天重复同月列表
		for (KMSchedule kmSchedule : impl(IScheduleDB.class).findDayScheduleSelfRepeat(localDate.toString())) {
			if (repeatsOn(kmSchedule, localDate))
				creatScheduleRepeat(res, localDate, kmSchedule, events, allDayevents);
		}

		// 生日
		List<KMCustomerBirthday> kmCustomerBirthdays = impl(ICustomerReadDB.class).getCustomerFromBirthday(localDate);
		if (kmCustomerBirthdays != null){
			for (KMCustomerBirthday kmCustomerBirthday : kmCustomerBirthdays) {
				WeekViewEvent event = new WeekViewEvent();
				event.setScheduleType(2);
				
				KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(kmCustomerBirthday.getCid());
				if (kmCustomer != null) {
					event.setClientId(kmCustomer.getId());
					event.setClientName(kmCustomer.getFullName());
				}
				
				Calendar startTime = Calendar.getInstance();
				// A birthday spans the whole day, and its 23:59:59 end is not rounded up like
				// schedule ends.
				startTime.setTime(TimeUtils.getCurrentDate(localDate.toString() + " 00:00:00"));
				
				Calendar endTime = (Calendar) startTime.clone();
				endTime.setTime(TimeUtils.getCurrentDate(localDate.toString() + " 23:59:59"));
				
				event.setStartTime(startTime);
				event.setEndTime(endTime);
				
				event.setColor(res.getColor(R.color.sch_birthday_bg));
				event.setSideLineColor(res.getColor(R.color.sch_birthday_sideline));
				event.setmHeadLineColor(res.getColor(R.color.sch_birthday_headline));
				event.setmTextColor(res.getColor(R.color.sch_birthday_text));
				
				event.setIsAllDayEvent(true);
				allDayevents.add(event);
			}
		}


		// 节假日
		String festival = ModelUtils.getFestivalG(localDate.get(DateTimeFieldType.monthOfYear()), localDate.get(DateTimeFieldType.dayOfMonth()));
		if(!StringUtils.isEmpty(festival)) {
			WeekViewEvent event = new WeekViewEvent();
			event.setScheduleType(3);
			event.setName(festival);
			
			Calendar startTime = Calendar.getInstance();
			startTime.setTime(localDate.toDate());
			event.setStartTime(startTime);
			event.setEndTime(startTime);
			
			event.setColor(res.getColor(R.color.sch_holiday_bg));
			event.setSideLineColor(res.getColor(R.color.sch_holiday_sideline));
			event.setmHeadLineColor(res.getColor(R.color.sch_holiday_headline));
			event.setmTextColor(res.getColor(R.color.sch_holiday_text));
			
			event.setIsAllDayEvent(true);
			
			allDayevents.add(event);
		}
		
		// 联络提醒 - 汇总为一个事件，点击后进入待联络列表
		List<KMContactReminder> cycleList = impl(ICycleDB.class).getTodyWaitingCycleList(localDate);
		// All due reminders collapse into one all-day event that carries their count and sits on
		// the first reminder's next contact date.
		if(cycleList != null && cycleList.size() > 0) {
			WeekViewEvent event = new WeekViewEvent();
			event.setScheduleType(4);
			event.setName("联络提醒");
			event.setContactClientCount(cycleList.size());

			LocalDate nextdate = LocalDate.parse(cycleList.get(0).getNextContactTime());
			Calendar startTime = Calendar.getInstance();
			startTime.setTime(nextdate.toDate());

			Calendar endTime = (Calendar) startTime.clone();
			endTime.setTime(nextdate.toDate());
			
			event.setStartTime(startTime);
			event.setEndTime(endTime);
			
			event.setColor(res.getColor(R.color.sch_contact_bg));
			event.setSideLineColor(res.getColor(R.color.sch_contact_sideline));
			event.setmHeadLineColor(res.getColor(R.color.sch_contact_headline));
			event.setmTextColor(res.getColor(R.color.sch_contact_text));
			
			event.setIsAllDayEvent(true);

			allDayevents.add(event);
		}

		ui().findDayScheduleBack(events, allDayevents);
	}
	
	/**
	 * Whether the repeating schedule falls on that day, from its start on: every day, workdays, the
	 * start's weekday, day of month, or date.
	 */
	static boolean repeatsOn(KMSchedule kmSchedule, LocalDate localDate) {
		// The start time must hold a date, then a space, then a time; only the date part is used
		// here.
		LocalDate start = LocalDate.parse(kmSchedule.getStartTime().split(" ")[0]);
		int type = kmSchedule.getRepeatType();
		// && binds tighter than ||, so each type's clause stands alone, while the start check
		// applies to all of them. Day 1 to 5 is Monday to Friday in Joda. Example: type 3 starting
		// on a Wednesday matches that day and every later Wednesday. Type 4 with day 31 matches
		// only 31-day months, and any other type never matches.
		return !start.isAfter(localDate) && (type == 1 || type == 2 && localDate.getDayOfWeek() <= 5 || type == 3 && start.getDayOfWeek() == localDate.getDayOfWeek()
				|| type == 4 && start.getDayOfMonth() == localDate.getDayOfMonth()
				|| type == 5 && start.getMonthOfYear() == localDate.getMonthOfYear() && start.getDayOfMonth() == localDate.getDayOfMonth());
	}

	/**
	 * 为重复日程在指定日期生成事件
	 */
	private void creatScheduleRepeat(Resources res, LocalDate localDate,KMSchedule kmSchedule,List<WeekViewEvent> events,List<WeekViewEvent> allDayevents){
		final WeekViewEvent event = new WeekViewEvent();
		event.setScheduleType(1);
		event.setId(kmSchedule.getId());
		KMCustomer customer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
		if (customer != null) {
			event.setClientName(customer.getFullName());
			event.setClientId(customer.getId());
		}

		final Calendar startTime = Calendar.getInstance();
		String[] startDate = kmSchedule.getStartTime().split(" ");
		// The stored clock time is moved onto the target day, keeping the original time of day.
		startTime.setTime(TimeUtils.getCurrentDate(localDate.toString() + " " + startDate[1]));
		event.setStartTime(startTime);

		Calendar endTime = (Calendar) startTime.clone();
		String[] endDate = kmSchedule.getEndTime().split(" ");
		// A one-day schedule keeps its end time on the same target day. A multi-day schedule keeps
		// its span: one running from day 2 at 22:00 to day 4 at 01:00, shown on day 10, ends on
		// day 12 at 01:00.
		if(startDate[0].equals(endDate[0])){
			//当前为一天 时间为当前
			endTime.setTime(TimeUtils.getCurrentDate(localDate.toString() + " " + endDate[1]));
		}else{
			//当前为多天
			LocalDate startLocalDate = LocalDate.parse(startDate[0]);
			LocalDate endLocalDate = LocalDate.parse(endDate[0]);
			// Day gap counted in calendar days between the two dates.
			long day = Days.daysBetween(startLocalDate, endLocalDate).getDays();
			endTime.setTime(TimeUtils.getCurrentDate(localDate.plusDays((int) day).toString() + " " + endDate[1]));
		}
		int sec = endTime.get(Calendar.SECOND);
		if (sec == 59) {
			endTime.add(Calendar.SECOND, 1);
		}
		event.setEndTime(endTime);

		event.setName(kmSchedule.getScheduleTitle());

		event.setColor(res.getColor(R.color.sch_create_bg));
		event.setSideLineColor(res.getColor(R.color.sch_create_sideline));
		event.setmHeadLineColor(res.getColor(R.color.sch_create_headline));
		event.setmTextColor(res.getColor(R.color.sch_create_text));

		boolean isAllDay = kmSchedule.getIsAllDay() == 1;
		event.setIsAllDayEvent(isAllDay);

		int yearGap = endTime.get(Calendar.YEAR) - startTime.get(Calendar.YEAR);
		int days = 1;
		if (yearGap == 0) {
			days = endTime.get(Calendar.DAY_OF_YEAR) - startTime.get(Calendar.DAY_OF_YEAR);
		}
		if (isAllDay || days > 0) {
			// 全天日程或者第二/三/四..天的日程
			allDayevents.add(event);
		} else {
			events.add(event);
		}
	}

	@Override
	public void initData(Bundle bundle) {
		// Without a bundle nothing is set, and the week view's first day is not set here either.
		if (bundle != null) {
			currentDate = (LocalDate) bundle.getSerializable("current_date");
			biz(IScheduleForDayListBiz.class).setFirstDay();
		}
	}

	@Override
	public void setFirstDay() {
		Calendar firstDay = Calendar.getInstance();
		firstDay.setTime(currentDate.toDate());
		ui().setWeekViewFirstDay(firstDay);
	}

	@Override
	public void intentToNewSchedule(Calendar calendar) {
		NewScheduleActivityNew.intent(LocalDateTime.fromCalendarFields(calendar));
	}

	@Subscribe
	@Override
	public void onEventClick(WeekViewEvent event) {
		// Festival events (type 3) and any other type have no case, so tapping them does nothing.
		switch (event.getScheduleType()) {
		case 1:
			ScheduleDetailCreateActivityNew.intent(event.getId());
			break;
		case 2:
			ScheduleDetailBirthdayActivity.intent(event.getClientId());
			break;
		case 4:
			ScheduleDetailCycleActivity.intent(TimeUtils.getDataMonthDay(event.getStartTime().getTimeInMillis()));
			break;
		}
	}

	@Override
	public void setCurrentData(LocalDate newData) {
		currentDate = newData;
	}

	@Override
	public LocalDate getCurrentData() {
		return currentDate;
	}

}
