/*
 * Stores and reads calendar schedules and subscription catalogue rows in the app's local SQLite
 * database through greenDAO DAOs, each fetched from KemaiApplication.getKemaiDB() at call time, so
 * the class keeps no fields or state of its own. Deleting a schedule only sets its status to 4,
 * and every schedule query here leaves status-4 rows out. Six range methods build the same
 * four-way overlap WHERE clause with 13 placeholders and compare "yyyy-MM-dd HH:mm:ss" strings.
 * The two ByDate methods then cut each schedule into one WeekViewEvent per calendar day. The
 * subscription methods load, insert-or-replace and delete whole tables.
 */
package com.elralix.kemai.db.impl;

import android.database.Cursor;
import android.text.TextUtils;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ScheduleIDB;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.model.db.ModelScheduleListBean;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WCheckUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;
import kmt.sqlite.kemai.SubscribeCategory;
import kmt.sqlite.kemai.SubscribeCategoryDao;
import kmt.sqlite.kemai.SubscribeTrade;
import kmt.sqlite.kemai.SubscribeTradeDao;
import kmt.sqlite.kemai.SubscribeTradeDetail;
import kmt.sqlite.kemai.SubscribeTradeDetailDao;
import kmt.sqlite.kemai.UserSubscribe;
import kmt.sqlite.kemai.UserSubscribeDao;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Desc 日程接口实现
 */
public class ScheduleDB implements ScheduleIDB {

