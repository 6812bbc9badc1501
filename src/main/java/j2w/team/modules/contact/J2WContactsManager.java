/*
 * Reads and writes the device address book through one ContentResolver. The version and time
 * readers return the largest raw-contact VERSION or contact update timestamp, and the id queries
 * return phone-bearing contacts changed after such a mark. getContactDataByContactId folds every
 * data row of one contact into a ContactDetailModel. The write methods build one
 * ContentProviderOperation batch: newRawContact() may first insert a local raw contact,
 * addFields() appends per-kind deletes and inserts, and applyBatch sends the batch. columnValues()
 * underlies most of the queries.
 */
package j2w.team.modules.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import j2w.team.modules.contact.bean.ContactAddress;
import j2w.team.modules.contact.bean.ContactDetailModel;
import j2w.team.modules.contact.bean.ContactEmail;
import j2w.team.modules.contact.bean.ContactIM;
import j2w.team.modules.contact.bean.ContactPhone;
import j2w.team.modules.contact.bean.ContactUser;
import j2w.team.modules.contact.bean.ContactWebsite;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 系统通讯录(ContactsContract)读写<br/>
 * 版本 = 原始联系人 VERSION 的最大值,时间 = 联系人最后修改时间的最大值;按版本/时间取的是其后有改动、带电话的联系人.
 */
public class J2WContactsManager {

    /**
     * Resolver taken from the given context; every query and batch in this class goes through it.
     */
    private final ContentResolver resolver;

    public J2WContactsManager(Context context) {
        this.resolver = context.getContentResolver();
    }

    /** 通讯录当前版本 */
    public int getVersion() {
        // Largest VERSION over raw contacts not marked deleted, narrowed to int; versions 3, 7 and
        // 5 give 7, and an empty book gives 0.
        return (int) max(RawContacts.CONTENT_URI, RawContacts.VERSION, RawContacts.DELETED + "=0");
    }

    /** 通讯录最后修改时间 */
    public long getLastTime() {
        // Largest last-update timestamp over all contacts; 0 when there are none or every value is
        // null.
        return max(Contacts.CONTENT_URI, Contacts.CONTACT_LAST_UPDATED_TIMESTAMP, null);
    }

    /** 全部带电话的联系人编号 */
    public List<String> getAllPhoneDetailIDs() {
        return columnValues(Contacts.CONTENT_URI, Contacts._ID, Contacts.HAS_PHONE_NUMBER + "=1", null);
    }

    /** 版本之后有改动的带电话联系人编号 */
    public List<String> getAllPhoneDetailIDs(int version) {
        // Raw contacts with VERSION above the mark are mapped to their contact ids and
        // de-duplicated, because one contact can own several raw contacts; with mark 4 and rows
        // (contact 5, v8), (contact 5, v9), (contact 6, v2), this yields [5].
        List<String> ids = distinct(columnValues(RawContacts.CONTENT_URI, RawContacts.CONTACT_ID, RawContacts.DELETED + "=0 AND "
                + RawContacts.VERSION + ">?", new String[]{String.valueOf(version)}));
        // Keeps only ids that also have a phone number, in the order of the version query; the
        // full has-phone query runs again on every call.
        ids.retainAll(getAllPhoneDetailIDs());
        return ids;
    }

    /** 时间之后有改动的带电话联系人编号 */
    public List<String> getAllPhoneDetailIDs(long lastTime) {
        // The comparison is strictly greater, so passing a value getLastTime() returned earlier
        // skips contacts last changed at exactly that moment.
        return columnValues(Contacts.CONTENT_URI, Contacts._ID, Contacts.HAS_PHONE_NUMBER + "=1 AND "
                + Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + ">?", new String[]{String.valueOf(lastTime)});
    }

    /** 版本之后有改动的联系人 */
    public List<ContactUser> getAllUser(int version) {
        List<ContactUser> users = new ArrayList<ContactUser>();
        // Issues one extra display-name query per id; the name stays null if the contact is gone
        // by the time of that query.
        for (String id : getAllPhoneDetailIDs(version)) {
            ContactUser user = new ContactUser();
            user.contactId = id;
            List<String> names = columnValues(Contacts.CONTENT_URI, Contacts.DISPLAY_NAME, Contacts._ID + "=?", new String[]{id});
            user.name = names.isEmpty() ? null : names.get(0);
            users.add(user);
        }
        return users;
    }

