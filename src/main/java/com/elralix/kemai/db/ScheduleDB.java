/*
 * Stores and queries customer schedules, their map locations and the system reminder rows linked
 * to them, all through the greenDAO session that KMHelper hands out. A schedule points at its
 * reminder row through LocalScheduleId, where 0 means none. It points at its location through a
 * KMLocation whose RelateId is the schedule id and whose RelativeType is 2. Removal follows one
 * rule throughout: a row whose Sid is 0 is deleted, and any other row is kept with Status 0 and a
 * new UpdateTime, so each lookup here that filters Status != 0 skips it. Adding, editing or
 * deleting one schedule calls startAllSchedule, and a delete also refreshes whichever home, client
 * and reminder screens exist.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.reminders.IReminderBiz;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMLocationDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;
import kmt.sqlite.kemai.LocalCustomerSchedule;
import kmt.sqlite.kemai.LocalCustomerScheduleDao;

/**
 * 客户日程
 */
class ScheduleDB implements IScheduleDB{
    /**
     * 添加日程
     * @param kmSchedule
     * @return
     */
    @Override
    public long addSchedule(KMSchedule kmSchedule) {
        // Both times get the same instant, and Status 1 marks the row active. insertOrReplace
        // returns the row id, so a KMSchedule that already has an id overwrites that row,
        // CreateTime included. startAllSchedule then runs on every add, after the insert.
        long id = 0l;
        long time = System.currentTimeMillis();
        kmSchedule.setCreateTime(time);
        kmSchedule.setUpdateTime(time);
        kmSchedule.setStatus(1);
        id = KMHelper.kmDBSession().getKMScheduleDao().insertOrReplace(kmSchedule);
        KMHelper.display(NoCheckIDisplay.class).startAllSchedule();
        return id;
    }

    /**
     * 删除日程
     * @param scheduleKM
     * @return
     */
    @Override
    public boolean delSchedule(KMSchedule scheduleKM) {
        // Returns false for null or an id below 1, and also when no stored row has that id.
        if(scheduleKM == null || scheduleKM.getId() < 1)
            return false;
        boolean isNo = false;
        // The stored row is loaded only to prove it exists. The later steps act on the caller's
        // object, so its Sid and LocalScheduleId decide how the delete goes.
        KMSchedule schedule = KMHelper.kmDBSession().getKMScheduleDao().load(scheduleKM.getId());
        if (schedule != null){
            // The location and the reminder row go first, keyed by the schedule's id and its
            // LocalScheduleId, before the schedule row itself changes.
            deleteScheduleLocation(schedule.getId());//删除日程的位置信息
            KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(scheduleKM.getLocalScheduleId());
            if (scheduleKM.getSid() == 0){
                KMHelper.kmDBSession().getKMScheduleDao().delete(scheduleKM);
            }else {
                // A kept row loses its reminder link and gets Status 0, so getScheduleNotLocalID
                // and every active lookup skip it.
                scheduleKM.setLocalScheduleId(0L);
                scheduleKM.setUpdateTime(System.currentTimeMillis());
                scheduleKM.setStatus(0);
                KMHelper.kmDBSession().getKMScheduleDao().update(scheduleKM);
            }
            KMHelper.display(NoCheckIDisplay.class).startAllSchedule();
            // its reminder's gone from the counts; the open 日程提醒 list drops it itself (onDeleComplete), so it is not reloaded under it
            if (KMHelper.isExist(IHomeBiz.class)) KMHelper.biz(IHomeBiz.class).loadTabState();
            // Like the home tab refresh above, each of these runs only when KMHelper reports that
            // the biz exists, so a delete with those screens closed only touches the database.
            if (KMHelper.isExist(IManagerClientBiz.class)) KMHelper.biz(IManagerClientBiz.class).getTotalReminders();
            if (KMHelper.isExist(IReminderBiz.class)) KMHelper.biz(IReminderBiz.class).getScheduleCount();
            isNo = true;
        }
        return isNo;
    }

