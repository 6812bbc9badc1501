/*
 * Moves contact data between the address book's ContactDetailModel and the local customer tables,
 * and merges a separate on-device database file into the session database. Three import paths copy
 * a model into a new or existing KMCustomer, then write birthday, phone (new customers only),
 * address, email, web and social rows under the customer id that the customer insert returned, so
 * the customer row must exist before any child row. The reverse path reads a stored customer and
 * its child rows back into a model and writes it to the system address book. mergeDB attaches the
 * second file as KM_ATTACH, and inside one transaction importData inserts parent rows one at a
 * time to get new ids, rewrites the attached child tables' references to those ids, and then bulk
 * copies the child tables.
 */
package com.elralix.kemai.db;

import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.text.TextUtils;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.DateUtil;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IUserStateObserver;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import j2w.team.J2WHelper;
import j2w.team.modules.contact.bean.ContactAddress;
import j2w.team.modules.contact.bean.ContactDetailModel;
import j2w.team.modules.contact.bean.ContactEmail;
import j2w.team.modules.contact.bean.ContactIM;
import j2w.team.modules.contact.bean.ContactPhone;
import j2w.team.modules.contact.bean.ContactWebsite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CGRelationDao;
import kmt.sqlite.kemai.CTRelationDao;
import kmt.sqlite.kemai.KMBulkSMSDao;
import kmt.sqlite.kemai.KMContactReminderDao;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMContactReminderGroupDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerActionDao;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerEmailDao;
import kmt.sqlite.kemai.KMCustomerImportantDao;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerPhoneDao;
import kmt.sqlite.kemai.KMCustomerRelationDao;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.KMCustomerRelationTypeDao;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerSocialDao;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMCustomerWeburlDao;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMGroupDao;
import kmt.sqlite.kemai.KMLocationDao;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachmentDao;
import kmt.sqlite.kemai.KMNoteAttachmentTemp;
import kmt.sqlite.kemai.KMNoteChargeDao;
import kmt.sqlite.kemai.KMNoteContactDao;
import kmt.sqlite.kemai.KMNoteDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;
import kmt.sqlite.kemai.KMTag;
import kmt.sqlite.kemai.KMTagDao;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The class keeps no fields, so nothing carries over between calls; each method reaches storage
 * through KMHelper's session or through the ICustomerDB handed to it.
 */
class CommonDB implements ICommonDB {

