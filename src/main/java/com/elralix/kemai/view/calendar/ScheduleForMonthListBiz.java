/*
 * Builds the rows of a schedule list and hands them to the fragment, either day by day for a whole
 * month when opened from the calendar or as a flat list of one customer's schedules. initData
 * reads the source from the bundle and starts one of the two findData paths. The month path visits
 * every day of the month and gathers one-off schedules, repeating schedules matched by repeat
 * rule, customer birthdays, festivals and keep-in-touch reminders, then passes them to
 * buildResult. onRecyclerScroll sets isRefresh or isLoadMore before requesting the previous or
 * next month, and buildResult reads and clears that flag to choose between replacing, prepending
 * or appending rows. The cid and scheduleDate fields persist between calls, so findData() can
 * reload the current view.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.ModelUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.calendar.model.ModelScheduleListBean;

import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 本月的所有类型数据
 */
class ScheduleForMonthListBiz extends J2WBiz<IScheduleForMonthListFragment> implements IScheduleForMonthListBiz {
    /**
     * Set by onRecyclerScroll when the first row becomes visible, then read and cleared by
     * buildResult; while it is true, further top loads are not requested.
     */
    private boolean isRefresh = false;//是否是顶部加载
    /**
     * Counterpart of isRefresh for the bottom of the list, with the same set-then-clear cycle.
     */
    private boolean isLoadMore = false;//是否是底部加载
    /**
     * Day the calendar list was opened on; findData(LocalDate) keeps the old value when passed
     * null, and selectItem scrolls to this day's first row.
     */
    private LocalDate scheduleDate;//当前查看的日期
    private int from;//来源：1 日历列表，2 客户日程列表
    /**
     * Read only for source 2 and otherwise left at 0; findData() takes the customer path whenever
     * it is above zero.
     */
    private long cid;

    /**
     * Without a bundle the screen is popped. A key_from that is missing (read as 0) or is any
     * value other than 1 or 2 starts no load.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle == null) {
            display(AndroidIDisplay.class).popBackStack();
        } else {
            from = bundle.getInt("key_from");
            switch (from) {
                case 1:
                    scheduleDate = (LocalDate) bundle.getSerializable("time");
                    biz(IScheduleForMonthListBiz.class).findData(scheduleDate);
                    break;
                case 2:
                    cid = bundle.getLong("key_cid", 0);
                    biz(IScheduleForMonthListBiz.class).findData(cid);
                    break;
            }

        }

    }


    /**
     * Reloads whichever source is current, checking the customer id first.
     */
    @Override
    public void findData() {
        if (cid > 0) {
            findData(cid);
        } else
            findData(scheduleDate);
    }

    /**
     * A null argument reuses the stored date, so passing null reloads the month already shown;
     * otherwise the whole month containing the given day is rebuilt.
     */
    @Override
    public void findData(LocalDate scheduleDate) {
        if (scheduleDate != null)
            this.scheduleDate = scheduleDate;
        biz(IScheduleForMonthListBiz.class).getMonthAllTypeSchedule(this.scheduleDate);
    }

