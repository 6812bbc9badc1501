/*
 * Loads one stored schedule and turns it into what the detail screen shows: start and end labels,
 * customer, location and a list of reminder rows. The schedule is found by its local id or, when
 * no id is passed, by mapping a sid to an id, which either loads the detail or closes the screen.
 * The loaded record is cached in kmSchedule and reused by setMark and deleSchedule, so those act
 * only on what the last load found. After a mark change or a deletion, other live calendar,
 * month-list and reminder logic instances are told to reload.
 */
package com.elralix.kemai.view.calendar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.model.ModelChoiceScheReminder;
import com.elralix.kemai.view.customerhome.ICustomerHomeBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

class ScheduleDetailCreateBizNew extends J2WBiz<IScheduleDetailCreateActivityNew> implements IScheduleDetailCreateBizNew {
    /**
     * Option values and titles are parallel arrays read from resources: the title for
     * remindAllDay[i] is remindAllDayTitle[i], and the not-all-day pair works the same way, so
     * each pair must have equal lengths.
     */
    private int[] remindAllDay;            //全天公告时间
    private String[] remindAllDayTitle;    //全天公告标题
    private int[] remindAllDayNot;        //非全天公告时间
    private String[] remindAllDayNotTitle;    //非全天公告标题
    /**
     * Record found by the last getScheduleDetail call; it becomes null when the lookup finds
     * nothing.
     */
    private KMSchedule kmSchedule;
    /**
     * Set from the bundle in initData, and overwritten by getScheduleIdFromSid when the screen was
     * opened with a sid instead.
     */
    private long scheduleId;    //日程Id

    @Override
    public void initData(Bundle bundle) {
        // getLong gives 0 when the key is absent, which sends control to the sid branch below.
        scheduleId = bundle.getLong("key_schedule_id");
        //初始化公告时间
        remindAllDay = KMHelper.getInstance()
                .getResources()
                .getIntArray(R.array.remind_all_day);

        //公告时间标题
        remindAllDayTitle = KMHelper.getInstance()
                .getResources()
                .getStringArray(R.array.remind_all_day_type);

        //非全天公告
        remindAllDayNot = KMHelper.getInstance()
                .getResources()
                .getIntArray(R.array.remind_not_all_day);

        //非全天公告时间标记
        remindAllDayNotTitle = KMHelper.getInstance()
                .getResources()
                .getStringArray(R.array.remind_not_all_day_type);

        if (scheduleId > 0) {
            //查询日程
            biz(IScheduleDetailCreateBizNew.class).getScheduleDetail(scheduleId);
        } else {
            // The sid lookup runs only after all four option arrays are loaded, so the detail
            // build it may trigger can use them.
            long sid = bundle.getLong("key_schedule_sid");
            biz(IScheduleDetailCreateBizNew.class).getScheduleIdFromSid(sid);
        }
    }

    @Override
    public long getScheduleId() {
        return scheduleId;
    }

    @Override
    public void getScheduleIdFromSid(long sid) {
        // A non-positive result is taken as no match, which shows a toast and closes the screen
        // instead of loading.
        scheduleId = impl(IScheduleDB.class).getIdFromSid(sid);
        if (scheduleId > 0) {
            biz(IScheduleDetailCreateBizNew.class).getScheduleDetail(scheduleId);
        } else {
            KMHelper.toast().show("未查到该日程");
            ui().exit();
        }
    }

