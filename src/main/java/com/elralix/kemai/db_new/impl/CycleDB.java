/*
 * Stores and queries contact plans with greenDAO: each customer's Cycle holds a next-contact time
 * and points to a CycleGroup, whose Cycle_day is the interval in days. Every query here skips rows
 * with status 4, and most deletes set that status rather than removing rows; deleteCycle alone
 * removes a row. New and rescheduled times are local midnight plus the group's day count, so the
 * day-window and exact-date queries match them. Multi-row changes run in one transaction on the
 * application's shared database, ended in finally so a thrown exception rolls back. Lookups by
 * customer expect at most one non-deleted cycle per customer.
 */
package com.elralix.kemai.db_new.impl;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.db_new.utils.KemaiDB;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.CycleDao;
import kmt.sqlite.kemai.CycleGroup;
import kmt.sqlite.kemai.CycleGroupDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * @Description 联系计划（周期数据库操作）
 */
public class CycleDB implements ICycleDB {

    /**
     * The three DAOs are fetched once from the application's database, so KemaiApplication must
     * have its database ready before a CycleDB is constructed.
     */
    final CycleDao cycleDao;
    final CycleGroupDao cycleGroupDao;
    final KMCustomerDao kmCustomerDao;

    public CycleDB() {
        cycleDao = KemaiApplication.getKemaiDB().getCycleDao();
        cycleGroupDao = KemaiApplication.getKemaiDB().getCycleGroupDao();
        kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
    }

    /**
     * Parses a fixed timestamp with TimeUtils and prints only its date part, which shows how a
     * stored time is turned into a LocalDate; the class never calls it.
     */
    public static void main(String[] arg) {
        Date time = TimeUtils.getDeclarTimeStamp("2015-08-16 12:51:39:855");
        LocalDateTime ppay = LocalDateTime.fromDateFields(time);
        System.out.println(ppay.toLocalDate().toString());
    }

    /**
     * 根据客户id查询Cycle(客户只有一个周期)
     */
    @Override
    public Cycle getCycle(String UUID) {
        // A blank id returns null before any query; greenDAO's unique() returns null when nothing
        // matches and fails if more than one non-deleted cycle belongs to the customer.
        if (StringUtils.isBlank(UUID))
            return null;

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.where(CycleDao.Properties.CustomerUUID.eq(UUID));
        return qb.unique();
    }

    /**
     * 根据cycleUUID查询Cycle
     */
    @Override
    public Cycle getCycleUUID(String UUID) {
        // Same lookup as getCycle but keyed on the cycle's own UUID; deleteCycle uses it, so
        // soft-deleted cycles are never found or removed there.
        if (StringUtils.isBlank(UUID))
            return null;

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.where(CycleDao.Properties.UUID.eq(UUID));
        return qb.unique();
    }

    /**
     * 根据cycleGroupUUID查周期
     */
    @Override
    public CycleGroup getCycleGroup(String cycleGroupUUID) {
        // Status 4 rows are filtered out, so a deleted group reads as missing; deleteCycleGroup
        // and addControlCustomerToCycleGroup treat that null as "no group".
        if (StringUtils.isBlank(cycleGroupUUID))
            return null;
        QueryBuilder<CycleGroup> qbg = cycleGroupDao.queryBuilder();
        qbg.where(CycleGroupDao.Properties.Status.notEq(4));
        qbg.where(CycleGroupDao.Properties.UUID.eq(cycleGroupUUID));
        return qbg.unique();
    }

    /**
     * 根据value查询周期
     */
    @Override
    public CycleGroup getCycleGroup(int value) {
        // Finds the live group by interval length; zero or negative days return null without
        // querying, and createDefaultCycleGroup relies on this to avoid duplicate intervals.
        if (value <= 0)
            return null;
        QueryBuilder<CycleGroup> qbg = cycleGroupDao.queryBuilder();
        qbg.where(CycleGroupDao.Properties.Cycle_day.eq(value));
        qbg.where(CycleGroupDao.Properties.Status.notEq(4));

        return qbg.unique();
    }

