/*
 * Stores customer birthdays and builds the local birthday reminder list on top of them, using the
 * greenDAO session from KMHelper. An edit lands in a KMCustomerBirthday row with LocalBirthdayId
 * reset to 0. getCustomerBirthdayNotLocalID picks up such rows, and addLocalBirthday inserts the
 * matching LocalCustomerBirthday rows and writes their ids back, which closes the loop. The local
 * rows are then paged, counted by HeaderType and marked read. Both KMCustomerBirthday queries here
 * skip rows with Status 0.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.LocalCustomerBirthday;
import kmt.sqlite.kemai.LocalCustomerBirthdayDao;
import kmt.sqlite.kemai.LocalCustomerSchedule;
import kmt.sqlite.kemai.LocalCustomerScheduleDao;

class BirthdayDB implements IBirthdayDB{
    @Override
    public List<LocalCustomerBirthday> getLocalCustomerBirthdayOrderByLimit(int pager) {
        QueryBuilder<LocalCustomerBirthday> localCustomerBirthdayQueryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        // Sorting by HeaderType first groups the rows by that value, and LaterDay orders them
        // within each group.
        localCustomerBirthdayQueryBuilder.orderAsc(LocalCustomerBirthdayDao.Properties.HeaderType,LocalCustomerBirthdayDao.Properties.LaterDay);
        localCustomerBirthdayQueryBuilder.limit(20);
        // Pages are 1-based and 20 rows long: pager 1 reads rows 0 to 19, and pager 3 skips 40
        // rows.
        localCustomerBirthdayQueryBuilder.offset((pager -1)*20);
        return localCustomerBirthdayQueryBuilder.list();
    }

    @Override
    public void addLocalBirthday(final List<LocalCustomerBirthday> localCustomerBirthdays,final List<KMCustomerBirthday> kmCustomerBirthdayList) {
        // With no session the call does nothing, so no rows are written and no ids change.
        if(KMHelper.kmDBSession() != null) {
            KMHelper.kmDBSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // The two lists are paired by index, so the i-th local row belongs to the i-th
                    // KMCustomerBirthday and localCustomerBirthdays must be at least as long as
                    // kmCustomerBirthdayList. One transaction keeps every pair consistent if a
                    // step throws.
                    final int size = kmCustomerBirthdayList.size();
                    KMCustomerBirthday kmCustomerBirthday;
                    LocalCustomerBirthday localCustomerBirthday;
                    for (int i = 0;i<size;i++) {
                        kmCustomerBirthday = kmCustomerBirthdayList.get(i);

                        // An id of 0 means no local row is linked yet; otherwise the stale local
                        // row is removed before its replacement goes in.
                        if (kmCustomerBirthday.getLocalBirthdayId() != 0) {
                            KMHelper.kmDBSession().getLocalCustomerBirthdayDao().deleteByKey(kmCustomerBirthday.getLocalBirthdayId());
                        }

                        localCustomerBirthday = localCustomerBirthdays.get(i);

                        KMHelper.kmDBSession().getLocalCustomerBirthdayDao().insertOrReplace(localCustomerBirthday);
                        // insertOrReplace fills in the key of the inserted row. Writing that key
                        // back means the birthday no longer matches getCustomerBirthdayNotLocalID.
                        kmCustomerBirthday.setLocalBirthdayId(localCustomerBirthday.getId());
                        KMHelper.kmDBSession().getKMCustomerBirthdayDao().update(kmCustomerBirthday);
                    }
                }
            });
        }
    }

    @Override
    public List<KMCustomerBirthday> getCustomerBirthdayNotLocalID() {
        QueryBuilder<KMCustomerBirthday> builder =  KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();

        // LocalBirthdayId 0 marks the rows still lacking a local reminder row, as
        // updateCustomerBirthday leaves them.
        builder.where(KMCustomerBirthdayDao.Properties.LocalBirthdayId.eq(0));
        builder.where(KMCustomerBirthdayDao.Properties.Status.notEq(0));

        return builder.list();
    }

    @Override
    public boolean updateCustomerBirthday(long cid, int year, int realYear, int month, int day, int IsLeap, int type) {
        // Returns false only when no customer with this cid exists; otherwise the birthday is
        // saved and true is returned.
        KMCustomer kmCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(cid);
        boolean isSuc  = true;
        if(kmCustomer == null){
            isSuc = false;
        }else{
            QueryBuilder<KMCustomerBirthday> builder =  KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
            
            builder.where(KMCustomerBirthdayDao.Properties.Cid.eq(cid));
            builder.where(KMCustomerBirthdayDao.Properties.Status.notEq(0));
            
            // unique() gives null when the customer has no active birthday yet, and a new row with
            // a create time is made. It throws if more than one active row matches.
            KMCustomerBirthday birthday = builder.unique();
            long currentTime = System.currentTimeMillis();
            
            if(birthday == null){
                birthday = new KMCustomerBirthday();
                birthday.setCreateTime(currentTime);
            }
            
            birthday.setCid(cid);
            birthday.setYear(year);
            birthday.setRealYear(realYear);
            birthday.setMonth(month);
            birthday.setDay(day);
            birthday.setIsLeap(IsLeap);
            birthday.setType(type);
            birthday.setUpdateTime(currentTime);
            // Status 1 makes the row active again, so the queries that skip Status 0 see it.
            birthday.setStatus(1);
            // The linked local row is dropped and the link cleared, so the next
            // getCustomerBirthdayNotLocalID and addLocalBirthday pass rebuilds the reminder from
            // the new date.
            KMHelper.kmDBSession().getLocalCustomerBirthdayDao().deleteByKey(birthday.getLocalBirthdayId());
            birthday.setLocalBirthdayId(0L);
            KMHelper.kmDBSession().getKMCustomerBirthdayDao().insertOrReplace(birthday);

            // startSingleBirthday on the display is reached only when the customer exists, after
            // the row is written.
            KMHelper.<NoCheckIDisplay>display(NoCheckIDisplay.class).startSingleBirthday();
        }
        
        return isSuc;
    }

    @Override
    public long getBirthdayReminderCount() {

        QueryBuilder<LocalCustomerBirthday> localCustomerBirthdayQueryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        // Counts rows with HeaderType 0 or 1 whose IsRead is 1. updateBirthdayRead changes exactly
        // these rows, so this count reads 0 right after that call.
        localCustomerBirthdayQueryBuilder.whereOr(LocalCustomerBirthdayDao.Properties.HeaderType.eq(0),LocalCustomerBirthdayDao.Properties.HeaderType.eq(1));
        localCustomerBirthdayQueryBuilder.where(LocalCustomerBirthdayDao.Properties.IsRead.eq(1));
        return localCustomerBirthdayQueryBuilder.count();
    }

    @Override
    public long getBirthdayTodayCount() {
        QueryBuilder<LocalCustomerBirthday> localCustomerBirthdayQueryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        // getBirthdayTodayCount and getBirthdaySevenCount split rows by HeaderType 0 and 1 and
        // ignore IsRead.
        localCustomerBirthdayQueryBuilder.where(LocalCustomerBirthdayDao.Properties.HeaderType.eq(0));
        return localCustomerBirthdayQueryBuilder.count();
    }

    @Override
    public long getBirthdaySevenCount(){
        QueryBuilder<LocalCustomerBirthday> localCustomerBirthdayQueryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        localCustomerBirthdayQueryBuilder.where(LocalCustomerBirthdayDao.Properties.HeaderType.eq(1));
        return localCustomerBirthdayQueryBuilder.count();
    }

    @Override
    public void updateBirthdayRead() {
        QueryBuilder<LocalCustomerBirthday> localCustomerBirthdayQueryBuilder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        localCustomerBirthdayQueryBuilder.whereOr(LocalCustomerBirthdayDao.Properties.HeaderType.eq(0),LocalCustomerBirthdayDao.Properties.HeaderType.eq(1));
        localCustomerBirthdayQueryBuilder.where(LocalCustomerBirthdayDao.Properties.IsRead.eq(1));
        // The rows are read outside the transaction. Each is then set to IsRead 0 and IsReminder 1
        // inside one transaction, so all the updates commit together.
        final List<LocalCustomerBirthday> localCustomerBirthdays = localCustomerBirthdayQueryBuilder.list();
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(LocalCustomerBirthday item : localCustomerBirthdays){
                    item.setIsRead(0);
                    item.setIsReminder(1);
                    KMHelper.kmDBSession().getLocalCustomerBirthdayDao().update(item);
                }
            }
        });
    }

    @Override
    public void deleleLocalBirthday(long cid) {
        StringBuilder builder = new StringBuilder();
        // The subquery yields the cid only while a KMCUSTOMER row with that _id exists, so calling
        // this after the customer row is gone deletes nothing.
        builder.append("DELETE FROM LOCAL_CUSTOMER_BIRTHDAY WHERE CID = (select _id from KMCUSTOMER  where _id = ?)");
        KMHelper.kmDBSession().getDatabase().execSQL(builder.toString(), new Object[]{cid});
    }

    @Override
    public LocalCustomerBirthday getLocalCustomerBirthdayByCid(long cid) {
        QueryBuilder<LocalCustomerBirthday> builder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        builder.where(LocalCustomerBirthdayDao.Properties.Cid.eq(cid));
        // Returns null when the customer has no local row; unique() throws if there are several.
        return builder.unique();
    }

    @Override
    public long getBirthdayReminderLastTime() {
        QueryBuilder<LocalCustomerBirthday> builder = KMHelper.kmDBSession().getLocalCustomerBirthdayDao().queryBuilder();
        // Newest CreateTime first with limit 1, so unique() sees at most one row; an empty table
        // gives 0.
        builder.orderDesc(LocalCustomerBirthdayDao.Properties.CreateTime);
        builder.limit(1);
        LocalCustomerBirthday localCustomerBirthday = builder.unique();
        return localCustomerBirthday != null ? localCustomerBirthday.getCreateTime() : 0;
    }

    @Override
    public long getLastScheduleLastTime() {
        QueryBuilder<LocalCustomerSchedule> builder = KMHelper.kmDBSession().getLocalCustomerScheduleDao().queryBuilder();
        // Same lookup as getBirthdayReminderLastTime, on the LocalCustomerSchedule table.
        builder.orderDesc(LocalCustomerScheduleDao.Properties.CreateTime);
        builder.limit(1);
        LocalCustomerSchedule localCustomerSchedule = builder.unique();
        return localCustomerSchedule != null ? localCustomerSchedule.getCreateTime() : 0;
    }
}