    @Override
    public void getScheduleDetail(long scheduleId) {
        // When no record exists, the method returns without touching the UI.
        kmSchedule = impl(IScheduleDB.class).findScheduleById(scheduleId);
        if (kmSchedule != null) {
            KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
            KMLocation kmLocation = impl(IScheduleDB.class).getScheduleLocation(kmSchedule.getId());
            // Both stored times must match this exact pattern, or Joda's parse throws
            // IllegalArgumentException.
            DateTimeFormatter formatLocalTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime startTime = LocalDateTime.parse(kmSchedule.getStartTime(), formatLocalTime);
            LocalDateTime endTime = LocalDateTime.parse(kmSchedule.getEndTime(), formatLocalTime);
            String remind = kmSchedule.getReminders();
            // Reminders are stored as a comma-separated list of option values; each entry must be
            // an integer, or Integer.valueOf below throws NumberFormatException.
            String[] reminds = remind.split(",");

            String startTimeTop = null;
            String startTimeBottom = null;
            String endTimeTop = null;
            String endTimeBottom = null;
            List<View> remindViews = new ArrayList<>();

            // All-day schedules show the weekday over the month-day and use the all-day option
            // table; timed schedules show a date over the hour-minute and use the other table.
            int isAllDay = kmSchedule.getIsAllDay();
            if (isAllDay == 1) {
                //全天日程
                int weekStart = startTime.getDayOfWeek();
                // Joda numbers days from Monday as 1 to Sunday as 7, so subtracting one gives a
                // zero-based index into the weekday label array.
                startTimeTop = TimeUtils.dayOfWeeksFirstOne[weekStart - 1];
                startTimeBottom = TimeUtils.getMD(startTime.toDate());

                int weekEnd = endTime.getDayOfWeek();
                endTimeTop = TimeUtils.dayOfWeeksFirstOne[weekEnd - 1];
                endTimeBottom = TimeUtils.getMD(endTime.toDate());
                //加入提醒集合
                for (String reminder : reminds) {
                    // Linear search for the stored value among the options. The break keeps only
                    // the first match, unknown values add no row, and rows follow the stored
                    // order, so a repeated value gives a repeated row.
                    for (int i = 0; i < remindAllDay.length; i++) {
                        int optionValue = remindAllDay[i];
                        if (optionValue == Integer.valueOf(reminder)) {
                            ModelChoiceScheReminder model = new ModelChoiceScheReminder();
                            model.reminder = optionValue;
                            model.title = remindAllDayTitle[i];
                            // Values 1 and 2 get no offset, so the reminder time equals the start.
                            // Any other value is taken as seconds before the start; for example,
                            // 900 with a 10:00:00 start gives 09:45:00.
                            if (model.reminder == 1 || model.reminder == 2) {
                                model.remindTime = startTime.minusSeconds(0);
                            } else {
                                model.remindTime = startTime.minusSeconds(model.reminder);
                            }
                            model.remindTimeVal = TimeUtils.getMDHM(model.remindTime.toDate());
                            remindViews.add(createRemindView(model));
                            break;
                        }
                    }
                }
            } else {
                // A timed schedule outside the current year gets a full year-month-day label.
                // Within the current year the year is dropped and the weekday is appended. Start
                // and end are checked separately, so they can use different forms.
                int yNow = LocalDateTime.now().getYear();
                if (yNow != startTime.getYear()) {
                    startTimeTop = TimeUtils.getYMD(startTime.toDate());
                    startTimeBottom = TimeUtils.getHM(startTime.toDate());
                } else {
                    int week = startTime.getDayOfWeek();
                    startTimeTop = TimeUtils.getMD(startTime.toDate()) + "  " + TimeUtils.dayOfWeeksFirstOne[week - 1];
                    startTimeBottom = TimeUtils.getHM(startTime.toDate());
                }

                if (yNow != endTime.getYear()) {
                    endTimeTop = TimeUtils.getYMD(endTime.toDate());
                    endTimeBottom = TimeUtils.getHM(endTime.toDate());
                } else {
                    int week = endTime.getDayOfWeek();
                    endTimeTop = TimeUtils.getMD(endTime.toDate()) + "  " + TimeUtils.dayOfWeeksFirstOne[week - 1];
                    endTimeBottom = TimeUtils.getHM(endTime.toDate());
                }
                //加入提醒集合
                for (String reminder : reminds) {
                    for (int i = 0; i < remindAllDayNot.length; i++) {
                        int optionValue = remindAllDayNot[i];
                        if (optionValue== Integer.valueOf(reminder).intValue()) {
                            ModelChoiceScheReminder model = new ModelChoiceScheReminder();
                            model.reminder = optionValue;
                            model.title = remindAllDayNotTitle[i];
                            if (model.reminder == 1 || model.reminder == 2) {
                                model.remindTime = startTime.minusSeconds(0);
                            } else {
                                model.remindTime = startTime.minusSeconds(model.reminder);
                            }
                            model.remindTimeVal = TimeUtils.getMDHM(model.remindTime.toDate());
                            remindViews.add(createRemindView(model));
                            break;
                        }
                    }
                }
            }
            // Everything goes to the view in one call; remindViews is empty when no stored value
            // matches an option.
            ui().setSchedule(kmSchedule, kmCustomer, kmLocation, startTimeTop, startTimeBottom, endTimeTop, endTimeBottom, remindViews);
        }
    }

