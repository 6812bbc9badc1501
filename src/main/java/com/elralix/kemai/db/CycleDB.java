/*
 * Stores and queries contact reminders and the day-interval groups they belong to, through a
 * greenDAO session fetched from KMHelper on every call. Each reminder links a customer (Cid) to a
 * group (Gid) and holds its next contact day as a yyyy-MM-dd string, computed as a base day plus
 * the group's Days, so the date filters compare these strings. Rows with Status 0 count as
 * removed: every lookup filters them out, and removals either delete the row (when Sid is 0) or
 * set Status to 0. Group creation first looks for a live group with the same Days, which keeps the
 * one-group-per-day-count rule that getCycleGroupByDays depends on. Multi-row changes run inside
 * runInTx so they commit or roll back together.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderDao;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMContactReminderGroupDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;

import org.joda.time.LocalDate;

/**
 * Description:<br>
 * <br>联系人数据库操作工具类
 * 普通 DBCycle 方法以 getCycleByXXX 开头，数据库操作方法以 changeXXX OR deleteXXX[LogicAndRealDelete] 或者 addXXX OR createXXX 开头<br>
 */
class CycleDB implements ICycleDB {
    /**
     * 查找某人的提醒(理想一个用户只有一个未完成的提醒)
     * @param customerUUID 用户本地唯一标识
     *
     * @return
     * KMContactReminder 提醒实体
     */
    @Override
    public KMContactReminder getCycleByCustomerUUID(long customerUUID) {
        // Stays null when the customer has no live reminder, and callers treat null as "not in any
        // group".
        KMContactReminder cycle = null;
        if (!StringUtils.isBlank(String.valueOf(customerUUID))) {
            QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
            // Status 0 marks a removed reminder, so only live ones can match.
            cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
            cycleQueryBuilder.where(KMContactReminderDao.Properties.Cid.eq(customerUUID));
            // greenDAO's unique() returns null when nothing matches and throws when more than one
            // row does, so a customer must have at most one live reminder; the add and change
            // methods reuse an existing live reminder rather than insert a second one.
            cycle = cycleQueryBuilder.unique();
        }


        return cycle;
    }

    /**
     * 查找某人的提醒 通过提醒id
     * @param id 提醒本地唯一标识
     *
     * @return
     * KMContactReminder 提醒实体
     */
    @Override
    public KMContactReminder getCycleByUUID(long id) {
        // Null is returned both for an unknown id and for a reminder whose row was kept with
        // Status 0.
        KMContactReminder cycle = null;

        if (!StringUtils.isBlank(String.valueOf(id))) {
            QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
            cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
            // Matches on the primary key, so at most one row can come back.
            cycleQueryBuilder.where(KMContactReminderDao.Properties.Id.eq(id));
            cycle = cycleQueryBuilder.unique();
        }

        return cycle;
    }

    /**
     * 根据分类的id查找提醒分组
     * @param gid 分组id
     *
     * @return
     * KMContactReminderGroup 提醒分组实体
     */
    @Override
    public KMContactReminderGroup getCycleGroupByGroupUUID(long gid) {
        KMContactReminderGroup cycleGroup = null;

        // Ids below 1 skip the query and return null; changeCycle and ExtendedRemind stop without
        // writing when null comes back.
        if (gid >= 1) {
            QueryBuilder<KMContactReminderGroup> cycleGroupQueryBuilder = KMHelper.kmDBSession().getKMContactReminderGroupDao().queryBuilder();
            cycleGroupQueryBuilder.where(KMContactReminderGroupDao.Properties.Status.notEq(0));
            cycleGroupQueryBuilder.where(KMContactReminderGroupDao.Properties.Id.eq(gid));
            cycleGroup = cycleGroupQueryBuilder.unique();
        }

        return cycleGroup;
    }

    /**
     * 根据设置提醒天数来获取提醒分组
     * @param day 提醒天数
     *
     * @return
     * KMContactReminderGroup 提醒分组实体
     */
    @Override
    public KMContactReminderGroup getCycleGroupByDays(int day) {
        KMContactReminderGroup cycleGroup = null;

        // A day count of zero or less returns null without touching the database.
        if (day > 0) {
            QueryBuilder<KMContactReminderGroup> queryBuilder = KMHelper.kmDBSession().getKMContactReminderGroupDao().queryBuilder();
            queryBuilder.where(KMContactReminderGroupDao.Properties.Days.eq(day));
            queryBuilder.where(KMContactReminderGroupDao.Properties.Status.notEq(0));
            // If two live groups shared the same Days, unique() would throw; the creation methods
            // check here before inserting so that this does not happen through them.
            cycleGroup = queryBuilder.unique();
        }

        return cycleGroup;
    }

