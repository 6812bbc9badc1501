/*
 * Implements ICustomerDB over the greenDAO session from KMHelper.kmDBSession(), covering the
 * customer row and its child rows: phones, emails, web URLs, social accounts, addresses,
 * birthdays, important people, relations, actions, tag and group links, contact reminders,
 * schedules and notes. Most queries treat a Status of 0 as deleted and filter it out, and the save
 * methods set Status to 1, refresh UpdateTime and set CreateTime only when the entity has no Id
 * yet. Row-by-row removal follows one rule: a row whose Sid is 0 is deleted from its table, and
 * any other row is kept with Status 0 and a new UpdateTime. Whole-customer deletion runs in one
 * transaction. It clears local birthday and schedule reminders through IBirthdayDB and
 * IScheduleDB, then handles the child tables, each note's own children, the notes and finally the
 * customer row. It then empties the contact table, resets the saved contact version and notifies
 * IEditCustomerObserver.
 */
package com.elralix.kemai.db;

import android.database.Cursor;

import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CGRelationDao;
import kmt.sqlite.kemai.CTRelation;
import kmt.sqlite.kemai.CTRelationDao;
import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMCustomerActionDao;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerEmailDao;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerImportantDao;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerPhoneDao;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationDao;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerSocialDao;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMCustomerWeburlDao;
import kmt.sqlite.kemai.KMLocationDao;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachmentDao;
import kmt.sqlite.kemai.KMNoteAttachmentTempDao;
import kmt.sqlite.kemai.KMNoteChargeDao;
import kmt.sqlite.kemai.KMNoteContactDao;
import kmt.sqlite.kemai.KMNoteDao;
import kmt.sqlite.kemai.KMScheduleDao;
import kmt.sqlite.kemai.KMTag;
import kmt.sqlite.kemai.KMTagDao;

import org.joda.time.LocalDate;

class CustomerDB implements ICustomerDB {

    /**
     * Finds the live customer whose Sid equals cSid and returns its local Id, or 0 when no live
     * row matches. greenDAO's unique() throws if more than one live customer shares that Sid, so
     * callers depend on Sid being unique among rows whose Status is not 0.
     */
    @Override
    public long getCustomerLocalID(long cSid) {
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        qb.where(KMCustomerDao.Properties.Sid.eq(cSid));
        qb.where(KMCustomerDao.Properties.Status.notEq(0));
        KMCustomer cu = qb.unique();
        return cu == null ? 0 : cu.getId();
    }

    /**
     * Same lookup as getCustomerLocalID but keyed on CardUUID. It returns the local Id of the
     * single live match, or 0 when none is found; two live customers with the same CardUUID make
     * unique() throw.
     */
    @Override
    public long getCustomerFromCradUUID(String uuid) {
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        qb.where(KMCustomerDao.Properties.CardUUID.eq(uuid));
        qb.where(KMCustomerDao.Properties.Status.notEq(0));
        KMCustomer cu = qb.unique();
        return cu == null ? 0 : cu.getId();
    }

    /**
     * Saves a customer with insertOrReplace and returns the row id greenDAO reports. Only an
     * entity without an Id gets a new CreateTime, so an edit keeps its creation time as long as
     * the caller's entity still carries it. Status is forced to 1, which also revives a row that
     * had been flagged 0. After the save, the customer's live birthday loses its local reminder
     * link and NoCheckIDisplay.startSingleBirthday() is called. Every save path through this class
     * therefore goes through that reset.
     */
    @Override
    public long addCustomer(KMCustomer customer) {
        if ( customer.getId() != null )
            customer.setUpdateTime( System.currentTimeMillis() );
        else  {
            //更新时间戳
            customer.setUpdateTime( System.currentTimeMillis() );
            customer.setCreateTime( System.currentTimeMillis() );
        }
        // Forcing Status to 1 makes the saved customer visible to every Status-filtered query in
        // this class, whatever Status the caller's entity held.
        customer.setStatus( 1 );
        long localID = KMHelper.kmDBSession().getKMCustomerDao().insertOrReplace( customer );
        // customer.getId() is read after insertOrReplace, which in greenDAO writes the generated
        // key back into the entity, so this lookup also works for a customer that was just
        // inserted. unique() throws if the customer has more than one live birthday row.
        QueryBuilder<KMCustomerBirthday> qb = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
        qb.where( KMCustomerBirthdayDao.Properties.Cid.eq( customer.getId() ) );
        qb.where( KMCustomerBirthdayDao.Properties.Status.notEq( 0 ) );
        KMCustomerBirthday cb = qb.unique();
        //编辑客户重新添加本地生日提醒
        if ( cb != null ) {
            // The local reminder named by LocalBirthdayId is removed and the link reset to 0
            // before the birthday row is saved, so no birthday row is left pointing at a deleted
            // reminder. Customers without a live birthday skip this step.
            KMHelper.kmDBSession().getLocalCustomerBirthdayDao().deleteByKey( cb.getLocalBirthdayId() );
            cb.setLocalBirthdayId( 0L );
            KMHelper.kmDBSession().getKMCustomerBirthdayDao().update( cb );
        }
        // Runs on every save, whether or not a birthday row was found above.
        KMHelper.display( NoCheckIDisplay.class ).startSingleBirthday();
        return localID;
    }

    /**
     * Identical to addCustomer. Whether it inserts or overwrites depends only on whether the
     * entity's Id matches an existing row in insertOrReplace.
     */
    @Override
    public long editCustomer(KMCustomer customer) {
        return addCustomer( customer );
    }

    /**
     * Delegates straight to addCustomer, so it gets the same timestamps, Status 1 and birthday
     * reminder reset.
     */
    @Override
    public long addCustomerNotAction(KMCustomer customer) {
        return addCustomer( customer );
    }

    /**
     * Chains through addCustomerNotAction to addCustomer; no step along the chain differs from a
     * plain addCustomer call.
     */
    @Override
    public long addNotSyncCustomerNotAction(KMCustomer customer) {
        return addCustomerNotAction( customer );
    }

    /**
     * Stores an address-book record id on an existing customer and refreshes UpdateTime. Status is
     * left unchanged, so a customer already flagged 0 stays hidden. An unknown cid makes load
     * return null and nothing is written.
     */
    @Override
    public void updateCustomerRecordID(long cid, String recordID) {
        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load( cid );
        if(customer != null){
            customer.setAbRecordID( recordID );
            customer.setUpdateTime( System.currentTimeMillis() );
            KMHelper.kmDBSession().getKMCustomerDao().update( customer );
        }

    }

    /**
     * Upserts a phone row with the shared timestamp rule: UpdateTime on every call, CreateTime
     * only when Id is null. Status is set to 1, so passing an entity for a row flagged 0 makes it
     * live again. The phone is linked to a customer only through whatever Cid the caller has
     * already set.
     */
    @Override
    public void updateCustomerPhone(KMCustomerPhone customerPhone) {
        if ( customerPhone.getId() != null )
            customerPhone.setUpdateTime( System.currentTimeMillis() );
        else {
            customerPhone.setUpdateTime( System.currentTimeMillis() );
            customerPhone.setCreateTime( System.currentTimeMillis() );
        }
        customerPhone.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerPhoneDao().insertOrReplace( customerPhone );
    }

    /**
     * Email counterpart of updateCustomerPhone: same timestamp rule, Status 1, then
     * insertOrReplace through KMCustomerEmailDao.
     */
    @Override
    public void updateCustomerEmail(KMCustomerEmail customerEmail) {
        if ( customerEmail.getId() != null )
            customerEmail.setUpdateTime( System.currentTimeMillis() );
        else {
            customerEmail.setUpdateTime( System.currentTimeMillis() );
            customerEmail.setCreateTime( System.currentTimeMillis() );
        }
        customerEmail.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerEmailDao().insertOrReplace( customerEmail );
    }

    /**
     * Web URL counterpart of updateCustomerPhone; a null Id means a new row and gets CreateTime as
     * well as UpdateTime.
     */
    @Override
    public void updateCustomerWebUrl(KMCustomerWeburl customerWeburl) {
        if ( customerWeburl.getId() != null )
            customerWeburl.setUpdateTime( System.currentTimeMillis() );
        else {
            customerWeburl.setUpdateTime( System.currentTimeMillis() );
            customerWeburl.setCreateTime( System.currentTimeMillis() );
        }
        customerWeburl.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerWeburlDao().insertOrReplace( customerWeburl );
    }

    /**
     * Social account counterpart of updateCustomerPhone, using insertOrReplace on
     * KMCustomerSocialDao with Status 1.
     */
    @Override
    public void updateCustomerSocia(KMCustomerSocial customerSocial) {
        if ( customerSocial.getId() != null )
            customerSocial.setUpdateTime( System.currentTimeMillis() );
        else {
            customerSocial.setUpdateTime( System.currentTimeMillis() );
            customerSocial.setCreateTime( System.currentTimeMillis() );
        }
        customerSocial.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerSocialDao().insertOrReplace( customerSocial );
    }

    /**
     * Address upsert with the shared timestamp rule. addCustomerAddress below, by contrast, always
     * inserts and always sets CreateTime.
     */
    @Override
    public void updateCustomerAddress(KMCustomerAddress customerAddress) {
        if ( customerAddress.getId() != null )
            customerAddress.setUpdateTime( System.currentTimeMillis() );
        else {
            customerAddress.setUpdateTime( System.currentTimeMillis() );
            customerAddress.setCreateTime( System.currentTimeMillis() );
        }
        customerAddress.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerAddressDao().insertOrReplace( customerAddress );
    }

