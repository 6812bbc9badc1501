/*
 * Builds the reminder list for the schedule-remind screen. Reminder rows are read one page at a
 * time from IScheduleDB, and each becomes a ModelScheduleRemind with a title, repeat label, status
 * (complete, overdue, ongoing or surplus), coloured date text and customer fields. A
 * ModelScheduleRemindBottom row always stays last and holds the size of the latest page.
 * startHandler posts MyRunnable, which calls refreshTime, and refreshTime reposts it every second
 * so that the countdowns and statuses of visible rows keep up with the clock. destoryHandler nulls
 * the handler and runnable, and this ends the loop.
 */
package com.elralix.kemai.view.calendar;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.model.ModelScheduleRemind;
import com.elralix.kemai.view.calendar.model.ModelScheduleRemindBottom;
import com.elralix.kemai.view.reminders.IReminderBiz;

import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.LocalCustomerSchedule;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

class ScheduleRemindBiz extends J2WBiz<IScheduleRemindActivity> implements IScheduleRemindBiz {

    /**
     * The Handler is created on the thread that constructs this biz and runs the one-second
     * refresh loop; destoryHandler sets it to null.
     */
    private Handler handler = new Handler();

    private MyRunnable myRunnable = new MyRunnable();

    /**
     * This is the 1-based page passed to getReminders. getSchedule resets it, getScheduleMore
     * advances it, and an empty page steps it back so the next load asks for the same page again.
     */
    private int page = 1;

    /**
     * Parses the stored start, end and remind times; a string in any other shape makes parse
     * throw.
     */
    private DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Replaces the whole list with page 1. If the page has rows, a bottom row sized to that page's
     * count goes last and layout 0 is shown; otherwise layout 1 is shown.
     */
    @Override
    public void getSchedule(boolean isShowDialog) {
        page = 1;
        if (isShowDialog) display(DialogIDisplay.class).dialogLoading("加载中...");
        List<LocalCustomerSchedule> localSchedules = impl(IScheduleDB.class).getReminders(page);
        if (localSchedules != null && localSchedules.size() > 0) {
            List<ModelScheduleRemind> data = new ArrayList<>();
            for (LocalCustomerSchedule schedule : localSchedules) {
                data.add(createModel(schedule));
            }
            ModelScheduleRemindBottom bottom = new ModelScheduleRemindBottom();
            bottom.size = data.size();
            data.add(bottom);
            ui().setItems(data);
            ui().showLayout(0);
        } else ui().showLayout(1);
        // This runs on both branches, so reminders are marked read even when nothing was loaded.
        biz(IScheduleRemindBiz.class).updateRemindRead();
        if (isShowDialog) display(DialogIDisplay.class).dialogCloseLoading();
    }

    /**
     * Inserts the next page at index count-1, just before the bottom row, so the bottom row stays
     * last and its size becomes the new page's count.
     */
    @Override
    public void getScheduleMore() {
        page++;
        List<LocalCustomerSchedule> localSchedules = impl(IScheduleDB.class).getReminders(page);
        if (localSchedules != null && localSchedules.size() > 0) {
            List<ModelScheduleRemind> data = new ArrayList<>();
            for (LocalCustomerSchedule schedule : localSchedules) {
                data.add(createModel(schedule));
            }
            // This assumes the last item is the bottom row that getSchedule added.
            ModelScheduleRemindBottom bottom = (ModelScheduleRemindBottom) ui().getItem(ui().getItemCount() - 1);
            bottom.size = data.size();
            ui().addItems(data, ui().getItemCount() - 1);
        } else {
            ((ModelScheduleRemindBottom) ui().getItem(ui().getItemCount() - 1)).size = 0;
            // The page counter is restored so that a later call retries the same page number; size
            // 0 on the bottom row signals that nothing came back.
            page--;
            ui().notifyItem(ui().getItemCount() - 1);
        }
    }

