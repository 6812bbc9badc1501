/*
 * Reads and writes schedules through the greenDAO schedule DAO, treating rows whose Status is
 * SQL_STATE_DELETE as gone. Edits and deletes first look the schedule up through the same live-row
 * filter as the lookups, so deleted schedules can neither be found nor changed. Writes stamp text
 * and date timestamps from TimeUtils and set the local status that marks a row as added or
 * updated. Date-range reads build raw SQL on the start and end columns and return rows ordered by
 * start time.
 */
package com.elralix.kemai.db_new.impl;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db_new.IScheduleDB;
import com.elralix.kemai.db_new.utils.KemaiDB;

import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.common.log.L;

import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;

import org.joda.time.LocalDate;

public class ScheduleDB implements IScheduleDB {

    final KMScheduleDao scheduleDao;

    public ScheduleDB() {
        scheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
    }

    @Override
    public KMSchedule getSchedule(String scheduleID) {
        KMSchedule kmSchedule = null;
        // A blank ID returns null without touching the database.
        if (StringUtils.isBlank(scheduleID)) return kmSchedule;

        QueryBuilder<KMSchedule> queryBuilder = scheduleDao.queryBuilder();
        queryBuilder.where(KMScheduleDao.Properties.UUID.eq(scheduleID));
        queryBuilder.where(KMScheduleDao.Properties.Status.notEq(KemaiDB.SQL_STATE_DELETE));
        kmSchedule = queryBuilder.unique();

        return kmSchedule;
    }

    @Override
    public KMSchedule checkSchedule(String noteID) {
        KMSchedule kmSchedule = null;
        if (StringUtils.isBlank(noteID)) return kmSchedule;

        QueryBuilder<KMSchedule> queryBuilder = scheduleDao.queryBuilder();
        queryBuilder.where(KMScheduleDao.Properties.NoteUUID.eq(noteID));
        queryBuilder.where(KMScheduleDao.Properties.Status.notEq(KemaiDB.SQL_STATE_DELETE));
        // unique() expects at most one live schedule per note, and gives null when there is none.
        kmSchedule = queryBuilder.unique();

        return kmSchedule;
    }

    @Override
    public String addSchedule(KMSchedule kmSchedule) {
        String scheduleID = "";
        // A schedule that already has a UUID is returned unchanged and nothing is inserted. Only a
        // new schedule gets an ID, timestamps and the added status.
        if (StringUtils.isNotBlank(kmSchedule.getUUID())) {
            scheduleID = kmSchedule.getUUID();
        } else {
            scheduleID = UUID.randomUUID().toString();
            kmSchedule.setUUID(scheduleID);
            String nowTime = TimeUtils.getCurrentTime();
            kmSchedule.setCreateTime(nowTime);
            kmSchedule.setUpdateTime(nowTime);
            kmSchedule.setLCreateTime(TimeUtils.getCurrentDate(nowTime));
            kmSchedule.setLUpdateTime(TimeUtils.getCurrentDate(nowTime));
            kmSchedule.setStatus(KemaiDB.SQL_STATE_ADD);
            scheduleDao.insert(kmSchedule);
        }
        return scheduleID;
    }

    @Override
    public String editSchedule(KMSchedule kmSchedule) {
        String scheduleID = "";
        KMSchedule tSchedule = getSchedule(kmSchedule.getUUID());

        if (tSchedule == null)
            return scheduleID;

        // The passed object may lack the row key, so it takes the key of the stored live row, and
        // update() writes by that key. An unknown or deleted UUID returns an empty string instead.
        kmSchedule.setId(tSchedule.getId());
        String nowTime = TimeUtils.getCurrentTime();
        kmSchedule.setUpdateTime(nowTime);
        kmSchedule.setLUpdateTime(TimeUtils.getCurrentDate(nowTime));
        kmSchedule.setStatus(KemaiDB.SQL_STATE_UPDATE);
        scheduleDao.update(kmSchedule);
        scheduleID = kmSchedule.getUUID();
        return scheduleID;
    }

    @Override
    public boolean deleteSchedule(String scheduleID) {
        boolean isSucess = false;
        // Deleting only changes Status, so the row stays and later reads skip it. It returns false
        // when no live schedule has this ID.
        KMSchedule kmSchedule = getSchedule(scheduleID);
        if (kmSchedule == null) return isSucess;

        kmSchedule.setStatus(KemaiDB.SQL_STATE_DELETE);
        scheduleDao.update(kmSchedule);
        isSucess = true;
        return isSucess;
    }

    @Override
    public List<KMSchedule> getTodayScheduleList(LocalDate today) {
        // Passing the same date for both ends gives the range from 00:00:00 to 23:59:59 of that
        // day.
        return getWeekScheduleList(today, today);
    }

    @Override
    public List<KMSchedule> getWeekScheduleList(LocalDate beginDate, LocalDate endDate) {
        long start = System.currentTimeMillis();
        L.i(start + ":开始");
        StringBuilder beginTime = new StringBuilder(beginDate.toString());
        beginTime.append(" 00:00:00");

        StringBuilder endTime = new StringBuilder(endDate.toString());
        endTime.append(" 23:59:59");

        List<KMSchedule> kmSchedules = null;

        String startTime = KMScheduleDao.Properties.StartTime.columnName;
        String endT = KMScheduleDao.Properties.EndTime.columnName;

        // The four OR branches match schedules that start before the range and end inside it, lie
        // wholly inside it, start inside and end at or after its end, or cover it entirely. AND
        // binds tighter than OR, so each branch stays whole, and the outer brackets make the
        // status test apply to all four. Bounds are compared as text, so matches follow time order
        // only when stored values share the yyyy-MM-dd HH:mm:ss layout.
        String sql = " WHERE ("
                + startTime + " <= ? AND " + endT + " >= ?  AND " + endT + " <= ? " //跨周期开始
                + " OR " + startTime + " >= ? AND " + startTime + " <= ? AND " + endT + " >= ? AND "
                +  endT + " <= ? " //当前周期开始
                + " OR " + startTime + " >= ? AND " + startTime + " <= ? AND " + endT + " >= ? "//在周期内
                + " OR " + startTime + " <= ? AND " + endT + " >= ? " //周期结束
                + ") AND "
                + KMScheduleDao.Properties.Status.columnName + " != ? "
                + " ORDER BY " + KMScheduleDao.Properties.StartTime.columnName;

        KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
        // The thirteen arguments follow the placeholders branch by branch (3, 4, 3 and 2), and the
        // last one excludes deleted rows.
        kmSchedules = kmScheduleDao.queryRaw(sql, beginTime.toString(),
                beginTime.toString(), endTime.toString(), //跨周期开始
                beginTime.toString(), endTime.toString(), beginTime.toString(), endTime.toString(), //当前周期开始
                beginTime.toString(), endTime.toString(), endTime.toString(),//在周期内
                beginTime.toString(), endTime.toString(), //周期结束
                String.valueOf(KemaiDB.SQL_STATE_DELETE));
        long end = System.currentTimeMillis();
        // Elapsed milliseconds are divided as longs, so 1500 ms is logged as 1 second.
        L.i((end - start) / 1000 + "秒:结束时间");
        return kmSchedules;
    }
}
