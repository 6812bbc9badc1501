/*
 * Rebuilds the locally stored birthday and schedule reminders from the customer records. For
 * birthdays, each record with a valid month and day becomes a local row holding its display text,
 * the days until the next birthday, the age then and a header group by nearness. Those rows are
 * written together with the records through the birthday store. For schedules, three passes run in
 * turn: one adds rows for reminders already due, one removes rows whose reminder is not yet due,
 * and one advances or deletes rows of schedules with repeats. The edit observer is told when
 * birthday records were handled or when any schedule pass changed something.
 */
package com.elralix.kemai.service;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.ChineseDate;
import com.elralix.kemai.common.utils.LunarCalendar;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBirthdayDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.LocalCustomerBirthday;
import kmt.sqlite.kemai.LocalCustomerBirthdayDao;
import kmt.sqlite.kemai.LocalCustomerSchedule;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The completion step is called through biz(IReminderServiceBiz.class) rather than directly.
 */
class ReminderServiceBiz extends J2WBiz<IReminderService> implements IReminderServiceBiz {
	@Override
	public void rekonAllBirthday() {
		LocalDate now = LocalDate.now();
		// The stored reckon date is the ISO date string written by rekonAllBirthdayComplete; when
		// it equals today the pass has already run, so this call returns at once.
		if (StringUtils.isNotBlank(KMHelper.config().birthdayRekonTime)) {
			LocalDate localDate = LocalDate.parse(KMHelper.config().birthdayRekonTime);
			if (localDate.isEqual(now))
				return;
		}
		List<LocalCustomerBirthday> localCustomerBirthdays = new ArrayList<>();
		QueryBuilder<KMCustomerBirthday> kmCustomerBirthdayQueryBuilder = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
		// Only records with a non-zero status are reckoned.
		kmCustomerBirthdayQueryBuilder.where(KMCustomerBirthdayDao.Properties.Status.notEq(0));
		List<KMCustomerBirthday> kmCustomerBirthdayList = kmCustomerBirthdayQueryBuilder.list();
		// With no such records the method returns before the date is stored, so a later call on
		// the same day queries again.
		if (kmCustomerBirthdayList == null || kmCustomerBirthdayList.size() < 1)
			return;
		int count = kmCustomerBirthdayList.size();
		// One query by customer id is built once and reused with a new parameter for each record
		// in getLocalBirthday.
		QueryBuilder<LocalCustomerBirthday> queryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
		queryBuilder.where(LocalCustomerBirthdayDao.Properties.Cid.eq(null));
		Query<LocalCustomerBirthday> query = queryBuilder.build();
		ArrayList<KMCustomerBirthday> delete = new ArrayList<>();
		int i;
		for (i = 0; i < count; i++) {
			// A month or day below 1 cannot form a date; such records get no local row and are
			// dropped from the list after the loop, so both lists handed on hold the valid records
			// in the same order.
			if (kmCustomerBirthdayList.get(i).getMonth() < 1 || kmCustomerBirthdayList.get(i).getDay() < 1) {
				delete.add(kmCustomerBirthdayList.get(i));
				continue;
			}
			LocalCustomerBirthday localCustomerBirthday = getLocalBirthday(now, kmCustomerBirthdayList.get(i), query);
			localCustomerBirthdays.add(localCustomerBirthday);
		}
		int countDelete = delete.size();
		for (i = 0; i < countDelete; i++) {
			kmCustomerBirthdayList.remove(delete.get(i));
		}
		// true makes the completion step store today's date as the reckon date.
		biz(IReminderServiceBiz.class).rekonAllBirthdayComplete(true, now, localCustomerBirthdays, kmCustomerBirthdayList);
	}