    /**
     * Builds a new customer from a system contact and stores it with its child rows, stamping the
     * same currentTime as create and update time on all of them. The customer goes in through
     * addNotSyncCustomerNotAction, and the id it returns links every later row, so that insert
     * must come first. Text fields the contact does not supply are set to empty strings and
     * numeric ones to 0; every row created here gets status 1. Returns the new customer id.
     */
    @Override
    public long addContactToCustomer(long currentTime, ContactDetailModel contact,ICustomerDB customerDB) {
        //add customer
        KMCustomer customer = new KMCustomer();
        // Last and first names stay empty; the contact's whole display name goes into fullName,
        // and its pinyin form into nameSpell.
        customer.setLastName("");
        customer.setFirstName("");
        customer.setFullName(contact.name);
        // The company and its pinyin spelling are set only when the organization is not blank, so
        // a blank organization leaves both company fields untouched on the new entity.
        customer.setNameSpell(PinYinUtils.convertChineseToPinyin(contact.name));
        customer.setNickName(contact.nickname);
        if (StringUtils.isNotBlank(contact.organization)) {
            customer.setCompany(contact.organization);
            customer.setCompanySpell(PinYinUtils.convertChineseToPinyin(contact.organization));
        }
        customer.setDepartment("");
        customer.setPost("");
        customer.setAvatar("");
        customer.setHobby("");
        customer.setCardUUID("");
        customer.setExtend(contact.note);
        customer.setGender(0);
        // The system contact's id is stored as the record id, which ties this customer to its
        // address-book entry.
        customer.setAbRecordID(contact.contactId);
        customer.setCarName("");
        customer.setDisposition(0);
        customer.setHoroscope(0);
        customer.setAddMethod(1);
        customer.setCreateTime(currentTime);
        customer.setUpdateTime(currentTime);
        customer.setStatus(1);
        // The returned id, cid, is the foreign key for every birthday, phone, address, email, web
        // and social row written below.
        long cid = customerDB.addNotSyncCustomerNotAction(customer);
        //add birth
        if (StringUtils.isNotBlank(contact.birthday) && DateUtil.isValidDate(contact.birthday)) {
            LocalDate birth = LocalDate.parse(contact.birthday);
            KMCustomerBirthday birthday = new KMCustomerBirthday();
            birthday.setCid(cid);
            birthday.setIsLeap(0);
            birthday.setRealYear(birth.getYear());
            birthday.setMonth(birth.getMonthOfYear());
            birthday.setDay(birth.getDayOfMonth());
            birthday.setType(0);
            birthday.setCreateTime(currentTime);
            birthday.setUpdateTime(currentTime);
            birthday.setStatus(1);
            customerDB.updateCustomerBirthday(birthday);
        }else if(StringUtils.isNotBlank(contact.lunarBirthday) && DateUtil.isValidDate(contact.lunarBirthday)){
            DateTime lunarBirth = DateTime.parse(contact.lunarBirthday);
            KMCustomerBirthday lunarBirthday = new KMCustomerBirthday();
            lunarBirthday.setCid(cid);
            // isLeap is taken from Joda's year().isLeap() on the parsed year, so a lunar string of
            // 2000-03-05 stores 1 and 2001-03-05 stores 0.
            lunarBirthday.setIsLeap(lunarBirth.year().isLeap() ? 1 : 0);
            lunarBirthday.setRealYear(lunarBirth.getYear());
            lunarBirthday.setMonth(lunarBirth.getMonthOfYear());
            lunarBirthday.setDay(lunarBirth.getDayOfMonth());
            lunarBirthday.setType(1);
            lunarBirthday.setCreateTime(currentTime);
            lunarBirthday.setUpdateTime(currentTime);
            lunarBirthday.setStatus(1);
            customerDB.updateCustomerBirthday(lunarBirthday);
        }
        //add customer phone
        if (contact.phoneNumbers != null) {
            int size = contact.phoneNumbers.size();
            for (int i = 0; i < size; i++) {
                ContactPhone contactPhone = contact.phoneNumbers.get(i);
                KMCustomerPhone customerPhone = new KMCustomerPhone();
                customerPhone.setCid(cid);
                // The label is the contact's type text for the app context. The custom type 自定义 is
                // stored as 其他, and any other label is copied as it is; getPhoneTypeValue is
                // called once to test and again to read.
                if(contactPhone.getPhoneTypeValue(KMHelper.getInstance()).equals("自定义")){
                    customerPhone.setLabel("其他");
                }else{
                    customerPhone.setLabel(contactPhone.getPhoneTypeValue(KMHelper.getInstance()));
                }
                // Only the phone at index 0 is given isDefault 1; later phones get no isDefault
                // call here, so a list of three stores one default and two without the flag set.
                if (i == 0) {
                    customerPhone.setIsDefault(1);
                }
                customerPhone.setContent(contactPhone.phone);
                customerPhone.setCreateTime(currentTime);
                customerPhone.setUpdateTime(currentTime);
                customerPhone.setStatus(1);
                customerDB.updateCustomerPhone(customerPhone);
            }
        }
        //add customer address
        if (contact.contactAddresses != null && contact.contactAddresses.size() > 0) {
            int size = contact.contactAddresses.size();
            for (int i = 0; i < size; i++) {
                ContactAddress address = contact.contactAddresses.get(i);
                if (StringUtils.isNotBlank(address.address)) {
                    KMCustomerAddress customerAddress = new KMCustomerAddress();
                    customerAddress.setCid(cid);
                    if(address.getPhoneTypeValue(KMHelper.getInstance()).equals("自定义")){
                        customerAddress.setLabel("其他");
                    }else{
                        customerAddress.setLabel(address.getPhoneTypeValue(KMHelper.getInstance()));
                    }
                    customerAddress.setStreet(address.address);
                    customerAddress.setCreateTime(currentTime);
                    customerAddress.setUpdateTime(currentTime);
                    customerAddress.setStatus(1);
                    customerDB.updateCustomerAddress(customerAddress);
                }
            }
        }
        //add customer email
        if (contact.emailAddresses != null && contact.emailAddresses.size() > 0) {
            int size = contact.emailAddresses.size();
            for (int i = 0; i < size; i++) {
                ContactEmail contactEmail = contact.emailAddresses.get(i);
                KMCustomerEmail customerEmail = new KMCustomerEmail();
                customerEmail.setCid(cid);
                if(contactEmail.getEmailTypeValue(KMHelper.getInstance()).equals("自定义")){
                    customerEmail.setLabel("其他");
                }else{
                    customerEmail.setLabel(contactEmail.getEmailTypeValue(KMHelper.getInstance()));
                }
                customerEmail.setContent(contactEmail.emailAddress);
                customerEmail.setCreateTime(currentTime);
                customerEmail.setUpdateTime(currentTime);
                customerEmail.setStatus(1);
                customerDB.updateCustomerEmail(customerEmail);
            }
        }
        //add customer web url
        if (contact.contactWebsites != null && contact.contactWebsites.size() > 0) {
            int size = contact.contactWebsites.size();
            for (int i = 0; i < size; i++) {
                ContactWebsite contactWebsite = contact.contactWebsites.get(i);
                KMCustomerWeburl weburl = new KMCustomerWeburl();
                weburl.setCid(cid);
                weburl.setLabel("网址");
                weburl.setContent(contactWebsite.websit);
                weburl.setCreateTime(currentTime);
                weburl.setUpdateTime(currentTime);
                weburl.setStatus(1);
                customerDB.updateCustomerWebUrl(weburl);
            }
        }

        //add customer social media
        if (contact.contactIMs != null && contact.contactIMs.size() > 0) {
            int size = contact.contactIMs.size();
            for (int i = 0; i < size; i++) {
                ContactIM contactIM = contact.contactIMs.get(i);
                KMCustomerSocial social = new KMCustomerSocial();
                social.setCid(cid);
                if(contactIM.getImTypeValue(KMHelper.getInstance()).equals("自定义")){
                    social.setLabel("其他");
                }else{
                    social.setLabel(contactIM.getImTypeValue(KMHelper.getInstance()));
                }
                social.setContent(contactIM.im);
                social.setCreateTime(currentTime);
                social.setUpdateTime(currentTime);
                social.setStatus(1);
                customerDB.updateCustomerSocia(social);
            }
        }
        // Returns the customer insert's id even when the contact had no child data and no child
        // row was written.
        return cid;
    }

    /**
     * Passes straight to the three-argument import, so this path also stores the customer through
     * addNotSyncCustomerNotAction.
     */
    @Override
    public long addNotSyncContactToCustomer(long currentTime,ContactDetailModel contactDetailModel,ICustomerDB customerDB) {
        return addContactToCustomer(currentTime,contactDetailModel,customerDB);
    }