    /**
     * 根据客户id查询周期组
     */
    @Override
    public CycleGroup getCustomerCycle(String customerUUID) {
        if (StringUtils.isBlank(customerUUID))
            return null;
        // Joins CycleGroup.UUID to Cycle.CycleGroupUUID and keeps the group whose live cycle
        // belongs to the customer; both sides must not be deleted.
        QueryBuilder<CycleGroup> cgQb = cycleGroupDao.queryBuilder();
        Join j = cgQb.join(CycleGroupDao.Properties.UUID, Cycle.class, CycleDao.Properties.CycleGroupUUID);
        j.where(CycleDao.Properties.CustomerUUID.eq(customerUUID));
        j.where(CycleDao.Properties.Status.notEq(4));
        cgQb.where(CycleGroupDao.Properties.Status.notEq(4));

        return cgQb.unique();
    }

    /**
     * Marks every unseen live cycle as seen (IsLook 0 to 1) inside one transaction, so a failure
     * leaves all of them unchanged; the log shows elapsed whole seconds, e.g. 1500 ms logs 1.
     */
    @Override
    public boolean changeAllIsLookCycle() {
        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.where(CycleDao.Properties.IsLook.eq(0));
        List<Cycle> list = qb.list();
        long startTime = System.currentTimeMillis();
        try {
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            for (Cycle cycle : list) {
                cycle.setIsLook(1);
                cycleDao.update(cycle);
            }
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime = System.currentTimeMillis();
            L.i((endTime - startTime) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    @Override
    public long getTodyWaitingCycleAddedCount() {
        // The window runs from today's local midnight up to, but not including, tomorrow's
        // midnight, so only cycles due today that are still unseen are counted.
        LocalDate todyTime = LocalDate.now();
        long startTime = todyTime.toDate().getTime();
        long endTime = todyTime.plusDays(1).toDate().getTime();

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Cycletime.ge(startTime));
        qb.where(CycleDao.Properties.Cycletime.lt(endTime));
        qb.where(CycleDao.Properties.IsLook.eq(0));
        qb.where(CycleDao.Properties.Status.notEq(4));
        long count = qb.count();
        return count;
    }

    /**
     * 获取今天及之前的所有联系计划数量
     */
    @Override
    public long getTodyWaitingCycleCount() {
        // With no lower bound this counts every live cycle due today or overdue from earlier days.
        long endTime = LocalDate.now().plusDays(1).toDate().getTime();

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Cycletime.lt(endTime)); //小于endTime
        qb.where(CycleDao.Properties.Status.notEq(4)); //状态不等于删除状态 4
        long count = qb.count();
        return count;
    }

    /**
     * Same filter as getTodyWaitingCycleCount, returned oldest due time first so overdue cycles
     * come before today's.
     */
    @Override
    public List<Cycle> getTodyWaitingCycleList() {
        LocalDate todyTime = LocalDate.now();
        long endTime = todyTime.plusDays(1).toDate().getTime();

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Cycletime.lt(endTime));
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.orderAsc(CycleDao.Properties.Cycletime);
        List<Cycle> todyCycles = qb.list();
        return todyCycles;
    }