    /**
     * Inserts one new schedule row built from the model and returns true once the insert has
     * committed. A failing insert throws out of the method after the finally block rolls the
     * transaction back, so false is never returned. The new row gets a fresh random UUID, and that
     * UUID, not the numeric Id, is the key that delSchedule and findScheduleById match on later.
     */
    @Override
    public boolean addSchedule(ModelSchedule model) {
        // Rejects a null model through the J2W check helper before any DAO or database work
        // starts, so nothing is half-built or written for a null argument.
        J2WCheckUtils.checkNotNull(model, "日程不能为空");
        // Wall-clock start for the duration log at the end. Each timed method in this class
        // follows this pattern, and the timing has no effect on the result.
        long timestart = System.currentTimeMillis();
        L.i(timestart + "开始");
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        KMSchedule schedule = new KMSchedule();
        // The random UUID is the row's lookup key for delete and read. The caller gets no copy of
        // it back, so callers find the new row again through list queries such as findAllSchedule,
        // which expose uuid.
        schedule.setUUID(UUID.randomUUID().toString());
        try {
            schedule.setScheduleTitle(model.title);
            // The customer link stores the picked client's clientId. findScheduleById resolves
            // that value against KMCustomer.UUID, so it must be a customer UUID for the link to
            // show up again. With no client bean the field keeps the new entity's default.
            if (model.modelClientListBean != null)
                schedule.setCustomerID(model.modelClientListBean.clientId);
            // All-day is stored as the integer 1 or 0. The readers in this class treat only the
            // value 1 as true.
            schedule.setIsAllDay(model.isDayEvent ? 1 : 0);
            schedule.setAlertTime(model.remindTime);
            // The creation time comes from the caller's model. The update time is stamped now, as
            // a TimeUtils string here and as a Date in LUpdateTime below.
            schedule.setCreateTime(model.ctime);
            schedule.setUpdateTime(TimeUtils.getCurrentTime());
            schedule.setAlertTime(model.remindTime);
            schedule.setStartTime(model.startTime);
            schedule.setEndTime(model.endTime);
            schedule.setLCreateTime(model.lCtime);
            schedule.setLUpdateTime(new Date());
            // New rows start with status 0. delSchedule later changes this to 4, the value that
            // every schedule query in this class filters out.
            schedule.setStatus(0);
            schedule.setScheduleLocation(model.address);
            // The transaction starts only after the entity is fully filled in, so it covers just
            // the insert. setTransactionSuccessful marks it for commit, and endTransaction in the
            // finally block either commits it or, if insert threw first, rolls it back.
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            kmScheduleDao.insert(schedule);
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long timeend = System.currentTimeMillis();
            // Integer division gives whole seconds only. For example, 1500 ms logs as 1 and any
            // run under a second logs as 0.
            L.i((timeend - timestart) / 1000 + "秒:结束时间");
        } finally {
            // This runs on both the normal path and the exception path, so the database is never
            // left inside an open transaction by this method.
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    /**
     * Soft-deletes the live schedule whose UUID equals id by setting its status to 4 instead of
     * removing the row. The row stays in the table but no longer appears in any schedule query
     * here. Returns false when no live row matches, which includes a second delete of the same id.
     * greenDAO's unique() throws if more than one row matches.
     */
    @Override
    public boolean delSchedule(String id) {
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        QueryBuilder<KMSchedule> builder = kmScheduleDao.queryBuilder();
        builder.where(KMScheduleDao.Properties.UUID.eq(id));
        // The status filter means an already-deleted row counts as not found. For example,
        // deleting the same UUID twice returns true and then false.
        builder.where(KMScheduleDao.Properties.Status.notEq(4));
        KMSchedule schedule = builder.unique();
        if (schedule == null) {
            return false;
        }
        try {
            // The status is changed on the loaded entity before the transaction begins, so only
            // the update statement runs inside the transaction.
            schedule.setStatus(4);
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            kmScheduleDao.update(schedule);
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long timeend = System.currentTimeMillis();
            L.i((timeend - timestart) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    /**
     * Updates a live schedule found by its numeric Id, the value findScheduleById places in
     * ModelSchedule.id, not by UUID. It copies the title, location, start, end, all-day flag and
     * alert time, and stamps a new update time. Creation times, status, UUID, the read-alert flag
     * and LUpdateTime stay as stored. Returns false when no live row has that Id.
     */
    @Override
    public boolean updateSchedule(ModelSchedule mSchedule) {
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        QueryBuilder<KMSchedule> builder = kmScheduleDao.queryBuilder();
        // There is no null check here, unlike addSchedule, so a null mSchedule throws a
        // NullPointerException on this field access.
        builder.where(KMScheduleDao.Properties.Id.eq(mSchedule.id));
        builder.where(KMScheduleDao.Properties.Status.notEq(4));
        KMSchedule schedule = builder.unique();
        if (schedule == null)
            return false;
        try {
            schedule.setUpdateTime(TimeUtils.getCurrentTime());
            schedule.setScheduleTitle(mSchedule.title);
            schedule.setScheduleLocation(mSchedule.address);
            // A null client bean leaves the stored customer link unchanged. Only a non-null bean
            // replaces it, so this path cannot set the link to empty.
            if (mSchedule.modelClientListBean != null)
                schedule.setCustomerID(mSchedule.modelClientListBean.clientId);
            schedule.setStartTime(mSchedule.startTime);
            schedule.setEndTime(mSchedule.endTime);
            // This uses the same 1/0 encoding that addSchedule writes and that the readers expect.
            schedule.setIsAllDay(mSchedule.isDayEvent ? 1 : 0);
            schedule.setAlertTime(mSchedule.remindTime);

            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            kmScheduleDao.update(schedule);
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long timeend = System.currentTimeMillis();
            L.i((timeend - timestart) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    /**
     * Reads one live schedule by UUID, marks its alert as read and saves that change, then maps
     * the row into a ModelSchedule. The linked client is attached only when that customer row
     * exists and is live. A null or empty id returns null without touching the database, and so
     * does an id with no live match.
     */
    @Override
    public ModelSchedule findScheduleById(String id) {
        ModelSchedule modelSchedule = null;
        KMSchedule schedule = null;
        KMCustomer person = null;
        if (!TextUtils.isEmpty(id)) {
            long timestart = System.currentTimeMillis();
            L.i(timestart + ":开始");
            KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
            QueryBuilder<KMSchedule> builder = kmScheduleDao.queryBuilder();
            builder.where(KMScheduleDao.Properties.UUID.eq(id));
            //状态
            builder.where(KMScheduleDao.Properties.Status.notEq(4));
            schedule = builder.unique();
            if (schedule == null) {
                return null;
            }
            // The write happens before the row is mapped. Simply opening a schedule this way flips
            // the isReadAlert value that findAllSchedule reports afterwards.
            try {
                //标记为已读提醒
                schedule.setIsReadAlert(true);
                KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
                kmScheduleDao.update(schedule);
                KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            } finally {
                KemaiApplication.getKemaiDB().getDatabase().endTransaction();
            }
            modelSchedule = new ModelSchedule();
            modelSchedule.title = schedule.getScheduleTitle();
            // ModelSchedule.id carries the numeric row Id, and updateSchedule matches on that Id.
            // UUID and Id therefore both tie a read model back to its row.
            modelSchedule.id = schedule.getId();
            modelSchedule.startTime = schedule.getStartTime();
            modelSchedule.endTime = schedule.getEndTime();
            modelSchedule.remindTime = schedule.getAlertTime();
            // Only the stored value 1 maps to true, so any other integer reads as a timed
            // schedule.
            modelSchedule.isDayEvent = schedule.getIsAllDay() == 1 ? true : false;
            modelSchedule.address = schedule.getScheduleLocation();
            String uuid = schedule.getCustomerID();
            // CustomerID holds a customer UUID, written from clientId in addSchedule and
            // updateSchedule. An empty value skips the lookup, leaving modelClientListBean null.
            if (!TextUtils.isEmpty(uuid)) {
                KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
                QueryBuilder<KMCustomer> builderContact = kmCustomerDao.queryBuilder();
                builderContact.where(KMCustomerDao.Properties.UUID.eq(uuid));
                //状态
                builderContact.where(KMCustomerDao.Properties.Status.notEq(4));
                person = builderContact.unique();
                if (person != null) {
                    ModelClientListBean clientListBean = new ModelClientListBean();
                    clientListBean.clientName = person.getFullName();
                    // clientId is set from the customer's UUID, which is the same value the
                    // schedule row stores, so the link stays consistent when the model is saved
                    // again.
                    clientListBean.clientId = person.getUUID();
                    modelSchedule.modelClientListBean = clientListBean;
                }
            }
            long timeend = System.currentTimeMillis();
            L.i((timeend - timestart) / 1000 + "秒:结束时间");
        }
        return modelSchedule;
    }

    /**
     * Builds a flat, grouped list for one month. For each distinct start day it adds a header bean
     * whose scheduleTitle is the day string, followed by one bean for each live schedule starting
     * that day, marked scheduleType 1. The days come from one raw query, then each day triggers
     * its own schedule query. Returns an empty list when no day matches, and null only if rawQuery
     * returned a null cursor.
     */
    @Override
    public List<ModelScheduleListBean> findAllSchedule(String startTimeTemp) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        List<ModelScheduleListBean> scheduleListBeanList = null;
        // These suffixes widen a bare day string to its first and last second, forming each day's
        // inclusive range below.
        String startDay = " 00:00:00";
        String endDay = " 23:59:59";
        String startTime = startTimeTemp;
        // The input must hold at least two '-'-separated fields, or index 1 throws
        // ArrayIndexOutOfBoundsException. The upper bound is the first two fields plus "-31". For
        // example, "YYYY-MM-05" becomes "YYYY-MM-31", so the range runs from the input as given to
        // the 31st of that month.
        String[] startTimeSplit = startTime.split("-");
        StringBuilder endTime = new StringBuilder(startTimeSplit[0]);
        endTime.append("-").append(startTimeSplit[1]).append("-");
        endTime.append("31");
        // strftime reduces each start time to its day and DISTINCT collapses several schedules on
        // one day into one row. The ORDER BY returns those days in ascending order, so the headers
        // come out in date order. Status 4 is written into the SQL text rather than bound. BETWEEN
        // compares the values as text, which matches time order only for zero-padded
        // year-month-day strings.
        String querySt = "select distinct strftime('%Y-%m-%d', "
                + KMScheduleDao.Properties.StartTime.columnName
                + ") as StartTime from KMSCHEDULE where " +
                KMScheduleDao.Properties.Status.columnName
                + " != " +
                4
                + " AND " +
                " StartTime between ? and ? order by " + KMScheduleDao.Properties.StartTime.columnName;

        KMCustomerDao kmCustomerDao = null;
        QueryBuilder<KMCustomer> builderContact = null;
        KMCustomer person = null;
        KMScheduleDao kmScheduleDao = null;
        QueryBuilder<KMSchedule> builder = null;
        List<KMSchedule> schedules = null;
        // Binds the two BETWEEN placeholders in order: the caller's start string, then the
        // synthesized month end.
        Cursor cursor = KemaiApplication.getKemaiDB().getDatabase().rawQuery(querySt,
                new String[]{startTime, endTime.toString()});
        if (cursor!=null){
            ArrayList<String> dates = new ArrayList<>();
            // The cursor is read fully and closed before the per-day queries run, so it is not
            // held open while the other queries use the database.
            while (cursor.moveToNext()) {
                String column = cursor.getString(0);
                dates.add(column);
                L.i("StartTime" + column);
            }
            cursor.close();
            // The list is created only when a cursor came back, so the method returns an empty
            // list for a month with no schedules.
            scheduleListBeanList = new ArrayList<>();
            for (String date : dates) {
                kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
                builder = kmScheduleDao.queryBuilder();
                builder.where(KMScheduleDao.Properties.Status.notEq(4));
                // Each day's range is D 00:00:00 to D 23:59:59 inclusive, so a schedule starting
                // at 23:59:59 still falls on D. Schedules that only continue into D from an
                // earlier day are not listed under D.
                StringBuilder stringBuilder = new StringBuilder(date);
                stringBuilder.append(startDay);
                StringBuilder endStringBuilder = new StringBuilder(date);
                endStringBuilder.append(endDay);
                builder.where(KMScheduleDao.Properties.StartTime.between(stringBuilder, endStringBuilder));
                // Ascending start time within the day gives the order in which schedule beans
                // follow their header.
                builder.orderAsc(KMScheduleDao.Properties.StartTime);
                schedules = builder.list();

                // The header bean carries only the day text in scheduleTitle. Its scheduleType
                // keeps the bean's default, which is what separates it from the type-1 rows below.
                ModelScheduleListBean listBean = new ModelScheduleListBean();
                listBean.scheduleTitle = date;
                scheduleListBeanList.add(listBean);
                for (KMSchedule schedule : schedules) {
                    ModelScheduleListBean listBean1 = new ModelScheduleListBean();
                    // Type 1 marks a real schedule row, so consumers can tell these beans apart
                    // from the day headers in the same list.
                    listBean1.scheduleType = 1;
                    listBean1.scheduleTitle = schedule.getScheduleTitle();
                    listBean1.id = schedule.getId();
                    listBean1.uuid = schedule.getUUID();
                    listBean1.startTime = schedule.getStartTime();
                    listBean1.endTime = schedule.getEndTime();
                    listBean1.isAllDay = schedule.getIsAllDay() == 1 ? true : false;
                    listBean1.address = schedule.getScheduleLocation();
                    // This reports the flag that findScheduleById sets to true when a schedule is
                    // opened.
                    listBean1.isReadAlert = schedule.getIsReadAlert();
                    listBean1.remindTime = schedule.getAlertTime();
                    String customerID = schedule.getCustomerID();
                    if (!TextUtils.isEmpty(customerID)) {
                        kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
                        builderContact = kmCustomerDao.queryBuilder();
                        builderContact.where(KMCustomerDao.Properties.UUID.eq(customerID));
                        builderContact.where(KMCustomerDao.Properties.Status.notEq(4));
                        person = builderContact.unique();
                        if (person != null) {
                            ModelClientListBean clientListBean = new ModelClientListBean();
                            clientListBean.clientName = person.getFullName();
                            clientListBean.clientId = person.getUUID();
                        }
                    }
                    scheduleListBeanList.add(listBean1);
                }
            }
            long timeend = System.currentTimeMillis();
            L.i((timeend - timestart) / 1000 + "秒:结束时间");
        }
        return scheduleListBeanList;
    }

    /**
     * Collects the calendar days covered by live schedules in three windows: dateStart..dateEnd,
     * selectedDateStart..selectedDateEnd and st..et. Each window is widened to whole days. For
     * every schedule that matches a window, each day from its start date through its end date is
     * appended as a yyyy-MM-dd string. The result is neither sorted nor deduplicated, so a day
     * covered by two schedules, or by one schedule matched in two windows, appears more than once.
     */
    @Override
    public List<String> findAllEventSchedule(String dateStart,
                                             String dateEnd, String selectedDateStart, String selectedDateEnd, String st, String et) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        //计算
        StringBuilder dateStartStringBuilder = new StringBuilder(dateStart);
        dateStartStringBuilder.append(" 00:00:00");
        StringBuilder selectedDateStartStringBuilder = new StringBuilder(selectedDateStart);
        selectedDateStartStringBuilder.append(" 00:00:00");
        StringBuilder stringBuilderStart = new StringBuilder(st);
        stringBuilderStart.append(" 00:00:00");

        StringBuilder dateEndStringBuilder1 = new StringBuilder(dateEnd);
        dateEndStringBuilder1.append(" 23:59:59");
        StringBuilder selectedDateEndStringBuilder1 = new StringBuilder(selectedDateEnd);
        selectedDateEndStringBuilder1.append(" 23:59:59");
        StringBuilder stringBuilderEnd1 = new StringBuilder(et);
        stringBuilderEnd1.append(" 23:59:59");
        StringBuilder stringBuilderSql = new StringBuilder();
        // AND binds tighter than OR, so the clause holds four alternatives, and the outer
        // parentheses make the status test apply to all of them. For a window S..E the
        // alternatives are: (1) the schedule starts at or before S and ends inside the window; (2)
        // it lies entirely inside; (3) it starts inside and ends at or after E; (4) it starts at
        // or before S and ends at or after E. All bounds are inclusive.
        stringBuilderSql.append(" WHERE (")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(")")
                .append(" AND ")
                .append(KMScheduleDao.Properties.Status.columnName)
                .append(" != ").append("?");
        // This DAO runs all three window queries below with the same clause text.
        KMScheduleDao kmScheduleDao = null;
        kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        List<String> dates = new ArrayList<>();

        // The 13 arguments must follow the placeholder order: S,S,E for group 1, then S,E,S,E,
        // then S,E,E, then S,E, and finally "4" for the status. For example, with the window D
        // 00:00:00..D 23:59:59, a schedule from D-1 22:00:00 to D 01:00:00 matches group 1.
        List<KMSchedule> schedulesDateTemp = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), dateStartStringBuilder.toString(), dateStartStringBuilder.toString(), dateEndStringBuilder1.toString(), dateStartStringBuilder.toString(), dateEndStringBuilder1.toString(), dateStartStringBuilder.toString(), dateEndStringBuilder1.toString(), dateStartStringBuilder.toString(), dateEndStringBuilder1.toString()
                        , dateEndStringBuilder1.toString(), dateStartStringBuilder.toString(), dateEndStringBuilder1.toString()
                        , String.valueOf(4));
        LocalDate startCalendarDateTemp = null;
        LocalDate endCalendarDateTemp = null;
        // Only the text before the first space is parsed, so each stored time must start with an
        // ISO date. For example, a schedule from "D 22:00:00" to "D+2 01:00:00" adds D, D+1 and
        // D+2. A schedule whose end date is before its start date adds nothing.
        for (KMSchedule schedule : schedulesDateTemp) {
            startCalendarDateTemp = LocalDate.parse(schedule.getStartTime().split(" ")[0]);
            endCalendarDateTemp = LocalDate.parse(schedule.getEndTime().split(" ")[0]);
            while (startCalendarDateTemp.compareTo(endCalendarDateTemp) <= 0) {
                dates.add(startCalendarDateTemp.toString());
                startCalendarDateTemp = startCalendarDateTemp.plusDays(1);
            }
        }

        // The selected-day window uses the same clause and argument pattern, and its days are
        // appended to the same list after those of the first window.
        schedulesDateTemp = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), selectedDateStartStringBuilder.toString(), selectedDateStartStringBuilder.toString(), selectedDateEndStringBuilder1.toString(), selectedDateStartStringBuilder.toString(), selectedDateEndStringBuilder1.toString(), selectedDateStartStringBuilder.toString(), selectedDateEndStringBuilder1.toString(), selectedDateStartStringBuilder.toString(), selectedDateEndStringBuilder1.toString(), selectedDateEndStringBuilder1.toString(), selectedDateStartStringBuilder.toString(), selectedDateEndStringBuilder1.toString(), String.valueOf(4));
        startCalendarDateTemp = null;
        endCalendarDateTemp = null;
        for (KMSchedule schedule : schedulesDateTemp) {
            startCalendarDateTemp = LocalDate.parse(schedule.getStartTime().split(" ")[0]);
            endCalendarDateTemp = LocalDate.parse(schedule.getEndTime().split(" ")[0]);
            while (startCalendarDateTemp.compareTo(endCalendarDateTemp) <= 0) {
                dates.add(startCalendarDateTemp.toString());
                startCalendarDateTemp = startCalendarDateTemp.plusDays(1);
            }
        }

        // The third window (st..et) appends its days last, so the list holds the days of all three
        // windows in query order.
        schedulesDateTemp = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), stringBuilderStart.toString(), stringBuilderStart.toString(), stringBuilderEnd1.toString(), stringBuilderStart.toString(), stringBuilderEnd1.toString(), stringBuilderStart.toString(), stringBuilderEnd1.toString(), stringBuilderStart.toString(), stringBuilderEnd1.toString(), stringBuilderEnd1.toString(), stringBuilderStart.toString(), stringBuilderEnd1.toString(), String.valueOf(4));
        startCalendarDateTemp = null;
        endCalendarDateTemp = null;
        for (KMSchedule schedule : schedulesDateTemp) {
            startCalendarDateTemp = LocalDate.parse(schedule.getStartTime().split(" ")[0]);
            endCalendarDateTemp = LocalDate.parse(schedule.getEndTime().split(" ")[0]);
            while (startCalendarDateTemp.compareTo(endCalendarDateTemp) <= 0) {
                dates.add(startCalendarDateTemp.toString());
                startCalendarDateTemp = startCalendarDateTemp.plusDays(1);
            }
        }
        long timeend = System.currentTimeMillis();
        L.i((timeend - timestart) / 1000 + "秒:结束时间");
        return dates;
    }