    /**
     * Copies a stored customer into the system address book and then saves the address-book record
     * id it gets back on the customer. Returns false when no customer has this id, or when writing
     * the contact throws RemoteException or OperationApplicationException, in which case a toast
     * asks the user to allow address-book access. Returns true otherwise.
     */
    @Override
    public boolean addCustomerContact(long cid) {
        try {
            KMCustomer kmCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(cid);
            if(kmCustomer == null) return false;
            ContactDetailModel contactDetailModel = new ContactDetailModel();
            contactDetailModel.name = kmCustomer.getFullName();
            contactDetailModel.nickname = kmCustomer.getNickName();
            contactDetailModel.organization = kmCustomer.getCompany();
            contactDetailModel.note = kmCustomer.getExtend();
            // Only the single row returned by getCustomerBirthday is exported, as year-month-day
            // text, with the year dropped when the stored real year is 0.
            KMCustomerBirthday birthday = KMHelper.impl(ICustomerDB.class).getCustomerBirthday(kmCustomer.getId());
            if (birthday != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // For example, year 1990, month 3 and day 7 give 1990- followed by monthStr(3), a
                // dash and dayStr(7). With year 0 the text starts at the month, giving a month-day
                // string only.
                if(birthday.getRealYear() != 0){
                    stringBuilder.append(birthday.getRealYear());stringBuilder.append("-");
                }
                stringBuilder.append(CalendarUtil.monthStr(birthday.getMonth()));stringBuilder.append("-");stringBuilder.append(CalendarUtil.dayStr(birthday.getDay()));
                // Type 0 fills the solar birthday field, and any other type, lunar type 1
                // included, fills lunarBirthday.
                if(birthday.getType() == 0){
                    contactDetailModel.birthday = stringBuilder.toString();
                }else{
                    contactDetailModel.lunarBirthday = stringBuilder.toString();
                }
            }
            // Each child list is copied only when it is non-null and non-empty, and only its
            // content is carried over. Labels and default flags are not set on the exported phone,
            // address, email, web and IM entries.
            List<KMCustomerPhone> customerPhoneList = KMHelper.impl(ICustomerDB.class).getCustomerPhones(kmCustomer.getId());
            if (customerPhoneList != null && customerPhoneList.size() > 0) {
                List<ContactPhone> phones = new ArrayList<>();
                for (KMCustomerPhone customerPhone:customerPhoneList){
                    ContactPhone contactPhone = new ContactPhone();
                    contactPhone.phone = customerPhone.getContent();
                    phones.add(contactPhone);
                }
                contactDetailModel.phoneNumbers = phones;
            }
            List<KMCustomerAddress> kmCustomerAddress = KMHelper.impl(ICustomerDB.class).getCustomerAddress(kmCustomer.getId());
            if (kmCustomerAddress != null && kmCustomerAddress.size() > 0) {
                List<ContactAddress> addresses = new ArrayList<>();
                for (KMCustomerAddress address:kmCustomerAddress){
                    ContactAddress contactAddress = new ContactAddress();
                    contactAddress.address = address.getStreet();
                    addresses.add(contactAddress);
                }
                contactDetailModel.contactAddresses = addresses;
            }
            List<KMCustomerEmail> kmCustomerEmail = KMHelper.impl(ICustomerDB.class).getCustomerEamil(kmCustomer.getId());
            if (kmCustomerEmail != null && kmCustomerEmail.size() > 0) {
                List<ContactEmail> emails = new ArrayList<>();
                for (KMCustomerEmail email:kmCustomerEmail){
                    ContactEmail contactEmail = new ContactEmail();
                    contactEmail.emailAddress = email.getContent();
                    emails.add(contactEmail);
                }
                contactDetailModel.emailAddresses = emails;
            }
            List<KMCustomerWeburl> webUrls = KMHelper.impl(ICustomerDB.class).getCustomerWeburl(kmCustomer.getId());
            if (webUrls != null && webUrls.size() > 0) {
                List<ContactWebsite> websites = new ArrayList<>();
                for (KMCustomerWeburl url:webUrls){
                    ContactWebsite website = new ContactWebsite();
                    website.websit = url.getContent();
                    websites.add(website);
                }
                contactDetailModel.contactWebsites = websites;
            }
            List<KMCustomerSocial> kmCustomerSocial = KMHelper.impl(ICustomerDB.class).getCustomerSocial(kmCustomer.getId());
            if(kmCustomerSocial != null && kmCustomerSocial.size() > 0){
                List<ContactIM> contactIMs = new ArrayList<>();
                for (KMCustomerSocial im:kmCustomerSocial){
                    ContactIM contactIM = new ContactIM();
                    contactIM.im = im.getContent();
                    contactIMs.add(contactIM);
                }
                contactDetailModel.contactIMs = contactIMs;
            }
            // wirteAndUpdateSystemContact writes the model to the address book, and its result is
            // stored as the customer's record id. If it throws, updateCustomerRecordID is never
            // reached and the customer keeps its previous record id.
            KMHelper.impl(ICustomerDB.class).updateCustomerRecordID(cid, KMHelper.contact().wirteAndUpdateSystemContact(contactDetailModel));
            return true;
        } catch (RemoteException e) {
            // Both failure types show the same permission message and return false; any other
            // exception type is not caught here and propagates to the caller.
            J2WHelper.toast().show("保存失败，请开启系统通讯录访问权限");
            return false;
        } catch (OperationApplicationException e) {
            J2WHelper.toast().show("保存失败，请开启系统通讯录访问权限");
            return false;
        }

    }

    /**
     * 添加联系人到本地艾客
     */

