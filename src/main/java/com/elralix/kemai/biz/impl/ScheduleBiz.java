/*
 * Business layer for the calendar screens: it turns form models into schedule rows and back,
 * builds day, week and month views, mirrors subscription data between the server and a local
 * cache, and encodes reminder checkbox choices. Database work goes through createImpl(...) and
 * network calls through http(...). Results usually go back through ui(...) listener callbacks
 * rather than return values; only the reminder string helpers return directly. The views merge
 * four sources: stored schedules, customer birthdays, a festival looked up by month and day, and
 * waiting contact cycles. Add and update paths that touch a linked customer recompute that
 * customer's contact cycle before reporting success.
 */
package com.elralix.kemai.biz.impl;

import android.content.res.Resources;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ScheduleIBiz;
import com.elralix.kemai.biz.callback.ScheduleUI;
import com.elralix.kemai.common.customview.CheckBox;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.ModelUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.CommonIDB;
import com.elralix.kemai.db.ScheduleIDB;
import com.elralix.kemai.db_new.ICustomerDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.db_new.IScheduleDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.ScheduleHttp;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.ModelCategoryList;
import com.elralix.kemai.model.ModelTradeActivityList;
import com.elralix.kemai.model.ModelTradeList;
import com.elralix.kemai.model.ModelUserSubcibe;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.model.db.ModelScheduleListBean;
import com.elralix.kemai.model.post.GetTradeActivityPost;
import com.elralix.kemai.model.post.GetTradeListPost;
import com.elralix.kemai.model.post.SubmitSubscibeRemindPost;
import com.elralix.kemai.model.post.SubmitTradePost;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.SubscribeCategory;
import kmt.sqlite.kemai.SubscribeTrade;
import kmt.sqlite.kemai.SubscribeTradeDetail;
import kmt.sqlite.kemai.UserSubscribe;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * @desc {日程相关逻辑}
 */
public class ScheduleBiz extends BaseBiz<AndroidIDisplay> implements ScheduleIBiz {

    /**
     * Builds a new schedule row from the form model and stamps it with a fresh random UUID, status
     * 0, and both string and Date timestamps. Success means the insert returned a non-empty UUID.
     * Only then is the linked customer's contact cycle recomputed, after which ScheduleAddListener
     * hears success or failure.
     */
    @Override
    public void addSchedule(ModelSchedule modelSchedule) {
        KMSchedule kmSchedule = new KMSchedule();
        kmSchedule.setUUID(UUID.randomUUID().toString());
        kmSchedule.setScheduleTitle(modelSchedule.title);
        // The customer link is optional. Without a client bean the row is stored with no customer
        // and the cycle update below is skipped.
        if (modelSchedule.modelClientListBean != null) kmSchedule.setCustomerID(modelSchedule.modelClientListBean.clientId);
        // The boolean is stored as 1 or 0, the same encoding the view builders read back as
        // getIsAllDay() == 1.
        kmSchedule.setIsAllDay(modelSchedule.isDayEvent ? 1 : 0);
        kmSchedule.setAlertTime(modelSchedule.remindTime);
        kmSchedule.setCreateTime(modelSchedule.ctime);
        kmSchedule.setUpdateTime(TimeUtils.getCurrentTime());
        kmSchedule.setAlertTime(modelSchedule.remindTime);
        kmSchedule.setStartTime(modelSchedule.startTime);
        kmSchedule.setEndTime(modelSchedule.endTime);
        kmSchedule.setLCreateTime(modelSchedule.lCtime);
        kmSchedule.setLUpdateTime(new Date());
        kmSchedule.setStatus(0);
        kmSchedule.setScheduleLocation(modelSchedule.address);
        if (!TextUtils.isEmpty(modelSchedule.noteUUID))
            kmSchedule.setNoteUUID(modelSchedule.noteUUID);

        // The returned UUID is the only success signal; a null or empty string is reported as a
        // failure.
        String uuid = createImpl(IScheduleDB.class).addSchedule(kmSchedule);
        if (!TextUtils.isEmpty(uuid)) {
            // This runs only after a successful insert, so a failed write never changes the
            // customer's cycle.
            if (modelSchedule.modelClientListBean != null)
                createImpl(ICycleDB.class).autoUpdateCustomerCycle(modelSchedule.modelClientListBean.clientId);
            ui(ScheduleUI.ScheduleAddListener.class).scheduleAddSuccess();
        } else {
            ui(ScheduleUI.ScheduleAddListener.class).scheduleAddFailed();
        }
    }

    /**
     * Variant that copies the newer fields: the reminder string, repeat type, remarks and mark
     * type. isAllDay is passed through as stored. Unlike addSchedule it sets no UUID, timestamps
     * or status before the insert, and it reports through ScheduleAddNewListener.
     */
    @Override
    public void addScheduleNew(ModelSchedule modelSchedule) {
        KMSchedule kmSchedule = new KMSchedule();
        kmSchedule.setScheduleTitle(modelSchedule.title);
        if (modelSchedule.modelClientListBean != null)
            kmSchedule.setCustomerID(modelSchedule.modelClientListBean.clientId);
        kmSchedule.setIsAllDay(modelSchedule.isAllDay);
        kmSchedule.setStartTime(modelSchedule.startTime);
        kmSchedule.setEndTime(modelSchedule.endTime);
        // remindTimeStr is stored verbatim as one string, not split into separate reminders here.
        kmSchedule.setReminders(modelSchedule.remindTimeStr);
        kmSchedule.setScheduleLocation(modelSchedule.address);
        kmSchedule.setRepeatType(modelSchedule.isRepeat);
        kmSchedule.setScheduleRemarks(modelSchedule.markStr);
        kmSchedule.setMarkType(modelSchedule.markType);
        // noteUUID is written only when non-empty, so an empty string leaves the entity field at
        // its default.
        if (!TextUtils.isEmpty(modelSchedule.noteUUID))
            kmSchedule.setNoteUUID(modelSchedule.noteUUID);
        // As in addSchedule, success is decided only by the returned string being non-empty.
        String uuid = createImpl(IScheduleDB.class).addSchedule(kmSchedule);
        if (!TextUtils.isEmpty(uuid)) {
            if (modelSchedule.modelClientListBean != null) {
                createImpl(ICycleDB.class).autoUpdateCustomerCycle(modelSchedule.modelClientListBean.clientId);
            }
            ui(ScheduleUI.ScheduleAddNewListener.class).scheduleAddNewSuccess();
        } else {
            ui(ScheduleUI.ScheduleAddNewListener.class).scheduleAddNewFailed();
        }
    }

    /**
     * Deletes by UUID and forwards the boolean result. No customer cycle is touched here, unlike
     * the add and update paths.
     */
    @Override
    public void delSchedule(String scheduleUUID) {
        boolean isSuccess = createImpl(IScheduleDB.class).deleteSchedule(scheduleUUID);
        if (isSuccess) {
            ui(ScheduleUI.ScheduleDelListener.class).scheduleDelSuccess();
        } else {
            ui(ScheduleUI.ScheduleDelListener.class).scheduleDelFailed();
        }
    }

    /**
     * Older update path: the whole ModelSchedule goes to ScheduleIDB, and on success the cycle of
     * the customer linked in the model is recomputed.
     */
    @Override
    public void updateSchedule(ModelSchedule modelSchedule) {
        boolean isSuccess = createImpl(ScheduleIDB.class).updateSchedule(modelSchedule);
        if (isSuccess) {
            if (modelSchedule.modelClientListBean != null)
                createImpl(ICycleDB.class).autoUpdateCustomerCycle(modelSchedule.modelClientListBean.clientId);
            ui(ScheduleUI.ScheduleUpdateListener.class).scheduleUpdateSuccess();
        } else {
            ui(ScheduleUI.ScheduleUpdateListener.class).scheduleUpdateFailed();
        }
    }