	@Override
	public void rekonBirthdaySingle() {
		LocalDate now = LocalDate.now();
		List<LocalCustomerBirthday> localCustomerBirthdays = new ArrayList<>();
		// Unlike rekonAllBirthday, this has no same-day check, no status filter and no early
		// return on an empty list. It takes whatever getCustomerBirthdayNotLocalID returns and
		// passes false, so the stored reckon date is left as it is.
		List<KMCustomerBirthday> kmCustomerBirthdayList = impl(IBirthdayDB.class).getCustomerBirthdayNotLocalID();
		int count = kmCustomerBirthdayList.size();
		QueryBuilder<LocalCustomerBirthday> queryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
		queryBuilder.where(LocalCustomerBirthdayDao.Properties.Cid.eq(null));
		Query<LocalCustomerBirthday> query = queryBuilder.build();
		ArrayList<KMCustomerBirthday> delete = new ArrayList<>();
		int i;
		for (i = 0; i < count; i++) {
			if (kmCustomerBirthdayList.get(i).getMonth() < 1 || kmCustomerBirthdayList.get(i).getDay() < 1) {
				delete.add(kmCustomerBirthdayList.get(i));
				continue;
			}
			LocalCustomerBirthday localCustomerBirthday = getLocalBirthday(now, kmCustomerBirthdayList.get(i), query);
			localCustomerBirthdays.add(localCustomerBirthday);
		}
		int countDelete = delete.size();
		for (i = 0; i < countDelete; i++) {
			kmCustomerBirthdayList.remove(delete.get(i));
		}
		biz(IReminderServiceBiz.class).rekonAllBirthdayComplete(false, now, localCustomerBirthdays, kmCustomerBirthdayList);
	}

	/**
	 * 完成
	 */
	@Override
	public void rekonAllBirthdayComplete(boolean isUpdateTime, LocalDate now, List<LocalCustomerBirthday> localCustomerBirthdays, List<KMCustomerBirthday> kmCustomerBirthdayList) {
		// The rows are written first, then the date, and the observer is notified only if at least
		// one valid record was handled.
		impl(IBirthdayDB.class).addLocalBirthday(localCustomerBirthdays, kmCustomerBirthdayList);
		if (isUpdateTime) {
			KMHelper.config().birthdayRekonTime = now.toString();
			KMHelper.config().commit();
		}
		if (kmCustomerBirthdayList.size() >= 1) {
			KMHelper.common(IEditCustomerObserver.class).onEditBirthday();
		}
	}