    /**
     * Lists every schedule of the customer as one CREATE row each and puts a NEW row first, then
     * replaces the list directly instead of going through buildResult, so the refresh and
     * load-more flags play no part here.
     */
    @Override
    public void findData(long cid) {
        List<KMSchedule> monthSchedule = impl(IScheduleDB.class).getScheduleFromCustomer(cid);
        List<ModelScheduleListBean> data = new ArrayList<>();
        if (monthSchedule != null) {
            for (KMSchedule schedule : monthSchedule) {
                // Relies on the start time holding a space between date and time, as in
                // "yyyy-MM-dd HH:mm:ss"; only the part before the first space is parsed as an ISO
                // date.
                String sTime = schedule.getStartTime().substring(0, schedule.getStartTime().indexOf(" "));
                LocalDate localDate = LocalDate.parse(sTime);
                int y = localDate.get(DateTimeFieldType.year());
                int m = localDate.get(DateTimeFieldType.monthOfYear());
                int d = localDate.get(DateTimeFieldType.dayOfMonth());
                // Joda numbers weekdays 1 for Monday through 7 for Sunday, so dw - 1 gives a
                // zero-based index into the weekday labels.
                int dw = localDate.get(DateTimeFieldType.dayOfWeek());
                StringBuilder section = new StringBuilder();
                // Heading text is the Gregorian year, month and day, the weekday label, then the
                // lunar month and day from CalendarUtil; rows with the same section string share
                // one heading.
                section.append(y).append("年").append(m).append("月").append(d).append("日").append("  ").append(TimeUtils.dayOfWeeksFirstOne[dw - 1]);
                CalendarUtil calendarUtil = new CalendarUtil();
                section.append("  ").append(calendarUtil.getChineseMonth(y, m, d)).append(calendarUtil.getChineseDay(y, m, d));

                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_CREATE;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = localDate;

                scheduleListBean.id = schedule.getId();
                scheduleListBean.scheduleTitle = schedule.getScheduleTitle();
                scheduleListBean.isAllDay = schedule.getIsAllDay() == 1 ? true : false;
                scheduleListBean.isReadAlert = schedule.getIsReadAlert() == 1 ? true : false;
                scheduleListBean.remindTime = schedule.getReminders();
                scheduleListBean.isComplete = schedule.getMarkType() == 2 ? true : false;
                scheduleListBean.repeatType = schedule.getRepeatType();
                KMLocation location = impl(IScheduleDB.class).getScheduleLocation(schedule.getId());
                if (location != null)
                    scheduleListBean.address = location.getDetail();
                //关联客户
                KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(schedule.getCid());
                if (kmCustomer != null) {
                    scheduleListBean.clientName = kmCustomer.getFullName();
                    scheduleListBean.clientId = kmCustomer.getId();
                    scheduleListBean.clientHead = kmCustomer.getAvatar();
                }
                scheduleListBean.startTime = schedule.getStartTime();
                scheduleListBean.endTime = schedule.getEndTime();
                // Every customer row gets state 2 here, whatever its span, unlike the month path
                // where creatSchedule derives it from the day being shown.
                scheduleListBean.state = 2;
                data.add(scheduleListBean);
            }
        }
        //加customer
        ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
        scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_NEW;
        scheduleListBean.clientId = cid;
        // Inserted at index 0, so the NEW row carrying the customer id heads the list and is
        // present even when the customer has no schedules.
        data.add(0, scheduleListBean);
        ui().setItems(data);
    }