    /** 有这个号码的联系人编号 */
    public List<String> getFilterPhoneNumber(String phoneNumber) {
        // The number is URI-encoded into the lookup path, and the ids are de-duplicated in
        // first-seen order.
        return distinct(columnValues(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                ContactsContract.PhoneLookup._ID, null, null));
    }

    /** 联系人详情,没有时为 null */
    public ContactDetailModel getContactDataByContactId(String contactId) {
        // A null projection returns every Data column for each data row of the contact; a null
        // cursor or no rows yields null.
        Cursor c = resolver.query(Data.CONTENT_URI, null, Data.CONTACT_ID + "=?", new String[]{contactId}, null);
        if (c == null) {
            return null;
        }
        ContactDetailModel model = null;
        try {
            while (c.moveToNext()) {
                // Name and update time are contact-level columns, so they are taken once, from the
                // first row.
                if (model == null) {
                    model = new ContactDetailModel();
                    model.contactId = contactId;
                    model.name = string(c, Data.DISPLAY_NAME);
                    model.lastUpdate = c.getLong(c.getColumnIndex(Data.CONTACT_LAST_UPDATED_TIMESTAMP));
                }
                String mime = string(c, Data.MIMETYPE);
                String data1 = string(c, Data.DATA1);
                // DATA2 and DATA3 are read for every row; for phone, email and postal rows they
                // hold the type code and the custom label.
                int type = c.getInt(c.getColumnIndex(Data.DATA2));
                String label = string(c, Data.DATA3);
                if (Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                    ContactPhone phone = new ContactPhone();
                    phone.phone = data1;
                    phone.phoneType = type;
                    phone.label = label;
                    model.phoneNumbers.add(phone);
                } else if (Email.CONTENT_ITEM_TYPE.equals(mime)) {
                    ContactEmail email = new ContactEmail();
                    email.emailAddress = data1;
                    email.emailType = type;
                    email.label = label;
                    model.emailAddresses.add(email);
                } else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mime)) {
                    ContactAddress address = new ContactAddress();
                    address.address = data1;
                    address.type = type;
                    address.label = label;
                    model.contactAddresses.add(address);
                } else if (Website.CONTENT_ITEM_TYPE.equals(mime)) {
                    ContactWebsite website = new ContactWebsite();
                    website.websit = data1;
                    model.contactWebsites.add(website);
                } else if (Im.CONTENT_ITEM_TYPE.equals(mime)) {
                    ContactIM im = new ContactIM();
                    im.im = data1;
                    // IM rows use the protocol and custom-protocol columns instead of the type and
                    // label read above.
                    im.imType = c.getInt(c.getColumnIndex(Im.PROTOCOL));
                    im.label = string(c, Im.CUSTOM_PROTOCOL);
                    model.contactIMs.add(im);
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mime)) {
                    // Organization, nickname and note hold single values, so a later row of the
                    // same kind overwrites an earlier one.
                    model.organization = data1;
                } else if (Nickname.CONTENT_ITEM_TYPE.equals(mime)) {
                    model.nickname = data1;
                } else if (Note.CONTENT_ITEM_TYPE.equals(mime)) {
                    model.note = data1;
                } else if (Event.CONTENT_ITEM_TYPE.equals(mime) && type == Event.TYPE_BIRTHDAY) {
                    model.birthday = data1;
                }
            }
        } finally {
            c.close();
        }
        // The photo is looked up only when at least one row existed; a non-numeric contactId makes
        // Long.parseLong throw NumberFormatException here.
        if (model != null) {
            InputStream photo = Contacts.openContactPhotoInputStream(resolver,
                    ContentUris.withAppendedId(Contacts.CONTENT_URI, Long.parseLong(contactId)));
            if (photo != null) {
                model.photo = BitmapFactory.decodeStream(photo);
            }
        }
        return model;
    }

    /** 新建系统联系人 */
    public void writeSystemContact(String name, String organization, String note, List<ContactPhone> phones,
                                   List<ContactAddress> addresses, List<ContactEmail> emails) throws RemoteException, OperationApplicationException {
        // The raw-contact insert sits at index 0 of the batch, and every data insert from
        // addFields back-references it for its raw contact id.
        ArrayList<ContentProviderOperation> ops = newRawContact();
        addFields(ops, -1, name, null, organization, note, null, null, phones, addresses, emails, null, null);
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /** 改系统联系人:不为 null 的项整项替换 */
    public void updateSystemContact(String contactId, String name, String organization, String note, List<ContactPhone> phones,
                                    List<ContactAddress> addresses, List<ContactEmail> emails) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Edits only the first non-deleted raw contact of the contact and throws
        // IllegalArgumentException when there is none; null arguments leave their kinds untouched.
        addFields(ops, rawContactId(contactId), name, null, organization, note, null, null, phones, addresses, emails, null, null);
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /** 同名联系人存在时整项替换其内容,否则新建;返回该联系人的 id(查不到时为 null) */
    public String wirteAndUpdateSystemContact(ContactDetailModel model) throws RemoteException, OperationApplicationException {
        // Matches on the exact display name; String.valueOf turns a null name into the text
        // "null".
        List<String> ids = columnValues(Contacts.CONTENT_URI, Contacts._ID, Contacts.DISPLAY_NAME + "=?", new String[]{String.valueOf(model.name)});
        ArrayList<ContentProviderOperation> ops = ids.isEmpty() ? newRawContact() : new ArrayList<ContentProviderOperation>();
        // The model's lists start out empty, so for an existing contact every list kind is deleted
        // and rewritten, and an empty list clears that kind.
        addFields(ops, ids.isEmpty() ? -1 : rawContactId(ids.get(0)), model.name, model.nickname, model.organization, model.note,
                model.birthday, model.lunarBirthday, model.phoneNumbers, model.contactAddresses, model.emailAddresses,
                model.contactWebsites, model.contactIMs);
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        // The id is looked up again by name after the batch; when several contacts share the name,
        // the first one returned wins, and null means none matched.
        ids = columnValues(Contacts.CONTENT_URI, Contacts._ID, Contacts.DISPLAY_NAME + "=?", new String[]{String.valueOf(model.name)});
        return ids.isEmpty() ? null : ids.get(0);
    }

    private ArrayList<ContentProviderOperation> newRawContact() {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Null account type and name create a raw contact that is tied to no account.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
        return ops;
    }

    /** rawId 为 -1 时写入本批新建的原始联系人;否则先删掉该项原有的行 */
    private void addFields(ArrayList<ContentProviderOperation> ops, long rawId, String name, String nickname, String organization,
                           String note, String birthday, String lunarBirthday, List<ContactPhone> phones, List<ContactAddress> addresses,
                           List<ContactEmail> emails, List<ContactWebsite> websites, List<ContactIM> ims) {
        if (name != null) {
            // Each kind's delete is queued before its inserts, so the batch removes the old rows
            // first and then adds the new ones.
            replace(ops, rawId, StructuredName.CONTENT_ITEM_TYPE).add(insert(rawId, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, name).build());
        }
        if (nickname != null) {
            replace(ops, rawId, Nickname.CONTENT_ITEM_TYPE).add(insert(rawId, Nickname.CONTENT_ITEM_TYPE)
                    .withValue(Nickname.NAME, nickname).build());
        }
        if (organization != null) {
            replace(ops, rawId, Organization.CONTENT_ITEM_TYPE).add(insert(rawId, Organization.CONTENT_ITEM_TYPE)
                    .withValue(Organization.COMPANY, organization).build());
        }
        if (note != null) {
            replace(ops, rawId, Note.CONTENT_ITEM_TYPE).add(insert(rawId, Note.CONTENT_ITEM_TYPE)
                    .withValue(Note.NOTE, note).build());
        }
        // Birthday and lunar birthday share the event MIME type, so one delete clears every event
        // row of the raw contact, other event types included, before either is added.
        if (birthday != null || lunarBirthday != null) {
            replace(ops, rawId, Event.CONTENT_ITEM_TYPE);
            if (birthday != null) {
                ops.add(insert(rawId, Event.CONTENT_ITEM_TYPE).withValue(Event.START_DATE, birthday)
                        .withValue(Event.TYPE, Event.TYPE_BIRTHDAY).build());
            }
            if (lunarBirthday != null) {
                ops.add(insert(rawId, Event.CONTENT_ITEM_TYPE).withValue(Event.START_DATE, lunarBirthday)
                        .withValue(Event.TYPE, Event.TYPE_CUSTOM).withValue(Event.LABEL, "农历生日").build());
            }
        }
        if (phones != null) {
            replace(ops, rawId, Phone.CONTENT_ITEM_TYPE);
            for (ContactPhone phone : phones) {
                ops.add(insert(rawId, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone.phone)
                        .withValue(Phone.TYPE, phone.phoneType == 0 && phone.label == null ? Phone.TYPE_MOBILE : phone.phoneType)
                        .withValue(Phone.LABEL, phone.label).build());
            }
        }
        if (addresses != null) {
            replace(ops, rawId, StructuredPostal.CONTENT_ITEM_TYPE);
            for (ContactAddress address : addresses) {
                ops.add(insert(rawId, StructuredPostal.CONTENT_ITEM_TYPE).withValue(StructuredPostal.FORMATTED_ADDRESS, address.address)
                        .withValue(StructuredPostal.TYPE, address.type == 0 && address.label == null ? StructuredPostal.TYPE_OTHER : address.type)
                        .withValue(StructuredPostal.LABEL, address.label).build());
            }
        }
        if (emails != null) {
            replace(ops, rawId, Email.CONTENT_ITEM_TYPE);
            for (ContactEmail email : emails) {
                ops.add(insert(rawId, Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, email.emailAddress)
                        .withValue(Email.TYPE, email.emailType == 0 && email.label == null ? Email.TYPE_OTHER : email.emailType)
                        .withValue(Email.LABEL, email.label).build());
            }
        }
        if (websites != null) {
            replace(ops, rawId, Website.CONTENT_ITEM_TYPE);
            for (ContactWebsite website : websites) {
                ops.add(insert(rawId, Website.CONTENT_ITEM_TYPE).withValue(Website.URL, website.websit)
                        .withValue(Website.TYPE, Website.TYPE_HOMEPAGE).build());
            }
        }
        if (ims != null) {
            replace(ops, rawId, Im.CONTENT_ITEM_TYPE);
            for (ContactIM im : ims) {
                ops.add(insert(rawId, Im.CONTENT_ITEM_TYPE).withValue(Im.DATA, im.im)
                        .withValue(Im.PROTOCOL, im.label == null ? im.imType : Im.PROTOCOL_CUSTOM)
                        .withValue(Im.CUSTOM_PROTOCOL, im.label).build());
            }
        }
    }

    private ArrayList<ContentProviderOperation> replace(ArrayList<ContentProviderOperation> ops, long rawId, String mime) {
        // A negative rawId means the raw contact is new in this batch, so there is nothing to
        // delete; ops is returned so an insert can be chained onto it.
        if (rawId >= 0) {
            ops.add(ContentProviderOperation.newDelete(Data.CONTENT_URI).withSelection(Data.RAW_CONTACT_ID + "=? AND "
                    + Data.MIMETYPE + "=?", new String[]{String.valueOf(rawId), mime}).build());
        }
        return ops;
    }

    private ContentProviderOperation.Builder insert(long rawId, String mime) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        if (rawId < 0) {
            // Back-reference 0 takes the id produced by the first operation, so any batch that
            // uses rawId -1 must begin with newRawContact()'s insert.
            builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        } else {
            builder.withValue(Data.RAW_CONTACT_ID, rawId);
        }
        return builder.withValue(Data.MIMETYPE, mime);
    }

    private long rawContactId(String contactId) {
        // Takes the first non-deleted raw contact listed; an unknown id throws
        // IllegalArgumentException before any batch is applied.
        List<String> raws = columnValues(RawContacts.CONTENT_URI, RawContacts._ID, RawContacts.CONTACT_ID + "=? AND "
                + RawContacts.DELETED + "=0", new String[]{contactId});
        if (raws.isEmpty()) {
            throw new IllegalArgumentException("联系人不存在: " + contactId);
        }
        return Long.parseLong(raws.get(0));
    }

    private long max(Uri uri, String column, String selection) {
        // Starts at 0 and skips nulls, so an empty result or only negative values give 0; a
        // non-numeric value throws NumberFormatException.
        long max = 0;
        for (String value : columnValues(uri, column, selection, null)) {
            if (value != null) {
                max = Math.max(max, Long.parseLong(value));
            }
        }
        return max;
    }

    private List<String> columnValues(Uri uri, String column, String selection, String[] args) {
        List<String> values = new ArrayList<String>();
        // Single-column projection, read back as strings; a null cursor gives an empty list, and
        // null cells are kept as null entries.
        Cursor c = resolver.query(uri, new String[]{column}, selection, args, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    values.add(c.getString(0));
                }
            } finally {
                c.close();
            }
        }
        return values;
    }

    private static List<String> distinct(List<String> values) {
        // Keeps first-seen order with a linear contains check per value, so ["5","6","5"] becomes
        // ["5","6"].
        List<String> result = new ArrayList<String>();
        for (String value : values) {
            if (!result.contains(value)) {
                result.add(value);
            }
        }
        return result;
    }

    private static String string(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }
}