    /**
     * 通过具体提醒天数创建提醒分组
     * 如果存在天数不重复插入
     * @param day 提醒天数
     *
     * @return
     * long 返回提醒分组唯一id
     */
    @Override
    public long createCycleGroupGetUUID(int day) {
        // Stays 0 for a day count below 1, which callers can read as "no group".
        long cycleGroupId = 0;
        if (day >= 1) {
            // Reuses the live group with this day count, so calling twice with 7 returns the same
            // id instead of adding a second 7-day group.
            KMContactReminderGroup cycleGroupBean = getCycleGroupByDays(day);
            if(cycleGroupBean != null){
                cycleGroupId = cycleGroupBean.getId();
            }
            else {
                // LocalDate.toDate() gives midnight at the start of today in the default time
                // zone, so the create and update times record the day, not the exact moment.
                LocalDate localDate = LocalDate.now();
                Date localTime = localDate.toDate();
                long currentTimeMill = localTime.getTime();
                KMContactReminderGroup cycle = new KMContactReminderGroup();
                cycle.setDays(day);
                cycle.setCreateTime(currentTimeMill);
                cycle.setUpdateTime(currentTimeMill);
                cycle.setStatus(1);

                // greenDAO's insert returns the row id of the new record, which becomes the
                // result.
                cycleGroupId = KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(cycle);
            }
        }

        return cycleGroupId;
    }

    /**
     * 通过具体天数创建提醒分组
     * @param day 提醒天数
     *
     * @return
     * KMContactReminderGroup 提醒分组实体
     */
    @Override
    public KMContactReminderGroup createCycleGroupBean(int day) {
        KMContactReminderGroup cycle = null;
        // Rejects a day count below 1 before any query, the same bound createCycleGroupGetUUID
        // uses.
        if (day < 1) {
            return null;
        }

        // An existing live group with this day count is returned unchanged, with no insert and no
        // timestamp update.
        cycle = getCycleGroupByDays(day);
        if(cycle == null){
            LocalDate localDate = LocalDate.now();
            Date localTime = localDate.toDate();
            long currentTimeMill = localTime.getTime();

            cycle = new KMContactReminderGroup();
            cycle.setDays(day);
            cycle.setCreateTime(currentTimeMill);
            cycle.setUpdateTime(currentTimeMill);
            cycle.setStatus(1);

            // The insert's return value is not read; the caller receives the same object that was
            // passed to insert.
            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(cycle);
        }
        return cycle;
    }



    /**
     * 删除提醒（逻辑/物理）
     * @param uuid 本地唯一id
     *
     * @return
     * true 删除成功
     */
    @Override
    public boolean deleteCycle(long uuid) {
        boolean flag = false;
        // The lookup skips reminders already at Status 0, so a second call for the same id finds
        // nothing and returns false.
        final KMContactReminder kmCustomer = getCycleByUUID(uuid);

        if (kmCustomer != null) {
            // A reminder with Sid 0 is removed from the table; any other Sid keeps the row with
            // Status 0, which hides it from every query in this class while it stays stored.
            if (kmCustomer.getSid() == 0) {
                KMHelper.kmDBSession().getKMContactReminderDao().delete(kmCustomer);
            } else {
                kmCustomer.setStatus(0);
                KMHelper.kmDBSession().getKMContactReminderDao().update(kmCustomer);
            }
            // True means a live reminder was found and removed, whichever of the two ways was
            // used.
            flag = true;
        }

        return flag;
    }

    /**
     * 添加用户进入分组
     * @param customerUUID 用户本地id
     * @param cycleGroupUUID 分组本地id
     *
     * @return
     * true 执行成功
     */
    @Override
    public boolean addCustomerToCycleGroup(long customerUUID, long cycleGroupUUID) {
        // Manual assignment: the reminder is saved with IsAutoAdd 0.
        return addControlCustomerToCycleGroup(customerUUID, cycleGroupUUID, false);
    }

    /**
     * 自动分组到提醒分组
     * @param customerUUID 用户本地id
     * @param cycleGroupUUID 分组本地id
     *
     * @return
     * true 执行成功
     */
    @Override
    public boolean addAutoCustomerToCycleGroup(long customerUUID, long cycleGroupUUID) {
        // Automatic assignment: the same path, but IsAutoAdd is saved as 1.
        return addControlCustomerToCycleGroup(customerUUID, cycleGroupUUID, true);
    }

