/*
 * Moves data between the phone's system address book, reached through J2WHelper.contact(), and the
 * app's greenDAO tables of customers, customer addresses and staged contacts. Import paths can
 * stage unmatched contacts as KMContact rows, turn contacts into new KMCustomer rows with linked
 * address rows, or refresh a customer that shares a number and a name with a contact. Every method
 * that writes these tables wraps its writes in a transaction on the shared database. The
 * per-contact add and update methods open their own transactions, which nest inside the outer one
 * when loginAutoImportContact calls them. The saved contact version and last time in UserIDB, and
 * the AppConfig flag isContactSync, carry state between runs and decide which import branch the
 * next run takes. Export goes the other way: importSystemContact writes one customer's phones,
 * addresses and emails into the system address book.
 */
package com.elralix.kemai.db.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ContactIDB;
import com.elralix.kemai.db.LocalImageIDB;
import com.elralix.kemai.db.UserIDB;
import com.elralix.kemai.db_new.ICustomerDB;
import com.elralix.kemai.db_new.impl.CustomerDB;
import com.elralix.kemai.event.ContactCopyFinishEvent;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ModelClientListBean;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.modules.contact.bean.ContactAddress;
import j2w.team.modules.contact.bean.ContactDetailModel;
import j2w.team.modules.contact.bean.ContactEmail;
import j2w.team.modules.contact.bean.ContactIM;
import j2w.team.modules.contact.bean.ContactPhone;
import j2w.team.modules.contact.bean.ContactWebsite;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerDao;

/**
 * Holds no fields of its own. Every call fetches its DAOs through KemaiApplication.getKemaiDB(),
 * so all state lives in the database, UserIDB and AppConfig rather than in the instance.
 */
public class ContactDB implements ContactIDB {

