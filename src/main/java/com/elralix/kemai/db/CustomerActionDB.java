/*
 * Stores customer actions in the local greenDAO database and passes most customer, tag, cycle,
 * note, schedule and group writes to the matching DB interface obtained from KMHelper.impl.
 * Actions follow a soft-delete rule: writes set Status 1, deleting a synced action sets Status 0,
 * and both readers skip Status 0. UpdateTime is refreshed on every write, so getLastmonthAction's
 * one-month window and newest-first order follow the latest edit rather than creation.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMCustomerActionDao;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDateTime;

class CustomerActionDB implements ICustomerActionDB{

    /**
     * The cut-off is now minus one calendar month in the default time zone, as epoch milliseconds;
     * on 31 March it falls on the last day of February at the same time of day, because Joda
     * clamps to the shorter month's end.
     */
    @Override
    public List<KMCustomerAction> getLastmonthAction() {
        LocalDateTime lastMonth = LocalDateTime.now().minusMonths(1);// 上个月时间

        QueryBuilder<KMCustomerAction> builder = KMHelper.kmDBSession().getKMCustomerActionDao().queryBuilder();
        builder.where(KMCustomerActionDao.Properties.Status.notEq(0));
        // ge includes an action updated exactly at the cut-off instant.
        builder.where(KMCustomerActionDao.Properties.UpdateTime.ge(lastMonth.toDate().getTime()));
        builder.orderDesc(KMCustomerActionDao.Properties.UpdateTime);
        return builder.list();
    }

    /**
     * Expects at most one active action per customer: null if none, and unique() throws if a
     * customer has two.
     */
    @Override
    public KMCustomerAction getCustomerAction(long cid) {
        QueryBuilder<KMCustomerAction> builder= KMHelper.kmDBSession().getKMCustomerActionDao().queryBuilder();
        builder.where(KMCustomerActionDao.Properties.Status.notEq(0));
        builder.where(KMCustomerActionDao.Properties.Cid.eq(cid));
        return builder.unique();
    }

    /**
     * Looks up by primary key id, not Sid; returns true whether the row was removed or only
     * marked, and false when no row has that id.
     */
    @Override
    public boolean deleteAction(long id) {
        boolean flag = false;
        KMCustomerAction action = KMHelper.kmDBSession().getKMCustomerActionDao().load(id);
        if (action != null) {
            // Unsynced actions are removed; synced ones are marked deleted
            if (action.getSid() == 0) {
                KMHelper.kmDBSession().getKMCustomerActionDao().delete(action);
            } else {
                // UpdateTime is set together with Status 0 so the row stays and records when it
                // was deleted.
                action.setUpdateTime(System.currentTimeMillis());
                action.setStatus(0);
                KMHelper.kmDBSession().getKMCustomerActionDao().update(action);
            }
            flag = true;
        }
        return flag;
    }

    /**
     * A null Id means a new row, so both timestamps are set; an existing Id keeps its CreateTime
     * and gets a new UpdateTime.
     */
    @Override
    public void addActoin(KMCustomerAction kmCustomerAction){
        if (kmCustomerAction.getId() != null) {
            kmCustomerAction.setUpdateTime(System.currentTimeMillis());
        } else {
            kmCustomerAction.setCreateTime(System.currentTimeMillis());
            kmCustomerAction.setUpdateTime(System.currentTimeMillis());
        }
        // Status is forced to 1 either way, so writing a soft-deleted action again makes it
        // visible to both readers.
        kmCustomerAction.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerActionDao().insertOrReplace(kmCustomerAction);
    }

    @Override
    public long addCustomerHand(KMCustomer customer) {
        return  KMHelper.impl(ICustomerDB.class).addCustomer(customer);
    }

    /**
     * Scanned-card and edit paths both go through addCustomerHand, ending in the same
     * ICustomerDB.addCustomer call as addCustomerByCard.
     */
    @Override
    public long addCustomerFromSCard(KMCustomer customer) {
        return addCustomerHand(customer);
    }

    @Override
    public long editCustomer(KMCustomer customer) {
        return addCustomerHand(customer);
    }

    @Override
    public long addCustomerByCard(KMCustomer kmCustomer) {
        return  KMHelper.impl(ICustomerDB.class).addCustomer(kmCustomer);
    }

    @Override
    public void changeCategoryCustomerList(long id, int category) {
        KMHelper.impl(ICustomerDB.class).changeCategoryCustomerList(id,category);
    }

    @Override
    public boolean deleteCustomerFromTag(long cid, long tid) {
        return  KMHelper.impl(ICustomerDB.class).deleteCustomerFromTag(cid,tid);
    }

    @Override
    public boolean deleteCustomerFromTagNotIn(long cid, List<Long> tid) {
        return KMHelper.impl(ICustomerDB.class).deleteCustomerFromTagNotIn(cid,tid);
    }

    /**
     * Editing is done by adding tag relations for the whole id list through
     * addCustomerTagRelation.
     */
    @Override
    public void editCustomerFromTag(long cid, List<Long> tIds) {
        KMHelper.impl(ICustomerDB.class).addCustomerTagRelation(cid,tIds);
    }

    @Override
    public void addCustomerRelation(long cid, long relateId) {
    }

    @Override
    public void deleteCustomerRelation(long cid, long relateId) {
    }

    @Override
    public void addCustomerCardUrl(long cid, String cardUrl) {
        KMHelper.impl(ICustomerWriteDB.class).addCustomerCardUrl(cid, cardUrl);
    }

    @Override
    public void addCustomerCardUrl(long cid, String cardUrl, String uuid) {
        KMHelper.impl(ICustomerWriteDB.class).addCustomerCardUrl(cid, cardUrl, uuid);
    }

    @Override
    public void changeCustomerExtend(long cid, String extend) {
        KMHelper.impl(ICustomerWriteDB.class).changeCustomerExtend(cid, extend);
    }

    @Override
    public void addCustomerExtendUrl(long cid, String extendUrl) {
        KMHelper.impl(ICustomerWriteDB.class).addCustomerExtendUrl(cid, extendUrl);
    }

    @Override
    public void deleteCustomerExtendUrl(long cid) {
        KMHelper.impl(ICustomerWriteDB.class).deleteCustomerExtendUrl(cid);
    }

    @Override
    public void deleteCustomerCategory(long cid) {
        KMHelper.impl(ICustomerWriteDB.class).deleteCustomerCategory(cid);
    }

    @Override
    public boolean addCustomerToCycleGroup(long customerUUID, long cycleGroupUUID) {
        return KMHelper.impl(ICycleDB.class).addCustomerToCycleGroup(customerUUID,cycleGroupUUID);
    }

    @Override
    public boolean changeCycle(long customerUUID, long cycleGroupUUID) {
        return KMHelper.impl(ICycleDB.class).changeCycle(customerUUID,cycleGroupUUID);
    }

    @Override
    public boolean deleteCyclyByCustomer(long customerUUID) {
        return KMHelper.impl(ICycleDB.class).deleteCyclyByCustomer(customerUUID);
    }

    @Override
    public long addNote(KMNote kmNote) {
        return  KMHelper.impl(INoteDB.class).addNote(kmNote);
    }

    @Override
    public long addNoteContact(long cid, int contactType, String contactContent) {
        return KMHelper.impl(INoteDB.class).addNoteContact(cid,contactType,contactContent);
    }

    /**
     * Calls the single-customer overload for each id inside one runInTx on the shared session; the
     * returned ids are dropped and an empty collection writes nothing.
     */
    @Override
    public void addNoteContact(final Collection<Long> cids, final int contactType, final String contactContent) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(Long id:cids){
                    addNoteContact(id,contactType,contactContent);
                }
            }
        });
    }

    @Override
    public void deleteNote(KMNote kmNote) {
        KMHelper.impl(INoteDB.class).deleteNote(kmNote);
    }

    @Override
    public long addSchedule(KMSchedule kmSchedule) {
        return KMHelper.impl(IScheduleDB.class).addSchedule(kmSchedule);
    }

    @Override
    public boolean delSchedule(KMSchedule kmSchedule) {
        return KMHelper.impl(IScheduleDB.class).delSchedule(kmSchedule);
    }

    @Override
    public void relateCustomerAndGroup(long cid, long gid) {
        KMHelper.impl(IGroupDB.class).relateCustomerAndGroup(cid,gid);
    }
}