    /**
     * Turns one reminder row into a list model. If no schedule is found, only id, isRead and
     * remindTime are set. Customer fields are filled only when the schedule has a positive cid and
     * the customer exists.
     */
    private ModelScheduleRemind createModel(LocalCustomerSchedule schedule) {
        ModelScheduleRemind model = new ModelScheduleRemind();
        // A null id becomes 0.
        model.id = schedule.getId() == null ? 0 : schedule.getId();
        model.isRead = schedule.getIsRead();
        model.remindTime = schedule.getReminderTime();
        LocalDateTime now = LocalDateTime.now();
        KMSchedule kmSchedule = impl(IScheduleDB.class).getScheduleFromRId(schedule.getId());
        if (kmSchedule != null) {
            model.scheduleId = kmSchedule.getId();
            model.title = kmSchedule.getScheduleTitle();
            // Any repeat type outside 1 to 5 leaves repeat unset.
            switch (kmSchedule.getRepeatType()) {
                case 1://每天重复
                    model.repeat = "每天重复";
                    break;
                case 2://工作日重复
                    model.repeat = "工作日重复";
                    break;
                case 3://每周重复
                    model.repeat = "每周重复";
                    break;
                case 4://每月重复
                    model.repeat = "每月重复";
                    break;
                case 5://每年重复
                    model.repeat = "每年重复";
                    break;
            }
            model.isAllDay = kmSchedule.getIsAllDay();
            LocalDateTime startTime = LocalDateTime.parse(kmSchedule.getStartTime(), format);
            LocalDateTime endTime = LocalDateTime.parse(kmSchedule.getEndTime(), format);
            // Completed rows keep their stored start and end and leave startTimeSource and
            // endTimeSource null, so refreshTime skips them.
            if (kmSchedule.getMarkType() == 2) {
                model.status = ModelScheduleRemind.complete;//标记完成
            } else {
                // The length is taken from the stored pair before startTime moves, so the shifted
                // end keeps it; for example, 09:00 to 10:30 gives 5,400,000 ms.
                long duration = endTime.toDate().getTime() - startTime.toDate().getTime();
                // If today matches the repeat rule, start moves to today at the stored clock time.
                // For example, a weekly 09:00 series first set on a Monday becomes today 09:00
                // when viewed on a Monday; on other days the stored date stays.
                switch (kmSchedule.getRepeatType()) {
                    case 1://每天重复
                        startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(),
                                startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
                        break;
                    case 2://工作日重复
                        // On Saturday and Sunday the stored start is left as it is.
                        switch (now.dayOfWeek().get()) {
                            case DateTimeConstants.MONDAY:
                            case DateTimeConstants.TUESDAY:
                            case DateTimeConstants.WEDNESDAY:
                            case DateTimeConstants.THURSDAY:
                            case DateTimeConstants.FRIDAY:
                                startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(),
                                        startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
                                break;
                        }
                        break;
                    case 3://每周重复
                        if (now.getDayOfWeek() == startTime.getDayOfWeek()) {
                            startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(),
                                    startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
                        }
                        break;
                    case 4://每月重复
                        if (now.getDayOfMonth() == startTime.getDayOfMonth()) {
                            startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(),
                                    startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
                        }
                        break;
                    case 5://每年重复
                        if (now.getDayOfMonth() == startTime.getDayOfMonth() && now.getMonthOfYear() == startTime.getMonthOfYear()) {
                            startTime = new LocalDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(),
                                    startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute());
                        }
                        break;
                }
                // Off the repeat's day, the row is the repeat that its reminder is ahead of (a
                // 1天前 one raised today: tomorrow's), as the reminder service raises it.
                for (String lead : StringUtils.isNotBlank(kmSchedule.getReminders()) ? kmSchedule.getReminders().split(",") : new String[0]) {
                    // Leads "1" and "2" count as zero; any other lead is a number of seconds added
                    // to the remind time. For example, a remind at 08:30 with lead 1800 gives
                    // 09:00.
                    LocalDateTime at = LocalDateTime.parse(model.remindTime, format).plusSeconds("1".equals(lead) || "2".equals(lead) ? 0 : Integer.parseInt(lead));
                    // The start is replaced only if the switch above left it unchanged, the clock
                    // times match, the schedule repeats, and repeatsOn accepts that date.
                    if (startTime.equals(LocalDateTime.parse(kmSchedule.getStartTime(), format)) && at.toLocalTime().equals(startTime.toLocalTime())
                            && kmSchedule.getRepeatType() > 0 && ScheduleForDayListBiz.repeatsOn(kmSchedule, at.toLocalDate())) {
                        startTime = at;
                    }
                }
                // The duration is added as a long, so spans longer than about 24.8 days keep
                // their length.
                endTime = startTime.plus(new Duration(duration));
                model.startTimeSource = startTime;
                model.endTimeSource = endTime;
                // If now is past the end, the row is overdue; between start and end it is ongoing;
                // before the start, the reminder check below decides.
                if (now.compareTo(endTime) > 0) {
                    model.status = ModelScheduleRemind.overdue;//已过期
                } else if (now.compareTo(startTime) >= 0) {
                    model.status = ModelScheduleRemind.ongoing;//进行中
                } else {
                    boolean isOverdue = false;
                    //判断提醒是否已过期
                    String reminders = kmSchedule.getReminders();
                    if (StringUtils.isNotBlank(reminders)) {
                        String[] reminderArry = reminders.split(",");
                        LocalDateTime reminderTime = LocalDateTime.parse(model.remindTime, format);
                        // Only the last lead in the list is used. Leads 1 and 2 are treated as
                        // zero here too.
                        int second = Integer.parseInt(reminderArry[reminderArry.length - 1]);
                        if (second == 1 || second == 2) second = 0;
                        //开始时间-最后一个提醒的提前时间（秒）
                        LocalDateTime nextTime = startTime.minusSeconds(second);
                        // For example, a start of 10:00 with a last lead of 600 gives 09:50; a
                        // remind time of 09:00 is earlier, so the row is overdue.
                        if (nextTime.compareTo(reminderTime) > 0) {
                            model.status = ModelScheduleRemind.overdue;//已过期
                            isOverdue = true;
                        }
                    }
                    if (!isOverdue) {
                        model.status = ModelScheduleRemind.surplus;//即将发生
                        // Only surplus rows get a countdown text.
                        model.dTime = getSurplus(now, startTime);
                    }
                }
            }

            // The date parts come from the shifted start for active rows and from the stored start
            // for completed rows.
            int startY = startTime.getYear();
            int startM = startTime.getMonthOfYear();
            int startD = startTime.getDayOfMonth();
            int startWeek = startTime.getDayOfWeek();
            String startH = buildTime(startTime.getHourOfDay());
            String startm = buildTime(startTime.getMinuteOfHour());

            int endY = endTime.getYear();
            int endM = endTime.getMonthOfYear();
            int endD = endTime.getDayOfMonth();
            int endWeek = endTime.getDayOfWeek();
            String endH = buildTime(endTime.getHourOfDay());
            String endm = buildTime(endTime.getMinuteOfHour());

            // For example, the 31st at 22:00 to the 1st at 02:00 counts as inter-day because the
            // month grows; the same day in the same month does not.
            if (endY > startY || endM > startM) {
                //跨天行程（年或月不同）
                model.isInterDay = true;
            } else if (endD > startD) {
                //跨天行程（日不同）
                model.isInterDay = true;
            }

            // The start line has the year only if it differs from now, then month, day, weekday
            // and an optional (label). Single-day rows add either 全天 or a start-end range;
            // inter-day rows show only the start clock here and get a separate end line.
            StringBuilder sbStart = new StringBuilder();
            if (startY != now.getYear()) sbStart.append(startY).append("年");
            // Joda's day of week runs from 1 (Monday) to 7 (Sunday), so the index is 0 to 6.
            sbStart.append(startM).append("月").append(startD).append("日").append("  ").append(TimeUtils.dayOfWeeksFirstOne[startWeek - 1]);
            String recentyStart = isRecently(startY, startM, startD, now);
            if (StringUtils.isNotBlank(recentyStart)) sbStart.append("  ").append("(").append(recentyStart).append(")");
            if (!model.isInterDay) {
                //该行程不是跨天行程
                if (model.isAllDay == 1) {
                    //该行程为全天
                    sbStart.append("  ").append("全天");
                } else {
                    sbStart.append("  ").append(startH).append(":").append(startm);
                    sbStart.append("-").append(endH).append(":").append(endm);
                }
            } else {
                sbStart.append("  ").append(startH).append(":").append(startm);
                StringBuilder sbEnd = new StringBuilder();
                if (endY != now.getYear()) sbEnd.append(endY).append("年");
                sbEnd.append(endM).append("月").append(endD).append("日").append("  ").append(TimeUtils.dayOfWeeksFirstOne[endWeek - 1]);
                String recentyEnd = isRecently(endY, endM, endD, now);
                if (StringUtils.isNotBlank(recentyEnd)) sbEnd.append("  ").append("(").append(recentyEnd).append(")");
                sbEnd.append("  ").append(endH).append(":").append(endm);
                model.endTimeShow = buildTimeColor(sbEnd.toString());
            }
            model.startTimeShow = buildTimeColor(sbStart.toString());
        }
        if (kmSchedule != null && kmSchedule.getCid() > 0) {
            KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
            if (kmCustomer != null) {
                model.clientId = kmCustomer.getId();
                model.clientName = kmCustomer.getFullName();
                model.clientAvatar = kmCustomer.getAvatar();
            }
        }
        return model;
    }

    /**
     * Pads a value to two digits, for example 7 becomes "07" and 12 stays "12"; minutes use it
     * too.
     */
    private String buildTime(int h) {
        return h < 10 ? ("0" + h) : ("" + h);
    }

    /**
     * Colours the two characters after the first "(", which is where isRecently's two-character
     * label sits. For example, "3月5日  周一  (今天)  09:00" gets 今天 in the theme colour.
     */
    private SpannableStringBuilder buildTimeColor(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains("(")) {
            int index = text.indexOf("(") + 1;
            ForegroundColorSpan redSpan = new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            builder.setSpan(redSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Days are counted between calendar dates, so the time of day is ignored. An empty result
     * means no label, and the callers' isNotBlank check drops it.
     */
    private String isRecently(int y, int m, int d, LocalDateTime currentTime) {
        String result = "";
        int dayOffset = Days.daysBetween(currentTime.toLocalDate(), new LocalDate(y, m, d)).getDays();
        // Dates from -2 to 2 days away get a label, across a month's or year's end too (the 31st seen on the 1st is 昨天).
        if (Math.abs(dayOffset) <= 2) {
            switch (dayOffset) {
                case -2:
                    result = "前天";
                    break;
                case -1:
                    result = "昨天";
                    break;
                case 0:
                    result = "今天";
                    break;
                case 1:
                    result = "明天";
                    break;
                case 2:
                    result = "后天";
                    break;
            }
        }
        return result;
    }

    /**
     * Returns the largest whole unit, truncated. For example, 90,000,000 ms (25 h) gives 还有1天,
     * 5,400,000 ms gives 还有1小时, and anything under a second gives 还有0秒.
     */
    private String getSurplus(LocalDateTime now, LocalDateTime startTime) {
        String text;
        long remainingMillis = startTime.toDate().getTime() - now.toDate().getTime();
        int day = (int) (remainingMillis / 1000 / 60 / 60 / 24);
        if (day > 0) {
            text = ("还有" + day + "天");
        } else {
            int hour = (int) (remainingMillis / 1000 / 60 / 60);
            if (hour > 0) {
                text = ("还有" + hour + "小时");
            } else {
                int min = (int) (remainingMillis / 1000 / 60);
                if (min > 0) {
                    text = ("还有" + min + "分钟");
                } else {
                    int seconds = (int) (remainingMillis / 1000);
                    text = ("还有" + seconds + "秒");
                }
            }
        }
        return text;
    }

    /**
     * Runs the first refresh right away; refreshTime's finally block posts each later one.
     */
    @Override
    public void startHandler() {
        handler.post(myRunnable);
    }

    @Override
    public void stopHandler() {
        handler.removeCallbacks(myRunnable);
    }

    /**
     * With both fields null, refreshTime's finally block stops reposting, even if a run is already
     * in progress.
     */
    @Override
    public void destoryHandler() {
        handler.removeCallbacks(myRunnable);
        myRunnable = null;
        handler = null;
    }

    /**
     * Only visible rows are updated. A surplus row can turn ongoing or overdue or get a new
     * countdown, and an ongoing row can turn overdue. Any exception is logged, and the next tick
     * is still scheduled.
     */
    @Override
    public void refreshTime() {
        try {
            int firstPosition = ui().getLayoutManager().findFirstVisibleItemPosition();
            int lastPosition = ui().getLayoutManager().findLastVisibleItemPosition();
            if (lastPosition > firstPosition) {
                LocalDateTime now = LocalDateTime.now();
                for (int i = firstPosition; i <= lastPosition; i++) {
                    ModelScheduleRemind model = ui().getItem(i);
                    // Rows without endTimeSource (completed rows, or rows whose schedule was not
                    // found) have nothing to update.
                    if (model instanceof ModelScheduleRemindBottom || model.endTimeSource == null) continue;
                    switch (model.status) {
                        case ModelScheduleRemind.surplus://即将发生
                            if (now.compareTo(model.endTimeSource) > 0) {
                                model.status = ModelScheduleRemind.overdue;//已过期
                            } else if (now.compareTo(model.startTimeSource) >= 0) {
                                model.status = ModelScheduleRemind.ongoing;//进行中
                            } else {
                                model.status = ModelScheduleRemind.surplus;//即将发生
                                model.dTime = getSurplus(now, model.startTimeSource);
                            }
                            ui().notifyItem(i);
                            break;
                        case ModelScheduleRemind.ongoing://进行中
                            if (now.compareTo(model.endTimeSource) > 0) {
                                model.status = ModelScheduleRemind.overdue;//已过期
                            }
                            // The row is redrawn on every tick, even when its status has not
                            // changed.
                            ui().notifyItem(i);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            L.e(e.toString());
        } finally {
            if (handler != null && myRunnable != null) {
                handler.postDelayed(myRunnable, 1000);
            }
        }
    }

    @Override
    public void updateRemindRead() {
        impl(IScheduleDB.class).setRemindRead();
    }

    /**
     * The count is read before the delete. A count of 2 means one schedule row plus the bottom
     * row, so the list is now empty and layout 1 is shown.
     */
    @Override
    public void onDeleComplete(long scheduleId) {
        int position = idToPosition(scheduleId);
        int count = ui().getItemCount();
        if (position >= 0) ui().deleItem(position);
        if (count == 2) ui().showLayout(1);
    }

    /**
     * Rebuilds the row from the database through createModel but copies back only status, times
     * and countdown; the title, repeat and date texts stay as they were.
     */
    @Override
    public void onMark(long scheduleId, int markType) {
        int position = idToPosition(scheduleId);
        // The position may be -1 when the schedule is not on screen; nothing is updated then.
        if (position < 0) return;
        ModelScheduleRemind model = ui().getItem(position);
        LocalCustomerSchedule localCustomerSchedule = impl(IScheduleDB.class).getLocalCustomerSchedule(model.id);
        ModelScheduleRemind modelNew = createModel(localCustomerSchedule);
        model.status = modelNew.status;
        model.startTimeSource = modelNew.startTimeSource;
        model.endTimeSource = modelNew.endTimeSource;
        model.dTime = modelNew.dTime;
        ui().notifyItem(position);
    }

    @Override
    public void refreshReminderPage() {
        KMHelper.biz(IReminderBiz.class).getScheduleCount();
    }

    /**
     * Searches only the visible range and matches on scheduleId, not the reminder id; it returns
     * the first match or -1.
     */
    private int idToPosition(long sccheduleId) {
        int firstPosition = ui().getLayoutManager().findFirstVisibleItemPosition();
        int lastPosition = ui().getLayoutManager().findLastVisibleItemPosition();
        if (lastPosition > firstPosition) {
            for (int i = firstPosition; i <= lastPosition; i++) {
                ModelScheduleRemind model = ui().getItem(i);
                if (model instanceof ModelScheduleRemindBottom) continue;
                if (sccheduleId == model.scheduleId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Each tick looks up the biz again. If the lookup returns null, refreshTime is not called and
     * nothing reposts, so the loop stops.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            IScheduleRemindBiz iScheduleRemindBiz = biz(IScheduleRemindBiz.class);
            if (iScheduleRemindBiz != null) {
                iScheduleRemindBiz.refreshTime();
            }
        }
    }
}