    @Override
    public long addContactToCustomer(long currentTime, ContactDetailModel contact, String organization, ICustomerDB customerDB) {
        //add customer
        KMCustomer customer = new KMCustomer();
        // This runs the same import as the three-argument version with two differences. The
        // company comes from the organization argument instead of contact.organization, and the
        // customer is stored through addCustomerNotAction rather than addNotSyncCustomerNotAction.
        // The birthday, phone, address, email, web and social steps below match that method.
        customer.setLastName("");
        customer.setFirstName("");
        customer.setFullName(contact.name);
        customer.setNameSpell(PinYinUtils.convertChineseToPinyin(contact.name));
        customer.setNickName(contact.nickname);
        // A blank organization argument leaves the company and its spelling unset, even when the
        // contact itself carries an organization.
        if (StringUtils.isNotBlank(organization)) {
            customer.setCompany(organization);
            customer.setCompanySpell(PinYinUtils.convertChineseToPinyin(organization));
        }
        customer.setDepartment("");
        customer.setPost("");
        customer.setAvatar("");
        customer.setHobby("");
        customer.setCardUUID("");
        customer.setExtend(contact.note);
        customer.setGender(0);
        customer.setAbRecordID(contact.contactId);
        customer.setCarName("");
        customer.setDisposition(0);
        customer.setHoroscope(0);
        customer.setAddMethod(1);
        customer.setCreateTime(currentTime);
        customer.setUpdateTime(currentTime);
        customer.setStatus(1);
        // The id returned here is the cid that links every child row below, so the customer must
        // be stored before them.
        long cid = customerDB.addCustomerNotAction(customer);
        //add birth
        if (StringUtils.isNotBlank(contact.birthday) && DateUtil.isValidDate(contact.birthday)) {
            // as in the import above, a date that can't be read (a birthday without its year) adds no birthday
            LocalDate birth = LocalDate.parse(contact.birthday);
            KMCustomerBirthday birthday = new KMCustomerBirthday();
            birthday.setCid(cid);
            birthday.setIsLeap(0);
            birthday.setRealYear(birth.getYear());
            birthday.setMonth(birth.getMonthOfYear());
            birthday.setDay(birth.getDayOfMonth());
            birthday.setType(0);
            birthday.setCreateTime(currentTime);
            birthday.setUpdateTime(currentTime);
            birthday.setStatus(1);
            customerDB.updateCustomerBirthday(birthday);
        }else if(StringUtils.isNotBlank(contact.lunarBirthday) && DateUtil.isValidDate(contact.lunarBirthday)){
            // This lunar branch runs only when the solar one did not. Its isLeap flag follows the
            // parsed year's ISO leap status, so a year of 1996 stores 1 and 1997 stores 0.
            DateTime lunarBirth = DateTime.parse(contact.lunarBirthday);
            KMCustomerBirthday lunarBirthday = new KMCustomerBirthday();
            lunarBirthday.setCid(cid);
            lunarBirthday.setIsLeap(lunarBirth.year().isLeap() ? 1 : 0);
            lunarBirthday.setRealYear(lunarBirth.getYear());
            lunarBirthday.setMonth(lunarBirth.getMonthOfYear());
            lunarBirthday.setDay(lunarBirth.getDayOfMonth());
            lunarBirthday.setType(1);
            lunarBirthday.setCreateTime(currentTime);
            lunarBirthday.setUpdateTime(currentTime);
            lunarBirthday.setStatus(1);
            customerDB.updateCustomerBirthday(lunarBirthday);
        }
        //add customer phone
        if (contact.phoneNumbers != null) {
            int size = contact.phoneNumbers.size();
            for (int i = 0; i < size; i++) {
                ContactPhone contactPhone = contact.phoneNumbers.get(i);
                KMCustomerPhone customerPhone = new KMCustomerPhone();
                customerPhone.setCid(cid);
                // The custom type 自定义 is stored as 其他, and other type texts are copied unchanged.
                if(contactPhone.getPhoneTypeValue(KMHelper.getInstance()).equals("自定义")){
                    customerPhone.setLabel("其他");
                }else{
                    customerPhone.setLabel(contactPhone.getPhoneTypeValue(KMHelper.getInstance()));
                }
                // The first phone in the list is the default one; no other phone gets an isDefault
                // call.
                if (i == 0) {
                    customerPhone.setIsDefault(1);
                }
                customerPhone.setContent(contactPhone.phone);
                customerPhone.setCreateTime(currentTime);
                customerPhone.setUpdateTime(currentTime);
                customerPhone.setStatus(1);
                customerDB.updateCustomerPhone(customerPhone);
            }
        }
        //add customer address
        if (contact.contactAddresses != null && contact.contactAddresses.size() > 0) {
            int size = contact.contactAddresses.size();
            for (int i = 0; i < size; i++) {
                ContactAddress address = contact.contactAddresses.get(i);
                // A blank street skips the address entirely, so the stored count can be below the
                // list size.
                if (StringUtils.isNotBlank(address.address)) {
                    KMCustomerAddress customerAddress = new KMCustomerAddress();
                    customerAddress.setCid(cid);
                    if(address.getPhoneTypeValue(KMHelper.getInstance()).equals("自定义")){
                        customerAddress.setLabel("其他");
                    }else{
                        customerAddress.setLabel(address.getPhoneTypeValue(KMHelper.getInstance()));
                    }
                    customerAddress.setStreet(address.address);
                    customerAddress.setCreateTime(currentTime);
                    customerAddress.setUpdateTime(currentTime);
                    customerAddress.setStatus(1);
                    customerDB.updateCustomerAddress(customerAddress);
                }
            }
        }
        //add customer email
        if (contact.emailAddresses != null && contact.emailAddresses.size() > 0) {
            int size = contact.emailAddresses.size();
            for (int i = 0; i < size; i++) {
                ContactEmail contactEmail = contact.emailAddresses.get(i);
                KMCustomerEmail customerEmail = new KMCustomerEmail();
                customerEmail.setCid(cid);
                if(contactEmail.getEmailTypeValue(KMHelper.getInstance()).equals("自定义")){
                    customerEmail.setLabel("其他");
                }else{
                    customerEmail.setLabel(contactEmail.getEmailTypeValue(KMHelper.getInstance()));
                }
                customerEmail.setContent(contactEmail.emailAddress);
                customerEmail.setCreateTime(currentTime);
                customerEmail.setUpdateTime(currentTime);
                customerEmail.setStatus(1);
                customerDB.updateCustomerEmail(customerEmail);
            }
        }
        //add customer web url
        if (contact.contactWebsites != null && contact.contactWebsites.size() > 0) {
            int size = contact.contactWebsites.size();
            for (int i = 0; i < size; i++) {
                ContactWebsite contactWebsite = contact.contactWebsites.get(i);
                KMCustomerWeburl weburl = new KMCustomerWeburl();
                weburl.setCid(cid);
                // Websites always get the fixed label 网址.
                weburl.setLabel("网址");
                weburl.setContent(contactWebsite.websit);
                weburl.setCreateTime(currentTime);
                weburl.setUpdateTime(currentTime);
                weburl.setStatus(1);
                customerDB.updateCustomerWebUrl(weburl);
            }
        }

        //add customer social media
        if (contact.contactIMs != null && contact.contactIMs.size() > 0) {
            int size = contact.contactIMs.size();
            for (int i = 0; i < size; i++) {
                ContactIM contactIM = contact.contactIMs.get(i);
                KMCustomerSocial social = new KMCustomerSocial();
                social.setCid(cid);
                if(contactIM.getImTypeValue(KMHelper.getInstance()).equals("自定义")){
                    social.setLabel("其他");
                }else{
                    social.setLabel(contactIM.getImTypeValue(KMHelper.getInstance()));
                }
                social.setContent(contactIM.im);
                social.setCreateTime(currentTime);
                social.setUpdateTime(currentTime);
                social.setStatus(1);
                customerDB.updateCustomerSocia(social);
            }
        }
        // Returns the new customer id from addCustomerNotAction.
        return cid;
    }