    /**
     * For each day, all-day schedules and the birthday, festival, contact and placeholder rows go
     * straight into data, while timed schedules collect in dataOther and are appended at the end
     * of that day, so within a day all-day items come first.
     */
    @Override
    public void getMonthAllTypeSchedule(LocalDate localDate) {
        List<ModelScheduleListBean> data = new ArrayList<>();
        List<ModelScheduleListBean> dataOther = new ArrayList<>();
        int month = localDate.getMonthOfYear();
        // Starting from day 1 while holding the original month number, the loop ends once plusDays
        // rolls into the next month; a 30-day month yields 30 passes.
        localDate = localDate.withDayOfMonth(1);
        for (; month == localDate.getMonthOfYear(); localDate = localDate.plusDays(1)) {
            // Becomes true only if at least one repeating schedule matched this day; the empty-day
            // check below uses it together with the other sources.
            boolean isHaveData = false;//是否有重复日程数据
            // dataOther is reused for every day; clearing it here and appending it at the end of
            // the pass keeps timed items under their own day.
            dataOther.clear();
            int y = localDate.getYear();
            int m = localDate.getMonthOfYear();
            int d = localDate.getDayOfMonth();
            int dw = localDate.getDayOfWeek();
            StringBuilder section = new StringBuilder();
            section.append(y).append("年").append(m).append("月").append(d).append("日").append("  ").append(TimeUtils.dayOfWeeksFirstOne[dw - 1]);
            CalendarUtil calendarUtil = new CalendarUtil();
            section.append("  ").append(calendarUtil.getChineseMonth(y, m, d)).append(calendarUtil.getChineseDay(y, m, d));
            //非重复数据
            List<KMSchedule> monthSchedule = impl(IScheduleDB.class).findDayScheduleSelfNoRepeat(localDate.toString());
            if (monthSchedule != null)
                for (KMSchedule schedule : monthSchedule)
                    creatSchedule(schedule, section.toString(), localDate, data, dataOther);

            //重复数据
            List<KMSchedule> repeatSchedule = impl(IScheduleDB.class).findDayScheduleSelfRepeat(localDate.toString());
            if (repeatSchedule != null)
                for (KMSchedule schedule : repeatSchedule) {
                    String sTime = schedule.getStartTime().substring(0, schedule.getStartTime().indexOf(" "));
                    LocalDate staDate = LocalDate.parse(sTime);
                    // Repeat types as matched here: 1 every day, 2 Monday to Friday (weekday 5 or
                    // less), 3 same weekday as the start, 4 same day of month as the start, 5 same
                    // month and day as the start; any other value adds nothing. A type-4 schedule
                    // starting on the 31st therefore matches no day in a 30-day month.
                    switch (schedule.getRepeatType()) {
                        case 1:
                            isHaveData = true;
                            creatScheduleRepeat(schedule, section.toString(), localDate, data, dataOther);
                            break;
                        case 2:
                            if (localDate.getDayOfWeek() <= 5) {
                                isHaveData = true;
                                creatScheduleRepeat(schedule, section.toString(), localDate, data, dataOther);
                            }
                            break;
                        case 3:
                            if (staDate.getDayOfWeek() == localDate.getDayOfWeek()) {
                                isHaveData = true;
                                creatScheduleRepeat(schedule, section.toString(), localDate, data, dataOther);
                            }
                            break;
                        case 4:
                            if (staDate.getDayOfMonth() == localDate.getDayOfMonth()) {
                                isHaveData = true;
                                creatScheduleRepeat(schedule, section.toString(), localDate, data, dataOther);
                            }
                            break;
                        case 5:
                            if (staDate.getMonthOfYear() == localDate.getMonthOfYear() && staDate.getDayOfMonth() == localDate.getDayOfMonth()) {
                                isHaveData = true;
                                creatScheduleRepeat(schedule, section.toString(), localDate, data, dataOther);
                            }
                            break;
                    }
                }

            //生日
            List<KMCustomerBirthday> customerBirthday = impl(ICustomerReadDB.class).getCustomerFromBirthday(localDate);
            if (customerBirthday != null)
                for (KMCustomerBirthday birthday : customerBirthday) {
                    ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                    scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_BIRTHDAY;
                    scheduleListBean.section = section.toString();
                    scheduleListBean.localDate = localDate;
                    scheduleListBean.birthdayType = birthday.getType();
                    scheduleListBean.birthdayYear = birthday.getRealYear();
                    scheduleListBean.birthdayMonth = birthday.getMonth();
                    scheduleListBean.birthdayDay = birthday.getDay();
                    //关联客户
                    KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(birthday.getCid());
                    if (kmCustomer != null) {
                        scheduleListBean.clientId = kmCustomer.getId();
                        scheduleListBean.clientName = kmCustomer.getFullName();
                        scheduleListBean.clientHead = kmCustomer.getAvatar();
                    }
                    StringBuilder birthdayStr = new StringBuilder();
                    // Type 1 is lunar: its text uses the lunar month and day of the day being
                    // shown, not the stored birthday fields; otherwise the Gregorian text leaves
                    // out the year when the stored year is 0.
                    if (scheduleListBean.birthdayType == 1) {//农历
                        birthdayStr.append("农历").append(calendarUtil.getChineseMonth(y, m, d)).append(calendarUtil.getChineseDay(y, m, d));
                    } else {//公历
                        if (scheduleListBean.birthdayYear == 0)
                            birthdayStr.append("公历").append(scheduleListBean.birthdayMonth).append("月").append(scheduleListBean.birthdayDay).append("日");
                        else
                            birthdayStr.append("公历").append(scheduleListBean.birthdayYear).append("年").append(scheduleListBean.birthdayMonth).append("月").append(scheduleListBean.birthdayDay).append("日");
                    }
                    scheduleListBean.birthdayDate = birthdayStr.toString();
                    data.add(scheduleListBean);
                }

            //假日
            String holiday = ModelUtils.getFestivalG(localDate.getMonthOfYear(), localDate.getDayOfMonth());
            if (!TextUtils.isEmpty(holiday)) {
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_HOLIDY;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = localDate;
                scheduleListBean.holidayName = holiday;
                data.add(scheduleListBean);
            }
            //当日保持联系
            List<KMContactReminder> contactList = impl(ICycleDB.class).getTodyWaitingCycleList(localDate);
            if (contactList != null)
                if (contactList != null && contactList.size() > 0) {
                    ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                    scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_CONTACT;
                    scheduleListBean.section = section.toString();
                    scheduleListBean.localDate = localDate;
                    StringBuilder clientNameList = new StringBuilder();
                    for (KMContactReminder reminder : contactList) {
                        KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(reminder.getCid());
                        if (kmCustomer != null) {
                            clientNameList.append(kmCustomer.getFullName() + ",");
                            scheduleListBean.stayInContactClientCount++;
                        }
                    }
                    if (clientNameList.length() > 0) {
                        // Drops the trailing comma, so "A,B," becomes "A,B".
                        scheduleListBean.stayInContactClientNameList = clientNameList.deleteCharAt(clientNameList.length() - 1).toString();
                    }
                    // The row is added even when no customer was found, leaving the count at 0 and
                    // the name list unset.
                    data.add(scheduleListBean);
                }

            //空日期
            if ((monthSchedule == null || monthSchedule.size() == 0) && !isHaveData
                    && (customerBirthday == null || customerBirthday.size() == 0)
                    && (contactList == null || contactList.size() == 0)
                    && TextUtils.isEmpty(holiday)) {
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_ADD;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = localDate;
                data.add(scheduleListBean);
            }

            // Timed schedules of the day follow its all-day and other rows.
            data.addAll(dataOther);
        }

        biz(IScheduleForMonthListBiz.class).buildResult(data);
    }