    @Override
    public void setMark() {
        // The loading dialog opens before the null check and closes right after the database
        // write.
        display(DialogIDisplay.class).dialogLoading("设置中...");
        if (kmSchedule != null) {
            // Toggle: 0 becomes 2 and any other value becomes 0, so 2 becomes 0 and 1 also becomes
            // 0.
            if (kmSchedule.getMarkType() == 0) {
                kmSchedule.setMarkType(2);
            } else {
                kmSchedule.setMarkType(0);
            }
            long updatedId = impl(IScheduleDB.class).updateScheduleMark(kmSchedule);
            display(DialogIDisplay.class).dialogCloseLoading();
            // Only a positive return counts as success; only then are the view and the other
            // screens updated.
            if (updatedId > 0) {
                ui().setMark(kmSchedule.getMarkType());
                // Each live month-list logic instance reloads so that it shows the new mark;
                // bizList may return null when none exists.
                List<IScheduleForMonthListBiz> iScheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
                if (iScheduleForMonthListBizs != null) {
                    for (IScheduleForMonthListBiz iScheduleForMonthListBiz : iScheduleForMonthListBizs) {
                        iScheduleForMonthListBiz.findData();
                    }
                }
                IScheduleRemindBiz iScheduleRemindBiz = biz(IScheduleRemindBiz.class);
                if (iScheduleRemindBiz != null) {
                    iScheduleRemindBiz.onMark(kmSchedule.getId(), kmSchedule.getMarkType());
                }
            } else {
                KMHelper.toast().show("更新失败");
            }
        }
    }

    @Override
    public void showDeleScheduleDialog() {
        // Only the positive button deletes; the negative button just dismisses, and any other
        // button does nothing.
        display(DialogIDisplay.class).dialogOKorCancel("确认删除吗?", R.string.logout_ok, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.cancel();
                        biz(IScheduleDetailCreateBizNew.class).deleSchedule();
                        break;
                }
            }
        });
    }

    @Override
    public void deleSchedule() {
        display(DialogIDisplay.class).dialogLoading("删除中...");
        // Deletion goes through the customer-action store using the cached record, so it relies on
        // an earlier successful load.
        boolean isDeleted = impl(ICustomerActionDB.class).delSchedule(kmSchedule);
        display(DialogIDisplay.class).dialogCloseLoading();
        if (isDeleted) {
            ICalendarBiz iCalendarBiz = biz(ICalendarBiz.class);
            if (iCalendarBiz != null) {
                iCalendarBiz.loadFragmentData();
            }
            // Here month lists reload only when a customer home logic instance is present, whereas
            // setMark reloads them without that check.
            ICustomerHomeBiz iCustomerHomeBiz = biz(ICustomerHomeBiz.class);
            if (iCustomerHomeBiz != null) {
                List<IScheduleForMonthListBiz> iScheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
                if (iScheduleForMonthListBizs != null) {
                    for (IScheduleForMonthListBiz iScheduleForMonthListBiz : iScheduleForMonthListBizs) {
                        iScheduleForMonthListBiz.findData();
                    }
                }
            }
            IScheduleRemindBiz iScheduleRemindBiz = biz(IScheduleRemindBiz.class);
            if (iScheduleRemindBiz != null) {
                // The reminder screen receives scheduleId, which matches the cached record's id
                // after either load path.
                iScheduleRemindBiz.onDeleComplete(scheduleId);
            }
            // The screen closes only on success; on failure it stays open and shows a toast.
            ui().exit();
        } else {
            KMHelper.toast().show("删除失败");
        }
    }

    @Override
    public void exit() {
        ui().exit();
    }

    private View createRemindView(ModelChoiceScheReminder reminder) {
        // The row is inflated with the application context and no parent, so the caller decides
        // where it is attached.
        View view = LayoutInflater.from(KMHelper.getInstance().getApplicationContext()).inflate(R.layout.layout_sche_n_reminder, null);
        ImageView bell = ButterKnife.findById(view, R.id.icon_remind);
        TextView title = ButterKnife.findById(view, R.id.remind_type);
        TextView time = ButterKnife.findById(view, R.id.remind_time);
        // INVISIBLE hides the bell icon but keeps the space it takes in the layout.
        bell.setVisibility(View.INVISIBLE);
        title.setText(reminder.title);
        // A value of 0 or below leaves the time text as the layout sets it; positive values show
        // the formatted month-day hour-minute.
        if (reminder.reminder > 0) {
            time.setText(reminder.remindTimeVal);
        }
        return view;
    }
}