    @Override
    public List<Cycle> getTodyWaitingCycleList(LocalDate localDate) {
        // Uses equality on midnight of the given date, which matches cycle times set by this class
        // because they are always local midnights.
        long endTime = localDate.toDate().getTime();

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Cycletime.eq(endTime));
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.orderAsc(CycleDao.Properties.Cycletime);
        List<Cycle> todyCycles = qb.list();
        return todyCycles;
    }

    /**
     * SQL BETWEEN includes both ends, so a cycle due exactly at endWeek's midnight is included;
     * both bounds are midnights of the given dates.
     */
    @Override
    public List<Cycle> getWeekWaitingCycleList(LocalDate startWeek, LocalDate endWeek) {
        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Cycletime.between(startWeek.toDate().getTime(), endWeek.toDate().getTime()));
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.orderAsc(CycleDao.Properties.Cycletime);
        return qb.list();
    }

    /**
     * Starts at tomorrow's midnight, the exclusive end of the "today" queries, so no cycle falls
     * in both sets; sorted latest first.
     */
    @Override
    public List<Cycle> getFutureWaitingCycleList() {
        LocalDate todyTime = LocalDate.now();
        long endTime = todyTime.plusDays(1).toDate().getTime();

        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        qb.where(CycleDao.Properties.Cycletime.ge(endTime));
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.orderDesc(CycleDao.Properties.Cycletime);
        List<Cycle> todyCycles = qb.list();
        return todyCycles;
    }

    /**
     * Ensures groups of 1, 3, 7, 14, 21 and 30 days exist; each is looked up first, so repeated
     * calls insert only the missing ones, and all inserts commit together.
     */
    @Override
    public boolean createDefaultCycleGroup() {
        long startTime = System.currentTimeMillis();
        LocalDate todyTime = LocalDate.now();
        Date duchTime = todyTime.toDate();

        try {
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

            CycleGroup cycleGroup_1 = this.getCycleGroup(1);
            if (cycleGroup_1 == null) {
                CycleGroup cycleGroup = new CycleGroup();
                cycleGroup.setUUID(UUID.randomUUID().toString());
                cycleGroup.setCycle_day(1);
                cycleGroup.setCreatetime(duchTime);  //创建时间
                cycleGroup.setUpdatetime(duchTime);  //更新时间
                cycleGroup.setStatus(0);
                cycleGroupDao.insert(cycleGroup);
            }
            CycleGroup cycleGroup_3 = this.getCycleGroup(3);
            if (cycleGroup_3 == null) {
                CycleGroup cycleGroup = new CycleGroup();
                cycleGroup.setUUID(UUID.randomUUID().toString());
                cycleGroup.setCycle_day(3);
                cycleGroup.setCreatetime(duchTime); //创建时间
                cycleGroup.setUpdatetime(duchTime); //更新时间
                cycleGroup.setStatus(0);
                cycleGroupDao.insert(cycleGroup);
            }
            CycleGroup cycleGroup_7 = this.getCycleGroup(7);
            if (cycleGroup_7 == null) {
                CycleGroup cycleGroup = new CycleGroup();
                cycleGroup.setUUID(UUID.randomUUID().toString());
                cycleGroup.setCycle_day(7);
                cycleGroup.setCreatetime(duchTime); //创建时间
                cycleGroup.setUpdatetime(duchTime); //更新时间
                cycleGroup.setStatus(0);
                cycleGroupDao.insert(cycleGroup);
            }
            CycleGroup cycleGroup_14 = this.getCycleGroup(14);
            if (cycleGroup_14 == null) {
                CycleGroup cycleGroup = new CycleGroup();
                cycleGroup.setUUID(UUID.randomUUID().toString());
                cycleGroup.setCycle_day(14);
                cycleGroup.setCreatetime(duchTime); //创建时间
                cycleGroup.setUpdatetime(duchTime); //更新时间
                cycleGroup.setStatus(0);
                cycleGroupDao.insert(cycleGroup);
            }
            CycleGroup cycleGroup_21 = this.getCycleGroup(21);
            if (cycleGroup_21 == null) {
                CycleGroup cycleGroup = new CycleGroup();
                cycleGroup.setUUID(UUID.randomUUID().toString());
                cycleGroup.setCycle_day(21);
                cycleGroup.setCreatetime(duchTime); //创建时间
                cycleGroup.setUpdatetime(duchTime); //更新时间
                cycleGroup.setStatus(0);
                cycleGroupDao.insert(cycleGroup);
            }
            CycleGroup cycleGroup_30 = this.getCycleGroup(30);
            if (cycleGroup_30 == null) {
                CycleGroup cycleGroup = new CycleGroup();
                cycleGroup.setUUID(UUID.randomUUID().toString());
                cycleGroup.setCycle_day(30);
                cycleGroup.setCreatetime(duchTime); //创建时间
                cycleGroup.setUpdatetime(duchTime); //更新时间
                cycleGroup.setStatus(0);
                cycleGroupDao.insert(cycleGroup);
            }
            // Only reached if every lookup and insert succeeded; otherwise endTransaction in
            // finally discards the inserts and the exception propagates.
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime = System.currentTimeMillis();
            L.i((endTime - startTime) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    /**
     * Lists all live groups, shortest interval first.
     */
    @Override
    public List<CycleGroup> getCycleGroup() {
        QueryBuilder<CycleGroup> qb = cycleGroupDao.queryBuilder();
        qb.where(CycleGroupDao.Properties.Status.notEq(4));
        qb.orderAsc(CycleGroupDao.Properties.Cycle_day);
        return qb.list();
    }

    @Override
    public long getCycleGroupCount(String cyclieGroupUUID) {
        if (StringUtils.isBlank(cyclieGroupUUID))
            return 0;
        QueryBuilder<Cycle> qb = cycleDao.queryBuilder();
        Join j = qb.join(CycleDao.Properties.CycleGroupUUID, CycleGroup.class, CycleGroupDao.Properties.UUID);
        j.where(CycleGroupDao.Properties.Status.notEq(4));
        qb.where(CycleDao.Properties.Status.notEq(4));
        qb.where(CycleDao.Properties.CycleGroupUUID.eq(cyclieGroupUUID));
        return qb.count();
    }

    @Override
    public String createCycleGroup(int day) {
        CycleGroup cycleGroup = getCycleGroup(day);
        if (cycleGroup != null)
            return cycleGroup.getUUID();
        LocalDate todyTime = LocalDate.now();
        Date duchTime = todyTime.toDate();
        cycleGroup = new CycleGroup();
        cycleGroup.setUUID(UUID.randomUUID().toString());
        cycleGroup.setCycle_day(day);
        cycleGroup.setCreatetime(duchTime); //创建时间
        cycleGroup.setUpdatetime(duchTime); //更新时间
        cycleGroup.setStatus(0);
        cycleGroupDao.insert(cycleGroup);
        return cycleGroup.getUUID();
    }

    @Override
    public CycleGroup createCycleGroupBean(int day) {
        CycleGroup cycleGroup = getCycleGroup(day);
        if (cycleGroup != null)
            return cycleGroup;

        LocalDate todyTime = LocalDate.now();
        Date duchTime = todyTime.toDate();

        cycleGroup = new CycleGroup();
        cycleGroup.setUUID(UUID.randomUUID().toString());
        cycleGroup.setCycle_day(day);
        cycleGroup.setCreatetime(duchTime); //创建时间
        cycleGroup.setUpdatetime(duchTime); //更新时间
        cycleGroup.setStatus(0);
        cycleGroupDao.insert(cycleGroup);

        return cycleGroup;
    }

    @Override
    public boolean deleteCycle(String cycleUUID) {
        Cycle cycle = this.getCycleUUID(cycleUUID);
        if (cycle != null) {
            cycleDao.delete(cycle); //调用系统默认删除方法
            return true;
        }
        return false;
    }

    @Override
    public boolean deleteCycleGroup(String cycleGroupUUID) {
        if (StringUtils.isBlank(cycleGroupUUID))
            return false;
        CycleGroup cycleGroup = this.getCycleGroup(cycleGroupUUID);
        if (cycleGroup == null)
            return true;
        long startTime = System.currentTimeMillis();
        try {
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            cycleGroup.setStatus(4);
            cycleGroupDao.update(cycleGroup);
            QueryBuilder<Cycle> cyQb = cycleDao.queryBuilder();
            cyQb.where(CycleDao.Properties.Status.notEq(4));
            cyQb.where(CycleDao.Properties.CycleGroupUUID.eq(cycleGroup.getUUID()));
            List<Cycle> list = cyQb.list();
            for (Cycle item : list) {
                item.setStatus(4);
                cycleDao.update(item);
            }
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();

            long endTime = System.currentTimeMillis();
            L.i((endTime - startTime) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    @Override
    public List<KMCustomer> getCycleGroupCustomer(String cycleGroupUUID) {
        if (StringUtils.isBlank(cycleGroupUUID))
            return null;

        QueryBuilder<KMCustomer> kmCustomerQb = kmCustomerDao.queryBuilder();
        Join j = kmCustomerQb.join(KMCustomerDao.Properties.UUID, Cycle.class, CycleDao.Properties.CustomerUUID);
        j.where(CycleDao.Properties.Status.notEq(4));
        Join j2 = kmCustomerQb.join(j, CycleDao.Properties.CycleGroupUUID, CycleGroup.class, CycleGroupDao.Properties.UUID);
        j2.where(CycleGroupDao.Properties.Status.notEq(4));
        j2.where(CycleGroupDao.Properties.UUID.eq(cycleGroupUUID));

        return kmCustomerQb.list();
    }

    @Override
    public boolean addListCustomerToCycleGroup(List<String> customerUUIDS, String cycleGroupUUID) {
        if (StringUtils.isBlank(cycleGroupUUID))
            return false;
        long startTime = System.currentTimeMillis();
        try {
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

            QueryBuilder<Cycle> cycleQb = cycleDao.queryBuilder();
            cycleQb.where(CycleDao.Properties.Status.notEq(4));
            cycleQb.where(CycleDao.Properties.CycleGroupUUID.eq(cycleGroupUUID));

            List<Cycle> cycleList = cycleQb.list();
            List<String> souceCustomerUUIDS = new ArrayList<String>();
            for (Cycle cycle : cycleList){
                souceCustomerUUIDS.add(cycle.getCustomerUUID());
            }

            //delete Cycle
            List<String> deleteCustomerUUIDS = KemaiDB.getListRemoval(souceCustomerUUIDS, customerUUIDS);
            QueryBuilder<Cycle> queryBuilder = cycleDao.queryBuilder();
            // The null is a placeholder; setParameter(0, …) fills this first condition per
            // customer, so one built query is reused for both loops.
            queryBuilder.where(CycleDao.Properties.CustomerUUID.eq(null));
            queryBuilder.where(CycleDao.Properties.Status.notEq(4));
            Query<Cycle> query = queryBuilder.build();
            for (String string : deleteCustomerUUIDS) {
                query.setParameter(0, string);
                Cycle cycle = query.unique();
                if (cycle != null) {
                    cycle.setStatus(4);
                    cycleDao.update(cycle);
                }
            }
            //add Cycle
            List<String> insertCustomerUUIDS = KemaiDB.getListRemoval(customerUUIDS, souceCustomerUUIDS);
            // A customer with no live cycle gets a new one in this group; one with a live cycle
            // elsewhere is moved by changeCycle, keeping at most one live cycle per customer.
            for (String string : insertCustomerUUIDS) {
                query.setParameter(0, string);
                Cycle cycle = query.unique();
                if (cycle == null) {
                    addCustomerToCycleGroup(string, cycleGroupUUID);
                } else {
                    changeCycle(string, cycleGroupUUID);
                }
            }
            // New and moved cycles commit with the deletions; if any step throws, endTransaction
            // rolls all of them back.
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime = System.currentTimeMillis();
            L.i((endTime - startTime) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    @Override
    public boolean addCustomerToCycleGroup(String customerUUID, String cycleGroupUUID) {
        // Manual add: IsAutoAdd is stored as 0.
        return addControlCustomerToCycleGroup(customerUUID, cycleGroupUUID,0);
    }

    @Override
    public boolean addAutoCustomerToCycleGroup(String customerUUID, String cycleGroupUUID) {
        // Automatic add: IsAutoAdd is stored as 1, used by autoUpdateCustomerCycle.
        return addControlCustomerToCycleGroup(customerUUID, cycleGroupUUID,1);
    }

    @Override
    public boolean addControlCustomerToCycleGroup(String customerUUID, String cycleGroupUUID,int isAdded) {
        // Inserts a new cycle without checking for an existing one, so callers must first make
        // sure the customer has no live cycle or getCycle will later fail on two matches.
        if (StringUtils.isBlank(customerUUID) || StringUtils.isBlank(cycleGroupUUID))
            return false;
        CycleGroup cycleGroup = getCycleGroup(cycleGroupUUID);
        if (cycleGroup == null)
            return false;
        LocalDate todyTime = LocalDate.now();
        Date duchTime = todyTime.toDate();
        Cycle cycle = new Cycle();

        cycle.setUUID(UUID.randomUUID().toString());
        cycle.setCustomerUUID(customerUUID);
        cycle.setCycleGroupUUID(cycleGroupUUID);
        cycle.setIsLook(0); //查看状态
        cycle.setIsAutoAdd(isAdded); //是否是自动添加
        cycle.setCreatetime(duchTime); //创建时间
        cycle.setUpdatetime(duchTime); //更新时间
        // Next contact is today's midnight plus the interval, e.g. a 7-day group gives midnight
        // seven days from now.
        cycle.setCycletime(todyTime.plusDays(cycleGroup.getCycle_day()).toDate()); //下次联系时间
        cycle.setStatus(0);
        cycleDao.insert(cycle);
        return true;
    }

    @Override
    public boolean changeCycle(String customerUUID, String cycleGroupUUID) {
        if (StringUtils.isBlank(customerUUID) || StringUtils.isBlank(cycleGroupUUID))
            return false;
        Cycle cycle = this.getCycle(customerUUID);
        if (cycle == null)
            return false;
        CycleGroup cycleGroup = getCycleGroup(cycleGroupUUID);
        if (cycleGroup == null)
            return false;
        LocalDate todyTime = LocalDate.now();
        Date duchTime = todyTime.toDate();
        cycle.setUpdatetime(duchTime); //更新时间
        Date cycletime = todyTime.plusDays(cycleGroup.getCycle_day()).toDate();
        cycle.setCycleGroupUUID(cycleGroup.getUUID());
        cycle.setCycletime(cycletime); //下次联系时间
        cycle.setStatus(2);
        cycleDao.update(cycle);
        return true;
    }

    @Override
    public boolean deleteCyclyByCustomer(String customerUUID) {
        if (StringUtils.isBlank(customerUUID))
            return false;
        Cycle cycle = this.getCycle(customerUUID);
        if (cycle == null)
            return false;
        cycle.setStatus(4);
        cycleDao.update(cycle);
        return true;
    }

    @Override
    public boolean ExtendedRemind(String customerUUID) {
        if (StringUtils.isBlank(customerUUID))
            return false;
        //查找cycle
        Cycle cycle = this.getCycle(customerUUID);
        if (cycle == null)
            return false;
        //查找周期
        CycleGroup cycleGroup = getCycleGroup(cycle.getCycleGroupUUID());
        if (cycleGroup == null)
            return false;
        //根据Cycle时间,向后推迟周期天数
        LocalDate todyTime = LocalDate.fromDateFields(cycle.getCycletime());
        Date cycletime = todyTime.plusDays(cycleGroup.getCycle_day()).toDate();
        cycle.setCycletime(cycletime);
        cycle.setStatus(2);

        //一次性保存
        cycleDao.update(cycle);
        return true;
    }

    /**
     * 自动更新客户cycle周期
     */
    @Override
    public boolean autoUpdateCustomerCycle(String customerUUID) {
        // A customer with no cycle is auto-added to the 14-day group, created if needed; otherwise
        // the countdown restarts in the same group. The event is posted and true returned even if
        // those calls return false.
        if (StringUtils.isBlank(customerUUID))
            return false;
        //查找cycle
        Cycle cycle = this.getCycle(customerUUID);
        if (cycle == null) { //不存在cycle
            String cycleGroupUUID = createCycleGroup(14); //默认使用14天的周期
            addAutoCustomerToCycleGroup(customerUUID, cycleGroupUUID);
        } else  //修改CycleGroup,更新时间,cycle时间
            changeCycle(customerUUID, cycle.getCycleGroupUUID()); //修改用户周期组
        J2WHelper.eventPost(new AutoContactEvent()); //通知联系计划更新
        return true;
    }
}
