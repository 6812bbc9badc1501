/*
 * Builds one week of calendar events for the week view from several sources and hands them to the
 * fragment through findWeekScheduleBack. It keeps the week's start and end dates, which come from
 * the arguments bundle in initData or through the setters. getWeekSchedule reads stored schedules,
 * makes one copy of each self-repeating schedule for every day it repeats on, then adds customer
 * birthdays, fixed holidays and contact reminders. Timed single-day schedules go into one list and
 * everything else into an all-day list. Clicks on events come back through onEventClick, which
 * opens a detail screen chosen by the event's scheduleType.
 */
package com.elralix.kemai.view.calendar;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ModelUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMSchedule;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTimeFieldType;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

class ScheduleForWeekListBiz extends J2WBiz<IScheduleForWeekListFragment> implements IScheduleForWeekListBiz {

    private LocalDate endDate;//星期列表右边的时间
    private LocalDate startDate;//星期列表左边的时间

    @Override
    public void initData(Bundle bundle) {
        // With no bundle both dates stay unset and the week view's first day is not moved.
        if (bundle != null) {
            startDate = (LocalDate) bundle.getSerializable("start_date");
            endDate = (LocalDate) bundle.getSerializable("end_date");
            setFirstDay();
        }
    }

    @Override
    public void setFirstDay() {
        Calendar calendar = Calendar.getInstance();
        // toDate gives the start of startDate in the default time zone, so the week view's first
        // day begins at midnight.
        calendar.setTime(startDate.toDate());
        ui().setWeekViewFirstDay(calendar);
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    @Override
    public LocalDate getEndDate() {
        return endDate;
    }

    @Override
    public LocalDate getStartDate() {
        return startDate;
    }

    @Override
    public void getWeekSchedule(LocalDate startDate, LocalDate endDate) {
        //1.日程
        List<KMSchedule> kmSchedules = new ArrayList<>(impl(IScheduleDB.class).findWeekSchedule(startDate.toString(), endDate.toString()));
        // 重复日程，哪天重复同日列表：每天一份，移到那天
        List<KMSchedule> repeats = impl(IScheduleDB.class).findDayScheduleSelfRepeat(endDate.toString());
        // Walks every day from startDate to endDate, both included, and tests each repeating
        // schedule against each day.
        for (LocalDate day = startDate; !day.isAfter(endDate); day = day.plusDays(1)) {
            for (KMSchedule repeat : repeats) {
                // Start and end times are "date time" strings split on the space: index 0 is the
                // date and index 1 the time of day.
                String[] start = repeat.getStartTime().split(" "), end = repeat.getEndTime().split(" ");
                // Each copy keeps the original's time of day and its length in days. An original
                // that starts at 22:00 and ends at 01:00 the next day spans one day, so the copy
                // made for a given day ends at 01:00 on the following day.
                if (ScheduleForDayListBiz.repeatsOn(repeat, day))
                    kmSchedules.add(new KMSchedule(repeat.getId(), 0, repeat.getCid(), 0, 0, 0, 0, repeat.getScheduleTitle(), 0, repeat.getIsAllDay(), day + " " + start[1],
                            day.plusDays(Days.daysBetween(LocalDate.parse(start[0]), LocalDate.parse(end[0])).getDays()) + " " + end[1], null, 0, null, 0, 0, 0, 1));
            }
        }
        //2.普通日程event
        List<WeekViewEvent> events = new ArrayList<>();
        //3.全天日程
        List<WeekViewEvent> allDayevents = new ArrayList<>();
        Resources res = KMHelper.getInstance().getResources();
        //4.添加真实日程
        if (kmSchedules != null) {
            for (KMSchedule kmSchedule : kmSchedules) {
                if (kmSchedule.getRepeatType() > 0) continue;     // its copies above
                WeekViewEvent event = new WeekViewEvent();
                // Type 1 marks a stored schedule; onEventClick uses it to open the schedule detail
                // by id.
                event.setScheduleType(1);
                event.setId(kmSchedule.getId());
                KMCustomer customer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
                if (customer != null) {
                    event.setClientName(customer.getFullName());
                    event.setClientId(customer.getId());
                }
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(TimeUtils.getCurrentDate(kmSchedule.getStartTime()));
                event.setStartTime(calendarStart);
                //结束时间
                Calendar calendarEnd = (Calendar) calendarStart.clone();
                calendarEnd.setTime(TimeUtils.getCurrentDate(kmSchedule.getEndTime()));
                int seconds = calendarEnd.get(Calendar.SECOND);
                // An end stored at :59 seconds is pushed to the next full minute. 10:59:59 becomes
                // 11:00:00, and 23:59:59 becomes midnight of the next day, which raises daySpan
                // below to 1.
                if (seconds == 59) {
                    calendarEnd.add(Calendar.SECOND, 1);
                }
                event.setEndTime(calendarEnd);
                event.setName(kmSchedule.getScheduleTitle());
                event.setColor(res.getColor(R.color.sch_create_bg));
                event.setSideLineColor(res.getColor(R.color.sch_create_sideline));
                event.setmHeadLineColor(res.getColor(R.color.sch_create_headline));
                event.setmTextColor(res.getColor(R.color.sch_create_text));

                boolean isAllDay = kmSchedule.getIsAllDay() == 1;
                event.setIsAllDayEvent(isAllDay);

                int daySpan = 0;
                // Within one year the span is the difference in day of year: a start and end both
                // on day 100 give 0, and an end on day 101 gives 1. Across a year boundary the
                // span is set to 1, so such events always go to the all-day list.
                if (calendarEnd.get(Calendar.YEAR) - calendarStart.get(Calendar.YEAR) == 0) {
                    daySpan = calendarEnd.get(Calendar.DAY_OF_YEAR) - calendarStart.get(Calendar.DAY_OF_YEAR);
                } else {
                    daySpan = 1;//跨年
                }
                //不跨天且不为全天的日程显示在默认的日程列表里，其余放入全天列表
                if (!isAllDay && daySpan <= 0) {
                    events.add(event);
                } else {
                    allDayevents.add(event);
                }
            }
        }
        //5.添加生日
        LocalDate localDateBir = startDate.minusDays(1);

        // Seven passes cover startDate and the six days after it, whatever endDate holds.
        for (int i = 0; i < 7; i++) {
            localDateBir = localDateBir.plusDays(1);
            List<KMCustomerBirthday> kmCustomerBirthdays = impl(ICustomerReadDB.class).getCustomerFromBirthday(localDateBir);
            if (kmCustomerBirthdays != null) {
                for (KMCustomerBirthday kmCustomerBirthday : kmCustomerBirthdays) {
                    WeekViewEvent event = new WeekViewEvent();
                    event.setScheduleType(2);
                    KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(kmCustomerBirthday.getCid());
                    if (kmCustomer != null) {
                        event.setClientId(kmCustomer.getId());
                        event.setClientName(kmCustomer.getFullName());
                    }
                    Calendar calendarStart = Calendar.getInstance();
                    // Each birthday fills its whole day, from 00:00:00 to 23:59:59, and is shown
                    // as an all-day event of type 2.
                    calendarStart.setTime(TimeUtils.getCurrentDate(localDateBir.toString() + " 00:00:00"));
                    Calendar calendarEnd = (Calendar) calendarStart.clone();
                    calendarEnd.setTime(TimeUtils.getCurrentDate(localDateBir.toString() + " 23:59:59"));

                    event.setStartTime(calendarStart);
                    event.setEndTime(calendarEnd);
                    event.setColor(res.getColor(R.color.sch_birthday_bg));
                    event.setSideLineColor(res.getColor(R.color.sch_birthday_sideline));
                    event.setmHeadLineColor(res.getColor(R.color.sch_birthday_headline));
                    event.setmTextColor(res.getColor(R.color.sch_birthday_text));
                    event.setIsAllDayEvent(true);
                    allDayevents.add(event);
                }
            }
        }
        //6.添加节日
        LocalDate localDate = startDate.minusDays(1);
        for (int i = 0; i < 7; i++) {
            localDate = localDate.plusDays(1);
            // The holiday lookup uses only month and day, so the same entry comes back each year;
            // an empty result means no holiday and no event.
            String holiday = ModelUtils.getFestivalG(localDate.get(DateTimeFieldType.monthOfYear()), localDate.get(DateTimeFieldType.dayOfMonth()));
            if (!TextUtils.isEmpty(holiday)) {
                WeekViewEvent event = new WeekViewEvent();
                event.setScheduleType(3);
                event.setName(holiday);
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(localDate.toDate());
                event.setStartTime(calendarStart);
                // Start and end are the same Calendar object, so the holiday has zero length at
                // midnight of its day.
                event.setEndTime(calendarStart);
                event.setColor(res.getColor(R.color.sch_holiday_bg));
                event.setSideLineColor(res.getColor(R.color.sch_holiday_sideline));
                event.setmHeadLineColor(res.getColor(R.color.sch_holiday_headline));
                event.setmTextColor(res.getColor(R.color.sch_holiday_text));
                event.setIsAllDayEvent(true);
                allDayevents.add(event);
            }
        }
        //7.添加本周联络提醒，每天只保留一条
        List<KMContactReminder> cycleList = impl(ICycleDB.class).getWeekWaitingCycleList(startDate, endDate);
        if (cycleList != null) {
            Map<String, KMContactReminder> dataMap = new HashMap<>();
            for (KMContactReminder kmContactReminder : cycleList) {
                // Reminders are keyed by their next contact date string, so a later reminder for
                // the same date replaces an earlier one; HashMap gives the values no fixed order.
                dataMap.put(kmContactReminder.getNextContactTime(), kmContactReminder);
            }
            for (KMContactReminder reminder : dataMap.values()) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                weekViewEvent.setScheduleType(4);
                //固定
                weekViewEvent.setName("联络提醒");
                // LocalDate.parse needs the next contact time to be a plain ISO date, and the
                // event is placed at midnight of that date with equal start and end.
                LocalDate nextContactLocalDate = LocalDate.parse(reminder.getNextContactTime());//下次联系时间
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(nextContactLocalDate.toDate());
                Calendar calendarEnd = (Calendar) calendarStart.clone();
                calendarEnd.setTime(nextContactLocalDate.toDate());
                weekViewEvent.setStartTime(calendarStart);
                weekViewEvent.setEndTime(calendarEnd);
                weekViewEvent.setColor(res.getColor(R.color.sch_contact_bg));
                weekViewEvent.setSideLineColor(res.getColor(R.color.sch_contact_sideline));
                weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_contact_headline));
                weekViewEvent.setmTextColor(res.getColor(R.color.sch_contact_text));
                weekViewEvent.setIsAllDayEvent(true);
                allDayevents.add(weekViewEvent);
            }
        }

        // Both lists are delivered in one call so the fragment can set them together and redraw
        // once.
        ui().findWeekScheduleBack(events, allDayevents);
    }

    @Override
    public void intentToNewSchedule(Calendar calendarTime) {
        // The tapped calendar position is turned into a LocalDateTime from its fields and handed
        // to the new-schedule screen.
        NewScheduleActivityNew.intent(LocalDateTime.fromCalendarFields(calendarTime));
    }

    @Override
    @Subscribe
    public void onEventClick(WeekViewEvent weekViewEvent) {
        // Type 1 opens a stored schedule by its id, type 2 a birthday by customer id, and type 4
        // the contact reminders for the event's start time; holidays (type 3) and any other type
        // do nothing.
        switch (weekViewEvent.getScheduleType()) {
            case 1:
                //详细
                //带scheduleId
                ScheduleDetailCreateActivityNew.intent(weekViewEvent.getId());
                break;
            case 2:
                //生日提醒详情
                ScheduleDetailBirthdayActivity.intent(weekViewEvent.getClientId());
                break;
            case 4:
                ScheduleDetailCycleActivity.intent(TimeUtils.getDataMonthDay(weekViewEvent.getStartTime().getTimeInMillis()));
                break;
        }
    }
}