    /**
     * 添加用户进入分组
     * @param customerUUID 用户本地id
     * @param cycleGroupUUID 分组本地id
     * @param isAdded 是否是自动添加到分组
     *
     * @return
     * true 执行成功
     */
    @Override
    public boolean addControlCustomerToCycleGroup(long customerUUID, long cycleGroupUUID, boolean isAdded) {
        boolean flag = false;

        if (!StringUtils.isBlank(String.valueOf(customerUUID)) && !StringUtils.isBlank(String.valueOf(cycleGroupUUID))) {
            // The target group must exist and be live; otherwise nothing is written and false is
            // returned.
            KMContactReminderGroup cycleGroup = getCycleGroupByGroupUUID(cycleGroupUUID);
            if(cycleGroup != null){
                // One LocalDate is used both for the midnight timestamps and as the base day for
                // the next contact date.
                LocalDate localDate = LocalDate.now();
                Date localTime = localDate.toDate();
                long currentTimeMill = localTime.getTime();

                // Reusing the customer's live reminder keeps a single live row per customer, which
                // getCycleByCustomerUUID's unique() needs.
                KMContactReminder cycle = getCycleByCustomerUUID(customerUUID);
                if(cycle == null) {
                    cycle = new KMContactReminder();

                    cycle.setCreateTime(currentTimeMill);
                    cycle.setUpdateTime(currentTimeMill);
                } else {
                    // An existing reminder gets CreateTime reset to today, while its UpdateTime
                    // keeps its old value.
                    cycle.setCreateTime(currentTimeMill);
                }

                cycle.setCid(customerUUID);
                cycle.setGid(cycleGroupUUID);
                // Any reassignment clears IsRead, so the reminder shows as unread again.
                cycle.setIsRead(0);
                cycle.setIsAutoAdd(isAdded ? 1 : 0);
                // The next contact is counted from today: with a 14-day group and today as day D,
                // the stored string is the ISO form of D+14.
                cycle.setNextContactTime(localDate.plusDays(cycleGroup.getDays()).toString());
                cycle.setStatus(1);

                // A new reminder is inserted; an existing reminder loaded above replaces its own
                // row by id.
                KMHelper.kmDBSession().getKMContactReminderDao().insertOrReplace(cycle);
                // True only after a write; a missing or removed group returns false.
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 改变用户的提醒时间，数据库提醒操作
     * @param customerUUID 本地唯一id
     * @param cycleGroupUUID 分组本地id
     * @return boolean true执行成功
     */
    @Override
    public boolean changeCycle(long customerUUID, long cycleGroupUUID) {
        boolean flag = false;
        // Zero for either id is rejected before any query.
        if (customerUUID ==0 || cycleGroupUUID == 0) {
            return flag;
        }

        // Only a customer who already has a live reminder is moved; unlike
        // addControlCustomerToCycleGroup this never creates one.
        KMContactReminder cycle = getCycleByCustomerUUID(customerUUID);
        if(cycle != null) {
            KMContactReminderGroup cycleGroup = getCycleGroupByGroupUUID(cycleGroupUUID);
            if(cycleGroup != null) {
                LocalDate localDate = LocalDate.now();
                // The date is recomputed from today, not from the old next contact date: a 3-day
                // group on day D gives D+3.
                localDate = localDate.plusDays(cycleGroup.getDays());
                cycle.setGid(cycleGroup.getId());
                cycle.setNextContactTime(localDate.toString());
                // UpdateTime here is the current instant in milliseconds, while the add methods
                // store start-of-day values.
                cycle.setUpdateTime(System.currentTimeMillis());
                cycle.setStatus(1);
                // update() writes by primary key, which works because the reminder was loaded from
                // the table above.
                KMHelper.kmDBSession().getKMContactReminderDao().update(cycle);
                flag = true;
            }
        }

        return flag;
    }


    /**
     * 查询用户所在的分组
     * @param customerUUID 本地唯一id
     *
     * @return
     * KMContactReminderGroup 提醒分组实体
     */
    @Override
    public KMContactReminderGroup getCustomerCycle(long customerUUID) {
        KMContactReminderGroup cycleGroup = null;

        if (!StringUtils.isBlank(String.valueOf(customerUUID))) {
            QueryBuilder<KMContactReminderGroup> cycleGroupQueryBuilder = KMHelper.kmDBSession().getKMContactReminderGroupDao().queryBuilder();
            // Joins each group to reminders whose Gid equals the group id, so the customer and
            // reminder filters below limit which groups come back.
            Join cycleJoin = cycleGroupQueryBuilder.join(KMContactReminderGroupDao.Properties.Id, KMContactReminder.class, KMContactReminderDao.Properties.Gid);
            cycleJoin.where(KMContactReminderDao.Properties.Cid.eq(customerUUID));
            // Removed reminders are excluded, so a customer whose reminder was kept with Status 0
            // gets no group.
            cycleJoin.where(KMContactReminderDao.Properties.Status.notEq(0));

            cycleGroupQueryBuilder.where(KMContactReminderGroupDao.Properties.Status.notEq(0));

            // unique() throws if the customer's live reminders reach more than one live group,
            // which the one-live-reminder rule prevents.
            cycleGroup = cycleGroupQueryBuilder.unique();
        }

        return cycleGroup;
    }

    /**
     * 修改所有的提醒为已读
     *
     * @return 是否成功
     */
    @Override
    public boolean changeAllIsLookCycle() {

        // All the updates share one transaction, so either every unread reminder is marked or none
        // is.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
                cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
                // Only live reminders still unread are loaded; rows already read are not touched
                // again.
                cycleQueryBuilder.where(KMContactReminderDao.Properties.IsRead.eq(0));

                List<KMContactReminder> cycleList = cycleQueryBuilder.list();
                for (KMContactReminder item : cycleList) {
                    item.setIsRead(1);
                    // Marking a reminder read also marks it read for today.
                    item.setIsTodayRead(1);
                    item.setUpdateTime(System.currentTimeMillis());
                    KMHelper.kmDBSession().getKMContactReminderDao().update(item);
                }
            }
        });
        // Always returns true; a failure inside the transaction surfaces as an exception, not as
        // false.
        return true;
    }