    /**
     * 添加或更新日程相关的地理位置
     * @param location
     * @return
     */
    @Override
    public long addOrRepleaseScheduleLocation(KMLocation location) {
        // RelativeType 2 tags the location as belonging to a schedule. deleteScheduleLocation and
        // getScheduleLocation filter on the same value, so changing it here hides the row from
        // both.
        location.setRelativeType(2);
        // A null id means a new row, which also gets CreateTime. An existing row keeps its
        // CreateTime and only gets a new UpdateTime. Status 1 then marks it active either way.
        if (location.getId() == null){
            location.setUpdateTime(System.currentTimeMillis());
            location.setCreateTime(System.currentTimeMillis());
        }else {
            location.setUpdateTime(System.currentTimeMillis());
        }
        location.setStatus(1);
        return KMHelper.kmDBSession().getKMLocationDao().insertOrReplace(location);
    }

    /**
     * 删除日程
     * @param cid
     */
    @Override
    public void delSchedule(long cid) {
        // Collects every active schedule of customer cid and retires each one with its location
        // and reminder row, by the same Sid rule as the single delete. No display or screen
        // refresh happens here.
        QueryBuilder<KMSchedule> scheduleQueryBuilder = KMHelper.kmDBSession().getKMScheduleDao().queryBuilder();
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Status.notEq(0));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Cid.eq(cid));
        List<KMSchedule> scheduleList = scheduleQueryBuilder.list();
        for (KMSchedule schedule : scheduleList){
            deleteScheduleLocation(schedule.getId());//删除日程的位置信息
            if (schedule.getSid() == 0){
                KMHelper.kmDBSession().getKMScheduleDao().delete(schedule);
            }else {
                schedule.setUpdateTime(System.currentTimeMillis());
                schedule.setStatus(0);
                KMHelper.kmDBSession().getKMScheduleDao().update(schedule);
            }
            // The reminder row is removed by the LocalScheduleId still on the object, after the
            // schedule's own delete or update.
            KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(schedule.getLocalScheduleId());
        }
    }

    /**
     * 修改日程
     * @param kmSchedule
     * @return
     */
    @Override
    public long updateSchedule(KMSchedule kmSchedule) {
        // Returns 0 for null or an id below 1; otherwise returns the id of the updated row.
        if(kmSchedule == null || kmSchedule.getId() < 1)
            return 0;
        long id = 0l;
        long time = System.currentTimeMillis();
        kmSchedule.setUpdateTime(time);
        kmSchedule.setStatus(1);//修改后重新添加日程
        // The old reminder row is deleted and the link reset to 0 before the update.
        // getScheduleNotLocalID then returns this schedule again, so a new reminder can be built
        // from its new times.
        KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(kmSchedule.getLocalScheduleId());
        kmSchedule.setLocalScheduleId(0L);
        KMHelper.kmDBSession().getKMScheduleDao().update(kmSchedule);
        KMHelper.display(NoCheckIDisplay.class).startAllSchedule();
        KMHelper.common(IEditCustomerObserver.class).onEditSchedule();     // its reminder dropped above: the badges and 日程提醒 count without it
        id = kmSchedule.getId();
        return id;
    }

    /**
     * 标记日程状态
     * @param kmSchedule
     * @return
     */
    @Override
    public long updateScheduleMark(KMSchedule kmSchedule) {
        // Unlike updateSchedule, this keeps the reminder link and calls neither startAllSchedule
        // nor the observer. Only UpdateTime, Status 1 and the caller's other field changes are
        // written.
        if(kmSchedule == null || kmSchedule.getId() < 1)
            return 0;
        long id = 0l;
        long time = System.currentTimeMillis();
        kmSchedule.setUpdateTime(time);
        kmSchedule.setStatus(1);
        KMHelper.kmDBSession().getKMScheduleDao().update(kmSchedule);
        id = kmSchedule.getId();
        return id;
    }

    /**
     * 检测日程
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public boolean checkSchedule(String startTime, String endTime) {
        // Returns true when any active schedule overlaps the span from startTime to endTime. The
        // times are compared as text, so both arguments must use the stored column format for the
        // order to hold.
        long t = System.currentTimeMillis();
        L.i(t + ":开始");
        boolean isConflict = false;

        final String START_TIME_COLUMN = KMScheduleDao.Properties.StartTime.columnName;
        final String END_TIME_COLUMN = KMScheduleDao.Properties.EndTime.columnName;
        final String STATUS_COLUMN = KMScheduleDao.Properties.Status.columnName;
        // Four cases are joined by OR, and all of them sit inside the parentheses before the
        // Status test: a row that starts before the span and ends inside it, one wholly inside,
        // one that starts inside and ends after, and one that covers the whole span. The strict >
        // and < let rows that only touch an edge pass. For a check of 09:00–10:00, a stored
        // 10:00–11:00 fails the third case on start < 10:00 and the second on end <= 10:00, so it
        // is no conflict.
        String WHERE_SQL = " WHERE ("+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" > ? AND "+END_TIME_COLUMN+" <= ? OR "+
                START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+
                " <= ? OR "+START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" < ? AND "+END_TIME_COLUMN+" >= ? OR "
                + START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ?) AND "+STATUS_COLUMN+" != ?";
        // The thirteen arguments fill the placeholders in order: s,s,e for the first case, s,e,s,e
        // for the second, s,e,e for the third, s,e for the fourth, then 0 for Status. Adding or
        // moving a condition means rewriting this list to match.
        Query<KMSchedule> query = KMHelper.kmDBSession().getKMScheduleDao().queryRawCreate(WHERE_SQL,
                startTime, startTime, endTime, startTime, endTime, startTime, endTime,
                startTime, endTime, endTime, startTime, endTime,0);
        List<KMSchedule> scheduleList = query.list();
        if (scheduleList.size() > 0){
            isConflict = true;
        }
        return isConflict;
    }

    /**
     * 通过id查找日程
     * @param id
     * @return
     */
    @Override
    public KMSchedule findScheduleById(long id) {
        // Loads by primary key without the Status filter, so a row marked with Status 0 is still
        // returned.
        return KMHelper.kmDBSession().getKMScheduleDao().load(id);
    }

    /**
     * 查找我自己一天的日程
     * @param dateTime
     * @return
     */
    @Override
    public List<KMSchedule> findDayScheduleSelfAll(String dateTime) {
        long t = System.currentTimeMillis();
        L.i(t + ":开始");
        // dateTime is taken as a day and widened to its first and last second, so the overlap
        // query below returns every active schedule that touches that day.
        StringBuilder scheduleStartTime = new StringBuilder(dateTime).append(" 00:00:00");
        StringBuilder scheduleEndTime = new StringBuilder(dateTime).append(" 23:59:59");

        final String START_TIME_COLUMN = KMScheduleDao.Properties.StartTime.columnName;
        final String END_TIME_COLUMN = KMScheduleDao.Properties.EndTime.columnName;
        final String STATUS_COLUMN = KMScheduleDao.Properties.Status.columnName;
        // Same four cases as checkSchedule but with >= and <= on every edge, so a schedule that
        // ends at 00:00:00 or starts at 23:59:59 of that day is included. The argument order is
        // unchanged.
        String WHERE_SQL = " WHERE ("+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+" <= ? OR "+
                START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+
                " <= ? OR "+START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? OR "
                + START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ?) AND "+STATUS_COLUMN+" != ?";
        Query<KMSchedule> query = KMHelper.kmDBSession().getKMScheduleDao().queryRawCreate(WHERE_SQL,
                scheduleStartTime, scheduleStartTime, scheduleEndTime, scheduleStartTime, scheduleEndTime, scheduleStartTime, scheduleEndTime,
                scheduleStartTime, scheduleEndTime, scheduleEndTime, scheduleStartTime, scheduleEndTime, 0);
        return query.list();
    }

    /**
     * 查找自己一天不重复的日程
     * @param dateTime
     * @return
     */
    @Override
    public List<KMSchedule> findDayScheduleSelfNoRepeat(String dateTime) {
        long t = System.currentTimeMillis();
        L.i(t + ":开始");
        // Same one-day window as findDayScheduleSelfAll.
        StringBuilder scheduleStartTime = new StringBuilder(dateTime).append(" 00:00:00");
        StringBuilder scheduleEndTime = new StringBuilder(dateTime).append(" 23:59:59");

        final String START_TIME_COLUMN = KMScheduleDao.Properties.StartTime.columnName;
        final String END_TIME_COLUMN = KMScheduleDao.Properties.EndTime.columnName;
        final String REPLAY_COLUMN = KMScheduleDao.Properties.RepeatType.columnName;
        final String STATUS_COLUMN = KMScheduleDao.Properties.Status.columnName;
        // The extra RepeatType = ? takes the first trailing 0 and Status != ? takes the second.
        // Both are 0, but a different repeat value would have to go in the first.
        String WHERE_SQL = " WHERE ("+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+" <= ? OR "+
                START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+
                " <= ? OR "+START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? OR "
                + START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ?) AND "+REPLAY_COLUMN+" = ? AND "+STATUS_COLUMN+" != ?";
        Query<KMSchedule> query = KMHelper.kmDBSession().getKMScheduleDao().queryRawCreate(WHERE_SQL,
                scheduleStartTime, scheduleStartTime, scheduleEndTime, scheduleStartTime, scheduleEndTime, scheduleStartTime, scheduleEndTime,
                scheduleStartTime, scheduleEndTime, scheduleEndTime, scheduleStartTime, scheduleEndTime, 0, 0);
        return query.list();
    }

    /**
     * 查找自己重复的日程
     * @param dateTime
     * @return
     */
    @Override
    public List<KMSchedule> findDayScheduleSelfRepeat(String dateTime) {
        QueryBuilder<KMSchedule> qb = KMHelper.kmDBSession().getKMScheduleDao().queryBuilder();
        // Repeating schedules, with RepeatType above 0, are matched only by starting no later than
        // the day's last second. There is no end bound, so a series begun on any earlier day is
        // returned too.
        StringBuilder scheduleEndTime = new StringBuilder(dateTime).append(" 23:59:59");
        qb.where(KMScheduleDao.Properties.StartTime.le(scheduleEndTime));
        qb.where(KMScheduleDao.Properties.RepeatType.gt(0));
        qb.where(KMScheduleDao.Properties.Status.notEq(0));
        return qb.list();
    }

    /**
     * 查找一周的所有日程
     * @param startTime
     * @param endTime
     * @return
     */
    @Override
    public List<KMSchedule> findWeekSchedule(String startTime, String endTime) {
        long t = System.currentTimeMillis();
        L.i(t + ":开始");
        // The range runs from startTime's first second to endTime's last and uses the same
        // inclusive overlap as the day queries, so callers pass the first and last day as plain
        // dates.
        StringBuilder scheduleStartTime = new StringBuilder(startTime).append(" 00:00:00");
        StringBuilder scheduleEndTime = new StringBuilder(endTime).append(" 23:59:59");

        final String START_TIME_COLUMN = KMScheduleDao.Properties.StartTime.columnName;
        final String END_TIME_COLUMN = KMScheduleDao.Properties.EndTime.columnName;
        final String STATUS_COLUMN = KMScheduleDao.Properties.Status.columnName;
        String WHERE_SQL = " WHERE ("+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+" <= ? OR "+
                START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? AND "+END_TIME_COLUMN+
                " <= ? OR "+START_TIME_COLUMN+" >= ? AND "+START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ? OR "
                + START_TIME_COLUMN+" <= ? AND "+END_TIME_COLUMN+" >= ?) AND "+STATUS_COLUMN+" != ?";
        Query<KMSchedule> query = KMHelper.kmDBSession().getKMScheduleDao().queryRawCreate(WHERE_SQL,
                scheduleStartTime, scheduleStartTime, scheduleEndTime, scheduleStartTime, scheduleEndTime, scheduleStartTime, scheduleEndTime,
                scheduleStartTime, scheduleEndTime, scheduleEndTime, scheduleStartTime, scheduleEndTime, 0);
        List<KMSchedule> scheduleList = query.list();
        if (scheduleList == null){
            scheduleList = new ArrayList<>();
        }
        return query.list();
    }

    /**
     * 从客户到日程
     * @param CId
     * @return
     */
    @Override
    public List<KMSchedule> getScheduleFromCustomer(long CId) {
        // Returns the active schedules of one customer, newest StartTime first.
        // deleleLocalSchedule reuses this list to find their reminder rows.
        KMScheduleDao kmScheduleDao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> queryBuilder = kmScheduleDao.queryBuilder();
        queryBuilder.where(KMScheduleDao.Properties.Status.notEq(0));
        queryBuilder.where(KMScheduleDao.Properties.Cid.eq(CId));
        queryBuilder.orderDesc(KMScheduleDao.Properties.StartTime);
        return queryBuilder.list();
    }

    /**
     * 从笔记到日程
     * @param NId
     * @return
     */
    @Override
    public KMSchedule getScheduleFromNote(long NId) {
        // unique() throws greenDAO's DaoException when more than one active schedule has this Nid,
        // and returns null when none does.
        KMScheduleDao kmScheduleDao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> queryBuilder = kmScheduleDao.queryBuilder();
        queryBuilder.where(KMScheduleDao.Properties.Status.notEq(0));
        queryBuilder.where(KMScheduleDao.Properties.Nid.eq(NId));
        return queryBuilder.unique();
    }

    /**
     * 删除日程位置
     * @param scheduleId
     */
    @Override
    public void deleteScheduleLocation(long scheduleId) {
        // Retires every active RelativeType 2 location of the schedule by the same Sid rule as
        // schedules. Both delSchedule methods call this before the schedule itself changes.
        KMLocationDao kmLocationDao = KMHelper.kmDBSession().getKMLocationDao();
        QueryBuilder<KMLocation> qb = kmLocationDao.queryBuilder();
        qb.where(KMLocationDao.Properties.Status.notEq(0));
        qb.where(KMLocationDao.Properties.RelateId.eq(scheduleId));
        qb.where(KMLocationDao.Properties.RelativeType.eq(2));
        List<KMLocation> list = qb.list();
        for (KMLocation location:list){
            if (location.getSid() == 0){
                KMHelper.kmDBSession().getKMLocationDao().delete(location);
            }else {
                location.setUpdateTime(System.currentTimeMillis());
                location.setStatus(0);
                KMHelper.kmDBSession().getKMLocationDao().update(location);
            }
        }
    }

    /**
     * 获取日程位置
     * @param scheduleId
     * @return
     */
    @Override
    public KMLocation getScheduleLocation(long scheduleId) {
        // At most one active location per schedule is expected, since more than one makes unique()
        // throw.
        KMLocationDao kmLocationDao = KMHelper.kmDBSession().getKMLocationDao();
        QueryBuilder<KMLocation> qb = kmLocationDao.queryBuilder();
        qb.where(KMLocationDao.Properties.Status.notEq(0));
        qb.where(KMLocationDao.Properties.RelateId.eq(scheduleId));
        qb.where(KMLocationDao.Properties.RelativeType.eq(2));
        return qb.unique();
    }

    /**
     * 通过sid查找出对应的本地id
     * @param sId
     * @return
     */
    @Override
    public long getIdFromSid(long sId) {
        // Returns 0 when no active schedule carries this Sid. When one matches, the query runs a
        // second time to read its id.
        KMScheduleDao kmScheduleDao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> qb = kmScheduleDao.queryBuilder();
        qb.where(KMScheduleDao.Properties.Status.notEq(0));
        qb.where(KMScheduleDao.Properties.Sid.eq(sId));
        return qb.unique() != null ? qb.unique().getId() : 0;
    }

    /**
     * 查找出含有提醒，还未添加到系统的日程
     * @return
     */
    @Override
    public List<KMSchedule> getScheduleNotLocalID() {
        KMScheduleDao scheduleDao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> scheduleQueryBuilder = scheduleDao.queryBuilder();
        // LocalScheduleId 0 means no system reminder has been created yet; only schedules with a
        // reminder qualify: not empty and not 0 (不提醒).
        scheduleQueryBuilder.where(KMScheduleDao.Properties.LocalScheduleId.eq(0));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Reminders.notEq(""));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Reminders.notEq("0"));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Status.notEq(0));
        return scheduleQueryBuilder.list();
    }

    /**
     * 查找出含有提醒，已经添加到系统的日程
     * @return
     */
    @Override
    public List<KMSchedule> getScheduleLocalID() {
        KMScheduleDao scheduleDao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> scheduleQueryBuilder = scheduleDao.queryBuilder();
        // Counterpart of getScheduleNotLocalID for schedules that are already linked. It is
        // limited to RepeatType 0 and leaves out the Reminders != "0" test.
        scheduleQueryBuilder.where(KMScheduleDao.Properties.LocalScheduleId.notEq(0));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Reminders.notEq(""));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.RepeatType.eq(0));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Status.notEq(0));
        return scheduleQueryBuilder.list();
    }

    /**
     * 批量添加系统提醒
     * @param localCustomerSchedules
     * @param scheduleList
     */
    @Override
    public void addLocalSchedule(final List<LocalCustomerSchedule> localCustomerSchedules, final List<KMSchedule> scheduleList) {
        // The lists are paired by index: the i-th reminder row belongs to the i-th schedule, so
        // scheduleList needs at least as many entries as localCustomerSchedules. insertOrReplace
        // must run first, because the link copied into the schedule is the id that the insert
        // assigns. Inside runInTx, a failure undoes all pairs together.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                int count = localCustomerSchedules.size();
                for (int i = 0; i < count; i++){
                    KMHelper.kmDBSession().getLocalCustomerScheduleDao().insertOrReplace(localCustomerSchedules.get(i));
                    KMSchedule schedule = scheduleList.get(i);
                    schedule.setLocalScheduleId(localCustomerSchedules.get(i).getId());
                    KMHelper.kmDBSession().getKMScheduleDao().update(schedule);
                }
            }
        });
    }

    /**
     * 查找出是系统提醒的日程
     * @return
     */
    @Override
    public List<KMSchedule> getScheduleReminders() {
        KMScheduleDao scheduleDao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> scheduleQueryBuilder = scheduleDao.queryBuilder();
        // Returns any active schedule that has a reminder row, of any repeat type or Reminders
        // value.
        scheduleQueryBuilder.where(KMScheduleDao.Properties.LocalScheduleId.notEq(0));
        scheduleQueryBuilder.where(KMScheduleDao.Properties.Status.notEq(0));
        return scheduleQueryBuilder.list();
    }

    /**
     * 批量更新系统提醒
     * @param localCustomerSchedules
     */
    @Override
    public void updateLocalSchedule(final List<LocalCustomerSchedule> localCustomerSchedules) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Only the reminder rows are rewritten. The schedules' links are untouched, so
                // each row must keep its id.
                int count = localCustomerSchedules.size();
                for (int i = 0; i < count; i++){
                    KMHelper.kmDBSession().getLocalCustomerScheduleDao().update(localCustomerSchedules.get(i));
                }
            }
        });
    }

    @Override
    public void deleleLocalSchedule(long cId) {
        // Deletes the reminder rows of every active schedule of customer cId but leaves their
        // LocalScheduleId values as they are.
        List<KMSchedule> schedules = getScheduleFromCustomer(cId);
        for (KMSchedule schedule : schedules){
            KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(schedule.getLocalScheduleId());
        }
    }

    /**
     * 删除本地提醒,并修改相关日程
     * @param needUpdateSchedule
     */
    @Override
    public void deleteLocalSchedule(final List<KMSchedule> needUpdateSchedule) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Clears each link after deleting its row and saves the schedule, all in one
                // transaction, so getScheduleNotLocalID offers these schedules again.
                int count  = needUpdateSchedule.size();
                for (int i = 0; i < count; i++){
                    KMSchedule schedule = needUpdateSchedule.get(i);
                    KMHelper.kmDBSession().getLocalCustomerScheduleDao().deleteByKey(schedule.getLocalScheduleId());
                    schedule.setLocalScheduleId(0l);
                    KMHelper.kmDBSession().getKMScheduleDao().update(schedule);
                }
            }
        });
    }

    /**
     * 删除本地提醒,并修改相关日程
     * @param needDeleteLocal
     * @param needDelete
     */
    @Override
    public void deleteLocalShcedule(final List<LocalCustomerSchedule> needDeleteLocal, final List<KMSchedule> needDelete) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Deletes by entity rather than by the schedule's link. The two lists are paired
                // by index, so needDelete needs at least as many entries as needDeleteLocal.
                int count  = needDeleteLocal.size();
                for (int i = 0; i < count; i++){
                    KMHelper.kmDBSession().getLocalCustomerScheduleDao().delete(needDeleteLocal.get(i));
                    needDelete.get(i).setLocalScheduleId(0l);
                    KMHelper.kmDBSession().getKMScheduleDao().update(needDelete.get(i));
                }
            }
        });
    }

    /**
     * 获取系统提醒
     * @param pager
     * @return
     */
    @Override
    public List<LocalCustomerSchedule> getReminders(int pager) {
        // Pages are numbered from 1 with 20 rows each, latest ReminderTime first: pager 1 reads
        // rows 0–19, and pager 3 skips 40.
        LocalCustomerScheduleDao reminderDao = KMHelper.kmDBSession().getLocalCustomerScheduleDao();
        QueryBuilder<LocalCustomerSchedule> queryBuilder = reminderDao.queryBuilder();
        queryBuilder.orderDesc(LocalCustomerScheduleDao.Properties.ReminderTime);
        queryBuilder.limit(20);
        queryBuilder.offset((pager-1)*20);
        return queryBuilder.list();
    }

    /**
     * 通过系统提醒id查找日程
     * @param RId
     * @return
     */
    @Override
    public KMSchedule getScheduleFromRId(Long RId) {
        KMScheduleDao dao = KMHelper.kmDBSession().getKMScheduleDao();
        QueryBuilder<KMSchedule> queryBuilder = dao.queryBuilder();
        // Has no Status filter, so a schedule with Status 0 that still holds this link is returned
        // too.
        queryBuilder.where(KMScheduleDao.Properties.LocalScheduleId.eq(RId));
        return queryBuilder.unique();
    }

    /**
     * 获取未读的系统提醒
     * @return
     */
    @Override
    public long getNotReadRemindCount() {
        LocalCustomerScheduleDao remindersDao = KMHelper.kmDBSession().getLocalCustomerScheduleDao();
        QueryBuilder<LocalCustomerSchedule> queryBuilder = remindersDao.queryBuilder();
        // In this table IsRead 1 is what counts as unread, and setRemindRead turns it to 0.
        queryBuilder.where(LocalCustomerScheduleDao.Properties.IsRead.eq(1));
        return queryBuilder.count();
    }

    /**
     * 获取系统提醒的数量
     * @return
     */
    @Override
    public long getRemindCount() {
        // Counts every reminder row, read or not.
        return KMHelper.kmDBSession().getLocalCustomerScheduleDao().count();
    }

    /**
     * 获取最新的一条系统提醒
     * @return
     */
    @Override
    public KMSchedule getLastRemind() {
        LocalCustomerScheduleDao reminderDao = KMHelper.kmDBSession().getLocalCustomerScheduleDao();
        QueryBuilder<LocalCustomerSchedule> queryBuilder = reminderDao.queryBuilder();
        // limit(1) keeps unique() from failing when several reminders exist. The schedule is then
        // found through its LocalScheduleId. null comes back when there is no reminder or no
        // schedule links to it.
        queryBuilder.orderDesc(LocalCustomerScheduleDao.Properties.ReminderTime);
        queryBuilder.limit(1);
        LocalCustomerSchedule reminder = queryBuilder.unique();
        KMSchedule schedule = null;
        if (reminder != null){
            KMScheduleDao dao = KMHelper.kmDBSession().getKMScheduleDao();
            QueryBuilder<KMSchedule> scheduleQueryBuilder = dao.queryBuilder();
            scheduleQueryBuilder.where(KMScheduleDao.Properties.LocalScheduleId.eq(reminder.getId()));
            schedule = scheduleQueryBuilder.unique();
        }
        return schedule;
    }

    /**
     * 将所有提醒置为已读
     */
    @Override
    public void setRemindRead() {
        // Every unread row is loaded and set to IsRead 0 one update at a time. All of it runs
        // inside a single transaction, so either every row changes or none does.
        KMHelper.kmDB().getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                LocalCustomerScheduleDao reminderDao = KMHelper.kmDBSession().getLocalCustomerScheduleDao();
                QueryBuilder<LocalCustomerSchedule> scheduleQueryBuilder = reminderDao.queryBuilder();
                scheduleQueryBuilder.where(LocalCustomerScheduleDao.Properties.IsRead.eq(1));
                List<LocalCustomerSchedule> scheduleList = scheduleQueryBuilder.list();
                for (LocalCustomerSchedule schedule : scheduleList){
                    schedule.setIsRead(0);
                    KMHelper.kmDBSession().getLocalCustomerScheduleDao().update(schedule);
                }
            }
        });
    }

    /**
     * 根据id获取本地提醒
     * @param id
     * @return
     */
    @Override
    public LocalCustomerSchedule getLocalCustomerSchedule(long id) {
        LocalCustomerScheduleDao localCustomerScheduleDao = KMHelper.kmDBSession().getLocalCustomerScheduleDao();
        // Plain key lookup that returns null when no reminder row has this id.
        return localCustomerScheduleDao.load(id);
    }
}