    //非重复日程
    private void creatSchedule(KMSchedule schedule, String section, LocalDate localDate, List<ModelScheduleListBean> data, List<ModelScheduleListBean> dataOther) {
        ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
        scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_CREATE;
        scheduleListBean.section = section;
        scheduleListBean.localDate = localDate;

        scheduleListBean.id = schedule.getId();
        scheduleListBean.scheduleTitle = schedule.getScheduleTitle();
        scheduleListBean.isAllDay = schedule.getIsAllDay() == 1 ? true : false;
        scheduleListBean.isReadAlert = schedule.getIsReadAlert() == 1 ? true : false;
        scheduleListBean.remindTime = schedule.getReminders();
        scheduleListBean.isComplete = schedule.getMarkType() == 2 ? true : false;
        scheduleListBean.repeatType = schedule.getRepeatType();
        KMLocation location = impl(IScheduleDB.class).getScheduleLocation(schedule.getId());
        if (location != null)
            scheduleListBean.address = location.getDetail();
        //关联客户
        KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(schedule.getCid());
        if (kmCustomer != null) {
            scheduleListBean.clientName = kmCustomer.getFullName();
            scheduleListBean.clientId = kmCustomer.getId();
            scheduleListBean.clientHead = kmCustomer.getAvatar();
        }

        String sTime = schedule.getStartTime();
        String eTime = schedule.getEndTime();
        // Both stored times must match this pattern, or parsing throws.
        DateTimeFormatter format = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm:ss");
        LocalDate sDate = LocalDate.parse(sTime, format);
        LocalDate eDate = LocalDate.parse(eTime, format);
        boolean isStartBefore = false;//是否在当天之前开始
        boolean isEndAfter = false;//是否在当天之后结束
        if (sDate.isBefore(localDate)) {
            isStartBefore = true;
            scheduleListBean.startTime = localDate.toString() + " 00:00:00";
        } else
            scheduleListBean.startTime = sTime;

        if (eDate.isAfter(localDate)) {
            isEndAfter = true;
            scheduleListBean.endTime = localDate.toString() + " 23:59:59";
        } else
            scheduleListBean.endTime = schedule.getEndTime();
        if (isStartBefore && isEndAfter) {//全天数据
            scheduleListBean.state = 2;
            scheduleListBean.isAllDay = true;
        } else if (isStartBefore) {//尾天
            scheduleListBean.state = 3;
        } else if (isEndAfter) {//头天
            scheduleListBean.state = 1;
        }
        if (scheduleListBean.isAllDay) {
            data.add(scheduleListBean);
        } else {
            dataOther.add(scheduleListBean);
        }
    }