    /**
     * Upserts a birthday row with the shared timestamp rule and Status 1. Unlike addCustomer, it
     * does not touch LocalBirthdayId or the local reminder table, so refreshing any reminder is
     * left to the caller.
     */
    @Override
    public void updateCustomerBirthday(KMCustomerBirthday customerBirthday) {
        if ( customerBirthday.getId() != null )
            customerBirthday.setUpdateTime( System.currentTimeMillis() );
        else {
            customerBirthday.setUpdateTime( System.currentTimeMillis() );
            customerBirthday.setCreateTime( System.currentTimeMillis() );
        }
        customerBirthday.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerBirthdayDao().insertOrReplace( customerBirthday );
    }

    /**
     * Important-person counterpart of updateCustomerPhone, saved through
     * KMCustomerImportantDao.insertOrReplace.
     */
    @Override
    public void updateCustomerImportant(KMCustomerImportant customerImportant) {
        if ( customerImportant.getId() != null )
            customerImportant.setUpdateTime( System.currentTimeMillis() );
        else {
            customerImportant.setUpdateTime( System.currentTimeMillis() );
            customerImportant.setCreateTime( System.currentTimeMillis() );
        }
        customerImportant.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerImportantDao().insertOrReplace( customerImportant );
    }

    /**
     * Relation upsert with the shared timestamp rule. The row's Cid and RelateCid come from the
     * caller unchanged.
     */
    @Override
    public void updateCustomerRelationCustomer(KMCustomerRelation customerRelation) {
        if ( customerRelation.getId() != null )
            customerRelation.setUpdateTime( System.currentTimeMillis() );
        else {
            customerRelation.setUpdateTime( System.currentTimeMillis() );
            customerRelation.setCreateTime( System.currentTimeMillis() );
        }
        customerRelation.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerRelationDao().insertOrReplace( customerRelation );
    }

    /**
     * 通过电话精确匹配一个客户(姓名)
     * @param name
     * @param phones
     * @return
     */
    @Override
    public KMCustomer matchContactAndCustomer( String name, List<String> phones) {
        // The customer table is inner-joined to phone rows on Cid, so a customer with no phone
        // rows at all can never match. Only the customer's Status is filtered; the phone rows'
        // Status is not.
        QueryBuilder<KMCustomer> customerQueryBuilder = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        Join kmCustomerPhoneJoin = customerQueryBuilder.join( KMCustomerDao.Properties.Id, KMCustomerPhone.class, KMCustomerPhoneDao.Properties.Cid );
        // With an empty phones list the Content filter is skipped, and any customer that has the
        // exact FullName and at least one phone row matches. Example: name "A" with phones ["123",
        // "456"] keeps live customers named "A" who have a phone whose Content is 123 or 456.
        if(phones.size() > 0){
            kmCustomerPhoneJoin.where(KMCustomerPhoneDao.Properties.Content.in(phones));
        }
        customerQueryBuilder.where(KMCustomerDao.Properties.FullName.eq(name));
        customerQueryBuilder.where(KMCustomerDao.Properties.Status.notEq( 0 ));
        List<KMCustomer> kmCustomers = customerQueryBuilder.list();
        // A customer with two matching phones appears twice in the joined list. Only the first
        // entry is returned, or null when the list is empty.
        return kmCustomers.size() > 0 ? kmCustomers.get( 0 ) : null;
    }

    /**
     * Removes the live birthdays of the given type for customer cid, one row at a time, using the
     * Sid rule. The join to the customer checks only its Id, not its Status, so birthdays of a
     * customer already flagged 0 are still processed.
     */
    @Override
    public void deleteBirthday(long cid, int type) {
        QueryBuilder<KMCustomerBirthday> qb = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
        Join customer = qb.join( KMCustomerBirthdayDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        qb.where( KMCustomerBirthdayDao.Properties.Type.eq( type ) );
        qb.where( KMCustomerBirthdayDao.Properties.Status.notEq( 0 ) );
        // The local reminder clean-up through IBirthdayDB after the loop is keyed on the customer
        // alone, not on the type passed in.
        List<KMCustomerBirthday> birthday = qb.list();
        for ( KMCustomerBirthday cb : birthday ) {
            if ( cb.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerBirthdayDao().delete( cb );
            } else {
                cb.setUpdateTime( System.currentTimeMillis() );
                cb.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerBirthdayDao().update( cb );
            }
        }
        //删除本地提醒
        KMHelper.impl( IBirthdayDB.class ).deleleLocalBirthday( cid );
    }

    /**
     * Removes every live phone of a live customer using the Sid rule. The join requires the
     * customer's Status to be non-zero, so calling this after the customer row has been flagged 0
     * finds nothing.
     */
    @Override
    public void deletePhone(long cid) {
        QueryBuilder<KMCustomerPhone> qb = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
        Join customer = qb.join( KMCustomerPhoneDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerPhoneDao.Properties.Status.notEq( 0 ) );
        List<KMCustomerPhone> phone = qb.list();
        for ( KMCustomerPhone kmCustomerPhone : phone ) {
            // A Sid of 0 means the row is deleted outright. With any other Sid the row stays,
            // flagged Status 0 and stamped with the current time, which hides it from every
            // Status-filtered query here.
            if ( kmCustomerPhone.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerPhoneDao().delete( kmCustomerPhone );
            } else {
                kmCustomerPhone.setUpdateTime( System.currentTimeMillis() );
                kmCustomerPhone.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerPhoneDao().update( kmCustomerPhone );
            }
        }
    }

    /**
     * Keeps the phones whose row Id is in ids and removes the customer's other live phones using
     * the Sid rule. Example: live phones with Id 4, 5 and 6 and ids [4, 6] leave only phone 5 to
     * be removed.
     */
    @Override
    public void deleteNotInPhoneLong(long cid , List<Long> ids) {
        QueryBuilder<KMCustomerPhone> qb = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
        Join customer = qb.join( KMCustomerPhoneDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerPhoneDao.Properties.Status.notEq( 0 ) );
        // A null or empty ids skips the NOT IN filter, so every live phone of the customer is
        // removed, exactly as deletePhone would do.
        if(ids != null && ids.size() > 0){
            qb.where( KMCustomerPhoneDao.Properties.Id.notIn( ids ) );
        }
        List<KMCustomerPhone> phone = qb.list();
        for ( KMCustomerPhone kmCustomerPhone : phone ) {
            if ( kmCustomerPhone.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerPhoneDao().delete( kmCustomerPhone );
            } else {
                kmCustomerPhone.setUpdateTime( System.currentTimeMillis() );
                kmCustomerPhone.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerPhoneDao().update( kmCustomerPhone );
            }
        }
    }

    /**
     * Email version of deletePhone: the same live-customer join, the same Status filter and the
     * same Sid rule per row.
     */
    @Override
    public void deleteEmail(long cid) {
        QueryBuilder<KMCustomerEmail> qb = KMHelper.kmDBSession().getKMCustomerEmailDao().queryBuilder();
        Join customer = qb.join( KMCustomerEmailDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerEmailDao.Properties.Status.notEq( 0 ) );
        List<KMCustomerEmail> phone = qb.list();
        for ( KMCustomerEmail kmCustomerPhone : phone ) {
            if ( kmCustomerPhone.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerEmailDao().delete( kmCustomerPhone );
            } else {
                kmCustomerPhone.setUpdateTime( System.currentTimeMillis() );
                kmCustomerPhone.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerEmailDao().update( kmCustomerPhone );
            }
        }
    }

    /**
     * Keeps the emails whose Id is listed and removes the customer's other live emails. Null or
     * empty ids removes all of them.
     */
    @Override
    public void deleteNotInEmailLong(long cid, List<Long> ids) {
        QueryBuilder<KMCustomerEmail> qb = KMHelper.kmDBSession().getKMCustomerEmailDao().queryBuilder();
        Join customer = qb.join( KMCustomerEmailDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerEmailDao.Properties.Status.notEq( 0 ) );
        if(ids != null && ids.size() > 0){
            qb.where( KMCustomerEmailDao.Properties.Id.notIn( ids ) );
        }

        List<KMCustomerEmail> email = qb.list();
        for ( KMCustomerEmail kmCustomerPhone : email ) {
            if ( kmCustomerPhone.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerEmailDao().delete( kmCustomerPhone );
            } else {
                kmCustomerPhone.setUpdateTime( System.currentTimeMillis() );
                kmCustomerPhone.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerEmailDao().update( kmCustomerPhone );
            }
        }
    }

    /**
     * Removes all live web URLs of a live customer. Rows with Sid 0 are deleted; the others are
     * flagged Status 0.
     */
    @Override
    public void deleteWebUrl(long cid) {
        QueryBuilder<KMCustomerWeburl> qb = KMHelper.kmDBSession().getKMCustomerWeburlDao().queryBuilder();
        Join customer = qb.join( KMCustomerWeburlDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerWeburlDao.Properties.Status.notEq( 0 ) );
        List<KMCustomerWeburl> weburl = qb.list();
        for ( KMCustomerWeburl kmCustomerWeurl : weburl ) {
            if ( kmCustomerWeurl.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerWeburlDao().delete( kmCustomerWeurl );
            } else {
                kmCustomerWeurl.setUpdateTime( System.currentTimeMillis() );
                kmCustomerWeurl.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerWeburlDao().update( kmCustomerWeurl );
            }
        }
    }

    /**
     * Keeps the web URLs whose Id is in ids and removes the rest of the customer's live ones. With
     * no ids given, the NOT IN filter is dropped and every one is removed.
     */
    @Override
    public void deleteNotInWebUrlLong(long cid, List<Long> ids) {
        QueryBuilder<KMCustomerWeburl> qb = KMHelper.kmDBSession().getKMCustomerWeburlDao().queryBuilder();
        Join customer = qb.join( KMCustomerWeburlDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerWeburlDao.Properties.Status.notEq( 0 ) );
        if(ids != null && ids.size() > 0){
            qb.where( KMCustomerWeburlDao.Properties.Id.notIn( ids ) );
        }
        List<KMCustomerWeburl> weburl = qb.list();
        for ( KMCustomerWeburl kmCustomerWeurl : weburl ) {
            if ( kmCustomerWeurl.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerWeburlDao().delete( kmCustomerWeurl );
            } else {
                kmCustomerWeurl.setUpdateTime( System.currentTimeMillis() );
                kmCustomerWeurl.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerWeburlDao().update( kmCustomerWeurl );
            }
        }
    }

    /**
     * Removes all live social accounts of a live customer using the Sid rule. Nothing is found
     * once the customer itself has Status 0.
     */
    @Override
    public void deleteSocial(long cid) {
        QueryBuilder<KMCustomerSocial> qb = KMHelper.kmDBSession().getKMCustomerSocialDao().queryBuilder();
        Join customer = qb.join( KMCustomerSocialDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerSocialDao.Properties.Status.notEq( 0 ) );
        List<KMCustomerSocial> social = qb.list();
        for ( KMCustomerSocial kmCustomerSocial : social ) {
            if ( kmCustomerSocial.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerSocialDao().delete( kmCustomerSocial );
            } else {
                kmCustomerSocial.setUpdateTime( System.currentTimeMillis() );
                kmCustomerSocial.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerSocialDao().update( kmCustomerSocial );
            }
        }
    }

    /**
     * Social account version of deleteNotInPhoneLong. Example: live rows 10 and 11 with ids [11]
     * remove row 10 only.
     */
    @Override
    public void deleteNotInSocialLong(long cid, List<Long> ids) {
        QueryBuilder<KMCustomerSocial> qb = KMHelper.kmDBSession().getKMCustomerSocialDao().queryBuilder();
        Join customer = qb.join( KMCustomerSocialDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerSocialDao.Properties.Status.notEq( 0 ) );
        if(ids != null && ids.size() > 0){
            qb.where( KMCustomerSocialDao.Properties.Id.notIn( ids ) );
        }
        List<KMCustomerSocial> social = qb.list();
        for ( KMCustomerSocial kmCustomerSocial : social ) {
            if ( kmCustomerSocial.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerSocialDao().delete( kmCustomerSocial );
            } else {
                kmCustomerSocial.setUpdateTime( System.currentTimeMillis() );
                kmCustomerSocial.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerSocialDao().update( kmCustomerSocial );
            }
        }
    }

    /**
     * Removes every live address of a live customer using the Sid rule.
     */
    @Override
    public void deleteAddress(long cid) {
        QueryBuilder<KMCustomerAddress> qb = KMHelper.kmDBSession().getKMCustomerAddressDao().queryBuilder();
        Join customer = qb.join( KMCustomerAddressDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerAddressDao.Properties.Status.notEq( 0 ) );
        List<KMCustomerAddress> address = qb.list();
        for ( KMCustomerAddress kmCustomerAddress : address ) {
            if ( kmCustomerAddress.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerAddressDao().delete( kmCustomerAddress );
            } else {
                kmCustomerAddress.setUpdateTime( System.currentTimeMillis() );
                kmCustomerAddress.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerAddressDao().update( kmCustomerAddress );
            }
        }
    }

    /**
     * Keeps the listed address Ids and removes the customer's other live addresses. A null or
     * empty list removes every one.
     */
    @Override
    public void deleteNotInAddressLong(long cid, List<Long> ids) {
        QueryBuilder<KMCustomerAddress> qb = KMHelper.kmDBSession().getKMCustomerAddressDao().queryBuilder();
        Join customer = qb.join( KMCustomerAddressDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Id.eq( cid ) );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerAddressDao.Properties.Status.notEq( 0 ) );
        if(ids != null && ids.size() > 0){
            qb.where( KMCustomerAddressDao.Properties.Id.notIn( ids ) );
        }
        List<KMCustomerAddress> address = qb.list();
        for ( KMCustomerAddress kmCustomerAddress : address ) {
            if ( kmCustomerAddress.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerAddressDao().delete( kmCustomerAddress );
            } else {
                kmCustomerAddress.setUpdateTime( System.currentTimeMillis() );
                kmCustomerAddress.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerAddressDao().update( kmCustomerAddress );
            }
        }
    }