    /**
     * Returns true on every path that does not throw, including the early exits, so the result
     * does not say whether anything was imported. With a saved contact version above zero and
     * isContactSync at 0, it merges contacts into customers. Otherwise it only stages unmatched
     * contacts as KMContact rows. ui may be null; each progress call checks it first.
     */
    @Override
    public boolean loginAutoImportContact(CommonUI.OnContactListener ui) {
        try {
            long startTime=System.currentTimeMillis();   //获取开始时间
            L.i(startTime+":开始");
            KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            ICustomerDB iCustomerDB = new CustomerDB();
            UserIDB userIDB = new UserDB();

            // The transaction opens before the checks below, so each early return still passes
            // through endTransaction in the finally block. Because setTransactionSuccessful is
            // never reached on those paths, nothing is committed, and the contact version and last
            // time are not saved for the next run.
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            // A user whose version string is "0" gets no import at all. getUser() and getVersion()
            // must both be non-null here, or the call throws before any contact is read.
            if (userIDB.getUser().getVersion().equals("0")) {
                return true;
            }

            //判断是第一次同步还是同步是否未完成
            if (userIDB.getContactVersion()>0 && AppConfig.getInstance().isContactSync == 0) {
                // This merge branch runs only when the saved contact version is above 0 and
                // isContactSync is 0. It processes just the ids that getAllPhoneDetailIDs returns
                // for the saved last time. The idInner list is reused as a one-element argument
                // for each addCustomerFromContact call below.
                List<String> ids = J2WHelper.contact().getAllPhoneDetailIDs(userIDB.getContactLastTime());
                int count = ids.size();
                if (count == 0) {
                    return true;
                }

                // The user's own mobile is read once and must be non-null, because equals is
                // called on it for every number of every contact.
                String mobile=userIDB.getUser().getUserMobile();
                ArrayList<String> idInner = new ArrayList<String>();
                for (int i = 0; i < count; i++) {
                    ContactDetailModel contactDetailModel = J2WHelper.contact().getContactDataByContactId(ids.get(i));
                    // Contacts with no detail model or a null phone list are skipped without a
                    // progress call. So are contacts with more than ten numbers, which limits the
                    // OR chain built below to at most ten LIKE terms.
                    if(contactDetailModel!=null && contactDetailModel.phoneNumbers!=null){

                        if(contactDetailModel.phoneNumbers.size()<=10){
                            StringBuilder selection = new StringBuilder();
                            List<Object> selectionArgs = new ArrayList<Object>();
                            for(ContactPhone phone:contactDetailModel.phoneNumbers){
                                // Only spaces and hyphens are removed, so "123 456-7890" becomes
                                // "1234567890" before it is compared with the user's mobile. A
                                // number in any other form, such as one with brackets or a leading
                                // plus, is not equal to the mobile and is searched for as written.
                                String phoneNum=phone.phone.replace(" ","");
                                phoneNum=phoneNum.replace("-","");
                                if(mobile.equals(phoneNum)){
                                    continue;
                                }else{
                                    // The first kept number opens the clause with " WHERE ( " and
                                    // each later one is joined with " or ". The text therefore
                                    // always holds exactly one WHERE.
                                    if (selection.length() != 0) {
                                        selection.append(" or ");
                                    }else {
                                        selection.append(" WHERE ( ");
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    // Wrapping the number in % turns LIKE into a substring match
                                    // on the Telephone column, which stores the JSON text built by
                                    // the add methods. Customers created by autoImoprtContact keep
                                    // their spaces and hyphens in that text, so a stripped number
                                    // can miss them.
                                    sb.append("%").append(phoneNum).append("%");
                                    selection.append(KMCustomerDao.Properties.Telephone.columnName).append(" like ? ");
                                    selectionArgs.add(sb.toString());
                                }
                            }
                            if(selection.length()>0){
                                // The OR group is closed in parentheses, so the status filter
                                // applies to every LIKE term, not only the last one.
                                selection.append(" ) AND ");
                            }else{
                                // When every number equals the user's own mobile, no LIKE terms
                                // are added. The query then matches no customer, so the contact
                                // is handled as unmatched.
                                selection.append(" WHERE 0 AND ");
                            }

                            selection.append(KMCustomerDao.Properties.Status.columnName).append(" != ").append(4);
                            // The query text is built at runtime, but every phone number is bound
                            // through a "?" argument. Only column names and the literal 4 are
                            // concatenated into the text. For two numbers the text reads " WHERE
                            // ( Telephone like ? or Telephone like ?  ) AND Status != 4", and the
                            // arguments are "%num1%" and "%num2%".
                            Query<KMCustomer> query = kmCustomerDao.queryRawCreate(selection.toString(), selectionArgs.toArray());
                            List<KMCustomer> listCustomer=query.list();
                            int listCustomerCount=listCustomer.size();
                            // Each matching customer is handled on its own. A customer whose full
                            // name equals the contact name exactly is refreshed from the contact.
                            // For any other match, a new customer is created, but only if
                            // getCustomerRecordID finds none for this contact id.
                            if(listCustomerCount>0){
                                int j=0;
                                // 使用内层下标 j 作为循环变量
                                for(;j<listCustomerCount;j++){
                                    KMCustomer customer=listCustomer.get(j);
                                    if(customer!=null){
                                        // TextUtils.isEmpty guards the equals call, so a customer
                                        // with a null or empty full name never counts as the same
                                        // person, even when the contact name is also empty.
                                        if(!TextUtils.isEmpty(customer.getFullName())&&customer.getFullName().equals(contactDetailModel.name)){
                                            // updateCustomerFromContact opens its own transaction
                                            // on the same database, which nests inside the one
                                            // opened above. Its writes are therefore kept only if
                                            // this outer transaction commits.
                                            updateCustomerFromContact(customer,contactDetailModel);
                                        }else{
                                            idInner.clear();
                                            idInner.add(contactDetailModel.contactId);
                                            // Creating the customer depends on getCustomerRecordID
                                            // returning null for the contact id. The list passed
                                            // to addCustomerFromContact always holds exactly this
                                            // one id.
                                            KMCustomer customer1=iCustomerDB.getCustomerRecordID(contactDetailModel.contactId);
                                            if (customer1 == null) {
                                                addCustomerFromContact(idInner);
                                            }
                                        }
                                    }
                                }
                            }else{
                                // When no customer shares a number, the contact becomes a new
                                // customer directly, again only if no customer is linked to its
                                // contact id. addCustomerFromContact also deletes any staged
                                // KMContact row for that id.
                                idInner.clear();
                                idInner.add(contactDetailModel.contactId);
                                KMCustomer customer=iCustomerDB.getCustomerRecordID(contactDetailModel.contactId);
                                if (customer == null) {
                                    addCustomerFromContact(idInner);
                                }
                            }
                            // Progress uses the zero-based index. For 5 contacts the calls run
                            // from loading(0,5) to loading(4,5), minus any skipped contacts, and
                            // the call after the loop sends loading(5,5).
                            if (ui != null) {
                                ui.loading(i,count);
                            }
                        }
                    }
                }
                if (ui != null) {
                    ui.loading(count,count);
                }
            } else {
                // This branch runs when the saved contact version is 0 or less, or when
                // isContactSync is not 0; importSystemContact sets that flag to 1 after a failed
                // write. It passes the saved version, not the last time, to getAllPhoneDetailIDs.
                // It only stages contacts and never creates or changes a customer.
                List<String> ids = J2WHelper.contact().getAllPhoneDetailIDs(userIDB.getContactVersion());
                int count = ids.size();
                if (count == 0) {
                    return true;
                }

                // The same query is built as in the merge branch. It finds customers with a Status
                // other than 4 whose Telephone text contains any of the contact's numbers, leaving
                // out the user's own.
                String mobile=userIDB.getUser().getUserMobile();
                for (int i = 0; i < count; i++) {
                    ContactDetailModel contactDetailModel = J2WHelper.contact().getContactDataByContactId(ids.get(i));
                    if(contactDetailModel!=null && contactDetailModel.phoneNumbers!=null){

                        if(contactDetailModel.phoneNumbers.size()<=10){
                            StringBuilder selection = new StringBuilder();
                            List<Object> selectionArgs = new ArrayList<Object>();
                            for(ContactPhone phone:contactDetailModel.phoneNumbers){
                                String phoneNum=phone.phone.replace(" ","");
                                phoneNum=phoneNum.replace("-","");
                                if(mobile.equals(phoneNum)){
                                    continue;
                                }else{
                                    if (selection.length() != 0) {
                                        selection.append(" or ");
                                    }else {
                                        selection.append(" WHERE ( ");
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("%").append(phoneNum).append("%");
                                    selection.append(KMCustomerDao.Properties.Telephone.columnName).append(" like ? ");
                                    selectionArgs.add(sb.toString());
                                }
                            }
                            if(selection.length()>0){
                                selection.append(" ) AND ");
                            }else{
                                selection.append(" WHERE 0 AND ");
                            }

                            selection.append(KMCustomerDao.Properties.Status.columnName).append(" != ").append(4);
                            Query<KMCustomer> query = kmCustomerDao.queryRawCreate(selection.toString(), selectionArgs.toArray());
                            List<KMCustomer> listCustomer=query.list();
                            int listCustomerCount=listCustomer.size();

                            // A contact that matches any customer is skipped with continue, which
                            // also skips its progress call. Only unmatched contacts are staged.
                            if(listCustomerCount>0){
                                continue;
                            }else{
                                // The staged row takes the system contact id and display fields,
                                // an empty NetworkPhone, and isLook false. getNewContactList
                                // reports that flag before it marks the row as seen.
                                KMContact contact=new KMContact();
                                contact.setContactid(contactDetailModel.contactId);
                                contact.setName(contactDetailModel.name);
                                contact.setNetworkPhone("");
                                contact.setNickname(contactDetailModel.nickname);
                                contact.setOrganization(contactDetailModel.organization);
                                contact.setLastUpdate(contactDetailModel.lastUpdate);
                                contact.setIsLook(false);

                                kmContactDao.insert(contact);
                            }

                            if (ui != null) {
                                ui.loading(i,count);
                            }
                        }
                    }
                }
                if (ui != null) {
                    ui.loading(count,count);
                }
            }
            // These values feed the next run. The last time chooses which contacts the merge
            // branch walks, and a version above zero is one of the two conditions for taking that
            // branch.
            userIDB.saveContactVersion(J2WHelper.contact().getVersion());
            userIDB.saveContactLastTime(J2WHelper.contact().getLastTime());

            // Success is marked only after both branches and the saves above. If anything before
            // this throws, endTransaction in the finally block rolls back every row written in
            // this run, including rows from the nested add and update calls.
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();

            long endTime=System.currentTimeMillis(); //获取结束时间
            // The division is on whole numbers, so a run of 1999 ms logs 1 second and any run
            // under a second logs 0.
            L.i((endTime - startTime)/1000+"秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    /**
     * Copies every address-book contact into a new customer without matching against existing
     * customers, so each call adds one customer per readable contact. All inserts share one
     * transaction. On success it records the copy as finished and saves the contact version and
     * last time. ui must be non-null, because loading is called on it without a check.
     */
    @Override
    public boolean autoImoprtContact(CommonUI.OnContactListener ui) {
        try {
            long startTime=System.currentTimeMillis();   //获取开始时间
            L.i(startTime+":开始");
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            UserIDB userIDB = new UserDB();

            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            KMCustomerAddressDao kmCustomerAddressDao=KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
            Gson gson = new Gson();
            // One timestamp is taken for the whole run, so every customer and address created by
            // this call has the same create and update times.
            String time=TimeUtils.getCurrentTime();

            // The no-argument getAllPhoneDetailIDs is used here, unlike the calls in
            // loginAutoImportContact that pass a saved version or last time.
            List<String> clientIds = J2WHelper.contact().getAllPhoneDetailIDs();
            int count = clientIds.size();
            for (int i = 0; i < count; i++) {
                ContactDetailModel contactDetailModel = J2WHelper.contact().getContactDataByContactId(clientIds.get(i));
                if(contactDetailModel==null){
                    continue;
                }else{
                    KMCustomer kmCustomer = new KMCustomer();

                    // The UUID must be set first. The copied photo and its LocalImageDB entry are
                    // keyed by it, and each address inserted later stores it as CustomerID.
                    kmCustomer.setUUID(UUID.randomUUID().toString());
                    kmCustomer.setLastName(contactDetailModel.name);
                    kmCustomer.setFirstName("");
                    kmCustomer.setFullName(contactDetailModel.name);
                    // The pinyin spelling is computed only for a non-empty name; otherwise
                    // NameSpell stays unset. Company and CompanySpell are likewise set only when
                    // the contact has an organization.
                    if(!TextUtils.isEmpty(contactDetailModel.name))
                        kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(contactDetailModel.name));
                    kmCustomer.setNickName(contactDetailModel.nickname);
                    if(!TextUtils.isEmpty(contactDetailModel.organization)) {
                        kmCustomer.setCompany(contactDetailModel.organization);
                        kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(contactDetailModel.organization));
                    }
                    kmCustomer.setDepartment("");
                    kmCustomer.setPost("");
                    if (contactDetailModel.photo != null) {
                        // The bitmap is copied into app storage first, and only then recycled and
                        // cleared to free its pixel memory before the next contact. The avatar
                        // value returned by copyContactToDB is also registered with LocalImageDB
                        // under the customer UUID.
                        kmCustomer.setAvatar(ImageUtils.copyContactToDB(kmCustomer.getUUID(), contactDetailModel.photo));
                        contactDetailModel.photo.recycle();
                        contactDetailModel.photo = null;
                        LocalImageIDB localImageIDB = new LocalImageDB();
                        localImageIDB.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
                    } else {
                        kmCustomer.setAvatar("");
                    }
                    kmCustomer.setBirthday(contactDetailModel.birthday);
                    kmCustomer.setHobby("");
                    kmCustomer.setTags("");
                    kmCustomer.setCardUUID("");
                    kmCustomer.setExtend(contactDetailModel.note);
                    kmCustomer.setPriority(0);
                    kmCustomer.setGender(0);
                    kmCustomer.setAbRecordID(contactDetailModel.contactId);
                    kmCustomer.setNoteUpdateTime("");
                    kmCustomer.setAnniversary("");
                    kmCustomer.setRelation("");
                    kmCustomer.setSocialProfile("");

                    // Each number becomes its own AddCustomerModel.Phone with one field set,
                    // chosen by its type label. With Gson's default of leaving out null fields,
                    // numbers labelled 手机 and 工作 serialize to a JSON array of two objects, each
                    // holding a single key. Numbers are stored as written here, spaces and hyphens
                    // included.
                    if (contactDetailModel.phoneNumbers != null&&contactDetailModel.phoneNumbers.size()>0) {
                        List<AddCustomerModel.Phone> phoneListModel = new ArrayList<AddCustomerModel.Phone>();
                        for (ContactPhone chainItem : contactDetailModel.phoneNumbers) {
                            AddCustomerModel.Phone phoneModel = new AddCustomerModel.Phone();

                            // getPhoneTypeValue is called again for every comparison, and labels
                            // are matched by exact string equality. Any label other than the seven
                            // checked ones lands in 其他.
                            if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("手机")) {
                                phoneModel.手机 = chainItem.phone;
                            } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("主要")) {
                                phoneModel.主要 = chainItem.phone;
                            } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("住宅")) {
                                phoneModel.住宅 = chainItem.phone;
                            } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("工作")) {
                                phoneModel.工作 = chainItem.phone;
                            } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("传呼")) {
                                phoneModel.传呼 = chainItem.phone;
                            } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("工作传真")) {
                                phoneModel.工作传真 = chainItem.phone;
                            } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("住宅传真")) {
                                phoneModel.住宅传真 = chainItem.phone;
                            }else {
                                phoneModel.其他 = chainItem.phone;
                            }
                            phoneListModel.add(phoneModel);
                        }
                        kmCustomer.setTelephone(gson.toJson(phoneListModel));
                    } else {
                        kmCustomer.setTelephone("");
                    }