    //重复日程
    private void creatScheduleRepeat(KMSchedule schedule, String section, LocalDate localDate, List<ModelScheduleListBean> data, List<ModelScheduleListBean> dataOther) {
        ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
        scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_CREATE;
        scheduleListBean.section = section;
        scheduleListBean.localDate = localDate;

        scheduleListBean.id = schedule.getId();
        scheduleListBean.scheduleTitle = schedule.getScheduleTitle();
        scheduleListBean.isAllDay = schedule.getIsAllDay() == 1 ? true : false;
        scheduleListBean.isReadAlert = schedule.getIsReadAlert() == 1 ? true : false;
        scheduleListBean.remindTime = schedule.getReminders();
        scheduleListBean.isComplete = schedule.getMarkType() == 2 ? true : false;
        scheduleListBean.repeatType = schedule.getRepeatType();
        KMLocation location = impl(IScheduleDB.class).getScheduleLocation(schedule.getId());
        if (location != null)
            scheduleListBean.address = location.getDetail();
        //关联客户
        KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(schedule.getCid());
        if (kmCustomer != null) {
            scheduleListBean.clientName = kmCustomer.getFullName();
            scheduleListBean.clientId = kmCustomer.getId();
            scheduleListBean.clientHead = kmCustomer.getAvatar();
        }
        scheduleListBean.startTime = schedule.getStartTime();
        scheduleListBean.endTime = schedule.getEndTime();

        if (scheduleListBean.isAllDay) {
            data.add(scheduleListBean);
        } else {
            dataOther.add(scheduleListBean);
        }
    }

    /**
     * A plain load replaces all items. A top load appends a HEADER row that copies the section and
     * date of the last new row, inserts the block at position 0, and scrolls to index
     * allSchedule.size(), where the previously first row now sits; 30 day rows plus the header put
     * it at index 31. A bottom load puts a HEADER copying the current last row's section in front
     * and appends the block.
     */
    @Override
    public void buildResult(List<ModelScheduleListBean> allSchedule) {
        if (!isRefresh && !isLoadMore) {
            ui().setItems(allSchedule);
        } else if (isRefresh) {
            isRefresh = false;
            // Relies on allSchedule being non-empty, which the month builder ensures by emitting
            // at least one row per day.
            ModelScheduleListBean lastRow = allSchedule.get(allSchedule.size() - 1);
            ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
            scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_HEADER;
            scheduleListBean.section = lastRow.section;
            scheduleListBean.localDate = lastRow.localDate;
            allSchedule.add(scheduleListBean);
            ui().addAll(0, allSchedule);
            ui().notifyDataChange();
            ui().scrollToPositionWithOffSet(allSchedule.size(), 0);
        } else if (isLoadMore) {
            isLoadMore = false;
            ModelScheduleListBean lastRow = ui().getItem(ui().getItemCount() - 1);
            ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
            scheduleListBean.scheduleType = ModelScheduleListBean.SCHEDULE_TYPE_HEADER;
            scheduleListBean.section = lastRow.section;
            scheduleListBean.localDate = lastRow.localDate;
            allSchedule.add(0, scheduleListBean);
            ui().addList(allSchedule);
        }

    }