	private LocalCustomerBirthday getLocalBirthday(LocalDate now, KMCustomerBirthday kmCustomerBirthday, Query<LocalCustomerBirthday> query) {
		// Position 0 is the Cid placeholder. An existing row for the customer is updated in place,
		// so its isReminder flag carries over into the grouping below.
		query.setParameter(0, kmCustomerBirthday.getCid());
		LocalCustomerBirthday localCustomerBirthday = query.unique();
		if (localCustomerBirthday == null) {
			localCustomerBirthday = new LocalCustomerBirthday();
		}
		// Type 0 is built as a LocalDate from year, month and day; every other type takes the
		// lunar branch.
		if (kmCustomerBirthday.getType() == 0) {
			// A real year below 1 means the year is unknown. A leap year (2000, so that 29 Feb can
			// be built) is used only to build a date and is not shown.
			LocalDate myDate = new LocalDate(kmCustomerBirthday.getRealYear() < 1 ? 2000 : kmCustomerBirthday.getRealYear(), kmCustomerBirthday.getMonth(), kmCustomerBirthday.getDay());
			if (kmCustomerBirthday.getRealYear() < 1) {
				localCustomerBirthday.setBirthdayTime(myDate.toString("MM月dd日"));
			} else {
				localCustomerBirthday.setBirthdayTime(myDate.toString("yyyy年MM月dd日"));
			}
			// withYear puts 29 Feb on 28 Feb in a year without it.
			LocalDate toNowBirthdayDate = myDate.withYear(now.getYear());
			int days;
			// Once this year's birthday has passed, the count runs to next year's. Example: now
			// 2024-03-10 and birthday 1990-03-05; 2024-03-05 has passed, so the days run to
			// 2025-03-05, giving 360.
			if (now.compareTo(toNowBirthdayDate) > 0) {// 跨年
				days = new Period(now, myDate.withYear(now.getYear() + 1), PeriodType.days()).getDays();
				localCustomerBirthday.setLaterDay(days);
			} else if (now.compareTo(toNowBirthdayDate) < 0) {
				days = new Period(now, toNowBirthdayDate, PeriodType.days()).getDays();
				localCustomerBirthday.setLaterDay(days);
			} else {
				localCustomerBirthday.setLaterDay(0);
			}
			// year is the age reached in this calendar year. In the example it is 34; that
			// birthday has passed, so the age at the next one is 35.
			int year = now.getYear() - myDate.getYear();
			if (kmCustomerBirthday.getRealYear() < 1) {
				localCustomerBirthday.setLaterAge(0);
			} else {
				if (toNowBirthdayDate.compareTo(now) >= 0) {
					localCustomerBirthday.setLaterAge(year);
				} else {
					localCustomerBirthday.setLaterAge(year + 1);
				}
			}
		} else {
			// Lunar birthday: this lunar year's month and day are converted to solar for the
			// countdown, and the age is counted in lunar years against the same date.
			// 组合阴历生日
			StringBuilder stringBuilder = new StringBuilder();
			if (kmCustomerBirthday.getRealYear() < 1) {
				stringBuilder.append(kmCustomerBirthday.getIsLeap() == 1 ? "闰" : "").append(ChineseDate.getChineseMonth(kmCustomerBirthday.getMonth()));
				stringBuilder.append(ChineseDate.getChinaDate(kmCustomerBirthday.getDay()));
			} else {
				stringBuilder.append(kmCustomerBirthday.getRealYear());
				stringBuilder.append("年");
				stringBuilder.append(kmCustomerBirthday.getIsLeap() == 1 ? "闰" : "").append(ChineseDate.getChineseMonth(kmCustomerBirthday.getMonth()));
				stringBuilder.append(ChineseDate.getChinaDate(kmCustomerBirthday.getDay()));
			}
			localCustomerBirthday.setBirthdayTime(stringBuilder.toString());

			CalendarUtil calendarUtil = new CalendarUtil();
			LunarCalendar lunarCalendar = new LunarCalendar();
			// The first element of solarToLunar's result is taken as the lunar year of today.
			int lunarYear = lunarCalendar.solarToLunar(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth())[0];
			// lunarTosolar takes year, numeric month and day joined by hyphens, and its result
			// must be in a form that LocalDate.parse reads.
			String sToYearYangli = calendarUtil.lunarTosolar(lunarYear + "-" + kmCustomerBirthday.getMonth() + "-" + kmCustomerBirthday.getDay());
			LocalDate myNowYearDate = LocalDate.parse(sToYearYangli);
			// The countdown uses the solar date of the lunar birthday in the lunar year of now, or in
			// the next lunar year once it has passed.
			LocalDate toNowBirthdayDate = myNowYearDate;
			int days;
			if (now.compareTo(toNowBirthdayDate) > 0) {
				// Once this lunar year's birthday has passed, the same month and day in the next
				// lunar year are converted instead.
				days = new Period(now, LocalDate.parse(calendarUtil.lunarTosolar((lunarYear + 1) + "-" + kmCustomerBirthday.getMonth() + "-" + kmCustomerBirthday.getDay())), PeriodType.days()).getDays();
				localCustomerBirthday.setLaterDay(days);
			} else if (now.compareTo(toNowBirthdayDate) < 0) {
				days = new Period(now, toNowBirthdayDate, PeriodType.days()).getDays();
				localCustomerBirthday.setLaterDay(days);
			} else {
				localCustomerBirthday.setLaterDay(0);
			}
			// The age reached at the next birthday, in lunar years: this lunar year's birthday
			// still ahead or today gives lunarYear - realYear, and one more once it has passed.
			int year = lunarYear - kmCustomerBirthday.getRealYear();
			if (kmCustomerBirthday.getRealYear() < 1) {
				localCustomerBirthday.setLaterAge(0);
			} else {
				if (toNowBirthdayDate.compareTo(now) >= 0) {
					localCustomerBirthday.setLaterAge(year);
				} else {
					localCustomerBirthday.setLaterAge(year + 1);
				}
			}
		}
		localCustomerBirthday.setBirthdayType(kmCustomerBirthday.getType());
		// laterDay picks the header group: 0 for today, 1 for 1 to 7 days, 2 for 8 to 30 days, and
		// 3 beyond that. Groups 2 and 3 reset both isRead and isReminder to 0.
		if (localCustomerBirthday.getLaterDay() == 0) {
			localCustomerBirthday.setHeaderType(0);
			localCustomerBirthday.setIsRead(1);
			localCustomerBirthday.setCreateTime(System.currentTimeMillis());
		} else if (localCustomerBirthday.getLaterDay() > 0 && localCustomerBirthday.getLaterDay() <= 7) {
			localCustomerBirthday.setHeaderType(1);
			// In the 1–7 day group, a row whose isReminder is 1 gets isRead 0; any other row gets
			// isRead 1 and a fresh createTime.
			if (localCustomerBirthday.getIsReminder() == 1) {
				localCustomerBirthday.setIsRead(0);
			} else {
				localCustomerBirthday.setIsRead(1);
				localCustomerBirthday.setCreateTime(System.currentTimeMillis());
			}
		} else if (localCustomerBirthday.getLaterDay() > 7 && localCustomerBirthday.getLaterDay() <= 30) {
			localCustomerBirthday.setHeaderType(2);
			localCustomerBirthday.setIsRead(0);
			localCustomerBirthday.setIsReminder(0);
		} else {
			localCustomerBirthday.setHeaderType(3);
			localCustomerBirthday.setIsRead(0);
			localCustomerBirthday.setIsReminder(0);
		}
		// Cid is set on every row, so a newly created row is linked to its customer.
		localCustomerBirthday.setCid(kmCustomerBirthday.getCid());
		return localCustomerBirthday;
	}