                    // Emails follow the same pattern with three buckets: 个人, 工作, and 其他 for any
                    // other label. A null or empty list stores an empty string, not an empty JSON
                    // array, which is what importSystemContact later treats as no emails.
                    if (contactDetailModel.emailAddresses != null&&contactDetailModel.emailAddresses.size()>0) {
                        List<AddCustomerModel.Email> emailListModel = new ArrayList<AddCustomerModel.Email>();
                        for (ContactEmail chainItem : contactDetailModel.emailAddresses) {
                            AddCustomerModel.Email emailModel = new AddCustomerModel.Email();

                            if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("个人")) {
                                emailModel.个人 = chainItem.emailAddress;
                            } else if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("工作")) {
                                emailModel.工作 = chainItem.emailAddress;
                            } else {
                                emailModel.其他 = chainItem.emailAddress;
                            }
                            emailListModel.add(emailModel);
                        }
                        kmCustomer.setEmail(gson.toJson(emailListModel));
                    } else {
                        kmCustomer.setEmail("");
                    }

                    // Every website goes into the 个人 field and every IM account into 其他, whatever
                    // type the address book gives them.
                    if (contactDetailModel.contactWebsites != null&&contactDetailModel.contactWebsites.size()>0) {
                        List<AddCustomerModel.WebUrl> webUrlListModel = new ArrayList<AddCustomerModel.WebUrl>();
                        for (ContactWebsite chainItem : contactDetailModel.contactWebsites) {
                            AddCustomerModel.WebUrl webUrlModel = new AddCustomerModel.WebUrl();
                            webUrlModel.个人 = chainItem.websit;
                            webUrlListModel.add(webUrlModel);
                        }
                        kmCustomer.setURL(gson.toJson(webUrlListModel));
                    } else {
                        kmCustomer.setURL("");
                    }

                    if (contactDetailModel.contactIMs != null&&contactDetailModel.contactIMs.size()>0) {
                        List<AddCustomerModel.Account> imListModel = new ArrayList<AddCustomerModel.Account>();
                        for (ContactIM chainItem : contactDetailModel.contactIMs) {
                            AddCustomerModel.Account imModel = new AddCustomerModel.Account();
                            imModel.其他 = chainItem.im;
                            imListModel.add(imModel);
                        }
                        kmCustomer.setInstantMessage(gson.toJson(imListModel));
                    } else {
                        kmCustomer.setInstantMessage("");
                    }

                    kmCustomer.setSelected(false);
                    kmCustomer.setCarName("");
                    kmCustomer.setDisposition(0);
                    kmCustomer.setHoroscope(0);
                    kmCustomer.setCycle(0);
                    // The same constants appear in all three add paths: AddMethod 1, Status 0, and
                    // zero for priority, gender, disposition, horoscope and cycle.
                    kmCustomer.setAddMethod(1);
                    kmCustomer.setCreateTime(time);
                    kmCustomer.setUpdateTime(time);
                    kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    kmCustomer.setStatus(0);
                    // The customer is inserted before its addresses. Each address row stores the
                    // customer UUID as CustomerID, the column that importSystemContact and
                    // updateCustomerFromContact query on.
                    kmCustomerDao.insert(kmCustomer);

                    if(contactDetailModel.contactAddresses!=null&&contactDetailModel.contactAddresses.size()>0){
                        for(ContactAddress addressDataSet:contactDetailModel.contactAddresses){
                            KMCustomerAddress kmCustomerAddress=new KMCustomerAddress();

                            kmCustomerAddress.setUUID(UUID.randomUUID().toString());
                            kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
                            // The label comes from getPhoneTypeValue on the address entry, and
                            // only the street text is kept. Country, state, city and postcode are
                            // stored empty.
                            kmCustomerAddress.setLabel(addressDataSet.getPhoneTypeValue(J2WHelper.getInstance()));
                            kmCustomerAddress.setCountry("");
                            kmCustomerAddress.setState("");
                            kmCustomerAddress.setCity("");
                            kmCustomerAddress.setStreet(addressDataSet.address);
                            kmCustomerAddress.setPostcode("");
                            kmCustomerAddress.setCreateTime(time);
                            kmCustomerAddress.setUpdateTime(time);
                            kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(time));
                            kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(time));
                            kmCustomerAddress.setStatus(0);
                            kmCustomerAddressDao.insert(kmCustomerAddress);
                        }
                    }

                    // Progress is reported only for contacts that were read. A skipped null detail
                    // model produces no call for its index.
                    ui.loading(i,count);
                }
            }

            // Only a loop that finished without throwing reaches the copy-finish flag and the
            // version saves. The final loading(count,count) tells ui the work is done.
            AppConfig.getInstance().saveContactCopyFinish(true);
            userIDB.saveContactVersion(J2WHelper.contact().getVersion());
            userIDB.saveContactLastTime(J2WHelper.contact().getLastTime());
            ui.loading(count,count);
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();

            long endTime=System.currentTimeMillis(); //获取结束时间
            L.i((endTime - startTime)/1000+"秒:结束时间");
        }catch (Throwable throwable){
            J2WHelper.eventPost(new ContactCopyFinishEvent());
            throw throwable;
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return true;
    }

    /**
     * 将客户写入系统通讯录
     */
    @Override
    public boolean importSystemContact(String clienId) {

        // The customer is written as a new system contact when none of its numbers exists there
        // yet. Otherwise each system contact holding one of its numbers is either updated, if it
        // has the same name, or gets a new contact written beside it. Returns false when
        // isContactSync is 1, when the customer is missing or has no numbers, or when a write
        // throws. The failure paths below set that flag to 1, so after one failed write every
        // later call stops here.
        if (AppConfig.getInstance().isContactSync == 1)
            return false;


        KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
        QueryBuilder<KMCustomer> kmCustomerQueryBuilder = kmCustomerDao.queryBuilder();
        // A customer whose Status is 4 is not found and is treated as missing.
        KMCustomer kmCustomer = kmCustomerQueryBuilder
                .where(KMCustomerDao.Properties.UUID.eq(clienId),KMCustomerDao.Properties.Status.notEq(4)).unique();
        if (kmCustomer == null)
            return false;

        Gson gson = new Gson();

        //手机号
        List<AddCustomerModel.Phone> phones = gson.fromJson(kmCustomer.getTelephone(), new TypeToken<List<AddCustomerModel.Phone>>() {
        }.getType());
        // Telephone holds the JSON array written by the add methods. Gson returns null for the
        // empty string stored for customers without numbers, so such a customer is never exported.
        if (phones == null || phones.size() < 1)
            return false;

        List<String> ids = new ArrayList<String>();
        for (AddCustomerModel.Phone item : phones) {
            // getFilterPhoneNumber returns the ids of system contacts that have this number. The
            // contains check keeps each id only once, so a system contact that shares two numbers
            // with the customer is handled once below.
            List<String> tempIds = J2WHelper.contact().getFilterPhoneNumber(item.getValue());
            for (String sid : tempIds) {
                if (!ids.contains(sid))
                    ids.add(sid);
            }
        }

        //姓名
        String name = "";
        // The name falls back to an empty string, so the name comparison below cannot throw on a
        // null full name.
        if (!TextUtils.isEmpty(kmCustomer.getFullName())) {
            name = kmCustomer.getFullName();
        }
        //公司
        String corg = kmCustomer.getCompany();

        //note
        String note = kmCustomer.getExtend();

        //电话
        List<ContactPhone> contactPhones = new ArrayList<ContactPhone>();

        if (phones != null) {
            // The JSON key chosen at import becomes the phone type: 住宅 gives 1, 工作 gives 3, 其他
            // gives 7, and every other key, 手机 included, gives 2.
            for (AddCustomerModel.Phone item : phones) {
                ContactPhone contactPhone = new ContactPhone();
                // getKey must not return null here, because equals is called on its result.
                String key = item.getKey();
                if (key.equals("住宅")) {
                    contactPhone.phoneType = 1;
                } else if (key.equals("工作")) {
                    contactPhone.phoneType = 3;
                } else if (key.equals("其他")) {
                    contactPhone.phoneType = 7;
                } else {
                    contactPhone.phoneType = 2;
                }
                contactPhone.phone = item.getValue();
                contactPhones.add(contactPhone);
            }
        }
        //地址
        List<ContactAddress> contactAddresses = new ArrayList<ContactAddress>();

        KMCustomerAddressDao kmCustomerAddress = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
        QueryBuilder<KMCustomerAddress> addressQueryBuilder = kmCustomerAddress.queryBuilder();
        // The two where calls are joined with AND, so only this customer's addresses with a Status
        // other than 4 are exported.
        addressQueryBuilder.where(KMCustomerAddressDao.Properties.Status.notEq(4));
        addressQueryBuilder.where(KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
        List<KMCustomerAddress> kmCustomerAddressList = addressQueryBuilder.list();


        for (KMCustomerAddress item : kmCustomerAddressList) {
            ContactAddress contactAddress = new ContactAddress();

            // Labels are matched in both their Chinese and English forms. An unknown or null label
            // gets type 2, the same type as 工作.
            if ("工作".equals(item.getLabel()) || "work".equals(item.getLabel())) {
                contactAddress.type = 2;
            } else if ("住宅".equals(item.getLabel()) || "home".equals(item.getLabel())) {
                contactAddress.type = 1;
            } else if ("其他".equals(item.getLabel()) || "other".equals(item.getLabel())) {
                contactAddress.type = 3;
            } else {
                contactAddress.type = 2;
            }
            contactAddress.address = item.getStreet();

            contactAddresses.add(contactAddress);
        }

        // Unlike phones, a missing email list does not stop the export. contactEmails stays null
        // and is passed to the write calls as null.
        List<AddCustomerModel.Email> emails = gson.fromJson(kmCustomer.getEmail(), new TypeToken<List<AddCustomerModel.Email>>() {
        }.getType());
        //邮箱
        List<ContactEmail> contactEmails = null;
        if (emails != null) {
            contactEmails = new ArrayList<ContactEmail>();
            for (AddCustomerModel.Email item : emails) {
                ContactEmail contactEmail = new ContactEmail();
                String key = item.getKey();
                // 工作 maps to type 2, 个人 to 4, and every other key to 3.
                if (key.equals("工作")) {
                    contactEmail.emailType = 2;
                } else if (key.equals("个人")) {
                    contactEmail.emailType = 4;
                } else {
                    contactEmail.emailType = 3;
                }
                contactEmail.emailAddress = item.getValue();
                contactEmails.add(contactEmail);
            }
        }


        // When no system contact shares any of the numbers, one new contact is written with
        // everything gathered above.
        if (ids.size() < 1) {
            try {
                J2WHelper.contact().writeSystemContact(name, corg, note, contactPhones, contactAddresses, contactEmails);
            } catch (Exception e) {
                // A failed write sets isContactSync to 1 and commits the config. This stops later
                // calls at the top check and sends the next loginAutoImportContact run into its
                // staging branch.
                AppConfig.getInstance().isContactSync = 1;
                AppConfig.getInstance().commit();
                return false;
            }
        } else {
            try {
                // Each matching id is checked on its own. A contact with exactly the same name is
                // updated with company, note, addresses and emails, with null passed for the name
                // and phone arguments. Each differing contact triggers a separate write, so two
                // matching ids with other names write the customer twice.
                for (String id : ids) {
                    ContactDetailModel contactDetailModel = J2WHelper.contact().getContactDataByContactId(id);
                    // An id whose details can no longer be read is skipped. If every id is
                    // skipped, nothing is written and the method still returns true.
                    if (contactDetailModel == null)
                        continue;
                    if (name.equals(contactDetailModel.name))
                        J2WHelper.contact().updateSystemContact(id,null, corg, note, null, contactAddresses, contactEmails);
                    else
                        J2WHelper.contact().writeSystemContact(name, corg, note, contactPhones, contactAddresses, contactEmails);
                }
            } catch (Exception e) {
                AppConfig.getInstance().isContactSync = 1;
                AppConfig.getInstance().commit();
                return false;
            }
        }

        return true;
    }

    /**
     * 通过手机号判断该通讯录是否存在
     */
    @Override
    public boolean checkSystemContact(String clienId) {

        // Returns true when at least one of the customer's stored numbers belongs to a system
        // contact. An empty id, a missing customer or one with Status 4, or no stored numbers all
        // give false. Unlike importSystemContact, it ignores isContactSync.
        if (!TextUtils.isEmpty(clienId)) {
            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            QueryBuilder<KMCustomer> kmCustomerQueryBuilder = kmCustomerDao.queryBuilder();
            KMCustomer kmCustomer = kmCustomerQueryBuilder
                    .where(KMCustomerDao.Properties.UUID.eq(clienId),KMCustomerDao.Properties.Status.notEq(4)).unique();
            if (kmCustomer == null)
                return false;

            Gson gson = new Gson();
            List<AddCustomerModel.Phone> phones = gson.fromJson(kmCustomer.getTelephone(), new TypeToken<List<AddCustomerModel.Phone>>() {
            }.getType());

            if (phones == null || phones.size() < 1)
                return false;

            List<String> ids = new ArrayList<String>();
            for (AddCustomerModel.Phone item : phones) {
                List<String> tempIds = J2WHelper.contact().getFilterPhoneNumber(item.getValue());
                ids.addAll(tempIds);
            }
            // ids may hold the same system contact more than once; only whether the list is
            // non-empty matters.
            if (ids.size() > 0)
                return true;
        }
        return false;
    }

    /**
     * Searches only the staged KMContact rows, not customers, newest LastUpdate first. The
     * returned clientId is the system contact id, the same kind of id the addCustomerFromContact
     * methods take.
     */
    @Override
    public List<ModelClientListBean> searchContact(String value) {

        KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
        QueryBuilder<KMContact> qb = kmContactDao.queryBuilder();
        StringBuilder sb = new StringBuilder();
        // The value is wrapped in % on both sides, and the four LIKE terms are joined with OR. A
        // null value becomes the text "null" through StringBuilder, and any % or _ inside the
        // value acts as a wildcard. An empty value gives "%%", which matches every row that has at
        // least one of the four fields non-null.
        sb.append("%").append(value).append("%");
        qb.whereOr(KMContactDao.Properties.Name.like(sb.toString())
                , KMContactDao.Properties.Nickname.like(sb.toString())
                , KMContactDao.Properties.Organization.like(sb.toString())
                , KMContactDao.Properties.NetworkPhone.like(sb.toString())).orderDesc(KMContactDao.Properties.LastUpdate);

        List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
        // isLook is copied as stored. Unlike getNewContactList, this search does not mark rows as
        // seen.
        for (KMContact kemaiCustomer : qb.list()) {
            ModelClientListBean modelClientListBean = new ModelClientListBean();
            modelClientListBean.clientId = kemaiCustomer.getContactid();
            modelClientListBean.clientName = kemaiCustomer.getName();
            modelClientListBean.clientCompany = kemaiCustomer.getOrganization();
            modelClientListBean.avatar = kemaiCustomer.getAvatar();
            modelClientListBean.isLook = kemaiCustomer.getIsLook();

            modelClientListBeanList.add(modelClientListBean);
        }

        return modelClientListBeanList;
    }

    /**
     * Returns every staged contact, newest first, as a flat list for a sectioned view. A header
     * bean of type 1 is added each time a new section label appears, followed by item beans of
     * type 0. Every row is marked as seen in the same pass.
     */
    @Override
    public List<ModelClientListBean> getNewContactList() {

        KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
        QueryBuilder<KMContact> queryBuilder = kmContactDao.queryBuilder();
        queryBuilder.orderDesc(KMContactDao.Properties.LastUpdate);

        // secList records labels that already have a header. With two contacts sharing one label
        // and an older contact with another, the result is header, item, item, header, item. A
        // label already in the list never gets a second header, even if it reappears after a
        // different label.
        List<String> secList = new ArrayList<>();
        List<ModelClientListBean> showContactModels = new ArrayList<>();
        try {
            long startTime=System.currentTimeMillis();   //获取开始时间
            L.i(startTime+":开始");
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            for (KMContact customer : queryBuilder.list()) {
                String sec = TimeUtils.getDataMonthDayC(customer.getLastUpdate());
                if (!secList.contains(sec)) {
                    ModelClientListBean showContactModel = new ModelClientListBean();
                    showContactModel.type = 1;
                    showContactModel.section = sec;
                    secList.add(sec);
                    showContactModels.add(showContactModel);
                }
                {
                    // The item copies isLook before the flag is set to true below, so the caller
                    // can still tell which contacts were new on this call. The next call reports
                    // them all as seen.
                    ModelClientListBean showContactModel = new ModelClientListBean();
                    showContactModel.type = 0;
                    showContactModel.clientId = customer.getContactid();
                    showContactModel.clientName = customer.getName();
                    showContactModel.clientCompany = customer.getOrganization();
                    showContactModel.phoneNum = customer.getNetworkPhone();
                    showContactModel.isLook = customer.getIsLook();

                    showContactModels.add(showContactModel);
                }

                // Each row is updated one at a time inside the transaction. If the loop throws,
                // endTransaction rolls back the flags set so far, and the caller gets the
                // exception instead of a list.
                customer.setIsLook(true);
                kmContactDao.update(customer);
            }

            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();

            long endTime=System.currentTimeMillis(); //获取结束时间
            L.i((endTime - startTime)/1000+"秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }

        return showContactModels;
    }

    /**
     * 从通讯录添加客户
     */
    @Override
    public List<ModelClientListBean> addCustomerFromContact(List<String> clienId) {

        // Turns each given system contact id into a new customer with its addresses, and returns
        // one list bean per customer created. It also deletes the staged KMContact row for each
        // created id, all in one transaction. Ids whose details cannot be read are skipped, keep
        // their staged row and add nothing to the result. An empty list gives an empty result.
        List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
        try {
            long startTime=System.currentTimeMillis();   //获取开始时间
            L.i(startTime+":开始");
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            KMCustomerAddressDao kmCustomerAddressDao=KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
            Gson gson = new Gson();
            String time = TimeUtils.getCurrentTime();
            // clienId must be non-null. Ids are read by index in the order given, which is also
            // the order of the returned beans.
            int count = clienId.size();
            for (int i = 0; i < count; i++) {
                ContactDetailModel contactDetailModel = J2WHelper.contact().getContactDataByContactId(clienId.get(i));
                if (contactDetailModel == null) {
                    continue;
                }

                KMCustomer kmCustomer = new KMCustomer();

                kmCustomer.setUUID(UUID.randomUUID().toString());
                kmCustomer.setLastName(contactDetailModel.name);
                kmCustomer.setFirstName("");
                kmCustomer.setFullName(contactDetailModel.name);
                // Unlike autoImoprtContact, the name is passed to convertChineseToPinyin here
                // without an emptiness check.
                kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(contactDetailModel.name));
                kmCustomer.setNickName(contactDetailModel.nickname);
                if(!TextUtils.isEmpty(contactDetailModel.organization)) {
                    kmCustomer.setCompany(contactDetailModel.organization);
                    kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(contactDetailModel.organization));
                }
                kmCustomer.setDepartment("");
                kmCustomer.setPost("");
                if (contactDetailModel.photo != null) {
                    kmCustomer.setAvatar(ImageUtils.copyContactToDB(kmCustomer.getUUID(), contactDetailModel.photo));
                    contactDetailModel.photo.recycle();
                    contactDetailModel.photo = null;
                    LocalImageIDB localImageIDB = new LocalImageDB();
                    localImageIDB.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
                } else {
                    kmCustomer.setAvatar("");
                }

                kmCustomer.setBirthday(contactDetailModel.birthday);
                kmCustomer.setHobby("");
                kmCustomer.setTags("");
                kmCustomer.setCardUUID("");
                kmCustomer.setExtend(contactDetailModel.note);
                kmCustomer.setPriority(0);
                kmCustomer.setGender(0);
                kmCustomer.setAbRecordID(contactDetailModel.contactId);
                kmCustomer.setNoteUpdateTime("");
                kmCustomer.setAnniversary("");
                kmCustomer.setRelation("");
                kmCustomer.setSocialProfile("");

                if (contactDetailModel.phoneNumbers != null && contactDetailModel.phoneNumbers.size() > 0) {
                    List<AddCustomerModel.Phone> phoneListModel = new ArrayList<AddCustomerModel.Phone>();
                    for (ContactPhone chainItem : contactDetailModel.phoneNumbers) {
                        // Spaces and hyphens are stripped, and the cleaned number is written back
                        // into the contact model. "123 456-7890" is stored as "1234567890", the
                        // same form the LIKE search in loginAutoImportContact uses.
                        chainItem.phone = chainItem.phone.replace(" ", "");
                        chainItem.phone = chainItem.phone.replace("-", "");
                        AddCustomerModel.Phone phoneModel = new AddCustomerModel.Phone();
                        if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("手机")) {
                            phoneModel.手机 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("主要")) {
                            phoneModel.主要 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("住宅")) {
                            phoneModel.住宅 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("工作")) {
                            phoneModel.工作 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("传呼")) {
                            phoneModel.传呼 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("工作传真")) {
                            phoneModel.工作传真 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("住宅传真")) {
                            phoneModel.住宅传真 = chainItem.phone;
                        }else {
                            phoneModel.其他 = chainItem.phone;
                        }

                        phoneListModel.add(phoneModel);
                    }
                    kmCustomer.setTelephone(gson.toJson(phoneListModel));
                } else {
                    kmCustomer.setTelephone("");
                }

                if (contactDetailModel.emailAddresses != null && contactDetailModel.emailAddresses.size() > 0) {
                    List<AddCustomerModel.Email> emailListModel = new ArrayList<AddCustomerModel.Email>();
                    for (ContactEmail chainItem : contactDetailModel.emailAddresses) {
                        AddCustomerModel.Email emailModel = new AddCustomerModel.Email();
                        if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("个人")) {
                            emailModel.个人 = chainItem.emailAddress;
                        } else if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("工作")) {
                            emailModel.工作 = chainItem.emailAddress;
                        } else {
                            emailModel.其他 = chainItem.emailAddress;
                        }
                        emailListModel.add(emailModel);
                    }
                    kmCustomer.setEmail(gson.toJson(emailListModel));
                } else {
                    kmCustomer.setEmail("");
                }

                if (contactDetailModel.contactWebsites != null && contactDetailModel.contactWebsites.size() > 0) {
                    List<AddCustomerModel.WebUrl> webUrlListModel = new ArrayList<AddCustomerModel.WebUrl>();
                    for (ContactWebsite chainItem : contactDetailModel.contactWebsites) {
                        AddCustomerModel.WebUrl webUrlModel = new AddCustomerModel.WebUrl();
                        webUrlModel.个人 = chainItem.websit;
                        webUrlListModel.add(webUrlModel);
                    }
                    kmCustomer.setURL(gson.toJson(webUrlListModel));
                } else {
                    kmCustomer.setURL("");
                }

                if (contactDetailModel.contactIMs != null && contactDetailModel.contactIMs.size() > 0) {
                    List<AddCustomerModel.Account> imListModel = new ArrayList<AddCustomerModel.Account>();
                    for (ContactIM chainItem : contactDetailModel.contactIMs) {
                        AddCustomerModel.Account imModel = new AddCustomerModel.Account();
                        imModel.其他 = chainItem.im;
                        imListModel.add(imModel);
                    }
                    kmCustomer.setInstantMessage(gson.toJson(imListModel));
                } else {
                    kmCustomer.setInstantMessage("");
                }

                kmCustomer.setSelected(false);
                kmCustomer.setCarName("");
                kmCustomer.setDisposition(0);
                kmCustomer.setHoroscope(0);
                kmCustomer.setCycle(0);
                kmCustomer.setAddMethod(1);
                kmCustomer.setCreateTime(time);
                kmCustomer.setUpdateTime(time);
                kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(time));
                kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(time));
                kmCustomer.setStatus(0);
                kmCustomerDao.insert(kmCustomer);

                if (contactDetailModel.contactAddresses != null && contactDetailModel.contactAddresses.size() > 0) {
                    for (ContactAddress addressDataSet : contactDetailModel.contactAddresses) {
                        KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();

                        kmCustomerAddress.setUUID(UUID.randomUUID().toString());
                        kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
                        kmCustomerAddress.setLabel(addressDataSet.getPhoneTypeValue(J2WHelper.getInstance()));
                        kmCustomerAddress.setCountry("");
                        kmCustomerAddress.setState("");
                        kmCustomerAddress.setCity("");
                        kmCustomerAddress.setStreet(addressDataSet.address);
                        kmCustomerAddress.setPostcode("");
                        kmCustomerAddress.setCreateTime(time);
                        kmCustomerAddress.setUpdateTime(time);
                        kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(time));
                        kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(time));
                        kmCustomerAddress.setStatus(0);
                        kmCustomerAddressDao.insert(kmCustomerAddress);
                    }
                }


                // The bean's clientId is the new customer UUID, not the contact id passed in.
                // isStar is the priority set above, which is 0 for every customer created here.
                ModelClientListBean modelClientListBean = new ModelClientListBean();
                modelClientListBean.type = 0;
                modelClientListBean.clientId = kmCustomer.getUUID();
                modelClientListBean.clientName = kmCustomer.getFullName();
                modelClientListBean.clientCompany = kmCustomer.getCompany();
                modelClientListBean.avatar = kmCustomer.getAvatar();
                modelClientListBean.isStar = kmCustomer.getPriority();

                modelClientListBeanList.add(modelClientListBean);

                KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
                QueryBuilder<KMContact> qb = kmContactDao.queryBuilder();
                // The staged row is deleted by contact id only after the customer and its
                // addresses are inserted. When no KMContact row has this id, the delete simply
                // removes nothing. executeDeleteWithoutDetachingEntities skips detaching KMContact
                // objects already cached in the DAO session.
                qb.where(KMContactDao.Properties.Contactid.eq(clienId.get(i))).buildDelete().executeDeleteWithoutDetachingEntities();
            }

            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime=System.currentTimeMillis(); //获取结束时间
            L.i((endTime - startTime)/1000+"秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }

        return modelClientListBeanList;
    }

    /**
     * 更新通讯录客户
     */
    @Override
    public void updateCustomerFromContact(KMCustomer kmCustomer, ContactDetailModel contactDetailModel) {
        // Refreshes an existing customer from a contact. Nickname, birthday, note and record id
        // are always overwritten, even with null. Company, avatar, emails, websites, IMs and
        // addresses change only when the contact has them. Name and phone numbers are left
        // untouched. Null arguments return at once, before any transaction opens.
        if (contactDetailModel == null || kmCustomer == null)
            return;
        try {
            long startTime=System.currentTimeMillis();   //获取开始时间
            L.i(startTime+":开始");
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            KMCustomerAddressDao kmCustomerAddressDao=KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
            Gson gson = new Gson();
            String time = TimeUtils.getCurrentTime();

            kmCustomer.setNickName(contactDetailModel.nickname);
            if(!TextUtils.isEmpty(contactDetailModel.organization)) {
                kmCustomer.setCompany(contactDetailModel.organization);
                kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(contactDetailModel.organization));
            }

            // Without a photo, the stored avatar is kept. With one, the photo is copied under the
            // customer UUID, the stored path is replaced, and the bitmap is recycled.
            if (contactDetailModel.photo != null) {
                kmCustomer.setAvatar(ImageUtils.copyContactToDB(kmCustomer.getUUID(), contactDetailModel.photo));
                contactDetailModel.photo.recycle();
                contactDetailModel.photo = null;
                LocalImageIDB localImageIDB = new LocalImageDB();
                localImageIDB.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
            }

            kmCustomer.setBirthday(contactDetailModel.birthday);
            kmCustomer.setExtend(contactDetailModel.note);
            kmCustomer.setAbRecordID(contactDetailModel.contactId);

            // An empty or null list leaves the stored emails, websites or IMs as they are, instead
            // of clearing them as the add paths would.
            if (contactDetailModel.emailAddresses != null && contactDetailModel.emailAddresses.size() > 0) {
                List<AddCustomerModel.Email> emailListModel = new ArrayList<AddCustomerModel.Email>();
                for (ContactEmail chainItem : contactDetailModel.emailAddresses) {
                    AddCustomerModel.Email emailModel = new AddCustomerModel.Email();
                    if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("个人")) {
                        emailModel.个人 = chainItem.emailAddress;
                    } else if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("工作")) {
                        emailModel.工作 = chainItem.emailAddress;
                    } else {
                        emailModel.其他 = chainItem.emailAddress;
                    }
                    emailListModel.add(emailModel);
                }
                kmCustomer.setEmail(gson.toJson(emailListModel));
            }

            if (contactDetailModel.contactWebsites != null && contactDetailModel.contactWebsites.size() > 0) {
                List<AddCustomerModel.WebUrl> webUrlListModel = new ArrayList<AddCustomerModel.WebUrl>();
                for (ContactWebsite chainItem : contactDetailModel.contactWebsites) {
                    AddCustomerModel.WebUrl webUrlModel = new AddCustomerModel.WebUrl();
                    webUrlModel.个人 = chainItem.websit;
                    webUrlListModel.add(webUrlModel);
                }
                kmCustomer.setURL(gson.toJson(webUrlListModel));
            }

            if (contactDetailModel.contactIMs != null && contactDetailModel.contactIMs.size() > 0) {
                List<AddCustomerModel.Account> imListModel = new ArrayList<AddCustomerModel.Account>();
                for (ContactIM chainItem : contactDetailModel.contactIMs) {
                    AddCustomerModel.Account imModel = new AddCustomerModel.Account();
                    imModel.其他 = chainItem.im;
                    imListModel.add(imModel);
                }
                kmCustomer.setInstantMessage(gson.toJson(imListModel));
            }

            // Both create and update times are reset to now, so after a refresh the customer's
            // creation time equals the refresh time. Status becomes 2, a value none of the add
            // paths use.
            kmCustomer.setCreateTime(time);
            kmCustomer.setUpdateTime(time);
            kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(time));
            kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(time));
            kmCustomer.setStatus(2);
            kmCustomerDao.update(kmCustomer);

            // Addresses are replaced, not merged. The current ones, apart from those already at
            // Status 4, are all set to 4, a value every address query in this class filters out.
            // The contact's addresses are then inserted with new UUIDs. When the contact has no
            // addresses, the stored ones stay untouched.
            if (contactDetailModel.contactAddresses != null && contactDetailModel.contactAddresses.size() > 0) {
                List<KMCustomerAddress> kmCustomerAddresses=kmCustomerAddressDao.queryBuilder()
                        .where(KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID())
                                ,KMCustomerAddressDao.Properties.Status.notEq(4))
                        .list();
                for (KMCustomerAddress addressDataSet : kmCustomerAddresses) {
                    addressDataSet.setStatus(4);
                    kmCustomerAddressDao.update(addressDataSet);
                }

                for (ContactAddress addressDataSet : contactDetailModel.contactAddresses) {
                    KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();

                    kmCustomerAddress.setUUID(UUID.randomUUID().toString());
                    kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
                    kmCustomerAddress.setLabel(addressDataSet.getPhoneTypeValue(J2WHelper.getInstance()));
                    kmCustomerAddress.setCountry("");
                    kmCustomerAddress.setState("");
                    kmCustomerAddress.setCity("");
                    kmCustomerAddress.setStreet(addressDataSet.address);
                    kmCustomerAddress.setPostcode("");
                    kmCustomerAddress.setCreateTime(time);
                    kmCustomerAddress.setUpdateTime(time);
                    kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(time));
                    kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(time));
                    kmCustomerAddress.setStatus(0);
                    kmCustomerAddressDao.insert(kmCustomerAddress);
                }
            }

            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime=System.currentTimeMillis(); //获取结束时间
            L.i((endTime - startTime)/1000+"秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
    }

    /**
     * 从通讯录添加客户
     */
    @Override
    public List<ModelClientListBean> addCustomerFromContact(List<String> clienId, String companyName) {
        // Works like the single-argument version, except that every new customer takes companyName
        // as its company instead of the contact's organization. With a null or empty companyName,
        // the company fields stay unset even when the contact has an organization.
        List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
        try {
            long startTime=System.currentTimeMillis();   //获取开始时间
            L.i(startTime+":开始");
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
            KMCustomerAddressDao kmCustomerAddressDao=KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
            Gson gson = new Gson();
            String time = TimeUtils.getCurrentTime();
            int count = clienId.size();
            for (int i = 0; i < count; i++) {
                ContactDetailModel contactDetailModel = J2WHelper.contact().getContactDataByContactId(clienId.get(i));
                if (contactDetailModel == null) {
                    continue;
                }

                KMCustomer kmCustomer = new KMCustomer();

                kmCustomer.setUUID(UUID.randomUUID().toString());
                kmCustomer.setLastName(contactDetailModel.name);
                kmCustomer.setFirstName("");
                kmCustomer.setFullName(contactDetailModel.name);
                kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(contactDetailModel.name));
                kmCustomer.setNickName(contactDetailModel.nickname);
                // companyName is converted once per customer, so every contact in the list shares
                // the same company and spelling.
                if(!TextUtils.isEmpty(companyName)) {
                    kmCustomer.setCompany(companyName);
                    kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(companyName));
                }
                kmCustomer.setDepartment("");
                kmCustomer.setPost("");
                if (contactDetailModel.photo != null) {
                    kmCustomer.setAvatar(ImageUtils.copyContactToDB(kmCustomer.getUUID(), contactDetailModel.photo));
                    contactDetailModel.photo.recycle();
                    contactDetailModel.photo = null;
                    LocalImageIDB localImageIDB = new LocalImageDB();
                    localImageIDB.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
                } else {
                    kmCustomer.setAvatar("");
                }
                kmCustomer.setBirthday(contactDetailModel.birthday);
                kmCustomer.setHobby("");
                kmCustomer.setTags("");
                kmCustomer.setCardUUID("");
                kmCustomer.setExtend(contactDetailModel.note);
                kmCustomer.setPriority(0);
                kmCustomer.setGender(0);
                kmCustomer.setAbRecordID(contactDetailModel.contactId);
                kmCustomer.setNoteUpdateTime("");
                kmCustomer.setAnniversary("");
                kmCustomer.setRelation("");
                kmCustomer.setSocialProfile("");

                if (contactDetailModel.phoneNumbers != null && contactDetailModel.phoneNumbers.size() > 0) {
                    List<AddCustomerModel.Phone> phoneListModel = new ArrayList<AddCustomerModel.Phone>();
                    for (ContactPhone chainItem : contactDetailModel.phoneNumbers) {
                        // As in the single-argument version, the number is stripped of spaces and
                        // hyphens and written back into the contact model before it is serialized.
                        chainItem.phone = chainItem.phone.replace(" ", "");
                        chainItem.phone = chainItem.phone.replace("-", "");
                        AddCustomerModel.Phone phoneModel = new AddCustomerModel.Phone();
                        if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("手机")) {
                            phoneModel.手机 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("主要")) {
                            phoneModel.主要 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("住宅")) {
                            phoneModel.住宅 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("工作")) {
                            phoneModel.工作 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("传呼")) {
                            phoneModel.传呼 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("工作传真")) {
                            phoneModel.工作传真 = chainItem.phone;
                        } else if (chainItem.getPhoneTypeValue(J2WHelper.getInstance()).equals("住宅传真")) {
                            phoneModel.住宅传真 = chainItem.phone;
                        }else {
                            phoneModel.其他 = chainItem.phone;
                        }

                        phoneListModel.add(phoneModel);
                    }
                    kmCustomer.setTelephone(gson.toJson(phoneListModel));
                } else {
                    kmCustomer.setTelephone("");
                }

                if (contactDetailModel.emailAddresses != null && contactDetailModel.emailAddresses.size() > 0) {
                    List<AddCustomerModel.Email> emailListModel = new ArrayList<AddCustomerModel.Email>();
                    for (ContactEmail chainItem : contactDetailModel.emailAddresses) {
                        AddCustomerModel.Email emailModel = new AddCustomerModel.Email();
                        if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("个人")) {
                            emailModel.个人 = chainItem.emailAddress;
                        } else if (chainItem.getEmailTypeValue(J2WHelper.getInstance()).equals("工作")) {
                            emailModel.工作 = chainItem.emailAddress;
                        } else {
                            emailModel.其他 = chainItem.emailAddress;
                        }
                        emailListModel.add(emailModel);
                    }
                    kmCustomer.setEmail(gson.toJson(emailListModel));
                } else {
                    kmCustomer.setEmail("");
                }

                if (contactDetailModel.contactWebsites != null && contactDetailModel.contactWebsites.size() > 0) {
                    List<AddCustomerModel.WebUrl> webUrlListModel = new ArrayList<AddCustomerModel.WebUrl>();
                    for (ContactWebsite chainItem : contactDetailModel.contactWebsites) {
                        AddCustomerModel.WebUrl webUrlModel = new AddCustomerModel.WebUrl();
                        webUrlModel.个人 = chainItem.websit;
                        webUrlListModel.add(webUrlModel);
                    }
                    kmCustomer.setURL(gson.toJson(webUrlListModel));
                } else {
                    kmCustomer.setURL("");
                }

                if (contactDetailModel.contactIMs != null && contactDetailModel.contactIMs.size() > 0) {
                    List<AddCustomerModel.Account> imListModel = new ArrayList<AddCustomerModel.Account>();
                    for (ContactIM chainItem : contactDetailModel.contactIMs) {
                        AddCustomerModel.Account imModel = new AddCustomerModel.Account();
                        imModel.其他 = chainItem.im;
                        imListModel.add(imModel);
                    }
                    kmCustomer.setInstantMessage(gson.toJson(imListModel));
                } else {
                    kmCustomer.setInstantMessage("");
                }

                kmCustomer.setSelected(false);
                kmCustomer.setCarName("");
                kmCustomer.setDisposition(0);
                kmCustomer.setHoroscope(0);
                kmCustomer.setCycle(0);
                kmCustomer.setAddMethod(1);
                kmCustomer.setCreateTime(time);
                kmCustomer.setUpdateTime(time);
                kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(time));
                kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(time));
                kmCustomer.setStatus(0);
                kmCustomerDao.insert(kmCustomer);

                if (contactDetailModel.contactAddresses != null && contactDetailModel.contactAddresses.size() > 0) {
                    for (ContactAddress addressDataSet : contactDetailModel.contactAddresses) {
                        KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();

                        kmCustomerAddress.setUUID(UUID.randomUUID().toString());
                        kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
                        kmCustomerAddress.setLabel(addressDataSet.getPhoneTypeValue(J2WHelper.getInstance()));
                        kmCustomerAddress.setCountry("");
                        kmCustomerAddress.setState("");
                        kmCustomerAddress.setCity("");
                        kmCustomerAddress.setStreet(addressDataSet.address);
                        kmCustomerAddress.setPostcode("");
                        kmCustomerAddress.setCreateTime(time);
                        kmCustomerAddress.setUpdateTime(time);
                        kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(time));
                        kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(time));
                        kmCustomerAddress.setStatus(0);
                        kmCustomerAddressDao.insert(kmCustomerAddress);
                    }
                }

                ModelClientListBean modelClientListBean = new ModelClientListBean();
                modelClientListBean.type = 0;
                modelClientListBean.clientId = kmCustomer.getUUID();
                modelClientListBean.clientName = kmCustomer.getFullName();
                modelClientListBean.clientCompany = kmCustomer.getCompany();
                modelClientListBean.avatar = kmCustomer.getAvatar();
                modelClientListBean.isStar = kmCustomer.getPriority();

                modelClientListBeanList.add(modelClientListBean);

                KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
                QueryBuilder<KMContact> qb = kmContactDao.queryBuilder();
                // Removing the staged row means the created contact no longer appears in
                // searchContact or getNewContactList.
                qb.where(KMContactDao.Properties.Contactid.eq(clienId.get(i))).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long endTime=System.currentTimeMillis(); //获取结束时间
            L.i((endTime - startTime)/1000+"秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
        return modelClientListBeanList;
    }

}