    /**
     * Finds the live schedules overlapping one day and turns each one into WeekViewEvent pieces,
     * one per calendar day it spans. Each piece gets the fixed fill and side-line colour
     * resources, the schedule's title and its UUID. Pieces for days other than the requested one
     * are kept, so a three-day schedule that touches this day yields three events.
     */
    @Override
    public List<WeekViewEvent> findDayScheduleByDate(String center) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        //计算
        StringBuilder centerStartStringBuilder = new StringBuilder(center);
        centerStartStringBuilder.append(" 00:00:00");
        StringBuilder centerEndStringBuilder = new StringBuilder(center);
        centerEndStringBuilder.append(" 23:59:59");
        StringBuilder stringBuilderSql = new StringBuilder();
        stringBuilderSql.append(" WHERE (")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(")")
                .append(" AND ")
                .append(KMScheduleDao.Properties.Status.columnName)
                .append(" != ").append("?");
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        // This uses the same 13-argument order as the shared clause, with the day start as S and
        // the day end as E.
        List<KMSchedule> schedules = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), centerStartStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(),
                        centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString()
                        , centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), String.valueOf(4));
        List<WeekViewEvent> weekViewEvents = new ArrayList<>();
        for (KMSchedule schedule : schedules) {

            // Both ends are parsed into Calendars through TimeUtils.getCurrentDate. The start
            // Calendar is then moved forward day by day, while the end Calendar stays fixed.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(TimeUtils.getCurrentDate(schedule.getStartTime()));
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(TimeUtils.getCurrentDate(schedule.getEndTime()));
            List<LocalDate> startCalendarDateTemp = new ArrayList<>();
            List<LocalTime> startCalendarDateTimeTemp = new ArrayList<>();
            List<LocalDate> endCalendarDateTemp = new ArrayList<>();
            List<LocalTime> endCalendarDateTimeTemp = new ArrayList<>();
            // Each pass records the current day and the original start clock time, plus the
            // unchanged end date and time, then moves start forward one day. Calendar carries the
            // day over at month end. The list length is the number of calendar days spanned. For
            // example, D 22:00 to D+2 01:00 gives 3.
            while (LocalDate.fromCalendarFields(calendarStart).compareTo(LocalDate.fromCalendarFields(calendarEnd)) <= 0) {
                startCalendarDateTemp.add(LocalDate.fromCalendarFields(calendarStart));
                startCalendarDateTimeTemp.add(LocalTime.fromCalendarFields(calendarStart));
                endCalendarDateTemp.add(LocalDate.fromCalendarFields(calendarEnd));
                endCalendarDateTimeTemp.add(LocalTime.fromCalendarFields(calendarEnd));

                L.i(LocalDate.fromCalendarFields(calendarStart) + ":开始1");
                L.i(LocalDate.fromCalendarFields(calendarEnd) + ":结束1");
                calendarStart.set(Calendar.DATE, calendarStart.get(Calendar.DATE) + 1);
            }
            // sizeCount is 0 when the end date comes before the start date. That case falls to the
            // final branch, whose loop then runs zero times, so such a schedule produces no
            // events.
            int sizeCount = startCalendarDateTemp.size();
            // For a single-day schedule, one event runs from the recorded start to the recorded
            // end.
            if (sizeCount == 1) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                StringBuilder stringBuilderStartST = new StringBuilder();
                stringBuilderStartST.append(startCalendarDateTemp.get(0).toString());
                stringBuilderStartST.append(" ");
                stringBuilderStartST.append(startCalendarDateTimeTemp.get(0).toString());
                Calendar calendarStartT = Calendar.getInstance();
                calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                weekViewEvent.setStartTime(calendarStartT);
                StringBuilder stringBuilderEndST = new StringBuilder();
                stringBuilderEndST.append(endCalendarDateTemp.get(0).toString());
                stringBuilderEndST.append(" ");
                stringBuilderEndST.append(endCalendarDateTimeTemp.get(0).toString());
                calendarEnd = Calendar.getInstance();
                calendarEnd.set(Calendar.SECOND, calendarEnd.get(Calendar.SECOND) + 1);
                calendarEnd.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                weekViewEvent.setEndTime(calendarEnd);
                weekViewEvent.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_85cdca));
                weekViewEvent.setSideLineColor(J2WHelper.getInstance().getResources().getColor(R.color.color_dfdfdf));
                weekViewEvent.setName(schedule.getScheduleTitle());
                weekViewEvent.setUUID(schedule.getUUID());
                weekViewEvents.add(weekViewEvent);
            } else if (sizeCount == 2) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                StringBuilder stringBuilderStartST = new StringBuilder();
                stringBuilderStartST.append(startCalendarDateTemp.get(0).toString());
                stringBuilderStartST.append(" ");
                stringBuilderStartST.append(startCalendarDateTimeTemp.get(0).toString());
                Calendar calendarStartT = Calendar.getInstance();
                calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                weekViewEvent.setStartTime(calendarStartT);
                StringBuilder stringBuilderEndST = new StringBuilder();
                // The end of the first piece uses the start-day list, because the end-day list
                // holds the final date at every index.
                stringBuilderEndST.append(startCalendarDateTemp.get(0).toString());
                stringBuilderEndST.append(" 23:59:59");
                calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                weekViewEvent.setEndTime(calendarEnd);
                weekViewEvent.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_85cdca));
                weekViewEvent.setSideLineColor(J2WHelper.getInstance().getResources().getColor(R.color.color_dfdfdf));
                weekViewEvent.setName(schedule.getScheduleTitle());
                weekViewEvent.setUUID(schedule.getUUID());
                weekViewEvents.add(weekViewEvent);

                WeekViewEvent weekViewEvent1 = new WeekViewEvent();
                StringBuilder stringBuilderStartST1 = new StringBuilder();
                stringBuilderStartST1.append(startCalendarDateTemp.get(1).toString());
                stringBuilderStartST1.append(" 00:00:00");
                calendarStartT = Calendar.getInstance();
                calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST1.toString()));
                weekViewEvent1.setStartTime(calendarStartT);
                StringBuilder stringBuilderEndST1 = new StringBuilder();
                stringBuilderEndST1.append(endCalendarDateTemp.get(1).toString());
                stringBuilderEndST1.append(" ");
                stringBuilderEndST1.append(endCalendarDateTimeTemp.get(1).toString());
                calendarEnd = Calendar.getInstance();
                calendarEnd.set(Calendar.SECOND, calendarEnd.get(Calendar.SECOND) + 1);
                calendarEnd.setTime(TimeUtils.getCurrentDate(stringBuilderEndST1.toString()));
                weekViewEvent1.setEndTime(calendarEnd);
                weekViewEvent1.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_85cdca));
                weekViewEvent1.setSideLineColor(J2WHelper.getInstance().getResources().getColor(R.color.color_dfdfdf));
                weekViewEvent1.setName(schedule.getScheduleTitle());
                weekViewEvent1.setUUID(schedule.getUUID());
                weekViewEvents.add(weekViewEvent1);
            } else {
                // For three or more days: index 0 runs from the real start to 23:59:59, the last
                // index runs from 00:00:00 to the real end, and every index in between covers the
                // whole day. Day i is read from the start-day list, the only list that moves
                // forward with i.
                for (int i = 0; i < sizeCount; i++) {
                    WeekViewEvent weekViewEvent = new WeekViewEvent();
                    if (i == 0) {
                        StringBuilder stringBuilderStartST = new StringBuilder();
                        stringBuilderStartST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderStartST.append(" ");
                        stringBuilderStartST.append(startCalendarDateTimeTemp.get(i).toString());
                        Calendar calendarStartT = Calendar.getInstance();
                        calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                        weekViewEvent.setStartTime(calendarStartT);
                        StringBuilder stringBuilderEndST = new StringBuilder();
                        stringBuilderEndST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderEndST.append(" 23:59:59");
                        Calendar calendarEndT = Calendar.getInstance();
                        calendarEndT.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                        weekViewEvent.setEndTime(calendarEndT);
                    } else if (i == sizeCount - 1) {
                        StringBuilder stringBuilderStartST = new StringBuilder();
                        stringBuilderStartST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderStartST.append(" 00:00:00");
                        Calendar calendarStartT = Calendar.getInstance();
                        calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                        weekViewEvent.setStartTime(calendarStartT);
                        StringBuilder stringBuilderEndST = new StringBuilder();
                        stringBuilderEndST.append(endCalendarDateTemp.get(i).toString());
                        stringBuilderEndST.append(" ");
                        stringBuilderEndST.append(endCalendarDateTimeTemp.get(i).toString());
                        Calendar calendarEndT = Calendar.getInstance();
                        calendarEndT.set(Calendar.SECOND, calendarEndT.get(Calendar.SECOND) + 1);
                        calendarEndT.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                        weekViewEvent.setEndTime(calendarEndT);
                    } else {
                        StringBuilder stringBuilderStartST = new StringBuilder();
                        stringBuilderStartST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderStartST.append(" 00:00:00");
                        Calendar calendarStartT = Calendar.getInstance();
                        calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                        weekViewEvent.setStartTime(calendarStartT);
                        StringBuilder stringBuilderEndST = new StringBuilder();
                        stringBuilderEndST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderEndST.append(" 23:59:59");
                        Calendar calendarEndT = Calendar.getInstance();
                        calendarEndT.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                        weekViewEvent.setEndTime(calendarEndT);
                    }
                    // Every piece of every schedule gets the same fill and side-line colours, so
                    // the colour does not depend on the schedule.
                    weekViewEvent.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_85cdca));
                    weekViewEvent.setSideLineColor(J2WHelper.getInstance().getResources().getColor(R.color.color_dfdfdf));
                    weekViewEvent.setName(schedule.getScheduleTitle());
                    weekViewEvent.setUUID(schedule.getUUID());
                    weekViewEvents.add(weekViewEvent);
                }
            }
        }
        long timeend = System.currentTimeMillis();
        L.i((timeend - timestart) / 1000 + "秒:结束时间");
        return weekViewEvents;
    }

    /**
     * Runs the same one-day overlap query as findDayScheduleByDate but returns the raw entities
     * without splitting them. The order is whatever the database returns, since there is no ORDER
     * BY. The list is empty when nothing overlaps.
     */
    @Override
    public List<KMSchedule> findDaySchedule(String center) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        //计算
        StringBuilder centerStartStringBuilder = new StringBuilder(center);
        centerStartStringBuilder.append(" 00:00:00");
        StringBuilder centerEndStringBuilder = new StringBuilder(center);
        centerEndStringBuilder.append(" 23:59:59");
        StringBuilder stringBuilderSql = new StringBuilder();
        stringBuilderSql.append(" WHERE (")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(")")
                .append(" AND ")
                .append(KMScheduleDao.Properties.Status.columnName)
                .append(" != ").append("?");
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        // The argument order follows the shared clause: S,S,E / S,E,S,E / S,E,E / S,E / "4".
        List<KMSchedule> schedules = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), centerStartStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(),
                        centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString()
                        , centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), String.valueOf(4));
        long timeend = System.currentTimeMillis();
        L.i((timeend - timestart) / 1000 + "秒:结束时间");
        return schedules;
    }

    /**
     * Same process as findDayScheduleByDate but over a range: startTime at 00:00:00 through
     * endTime at 23:59:59. Each live schedule is split into per-day WeekViewEvent pieces that keep
     * its title and UUID. No colours are set here, so pieces keep WeekViewEvent's own defaults.
     * Before returning, the start and end of every piece are logged.
     */
    @Override
    public List<WeekViewEvent> findWeekScheduleByDate(String startTime, String endTime) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        //计算
        StringBuilder centerStartStringBuilder = new StringBuilder(startTime);
        centerStartStringBuilder.append(" 00:00:00");
        StringBuilder centerEndStringBuilder = new StringBuilder(endTime);
        centerEndStringBuilder.append(" 23:59:59");
        StringBuilder stringBuilderSql = new StringBuilder();
        stringBuilderSql.append(" WHERE (")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(")")
                .append(" AND ")
                .append(KMScheduleDao.Properties.Status.columnName)
                .append(" != ").append("?");
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        // This uses the shared 13-argument order, with the widened range start as S and the range
        // end as E.
        List<KMSchedule> schedules = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), centerStartStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString()
                        , centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), String.valueOf(4));
        List<WeekViewEvent> weekViewEvents = new ArrayList<>();

        for (KMSchedule schedule : schedules) {

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(TimeUtils.getCurrentDate(schedule.getStartTime()));
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(TimeUtils.getCurrentDate(schedule.getEndTime()));
            List<LocalDate> startCalendarDateTemp = new ArrayList<>();
            List<LocalTime> startCalendarDateTimeTemp = new ArrayList<>();
            List<LocalDate> endCalendarDateTemp = new ArrayList<>();
            List<LocalTime> endCalendarDateTimeTemp = new ArrayList<>();
            // This is the same day walk as the day version. The list length is the number of
            // calendar days the schedule covers, and pieces outside the week window are kept.
            while (LocalDate.fromCalendarFields(calendarStart).compareTo(LocalDate.fromCalendarFields(calendarEnd)) <= 0) {
                startCalendarDateTemp.add(LocalDate.fromCalendarFields(calendarStart));
                startCalendarDateTimeTemp.add(LocalTime.fromCalendarFields(calendarStart));
                endCalendarDateTemp.add(LocalDate.fromCalendarFields(calendarEnd));
                endCalendarDateTimeTemp.add(LocalTime.fromCalendarFields(calendarEnd));
                calendarStart.set(Calendar.DATE, calendarStart.get(Calendar.DATE) + 1);
            }
            int sizeCount = startCalendarDateTemp.size();
            // A single-day schedule becomes one piece from its real start to its real end.
            if (sizeCount == 1) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                StringBuilder stringBuilderStartST = new StringBuilder();
                stringBuilderStartST.append(startCalendarDateTemp.get(0).toString());
                stringBuilderStartST.append(" ");
                stringBuilderStartST.append(startCalendarDateTimeTemp.get(0).toString());
                Calendar calendarStartT = Calendar.getInstance();
                calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                weekViewEvent.setStartTime(calendarStartT);
                StringBuilder stringBuilderEndST = new StringBuilder();
                stringBuilderEndST.append(endCalendarDateTemp.get(0).toString());
                stringBuilderEndST.append(" ");
                stringBuilderEndST.append(endCalendarDateTimeTemp.get(0).toString());
                calendarEnd = Calendar.getInstance();
                calendarEnd.set(Calendar.SECOND, calendarEnd.get(Calendar.SECOND) + 1);
                calendarEnd.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                weekViewEvent.setEndTime(calendarEnd);
                weekViewEvent.setName(schedule.getScheduleTitle());
                weekViewEvent.setUUID(schedule.getUUID());
                weekViewEvents.add(weekViewEvent);
            } else if (sizeCount == 2) {
                WeekViewEvent weekViewEvent = new WeekViewEvent();
                StringBuilder stringBuilderStartST = new StringBuilder();
                stringBuilderStartST.append(startCalendarDateTemp.get(0).toString());
                stringBuilderStartST.append(" ");
                stringBuilderStartST.append(startCalendarDateTimeTemp.get(0).toString());
                Calendar calendarStartT = Calendar.getInstance();
                calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                weekViewEvent.setStartTime(calendarStartT);
                StringBuilder stringBuilderEndST = new StringBuilder();
                stringBuilderEndST.append(startCalendarDateTemp.get(0).toString());
                stringBuilderEndST.append(" 23:59:59");
                calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                weekViewEvent.setEndTime(calendarEnd);
                weekViewEvent.setName(schedule.getScheduleTitle());
                weekViewEvent.setUUID(schedule.getUUID());
                weekViewEvents.add(weekViewEvent);

                WeekViewEvent weekViewEvent1 = new WeekViewEvent();
                StringBuilder stringBuilderStartST1 = new StringBuilder();
                stringBuilderStartST1.append(startCalendarDateTemp.get(1).toString());
                stringBuilderStartST1.append(" 00:00:00");
                calendarStartT = Calendar.getInstance();
                calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST1.toString()));
                weekViewEvent1.setStartTime(calendarStartT);
                StringBuilder stringBuilderEndST1 = new StringBuilder();
                stringBuilderEndST1.append(endCalendarDateTemp.get(1).toString());
                stringBuilderEndST1.append(" ");
                stringBuilderEndST1.append(endCalendarDateTimeTemp.get(1).toString());
                calendarEnd = Calendar.getInstance();
                calendarEnd.set(Calendar.SECOND, calendarEnd.get(Calendar.SECOND) + 1);
                calendarEnd.setTime(TimeUtils.getCurrentDate(stringBuilderEndST1.toString()));
                weekViewEvent1.setEndTime(calendarEnd);
                weekViewEvent1.setName(schedule.getScheduleTitle());
                weekViewEvent1.setUUID(schedule.getUUID());
                weekViewEvents.add(weekViewEvent1);
            } else {
                // For three or more days, the first piece keeps the real start, the last keeps the
                // real end, and the middle days run from 00:00:00 to 23:59:59.
                for (int i = 0; i < sizeCount; i++) {
                    WeekViewEvent weekViewEvent = new WeekViewEvent();
                    if (i == 0) {
                        StringBuilder stringBuilderStartST = new StringBuilder();
                        stringBuilderStartST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderStartST.append(" ");
                        stringBuilderStartST.append(startCalendarDateTimeTemp.get(i).toString());
                        Calendar calendarStartT = Calendar.getInstance();
                        calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                        weekViewEvent.setStartTime(calendarStartT);
                        StringBuilder stringBuilderEndST = new StringBuilder();
                        stringBuilderEndST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderEndST.append(" 23:59:59");
                        Calendar calendarEndT = Calendar.getInstance();
                        calendarEndT.set(Calendar.SECOND, calendarEndT.get(Calendar.SECOND) + 1);
                        calendarEndT.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                        weekViewEvent.setEndTime(calendarEndT);
                    } else if (i == sizeCount - 1) {
                        StringBuilder stringBuilderStartST = new StringBuilder();
                        stringBuilderStartST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderStartST.append(" 00:00:00");
                        Calendar calendarStartT = Calendar.getInstance();
                        calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                        weekViewEvent.setStartTime(calendarStartT);
                        StringBuilder stringBuilderEndST = new StringBuilder();
                        stringBuilderEndST.append(endCalendarDateTemp.get(i).toString());
                        stringBuilderEndST.append(" ");
                        stringBuilderEndST.append(endCalendarDateTimeTemp.get(i).toString());
                        Calendar calendarEndT = Calendar.getInstance();
                        calendarEndT.set(Calendar.SECOND, calendarEndT.get(Calendar.SECOND) + 1);
                        calendarEndT.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                        weekViewEvent.setEndTime(calendarEndT);
                    } else {
                        StringBuilder stringBuilderStartST = new StringBuilder();
                        stringBuilderStartST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderStartST.append(" 00:00:00");
                        Calendar calendarStartT = Calendar.getInstance();
                        calendarStartT.setTime(TimeUtils.getCurrentDate(stringBuilderStartST.toString()));
                        weekViewEvent.setStartTime(calendarStartT);
                        StringBuilder stringBuilderEndST = new StringBuilder();
                        stringBuilderEndST.append(startCalendarDateTemp.get(i).toString());
                        stringBuilderEndST.append(" 23:59:59");
                        Calendar calendarEndT = Calendar.getInstance();
                        calendarEndT.setTime(TimeUtils.getCurrentDate(stringBuilderEndST.toString()));
                        weekViewEvent.setEndTime(calendarEndT);
                    }
                    weekViewEvent.setName(schedule.getScheduleTitle());
                    weekViewEvent.setUUID(schedule.getUUID());
                    weekViewEvents.add(weekViewEvent);
                }
            }
        }
        // This only logs each piece's start and end as date:time and leaves the list unchanged.
        for (WeekViewEvent weekViewEvent : weekViewEvents) {
            LocalDate startDate = LocalDate.fromCalendarFields(weekViewEvent.getStartTime());
            LocalTime startTime1 = LocalTime.fromCalendarFields(weekViewEvent.getStartTime());
            L.i(startDate + ":" + startTime1);
            startDate = LocalDate.fromCalendarFields(weekViewEvent.getEndTime());
            startTime1 = LocalTime.fromCalendarFields(weekViewEvent.getEndTime());
            L.i(startDate + ":" + startTime1);
        }
        long timeend = System.currentTimeMillis();
        L.i((timeend - timestart) / 1000 + "秒:结束时间");
        return weekViewEvents;
    }

    /**
     * Runs the week-range overlap query and returns the raw live entities, without splitting them
     * and without an ORDER BY. The window is startTime 00:00:00 through endTime 23:59:59,
     * inclusive.
     */
    @Override
    public List<KMSchedule> findWeekSchedule(String startTime, String endTime) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");
        //计算
        StringBuilder centerStartStringBuilder = new StringBuilder(startTime);
        centerStartStringBuilder.append(" 00:00:00");
        StringBuilder centerEndStringBuilder = new StringBuilder(endTime);
        centerEndStringBuilder.append(" 23:59:59");
        StringBuilder stringBuilderSql = new StringBuilder();
        stringBuilderSql.append(" WHERE (")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(")")
                .append(" AND ")
                .append(KMScheduleDao.Properties.Status.columnName)
                .append(" != ")
                .append("?");
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        // The 13 arguments follow the shared order. The last one binds the status value 4 that is
        // excluded.
        List<KMSchedule> weekScheduleList = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), centerStartStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString()
                        , centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), String.valueOf(4));

        long timeend = System.currentTimeMillis();
        L.i((timeend - timestart) / 1000 + "秒:结束时间");
        return weekScheduleList;
    }

    /**
     * Reports whether any live schedule overlaps the span startTime..endTime. The bounds are bound
     * exactly as given, not widened, so callers pass full "yyyy-MM-dd HH:mm:ss" strings. The
     * bounds are inclusive: with an existing 09:00–10:00 and a proposed 10:00–11:00 on the same
     * day, group 1 matches (start ≤ 10:00, end ≥ 10:00, end ≤ 11:00), so the result is true. Every
     * live row is checked, including one being edited.
     */
    @Override
    public boolean checkSchedule(String startTime, String endTime) {
        long timestart = System.currentTimeMillis();
        L.i(timestart + ":开始");

        //计算
        StringBuilder centerStartStringBuilder = new StringBuilder(startTime);
        StringBuilder centerEndStringBuilder = new StringBuilder(endTime);

        StringBuilder stringBuilderSql = new StringBuilder();
        stringBuilderSql.append(" WHERE (")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" <= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" >= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")

                .append(" OR ")
                .append(KMScheduleDao.Properties.StartTime.columnName)
                .append(" <= ")
                .append("?")
                .append(" AND ")
                .append(KMScheduleDao.Properties.EndTime.columnName)
                .append(" >= ")
                .append("?")
                .append(")")
                .append(" AND ")
                .append(KMScheduleDao.Properties.Status.columnName)
                .append(" != ")
                .append("?");
        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        // This binds the caller's start and end in the shared 13-argument order, with no day
        // widening.
        List<KMSchedule> weekScheduleList = kmScheduleDao
                .queryRaw(stringBuilderSql.toString(), centerStartStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString()
                        , centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), centerEndStringBuilder.toString(), centerStartStringBuilder.toString(), centerEndStringBuilder.toString(), String.valueOf(4));
        // True when at least one live schedule overlaps the span, and false for an empty result.
        return !(weekScheduleList.size() <= 0);
    }

    /**
     * Returns every category row with no filter and no status check, as stored by
     * saveCategoryListToLocal.
     */
    @Override
    public List<SubscribeCategory> getCategoryList() {
        SubscribeCategoryDao subscribeCategoryDao = KemaiApplication.getKemaiDB().getSubscribeCategoryDao();
        return subscribeCategoryDao.loadAll();
    }

    /**
     * Writes each category with insertOrReplace, so a row sharing an existing key replaces it
     * instead of failing. There is no enclosing transaction in this method. An empty list writes
     * nothing, and a null list throws in the for-each.
     */
    @Override
    public void saveCategoryListToLocal(List<SubscribeCategory> subscribeCategoryList) {
        SubscribeCategoryDao subscribeCategoryDao = KemaiApplication.getKemaiDB().getSubscribeCategoryDao();
        for (SubscribeCategory subscribeCategory : subscribeCategoryList) {
            subscribeCategoryDao.insertOrReplace(subscribeCategory);
        }
    }

    /**
     * Clears the whole category table. Calling this before saveCategoryListToLocal drops rows that
     * the new list no longer contains.
     */
    @Override
    public void delCategoryListToLocal() {
        SubscribeCategoryDao subscribeCategoryDao = KemaiApplication.getKemaiDB().getSubscribeCategoryDao();
        subscribeCategoryDao.deleteAll();
    }

    /**
     * Returns the trades whose Category_id equals the argument. An id with no match gives an empty
     * list.
     */
    @Override
    public List<SubscribeTrade> getTradeList(String category_id) {
        SubscribeTradeDao subscribeTradeDao = KemaiApplication.getKemaiDB().getSubscribeTradeDao();
        QueryBuilder<SubscribeTrade> subscribeTradeDaoBuilder = subscribeTradeDao.queryBuilder();
        subscribeTradeDaoBuilder.where(SubscribeTradeDao.Properties.Category_id.eq(category_id));
        return subscribeTradeDaoBuilder.list();
    }

    /**
     * Each trade is inserted or replaced by key, one call per element, with no transaction around
     * the loop.
     */
    @Override
    public void saveTradeListToLocal(List<SubscribeTrade> subscribeTradeList) {
        SubscribeTradeDao subscribeTradeDao = KemaiApplication.getKemaiDB().getSubscribeTradeDao();
        for (SubscribeTrade subscribeTrade : subscribeTradeList) {
            subscribeTradeDao.insertOrReplace(subscribeTrade);
        }
    }

    /**
     * Removes every trade row, whatever its category.
     */
    @Override
    public void delTradeListToLocal() {
        SubscribeTradeDao subscribeTradeDao = KemaiApplication.getKemaiDB().getSubscribeTradeDao();
        subscribeTradeDao.deleteAll();
    }

    /**
     * Returns the trade detail rows whose Trade_id equals the argument, in the database's own
     * order.
     */
    @Override
    public List<SubscribeTradeDetail> getTradeActivity(String trade_id) {
        SubscribeTradeDetailDao subscribeTradeDetailDao = KemaiApplication.getKemaiDB().getSubscribeTradeDetailDao();
        QueryBuilder<SubscribeTradeDetail> subscribeTradeDetailDaoBuilder = subscribeTradeDetailDao.queryBuilder();
        subscribeTradeDetailDaoBuilder.where(SubscribeTradeDetailDao.Properties.Trade_id.eq(trade_id));
        return subscribeTradeDetailDaoBuilder.list();
    }

    /**
     * Inserts or replaces trade details one at a time, and existing rows with the same key are
     * overwritten.
     */
    @Override
    public void saveTradeActivityToLocal(List<SubscribeTradeDetail> subscribeTradeDetailList) {
        SubscribeTradeDetailDao subscribeTradeDetailDao = KemaiApplication.getKemaiDB().getSubscribeTradeDetailDao();
        for (SubscribeTradeDetail subscribeTrade : subscribeTradeDetailList) {
            subscribeTradeDetailDao.insertOrReplace(subscribeTrade);
        }
    }

    /**
     * Deletes all trade detail rows for all trades at once.
     */
    @Override
    public void delTradeActivityToLocal() {
        SubscribeTradeDetailDao subscribeTradeDetailDao = KemaiApplication.getKemaiDB().getSubscribeTradeDetailDao();
        subscribeTradeDetailDao.deleteAll();
    }

    /**
     * Loads every stored user subscription with no filter.
     */
    @Override
    public List<UserSubscribe> getUserSubscibe() {
        UserSubscribeDao userSubscribeDao = KemaiApplication.getKemaiDB().getUserSubscribeDao();
        return userSubscribeDao.loadAll();
    }

    /**
     * Inserts or replaces each subscription by key. An empty list leaves the table unchanged.
     */
    @Override
    public void saveUserSubscibeToLocal(List<UserSubscribe> userSubscribeList) {
        UserSubscribeDao userSubscribeDao = KemaiApplication.getKemaiDB().getUserSubscribeDao();
        for (UserSubscribe userSubscribe : userSubscribeList) {
            userSubscribeDao.insertOrReplace(userSubscribe);
        }
    }

    /**
     * Clears the whole subscription table, which getUserSubscibe then reads as an empty list.
     */
    @Override
    public void delUserSubscibeToLocal() {
        UserSubscribeDao userSubscribeDao = KemaiApplication.getKemaiDB().getUserSubscribeDao();
        userSubscribeDao.deleteAll();
    }
}