    /**
     * Acts only for source 1. Every scroll-state change asks the calendar to switch to week view;
     * at state 0 (RecyclerView's idle state) the calendar picker follows the first visible row's
     * date and top or bottom loads may start.
     */
    @Override
    public void onRecyclerScroll(RecyclerView recyclerView, int newState) {
        switch (from) {
            case 1://本地上拉下拉
                ICalendarBiz calendarBiz = biz(ICalendarBiz.class);
                if (calendarBiz != null)
                    calendarBiz.changeMonthToWeek();
                if (newState == 0) {
                    int fIndex = ui().findFirstVisibleItemPosition();
                    int lIndex = ui().findLastCompletelyVisibleItemPosition();
                    ModelScheduleListBean firstItem = ui().getItem(fIndex);
                    if (calendarBiz != null)
                        calendarBiz.setPicker(firstItem.localDate);
                    if (fIndex == 0 && !isRefresh) {//顶部加载
                        isRefresh = true;
                        // Month blocks start on their day 1, so the day before the first row falls
                        // in the previous month, and that whole month is built and prepended.
                        biz(IScheduleForMonthListBiz.class).findData(firstItem.localDate.minusDays(1));
                    }
                    // When the last row is fully visible, the month after the last row's date is
                    // requested; the flag stops repeat requests until buildResult clears it.
                    if (lIndex + 1 == ui().getItemCount() && !isLoadMore) {
                        isLoadMore = true;
                        ModelScheduleListBean lastItem = ui().getItem(lIndex);
                        biz(IScheduleForMonthListBiz.class).findData(lastItem.localDate.plusDays(1));
                    }
                }
                break;
        }
    }

    /**
     * Logs each row it compares, then marks the first row with a matching id as complete when mark
     * is 2 (the same rule used when building rows) and redraws only that row. Because of the
     * break, only the first matching row is updated even if a repeating schedule fills several
     * rows.
     */
    @Override
    public void notifyItemMark(Long id, int mark) {
        int count=ui().getItemCount();
        for (int i=0;i<count;i++) {
            ModelScheduleListBean modelScheduleListBean = ui().getItem(i);
            if (modelScheduleListBean!=null)
                L.e(id+","+mark+"    "+modelScheduleListBean.id+","+modelScheduleListBean.scheduleTitle);
            if (modelScheduleListBean!=null&&modelScheduleListBean.id == id) {
                modelScheduleListBean.isComplete = mark == 2 ? true : false;
                ui().notifyItemChange(i);
                break;
            }
        }
    }

    @Override
    public long getCustomerId() {
        return cid;
    }

    /**
     * Scrolls so the first row of scheduleDate's day is at the top; nothing happens when the date
     * is null or no row carries it.
     */
    @Override
    public void selectItem() {
        if (scheduleDate != null) {
            int size = ui().getItemCount();
            for (int i = 0; i < size; i++) {
                ModelScheduleListBean modelScheduleListBean = ui().getItem(i);
                if (modelScheduleListBean != null && modelScheduleListBean.localDate != null && modelScheduleListBean.localDate.equals(scheduleDate)) {
                    ui().scrollToPositionWithOffSet(i, 0);
                    break;
                }
            }
        }

    }

    public void selectItem(LocalDate localDate) {
    }
}