    /**
     * Unlike the phone-to-address variants, this filters only on Cid and does not join the
     * customer. Important-person rows are therefore removed even after the customer has Status 0.
     */
    @Override
    public void deleteImportant(long cid) {
        QueryBuilder<KMCustomerImportant> qb = KMHelper.kmDBSession().getKMCustomerImportantDao().queryBuilder();
        qb.where( KMCustomerImportantDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerImportantDao.Properties.Cid.eq( cid ) );
        List<KMCustomerImportant> important = qb.list();
        for ( KMCustomerImportant kmCustomerImportant : important ) {
            if ( kmCustomerImportant.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerImportantDao().delete( kmCustomerImportant );
            } else {
                kmCustomerImportant.setUpdateTime( System.currentTimeMillis() );
                kmCustomerImportant.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerImportantDao().update( kmCustomerImportant );
            }
        }
    }

    /**
     * Keeps the listed important-person Ids and removes the customer's other live rows, again
     * without checking the customer's own Status.
     */
    @Override
    public void deleteNotInImportantLong(long cid, List<Long> ids) {
        QueryBuilder<KMCustomerImportant> qb = KMHelper.kmDBSession().getKMCustomerImportantDao().queryBuilder();
        qb.where( KMCustomerImportantDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerImportantDao.Properties.Cid.eq( cid ) );
        if(ids != null && ids.size() > 0){
            qb.where( KMCustomerImportantDao.Properties.Id.notIn( ids ) );
        }
        List<KMCustomerImportant> important = qb.list();
        for ( KMCustomerImportant kmCustomerImportant : important ) {
            if ( kmCustomerImportant.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerImportantDao().delete( kmCustomerImportant );
            } else {
                kmCustomerImportant.setUpdateTime( System.currentTimeMillis() );
                kmCustomerImportant.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerImportantDao().update( kmCustomerImportant );
            }
        }
    }

    /**
     * Only relation rows whose Cid is this customer are affected. Rows where the customer appears
     * as RelateCid are left alone here, while deleteCustomer clears both sides.
     */
    @Override
    public void deleteRelation(long cid) {
        QueryBuilder<KMCustomerRelation> qb = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        qb.where( KMCustomerRelationDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerRelationDao.Properties.Cid.eq( cid ) );
        List<KMCustomerRelation> relation = qb.list();
        for ( KMCustomerRelation kmCustomerRelation : relation ) {
            if ( kmCustomerRelation.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerRelationDao().delete( kmCustomerRelation );
            } else {
                kmCustomerRelation.setUpdateTime( System.currentTimeMillis() );
                kmCustomerRelation.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerRelationDao().update( kmCustomerRelation );
            }
        }
    }

    /**
     * Removes every live action row with this Cid using the Sid rule, without a customer join.
     */
    @Override
    public void deleteAction(long cid) {
        QueryBuilder<KMCustomerAction> qb = KMHelper.kmDBSession().getKMCustomerActionDao().queryBuilder();
        qb.where( KMCustomerActionDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerActionDao.Properties.Cid.eq( cid ) );
        List<KMCustomerAction> action = qb.list();
        for ( KMCustomerAction kmCustomerAction : action ) {
            if ( kmCustomerAction.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerActionDao().delete( kmCustomerAction );
            } else {
                kmCustomerAction.setUpdateTime( System.currentTimeMillis() );
                kmCustomerAction.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerActionDao().update( kmCustomerAction );
            }
        }
    }

    /**
     * Removes every live tag link with this Cid. The tags themselves are untouched.
     */
    @Override
    public void deleteCTRelation(long cid) {
        QueryBuilder<CTRelation> qb = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
        qb.where( CTRelationDao.Properties.Status.notEq( 0 ) );
        qb.where( CTRelationDao.Properties.Cid.eq( cid ) );
        List<CTRelation> ctRelation = qb.list();
        for ( CTRelation kmCTRelation : ctRelation ) {
            if ( kmCTRelation.getSid() == 0 ) {
                KMHelper.kmDBSession().getCTRelationDao().delete( kmCTRelation );
            } else {
                kmCTRelation.setUpdateTime( System.currentTimeMillis() );
                kmCTRelation.setStatus( 0 );
                KMHelper.kmDBSession().getCTRelationDao().update( kmCTRelation );
            }
        }
    }