    /**
     * Merges a system contact into an existing customer object. Nickname, note and record id are
     * overwritten, and the company only when the contact has an organization, while the name
     * fields stay as they are. Both create and update time become currentTime. A child category is
     * replaced only when the contact supplies a non-empty list for it: its old rows are deleted
     * and the new ones written, while an absent or empty list keeps the stored rows. There is no
     * phone step here, so stored phones are not changed by this method.
     */
    @Override
    public void changeContactToCustomer(KMCustomer customer,long currentTime,ContactDetailModel contact,ICustomerDB customerDB) {
        customer.setNickName(contact.nickname);
        if (StringUtils.isNotBlank(contact.organization)) {
            customer.setCompany(contact.organization);
            customer.setCompanySpell(PinYinUtils.convertChineseToPinyin(contact.organization));
        }
        customer.setExtend(contact.note);
        customer.setAbRecordID(contact.contactId);
        customer.setCreateTime(currentTime);
        customer.setUpdateTime(currentTime);
        customer.setStatus(1);
        // The id returned by addCustomerNotAction becomes cid for all the deletes and inserts
        // below, so they act on the row this call just stored.
        long cid = customerDB.addCustomerNotAction(customer);
        //add birth
        if(StringUtils.isNotBlank(contact.birthday) && DateUtil.isValidDate(contact.birthday)) {
            // deleteBirthday gets 0, the same value the replacement row gets as its type, before
            // the solar birthday is written. The lunar branch passes 1 to match its type 1 row.
            customerDB.deleteBirthday(cid,0);
            LocalDate birth = LocalDate.parse(contact.birthday);
            KMCustomerBirthday birthday = new KMCustomerBirthday();
            birthday.setCid(cid);
            birthday.setIsLeap(0);
            birthday.setRealYear(birth.getYear());
            birthday.setMonth(birth.getMonthOfYear());
            birthday.setDay(birth.getDayOfMonth());
            birthday.setType(0);
            birthday.setCreateTime(currentTime);
            birthday.setUpdateTime(currentTime);
            birthday.setStatus(1);
            customerDB.updateCustomerBirthday(birthday);
        }else if(StringUtils.isNotBlank(contact.lunarBirthday) && DateUtil.isValidDate(contact.lunarBirthday)){
            customerDB.deleteBirthday(cid,1);
            DateTime lunarBirth = DateTime.parse(contact.lunarBirthday);
            KMCustomerBirthday lunarBirthday = new KMCustomerBirthday();
            lunarBirthday.setCid(cid);
            lunarBirthday.setIsLeap(lunarBirth.year().isLeap() ? 1 : 0);
            lunarBirthday.setRealYear(lunarBirth.getYear());
            lunarBirthday.setMonth(lunarBirth.getMonthOfYear());
            lunarBirthday.setDay(lunarBirth.getDayOfMonth());
            lunarBirthday.setType(1);
            lunarBirthday.setCreateTime(currentTime);
            lunarBirthday.setUpdateTime(currentTime);
            lunarBirthday.setStatus(1);
            customerDB.updateCustomerBirthday(lunarBirthday);
        }
        //add customer address
        if (contact.contactAddresses != null && contact.contactAddresses.size() > 0) {
            int size = contact.contactAddresses.size();
            // Old addresses are deleted only once the new list is known to be non-empty. If every
            // new address has a blank street, the customer ends up with no addresses at all.
            customerDB.deleteAddress(cid);
            for (int i = 0; i < size; i++) {
                ContactAddress address = contact.contactAddresses.get(i);
                if (StringUtils.isNotBlank(address.address)) {
                    KMCustomerAddress customerAddress = new KMCustomerAddress();
                    customerAddress.setCid(cid);
                    if(address.getPhoneTypeValue(KMHelper.getInstance()).equals("自定义")){
                        customerAddress.setLabel("其他");
                    }else{
                        customerAddress.setLabel(address.getPhoneTypeValue(KMHelper.getInstance()));
                    }
                    customerAddress.setStreet(address.address);
                    customerAddress.setCreateTime(currentTime);
                    customerAddress.setUpdateTime(currentTime);
                    customerAddress.setStatus(1);
                    customerDB.updateCustomerAddress(customerAddress);
                }
            }
        }
        //add customer email
        if (contact.emailAddresses != null && contact.emailAddresses.size() > 0) {
            int size = contact.emailAddresses.size();
            // Stored emails are replaced only when the contact brings at least one email.
            customerDB.deleteEmail(cid);
            for (int i = 0; i < size; i++) {
                ContactEmail contactEmail = contact.emailAddresses.get(i);
                KMCustomerEmail customerEmail = new KMCustomerEmail();
                customerEmail.setCid(cid);
                if(contactEmail.getEmailTypeValue(KMHelper.getInstance()).equals("自定义")){
                    customerEmail.setLabel("其他");
                }else{
                    customerEmail.setLabel(contactEmail.getEmailTypeValue(KMHelper.getInstance()));
                }
                customerEmail.setContent(contactEmail.emailAddress);
                customerEmail.setCreateTime(currentTime);
                customerEmail.setUpdateTime(currentTime);
                customerEmail.setStatus(1);
                customerDB.updateCustomerEmail(customerEmail);
            }
        }
        //add customer web url
        if (contact.contactWebsites != null && contact.contactWebsites.size() > 0) {
            int size = contact.contactWebsites.size();
            // Stored web addresses are replaced only when the contact brings at least one website,
            // and each new one is labelled 网址.
            customerDB.deleteWebUrl(cid);
            for (int i = 0; i < size; i++) {
                ContactWebsite contactWebsite = contact.contactWebsites.get(i);
                KMCustomerWeburl weburl = new KMCustomerWeburl();
                weburl.setCid(cid);
                weburl.setLabel("网址");
                weburl.setContent(contactWebsite.websit);
                weburl.setCreateTime(currentTime);
                weburl.setUpdateTime(currentTime);
                weburl.setStatus(1);
                customerDB.updateCustomerWebUrl(weburl);
            }
        }

        //add customer social media
        if (contact.contactIMs != null && contact.contactIMs.size() > 0) {
            int size = contact.contactIMs.size();
            // Stored social accounts are replaced only when the contact brings at least one IM
            // entry.
            customerDB.deleteSocial(cid);
            for (int i = 0; i < size; i++) {
                ContactIM contactIM = contact.contactIMs.get(i);
                KMCustomerSocial social = new KMCustomerSocial();
                social.setCid(cid);
                if(contactIM.getImTypeValue(KMHelper.getInstance()).equals("自定义")){
                    social.setLabel("其他");
                }else{
                    social.setLabel(contactIM.getImTypeValue(KMHelper.getInstance()));
                }
                social.setContent(contactIM.im);
                social.setCreateTime(currentTime);
                social.setUpdateTime(currentTime);
                social.setStatus(1);
                customerDB.updateCustomerSocia(social);
            }
        }
    }

    /**
     * Records a file path in the temporary attachment table with attachType 1. No note or customer
     * id is set on the row here.
     */
    @Override
    public void addAttachmentToCustomerCardUrl(String path) {
        //将路径添加到临时附件表
        KMNoteAttachmentTemp kmNoteAttachmentTemp = new KMNoteAttachmentTemp();
        kmNoteAttachmentTemp.setAttachURL(path);
        kmNoteAttachmentTemp.setAttachType(1);
        KMHelper.kmDBSession().getKMNoteAttachmentTempDao().insert(kmNoteAttachmentTemp);
    }