	/**
	 * The schedule's start, or its repeat's on the day of now (as the 日 list places a repeat).
	 */
	private static LocalDateTime onDay(LocalDateTime startTime, int repeatType, LocalDateTime now) {
		// For a repeat schedule whose pattern matches the day of now, the start is moved to that day
		// at the original clock time. Otherwise the stored start is kept.
		switch (repeatType) {
			case 1: // 每天
				startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), startTime.getHourOfDay(), startTime.getMinuteOfHour(),
						startTime.getSecondOfMinute());
				break;
			case 2: // 工作日
				int dayOfWeek = now.dayOfWeek().get();// 1～7 表示星期一～日
				switch (dayOfWeek) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), startTime.getHourOfDay(), startTime.getMinuteOfHour(),
								startTime.getSecondOfMinute());
						break;
				}
				break;
			case 3: // 每周
				// Weekdays are compared, so a weekly repeat moves only on its own weekday.
				int dayOfWeekC = now.getDayOfWeek();
				if (dayOfWeekC == startTime.getDayOfWeek()) {
					startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), startTime.getHourOfDay(), startTime.getMinuteOfHour(),
							startTime.getSecondOfMinute());
				}
				break;
			case 4: // 每月
				int dayOfMonth = now.getDayOfMonth();
				// A monthly repeat on day 31 moves only in months that have a 31st.
				if (dayOfMonth == startTime.getDayOfMonth()) {
					startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), startTime.getHourOfDay(), startTime.getMinuteOfHour(),
							startTime.getSecondOfMinute());
				}
				break;
			case 5: // 每年
				int day = now.getDayOfMonth();
				int month = now.getMonthOfYear();
				// Month and day must both match, so a repeat starting on 29 February moves only in
				// leap years.
				if (day == startTime.getDayOfMonth() && month == startTime.getMonthOfYear()) {
					startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), startTime.getHourOfDay(), startTime.getMinuteOfHour(),
							startTime.getSecondOfMinute());
				}
				break;
			// Other repeat types, including none, keep the stored start.
			default:
				break;
		}
		return startTime;
	}

	/**
	 * @return true if time is strictly after start and not after end.
	 */
	private boolean isWithinInterval(LocalDate start, LocalDate end, LocalDate time) {
		return time.compareTo(start) > 0 && time.compareTo(end) <= 0;
	}

	@Override
	public void rekonAllSchedule() {
		boolean isNotifyData = false;
		// Start and reminder times are stored as text in this pattern, and parse throws on any
		// other form.
		DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
		LocalDateTime now = LocalDateTime.now();
		LocalDateTime startTime;
		LocalDateTime nextReminderTime;
		LocalCustomerSchedule localCustomerSchedule;
		int scond;
		// 1、尚无本地提醒的日程
		List<KMSchedule> list = impl(IScheduleDB.class).getScheduleNotLocalID();
		List<KMSchedule> scheduleList = new ArrayList<>();
		List<LocalCustomerSchedule> localCustomerSchedules = new ArrayList<>();
		int count = list.size();
		int i;
		for (i = 0; i < count; i++) {
			KMSchedule kmSchedule = list.get(i);
			startTime = LocalDateTime.parse(kmSchedule.getStartTime(), format);
			// Reminders are a comma-separated list of offsets in seconds before the start. Passes
			// 1 and 2 use only the last entry, with 1 or 2 treated as 0, which is the start
			// itself. Example: start 10:00:00 with "900,3600" gives a reminder at 09:00:00.
			String[] reminders = kmSchedule.getReminders().split(",");
			if (reminders.length >= 1) {
				scond = Integer.valueOf(reminders[reminders.length - 1]);
				if (scond == 1 || scond == 2) {
					scond = 0;
				}
				nextReminderTime = startTime.minusSeconds(scond);
				// Only a reminder that is already due gets a local row, marked read and holding
				// its reminder time. The row and its schedule go at the same index of the two
				// lists handed to addLocalSchedule.
				if (now.compareTo(nextReminderTime) >= 0) {
					localCustomerSchedule = new LocalCustomerSchedule();
					localCustomerSchedule.setIsRead(1);
					localCustomerSchedule.setCreateTime(System.currentTimeMillis());
					localCustomerSchedule.setReminderTime(nextReminderTime.toString(format));
					localCustomerSchedule.setReadTime("");
					localCustomerSchedule.setCreateTime(System.currentTimeMillis());
					localCustomerSchedules.add(localCustomerSchedule);
					scheduleList.add(kmSchedule);
					isNotifyData = true;
				}
			}
		}
		impl(IScheduleDB.class).addLocalSchedule(localCustomerSchedules, scheduleList);
		// 2、已有本地提醒但提醒时间未到的日程
		List<KMSchedule> localIDList = impl(IScheduleDB.class).getScheduleLocalID();
		List<KMSchedule> needUpdateSchedule = new ArrayList<>();
		int countLocal = localIDList.size();
		for (i = 0; i < countLocal; i++) {
			KMSchedule kmSchedule = localIDList.get(i);
			startTime = LocalDateTime.parse(kmSchedule.getStartTime(), format);
			String[] reminders = kmSchedule.getReminders().split(",");
			if (reminders.length >= 1) {
				scond = Integer.valueOf(reminders[reminders.length - 1]);
				if (scond == 1 || scond == 2) {
					scond = 0;
				}
				nextReminderTime = startTime.minusSeconds(scond);
				// A local row whose reminder now lies ahead is removed; pass 1 of a later call
				// adds it back once it is due. Rows added by pass 1 are all due, so this check
				// never removes them.
				if (now.compareTo(nextReminderTime) < 0) {
					needUpdateSchedule.add(kmSchedule);
					isNotifyData = true;
				}
			}
		}
		impl(IScheduleDB.class).deleteLocalSchedule(needUpdateSchedule);

		// 3、重复日程
		List<LocalCustomerSchedule> updatedLocalSchedules = new ArrayList<>();
		List<KMSchedule> scheduleReminderList = impl(IScheduleDB.class).getScheduleReminders();
		List<LocalCustomerSchedule> needDeleteLocal = new ArrayList<>();
		List<KMSchedule> needDelete = new ArrayList<>();
		count = scheduleReminderList.size();
		int repeatType;
		for (i = 0; i < count; i++) {
			KMSchedule kmSchedule = scheduleReminderList.get(i);
			startTime = LocalDateTime.parse(kmSchedule.getStartTime(), format);
			repeatType = kmSchedule.getRepeatType();
			// 转换时间完成
			localCustomerSchedule = KMHelper.kmDBSession().getLocalCustomerScheduleDao().load(kmSchedule.getLocalScheduleId());
			// The empty check comes before split because splitting "" yields one empty entry. A
			// schedule with no reminders has its local row and itself passed to
			// deleteLocalShcedule.
			String[] reminders = kmSchedule.getReminders().isEmpty() ? new String[0] : kmSchedule.getReminders().split(",");
			int reminderCount = reminders.length;
			if (reminderCount > 0) {
				LocalDateTime needReminderTime = null;
				LocalDateTime storedReminderTime;
				// Each reminder is for the repeat on the day it is ahead of (a 1天前 one today for
				// tomorrow's); needReminderTime holds the latest of them that has come.
				for (int j = reminderCount - 1; j >= 0; j--) {
					scond = Integer.valueOf(reminders[j]);
					if (scond == 1 || scond == 2) {
						scond = 0;
					}
					// Adding the offset to now gives the day of the repeat this reminder belongs
					// to, and subtracting it after onDay gives that repeat's reminder time.
					// Example: daily at 10:00 with offset 86400 and now 06-03 11:00; now plus a
					// day is 06-04, onDay gives 06-04 10:00, and the reminder is 06-03 10:00,
					// already due.
					nextReminderTime = onDay(startTime, repeatType, now.plusSeconds(scond)).minusSeconds(scond);
					// Future times are skipped and any time earlier than the one held is passed
					// over, so the loop ends with the latest due time or null.
					if (nextReminderTime.compareTo(now) > 0 || needReminderTime != null && needReminderTime.compareTo(nextReminderTime) > 0) {
						continue;
					}
					needReminderTime = nextReminderTime;
				}
				// The stored time is read in the same pattern, so the two can be compared
				// directly.
				storedReminderTime = LocalDateTime.parse(localCustomerSchedule.getReminderTime(), format);
				// The row is rewritten only when a later reminder time is due, so the same
				// reminder (or, off a repeat's day, its first one) is not raised again.
				if (needReminderTime != null && needReminderTime.compareTo(storedReminderTime) > 0) {
					localCustomerSchedule.setIsRead(1);
					localCustomerSchedule.setCreateTime(System.currentTimeMillis());
					localCustomerSchedule.setReminderTime(needReminderTime.toString(format));
					updatedLocalSchedules.add(localCustomerSchedule);
					isNotifyData = true;
				}
			} else {
				needDeleteLocal.add(localCustomerSchedule);
				needDelete.add(kmSchedule);
			}
		}
		// Deletions run before updates, and either list may be empty.
		impl(IScheduleDB.class).deleteLocalShcedule(needDeleteLocal, needDelete);
		impl(IScheduleDB.class).updateLocalSchedule(updatedLocalSchedules);

		// The flag is set by any pass that added, removed or advanced a row.
		if (isNotifyData) {
			KMHelper.common(IEditCustomerObserver.class).onEditSchedule();
		}
	}
}