    /**
     * Rebuilds a full KMSchedule carrying modelSchedule.uuid and passes it to editSchedule; a
     * non-empty returned string means success. noteUUID is copied unconditionally here, so a null
     * or empty value in the model is written into the entity too, unlike the add paths.
     */
    @Override
    public void updateScheduleNew(ModelSchedule modelSchedule) {
        KMSchedule kmSchedule = new KMSchedule();
        // The UUID carries the identity of the existing schedule, so the model passed in must have
        // been loaded with one.
        kmSchedule.setUUID(modelSchedule.uuid);
        kmSchedule.setScheduleTitle(modelSchedule.title);
        if (modelSchedule.modelClientListBean != null)
            kmSchedule.setCustomerID(modelSchedule.modelClientListBean.clientId);
        kmSchedule.setIsAllDay(modelSchedule.isAllDay);
        kmSchedule.setStartTime(modelSchedule.startTime);
        kmSchedule.setEndTime(modelSchedule.endTime);
        kmSchedule.setReminders(modelSchedule.remindTimeStr);
        kmSchedule.setScheduleLocation(modelSchedule.address);
        kmSchedule.setRepeatType(modelSchedule.isRepeat);
        kmSchedule.setScheduleRemarks(modelSchedule.markStr);
        kmSchedule.setMarkType(modelSchedule.markType);
        kmSchedule.setNoteUUID(modelSchedule.noteUUID);

        String uuid = createImpl(IScheduleDB.class).editSchedule(kmSchedule);
        if (!TextUtils.isEmpty(uuid)) {
            if (modelSchedule.modelClientListBean != null) {
                createImpl(ICycleDB.class).autoUpdateCustomerCycle(modelSchedule.modelClientListBean.clientId);
            }
            ui(ScheduleUI.ScheduleUpdateNewListener.class).scheduleUpdateNewSuccess();
        } else {
            ui(ScheduleUI.ScheduleUpdateNewListener.class).scheduleUpdateNewFailed();
        }
    }

    /**
     * Older lookup: the DB layer builds the ModelSchedule itself, and it is handed to the listener
     * unchanged.
     */
    @Override
    public void findScheduleById(String scheduleId) {
        ModelSchedule modelSchedule = createImpl(ScheduleIDB.class).findScheduleById(scheduleId);
        ui(ScheduleUI.ScheduleFindByIdListener.class).findScheduleByIdBack(modelSchedule);
    }

    /**
     * Newer lookup: it fetches the raw entity and maps it back into ModelSchedule field by field,
     * the reverse of the mapping in updateScheduleNew.
     */
    @Override
    public void findScheduleByIdNew(String scheduleId) {
        // The returned entity is dereferenced directly below, so this method expects the UUID to
        // exist.
        KMSchedule kmSchedule = createImpl(IScheduleDB.class).getSchedule(scheduleId);

        ModelSchedule modelSchedule = new ModelSchedule();
        modelSchedule.uuid = kmSchedule.getUUID();
        modelSchedule.title = kmSchedule.getScheduleTitle();
        // The customer is resolved only when a customer ID is stored and that customer row still
        // exists. Otherwise modelClientListBean stays unset.
        if (!TextUtils.isEmpty(kmSchedule.getCustomerID())) {
            KMCustomer kmCustomer = createImpl(ICustomerDB.class).getCustomer(kmSchedule.getCustomerID());
            if (kmCustomer != null) {
                ModelClientListBean modelClientListBean = new ModelClientListBean();
                modelClientListBean.clientId = kmCustomer.getUUID();
                modelClientListBean.avatar = kmCustomer.getAvatar();
                modelClientListBean.clientName = kmCustomer.getFullName();
                modelSchedule.modelClientListBean = modelClientListBean;
            }
        }
        modelSchedule.isAllDay = kmSchedule.getIsAllDay();
        modelSchedule.startTime = kmSchedule.getStartTime();
        modelSchedule.endTime = kmSchedule.getEndTime();
        modelSchedule.remindTimeStr = kmSchedule.getReminders();
        modelSchedule.address = kmSchedule.getScheduleLocation();
        modelSchedule.isRepeat = kmSchedule.getRepeatType();
        modelSchedule.markStr = kmSchedule.getScheduleRemarks();
        modelSchedule.markType = kmSchedule.getMarkType();

        ui(ScheduleUI.ScheduleFindByIdListener.class).findScheduleByIdBack(modelSchedule);
    }

    /**
     * Builds the one-day view as two lists: timed events for the hour grid and all-day rows. The
     * all-day list is filled in a fixed order: all-day or multi-day schedules, then customer
     * birthdays, then a festival for the month and day, then at most one contact reminder.
     * scheduleType 1 to 4 marks which of these sources an event came from.
     */
    @Override
    public void getDaySchedule(LocalDate localDate) {
        List<WeekViewEvent> events = new ArrayList<>();
        List<WeekViewEvent> allDayevents = new ArrayList<>();

        // Colors come from app resources, and each source has its own background, side line,
        // headline and text set.
        Resources res = J2WHelper.getInstance().getResources();

        // 获取日程
        List<KMSchedule> list = createImpl(IScheduleDB.class).getTodayScheduleList(localDate);
        // Each stored schedule becomes a type 1 event; client name and ID are filled only when the
        // linked customer still exists.
        for (KMSchedule kmSchedule : list) {
            WeekViewEvent weekViewEvent = new WeekViewEvent();
            weekViewEvent.setScheduleType(1);
            if (!TextUtils.isEmpty(kmSchedule.getCustomerID())) {
                KMCustomer kmCustomer = createImpl(ICustomerDB.class).getCustomer(kmSchedule.getCustomerID());
                if (kmCustomer != null) {
                    weekViewEvent.setClientName(kmCustomer.getFullName());
                    weekViewEvent.setClientId(kmCustomer.getUUID());
                }
            }
            weekViewEvent.setUUID(kmSchedule.getUUID());
            // 初始化开始和结束时间
            Calendar startTime = Calendar.getInstance();  // 当前年月日
            // TimeUtils.getCurrentDate turns the stored start string into a Date for the calendar.
            startTime.setTime(TimeUtils.getCurrentDate(kmSchedule.getStartTime()));
            weekViewEvent.setStartTime(startTime);

            // Cloning keeps the start calendar's zone and locale; setTime then replaces the
            // instant with the end time.
            Calendar endTime = (Calendar)startTime.clone();
            endTime.setTime(TimeUtils.getCurrentDate(kmSchedule.getEndTime()));
            // An end stored at second 59 is rounded up by one second, so 10:29:59 becomes 10:30:00
            // and the block ends on the full minute. An end at 23:59:59 becomes 00:00:00 of the
            // next day, which makes the day difference below equal 1.
            int sec = endTime.get(Calendar.SECOND);
            if(sec == 59){
                endTime.add(Calendar.SECOND, 1);
            }
            weekViewEvent.setEndTime(endTime);
            weekViewEvent.setName(kmSchedule.getScheduleTitle());
            weekViewEvent.setColor(res.getColor(R.color.sch_create_bg));
            weekViewEvent.setSideLineColor(res.getColor(R.color.sch_create_sideline));
            weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_create_headline));
            weekViewEvent.setmTextColor(res.getColor(R.color.sch_create_text));