    /**
     * 设置所有提醒的今日已读状态
     *
     * @return 是否成功
     */
    @Override
    public boolean changeTodayIsLookCycle(final int isRead) {

        // Applies the given flag to every live reminder in one transaction, for example 0 to reset
        // the daily read state.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
                cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));

                List<KMContactReminder> cycleList = cycleQueryBuilder.list();
                for (KMContactReminder item : cycleList) {
                    // Only IsTodayRead changes; IsRead keeps its value.
                    item.setIsTodayRead(isRead);
                    item.setUpdateTime(System.currentTimeMillis());
                    KMHelper.kmDBSession().getKMContactReminderDao().update(item);
                }
            }
        });
        // Always returns true, as in changeAllIsLookCycle.
        return true;
    }


    /**
     * 查询所有的今日的未读提醒
     *
     * @return 联系人提醒数量
     */
    @Override
    public long getTodyWaitingCycleAddedCount() {
        LocalDate localDate = LocalDate.now();
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        // Counts live reminders due by today whose IsTodayRead is still 0.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.le(localDate));
        queryBuilder.where(KMContactReminderDao.Properties.IsTodayRead.eq(0));
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        long count = queryBuilder.count();

        return count;
    }

    /**
     * 查询当前逾期和今日的联系人的数量
     *
     * @return 联系人提醒数量
     */
    @Override
    public long getTodyWaitingCycleCount() {
        // Tomorrow's string is an exclusive upper bound: on day D it is the ISO form of D+1.
        String endTime = LocalDate.now().plusDays(1).toString();
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        // ISO yyyy-MM-dd strings sort in date order, so "less than tomorrow" takes today together
        // with every overdue day.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.lt(endTime));
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        long count = queryBuilder.count();

        return count;
    }

    /**
     * 查询当前的今日的以及逾期的联系人的列表
     *
     * @return 联系人提醒的列表
     */
    @Override
    public List<KMContactReminder> getTodyWaitingCycleList() {
        LocalDate localDate = LocalDate.now();
        // Same range as getTodyWaitingCycleCount, so the list size matches that count.
        String endTime = localDate.plusDays(1).toString();
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.lt(endTime));
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        // Ascending order puts the oldest overdue reminder first and today's at the end.
        queryBuilder.orderAsc(KMContactReminderDao.Properties.NextContactTime);
        List<KMContactReminder> cycles = queryBuilder.list();

        return cycles;
    }

    /**
     * 查询指定日期的联系人提醒的列表
     *
     * @return 联系人提醒的列表
     */
    @Override
    public List<KMContactReminder> getTodyWaitingCycleList(LocalDate localDate) {
        String endTime = localDate.toString();
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        // Exact match on the day's string, so overdue reminders from earlier days are not
        // included, unlike the no-argument version.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.eq(endTime));
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        queryBuilder.orderAsc(KMContactReminderDao.Properties.NextContactTime);
        List<KMContactReminder> cycles = queryBuilder.list();

        return cycles;
    }

    /**
     * 获取指定时间区间内的日程列表
     * @param startDate 起始时间
     * @param endDate 结束时间
     * @return 联系人提醒的列表
     */
    @Override
    public List<KMContactReminder> getWeekWaitingCycleList(LocalDate startDate, LocalDate endDate) {
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        // SQL BETWEEN includes both ends, so reminders due on startDate and on endDate are both
        // returned.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.between(startDate.toString(), endDate.toString()));
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        // Sorted by due day; getWeekCycle uses the same filter but leaves the order to the
        // database.
        queryBuilder.orderAsc(KMContactReminderDao.Properties.NextContactTime);
        return queryBuilder.list();
    }

    /**
     * 查询明天及以后的联系人提醒的列表
     *
     * @return 联系人提醒的列表
     */
    @Override
    public List<KMContactReminder> getFutureWaitingCycleList() {
        LocalDate localDate = LocalDate.now();
        String endTime = localDate.plusDays(1).toString();
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        // Greater than or equal to tomorrow's string is the exact complement of
        // getTodyWaitingCycleList's range, so the two lists never share a reminder.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.ge(endTime));
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        queryBuilder.orderAsc(KMContactReminderDao.Properties.NextContactTime);
        List<KMContactReminder> cycles = queryBuilder.list();

        return cycles;
    }

    /**
     * 执行默认的分组，天数为1，3，7，14，21，30
     */
    @Override
    public boolean createDefaultCycleGroup() {
        LocalDate localDate = LocalDate.now();
        // One start-of-day timestamp is shared by all six groups created in this call.
        Date localTime = localDate.toDate();

        // Each default day count is inserted only when no live group with that count exists, so
        // repeated calls add nothing and do not break getCycleGroupByDays' unique().
        KMContactReminderGroup oneDay = getCycleGroupByDays(1);
        if(oneDay == null) {
            KMContactReminderGroup oneDayGroup = new KMContactReminderGroup();

            oneDayGroup.setDays(1);
            oneDayGroup.setCreateTime(localTime.getTime());
            oneDayGroup.setUpdateTime(localTime.getTime());
            oneDayGroup.setStatus(1);

            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(oneDayGroup);
        }

        KMContactReminderGroup threeDay = getCycleGroupByDays(3);
        if(threeDay == null) {
            KMContactReminderGroup threeDayGroup = new KMContactReminderGroup();

            threeDayGroup.setDays(3);
            threeDayGroup.setCreateTime(localTime.getTime());
            threeDayGroup.setUpdateTime(localTime.getTime());
            threeDayGroup.setStatus(1);

            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(threeDayGroup);
        }

        KMContactReminderGroup sevenDay = getCycleGroupByDays(7);
        if(sevenDay == null) {
            KMContactReminderGroup sevenDayGroup = new KMContactReminderGroup();

            sevenDayGroup.setDays(7);
            sevenDayGroup.setCreateTime(localTime.getTime());
            sevenDayGroup.setUpdateTime(localTime.getTime());
            sevenDayGroup.setStatus(1);

            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(sevenDayGroup);
        }

        KMContactReminderGroup fourteenDay = getCycleGroupByDays(14);
        if(fourteenDay == null) {
            KMContactReminderGroup fourteenDayGroup = new KMContactReminderGroup();

            fourteenDayGroup.setDays(14);
            fourteenDayGroup.setCreateTime(localTime.getTime());
            fourteenDayGroup.setUpdateTime(localTime.getTime());
            fourteenDayGroup.setStatus(1);

            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(fourteenDayGroup);
        }

        KMContactReminderGroup twentyOneDay = getCycleGroupByDays(21);
        if(twentyOneDay == null) {
            KMContactReminderGroup twentyOneDayGroup = new KMContactReminderGroup();

            twentyOneDayGroup.setDays(21);
            twentyOneDayGroup.setCreateTime(localTime.getTime());
            twentyOneDayGroup.setUpdateTime(localTime.getTime());
            twentyOneDayGroup.setStatus(1);

            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(twentyOneDayGroup);
        }

        KMContactReminderGroup thirtyDay = getCycleGroupByDays(30);
        if(thirtyDay == null) {
            KMContactReminderGroup thirtyDayGroup = new KMContactReminderGroup();

            thirtyDayGroup.setDays(30);
            thirtyDayGroup.setCreateTime(localTime.getTime());
            thirtyDayGroup.setUpdateTime(localTime.getTime());
            thirtyDayGroup.setStatus(1);

            KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(thirtyDayGroup);
        }


        // Always returns true, whether zero or all six groups were inserted.
        return true;
    }

    /**
     * 获取所有有效的分组
     *
     * @return 所有的联系人的分组
     */
    @Override
    public List<KMContactReminderGroup> getCycleGroup() {
        QueryBuilder<KMContactReminderGroup> queryBuilder = KMHelper.kmDBSession().getKMContactReminderGroupDao().queryBuilder();

        queryBuilder.where(KMContactReminderGroupDao.Properties.Status.notEq(0));
        // Sorted by day count ascending, so the defaults come back as 1, 3, 7, 14, 21, 30.
        queryBuilder.orderAsc(KMContactReminderGroupDao.Properties.Days);

        return queryBuilder.list();
    }

    /**
     * 返回分组中联系人数量
     *
     * @param cycleGroupUUID 分组的全局的id
     * @return 联系人数量
     */
    @Override
    public long getCycleGroupCount(long cycleGroupUUID) {

        long size = 0;

        if (!StringUtils.isBlank(String.valueOf(cycleGroupUUID))) {
            QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
            // Joins each reminder to its group, so the group's Status can filter the count.
            Join join = queryBuilder.join(KMContactReminderDao.Properties.Gid, KMContactReminderGroup.class, KMContactReminderGroupDao.Properties.Id);
            // Once a group has Status 0 its count becomes 0, even if live reminders still point to
            // it.
            join.where(KMContactReminderGroupDao.Properties.Status.notEq(0));

            queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
            queryBuilder.where(KMContactReminderDao.Properties.Gid.eq(cycleGroupUUID));
            // Counts rows without loading them.
            size = queryBuilder.count();
        }

        return size;
    }

    /**
     * 删除组，同时删除掉组下的成员
     *
     * @param cycleGroupUUID 分组的全局的id
     * @return 是否操作成功
     */
    @Override
    public boolean deleteCycleGroup(final long cycleGroupUUID) {

        // The group and all its members change in one transaction, so a failure leaves neither
        // half applied.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isBlank(String.valueOf(cycleGroupUUID))) {
                    KMContactReminderGroup cycleGroup = getCycleGroupByGroupUUID(cycleGroupUUID);
                    if(cycleGroup != null) {
                        // The group itself is always kept with Status 0, whatever its members' Sid
                        // values are.
                        cycleGroup.setStatus(0);
                        KMHelper.kmDBSession().getKMContactReminderGroupDao().update(cycleGroup);

                        QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
                        cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
                        // Uses the loaded group's id, which equals the argument since the group
                        // was found by that id.
                        cycleQueryBuilder.where(KMContactReminderDao.Properties.Gid.eq(cycleGroup.getId()));
                        List<KMContactReminder> cycleList = cycleQueryBuilder.list();

                        for(KMContactReminder cycle : cycleList) {
                            // Members follow the same rule as deleteCycle: Sid 0 removes the row,
                            // any other Sid keeps it with Status 0.
                            if (cycle.getSid() == 0) {
                                KMHelper.kmDBSession().getKMContactReminderDao().delete(cycle);
                            } else {
                                cycle.setUpdateTime(System.currentTimeMillis());
                                cycle.setStatus(0);
                                KMHelper.kmDBSession().getKMContactReminderDao().update(cycle);
                            }
                        }


                    }
                }
            }
        });
        // Returns true even when no live group had this id.
        return true;
    }

    /**
     * 获取分组下的联系人列表
     *
     * @param cycleGroupUUID 分组的全局的id
     * @return 返回此分组下的所有的联系人列表
     */
    @Override
    public List<KMCustomer> getCycleGroupCustomer(long cycleGroupUUID) {
        List<KMCustomer> list = null;

        if (!StringUtils.isBlank(String.valueOf(cycleGroupUUID))) {
            QueryBuilder<KMCustomer> queryBuilder = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();

            // Links customers to reminders where the customer's primary key equals the reminder's
            // Cid.
            Join cycleJoin = queryBuilder.join(KMCustomerDao.Properties.Id, KMContactReminder.class, KMContactReminderDao.Properties.Cid);
            cycleJoin.where(KMContactReminderDao.Properties.Status.notEq(0));

            // The second join starts from the reminder join, so the group is reached through the
            // reminder's Gid.
            Join cycleGroup = queryBuilder.join(cycleJoin, KMContactReminderDao.Properties.Gid, KMContactReminderGroup.class, KMContactReminderGroupDao.Properties.Id);
            cycleGroup.where(KMContactReminderGroupDao.Properties.Status.notEq(0));

            cycleGroup.where(KMContactReminderGroupDao.Properties.Id.eq(cycleGroupUUID));

            // Yields customers whose live reminder belongs to the given group, provided that group
            // is still live.
            list = queryBuilder.list();
        }

        return list;
    }

    /**
     * 覆盖分组中的用户
     *
     * @param customerUUIDS 多个联系人的存放数组
     * @param cycleGroupUUID 分组的全局的id
     * @return 是否操作成功
     */
    @Override
    public boolean addListCustomerToCycleGroup(final List<Long> customerUUIDS, final long cycleGroupUUID) {
        boolean flag = false;
        if (!StringUtils.isBlank(String.valueOf(cycleGroupUUID))) {
            KMHelper.kmDBSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // Loads the group's current live members, which are compared with the
                    // requested list below.
                    QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
                    cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
                    cycleQueryBuilder.where(KMContactReminderDao.Properties.Gid.eq(cycleGroupUUID));
                    List<KMContactReminder> cycleList = cycleQueryBuilder.list();

                    List<Long> srcUUID = new ArrayList<Long>();
                    for(KMContactReminder item : cycleList) {
                        srcUUID.add(item.getCid());
                    }

                    // The ids KemaiDB.getListRemovalLong returns for (current members, requested
                    // list) are treated as members to take out of the group.
                    List<Long> deleteUUID = KemaiDB.getListRemovalLong(srcUUID, customerUUIDS);

                    // 按客户id查询有效提醒，参数在循环中逐个设置
                    QueryBuilder<KMContactReminder> cycleDeleteQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
                    // Index 0 in setParameter refers to the first where condition, so the Cid
                    // condition must stay ahead of the Status one or the loops would bind customer
                    // ids to Status.
                    cycleDeleteQueryBuilder.where(KMContactReminderDao.Properties.Cid.eq(null));
                    cycleDeleteQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
                    // The query is built once and rebound for each id in both loops, rather than
                    // creating a builder per customer.
                    Query<KMContactReminder> cycleQuery = cycleDeleteQueryBuilder.build();

                    for(Long item : deleteUUID) {
                        cycleQuery.setParameter(0, item);
                        // Matches the customer's live reminder regardless of group, which the
                        // one-live-reminder rule keeps to a single row.
                        KMContactReminder cycle = cycleQuery.unique();
                        if(cycle != null) {
                            // A removed member gets the same treatment as in deleteCycle: physical
                            // delete when Sid is 0, otherwise Status 0.
                            if (cycle.getSid() == 0) {
                                KMHelper.kmDBSession().getKMContactReminderDao().delete(cycle);
                            } else {
                                cycle.setUpdateTime(System.currentTimeMillis());
                                cycle.setStatus(0);
                                KMHelper.kmDBSession().getKMContactReminderDao().update(cycle);
                            }
                        }
                    }

                    // The ids KemaiDB.getListRemovalLong returns for (requested list, current
                    // members) are treated as customers to add.
                    List<Long> insertUUID = KemaiDB.getListRemovalLong(customerUUIDS, srcUUID);
                    for(Long item: insertUUID) {
                        cycleQuery.setParameter(0, item);
                        // A customer with a live reminder in another group is moved with
                        // changeCycle; one without any gets a new reminder, so each still has at
                        // most one live reminder.
                        KMContactReminder cycle = cycleQuery.unique();
                        if(cycle == null) {
                            // These nested calls use the same session, so their writes belong to
                            // this transaction.
                            addCustomerToCycleGroup(item, cycleGroupUUID);
                        } else {
                            changeCycle(item, cycleGroupUUID);
                        }
                    }



                }
            });

            // True once the transaction has run, whether or not any row changed.
            flag = true;
        }

        return flag;
    }

    /**
     * 删除客户的提醒
     * @param customerUUID 客户的id
     *
     * @return 处理状态
     */
    @Override
    public boolean deleteCyclyByCustomer(long customerUUID) {
        boolean flag = false;
        if (!StringUtils.isBlank(String.valueOf(customerUUID))) {
            // Only a live reminder can be removed; with none found, neither the reminder nor the
            // customer is changed and false is returned.
            KMContactReminder cycle = getCycleByCustomerUUID(customerUUID);
            if (cycle != null) {

                // Same removal rule as deleteCycle: Sid 0 deletes the row, any other Sid keeps it
                // with Status 0 and a fresh UpdateTime.
                if (cycle.getSid() == 0) {
                    KMHelper.kmDBSession().getKMContactReminderDao().delete(cycle);
                } else {
                    cycle.setUpdateTime(System.currentTimeMillis());
                    cycle.setStatus(0);
                    KMHelper.kmDBSession().getKMContactReminderDao().update(cycle);
                }

                // The customer is loaded by the same id used as Cid, matching the
                // customer-to-reminder join in getCycleGroupCustomer.
                KMCustomer kmCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(customerUUID);
                if(kmCustomer != null) {
                    // ReminderStatus is set to 1 only when a reminder was actually removed above.
                    kmCustomer.setReminderStatus(1);
                    kmCustomer.setUpdateTime(System.currentTimeMillis());
                    KMHelper.kmDBSession().getKMCustomerDao().update(kmCustomer);
                }
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 延期提醒
     *
     * @param customerUUID 客户的id
     * @return 处理状态
     */
    @Override
    public boolean ExtendedRemind(long customerUUID) {
        boolean flag = false;

        if (!StringUtils.isBlank(String.valueOf(customerUUID))) {
            KMContactReminder cycle = getCycleByCustomerUUID(customerUUID);
            if (cycle != null) {
                // The delay length comes from the reminder's current group; if that group was
                // removed, nothing changes and false is returned.
                KMContactReminderGroup cycleGroup = getCycleGroupByGroupUUID(cycle.getGid());
                if (cycleGroup != null) {
                    // Extends from the stored next contact date, not from today; LocalDate.parse
                    // throws IllegalArgumentException if the stored string is not a valid date.
                    LocalDate localDate = LocalDate.parse(cycle.getNextContactTime());
                    // With a stored day D and a 7-day group the new date is D+7, so a reminder
                    // overdue by more than the interval can still be overdue afterwards.
                    cycle.setNextContactTime(localDate.plusDays(cycleGroup.getDays()).toString());

                    cycle.setUpdateTime(System.currentTimeMillis());
                    // Setting Status to 1 keeps the reminder live after the update.
                    cycle.setStatus(1);
                    KMHelper.kmDBSession().getKMContactReminderDao().update(cycle);
                    flag = true;
                }

            }
        }

        return flag;
    }

    /**
     * 自动更新客户的提醒周期
     *
     * @param customerUUID 客户的id
     * @return 处理状态
     */
    @Override
    public boolean autoUpdateCustomerCycle(long customerUUID) {
        // Zero is rejected as "no customer" and is the only case that returns false.
        if(customerUUID == 0) {
            return false;
        }

        // A customer with no live reminder is left alone and still gets true.
        KMContactReminder cycleBean = getCycleByCustomerUUID(customerUUID);
        if(cycleBean != null) {
            // Reschedules from today within the same group, so a 7-day group gives today+7
            // whatever the old date was; the result of changeCycle is not checked.
            changeCycle(customerUUID, cycleBean.getGid());
        }

        return true;
    }


    /**
     * 自动更新客户的提醒周期
     *
     * @param cIds 客户的id
     */
    @Override
    public void autoUpdateCustomerCycle(final Collection<Long> cIds) {
        // Every customer is rescheduled inside one transaction; each element is unboxed with
        // longValue(), so a null element throws and rolls the whole batch back.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (Long id : cIds) {
                    autoUpdateCustomerCycle(id.longValue());
                }
            }
        });
    }

    /**
     * 获取某一天的提醒
     * @param localDate 联系人的提醒的时间点
     *
     * @return 当天的提醒的列表
     */
    @Override
    public List<KMContactReminder> getTodayCycle(LocalDate localDate) {
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        // Exact match on the day's ISO string; the result is in whatever order the database
        // returns.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.eq(localDate.toString()));

        return queryBuilder.list();
    }

    /**
     * 获取指定时间区间内的提醒
     * @param start 开始时间
     * @param end 结束时间
     *
     * @return 区间内的提醒的列表
     */
    @Override
    public List<KMContactReminder> getWeekCycle(LocalDate start, LocalDate end) {
        QueryBuilder<KMContactReminder> queryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        queryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        // Both ends are included, the same range as getWeekWaitingCycleList but without sorting.
        queryBuilder.where(KMContactReminderDao.Properties.NextContactTime.between(start.toString(), end.toString()));

        return queryBuilder.list();
    }

    /**
     * 设置联系人是否已读
     * @param groupId 分组ID
     * @param customerId 人
     */
    @Override
    public boolean setIsRead(Long groupId,Long customerId){
        QueryBuilder<KMContactReminder> cycleQueryBuilder = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        cycleQueryBuilder.where(KMContactReminderDao.Properties.Status.notEq(0));
        cycleQueryBuilder.where(KMContactReminderDao.Properties.Cid.eq(customerId));
        cycleQueryBuilder.where(KMContactReminderDao.Properties.Gid.eq(groupId));
        // Matches only when the customer's live reminder is in the given group; a reminder in
        // another group yields false.
        KMContactReminder cycle = cycleQueryBuilder.unique();
        if (cycle == null) {
            return false;
        }

        // Only IsRead changes here; IsTodayRead keeps its value, unlike in changeAllIsLookCycle.
        cycle.setIsRead(1);
        cycle.setUpdateTime(System.currentTimeMillis());
        KMHelper.kmDBSession().getKMContactReminderDao().update(cycle);
        return true;
    }


}
