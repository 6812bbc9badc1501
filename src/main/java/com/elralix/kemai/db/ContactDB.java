/*
 * Keeps a local copy of device contacts, with a pinyin spelling of each name, for sorted listing
 * and search. getContact first merges the contacts fetched for the saved contact version, then
 * returns every stored contact. deleteContact and searchContact work on that stored copy.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.modules.contact.bean.ContactUser;

import java.util.List;

import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactDao;

class ContactDB implements IContactDB{

    @Override
    public List<KMContact> getContact() {
        // Only contacts newer than the saved contact version are fetched; each replaces any
        // stored row with the same contact id.
        List<ContactUser> contacts = KMHelper.contact().getAllUser(KMHelper.config().kmContactVersion);
        int contactslength = contacts.size();
        if (contactslength > 0) {
            try {
                // All deletes, inserts and the version save share one transaction. If an insert
                // throws, setTransactionSuccessful is skipped and endTransaction rolls the rows
                // back, and the old version stays, so the next call fetches the same contacts
                // again.
                KMHelper.kmDBSession().getDatabase().beginTransaction();
                for (int i = 0; i < contactslength; i++) {
                    KMContact dbContact = new KMContact();
                    dbContact.setContactId(contacts.get(i).contactId);
                    dbContact.setName(contacts.get(i).name);
                    dbContact.setNameSpell(PinYinUtils.convertChineseToPinyin(contacts.get(i).name));
                    // ContactId is compared as a string, so the numeric id is converted before
                    // matching.
                    KMHelper.kmDBSession().getKMContactDao().queryBuilder().where(KMContactDao.Properties.ContactId.eq(String.valueOf(contacts.get(i).contactId))).buildDelete().executeDeleteWithoutDetachingEntities();
                    KMHelper.kmDBSession().getKMContactDao().insert(dbContact);
                }
                KMHelper.config().saveContactVersion(KMHelper.contact().getVersion());
                KMHelper.kmDBSession().getDatabase().setTransactionSuccessful();
            } finally {
                KMHelper.kmDBSession().getDatabase().endTransaction();
            }
        }
        String sql = KMContactDao.Properties.NameSpell.columnName;
        // The text is appended after greenDAO's SELECT, so the list is sorted by pinyin spelling,
        // ignoring case.
        return KMHelper.kmDBSession().getKMContactDao().queryRaw(" ORDER BY " + sql + " COLLATE NOCASE");
    }

    @Override
    public void deleteContact(long id) {
        // Matches the contact id, not the table's primary key.
        KMHelper.kmDBSession().getKMContactDao().queryBuilder().where(KMContactDao.Properties.ContactId.eq(String.valueOf(id))).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<KMContact> searchContact(String serachText) {
        KMContactDao kmContactDao = KMHelper.kmDBSession().getKMContactDao();
        QueryBuilder<KMContact> builder = kmContactDao.queryBuilder();
        StringBuilder serach = new StringBuilder();
        // Wrapping the text in % lets it match anywhere in the name or its pinyin. An empty text
        // matches every row, and any % or _ in the text acts as a LIKE wildcard.
        serach.append("%").append(serachText).append("%");
        Property contactId = KMContactDao.Properties.Name;
        Property nameSpell = KMContactDao.Properties.NameSpell;
        builder.whereOr(contactId.like(serach.toString()), nameSpell.like(serach.toString()));
        return builder.list();
    }
}