            boolean isAllDay = kmSchedule.getIsAllDay() == 1;
            weekViewEvent.setIsAllDayEvent(isAllDay);
            // days defaults to 1, so an event whose start and end fall in different calendar years
            // always counts as spanning days. Within one year it is the day-of-year difference: a
            // start on day 120 and an end on day 122 give 2, and the same day gives 0.
            int days = 1;
            int year = endTime.get(Calendar.YEAR) - startTime.get(Calendar.YEAR);
            if(year == 0){
                days = endTime.get(Calendar.DAY_OF_YEAR) - startTime.get(Calendar.DAY_OF_YEAR);
            }
            // Anything flagged all-day or crossing midnight goes to the all-day row; only same-day
            // timed events reach the hour grid.
            if(isAllDay || days > 0){
                // 全天日程
                allDayevents.add(weekViewEvent);
            }else{
                // 普通日程
                events.add(weekViewEvent);
            }
        }

        // 获取生日
        List<KMCustomer> customerList=createImpl(ICustomerDB.class).getCustomerBirthdayList(localDate);
        // One type 2 all-day item is added per customer the DB layer matches as having a birthday
        // on localDate, spanning 00:00:00 to 23:59:59 of that day.
        for(KMCustomer kmCustomer:customerList){
            WeekViewEvent weekViewEvent = new WeekViewEvent();
            weekViewEvent.setScheduleType(2);
            weekViewEvent.setClientId(kmCustomer.getUUID());
            weekViewEvent.setClientName(kmCustomer.getFullName());

            Calendar startTime = Calendar.getInstance();
            // LocalDate.toString() gives yyyy-MM-dd, so the string built here has the shape
            // yyyy-MM-dd HH:mm:ss, the same as stored schedule times.
            startTime.setTime(TimeUtils.getCurrentDate(localDate.toString() + " 00:00:00"));
            Calendar endTime = (Calendar) startTime.clone();
            endTime.setTime(TimeUtils.getCurrentDate(localDate.toString() + " 23:59:59"));

            weekViewEvent.setStartTime(startTime);
            weekViewEvent.setEndTime(endTime);
            weekViewEvent.setColor(res.getColor(R.color.sch_birthday_bg));
            weekViewEvent.setSideLineColor(res.getColor(R.color.sch_birthday_sideline));
            weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_birthday_headline));
            weekViewEvent.setmTextColor(res.getColor(R.color.sch_birthday_text));

            weekViewEvent.setIsAllDayEvent(true);
            // 生日日程
            allDayevents.add(weekViewEvent);
        }

        // 检测是否是节日
        String holidy_name = ModelUtils.getFestivalG(localDate.get(DateTimeFieldType.monthOfYear()), localDate.get(DateTimeFieldType.dayOfMonth()));
        // getFestivalG is asked with month and day only, so a festival found here recurs on that
        // date every year; an empty result means no festival.
        if (!TextUtils.isEmpty(holidy_name)) {
            WeekViewEvent weekViewEvent = new WeekViewEvent();
            weekViewEvent.setScheduleType(3);
            weekViewEvent.setName(holidy_name);

            // A single Calendar at local midnight of localDate, from LocalDate.toDate(), serves as
            // both start and end of the type 3 item.
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(localDate.toDate());

            weekViewEvent.setStartTime(startTime);
            weekViewEvent.setEndTime(startTime);
            weekViewEvent.setColor(res.getColor(R.color.sch_holiday_bg));
            weekViewEvent.setSideLineColor(res.getColor(R.color.sch_holiday_sideline));
            weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_holiday_headline));
            weekViewEvent.setmTextColor(res.getColor(R.color.sch_holiday_text));

            weekViewEvent.setIsAllDayEvent(true);
            // 节日日程
            allDayevents.add(weekViewEvent);
        }

        // 检测是否需要联系
        List<Cycle> cycleList = createImpl(ICycleDB.class).getTodyWaitingCycleList(localDate);
        // All waiting cycles collapse into one type 4 item. Its count is the number of cycles and
        // its time is taken from the first cycle in the list. The null check covers a DB layer
        // that returns null instead of an empty list.
        if(cycleList != null && cycleList.size() > 0){
            WeekViewEvent weekViewEvent = new WeekViewEvent();
            weekViewEvent.setScheduleType(4);
            weekViewEvent.setName("联络提醒");
            weekViewEvent.setContactClientCount(cycleList.size());
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(cycleList.get(0).getCycletime());

            Calendar endTime = (Calendar) startTime.clone();
            endTime.setTime(cycleList.get(0).getCycletime());

            weekViewEvent.setStartTime(startTime);
            weekViewEvent.setEndTime(endTime);
            weekViewEvent.setColor(res.getColor(R.color.sch_contact_bg));
            weekViewEvent.setSideLineColor(res.getColor(R.color.sch_contact_sideline));
            weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_contact_headline));
            weekViewEvent.setmTextColor(res.getColor(R.color.sch_contact_text));

            weekViewEvent.setIsAllDayEvent(true);
            // 联络日程
            allDayevents.add(weekViewEvent);
        }

        // Both lists are delivered in one callback; events holds only same-day timed schedules.
        ui(ScheduleUI.ScheduleFindDayListener.class).findDayScheduleBack(events,allDayevents);
    }

    /**
     * Week variant of getDaySchedule. Schedules come from one range query between the two dates.
     * Birthdays and festivals are looked up day by day for seven days starting at
     * localDateFirstDayofYear, and contact reminders are grouped by their exact time.
     */
    @Override
    public void getWeekSchedule(LocalDate localDateFirstDayofYear, final LocalDate localDateLastDayofWeek) {
        List<KMSchedule> kmSchedules = createImpl(IScheduleDB.class).getWeekScheduleList(localDateFirstDayofYear, localDateLastDayofWeek);

        List<WeekViewEvent> events = new ArrayList<>();
        List<WeekViewEvent> allDayevents = new ArrayList<>();

        Resources res = J2WHelper.getInstance().getResources();

        // 转换日程
        for (KMSchedule kmSchedule : kmSchedules) {
            // The conversion and the all-day split are the same as in getDaySchedule, including
            // the rounding of an end at second 59.
            WeekViewEvent weekViewEvent = new WeekViewEvent();
            weekViewEvent.setScheduleType(1);
            if (!TextUtils.isEmpty(kmSchedule.getCustomerID())) {
                KMCustomer kmCustomer = createImpl(ICustomerDB.class).getCustomer(kmSchedule.getCustomerID());
                if (kmCustomer != null) {
                    weekViewEvent.setClientName(kmCustomer.getFullName());
                    weekViewEvent.setClientId(kmCustomer.getUUID());
                }
            }
            weekViewEvent.setUUID(kmSchedule.getUUID());
            // 初始化开始和结束时间
            Calendar startTime = Calendar.getInstance();  // 当前年月日
            startTime.setTime(TimeUtils.getCurrentDate(kmSchedule.getStartTime()));
            weekViewEvent.setStartTime(startTime);

            Calendar endTime = (Calendar) startTime.clone();
            endTime.setTime(TimeUtils.getCurrentDate(kmSchedule.getEndTime()));

            int sec = endTime.get(Calendar.SECOND);
            if (sec == 59) {
                endTime.add(Calendar.SECOND, 1);
            }

            weekViewEvent.setEndTime(endTime);
            weekViewEvent.setName(kmSchedule.getScheduleTitle());
            weekViewEvent.setColor(res.getColor(R.color.sch_create_bg));
            weekViewEvent.setSideLineColor(res.getColor(R.color.sch_create_sideline));
            weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_create_headline));
            weekViewEvent.setmTextColor(res.getColor(R.color.sch_create_text));

            boolean isAllDay = kmSchedule.getIsAllDay() == 1;
            weekViewEvent.setIsAllDayEvent(isAllDay);
            int days = 1;
            int year = endTime.get(Calendar.YEAR) - startTime.get(Calendar.YEAR);
            if(year == 0){
                days = endTime.get(Calendar.DAY_OF_YEAR) - startTime.get(Calendar.DAY_OF_YEAR);
            }
            if(isAllDay || days > 0){
                // 全天日程
                allDayevents.add(weekViewEvent);
            }else{
                // 普通日程
                events.add(weekViewEvent);
            }
        }

        // Starting one day early lets the loop advance first and still cover the start date: i = 0
        // handles localDateFirstDayofYear itself and i = 6 handles six days later. The loop count
        // is fixed at 7 and does not read localDateLastDayofWeek.
        LocalDate localDateBir = localDateFirstDayofYear.minusDays(1);
        // 转换生日
        for (int i = 0; i < 7; i++) {
            localDateBir = localDateBir.plusDays(1);
            List<KMCustomer> customerList = createImpl(ICustomerDB.class).getCustomerBirthdayList(localDateBir);
            for (KMCustomer kmCustomer : customerList) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                weekViewEvent.setScheduleType(2);
                weekViewEvent.setClientId(kmCustomer.getUUID());
                weekViewEvent.setClientName(kmCustomer.getFullName());

                Calendar startTime = Calendar.getInstance();  // 当前年月日
                startTime.setTime(TimeUtils.getCurrentDate(localDateBir.toString() + " 00:00:00"));
                Calendar endTime = (Calendar) startTime.clone();
                endTime.setTime(TimeUtils.getCurrentDate(localDateBir.toString() + " 23:59:59"));

                weekViewEvent.setStartTime(startTime);
                weekViewEvent.setEndTime(endTime);
                weekViewEvent.setColor(res.getColor(R.color.sch_birthday_bg));
                weekViewEvent.setSideLineColor(res.getColor(R.color.sch_birthday_sideline));
                weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_birthday_headline));
                weekViewEvent.setmTextColor(res.getColor(R.color.sch_birthday_text));

                weekViewEvent.setIsAllDayEvent(true);
                // 生日日程
                allDayevents.add(weekViewEvent);
            }
        }

        // The festival walk uses the same seven-day pattern as the birthday loop, restarted from
        // the day before the start date.
        LocalDate localDate = localDateFirstDayofYear.minusDays(1);
        // 转换节日
        for (int i = 0; i < 7; i++) {
            localDate = localDate.plusDays(1);
            String holidy_name = ModelUtils.getFestivalG(localDate.get(DateTimeFieldType.monthOfYear()), localDate.get(DateTimeFieldType.dayOfMonth()));
            if (!TextUtils.isEmpty(holidy_name)) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                weekViewEvent.setScheduleType(3);
                weekViewEvent.setName(holidy_name);

                Calendar startTime = Calendar.getInstance();
                startTime.setTime(localDate.toDate());

                weekViewEvent.setStartTime(startTime);
                weekViewEvent.setEndTime(startTime);
                weekViewEvent.setColor(res.getColor(R.color.sch_holiday_bg));
                weekViewEvent.setSideLineColor(res.getColor(R.color.sch_holiday_sideline));
                weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_holiday_headline));
                weekViewEvent.setmTextColor(res.getColor(R.color.sch_holiday_text));

                weekViewEvent.setIsAllDayEvent(true);
                // 节日日程
                allDayevents.add(weekViewEvent);
            }
        }

        // 检测是否需要联系
        List<Cycle> waitingCycleList = createImpl(ICycleDB.class).getWeekWaitingCycleList(localDateFirstDayofYear,localDateLastDayofWeek);
        // Cycles are keyed by cycletime in milliseconds, so several customers due at the exact
        // same instant produce one reminder, and the last cycle put for a key wins. Cycles at
        // different times on the same day still produce separate items.
        Map<Long, Cycle> dataMap = new HashMap<>();
        for(Cycle cycle : waitingCycleList) {
            dataMap.put(cycle.getCycletime().getTime(), cycle);
        }
        // HashMap iteration order is unspecified, so contact reminders are appended in no fixed
        // order. Unlike the day view, no contact client count is set on these items.
        for(Cycle cycle : dataMap.values()) {
            WeekViewEvent weekViewEvent = new WeekViewEvent();
            weekViewEvent.setScheduleType(4);
            weekViewEvent.setName("联络提醒");
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(cycle.getCycletime());

            Calendar endTime = (Calendar) startTime.clone();
            endTime.setTime(cycle.getCycletime());

            weekViewEvent.setStartTime(startTime);
            weekViewEvent.setEndTime(endTime);
            weekViewEvent.setColor(res.getColor(R.color.sch_contact_bg));
            weekViewEvent.setSideLineColor(res.getColor(R.color.sch_contact_sideline));
            weekViewEvent.setmHeadLineColor(res.getColor(R.color.sch_contact_headline));
            weekViewEvent.setmTextColor(res.getColor(R.color.sch_contact_text));

            weekViewEvent.setIsAllDayEvent(true);
            // 联络日程
            allDayevents.add(weekViewEvent);
        }

        ui(ScheduleUI.ScheduleFindWeekListener.class).findWeekScheduleBack(events, allDayevents);
    }

    /**
     * Queries the DB layer with the first and last day of the month before, the month of and the
     * month after date. When CommonIDB reports version "0", nothing is queried and no listener is
     * called.
     */
    @Override
    public void findAllEventSchedule(String date) {
        String version = createImpl(CommonIDB.class).getVersion();
        if (!version.equals("0")) {
            // LocalDate.parse expects ISO yyyy-MM-dd text and throws IllegalArgumentException for
            // anything else.
            LocalDate localDate = LocalDate.parse(date);
            // dayOfMonth().withMinimumValue() and withMaximumValue() give the first and last day
            // of that month. For a date in March the left range runs from the first to the last
            // day of February (28 or 29), the center from March 1 to 31 and the right from April 1
            // to 30.
            String startTimeLeft=localDate.minusMonths(1).dayOfMonth().withMinimumValue().toString("yyyy-MM-dd");
            String endTimeLeft=localDate.minusMonths(1).dayOfMonth().withMaximumValue().toString("yyyy-MM-dd");

            String startTimeCenter=localDate.dayOfMonth().withMinimumValue().toString("yyyy-MM-dd");
            String endTimeCenter=localDate.dayOfMonth().withMaximumValue().toString("yyyy-MM-dd");

            String startTimeRight=localDate.plusMonths(1).dayOfMonth().withMinimumValue().toString("yyyy-MM-dd");
            String endTimeRight=localDate.plusMonths(1).dayOfMonth().withMaximumValue().toString("yyyy-MM-dd");
            List<String> listMap = createImpl(ScheduleIDB.class).findAllEventSchedule(startTimeLeft,endTimeLeft,startTimeCenter,endTimeCenter,startTimeRight,endTimeRight);
            ui(ScheduleUI.ScheduleFindAllEventListener.class).findAllEventSchedule(listMap);
        }
    }

    /**
     * The two strings are passed through unchanged and the DB layer's boolean goes straight to the
     * listener.
     */
    @Override
    public void checkSchedule(String startTime, String endTime) {
        boolean isSchdule = createImpl(ScheduleIDB.class).checkSchedule(startTime, endTime);
        ui(ScheduleUI.ScheduleCheckListener.class).checkSchedule(isSchdule);
    }

    /**
     * Network fetch. The second callback argument is true on this path and false on
     * getCategoryListFromLocal, so the listener can tell server data from cached rows.
     */
    @Override
    public void getCategoryList() {
        BaseModel model = new BaseModel();
        ModelCategoryList categoryList = http(ScheduleHttp.class).getCategoryList(model);
        ui(ScheduleUI.ScheduleGetCategoryListListener.class).onGetCategoryList(categoryList, true);
    }

    @Override
    public void getCategoryListFromLocal() {
        // Rebuilds the server response shape from cached rows so the listener handles both sources
        // alike. errcode is set to 0 by hand because there is no server reply, and an empty table
        // yields an empty reinfo list.
        List<SubscribeCategory> dataDB = createImpl(ScheduleIDB.class).getCategoryList();
        ModelCategoryList categoryList = new ModelCategoryList();
        categoryList.errcode = 0;
        List<ModelCategoryList.ReinfoEntity> data = new ArrayList<ModelCategoryList.ReinfoEntity>();
        for(int i = 0; i < dataDB.size(); i++){
            SubscribeCategory categoryDB = dataDB.get(i);
            ModelCategoryList.ReinfoEntity reinfo = new ModelCategoryList.ReinfoEntity();
            reinfo.setCategory_id(categoryDB.getCategory_id());
            reinfo.setCategory_name(categoryDB.getCategory_name());
            data.add(reinfo);
        }
        categoryList.setReinfo(data);
        ui(ScheduleUI.ScheduleGetCategoryListListener.class).onGetCategoryList(categoryList, false);
    }

    @Override
    public void saveCategoryListToLocal(ModelCategoryList data) {
        // Copies the id and name of each server category into DB rows and hands the whole list
        // over at once. data.getReinfo() is iterated directly, so it must not be null.
        List<ModelCategoryList.ReinfoEntity> reinfo = data.getReinfo();
        List<SubscribeCategory> dataDB = new ArrayList<SubscribeCategory>();
        for(ModelCategoryList.ReinfoEntity re : reinfo){
            SubscribeCategory categoryDB = new SubscribeCategory();
            categoryDB.setCategory_id(re.getCategory_id());
            categoryDB.setCategory_name(re.getCategory_name());
            dataDB.add(categoryDB);
        }
        createImpl(ScheduleIDB.class).saveCategoryListToLocal(dataDB);
    }

    @Override
    public void delCategoryListToLocal() {
        createImpl(ScheduleIDB.class).delCategoryListToLocal();
    }

    @Override
    public void getTradeList(String category_id) {
        // category_id is sent as an int. Integer.parseInt throws NumberFormatException for
        // non-numeric text before any request is made.
        GetTradeListPost post = new GetTradeListPost();
        post.category_id = Integer.parseInt(category_id);
        ModelTradeList tradeList = http(ScheduleHttp.class).getTradeList(post);
        ui(ScheduleUI.ScheduleGetTradeListListener.class).onGetTradeList(tradeList, true);
    }

    @Override
    public void getTradeListFromLocal(String category_id) {
        // Cached trades for the category are mapped back into the server shape with errcode 0, and
        // false is passed as the source flag.
        List<SubscribeTrade> dataDB = createImpl(ScheduleIDB.class).getTradeList(category_id);
        ModelTradeList tradeList = new ModelTradeList();
        tradeList.errcode = 0;
        List<ModelTradeList.ReinfoEntity> data = new ArrayList<ModelTradeList.ReinfoEntity>();
        for(int i = 0; i < dataDB.size(); i++){
            SubscribeTrade tradeDB = dataDB.get(i);
            ModelTradeList.ReinfoEntity reinfo = new ModelTradeList.ReinfoEntity();
            reinfo.setCategory_id(tradeDB.getCategory_id());
            reinfo.setBg_url(tradeDB.getBg_url());
            reinfo.setCreate_time(tradeDB.getCreate_time());
            reinfo.setTrade_desc(tradeDB.getTrade_desc());
            reinfo.setTrade_id(tradeDB.getTrade_id());
            reinfo.setTrade_title(tradeDB.getTrade_title());
            data.add(reinfo);
        }
        tradeList.setReinfo(data);
        ui(ScheduleUI.ScheduleGetTradeListListener.class).onGetTradeList(tradeList, false);
    }

    @Override
    public void saveTradeListToLocal(ModelTradeList data) {
        // Six fields are copied per trade; they are the same six that getTradeListFromLocal reads
        // back, so a save followed by a load round-trips them.
        List<ModelTradeList.ReinfoEntity> reinfo = data.getReinfo();
        List<SubscribeTrade> dataDB = new ArrayList<SubscribeTrade>();
        for(ModelTradeList.ReinfoEntity re : reinfo){
            SubscribeTrade tradeDB = new SubscribeTrade();
            tradeDB.setCategory_id(re.getCategory_id());
            tradeDB.setBg_url(re.getBg_url());
            tradeDB.setCreate_time(re.getCreate_time());
            tradeDB.setTrade_desc(re.getTrade_desc());
            tradeDB.setTrade_id(re.getTrade_id());
            tradeDB.setTrade_title(re.getTrade_title());
            dataDB.add(tradeDB);
        }
        createImpl(ScheduleIDB.class).saveTradeListToLocal(dataDB);
    }

    @Override
    public void delTradeListToLocal() {
        createImpl(ScheduleIDB.class).delTradeListToLocal();
    }

    @Override
    public void getTradeActivity(String trade_id) {
        // trade_id must be decimal text, because parseInt throws before the request otherwise.
        GetTradeActivityPost post = new GetTradeActivityPost();
        post.trade_id = Integer.parseInt(trade_id);
        ModelTradeActivityList tradeActivityList = http(ScheduleHttp.class).getTradeActivityList(post);
        ui(ScheduleUI.ScheduleGetTradeActivityListListener.class).onGetTradeActivityList(tradeActivityList, true);
    }

    @Override
    public void getTradeActivityFromLocal(String trade_id) {
        // Maps cached activity rows back field by field. The fifteen fields copied are the same
        // fifteen written by saveTradeActivityToLocal, so a save followed by a load round-trips
        // them.
        List<SubscribeTradeDetail> dataDB = createImpl(ScheduleIDB.class).getTradeActivity(trade_id);
        ModelTradeActivityList tradeActivityList = new ModelTradeActivityList();
        List<ModelTradeActivityList.ReinfoEntity> data = new ArrayList<ModelTradeActivityList.ReinfoEntity>();
        for(SubscribeTradeDetail dp: dataDB){
            ModelTradeActivityList.ReinfoEntity reinfo = new ModelTradeActivityList.ReinfoEntity();
            reinfo.setActivity_id(dp.getActivity_id());
            reinfo.setTitle(dp.getTitle());
            reinfo.setAddress(dp.getAddress());
            reinfo.setContent(dp.getContent());
            reinfo.setCategory_id(dp.getCategory_id());
            reinfo.setTrade_id(dp.getTrade_id());
            reinfo.setArea_id(dp.getArea_id());
            reinfo.setArea_name(dp.getArea_name());
            reinfo.setBg_url(dp.getBg_url());
            reinfo.setActivity_url(dp.getActivity_url());
            reinfo.setStatus(dp.getStatus());
            reinfo.setStart_time(dp.getStart_time());
            reinfo.setEnd_time(dp.getEnd_time());
            reinfo.setCreate_time(dp.getCreate_time());
            reinfo.setUpdate_time(dp.getUpdate_time());
            data.add(reinfo);
        }
        tradeActivityList.setReinfo(data);
        ui(ScheduleUI.ScheduleGetTradeActivityListListener.class).onGetTradeActivityList(tradeActivityList, false);
    }

    @Override
    public void saveTradeActivityToLocal(ModelTradeActivityList data) {
        // Each server activity becomes one SubscribeTradeDetail row; the list from getReinfo()
        // must not be null because it is iterated directly.
        List<ModelTradeActivityList.ReinfoEntity> reinfo = data.getReinfo();
        List<SubscribeTradeDetail> dataDB = new ArrayList<SubscribeTradeDetail>();
        for(ModelTradeActivityList.ReinfoEntity re : reinfo){
            SubscribeTradeDetail dp = new SubscribeTradeDetail();
            dp.setActivity_id(re.getActivity_id());
            dp.setTitle(re.getTitle());
            dp.setAddress(re.getAddress());
            dp.setContent(re.getContent());
            dp.setCategory_id(re.getCategory_id());
            dp.setTrade_id(re.getTrade_id());
            dp.setArea_id(re.getArea_id());
            dp.setArea_name(re.getArea_name());
            dp.setBg_url(re.getBg_url());
            dp.setActivity_url(re.getActivity_url());
            dp.setStatus(re.getStatus());
            dp.setStart_time(re.getStart_time());
            dp.setEnd_time(re.getEnd_time());
            dp.setCreate_time(re.getCreate_time());
            dp.setUpdate_time(re.getUpdate_time());
            dataDB.add(dp);
        }
        createImpl(ScheduleIDB.class).saveTradeActivityToLocal(dataDB);
    }

    @Override
    public void delTradeActivityToLocal() {
        createImpl(ScheduleIDB.class).delTradeActivityToLocal();
    }

    @Override
    public void submitTrade(String category_id, String trade_id, int subscibe) {
        // Both ids are parsed to int before sending and subscibe is passed through as given; the
        // server reply goes to the listener unchanged.
        SubmitTradePost post = new SubmitTradePost();
        post.category_id = Integer.parseInt(category_id);
        post.trade_id = Integer.parseInt(trade_id);
        post.subscibe = subscibe;
        BaseModel model = http(ScheduleHttp.class).submitTrade(post);
        ui(ScheduleUI.ScheduleSubmitTradeListener.class).onSubmitTrade(model);
    }

    @Override
    public void getUserSubscibe() {
        // Network fetch of the user's subscriptions, reported with true as the source flag.
        BaseModel model = new BaseModel();
        ModelUserSubcibe userSubscibe = http(ScheduleHttp.class).getUserSubscibe(model);
        ui(ScheduleUI.ScheduleGetUserSubcibeListener.class).onGetUserSubcibe(userSubscibe, true);
    }

    @Override
    public void getUserSubscibeFromLocal() {
        // Same mapping as getTradeActivityFromLocal plus is_subcribe, sixteen fields in all,
        // matching what saveUserSubscibeToLocal writes.
        List<UserSubscribe> dataDB = createImpl(ScheduleIDB.class).getUserSubscibe();
        ModelUserSubcibe userSubcibe = new ModelUserSubcibe();
        List<ModelUserSubcibe.ReinfoEntity> data = new ArrayList<ModelUserSubcibe.ReinfoEntity>();
        for(UserSubscribe dp : dataDB){
            ModelUserSubcibe.ReinfoEntity reinfo = new ModelUserSubcibe.ReinfoEntity();
            reinfo.setActivity_id(dp.getActivity_id());
            reinfo.setTitle(dp.getTitle());
            reinfo.setAddress(dp.getAddress());
            reinfo.setContent(dp.getContent());
            reinfo.setCategory_id(dp.getCategory_id());
            reinfo.setTrade_id(dp.getTrade_id());
            reinfo.setArea_id(dp.getArea_id());
            reinfo.setArea_name(dp.getArea_name());
            reinfo.setBg_url(dp.getBg_url());
            reinfo.setActivity_url(dp.getActivity_url());
            reinfo.setStatus(dp.getStatus());
            reinfo.setStart_time(dp.getStart_time());
            reinfo.setEnd_time(dp.getEnd_time());
            reinfo.setCreate_time(dp.getCreate_time());
            reinfo.setUpdate_time(dp.getUpdate_time());
            reinfo.setIs_subcribe(dp.getIs_subcribe());
            data.add(reinfo);
        }
        userSubcibe.setReinfo(data);
        ui(ScheduleUI.ScheduleGetUserSubcibeListener.class).onGetUserSubcibe(userSubcibe, false);
    }

    @Override
    public void saveUserSubscibeToLocal(ModelUserSubcibe data) {
        // Mirrors the sixteen fields read back by getUserSubscibeFromLocal, so the subscribe flag
        // survives the cache round trip.
        List<ModelUserSubcibe.ReinfoEntity> reinfo = data.getReinfo();
        List<UserSubscribe> dataDB = new ArrayList<UserSubscribe>();
        for(ModelUserSubcibe.ReinfoEntity re : reinfo){
            UserSubscribe dp = new UserSubscribe();
            dp.setActivity_id(re.getActivity_id());
            dp.setTitle(re.getTitle());
            dp.setAddress(re.getAddress());
            dp.setContent(re.getContent());
            dp.setCategory_id(re.getCategory_id());
            dp.setTrade_id(re.getTrade_id());
            dp.setArea_id(re.getArea_id());
            dp.setArea_name(re.getArea_name());
            dp.setBg_url(re.getBg_url());
            dp.setActivity_url(re.getActivity_url());
            dp.setStatus(re.getStatus());
            dp.setStart_time(re.getStart_time());
            dp.setEnd_time(re.getEnd_time());
            dp.setCreate_time(re.getCreate_time());
            dp.setUpdate_time(re.getUpdate_time());
            dp.setIs_subcribe(re.getIs_subcribe());
            dataDB.add(dp);
        }
        createImpl(ScheduleIDB.class).saveUserSubscibeToLocal(dataDB);
    }

    @Override
    public void delUserSubscibeToLocal() {
        createImpl(ScheduleIDB.class).delUserSubscibeToLocal();
    }

    @Override
    public void submitSubscibeRemind(String activity_id, List<Long> time) {
        // activity_id must be decimal text; Integer.parseInt throws NumberFormatException
        // otherwise.
        SubmitSubscibeRemindPost post = new SubmitSubscibeRemindPost();
        post.activity_id = Integer.parseInt(activity_id);
        if(time == null){
            post.reminders = "0";
        }else{
            // Joins the times as "a,b,c". The trailing comma is removed after the loop when
            // present; an empty list is sent as an empty string. A null list is sent as "0".
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < time.size(); i++){
                sb.append(time.get(i) + ",");
            }
            if (sb.length() > 0) sb.deleteCharAt(sb.length()-1);
            post.reminders = sb.toString();
        }
        BaseModel model = http(ScheduleHttp.class).submitSubscibeRemind(post);
        ui(ScheduleUI.ScheduleSubmitSubscibeRemindListener.class).onsubmitSubscibeRemind(model);
    }

    /**
     * Turns the ten reminder boxes of a timed schedule into one string: the checked boxes' texts,
     * then '/', then their codes in the same order. Code 0 means no reminder, 1 means at start,
     * and the rest are seconds before start: 5 minutes is 300, one day 86400 and one week 604800.
     * These are the codes generateRemind maps back to labels.
     */
    @Override
    public String getCheckedStrIsNoDay(CheckBox checkNo, CheckBox checkStart,
                          CheckBox check5Minutes, CheckBox check10Minutes, CheckBox check15Minutes,
                          CheckBox check30Minutes, CheckBox checkOneHour, CheckBox checkOneDay,
                          CheckBox checkTwoDay, CheckBox checkOneWeek) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder builderTime = new StringBuilder();
        // Each checked box appends its text and a comma to one half and its code and a comma to
        // the other. Example: with only 5 minutes and 1 hour checked, the code half is
        // "300,3600,".
        if (checkNo.isChecked()) {
            stringBuilder.append(checkNo.getText());
            stringBuilder.append(",");
            builderTime.append(0);
            builderTime.append(",");
        }
        if (checkStart.isChecked()) {
            stringBuilder.append(checkStart.getText());
            stringBuilder.append(",");
            builderTime.append(1);
            builderTime.append(",");
        }
        if (check5Minutes.isChecked()) {
            stringBuilder.append(check5Minutes.getText());
            stringBuilder.append(",");
            builderTime.append(5 * 60);
            builderTime.append(",");
        }
        if (check10Minutes.isChecked()) {
            stringBuilder.append(check10Minutes.getText());
            stringBuilder.append(",");
            builderTime.append(10 * 60);
            builderTime.append(",");
        }
        if (check15Minutes.isChecked()) {
            stringBuilder.append(check15Minutes.getText());
            stringBuilder.append(",");
            builderTime.append(15 * 60);
            builderTime.append(",");
        }
        if (check30Minutes.isChecked()) {
            stringBuilder.append(check30Minutes.getText());
            stringBuilder.append(",");
            builderTime.append(30 * 60);
            builderTime.append(",");
        }
        if (checkOneHour.isChecked()) {
            stringBuilder.append(checkOneHour.getText());
            stringBuilder.append(",");
            builderTime.append(60 * 60);
            builderTime.append(",");
        }
        if (checkOneDay.isChecked()) {
            stringBuilder.append(checkOneDay.getText());
            stringBuilder.append(",");
            builderTime.append(24 * 60 * 60);
            builderTime.append(",");
        }
        if (checkTwoDay.isChecked()) {
            stringBuilder.append(checkTwoDay.getText());
            stringBuilder.append(",");
            builderTime.append(48 * 60 * 60);
            builderTime.append(",");
        }
        if (checkOneWeek.isChecked()) {
            stringBuilder.append(checkOneWeek.getText());
            // The one-week box, handled last, appends no comma. With 1 hour and 1 week checked the
            // code half is "3600,604800".
            builderTime.append(7 * 24 * 60 * 60);
        }
        // The '/' joins the label half and the code half into the single returned string.
        stringBuilder.append("/");
        stringBuilder.append(builderTime);
        return stringBuilder.toString();
    }


    /**
     * 得到选中的状态全天
     */
    @Override
    public String getCheckedStrIsAllDay(CheckBox checkNo_, CheckBox checkStart_, CheckBox checkOneDay_, CheckBox checkTwoDay_, CheckBox checkOneWeek_) {
        // All-day variant with five boxes. The "at start" box is coded 2 here rather than 1, which
        // generateRemind turns into "当天提醒" instead of "活动开始前". The other codes match the timed
        // variant.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder builderTime = new StringBuilder();
        if (checkNo_.isChecked()) {
            stringBuilder.append(checkNo_.getText());
            stringBuilder.append(",");
            builderTime.append(0);
            builderTime.append(",");
        }
        if (checkStart_.isChecked()) {
            stringBuilder.append(checkStart_.getText());
            stringBuilder.append(",");
            builderTime.append(2);
            builderTime.append(",");
        }
        if (checkOneDay_.isChecked()) {
            stringBuilder.append(checkOneDay_.getText());
            stringBuilder.append(",");
            builderTime.append(24 * 60 * 60);
            builderTime.append(",");
        }
        if (checkTwoDay_.isChecked()) {
            stringBuilder.append(checkTwoDay_.getText());
            stringBuilder.append(",");
            builderTime.append(48 * 60 * 60);
            builderTime.append(",");
        }
        if (checkOneWeek_.isChecked()) {
            stringBuilder.append(checkOneWeek_.getText());
            builderTime.append(7 * 24 * 60 * 60);
        }

        stringBuilder.append("/");
        stringBuilder.append(builderTime);
        return stringBuilder.toString();
    }

    /**
     * 设置选中的状态
     */
    @Override
    public void setCheckedAllDay(CheckBox checkNo_, CheckBox checkStart_, CheckBox checkOneDay_, CheckBox checkTwoDay_, CheckBox checkOneWeek_, String text) {
        // Restores boxes from label text by substring search. It only ever checks boxes, so a box
        // that does not match keeps whatever state it had, and a caller wanting a clean state must
        // clear the boxes first. "当天" matches the "当天提醒" label that generateRemind produces for
        // code 2.
        if (text.contains("不提醒")) checkNo_.setChecked(true);
        if (text.contains("当天")) checkStart_.setChecked(true);
        if (text.contains("1天")) checkOneDay_.setChecked(true);
        if (text.contains("2天")) checkTwoDay_.setChecked(true);
        if (text.contains("1周")) checkOneWeek_.setChecked(true);

    }

    /**
     * 设置选中的状态
     */
    @Override
    public void setChecked(CheckBox checkNo, CheckBox checkStart, CheckBox check5Minutes, CheckBox check10Minutes, CheckBox check15Minutes, CheckBox check30Minutes, CheckBox checkOneHour, CheckBox checkOneDay, CheckBox checkTwoDay, CheckBox checkOneWeek, String text) {
        // Timed counterpart of setCheckedAllDay, with the same check-only behavior. The keys are
        // substrings of generateRemind's labels, for example "5分钟前" contains "5分钟" and "1小时前"
        // contains "1小时".
        if (text.contains("不提醒")) checkNo.setChecked(true);
        // The check accepts "开始活动" as well as "活动开始前", the label generateRemind produces, so
        // this box is restored from generated text.
        if (text.contains("开始活动") || text.contains("活动开始前")) checkStart.setChecked(true);
        if (text.contains("5分钟")) check5Minutes.setChecked(true);
        if (text.contains("10分钟")) check10Minutes.setChecked(true);
        if (text.contains("15分钟")) check15Minutes.setChecked(true);
        if (text.contains("30分钟")) check30Minutes.setChecked(true);
        if (text.contains("1小时")) checkOneHour.setChecked(true);
        if (text.contains("1天")) checkOneDay.setChecked(true);
        if (text.contains("2天")) checkTwoDay.setChecked(true);
        if (text.contains("1周")) checkOneWeek.setChecked(true);
    }

    @Override
    public String[] generateTimeArray(String timeStr) {
        // String.split drops trailing empty strings, so "0,300," gives ["0", "300"]. An empty
        // input gives a one-element array holding "", which generateRemindArray cannot parse.
        String[] timeArr = timeStr.split(",");
        return timeArr ;
    }


    /**
     * 将提醒秒数数组转换为提醒文字数组
     */
    @Override
    public String[] generateRemindArray(String[] millArray) {
        // Each entry must be decimal text, since Long.valueOf throws NumberFormatException
        // otherwise. The output keeps the input's order and length, and unknown codes become empty
        // strings.
        String[] table_ids = new String[millArray.length];
        for (int i = 0; i < millArray.length; i++) {
            table_ids[i] = generateRemind(Long.valueOf(millArray[i]));
        }
        return table_ids;
    }

    /**
     * Maps the codes written by the getCheckedStr methods back to labels. 0, 1 and 2 are markers;
     * every other known code is seconds before start, so 3600 gives "1小时前" and 172800 gives "2天前".
     * Any value not listed returns an empty string.
     */
    @Override
    public String generateRemind(long mill) {
        String remind = "";
        if (mill == 0) remind = "不提醒";
        else if (mill == 1) remind = "活动开始前";
        else if (mill == 2) remind = "当天提醒";
        else if (mill == 300) remind = "5分钟前";
        else if (mill == 600) remind = "10分钟前";
        else if (mill == 900) remind = "15分钟前";
        else if (mill == 1800) remind = "30分钟前";
        else if (mill == 3600) remind = "1小时前";
        else if (mill == 86400) remind = "1天前";
        else if (mill == 172800) remind = "2天前";
        else if (mill == 604800) remind = "1周前";
        return remind;
    }

    /**
     * Builds the month agenda list by walking each day from the first of localDate's month until
     * the month changes. For each day it appends all-day and cross-day schedules, then birthdays,
     * a festival and a contact-reminder summary; if none of these exist it adds an empty
     * placeholder; that day's timed schedules come last. Every item carries the day's heading and
     * date, and scheduleType 0 to 4 tells its kind.
     */
    @Override
    public void getMonthAllTypeSchedule(LocalDate localDate) {
        List<ModelScheduleListBean> data = new ArrayList<>();
        List<ModelScheduleListBean> dataOther = new ArrayList<>();

        // month stays fixed while monthNow follows the current day, so the loop stops at the first
        // day of the next month: 30 passes for April, 28 or 29 for February.
        int month = localDate.getMonthOfYear();
        int monthNow = localDate.getMonthOfYear();

        LocalDate date = localDate.withDayOfMonth(1);
        while (month == monthNow) {
            // dataOther holds only the current day's timed items. It is cleared on each pass and
            // appended after the day's other items.
            dataOther.clear();

            int y = date.get(DateTimeFieldType.year());
            int m = date.get(DateTimeFieldType.monthOfYear());
            int d = date.get(DateTimeFieldType.dayOfMonth());
            // Joda dayOfWeek runs from 1 for Monday to 7 for Sunday, hence the index dw - 1 into
            // dayOfWeeksFirstOne.
            int dw = date.get(DateTimeFieldType.dayOfWeek());
            // 显示主标题
            StringBuilder section = new StringBuilder();
            // The heading reads year年month月day日, then the weekday label, then the lunar month and
            // day from CalendarUtil.
            section.append(y).append("年").append(m).append("月").append(d).append("日").append("  ").append(TimeUtils.dayOfWeeksFirstOne[dw - 1]);
            CalendarUtil c = new CalendarUtil();
            section.append("  ").append(c.getChineseMonth(y, m, d)).append(c.getChineseDay(y, m, d));

            List<KMSchedule> scheduleList = createImpl(IScheduleDB.class).getTodayScheduleList(date);
            for (KMSchedule kmSchedule : scheduleList) {
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = 1;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = date;

                scheduleListBean.id = kmSchedule.getId();
                scheduleListBean.uuid = kmSchedule.getUUID();
                scheduleListBean.scheduleTitle = kmSchedule.getScheduleTitle();
                scheduleListBean.isAllDay = kmSchedule.getIsAllDay() == 1;
                scheduleListBean.address = kmSchedule.getScheduleLocation();
                scheduleListBean.isReadAlert = kmSchedule.getIsReadAlert();
                scheduleListBean.remindTime = kmSchedule.getAlertTime();
                // markType 2 is read as completed.
                scheduleListBean.isComplete = kmSchedule.getMarkType() == 2;

                if (!TextUtils.isEmpty(kmSchedule.getCustomerID())) {
                    KMCustomer kmCustomer = createImpl(ICustomerDB.class).getCustomer(kmSchedule.getCustomerID());
                    if (kmCustomer != null) {
                        scheduleListBean.clientName = kmCustomer.getFullName();
                        scheduleListBean.clientId = kmCustomer.getUUID();
                        scheduleListBean.clientHead = kmCustomer.getAvatar();
                    }
                }

                // 判断是普通日程还是全天日程
                boolean isStart = false;
                // isStart and isEnd record whether the schedule began before this day and whether
                // it ends after it.
                boolean isEnd = false;

                String startTime = kmSchedule.getStartTime();
                String endTime = kmSchedule.getEndTime();

                // The pattern covers the full stored timestamp, but only the date survives in the
                // LocalDate, so the comparisons below are by whole day.
                DateTimeFormatter dtf = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm:ss");
                LocalDate startList = LocalDate.parse(startTime, dtf);
                LocalDate endList = LocalDate.parse(endTime, dtf);

                // 开始时间比当前天小
                if (startList.isBefore(date)) {
                    // A schedule that began on an earlier day is shown from 00:00:00 of this day,
                    // so each day lists only its own slice.
                    isStart = true;
                    scheduleListBean.startTime = date.toString() + " 00:00:00";
                } else {
                    scheduleListBean.startTime = startTime;
                }

                // 结束时间比当前天大
                if (endList.isAfter(date)) {
                    // Likewise, a schedule that ends on a later day is cut at 23:59:59 of this
                    // day.
                    isEnd = true;
                    scheduleListBean.endTime = date.toString() + " 23:59:59";
                } else {
                    scheduleListBean.endTime = kmSchedule.getEndTime();
                }

                //  跨天 1 2 3
                if (isStart && isEnd) {
                    // state marks the slice. 2 is a middle day (began before and ends after) and
                    // is also forced all-day, 3 is the last day and 1 the first day. A schedule
                    // that starts and ends on this day keeps the default state. Example: a
                    // schedule from day 10 to day 12 gets state 1 on day 10, 2 on day 11 and 3 on
                    // day 12.
                    scheduleListBean.state = 2;
                    scheduleListBean.isAllDay = true;
                } else if (isStart) {
                    scheduleListBean.state = 3;
                } else if (isEnd) {
                    scheduleListBean.state = 1;
                }

                // All-day items, including forced middle days, join data at once; timed ones wait
                // in dataOther until the end of the day.
                if (scheduleListBean.isAllDay) {
                    data.add(scheduleListBean);
                } else {
                    dataOther.add(scheduleListBean);
                }
            }

            // 获取生日
            List<KMCustomer> birthdayList = createImpl(ICustomerDB.class).getCustomerBirthdayList(date);
            // Birthdays are always added to data, after that day's all-day schedules and before
            // the festival.
            for (KMCustomer kmCustomer : birthdayList) {
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = 2;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = date;

                scheduleListBean.clientId = kmCustomer.getUUID();
                scheduleListBean.clientName = kmCustomer.getFullName();
                scheduleListBean.clientHead = kmCustomer.getAvatar();

                scheduleListBean.birthdayYear = kmCustomer.getBirthdayYear();
                scheduleListBean.birthdayMonth = kmCustomer.getBirthdayMonth();
                scheduleListBean.birthdayDay = kmCustomer.getBirthdayDay();

                StringBuilder birthdayStr = new StringBuilder();
                // birthdayDate shows the stored birthday year, month and day, then "农历" with the
                // lunar month and day computed for the listing date y/m/d, not for the birthday
                // fields.
                birthdayStr.append(scheduleListBean.birthdayYear).append("年").append(scheduleListBean.birthdayMonth).append("月").append(scheduleListBean.birthdayDay).append("日");
                birthdayStr.append("  农历").append(c.getChineseMonth(y, m, d)).append(c.getChineseDay(y, m, d));
                scheduleListBean.birthdayDate = birthdayStr.toString();

                data.add(scheduleListBean);
            }

            // 检测是否是节日
            String holidayName = ModelUtils.getFestivalG(date.get(DateTimeFieldType.monthOfYear()), date.get(DateTimeFieldType.dayOfMonth()));
            // Type 3 items carry only the festival name, the heading and the date.
            if (!TextUtils.isEmpty(holidayName)) {
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = 3;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = date;
                scheduleListBean.holidayName = holidayName;
                data.add(scheduleListBean);
            }

            // 检测是否需要联系
            List<Cycle> cycleList = createImpl(ICycleDB.class).getTodyWaitingCycleList(date);
            // At most one type 4 summary per day, holding a count and a comma-joined list of
            // customer names.
            if (cycleList != null && cycleList.size() > 0) {
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = 4;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = date;

                StringBuilder clientNames = new StringBuilder();
                for (Cycle cycle : cycleList) {
                    // Cycles with no customer UUID, or whose customer no longer exists, are left
                    // out of both the names and the count. So stayInContactClientCount can be
                    // lower than cycleList.size(), or even 0, while the item is still added.
                    if (!TextUtils.isEmpty(cycle.getCustomerUUID())) {
                        KMCustomer kmCustomer = createImpl(ICustomerDB.class).getCustomer(cycle.getCustomerUUID());
                        if (kmCustomer != null) {
                            clientNames.append(kmCustomer.getFullName() + ",");
                            scheduleListBean.stayInContactClientCount++;
                        }
                    }
                }

                // Drops the trailing comma from "name1,name2,". If no customer resolved, the name
                // list stays unset.
                if (clientNames.length() > 0)
                    scheduleListBean.stayInContactClientNameList = clientNames.deleteCharAt(clientNames.length() - 1).toString();

                data.add(scheduleListBean);
            }

            // 当天没有任何事项时添加空项
            if ((scheduleList == null || scheduleList.size() == 0) && (birthdayList == null || birthdayList.size() == 0) && (cycleList == null || cycleList.size() == 0) && TextUtils.isEmpty(holidayName)) {
                // The placeholder test looks at the raw lists, not at what was added. A day whose
                // cycles all point to missing customers still gets no placeholder, and a day with
                // only timed schedules gets none either.
                ModelScheduleListBean scheduleListBean = new ModelScheduleListBean();
                scheduleListBean.scheduleType = 0;
                scheduleListBean.section = section.toString();
                scheduleListBean.localDate = date;
                data.add(scheduleListBean);
            }

            // The day's timed schedules are appended last, after everything else for that day.
            data.addAll(dataOther);
            // 下一天
            date = date.plusDays(1);
            // When the advanced date falls in the next month, monthNow changes and the loop ends.
            monthNow = date.getMonthOfYear();
        }
        // The whole month is delivered in one callback once every day has been processed.
        ui(ScheduleUI.GetMonthAllTypeScheduleListener.class).onGetAllSchedule(data);

    }


}