    /**
     * Removes every live contact reminder with this Cid using the Sid rule.
     */
    @Override
    public void deleteContactReminder(long cid) {
        QueryBuilder<KMContactReminder> qb = KMHelper.kmDBSession().getKMContactReminderDao().queryBuilder();
        qb.where( KMContactReminderDao.Properties.Status.notEq( 0 ) );
        qb.where( KMContactReminderDao.Properties.Cid.eq( cid ) );
        List<KMContactReminder> reminder = qb.list();
        for ( KMContactReminder kmContactReminder : reminder ) {
            if ( kmContactReminder.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMContactReminderDao().delete( kmContactReminder );
            } else {
                kmContactReminder.setUpdateTime( System.currentTimeMillis() );
                kmContactReminder.setStatus( 0 );
                KMHelper.kmDBSession().getKMContactReminderDao().update( kmContactReminder );
            }
        }
    }

    /**
     * Removes one customer and everything linked to it inside a single greenDAO transaction, so an
     * exception rolls back every statement run so far. Child tables are cleared first, then each
     * live note's own children, then the notes by Cid, and the customer row last. The contact
     * reset and the three observer calls at the end also run inside the transaction, before it
     * commits.
     */
    @Override
    public void deleteCustomer(final long cid) {
        KMHelper.kmDBSession().runInTx( new Runnable() {
            @Override
            public void run() {
                // The note query is built once with null placeholders. setParameter later fills
                // index 0 (Cid) with cid and index 1 (Status) with 0, which selects the customer's
                // live notes.
                QueryBuilder<KMNote> qb = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
                qb.where( KMNoteDao.Properties.Cid.eq( null ) );
                qb.where( KMNoteDao.Properties.Status.notEq( null ) );
                Query<KMNote> kmNoteQuery = qb.build();
                // Both strings are reassigned for each table. Each table gets a statement from
                // KemaiDB.deleteCustomerChildQuery, built from its Sid property, and one from
                // updateCustomerChildQuery, built from its Status property. Both are keyed on the
                // named column and bound with the arguments 0 and the id.
                String updateSql = "";
                String deleteSql = "";
                //客户分组
                KMHelper.impl( IGroupDB.class ).deleteCustomerGroup( cid );
                //删除客户生日 和 生日提醒
                KMHelper.impl( IBirthdayDB.class ).deleleLocalBirthday( cid );
                // For every table the delete statement is run before the update statement. Each
                // receives the arguments [0, cid], the same pair used for all customer-keyed
                // tables below.
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_BIRTHDAY", KMCustomerBirthdayDao.Properties.Status, KMCustomerBirthdayDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_BIRTHDAY", KMCustomerBirthdayDao.Properties.Sid, KMCustomerBirthdayDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户电话
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_PHONE", KMCustomerPhoneDao.Properties.Status, KMCustomerPhoneDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_PHONE", KMCustomerPhoneDao.Properties.Sid, KMCustomerPhoneDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户邮箱
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_EMAIL", KMCustomerEmailDao.Properties.Status, KMCustomerEmailDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_EMAIL", KMCustomerEmailDao.Properties.Sid, KMCustomerEmailDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户网址
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_WEBURL", KMCustomerWeburlDao.Properties.Status, KMCustomerWeburlDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_WEBURL", KMCustomerWeburlDao.Properties.Sid, KMCustomerWeburlDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户社交账号
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_SOCIAL", KMCustomerSocialDao.Properties.Status, KMCustomerSocialDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_SOCIAL", KMCustomerSocialDao.Properties.Sid, KMCustomerSocialDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户地址
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_ADDRESS", KMCustomerAddressDao.Properties.Status, KMCustomerAddressDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_ADDRESS", KMCustomerAddressDao.Properties.Sid, KMCustomerAddressDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //重要人物
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_IMPORTANT", KMCustomerImportantDao.Properties.Status, KMCustomerImportantDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_IMPORTANT", KMCustomerImportantDao.Properties.Sid, KMCustomerImportantDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户关系
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Sid, KMCustomerRelationDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                // Relations are handled twice, once keyed on Cid and once on RelateCid, so links
                // in which this customer is on either side are cleared.
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.RelateCid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Sid, KMCustomerRelationDao.Properties.RelateCid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户行为
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_ACTION", KMCustomerActionDao.Properties.Status, KMCustomerActionDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_ACTION", KMCustomerActionDao.Properties.Sid, KMCustomerActionDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户标签关系
                updateSql = KemaiDB.updateCustomerChildQuery( "CTRELATION", CTRelationDao.Properties.Status, CTRelationDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "CTRELATION", CTRelationDao.Properties.Sid, CTRelationDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户分组关系
                updateSql = KemaiDB.updateCustomerChildQuery( "CGRELATION", CGRelationDao.Properties.Status, CGRelationDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "CGRELATION", CGRelationDao.Properties.Sid, CGRelationDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户联系人提醒
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCONTACT_REMINDER", KMContactReminderDao.Properties.Status, KMContactReminderDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCONTACT_REMINDER", KMContactReminderDao.Properties.Sid, KMContactReminderDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //删除日程 删除本地提醒
                KMHelper.impl( IScheduleDB.class ).deleleLocalSchedule( cid );
                // Local schedule reminders are cleared through IScheduleDB first, then the
                // KMSCHEDULE rows with this Cid get the delete-then-update pair.
                updateSql = KemaiDB.updateCustomerChildQuery( "KMSCHEDULE", KMScheduleDao.Properties.Status, KMScheduleDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMSCHEDULE", KMScheduleDao.Properties.Sid, KMScheduleDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                // Notes are listed before the customer's KMNOTE rows are processed below, so each
                // note's charges, attachments, contacts and locations can still be reached through
                // its Id.
                kmNoteQuery.setParameter( 0, cid );
                kmNoteQuery.setParameter( 1, 0 );
                List<KMNote> notes = kmNoteQuery.list();
                for ( KMNote kmNote : notes ) {
                    //日志记录费用
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE_CHARGE", KMNoteChargeDao.Properties.Status, KMNoteChargeDao.Properties.Nid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE_CHARGE", KMNoteChargeDao.Properties.Sid, KMNoteChargeDao.Properties.Nid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                    //日志附件
                    String tableName = KMNoteAttachmentTempDao.Properties.Aid.columnName;
                    String columnName = KMNoteAttachmentDao.Properties.Id.columnName;
                    String noteName = KMNoteAttachmentDao.Properties.Nid.columnName;

                    String itemSql = "DELETE FROM KMNOTE_ATTACHMENT_TEMP WHERE " + tableName
                            + " IN (SELECT " + columnName + " FROM KMNOTE_ATTACHMENT WHERE " + noteName + " = ? )";
                    // Runs before the KMNOTE_ATTACHMENT statements, so the subquery sees this
                    // note's attachment rows before those statements change them.
                    KMHelper.kmDBSession().getDatabase().execSQL( itemSql,
                            new Object[] { kmNote.getId() } );

                    updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE_ATTACHMENT", KMNoteAttachmentDao.Properties.Status, KMNoteAttachmentDao.Properties.Nid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE_ATTACHMENT", KMNoteAttachmentDao.Properties.Sid, KMNoteAttachmentDao.Properties.Nid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                    //日志联系人
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE_CONTACT", KMNoteContactDao.Properties.Status, KMNoteContactDao.Properties.Nid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE_CONTACT", KMNoteContactDao.Properties.Sid, KMNoteContactDao.Properties.Nid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                    //删除日志的位置信息
                    updateSql = KemaiDB.updateLocationQuery( "KMLOCATION", KMLocationDao.Properties.Status, KMLocationDao.Properties.RelateId, KMLocationDao.Properties.RelativeType );
                    deleteSql = KemaiDB.deleteLocationQuery( "KMLOCATION", KMLocationDao.Properties.Sid, KMLocationDao.Properties.RelateId, KMLocationDao.Properties.RelativeType );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId(), 1 } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId(), 2 } );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId(), 2 } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId(), 1 } );
                    //删除日志
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Status, KMNoteDao.Properties.Id );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Sid, KMNoteDao.Properties.Id );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                    /**************清除绑定日志的日程******************/
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMSCHEDULE", KMScheduleDao.Properties.Nid, KMScheduleDao.Properties.Nid );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                }
                //删除客户的日志
                updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Status, KMNoteDao.Properties.Cid );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Sid, KMNoteDao.Properties.Cid );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //客户
                updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER", KMCustomerDao.Properties.Status, KMCustomerDao.Properties.Id );
                deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER", KMCustomerDao.Properties.Sid, KMCustomerDao.Properties.Id );
                KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                //重置设置为第一次加载
                KMHelper.kmDBSession().getKMContactDao().deleteAll();
                KMHelper.config().saveContactVersion( 0 );
                KMHelper.common( IEditCustomerObserver.class ).onEditBirthday();
                KMHelper.common( IEditCustomerObserver.class ).onEditSchedule();
                KMHelper.common( IEditCustomerObserver.class ).onEditCustomer();
            }
        } );
    }

    @Override
    public KMCustomer getCustomer(long cid) {
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        qb.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where(KMCustomerDao.Properties.Id.eq(cid));
        return qb.unique();
    }

    @Override
    public List<KMTag> getCustomerTags(long cid) {
        QueryBuilder<KMTag> qb = KMHelper.kmDBSession().getKMTagDao().queryBuilder();
        Join ctRelationJoin = qb.join( KMTagDao.Properties.Id, CTRelation.class, CTRelationDao.Properties.Tid );
        Join customerJoin = qb.join( ctRelationJoin, CTRelationDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customerJoin.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        ctRelationJoin.where( CTRelationDao.Properties.Status.notEq( 0 ) );
        customerJoin.where( KMCustomerDao.Properties.Id.eq( cid ) );
        qb.where( KMTagDao.Properties.Status.notEq( 0 ) );
        return qb.list();
    }

    @Override
    public List<KMCustomerPhone> getCustomerPhones(long cid) {
        QueryBuilder<KMCustomerPhone> qb = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
        Join customer = qb.join( KMCustomerPhoneDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerPhoneDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerPhoneDao.Properties.Cid.eq( cid ) );
        return qb.list();
    }

    @Override
    public List<KMCustomerAddress> getCustomerAddress(long cid) {
        QueryBuilder<KMCustomerAddress> qb = KMHelper.kmDBSession().getKMCustomerAddressDao().queryBuilder();
        Join customer = qb.join( KMCustomerAddressDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerAddressDao.Properties.Cid.eq( cid ) );
        qb.where( KMCustomerAddressDao.Properties.Status.notEq( 0 ) );
        return qb.list();
    }

    @Override
    public List<KMCustomerWeburl> getCustomerWeburl(long cid) {
        QueryBuilder<KMCustomerWeburl> qb = KMHelper.kmDBSession().getKMCustomerWeburlDao().queryBuilder();
        Join customer = qb.join( KMCustomerWeburlDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerWeburlDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerWeburlDao.Properties.Cid.eq( cid ) );
        return qb.list();
    }

    @Override
    public List<KMCustomerSocial> getCustomerSocial(long cid) {
        QueryBuilder<KMCustomerSocial> qb = KMHelper.kmDBSession().getKMCustomerSocialDao().queryBuilder();
        Join customer = qb.join( KMCustomerSocialDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerSocialDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerSocialDao.Properties.Cid.eq( cid ) );
        return qb.list();
    }

    @Override
    public KMCustomerBirthday getCustomerBirthday(long cid) {
        QueryBuilder<KMCustomerBirthday> qb = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
        qb.where( KMCustomerBirthdayDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerBirthdayDao.Properties.Cid.eq( cid ) );
        return qb.unique();
    }

    @Override
    public List<KMCustomerEmail> getCustomerEamil(long cid) {
        QueryBuilder<KMCustomerEmail> qb = KMHelper.kmDBSession().getKMCustomerEmailDao().queryBuilder();
        Join customer = qb.join( KMCustomerEmailDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerEmailDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerEmailDao.Properties.Cid.eq( cid ) );
        return qb.list();
    }

    @Override
    public List<KMCustomerImportant> getCustomerImportant(long cid) {
        QueryBuilder<KMCustomerImportant> qb = KMHelper.kmDBSession().getKMCustomerImportantDao().queryBuilder();
        Join customer = qb.join( KMCustomerImportantDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerImportantDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerImportantDao.Properties.Cid.eq( cid ) );
        return qb.list();
    }

    @Override
    public long getCompanyCount() {
        String status = KMCustomerDao.Properties.Status.columnName;
        String company = KMCustomerDao.Properties.Company.columnName;
        String group_company = KMCustomerDao.Properties.Company.columnName;
        String sql = "WHERE T." + status + " <> 0 AND T." + company + " <> '' GROUP BY T." + group_company;
        List<KMCustomer> customers = KMHelper.kmDBSession().getKMCustomerDao().queryRaw( sql );
        return customers.size();
    }

    @Override
    public List<KMCustomer> getA_ZCustomer() {
        String status = KMCustomerDao.Properties.Status.columnName;
        String spell = KMCustomerDao.Properties.NameSpell.columnName;
        String sql = "WHERE " + status + " <> 0 ORDER BY " + spell + " COLLATE NOCASE";
        return KMHelper.kmDBSession().getKMCustomerDao().queryRaw( sql );
    }

    @Override
    public Cursor getA_ZCustomerFast() {
        String id = KMCustomerDao.Properties.Id.columnName;
        String fullName = KMCustomerDao.Properties.FullName.columnName;
        String avator = KMCustomerDao.Properties.Avatar.columnName;
        String company = KMCustomerDao.Properties.Company.columnName;
        String category = KMCustomerDao.Properties.Category.columnName;
        String nameSpell = KMCustomerDao.Properties.NameSpell.columnName;
        String status = KMCustomerDao.Properties.Status.columnName;
        String spell = KMCustomerDao.Properties.NameSpell.columnName;
        String sql = "SELECT " + id + "," + fullName + "," + avator + "," + company + "," + category + "," + nameSpell + " FROM KMCUSTOMER" + " WHERE " + status + " <> 0 ORDER BY " + spell + " COLLATE NOCASE";
        return KMHelper.kmDBSession().getDatabase().rawQuery( sql , null);
    }

    /**
     * Batch form of deleteCustomer that issues the same per-customer statements for each id inside
     * one transaction. It returns at once for a null or empty list, and an exception on any id
     * rolls back the work done for all earlier ids.
     */
    @Override
    public void deleteCustomerList(final List<Long> cids) {
        if(cids == null || cids.size() < 1)
            return;
        KMHelper.kmDBSession().runInTx( new Runnable() {
            @Override
            public void run() {
                // Built with Status.notEq(0), then re-bound for each id with index 0 set to the id
                // and index 1 set to 0. The same prepared query is reused across the whole loop.
                QueryBuilder<KMNote> qb = KMHelper.kmDBSession().getKMNoteDao().queryBuilder();
                qb.where( KMNoteDao.Properties.Cid.eq( null ) );
                qb.where( KMNoteDao.Properties.Status.notEq( 0 ) );
                Query<KMNote> kmNoteQuery = qb.build();
                String updateSql = "";
                String deleteSql = "";
                for (Long cid : cids){
                    // Null ids and ids below 1 are skipped without touching any table.
                    if(cid == null || cid < 1) continue;
                    //客户分组
                    KMHelper.impl( IGroupDB.class ).deleteCustomerGroup( cid );
                    //删除客户生日 和 生日提醒
                    KMHelper.impl( IBirthdayDB.class ).deleleLocalBirthday( cid );
                    // Same delete-then-update pair as in deleteCustomer, bound with 0 and the
                    // current id.
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_BIRTHDAY", KMCustomerBirthdayDao.Properties.Status, KMCustomerBirthdayDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_BIRTHDAY", KMCustomerBirthdayDao.Properties.Sid, KMCustomerBirthdayDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户电话
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_PHONE", KMCustomerPhoneDao.Properties.Status, KMCustomerPhoneDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_PHONE", KMCustomerPhoneDao.Properties.Sid, KMCustomerPhoneDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户邮箱
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_EMAIL", KMCustomerEmailDao.Properties.Status, KMCustomerEmailDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_EMAIL", KMCustomerEmailDao.Properties.Sid, KMCustomerEmailDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户网址
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_WEBURL", KMCustomerWeburlDao.Properties.Status, KMCustomerWeburlDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_WEBURL", KMCustomerWeburlDao.Properties.Sid, KMCustomerWeburlDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户社交账号
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_SOCIAL", KMCustomerSocialDao.Properties.Status, KMCustomerSocialDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_SOCIAL", KMCustomerSocialDao.Properties.Sid, KMCustomerSocialDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户地址
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_ADDRESS", KMCustomerAddressDao.Properties.Status, KMCustomerAddressDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_ADDRESS", KMCustomerAddressDao.Properties.Sid, KMCustomerAddressDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //重要人物
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_IMPORTANT", KMCustomerImportantDao.Properties.Status, KMCustomerImportantDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_IMPORTANT", KMCustomerImportantDao.Properties.Sid, KMCustomerImportantDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户关系
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Sid, KMCustomerRelationDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    // Second relation pass keyed on RelateCid, so relations pointing at this
                    // customer from another customer are cleared too.
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Status, KMCustomerRelationDao.Properties.RelateCid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_RELATION", KMCustomerRelationDao.Properties.Sid, KMCustomerRelationDao.Properties.RelateCid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户行为
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER_ACTION", KMCustomerActionDao.Properties.Status, KMCustomerActionDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER_ACTION", KMCustomerActionDao.Properties.Sid, KMCustomerActionDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户标签关系
                    updateSql = KemaiDB.updateCustomerChildQuery( "CTRELATION", CTRelationDao.Properties.Status, CTRelationDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "CTRELATION", CTRelationDao.Properties.Sid, CTRelationDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户分组关系
                    updateSql = KemaiDB.updateCustomerChildQuery( "CGRELATION", CGRelationDao.Properties.Status, CGRelationDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "CGRELATION", CGRelationDao.Properties.Sid, CGRelationDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户联系人提醒
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCONTACT_REMINDER", KMContactReminderDao.Properties.Status, KMContactReminderDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCONTACT_REMINDER", KMContactReminderDao.Properties.Sid, KMContactReminderDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //删除日程 删除本地提醒
                    KMHelper.impl( IScheduleDB.class ).deleleLocalSchedule( cid );
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMSCHEDULE", KMScheduleDao.Properties.Status, KMScheduleDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMSCHEDULE", KMScheduleDao.Properties.Sid, KMScheduleDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    kmNoteQuery.setParameter( 0, cid );
                    kmNoteQuery.setParameter( 1, 0 );
                    List<KMNote> notes = kmNoteQuery.list();
                    // Each live note of the current customer has its charges, temp attachments,
                    // attachments, contacts and locations handled before the note row itself.
                    for ( KMNote kmNote : notes ) {
                        //日志记录费用
                        updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE_CHARGE", KMNoteChargeDao.Properties.Status, KMNoteChargeDao.Properties.Nid );
                        deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE_CHARGE", KMNoteChargeDao.Properties.Sid, KMNoteChargeDao.Properties.Nid );
                        KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                        //日志附件
                        String tableName = KMNoteAttachmentTempDao.Properties.Aid.columnName;
                        String columnName = KMNoteAttachmentDao.Properties.Id.columnName;
                        String noteName = KMNoteAttachmentDao.Properties.Nid.columnName;

                        String itemSql = "DELETE FROM KMNOTE_ATTACHMENT_TEMP WHERE " + tableName
                                 + " IN (SELECT " + columnName + " FROM KMNOTE_ATTACHMENT WHERE " + noteName + " = ? )";
                        KMHelper.kmDBSession().getDatabase().execSQL(itemSql,
                                 new Object[]{kmNote.getId()});

                        updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE_ATTACHMENT", KMNoteAttachmentDao.Properties.Status, KMNoteAttachmentDao.Properties.Nid );
                        deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE_ATTACHMENT", KMNoteAttachmentDao.Properties.Sid, KMNoteAttachmentDao.Properties.Nid );
                        KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                        //日志联系人
                        updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE_CONTACT", KMNoteContactDao.Properties.Status, KMNoteContactDao.Properties.Nid );
                        deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE_CONTACT", KMNoteContactDao.Properties.Sid, KMNoteContactDao.Properties.Nid );
                        KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                        //删除日志的位置信息
                        updateSql = KemaiDB.updateLocationQuery( "KMLOCATION", KMLocationDao.Properties.Status, KMLocationDao.Properties.RelateId, KMLocationDao.Properties.RelativeType );
                        deleteSql = KemaiDB.deleteLocationQuery( "KMLOCATION", KMLocationDao.Properties.Sid, KMLocationDao.Properties.RelateId, KMLocationDao.Properties.RelativeType );
                        // Both location types are covered, type 2 first and then type 1, each with
                        // a delete and an update statement.
                        KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId(), 2 } );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId(), 2 } );
                        KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId(), 1 } );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId(), 1 } );
                        //删除日志
                        updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Status, KMNoteDao.Properties.Id );
                        deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Sid, KMNoteDao.Properties.Id );
                        KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, kmNote.getId() } );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                        /**************清除绑定日志的日程******************/
                        updateSql = KemaiDB.updateCustomerChildQuery( "KMSCHEDULE", KMScheduleDao.Properties.Nid, KMScheduleDao.Properties.Nid );
                        KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, kmNote.getId() } );
                    }
                    //删除客户的日志
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Status, KMNoteDao.Properties.Cid );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMNOTE", KMNoteDao.Properties.Sid, KMNoteDao.Properties.Cid );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //客户
                    updateSql = KemaiDB.updateCustomerChildQuery( "KMCUSTOMER", KMCustomerDao.Properties.Status, KMCustomerDao.Properties.Id );
                    deleteSql = KemaiDB.deleteCustomerChildQuery( "KMCUSTOMER", KMCustomerDao.Properties.Sid, KMCustomerDao.Properties.Id );
                    KMHelper.kmDBSession().getDatabase().execSQL( deleteSql, new Object[] { 0, cid } );
                    KMHelper.kmDBSession().getDatabase().execSQL( updateSql, new Object[] { 0, cid } );
                    //重置设置为第一次加载
                    KMHelper.kmDBSession().getKMContactDao().deleteAll();
                    KMHelper.config().saveContactVersion( 0 );
                    KMHelper.common( IEditCustomerObserver.class ).onEditBirthday();
                    KMHelper.common( IEditCustomerObserver.class ).onEditSchedule();
                    KMHelper.common( IEditCustomerObserver.class ).onEditCustomer();
                }
            }
        } );
    }

    /**
     * 批量更改客户分类
     * @param cids cids 集合
     * @param category 目标分类
     */
    @Override
    public void changeCategoryCustomerList(final List<Long> cids , int category) {
        if(cids == null || cids.size() < 1) return;
        // Category 6 is stored as 0 and any other value is stored unchanged. Example: 6 becomes 0,
        // and 3 stays 3.
        final int finalCategory = category == 6 ? 0 : category;
        // All updates share one transaction. Each customer gets the new category, a fresh
        // UpdateTime and Status 1, which also revives a row flagged 0.
        KMHelper.kmDBSession().runInTx( new Runnable() {
            @Override
            public void run() {
                for (Long cid : cids){
                    KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load( cid );
                    customer.setCategory( finalCategory);
                    customer.setUpdateTime( System.currentTimeMillis() );
                    customer.setStatus( 1 );
                    // The session-level update dispatches to the DAO registered for the entity's
                    // class, which here is KMCustomerDao.
                    KMHelper.kmDBSession().update( customer );
                }
            }
        } );
    }

    /**
     * 修改一个客户分类
     * @param cids 客户ID
     * @param category 目标分类
     */
    @Override
    public void changeCategoryCustomerList(long cids, int category) {
        // Single-customer form with the same mapping of 6 to 0. It runs without a transaction and
        // writes through KMCustomerDao directly.
        int finalCategory = category == 6 ? 0 : category;
        KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().load( cids );
        customer.setCategory( finalCategory);
        customer.setUpdateTime(System.currentTimeMillis());
        customer.setStatus( 1 );
        KMHelper.kmDBSession().getKMCustomerDao().update( customer );
    }

    /**
     * 通过一个分类找出所有的客户
     * @param category
     * @return
     */
    @Override
    public List<KMCustomer> getCustomerFromCategory(int category) {
        // Exact match on Category among live customers. A customer given category 6 through the
        // change methods is stored as 0, so it is found with 0, not 6.
        KMCustomerDao kmCustomerDao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> qb = kmCustomerDao.queryBuilder();
        qb.where(KMCustomerDao.Properties.Status.notEq( 0 ));
        qb.where(KMCustomerDao.Properties.Category.eq(category));
        return qb.list();
    }

    /**
     * Links every customer in cids to every tag in tId inside one transaction. Example: cids [1,
     * 2] with tId [5] checks the pairs (1, 5) and (2, 5) and inserts a link for each pair that has
     * none.
     */
    @Override
    public void changeTagCustomerList(final List<Long> cids, final List<Long> tId) {
        KMHelper.kmDBSession().runInTx( new Runnable() {
            @Override
            public void run() {
                // The query is built once with null placeholders; index 0 (Cid) and index 1 (Tid)
                // are re-bound for every pair in the nested loop.
                QueryBuilder<CTRelation> qb = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
                qb.where( CTRelationDao.Properties.Cid.eq( null ) );
                qb.where( CTRelationDao.Properties.Tid.eq( null ) );
                qb.where( CTRelationDao.Properties.Status.notEq( 0 ) );
                Query<CTRelation> ctRelationQuery = qb.build();
                for ( Long cid : cids ) {
                    for ( Long tid : tId ) {
                        // Writes a log line for every customer and tag pair visited.
                        L.i("执行中..");
                        ctRelationQuery.setParameter( 0, cid );
                        ctRelationQuery.setParameter( 1, tid );
                        // Only a missing live link is created; an existing live link is left
                        // untouched. A link flagged Status 0 does not count as existing, so a new
                        // row is inserted beside it.
                        CTRelation ctRelation = ctRelationQuery.unique();
                        if ( ctRelation == null ) {
                            ctRelation = new CTRelation();
                            ctRelation.setCid( cid );
                            ctRelation.setTid( tid );
                            ctRelation.setCreateTime( System.currentTimeMillis() );
                            ctRelation.setUpdateTime( System.currentTimeMillis() );
                            ctRelation.setStatus( 1 );
                            KMHelper.kmDBSession().getCTRelationDao().insert( ctRelation );
                        }
                    }
                }
            }
        } );
    }

    /**
     * Sets IsDefault to 1 or 0 on one phone, refreshes UpdateTime and forces Status 1. Other
     * phones of the same customer are not touched, and an unknown id writes nothing.
     */
    @Override
    public void changeDefaultPhone(long phoneId, boolean defualt) {
        KMCustomerPhone customerPhone = KMHelper.kmDBSession().getKMCustomerPhoneDao().load( phoneId );
        if(customerPhone != null){
            customerPhone.setIsDefault( defualt ? 1 : 0 );
            customerPhone.setUpdateTime(System.currentTimeMillis());
            customerPhone.setStatus( 1 );
            KMHelper.kmDBSession().getKMCustomerPhoneDao().update( customerPhone );
        }
    }

    /**
     * Email version of changeDefaultPhone. Only the loaded row's IsDefault changes, and an id that
     * loads nothing is ignored.
     */
    @Override
    public void changeDefaultEmail(long emailId, boolean defualt) {
        KMCustomerEmail customerEmail = KMHelper.kmDBSession().getKMCustomerEmailDao().load( emailId );
        if(customerEmail != null){
            customerEmail.setIsDefault( defualt ? 1 : 0 );
            customerEmail.setUpdateTime(System.currentTimeMillis());
            customerEmail.setStatus( 1 );
            KMHelper.kmDBSession().getKMCustomerEmailDao().update( customerEmail );
        }
    }

    /**
     * Address version of changeDefaultPhone. It forces Status 1 as well, so it also revives an
     * address flagged 0.
     */
    @Override
    public void changeDefaultAddress(long addressId, boolean defualt) {
        KMCustomerAddress customerAddress = KMHelper.kmDBSession().getKMCustomerAddressDao().load( addressId );
        if(customerAddress != null){
            customerAddress.setIsDefault( defualt ? 1 : 0 );
            customerAddress.setUpdateTime(System.currentTimeMillis());
            customerAddress.setStatus( 1 );
            KMHelper.kmDBSession().getKMCustomerAddressDao().update( customerAddress );
        }
    }

    /**
     * 客户的从属客户
     * @param cid
     * @return
     */
    @Override
    public List<KMCustomer> getClientRelationList(long cid) {
        // Joins customers to relation rows on RelateCid and keeps the live relations whose Cid is
        // the given customer. The related customers' own Status is not filtered, which is the only
        // difference from getCustomerRelation.
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        Join join = qb.join(KMCustomerDao.Properties.Id, KMCustomerRelation.class, KMCustomerRelationDao.Properties.RelateCid);
        join.where(KMCustomerRelationDao.Properties.Status.notEq( 0 ));
        join.where(KMCustomerRelationDao.Properties.Cid.eq(cid));
        List<KMCustomer> list = qb.list();
        return list;
    }

    @Override
    public void addRelation(long cid, long relation,String relationName) {
    }

    /**
     * Keeps the relations whose RelateCid is listed and removes the customer's other live
     * relations using the Sid rule. The filter is on RelateCid rather than on the row Id used by
     * the other NotIn methods. Example: live links to customers 8 and 9 with relationIDs [9]
     * remove the link to 8. A null or empty list removes every live relation of the customer.
     */
    @Override
    public void deleteNotInRelationLong(long cid, List<Long> relationIDs) {
        QueryBuilder<KMCustomerRelation> qb = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        qb.where( KMCustomerRelationDao.Properties.Cid.eq( cid ) );
        if(relationIDs != null && relationIDs.size() > 0)
            qb.where( KMCustomerRelationDao.Properties.RelateCid.notIn( relationIDs ) );
        qb.where( KMCustomerRelationDao.Properties.Status.notEq( 0 ) );
        List<KMCustomerRelation> needDelete = qb.list();
        for ( KMCustomerRelation kmCustomerRelation : needDelete ) {
            if ( kmCustomerRelation.getSid() == 0 ) {
                KMHelper.kmDBSession().getKMCustomerRelationDao().delete( kmCustomerRelation );
            } else {
                kmCustomerRelation.setUpdateTime( System.currentTimeMillis() );
                kmCustomerRelation.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerRelationDao().update( kmCustomerRelation );
            }
        }
    }

    @Override
    public void deleteNotInRelation(long cid, List<KMCustomerRelation> relationIDs) {
        // Collects the RelateCid of each given relation. An empty input list gives an empty id
        // list, which removes every live relation of cid.
        List<Long> longs = new ArrayList<>();
        for(KMCustomerRelation relation : relationIDs){
            longs.add( relation.getRelateCid() );
        }
        deleteNotInRelationLong( cid, longs );
    }

    /**
     * Removes the single live relation from customer id to customer relationId using the Sid rule.
     * unique() throws if more than one live row links the same pair.
     */
    @Override
    public void deleteRelation(long id, long relationId) {
        QueryBuilder<KMCustomerRelation> qb = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        qb.where( KMCustomerRelationDao.Properties.Cid.eq(id) );
        qb.where( KMCustomerRelationDao.Properties.RelateCid.eq(relationId) );
        qb.where( KMCustomerRelationDao.Properties.Status.notEq( 0 ) );
        KMCustomerRelation customerRelation = qb.unique();
        if(customerRelation != null){
            if(customerRelation.getSid() == 0){
                KMHelper.kmDBSession().getKMCustomerRelationDao().delete( customerRelation );
            }else {
                customerRelation.setUpdateTime( System.currentTimeMillis() );
                customerRelation.setStatus( 0 );
                KMHelper.kmDBSession().getKMCustomerRelationDao().update( customerRelation );
            }
        }
    }

    /**
     * Unlike updateCustomerAddress, this sets CreateTime unconditionally and uses insert rather
     * than insertOrReplace, so an entity whose Id already exists makes the insert fail. It returns
     * the new row id.
     */
    @Override
    public long addCustomerAddress(KMCustomerAddress kmCustomerAddress) {
        kmCustomerAddress.setUpdateTime( System.currentTimeMillis() );
        kmCustomerAddress.setCreateTime( System.currentTimeMillis() );
        kmCustomerAddress.setStatus( 1 );
        return KMHelper.kmDBSession().getKMCustomerAddressDao().insert( kmCustomerAddress );
    }

    /**
     * 今天生日的人
     *
     * @param today
     * @return
     */
    @Override
    public List<KMCustomer> getTodayBirthday(LocalDate today) {
        // Matches birthday rows whose RealYear, Month and Day all equal today's, so a row is found
        // only in the year stored in RealYear. The customer's own Status is not checked. Joda's
        // getMonthOfYear is 1-based, with January as 1.
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        Join join = qb.join( KMCustomerDao.Properties.Id, KMCustomerBirthday.class, KMCustomerBirthdayDao.Properties.Cid );
        join.where( KMCustomerBirthdayDao.Properties.Status.notEq( 0 ) );
        join.where( KMCustomerBirthdayDao.Properties.RealYear.eq( today.getYear() ) );
        join.where( KMCustomerBirthdayDao.Properties.Month.eq( today.getMonthOfYear() ) );
        join.where( KMCustomerBirthdayDao.Properties.Day.eq( today.getDayOfMonth() ) );
        return qb.list();
    }

    /**
     * 本周生日用户
     *
     * @param monday
     * @param sunday
     * @return
     */
    @Override
    public List<KMCustomer> getWeekBirthday(LocalDate monday, LocalDate sunday) {
        // Returns the customers with a live birthday row on any day from monday to sunday
        // inclusive, matched on RealYear, Month and Day as in getTodayBirthday.
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        Join join = qb.join( KMCustomerDao.Properties.Id, KMCustomerBirthday.class, KMCustomerBirthdayDao.Properties.Cid );
        join.where( KMCustomerBirthdayDao.Properties.Status.notEq( 0 ) );
        List<WhereCondition> days = new ArrayList<>();
        // The loop includes both ends, so a Monday-to-Sunday range adds seven AND conditions, one
        // per day.
        for ( LocalDate d = monday; !d.isAfter( sunday ); d = d.plusDays( 1 ) ) {
            days.add( join.and( KMCustomerBirthdayDao.Properties.RealYear.eq( d.getYear() ),
                    KMCustomerBirthdayDao.Properties.Month.eq( d.getMonthOfYear() ),
                    KMCustomerBirthdayDao.Properties.Day.eq( d.getDayOfMonth() ) ) );
        }
        // whereOr takes two conditions plus a varargs array. Passing the first day twice and then
        // every day yields an OR over all the days, and the repeated condition does not change the
        // result. If sunday is before monday, days stays empty and get(0) throws.
        join.whereOr( days.get( 0 ), days.get( 0 ), days.toArray( new WhereCondition[days.size()] ) );
        return qb.list();
    }

    @Override
    public List<KMCustomer> getCompanyA_Z() {
        // Returns one customer per distinct non-empty Company among live customers, ordered by
        // CompanySpell ignoring case. CompanySpell is the pinyin that addCustomerToCompany stores.
        String status = KMCustomerDao.Properties.Status.columnName;
        String company = KMCustomerDao.Properties.Company.columnName;
        String group_company = KMCustomerDao.Properties.Company.columnName;
        String order_name = KMCustomerDao.Properties.CompanySpell.columnName;
        String sql = " WHERE " + status + " <> 0 AND " + company + " <> '' GROUP BY " + group_company + " ORDER BY " + order_name
                + "  COLLATE NOCASE";
        Query<KMCustomer> raw = KMHelper.kmDBSession().getKMCustomerDao().queryRawCreate( sql );
        return raw.list();
    }

    /**
     * 找出这家公司的所有联系人
     * @param companyName
     * @return
     */
    @Override
    public List<KMCustomer> getCustomerFromCompany(String companyName) {
        // Returns the live customers whose Company equals companyName exactly, with no ordering
        // applied.
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        qb.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerDao.Properties.Company.eq( companyName ) );
        return qb.list();
    }

    /**
     * 找出这家公司的联系人数量
     * @param companyName
     * @return
     */
    @Override
    public long getCustomerFromCompanyCount(String companyName) {
        // Counts in SQL with the same filter as getCustomerFromCompany, without loading any rows.
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        qb.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerDao.Properties.Company.eq( companyName ) );
        return qb.count();
    }

    @Override
    public List<KMCustomer> getCustomerNotFromCompany(String companyName) {
        // Returns live customers whose Company differs from the bound name, ordered by NameSpell
        // ignoring case. Rows whose Company is NULL fail the != test and are left out, and a null
        // companyName binds the text "null" through String.valueOf.
        String status = KMCustomerDao.Properties.Status.columnName;
        String company = KMCustomerDao.Properties.Company.columnName;
        String order_name = KMCustomerDao.Properties.NameSpell.columnName;
        return KMHelper.kmDBSession().getKMCustomerDao().queryRaw( "WHERE " + status + " <> 0 AND " + company + " != ? ORDER BY " + order_name + " COLLATE NOCASE", String.valueOf( companyName ) );
    }

    /**
     * 把所有人员添加到这个公司信息
     * @param companyName
     */
    @Override
    public void addCustomerToCompany(final List<Long> cids , final String companyName) {
        // In one transaction, sets Company and its pinyin CompanySpell on each customer that
        // loads, refreshes UpdateTime and forces Status 1. Ids that load nothing are skipped.
        KMHelper.kmDBSession().runInTx( new Runnable() {
            @Override
            public void run() {
                for (Long cid : cids){
                    KMCustomer kmCustomer = KMHelper.kmDBSession().getKMCustomerDao().load( cid );
                    if(kmCustomer != null){
                        kmCustomer.setCompany( companyName );
                        kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(companyName));
                        kmCustomer.setUpdateTime(System.currentTimeMillis());
                        kmCustomer.setStatus( 1 );
                        KMHelper.kmDBSession().getKMCustomerDao().update( kmCustomer );
                    }
                }
            }
        } );

    }

    @Override
    public List<KMCustomer> getCustomerList(List<Long> cids) {
        // Builds a raw WHERE clause that returns live customers whose Id is NOT in cids, ordered
        // by NameSpell ignoring case. Example: cids [3, 7] gives "WHERE <Status> <> 0 AND <Id> NOT
        // IN (3,7) ORDER BY <NameSpell> COLLATE NOCASE". The ids are appended as numbers, so no
        // binding is used.
        StringBuilder queryBuilder = new StringBuilder(  );
        queryBuilder.append( "WHERE " );
        queryBuilder.append( KMCustomerDao.Properties.Status.columnName );
        queryBuilder.append( " <> " );
        queryBuilder.append( 0 );
        queryBuilder.append( " AND " );
        queryBuilder.append( KMCustomerDao.Properties.Id.columnName );
        queryBuilder.append( " NOT IN (" );
        for(int i = 0; i < cids.size(); i++){
            queryBuilder.append( cids.get( i ) );
            queryBuilder.append( "," );
        }
        // 去掉最后一个逗号
        if ( !cids.isEmpty() ) {
            queryBuilder.deleteCharAt( queryBuilder.length() - 1 );
        }
        queryBuilder.append( ") ORDER BY " );
        queryBuilder.append( KMCustomerDao.Properties.NameSpell.columnName );
        queryBuilder.append( " COLLATE NOCASE" );
        return KMHelper.kmDBSession().getKMCustomerDao().queryRaw( queryBuilder.toString() );
    }

    @Override
    public boolean deleteCustomerFromTag(long cid, long tid) {
        boolean deleted = false;
        QueryBuilder<CTRelation> qb = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
        qb.where( CTRelationDao.Properties.Cid.eq( cid ) );
        qb.where( CTRelationDao.Properties.Tid.eq( tid ) );
        qb.where( CTRelationDao.Properties.Status.notEq( 0 ) );
        CTRelation ctRelation = qb.unique();
        if ( ctRelation != null ) {
            if ( ctRelation.getSid() == 0 ) {
                KMHelper.kmDBSession().getCTRelationDao().delete( ctRelation );
            } else {
                ctRelation.setUpdateTime( System.currentTimeMillis() );
                ctRelation.setStatus( 0 );
                KMHelper.kmDBSession().getCTRelationDao().update( ctRelation );
            }
            deleted = true;
        }
        return deleted;
    }

    @Override
    public boolean deleteCustomerFromTagNotIn(long cid, List<Long> tid) {
        // Keeps the links to the listed tags and removes the customer's other live tag links. With
        // a null or empty tid list every live link of the customer is removed.
        boolean deleted = false;
        QueryBuilder<CTRelation> qb = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
        qb.where( CTRelationDao.Properties.Cid.eq( cid ) );
        if(tid != null && tid.size() > 0)
            qb.where( CTRelationDao.Properties.Tid.notIn( tid ) );
        qb.where( CTRelationDao.Properties.Status.notEq( 0 ) );
        List<CTRelation> ctRelation = qb.list();
        // greenDAO's list() returns an empty list rather than null, so this branch runs and the
        // method returns true even when nothing matched.
        if ( ctRelation != null ) {
            for(CTRelation item : ctRelation){
                if ( item.getSid() == 0 ) {
                    KMHelper.kmDBSession().getCTRelationDao().delete( item );
                } else {
                    item.setUpdateTime( System.currentTimeMillis() );
                    item.setStatus( 0 );
                    KMHelper.kmDBSession().getCTRelationDao().update( item );
                }
            }
            deleted = true;
        }
        return deleted;
    }

    @Override
    public boolean deleteCustomerFromTag(List<Long> cids, long tid) {
        // Removes the live link to tag tid for each listed customer, reusing one prepared query
        // re-bound at index 0 (Cid). Customers without a live link are skipped, and the method
        // returns true in every case.
        QueryBuilder<CTRelation> qb = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
        qb.where( CTRelationDao.Properties.Cid.eq( null ) );
        qb.where( CTRelationDao.Properties.Tid.eq( tid ) );
        qb.where( CTRelationDao.Properties.Status.notEq( 0 ) );
        Query<CTRelation> query = qb.build();
        for(Long item : cids){
            query.setParameter( 0, item );
            CTRelation  ctRelation = query.unique();
            if ( ctRelation == null ) continue;
            if ( ctRelation.getSid() == 0 ) {
                KMHelper.kmDBSession().getCTRelationDao().delete( ctRelation );
            } else {
                ctRelation.setUpdateTime( System.currentTimeMillis() );
                ctRelation.setStatus( 0 );
                KMHelper.kmDBSession().getCTRelationDao().update( ctRelation );
            }
        }
        return true;
    }

    @Override
    public List<KMCustomer> getCustomerRelation(long id) {
        QueryBuilder<KMCustomer> qb = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder();
        Join join = qb.join( KMCustomerDao.Properties.Id, KMCustomerRelation.class, KMCustomerRelationDao.Properties.RelateCid );
        join.where( KMCustomerRelationDao.Properties.Cid.eq( id ) );
        join.where( KMCustomerRelationDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        return qb.list();
    }

    @Override
    public List<KMCustomerRelation> getCustomerRelationFrom(long cid) {
        QueryBuilder<KMCustomerRelation> qb = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        qb.where( KMCustomerRelationDao.Properties.Cid.eq( cid ) );
        qb.where( KMCustomerRelationDao.Properties.Status.notEq( 0 ) );
        return qb.list();
    }

    @Override
    public void addCustomerTagRelation(long cid, List<Long> tIds) {
        // One timestamp taken at the start is used for CreateTime and UpdateTime of every row
        // inserted in this call. The method runs without a transaction, so each insert commits on
        // its own.
        long startTime = System.currentTimeMillis();
        CTRelationDao ctRelationDao = KMHelper.kmDBSession().getCTRelationDao();
            QueryBuilder<CTRelation> qb = ctRelationDao.queryBuilder();
            // The query is prepared once with placeholders for Cid and Tid and re-bound for each
            // tag. A new link is inserted only when no live one exists for that pair.
            qb.where( CTRelationDao.Properties.Cid.eq( null ) );
            qb.where( CTRelationDao.Properties.Tid.eq( null ) );
            qb.where( CTRelationDao.Properties.Status.notEq( 0 ) );
            Query<CTRelation> query = qb.build();
            for ( Long item : tIds ) {
                query.setParameter( 0, cid );
                query.setParameter( 1, item );
                CTRelation ctRelation = query.unique();
                if ( ctRelation == null ) {
                    ctRelation = new CTRelation();
                    ctRelation.setCid( cid );
                    ctRelation.setTid( item );
                    ctRelation.setCreateTime( startTime );
                    ctRelation.setUpdateTime( startTime );
                    ctRelation.setStatus( 1 );
                    KMHelper.kmDBSession().getCTRelationDao().insert( ctRelation );
                }
            }
    }

    /**
     * 判断客户是否已经保存好
     * @param phone
     * @return true 已经保存， false 没有保存
     */
    @Override
    public boolean checkCustomerIsAlreadySave(String phone) {
        // Exact match on phone Content, requiring both the phone and its customer to have a
        // non-zero Status. It returns true when at least one such row exists; no normalisation is
        // applied to the phone text.
        QueryBuilder<KMCustomerPhone> qb = KMHelper.kmDBSession().getKMCustomerPhoneDao().queryBuilder();
        Join customer = qb.join( KMCustomerPhoneDao.Properties.Cid, KMCustomer.class, KMCustomerDao.Properties.Id );
        customer.where( KMCustomerDao.Properties.Status.notEq( 0 ) );
        qb.where( KMCustomerPhoneDao.Properties.Status.notEq( 0 ) );
        qb.where(KMCustomerPhoneDao.Properties.Content.eq(phone));
        return qb.list().size() > 0;
    }
}