    /**
     * Merges the separate local database file into the session database. Returns true after the
     * copy, the file deletion and the onAllTabLoad call. Any exception returns false after
     * detaching, and the local file is then left in place.
     */
    @Override
    public boolean mergeDB() {
        final SQLiteDatabase db = KMHelper.kmDBSession().getDatabase();
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            // The local file is named Kemai_db_LocalDB and is resolved through the app's database
            // path.
            stringBuilder.append("Kemai_db").append("_").append("LocalDB");
            final String oldDB = KMHelper.getInstance().getDatabasePath(stringBuilder.toString()).toString();
            // ATTACH runs before the transaction and DETACH after it, because SQLite refuses to
            // attach or detach a database inside an open transaction. The path is quoted directly
            // into the statement.
            db.execSQL("ATTACH DATABASE '" + oldDB + "' AS KM_ATTACH");

            // All copying and id rewriting runs in one transaction. An exception in importData
            // therefore rolls back every insert into the main database and every rewrite made in
            // the attached file, then reaches the catch below.
            KMHelper.kmDBSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    importData(db);
                }
            });
            // Detaches before deleting the file, so the connection no longer holds it open when it
            // is removed.
            db.execSQL("DETACH KM_ATTACH");
            File file = KMHelper.getInstance().getDatabasePath(stringBuilder.toString());
            if (file.exists()) {
                // The result of delete is not checked, so a file that cannot be removed still
                // leaves the result true.
                file.delete();
            }
            // Notifies the IUserStateObserver implementation through onAllTabLoad once the merged
            // rows are committed.
            KMHelper.common(IUserStateObserver.class).onAllTabLoad();
            return true;
        } catch (Exception e) {
            // Detaches on every caught failure, including one thrown after the transaction has
            // already been rolled back.
            db.execSQL("DETACH KM_ATTACH");
        }
        return false;
    }

    /**
     * Copies the attached database's rows into the main one in order: customers, groups, tags,
     * relation types, reminder groups, notes, then schedules. Before each parent loop, every
     * attached reference to that parent is negated. After each parent is inserted, or matched to
     * an existing main row, references equal to minus its old id are set to its main id. The child
     * tables, by then holding main-database ids, are bulk copied last. It must run with KM_ATTACH
     * attached and, as mergeDB does, inside one transaction.
     */
    private void importData(final SQLiteDatabase db) {
        //客户
        DaoConfig daoConfig = new DaoConfig(db,KMCustomerDao.class);
        // DaoConfig reads the DAO's table name and column list, and the same SELECT shape is
        // rebuilt for each parent table further down.
        String tablename = daoConfig.tablename;
        String[] allColums = daoConfig.allColumns;
        StringBuilder stringBuilder = new StringBuilder("SELECT ");

        // Builds a SELECT of every DAO column, qualified by the bare table name, FROM KM_ATTACH
        // plus that table. The columns come back in the DAO's own order, so readEntity can read
        // from offset 0.
        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // Old references are negated before each loop (customer references here), so a reference
        // already moved to a new id can never match a later row's old id.
        negateLocalIds(db,"KMCUSTOMER_BIRTHDAY",KMCustomerBirthdayDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_ADDRESS",KMCustomerAddressDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_IMPORTANT",KMCustomerImportantDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.Cid.columnName);
        // KMCUSTOMER_RELATION holds two customer references, Cid and RelateCid, and each is
        // negated and later rewritten on its own.
        negateLocalIds(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.RelateCid.columnName);
        negateLocalIds(db,"KMCUSTOMER_SOCIAL",KMCustomerSocialDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_WEBURL",KMCustomerWeburlDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_PHONE",KMCustomerPhoneDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_EMAIL",KMCustomerEmailDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCUSTOMER_ACTION",KMCustomerActionDao.Properties.Cid.columnName);
        negateLocalIds(db,"CGRELATION",CGRelationDao.Properties.Cid.columnName);
        negateLocalIds(db,"CTRELATION",CTRelationDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMCONTACT_REMINDER",KMContactReminderDao.Properties.Cid.columnName);
        // Note and schedule customer references are rewritten in the attached tables before the
        // note and schedule loops read those rows. The notes and schedules inserted later
        // therefore already carry main-database customer ids.
        negateLocalIds(db,"KMNOTE",KMNoteDao.Properties.Cid.columnName);
        negateLocalIds(db,"KMSCHEDULE",KMScheduleDao.Properties.Cid.columnName);
        Cursor cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                KMCustomer customer = KMHelper.kmDBSession().getKMCustomerDao().readEntity(cursor,0);
                // cid holds minus the old id, which is the value the negated references now hold;
                // for example, old id 5 gives -5.
                long cid = -customer.getId();
                // Clearing the id lets the insert assign a new key, which greenDAO writes back
                // onto the entity, so customer.getId() below is the new main-database id.
                customer.setId(null);
                KMHelper.kmDBSession().getKMCustomerDao().insert(customer);
                //更新本地id剩下的就是旧数据
                stringBuilder = new StringBuilder("UPDATE KM_ATTACH.");
                // Sets LocalBirthdayId to 0 on every attached birthday row. It does not depend on
                // the current customer, so each pass through the loop writes the same result.
                stringBuilder.append("KMCUSTOMER_BIRTHDAY").append(" SET ").append(KMCustomerBirthdayDao.Properties.LocalBirthdayId.columnName).append(" = 0");
                db.execSQL(stringBuilder.toString());
                // Each call moves one customer's references in the attached table from cid to the
                // new id. For example, if old id 5 is inserted as 12, every row there with cid = -5
                // (negated before the loop) becomes cid = 12.
                updateLocalId(db,"KMCUSTOMER_BIRTHDAY",KMCustomerBirthdayDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_ADDRESS",KMCustomerAddressDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_IMPORTANT",KMCustomerImportantDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.Cid.columnName,customer.getId(),cid);
                // The related side is moved too. A relation between two imported customers ends up
                // pointing at both new ids once both of them have been inserted.
                updateLocalId(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.RelateCid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_SOCIAL",KMCustomerSocialDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_WEBURL",KMCustomerWeburlDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_PHONE",KMCustomerPhoneDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_EMAIL",KMCustomerEmailDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCUSTOMER_ACTION",KMCustomerActionDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"CGRELATION",CGRelationDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"CTRELATION",CTRelationDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMCONTACT_REMINDER",KMContactReminderDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMNOTE",KMNoteDao.Properties.Cid.columnName,customer.getId(),cid);
                updateLocalId(db,"KMSCHEDULE",KMScheduleDao.Properties.Cid.columnName,customer.getId(),cid);

            }while (cursor.moveToNext());
        }

        cursor.close();
        //群组
        daoConfig = new DaoConfig(db,KMGroupDao.class);
        tablename = daoConfig.tablename;
        allColums = daoConfig.allColumns;
        stringBuilder = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // Group references in CGRELATION are negated only now; the customer loop touched just its
        // Cid column.
        negateLocalIds(db,"CGRELATION",CGRelationDao.Properties.Gid.columnName);
        cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                KMGroup group = KMHelper.kmDBSession().getKMGroupDao().readEntity(cursor,0);
                long gid = -group.getId();
                // Groups are matched by name in the main database. On a match the existing id is
                // reused and the attached group is not inserted, so same-named groups become one.
                // For example, attached group 3 with the same name as main group 8 turns every
                // CGRELATION row holding -3 into 8.
                KMGroup existingGroup = KMHelper.impl(IGroupDB.class).getGroup(group.getName());
                if(existingGroup == null){
                    group.setId(null);
                    KMHelper.kmDBSession().getKMGroupDao().insert(group);
                    updateLocalId(db,"CGRELATION",CGRelationDao.Properties.Gid.columnName,group.getId(),gid);
                }else{
                    updateLocalId(db,"CGRELATION",CGRelationDao.Properties.Gid.columnName,existingGroup.getId(),gid);
                }
            }while (cursor.moveToNext());
        }


        cursor.close();
        //标签
        daoConfig = new DaoConfig(db,KMTagDao.class);
        tablename = daoConfig.tablename;
        allColums = daoConfig.allColumns;
        stringBuilder = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // Tag references in CTRELATION are negated here; the customer loop changed only that
        // table's Cid column.
        negateLocalIds(db,"CTRELATION",CTRelationDao.Properties.Tid.columnName);
        cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                KMTag tag = KMHelper.kmDBSession().getKMTagDao().readEntity(cursor,0);
                long tid = -tag.getId();
                // Tags are matched by name through getTagFromName, with the same reuse-or-insert
                // choice as groups.
                KMTag existingTag = KMHelper.impl(ITagDB.class).getTagFromName(tag.getName());
                if(existingTag == null){
                    tag.setId(null);
                    KMHelper.kmDBSession().getKMTagDao().insert(tag);
                    updateLocalId(db,"CTRELATION",CTRelationDao.Properties.Tid.columnName,tag.getId(),tid);
                }else{
                    updateLocalId(db,"CTRELATION",CTRelationDao.Properties.Tid.columnName,existingTag.getId(),tid);
                }
            }while (cursor.moveToNext());
        }

        cursor.close();
        //关系类型
        daoConfig = new DaoConfig(db,KMCustomerRelationTypeDao.class);
        tablename = daoConfig.tablename;
        allColums = daoConfig.allColumns;
        stringBuilder = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // Relation types are referenced from KMCUSTOMER_RELATION through its RelateGid column,
        // which no earlier loop changed.
        negateLocalIds(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.RelateGid.columnName);
        cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                // Relation types are matched by their content, as groups and tags are by name.
                KMCustomerRelationType type = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().readEntity(cursor,0);
                long rid = -type.getId();
                KMCustomerRelationType existingType = KMHelper.impl(ICustomerRelationDB.class).getCustomerRelationType(type.getContent());
                if(existingType == null){
                    type.setId(null);
                    KMHelper.kmDBSession().getKMCustomerRelationTypeDao().insert(type);
                    updateLocalId(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.RelateGid.columnName,type.getId(),rid);
                }else{
                    updateLocalId(db,"KMCUSTOMER_RELATION",KMCustomerRelationDao.Properties.RelateGid.columnName,existingType.getId(),rid);
                }
            }while (cursor.moveToNext());
        }

        cursor.close();
        //联系人提醒组
        daoConfig = new DaoConfig(db,KMContactReminderGroupDao.class);
        tablename = daoConfig.tablename;
        allColums = daoConfig.allColumns;
        stringBuilder = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // Reminder-group references live in the Gid column of KMCONTACT_REMINDER, separate from
        // the Cid column rewritten in the customer loop.
        negateLocalIds(db,"KMCONTACT_REMINDER",KMContactReminderDao.Properties.Gid.columnName);
        cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                KMContactReminderGroup group = KMHelper.kmDBSession().getKMContactReminderGroupDao().readEntity(cursor,0);
                long gid = -group.getId();
                // Reminder groups are matched by their day count rather than by name, so an
                // attached 30-day group maps onto an existing 30-day group and adds no new row.
                KMContactReminderGroup existingGroup = KMHelper.impl(ICycleDB.class).getCycleGroupByDays(group.getDays());
                if(existingGroup == null){
                    group.setId(null);
                    KMHelper.kmDBSession().getKMContactReminderGroupDao().insert(group);
                    updateLocalId(db,"KMCONTACT_REMINDER",KMContactReminderDao.Properties.Gid.columnName,group.getId(),gid);
                }else{
                    updateLocalId(db,"KMCONTACT_REMINDER",KMContactReminderDao.Properties.Gid.columnName,existingGroup.getId(),gid);
                }
            }while (cursor.moveToNext());
        }

        cursor.close();
        //跟进
        daoConfig = new DaoConfig(db,KMNoteDao.class);
        tablename = daoConfig.tablename;
        allColums = daoConfig.allColumns;
        stringBuilder = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // KMLOCATION is negated once here for both note (type 1) and schedule (type 2) locations.
        negateLocalIds(db,"KMNOTE_CHARGE",KMNoteChargeDao.Properties.Nid.columnName);
        negateLocalIds(db,"KMNOTE_ATTACHMENT",KMNoteAttachmentDao.Properties.Nid.columnName);
        negateLocalIds(db,"KMNOTE_CONTACT",KMNoteContactDao.Properties.Nid.columnName);
        // Every location row's RelateId is negated here whatever its RelativeType, so the note
        // loop and the schedule loop each restore only their own type.
        negateLocalIds(db,"KMLOCATION",KMLocationDao.Properties.RelateId.columnName);
        // Schedule references to notes are negated so that the note loop can point them at new
        // note ids before the schedule loop copies the schedules.
        negateLocalIds(db,"KMSCHEDULE",KMScheduleDao.Properties.Nid.columnName);
        cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                KMNote note = KMHelper.kmDBSession().getKMNoteDao().readEntity(cursor,0);
                // nid is minus the old note id, the value now held by this note's negated child
                // rows.
                long nid = -note.getId();
                note.setId(null);
                KMHelper.kmDBSession().getKMNoteDao().insert(note);
                updateLocalId(db,"KMNOTE_CHARGE",KMNoteChargeDao.Properties.Nid.columnName,note.getId(),nid);
                updateLocalId(db,"KMNOTE_ATTACHMENT",KMNoteAttachmentDao.Properties.Nid.columnName,note.getId(),nid);
                updateLocalId(db,"KMNOTE_CONTACT",KMNoteContactDao.Properties.Nid.columnName,note.getId(),nid);
                //添加地址表的id
                stringBuilder = new StringBuilder("UPDATE KM_ATTACH.");
                stringBuilder.append("KMLOCATION").append(" SET ");
                stringBuilder.append(KMLocationDao.Properties.RelateId.columnName).append(" = ").append(note.getId());
                stringBuilder.append(" WHERE ").append(KMLocationDao.Properties.RelateId.columnName).append(" = ").append(nid);
                // Limited to RelativeType 1, because the same negation covered schedule locations.
                // A schedule whose old id equals this note's old id has the same negative
                // RelateId, and without this filter its location would be moved onto the note.
                stringBuilder.append(" AND ").append(KMLocationDao.Properties.RelativeType.columnName).append(" = 1");
                db.execSQL(stringBuilder.toString());
                updateLocalId(db,"KMSCHEDULE",KMScheduleDao.Properties.Nid.columnName,note.getId(),nid);
            }while (cursor.moveToNext());
        }

        cursor.close();
        //日程
        daoConfig = new DaoConfig(db,KMScheduleDao.class);
        tablename = daoConfig.tablename;
        allColums = daoConfig.allColumns;
        stringBuilder = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(stringBuilder, tablename, allColums).append(" FROM KM_ATTACH.");
        stringBuilder.append(tablename);
        // No reference is negated before this loop; KMLOCATION, whose type 2 rows are rewritten
        // below, was already negated before the note loop.
        cursor = db.rawQuery(stringBuilder.toString(), null);
        if(cursor.moveToFirst()){
            do{
                KMSchedule schedule = KMHelper.kmDBSession().getKMScheduleDao().readEntity(cursor,0);
                long sid = -schedule.getId();
                schedule.setId(null);
                // LocalScheduleId is reset to 0 before the insert, as LocalBirthdayId was for the
                // attached birthday rows.
                schedule.setLocalScheduleId(0L);
                KMHelper.kmDBSession().getKMScheduleDao().insert(schedule);
                //添加地址表的id
                stringBuilder = new StringBuilder("UPDATE KM_ATTACH.");
                stringBuilder.append("KMLOCATION").append(" SET ");
                stringBuilder.append(KMLocationDao.Properties.RelateId.columnName).append(" = ").append(schedule.getId());
                stringBuilder.append(" WHERE ").append(KMLocationDao.Properties.RelateId.columnName).append(" = ").append(sid);
                // Type 2 selects schedule locations; old schedule 4 inserted as 9 turns location
                // rows holding -4 with type 2 into 9.
                stringBuilder.append(" AND ").append(KMLocationDao.Properties.RelativeType.columnName).append(" = 2");
                db.execSQL(stringBuilder.toString());
            }while (cursor.moveToNext());
        }

        cursor.close();
        //本地数据合并进线上库
        importLocalToUser(db,KMCustomerBirthdayDao.class);
        // These tables are copied last, after every reference in them has been rewritten.
        importLocalToUser(db,KMCustomerAddressDao.class);
        importLocalToUser(db,KMCustomerImportantDao.class);
        importLocalToUser(db,KMCustomerRelationDao.class);
        importLocalToUser(db,KMCustomerSocialDao.class);
        importLocalToUser(db,KMCustomerWeburlDao.class);
        importLocalToUser(db,KMCustomerPhoneDao.class);
        importLocalToUser(db,KMCustomerEmailDao.class);
        importLocalToUser(db,KMCustomerActionDao.class);
        importLocalToUser(db,CGRelationDao.class);
        importLocalToUser(db,CTRelationDao.class);
        importLocalToUser(db,KMContactReminderDao.class);
        importLocalToUser(db,KMNoteChargeDao.class);
        // Locations are copied only after both the note and schedule loops, the last steps that
        // rewrite RelateId.
        importLocalToUser(db,KMLocationDao.class);
        importLocalToUser(db,KMNoteAttachmentDao.class);
        importLocalToUser(db,KMNoteContactDao.class);
        // No reference in KMBulkSMS is rewritten above, so its rows are copied with their stored
        // values apart from the primary key.
        importLocalToUser(db,KMBulkSMSDao.class);
    }

    /**
     * Bulk copies one table from KM_ATTACH into the main database's table of the same name,
     * leaving out the primary-key column so each row gets a new key. For a table T with key _id
     * and columns A and B, it runs INSERT INTO T (A,B) SELECT A,B FROM KM_ATTACH.T; the
     * unqualified target picks the main database's table. References in the copied columns are not
     * changed here, so they must already be rewritten.
     */
    private void importLocalToUser(SQLiteDatabase db,Class<? extends AbstractDao<?, ?>> dao) {
        DaoConfig daoConfig = new DaoConfig(db,dao);
        String tablename = daoConfig.tablename;
        ArrayList<String> columnsArr = new ArrayList<>();
        for(int i = 0;i<daoConfig.properties.length;i++){
            // The test is per property, so every column marked as primary key is left out of both
            // lists.
            if(!daoConfig.properties[i].primaryKey) {
                String columnName = daoConfig.properties[i].columnName;
                columnsArr.add(columnName);
            }
        }
        StringBuilder insertTableStringBuilder = new StringBuilder();
        insertTableStringBuilder.append("INSERT INTO ").append(tablename).append(" (");
        insertTableStringBuilder.append(TextUtils.join(",", columnsArr));
        insertTableStringBuilder.append(") SELECT ");
        insertTableStringBuilder.append(TextUtils.join(",", columnsArr));
        insertTableStringBuilder.append(" FROM KM_ATTACH.").append(tablename).append(";");
        db.execSQL(insertTableStringBuilder.toString());
    }
    /**
     * Moves references in one attached column from oldID to newID. Callers pass the negated old
     * id, so a value already set to a positive new id cannot be matched again by a later row. Both
     * ids are written into the SQL as plain numbers.
     */
    private void updateLocalId(SQLiteDatabase db,String tablename,String columnName,long newID,long oldID){
        db.execSQL("UPDATE KM_ATTACH." + tablename + " SET "+columnName+" = " + newID + " WHERE " + columnName + " = "+ oldID);
    }

    /**
     * Negates every value of a reference column in the attached table only.
     */
    private void negateLocalIds(SQLiteDatabase db,String tablename,String columnName){
        // Running this twice on the same column restores the original signs, so each column must
        // be negated exactly once before its rewrite loop. A reference of 0 stays 0 and is never
        // matched by a nonzero old id.
        db.execSQL("UPDATE KM_ATTACH." + tablename + " SET "+columnName+" = -" + columnName);
    }

}
