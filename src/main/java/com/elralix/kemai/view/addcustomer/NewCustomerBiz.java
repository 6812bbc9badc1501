/*
 * Drives the add-and-edit customer form. It builds the form's rows (AddCustomerBean and its
 * subclasses) from a stored customer, a scanned card, card JSON in a bundle, a company name or
 * nothing, and keeps rows in step with dialog and picker events. getCustomerModel turns the rows
 * back into a CustomerModel. addCustomer or editCustomer then write that model in one database
 * transaction, making the first item of each list the default. The instance keeps state between
 * calls: the entry type saved by clickFinish, the deleteType counters, and the card-scan flags
 * that setIsClickSCard, setIsStartSCard and isIntentSCard read and clear.
 */
package com.elralix.kemai.view.addcustomer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.utils.ChineseDate;
import com.elralix.kemai.common.utils.DateUtil;
import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICommonDB;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.view.PhoneBook.ILinkmanListBiz;
import com.elralix.kemai.view.addcustomer.adapter.AddCustomerAdapter;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.addcustomer.model.AddAccountBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.addcustomer.model.AddBirthdayBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsBean;
import com.elralix.kemai.view.addcustomer.model.AddCategoryBean;
import com.elralix.kemai.view.addcustomer.model.AddCharacterBean;
import com.elralix.kemai.view.addcustomer.model.AddCompanyBean;
import com.elralix.kemai.view.addcustomer.model.AddConstellationBean;
import com.elralix.kemai.view.addcustomer.model.AddContactPeriodBean;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddEmailBean;
import com.elralix.kemai.view.addcustomer.model.AddGenderBean;
import com.elralix.kemai.view.addcustomer.model.AddGroupBean;
import com.elralix.kemai.view.addcustomer.model.AddImportantDateBean;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;
import com.elralix.kemai.view.client.CompanyDetailActivity;
import com.elralix.kemai.view.client.ICompanyDetailBiz;
import com.elralix.kemai.view.client.ICompanyListBiz;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;
import com.elralix.kemai.view.customerhome.ICustomerHomeBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoDetaiBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.group.IEditGroupBiz;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.scancard.ScanCardHeaderFragment;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMOcrCard;
import kmt.sqlite.kemai.KMTag;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to INewCustomerActivity through J2WBiz. ui() reaches the screen, biz() and impl() reach
 * other biz and database objects, and display() opens the loading and confirm dialogs used below.
 */
class NewCustomerBiz<I> extends J2WBiz<INewCustomerActivity> implements INewCustomerBiz {
    /**
     * Bundle keys read by getBundle on the customer-card path. PHONE, EMAIL and ADDRESS hold JSON
     * array text whose items carry label and content; generateCustomerCardData parses them.
     */
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String COMPANY = "company";
    public static final String POST = "post";
    public static final String EMAIL = "email";
    public static final String ADDRESS = "address";
    /**
     * Entry type stored by clickFinish before it builds any model. getCustomerModel picks
     * addMethod from it and addCustomer picks the card or hand insert from it, so both read
     * whatever the last clickFinish stored, or 0 before the first call.
     */
    int typeFrom_;
    /**
     * Counters handed out as deleteType by addPhoneData, addEmailData, addAddressData,
     * addAccountData and addWebData. Each goes back to 0 after reaching its label count minus one,
     * so phones cycle 0 to 5, accounts 0 to 7, and emails, addresses and web urls 0 to 2.
     */
    int phoneCount = 0;
    int emailCount = 0;
    int addressCount = 0;
    int accountCount = 0;
    int webCount = 0;
    /**
     * Card-scan flags. setIsClickSCard sets one of the two click flags, setIsStartSCard sets
     * isStartSCard, and isIntentSCard acts only when isStartSCard and a click flag are both set,
     * clearing all three as it goes.
     */
    private boolean isClickSCard = false;
    private boolean isRClickSCard = false;
    private boolean isStartSCard = false;
    /**
     * OCR card id saved by setIsClickSCard for type 1, and passed to deleteOcrCard when
     * setIsStartSCard runs while isRClickSCard is set.
     */
    private long deleOcrId;

    /**
     * Reads the entry type from the int extra "intentCustomer" and the company from the COMPANY
     * key, and hands both to the screen. The typeFrom and company parameters do not affect the
     * result, and a null bundle leaves the screen untouched.
     */
    @Override
    public void setTypeAndCompany(Bundle bundle, int typeFrom, String company) {
        if (bundle != null) {
            ui().setBundleTypeFrom(bundle.getInt("intentCustomer"));
            ui().setBundleCompany(bundle.getString(COMPANY));
        }
    }

    /**
     * Chooses how the screen fills itself from the entry type. Scan, tags and company each have
     * their own ui() call, plus and client share setData, and the customer-card type reads six
     * strings from the bundle. A null bundle always falls back to setData; a non-null bundle with
     * an unlisted type does nothing.
     */
    @Override
    public void getBundle(Bundle bundle, int typeFrom, String company, long customerId) {
        if (bundle != null) {
            switch (typeFrom) {
                case ClientConstans.TYPE_INTENT_FROM_SCAN:
                    ui().setDataFromScan(bundle);
                    break;
                case ClientConstans.TYPE_INTENT_FROM_TAGS:
                    ui().setDataFromTags();
                    break;
                case ClientConstans.TYPE_INTENT_FROM_COMPANY:
                    ui().setDataFromCompany(company);
                    break;
                case ClientConstans.TYPE_INTENT_FROM_PLUS:
                case ClientConstans.TYPE_INTENT_FROM_CLIENT:
                    ui().setData();
                    break;
                case ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD:
                    // The three JSON strings stay as text here; setCustomerCardData passes them
                    // on, and generateCustomerCardData parses them into phone, email and address
                    // rows.
                    String name = bundle.getString(NAME);
                    String post = bundle.getString(POST);
                    String cardCompany = bundle.getString(COMPANY);
                    String jsonPhone = bundle.getString(PHONE);
                    String jsonEmail = bundle.getString(EMAIL);
                    String jsonAddress = bundle.getString(ADDRESS);
                    ui().setCustomerCardData(name, post, cardCompany, jsonPhone, jsonEmail, jsonAddress);
                    break;
            }
        } else {
            ui().setData();
        }
    }

    /**
     * Turns a stored customer into the edit form's rows. There is a header and a footer, and each
     * single-value section gives either a filled row or an "添加" placeholder whose clickType says
     * what a tap adds. Each list section (phones, emails, addresses, accounts, web urls, dates,
     * relations) always gets its placeholder first, with its stored items after it. A null model
     * gives an empty list, so the screen shows no rows at all.
     */
    @Override
    public List<AddCustomerBean> generateEditBasicData(CustomerModel customerModel) {
        List<AddCustomerBean> list = new ArrayList<AddCustomerBean>();
        if (customerModel != null) {
            KMCustomer kmCustomer = customerModel.kmCustomer;
            List<KMTag> kmTagList = customerModel.kmTagList;
            List<KMCustomerPhone> kmPhoneList = customerModel.kmCustomerPhoneList;
            List<KMCustomerEmail> kmEmailList = customerModel.kmCustomerEmailList;
            List<KMCustomerAddress> kmAddressList = customerModel.kmCustomerAddressList;
            List<KMCustomerSocial> kmSocialList = customerModel.kmCustomerSocialList;
            List<KMCustomerWeburl> kmWebUrlList = customerModel.kmCustomerWeburlList;
            List<KMCustomerImportant> kmImportantList = customerModel.kmCustomerImportantList;
            List<KMCustomerRelation> kmRelationList = customerModel.kmCustomerRelationList;
            List<KMCustomer> kmCustomerList = customerModel.kmCustomerList;
            KMCustomerBirthday kmBirthday = customerModel.kmCustomerBirthday;
            KMContactReminderGroup kmCycleGroup = customerModel.kmContactReminderGroup;
            KMGroup kmGroup = customerModel.kmGroup;

            // The header row carries only the avatar URL; it is left unset when the model has no
            // customer.
            AddCustomerBean bean_header = new AddCustomerBean();
            bean_header.type = AddCustomerBean.CUSTOMER_HEADER;
            if (kmCustomer != null) {
                bean_header.imgUrl = kmCustomer.getAvatar();
            }
            list.add(bean_header);

            // The company row is filled only for a non-blank name; otherwise the placeholder row
            // lets the user add one.
            if (kmCustomer != null && StringUtils.isNotBlank(kmCustomer.getCompany())) {
                AddCompanyBean companyBean = new AddCompanyBean();
                companyBean.text = kmCustomer.getCompany();
                companyBean.type = AddCompanyBean.COMPANY_TYPE;
                companyBean.title = "公司";
                list.add(companyBean);
            } else {
                AddCompanyBean companyBean = new AddCompanyBean();
                companyBean.type = AddCustomerBean.CUSTOMER_CONTENT;
                companyBean.clickType = AddCustomerBean.ADD_COMPANY;
                companyBean.title = "添加公司";
                list.add(companyBean);
            }

            // A stored group gives a row holding its name and id. getCustomerModel later rebuilds
            // kmGroup from exactly these two fields.
            if (kmGroup != null) {
                AddGroupBean groupBean = new AddGroupBean();
                groupBean.text = kmGroup.getName();
                groupBean.type = AddGroupBean.GROUP_TYPE;
                groupBean.title = "分组";
                groupBean.groupId = kmGroup.getId();
                list.add(groupBean);
            } else {
                AddGroupBean groupBean = new AddGroupBean();
                groupBean.type = AddCustomerBean.CUSTOMER_CONTENT;
                groupBean.clickType = AddCustomerBean.ADD_GROUP;
                groupBean.title = "添加分组";
                list.add(groupBean);
            }

            // Category is stored 1-based with 0 meaning none, so a stored 3 becomes picker
            // position 2. Gender, horoscope and disposition below use the same minus-one rule.
            if (kmCustomer != null && kmCustomer.getCategory() != 0) {
                AddCategoryBean categoryBean = new AddCategoryBean();
                categoryBean.type = AddCategoryBean.CATEGORY_TYPE;
                categoryBean.position = kmCustomer.getCategory() - 1;
                categoryBean.title = "分类";
                list.add(categoryBean);
            } else {
                AddCategoryBean categoryBean = new AddCategoryBean();
                categoryBean.type = AddCustomerBean.CUSTOMER_CONTENT;
                categoryBean.clickType = AddCustomerBean.ADD_CATEGORY;
                categoryBean.title = "添加分类";
                list.add(categoryBean);
            }

            // The label text comes from getTags on whichever of the two biz interfaces
            // KMHelper.isExist reports. For tags A and B it reads "A,B". labelList keeps the tag
            // objects, which getCustomerModel copies straight into kmTagList on save.
            if (kmTagList != null && kmTagList.size() > 0) {
                AddLabelBean labelBean = new AddLabelBean();
                if(KMHelper.isExist(INewCustomerBiz.class)){
                    labelBean.text = biz(INewCustomerBiz.class).getTags(kmTagList);
                } else {
                    labelBean.text = biz(IEditCustomerBiz.class).getTags(kmTagList);
                }
                labelBean.type = AddLabelBean.LABEL_TYPE;
                labelBean.title = "标签";
                labelBean.labelList = kmTagList;
                // The tag ids are gathered in the list's order, so tagIds and labelList stay
                // parallel.
                List<Long> tagIds = new ArrayList<Long>();
                for (KMTag kmTag : kmTagList) {
                    tagIds.add(kmTag.getId());
                }
                labelBean.tagIds = tagIds;
                list.add(labelBean);
            } else {
                AddCustomerBean bean_label = new AddCustomerBean();
                bean_label.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_label.clickType = AddCustomerBean.ADD_LABEL;
                bean_label.title = "添加标签";
                list.add(bean_label);
            }

            // The phone placeholder goes in before the phones, so the stored phones sit directly
            // under their "添加电话" row.
            AddCustomerBean bean_phone = new AddCustomerBean();
            bean_phone.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_phone.clickType = AddCustomerBean.ADD_PHONE;
            bean_phone.title = "添加电话";
            list.add(bean_phone);

            if (kmPhoneList != null && kmPhoneList.size() > 0) {
                // the default phone sorted last, so that the reverse below shows it first: the save makes the first row the default
                Collections.sort(kmPhoneList, (a, b) -> a.getIsDefault() - b.getIsDefault());
                List<AddPhoneBean> phoneBeanList = new ArrayList<>();
                for (KMCustomerPhone kmCustomerPhone : kmPhoneList) {
                    AddPhoneBean phoneBean = new AddPhoneBean();
                    phoneBean.type = AddPhoneBean.PHONE_TYPE;
                    phoneBean.title = kmCustomerPhone.getLabel();
                    phoneBean.content = kmCustomerPhone.getContent();
                    // The id is copied only when the stored phone has one. A phoneId left at 0
                    // marks a new phone, and getCustomerModel sets an id back only when phoneId is
                    // non-zero.
                    if (kmCustomerPhone.getId() != null) {
                        phoneBean.phoneId = kmCustomerPhone.getId();
                    }
                    phoneBeanList.add(phoneBean);
                }
                // After the ascending sort on isDefault, a list holding isDefault values 0, 1, 0
                // becomes 0, 0, 1, and reversing it puts the default phone first.
                Collections.reverse(phoneBeanList);
                list.addAll(phoneBeanList);
            }

            AddCustomerBean bean_email = new AddCustomerBean();
            bean_email.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_email.clickType = AddCustomerBean.ADD_EMAIL;
            bean_email.title = "添加邮箱";
            list.add(bean_email);

            if (kmEmailList != null && kmEmailList.size() > 0) {
                // the default email first once reversed, as for the phones
                Collections.sort(kmEmailList, (a, b) -> a.getIsDefault() - b.getIsDefault());
                List<AddEmailBean> emailBeanList = new ArrayList<>();
                for (KMCustomerEmail kmCustomerEmail : kmEmailList) {
                    AddEmailBean emailBean = new AddEmailBean();
                    emailBean.type = AddEmailBean.EMAIL_TYPE;
                    emailBean.title = kmCustomerEmail.getLabel();
                    emailBean.content = kmCustomerEmail.getContent();
                    if (kmCustomerEmail.getId() != null) {
                        emailBean.emailId = kmCustomerEmail.getId();
                    }
                    emailBeanList.add(emailBean);
                }
                Collections.reverse(emailBeanList);
                list.addAll(emailBeanList);
            }

            AddCustomerBean bean_address = new AddCustomerBean();
            bean_address.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_address.clickType = AddCustomerBean.ADD_ADDRESS;
            bean_address.title = "添加地址";
            list.add(bean_address);


            // Addresses carry country, state, city, street, postcode, location and coordinates
            // into the row. getCustomerModel copies the same fields back, except district, which
            // this row has no field for.
            if (kmAddressList != null && kmAddressList.size() > 0) {
                // the default address first once reversed, as for the phones
                Collections.sort(kmAddressList, (a, b) -> a.getIsDefault() - b.getIsDefault());
                List<AddAddressBean> addAddressBeanList = new ArrayList<>();
                for (KMCustomerAddress kmCustomerAddress : kmAddressList) {
                    AddAddressBean addressBean = new AddAddressBean();
                    addressBean.type = AddAddressBean.ADDRESS_TYPE;
                    addressBean.title = kmCustomerAddress.getLabel();
                    addressBean.country = kmCustomerAddress.getCountry();
                    addressBean.province = kmCustomerAddress.getState();
                    addressBean.city = kmCustomerAddress.getCity();
                    addressBean.street_1 = kmCustomerAddress.getStreet();
                    addressBean.addressCode = kmCustomerAddress.getPostcode();
                    addressBean.currentGps = kmCustomerAddress.getLocation();
                    addressBean.latitude = kmCustomerAddress.getLatitude();
                    addressBean.longitude = kmCustomerAddress.getLongitude();
                    if (kmCustomerAddress.getId() != null) {
                        addressBean.addressId = kmCustomerAddress.getId();
                    }
                    addAddressBeanList.add(addressBean);
                }
                Collections.reverse(addAddressBeanList);
                list.addAll(addAddressBeanList);
            }

            AddCustomerBean bean_account = new AddCustomerBean();
            bean_account.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_account.clickType = AddCustomerBean.ADD_ACCOUNT;
            bean_account.title = "添加社交账户";
            list.add(bean_account);

            // Accounts are reversed without a sort, so the last stored account shows first; the
            // same goes for web urls below.
            if (kmSocialList != null && kmSocialList.size() > 0) {
                List<AddAccountBean> addAccountBeanList = new ArrayList<>();
                for (KMCustomerSocial kmCustomerSocial : kmSocialList) {
                    AddAccountBean accountBean = new AddAccountBean();
                    accountBean.type = AddAccountBean.ACCOUNT_TYPE;
                    accountBean.title = kmCustomerSocial.getLabel();
                    accountBean.content = kmCustomerSocial.getContent();
                    accountBean.accountId = kmCustomerSocial.getId();
                    addAccountBeanList.add(accountBean);
                }
                Collections.reverse(addAccountBeanList);
                list.addAll(addAccountBeanList);
            }

            // A reminder group counts as set only when it has a database id. Its days become the
            // row text and its id the row's groupId.
            if (kmCycleGroup != null && kmCycleGroup.getId() != null) {
                AddContactPeriodBean periodBean = new AddContactPeriodBean();
                periodBean.type = AddContactPeriodBean.CONTACTPERIOD_TYPE;
                periodBean.text = kmCycleGroup.getDays();
                periodBean.groupId = kmCycleGroup.getId();
                periodBean.title = "联络周期";
                list.add(periodBean);
            } else {
                AddCustomerBean bean_period = new AddCustomerBean();
                bean_period.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_period.clickType = AddCustomerBean.ADD_CONTACT_PERIOD;
                bean_period.title = "添加联络周期";
                list.add(bean_period);
            }

            AddCustomerBean bean_web = new AddCustomerBean();
            bean_web.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_web.clickType = AddCustomerBean.ADD_WEB;
            bean_web.title = "添加网址";
            list.add(bean_web);

            if (kmWebUrlList != null && kmWebUrlList.size() > 0) {
                List<AddWebBean> webBeanList = new ArrayList<>();
                for (KMCustomerWeburl kmCustomerWeburl : kmWebUrlList) {
                    AddWebBean webBean = new AddWebBean();
                    webBean.type = AddWebBean.WEB_TYPE;
                    webBean.title = kmCustomerWeburl.getLabel();
                    webBean.content = kmCustomerWeburl.getContent();
                    if (kmCustomerWeburl.getId() != null) {
                        webBean.webId = kmCustomerWeburl.getId();
                    }
                    webBeanList.add(webBean);
                }
                Collections.reverse(webBeanList);
                list.addAll(webBeanList);
            }

            // Gender 1 gives index 0 ("男") and 2 gives index 1 ("女"), through getGender.
            if (kmCustomer != null && kmCustomer.getGender() != 0) {
                AddGenderBean genderBean = new AddGenderBean();
                genderBean.type = AddGenderBean.GENDER_TYPE;
                if(KMHelper.isExist(INewCustomerBiz.class)){
                    genderBean.text = biz(INewCustomerBiz.class).getGender(kmCustomer.getGender() - 1);
                } else {
                    genderBean.text = biz(IEditCustomerBiz.class).getGender(kmCustomer.getGender() - 1);
                }

                genderBean.title = "性别";
                genderBean.index = kmCustomer.getGender() - 1;
                list.add(genderBean);
            } else {
                AddCustomerBean bean_gender = new AddCustomerBean();
                bean_gender.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_gender.clickType = AddCustomerBean.ADD_GENDER;
                bean_gender.title = "添加性别";
                list.add(bean_gender);
            }

            // Type 0 is solar: year 0 gives "M-D", for example month 5, day 12 gives "5-12", and
            // year 1990 gives "1990-5-12". Any other type is lunar.
            if (kmBirthday != null) {
                int year = kmBirthday.getRealYear();
                int month = kmBirthday.getMonth();
                int day = kmBirthday.getDay();
                int type = kmBirthday.getType();

                String birthday;
                if (type == 0) {//公历
                    if (year == 0) {
                        birthday = month + "-" + day;
                    } else {
                        birthday = year + "-" + month + "-" + day;
                    }
                } else {//农历
                    StringBuilder stringBuilder = new StringBuilder();
                    // A lunar year is shown only when it is between 1 and the current year. A leap
                    // month gets "闰" in front, and ChineseDate spells out the month and day.
                    if (year > 0 && year <= LocalDate.now().getYear()) {
                        stringBuilder.append(year + "年");
                    }
                    stringBuilder.append((kmBirthday.getIsLeap() == 1 ? "闰" : "") + ChineseDate.getChineseMonth(month));
                    stringBuilder.append(ChineseDate.getChinaDate(day));
                    birthday = stringBuilder.toString();
                }
                // The row is added only when both month and day are non-zero. isYangLi is 0 for
                // type 0 and 1 otherwise, the same flag getBirthDayEvent sets for solar and lunar
                // picks.
                if (kmBirthday != null && month != 0 && day != 0) {
                    AddBirthdayBean birthdayBean = new AddBirthdayBean();
                    birthdayBean.type = AddBirthdayBean.BIRTHDAY_TYPE;
                    birthdayBean.text = birthday;
                    birthdayBean.title = "生日";
                    birthdayBean.birthdayId = kmBirthday.getId();
                    birthdayBean.year = year;
                    birthdayBean.month = month;
                    birthdayBean.day = day;
                    if (type == 0) {  //公历
                        birthdayBean.isYangLi = 0;
                    } else {//农历
                        birthdayBean.isYangLi = 1;
                    }
                    list.add(birthdayBean);
                }
            } else {
                AddCustomerBean bean_birthday = new AddCustomerBean();
                bean_birthday.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_birthday.clickType = AddCustomerBean.ADD_BIRTHDAY;
                bean_birthday.title = "添加生日";
                list.add(bean_birthday);
            }

            AddCustomerBean bean_important_date = new AddCustomerBean();
            bean_important_date.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_important_date.clickType = AddCustomerBean.ADD_DATE;
            bean_important_date.title = "添加重要日期";
            list.add(bean_important_date);

            // Important dates keep the stored order, with no reverse. The date text is shown
            // exactly as stored.
            if (kmImportantList != null && kmImportantList.size() > 0) {
                for (KMCustomerImportant kmCustomerImportant : kmImportantList) {
                    AddImportantDateBean dateBean = new AddImportantDateBean();
                    dateBean.type = AddImportantDateBean.IMPORTANT_TYPE;
                    dateBean.title = kmCustomerImportant.getTitle();
                    dateBean.text = kmCustomerImportant.getImportantDate();
                    dateBean.importantId = kmCustomerImportant.getId();
                    list.add(dateBean);
                }
            }

            // Horoscope 1 to 12 maps to getConstellation indexes 0 to 11; character below maps 1
            // to 4 onto getCharacter indexes 0 to 3.
            if (kmCustomer != null && kmCustomer.getHoroscope() != 0) {
                AddConstellationBean constellationBean = new AddConstellationBean();
                constellationBean.type = AddConstellationBean.CONSTELLATION_TYPE;
                if(KMHelper.isExist(INewCustomerBiz.class)){
                    constellationBean.text = biz(INewCustomerBiz.class).getConstellation(kmCustomer.getHoroscope() - 1);
                } else {
                    constellationBean.text = biz(IEditCustomerBiz.class).getConstellation(kmCustomer.getHoroscope() - 1);
                }
                constellationBean.title = "星座";
                list.add(constellationBean);
            } else {
                AddCustomerBean bean_constellations = new AddCustomerBean();
                bean_constellations.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_constellations.clickType = AddCustomerBean.ADD_CONSTELLATIONS;
                bean_constellations.title = "添加星座";
                list.add(bean_constellations);
            }

            if (kmCustomer != null && kmCustomer.getDisposition() != 0) {
                AddCharacterBean characterBean = new AddCharacterBean();
                characterBean.type = AddCharacterBean.CHARACTER_TYPE;
                if(KMHelper.isExist(INewCustomerBiz.class)){
                    characterBean.text = biz(INewCustomerBiz.class).getCharacter(kmCustomer.getDisposition() - 1);
                } else {
                    characterBean.text = biz(IEditCustomerBiz.class).getCharacter(kmCustomer.getDisposition() - 1);
                }

                characterBean.title = "性格";
                list.add(characterBean);
            } else {
                AddCustomerBean bean_character = new AddCustomerBean();
                bean_character.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_character.clickType = AddCustomerBean.ADD_CHARACTER;
                bean_character.title = "添加性格";
                list.add(bean_character);
            }

            // The car row is filled only for a non-blank car name.
            if (kmCustomer != null && !StringUtils.isBlank(kmCustomer.getCarName())) {
                AddCarsBean carsBean = new AddCarsBean();
                carsBean.type = AddCarsBean.CARS_TYPE;
                carsBean.text = kmCustomer.getCarName();
                carsBean.title = "车信息";
                list.add(carsBean);
            } else {
                AddCustomerBean bean_cars = new AddCustomerBean();
                bean_cars.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean_cars.clickType = AddCustomerBean.ADD_CARS;
                bean_cars.title = "添加车信息";
                list.add(bean_cars);
            }

            AddCustomerBean bean_relation = new AddCustomerBean();
            bean_relation.type = AddCustomerBean.CUSTOMER_CONTENT;
            bean_relation.clickType = AddCustomerBean.ADD_CONTACT;
            bean_relation.title = "添加关联客户";
            list.add(bean_relation);

            // For each relation, the related customer is loaded by relateCid for its full name;
            // the name stays unset if no customer is found. The types between the two ids are
            // joined with commas: types 朋友 and 同事 give "朋友,同事". Each relation costs two database
            // reads.
            if (kmRelationList != null && kmRelationList.size() > 0) {
                for (int i = 0; i < kmRelationList.size(); i++) {
                    KMCustomerRelation kmCustomerRelation = kmRelationList.get(i);
                    KMCustomer relatedCustomer = impl(ICustomerDB.class).getCustomer(kmCustomerRelation.getRelateCid());
                    AddRelationBean relationBean = new AddRelationBean();
                    relationBean.type = AddRelationBean.RELATION_TYPE;
                    if (relatedCustomer != null) {
                        relationBean.name = relatedCustomer.getFullName();
                    }
                    List<KMCustomerRelationType> kmCustomerRelationTypes = impl(ICustomerRelationDB.class).getRelationType(kmCustomerRelation.getCid(), kmCustomerRelation.getRelateCid());
                    int count = kmCustomerRelationTypes.size();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < count; j++) {
                        KMCustomerRelationType item = kmCustomerRelationTypes.get(j);
                        stringBuilder.append(item.getContent());
                        if (j < count - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    relationBean.relation = stringBuilder.toString();
                    relationBean.relationCustomerId = kmCustomerRelation.getRelateCid();
                    list.add(relationBean);
                }
            }

            // The footer always closes the list, so the screen can rely on a header first and a
            // footer last.
            AddCustomerBean bean_footer = new AddCustomerBean();
            bean_footer.type = AddCustomerBean.CUSTOMER_FOOTER;
            list.add(bean_footer);
        }
        return list;
    }

    /**
     * Builds the form for a customer received as card data. The name, post and company go into a
     * new KMCustomer on the given model, which must not be null. The three JSON strings become
     * phone, email and address rows only; the model's lists are left as they were. Every other
     * section is a placeholder.
     */
    @Override
    public List<AddCustomerBean> generateCustomerCardData(CustomerModel customerModel, String name, String post, String company, String jsonPhone, String jsonEmail, String jsonAddress) {
        List<AddCustomerBean> list = new ArrayList<AddCustomerBean>();

        KMCustomer kmCustomer = new KMCustomer();
        kmCustomer.setFullName(name);
        kmCustomer.setPost(post);
        kmCustomer.setCompany(company);
        customerModel.kmCustomer = kmCustomer;

        List<KMCustomerPhone> kmPhoneList = new ArrayList<>();
        List<KMCustomerEmail> kmEmailList = new ArrayList<>();
        List<KMCustomerAddress> kmAddressList = new ArrayList<>();

        // Each array item must hold both label and content. A missing key throws inside the inner
        // try and skips only that item, a blank content is skipped by the check, and text that is
        // not a JSON array leaves the whole list empty.
        try {
            JSONArray jsonArrayPhones = new JSONArray(jsonPhone);
            for (int i = 0; i < jsonArrayPhones.length(); i++) {
                try {
                    JSONObject phone = jsonArrayPhones.getJSONObject(i);
                    if (StringUtils.isNotBlank(phone.getString("content"))) {
                        KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                        kmCustomerPhone.setLabel(phone.getString("label"));
                        kmCustomerPhone.setContent(phone.getString("content"));
                        kmPhoneList.add(kmCustomerPhone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArrayEmails = new JSONArray(jsonEmail);
            for (int i = 0; i < jsonArrayEmails.length(); i++) {
                try {
                    JSONObject email = jsonArrayEmails.getJSONObject(i);
                    if (StringUtils.isNotBlank(email.getString("content"))) {
                        KMCustomerEmail kmCustomerEmail = new KMCustomerEmail();
                        kmCustomerEmail.setLabel(email.getString("label"));
                        kmCustomerEmail.setContent(email.getString("content"));
                        kmEmailList.add(kmCustomerEmail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Address items carry a single text, which goes into street. Country, city and coordinates
        // stay unset.
        try {
            JSONArray jsonArrayAddresses = new JSONArray(jsonAddress);
            for (int i = 0; i < jsonArrayAddresses.length(); i++) {
                try {
                    JSONObject address = jsonArrayAddresses.getJSONObject(i);
                    if (StringUtils.isNotBlank(address.getString("content"))) {
                        KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
                        kmCustomerAddress.setLabel(address.getString("label"));
                        kmCustomerAddress.setStreet(address.getString("content"));
                        kmAddressList.add(kmCustomerAddress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AddCustomerBean bean_header = new AddCustomerBean();
        bean_header.type = AddCustomerBean.CUSTOMER_HEADER;
        if (kmCustomer != null) {
            bean_header.imgUrl = kmCustomer.getAvatar();
        }
        list.add(bean_header);

        if (kmCustomer != null && StringUtils.isNotBlank(kmCustomer.getCompany())) {
            AddCompanyBean companyBean = new AddCompanyBean();
            companyBean.text = kmCustomer.getCompany();
            companyBean.type = AddCompanyBean.COMPANY_TYPE;
            companyBean.title = "公司";
            list.add(companyBean);
        } else {
            AddCompanyBean companyBean = new AddCompanyBean();
            companyBean.type = AddCustomerBean.CUSTOMER_CONTENT;
            companyBean.clickType = AddCustomerBean.ADD_COMPANY;
            companyBean.title = "添加公司";
            list.add(companyBean);
        }
        // A card carries no group, category, tags or later sections, so each of them is a
        // placeholder.
        AddGroupBean groupBean = new AddGroupBean();
        groupBean.type = AddCustomerBean.CUSTOMER_CONTENT;
        groupBean.clickType = AddCustomerBean.ADD_GROUP;
        groupBean.title = "添加分组";
        list.add(groupBean);

        AddCategoryBean categoryBean = new AddCategoryBean();
        categoryBean.type = AddCustomerBean.CUSTOMER_CONTENT;
        categoryBean.clickType = AddCustomerBean.ADD_CATEGORY;
        categoryBean.title = "添加分类";
        list.add(categoryBean);

        AddCustomerBean bean_label = new AddCustomerBean();
        bean_label.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_label.clickType = AddCustomerBean.ADD_LABEL;
        bean_label.title = "添加标签";
        list.add(bean_label);

        AddCustomerBean bean_phone = new AddCustomerBean();
        bean_phone.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_phone.clickType = AddCustomerBean.ADD_PHONE;
        bean_phone.title = "添加电话";
        list.add(bean_phone);

        if (kmPhoneList != null && kmPhoneList.size() > 0) {
            List<AddPhoneBean> phoneBeanList = new ArrayList<>();
            for (KMCustomerPhone kmCustomerPhone : kmPhoneList) {
                AddPhoneBean phoneBean = new AddPhoneBean();
                phoneBean.type = AddPhoneBean.PHONE_TYPE;
                phoneBean.title = kmCustomerPhone.getLabel();
                phoneBean.content = kmCustomerPhone.getContent();
                if (kmCustomerPhone.getId() != null) {
                    phoneBean.phoneId = kmCustomerPhone.getId();
                }
                phoneBeanList.add(phoneBean);
            }
            // The rows are reversed without sorting. For JSON items A then B the form shows B
            // above A, and since addCustomer marks the first saved phone as default, B becomes the
            // default. Emails and addresses below behave the same way.
            Collections.reverse(phoneBeanList);
            list.addAll(phoneBeanList);
        }

        AddCustomerBean bean_email = new AddCustomerBean();
        bean_email.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_email.clickType = AddCustomerBean.ADD_EMAIL;
        bean_email.title = "添加邮箱";
        list.add(bean_email);

        if (kmEmailList != null && kmEmailList.size() > 0) {
            List<AddEmailBean> emailBeanList = new ArrayList<>();
            for (KMCustomerEmail kmCustomerEmail : kmEmailList) {
                AddEmailBean emailBean = new AddEmailBean();
                emailBean.type = AddEmailBean.EMAIL_TYPE;
                emailBean.title = kmCustomerEmail.getLabel();
                emailBean.content = kmCustomerEmail.getContent();
                if (kmCustomerEmail.getId() != null) {
                    emailBean.emailId = kmCustomerEmail.getId();
                }
                emailBeanList.add(emailBean);
            }
            Collections.reverse(emailBeanList);
            list.addAll(emailBeanList);
        }

        AddCustomerBean bean_address = new AddCustomerBean();
        bean_address.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_address.clickType = AddCustomerBean.ADD_ADDRESS;
        bean_address.title = "添加地址";
        list.add(bean_address);

        if (kmAddressList != null && kmAddressList.size() > 0) {
            List<AddAddressBean> addAddressBeanList = new ArrayList<>();
            for (KMCustomerAddress kmCustomerAddress : kmAddressList) {
                AddAddressBean addressBean = new AddAddressBean();
                addressBean.type = AddAddressBean.ADDRESS_TYPE;
                addressBean.title = kmCustomerAddress.getLabel();
                addressBean.country = kmCustomerAddress.getCountry();
                addressBean.province = kmCustomerAddress.getState();
                addressBean.city = kmCustomerAddress.getCity();
                addressBean.street_1 = kmCustomerAddress.getStreet();
                addressBean.addressCode = kmCustomerAddress.getPostcode();
                addressBean.currentGps = kmCustomerAddress.getLocation();
                addressBean.latitude = kmCustomerAddress.getLatitude();
                addressBean.longitude = kmCustomerAddress.getLongitude();
                if (kmCustomerAddress.getId() != null) {
                    addressBean.addressId = kmCustomerAddress.getId();
                }
                addAddressBeanList.add(addressBean);
            }
            Collections.reverse(addAddressBeanList);
            list.addAll(addAddressBeanList);
        }

        AddCustomerBean bean_account = new AddCustomerBean();
        bean_account.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_account.clickType = AddCustomerBean.ADD_ACCOUNT;
        bean_account.title = "添加社交账户";
        list.add(bean_account);

        AddCustomerBean bean_period = new AddCustomerBean();
        bean_period.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_period.clickType = AddCustomerBean.ADD_CONTACT_PERIOD;
        bean_period.title = "添加联络周期";
        list.add(bean_period);

        AddCustomerBean bean_web = new AddCustomerBean();
        bean_web.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_web.clickType = AddCustomerBean.ADD_WEB;
        bean_web.title = "添加网址";
        list.add(bean_web);

        AddCustomerBean bean_gender = new AddCustomerBean();
        bean_gender.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_gender.clickType = AddCustomerBean.ADD_GENDER;
        bean_gender.title = "添加性别";
        list.add(bean_gender);

        AddCustomerBean bean_birthday = new AddCustomerBean();
        bean_birthday.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_birthday.clickType = AddCustomerBean.ADD_BIRTHDAY;
        bean_birthday.title = "添加生日";
        list.add(bean_birthday);

        AddCustomerBean bean_important_date = new AddCustomerBean();
        bean_important_date.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_important_date.clickType = AddCustomerBean.ADD_DATE;
        bean_important_date.title = "添加重要日期";
        list.add(bean_important_date);

        AddCustomerBean bean_constellations = new AddCustomerBean();
        bean_constellations.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_constellations.clickType = AddCustomerBean.ADD_CONSTELLATIONS;
        bean_constellations.title = "添加星座";
        list.add(bean_constellations);

        AddCustomerBean bean_character = new AddCustomerBean();
        bean_character.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_character.clickType = AddCustomerBean.ADD_CHARACTER;
        bean_character.title = "添加性格";
        list.add(bean_character);

        AddCustomerBean bean_cars = new AddCustomerBean();
        bean_cars.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_cars.clickType = AddCustomerBean.ADD_CARS;
        bean_cars.title = "添加车信息";
        list.add(bean_cars);

        AddCustomerBean bean_relation = new AddCustomerBean();
        bean_relation.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_relation.clickType = AddCustomerBean.ADD_CONTACT;
        bean_relation.title = "添加关联客户";
        list.add(bean_relation);

        AddCustomerBean bean_footer = new AddCustomerBean();
        bean_footer.type = AddCustomerBean.CUSTOMER_FOOTER;
        list.add(bean_footer);

        // The screen now holds the model with the card's customer. getCustomerModel later rebuilds
        // the lists from the rows when the user saves.
        ui().setCustomerModel(customerModel);

        return list;
    }

    /**
     * Empty form for a new customer: the header, seventeen placeholders whose clickType is their
     * position (1 to 17), then the footer, 19 rows in all. The titles must stay in the order the
     * screen's click types expect.
     */
    @Override
    public List<AddCustomerBean> generateBasicData() {
        List<AddCustomerBean> list = new ArrayList<AddCustomerBean>();
        String[] values = new String[]{"添加公司", "添加分组", "添加分类", "添加标签", "添加电话", "添加邮箱", "添加地址", "添加社交账户", "添加联络周期", "添加网址", "添加性别", "添加生日", "添加重要日期", "添加星座", "添加性格", "添加车信息", "添加关联客户", ""};
        // The loop runs from 0 to values.length inclusive, 19 passes. Pass 0 is the header and
        // pass 18 the footer, so the last entry of values is never read as a title.
        for (int i = 0; i <= values.length; i++) {
            AddCustomerBean bean = new AddCustomerBean();
            if (i == 0) {
                bean.type = AddCustomerBean.CUSTOMER_HEADER;
            } else if (i == 18) {
                bean.type = AddCustomerBean.CUSTOMER_FOOTER;
            } else {
                bean.type = AddCustomerBean.CUSTOMER_CONTENT;
                bean.clickType = i;
                bean.title = values[(i - 1)];
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * Same layout as generateBasicData, built row by row, with the company row filled when a
     * company name is given. TextUtils.isEmpty treats null and "" alike, so both give the
     * placeholder.
     */
    @Override
    public List<AddCustomerBean> generateCompanyBasicData(String company) {
        List<AddCustomerBean> list = new ArrayList<AddCustomerBean>();

        AddCustomerBean bean_header = new AddCustomerBean();
        bean_header.type = AddCustomerBean.CUSTOMER_HEADER;
        bean_header.imgUrl = "";
        list.add(bean_header);

        if (!TextUtils.isEmpty(company)) {
            AddCompanyBean companyBean = new AddCompanyBean();
            companyBean.text = company;
            companyBean.type = AddCompanyBean.COMPANY_TYPE;
            companyBean.title = "公司";
            list.add(companyBean);
        } else {
            AddCompanyBean companyBean = new AddCompanyBean();
            companyBean.type = AddCustomerBean.CUSTOMER_CONTENT;
            companyBean.clickType = AddCustomerBean.ADD_COMPANY;
            companyBean.title = "添加公司";
            list.add(companyBean);
        }

        AddGroupBean groupBean = new AddGroupBean();
        groupBean.type = AddCustomerBean.CUSTOMER_CONTENT;
        groupBean.clickType = AddCustomerBean.ADD_GROUP;
        groupBean.title = "添加分组";
        list.add(groupBean);

        AddCategoryBean categoryBean = new AddCategoryBean();
        categoryBean.type = AddCustomerBean.CUSTOMER_CONTENT;
        categoryBean.clickType = AddCustomerBean.ADD_CATEGORY;
        categoryBean.title = "添加分类";
        list.add(categoryBean);

        AddCustomerBean bean_label = new AddCustomerBean();
        bean_label.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_label.clickType = AddCustomerBean.ADD_LABEL;
        bean_label.title = "添加标签";
        list.add(bean_label);

        AddCustomerBean bean_phone = new AddCustomerBean();
        bean_phone.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_phone.clickType = AddCustomerBean.ADD_PHONE;
        bean_phone.title = "添加电话";
        list.add(bean_phone);

        AddCustomerBean bean_email = new AddCustomerBean();
        bean_email.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_email.clickType = AddCustomerBean.ADD_EMAIL;
        bean_email.title = "添加邮箱";
        list.add(bean_email);

        AddCustomerBean bean_address = new AddCustomerBean();
        bean_address.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_address.clickType = AddCustomerBean.ADD_ADDRESS;
        bean_address.title = "添加地址";
        list.add(bean_address);

        AddCustomerBean bean_account = new AddCustomerBean();
        bean_account.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_account.clickType = AddCustomerBean.ADD_ACCOUNT;
        bean_account.title = "添加社交账户";
        list.add(bean_account);

        AddCustomerBean bean_period = new AddCustomerBean();
        bean_period.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_period.clickType = AddCustomerBean.ADD_CONTACT_PERIOD;
        bean_period.title = "添加联络周期";
        list.add(bean_period);

        AddCustomerBean bean_web = new AddCustomerBean();
        bean_web.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_web.clickType = AddCustomerBean.ADD_WEB;
        bean_web.title = "添加网址";
        list.add(bean_web);

        AddCustomerBean bean_gender = new AddCustomerBean();
        bean_gender.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_gender.clickType = AddCustomerBean.ADD_GENDER;
        bean_gender.title = "添加性别";
        list.add(bean_gender);

        AddCustomerBean bean_birthday = new AddCustomerBean();
        bean_birthday.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_birthday.clickType = AddCustomerBean.ADD_BIRTHDAY;
        bean_birthday.title = "添加生日";
        list.add(bean_birthday);

        AddCustomerBean bean_important_date = new AddCustomerBean();
        bean_important_date.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_important_date.clickType = AddCustomerBean.ADD_DATE;
        bean_important_date.title = "添加重要日期";
        list.add(bean_important_date);

        AddCustomerBean bean_constellations = new AddCustomerBean();
        bean_constellations.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_constellations.clickType = AddCustomerBean.ADD_CONSTELLATIONS;
        bean_constellations.title = "添加星座";
        list.add(bean_constellations);

        AddCustomerBean bean_character = new AddCustomerBean();
        bean_character.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_character.clickType = AddCustomerBean.ADD_CHARACTER;
        bean_character.title = "添加性格";
        list.add(bean_character);

        AddCustomerBean bean_cars = new AddCustomerBean();
        bean_cars.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_cars.clickType = AddCustomerBean.ADD_CARS;
        bean_cars.title = "添加车信息";
        list.add(bean_cars);

        AddCustomerBean bean_relation = new AddCustomerBean();
        bean_relation.type = AddCustomerBean.CUSTOMER_CONTENT;
        bean_relation.clickType = AddCustomerBean.ADD_CONTACT;
        bean_relation.title = "添加关联客户";
        list.add(bean_relation);

        AddCustomerBean bean_footer = new AddCustomerBean();
        bean_footer.type = AddCustomerBean.CUSTOMER_FOOTER;
        list.add(bean_footer);
        return list;
    }

    /**
     * After a card scan starts, sends the user to the card list with "toCardListFromAll" and
     * closes this screen, but only if a card-list click was recorded first. isStartSCard is
     * cleared on every call that sees it set, so a second call does nothing until setIsStartSCard
     * runs again.
     */
    @Override
    public void isIntentSCard() {
        if (isStartSCard) {
            isStartSCard = false;
            if (isClickSCard || isRClickSCard) {
                isClickSCard = false;
                isRClickSCard = false;
                ScanCardActivity.intent("toCardListFromAll");
                ui().exit();
            }
        }
    }

    /**
     * Handles the finish button by entry type. The type is stored first, because getCustomerModel
     * reads it to set addMethod and addCustomer reads it to choose the insert. Scan entries need a
     * non-null kmOcrCard, since its type decides the branch.
     */
    @Override
    public void clickFinish(int typeFrom, KMOcrCard kmOcrCard, ScanCardHeaderFragment ocrFragment, AddCustomerAdapter addCustomerAdapter) {
        typeFrom_ = typeFrom;
        switch (typeFrom) {
            case ClientConstans.TYPE_INTENT_FROM_SCAN:
                // Card types 2, 3 and 6 have the header fragment delete the card. Type 4 may
                // update the customer linked to the card, and any other type does nothing.
                switch (kmOcrCard.getType()) {
                    case 2:
                    case 3:
                    case 6:
                        ocrFragment.deleteCard();
                        break;
                    case 4:
                        // The linked customer is updated only in edit mode. Otherwise, or when no
                        // customer carries the card's UUID (set by generateOcrCustomerData), the
                        // screen just exits.
                        if (addCustomerAdapter.isEdit == 1) {
                            display(DialogIDisplay.class).dialogLoading("正在处理");
                            KMCustomer kmCustomer_scan = impl(ICustomerReadDB.class).getCustomerFromCardUUID(ui().getCardUUID());
                            if (kmCustomer_scan != null) {
                                long customerId = kmCustomer_scan.getId();
                                CustomerModel customerModel = biz(INewCustomerBiz.class).getCustomerModel(addCustomerAdapter);
                                if (customerModel != null) {
                                    // The existing id, sid and create time are forced onto the
                                    // model, so editCustomer updates that row, here and on the server.
                                    customerModel.kmCustomer.setId(customerId);
                                    customerModel.kmCustomer.setSid(kmCustomer_scan.getSid());
                                    customerModel.kmCustomer.setCreateTime(kmCustomer_scan.getCreateTime());
                                    // The loading dialog is closed, and the screen exits only
                                    // when editCustomer returns a non-zero id.
                                    long editedId = biz(INewCustomerBiz.class).editCustomer(customerModel);
                                    display(DialogIDisplay.class).dialogCloseLoading();
                                    if (editedId != 0) {
                                        ui().exit();
                                    }
                                } else {
                                    display(DialogIDisplay.class).dialogCloseLoading();
                                }
                            } else {
                                ui().exit();
                            }
                        } else {
                            ui().exit();
                        }
                        break;
                }
                break;
            // Tag entries save without leaving the screen. saveCustomerToTag shows a toast only
            // when the insert fails.
            case ClientConstans.TYPE_INTENT_FROM_TAGS:
                CustomerModel item = biz(INewCustomerBiz.class).getCustomerModel(addCustomerAdapter);
                if (item != null) {
                    biz(INewCustomerBiz.class).saveCustomerToTag(item);
                }
                break;
            // Company entries pass the company type, so saveCustomer refreshes the company screens
            // and returns to CompanyDetailActivity.
            case ClientConstans.TYPE_INTENT_FROM_COMPANY:
                CustomerModel customerModel_company = biz(INewCustomerBiz.class).getCustomerModel(addCustomerAdapter);
                if (customerModel_company != null) {
                    biz(INewCustomerBiz.class).saveCustomer(customerModel_company, ClientConstans.TYPE_INTENT_FROM_COMPANY);
                }
                break;
            // Plus, client and customer-card entries are all saved as TYPE_INTENT_FROM_PLUS, so
            // saveCustomer takes its default branch and closes the screen. The card type still
            // reaches addCustomer through typeFrom_.
            case ClientConstans.TYPE_INTENT_FROM_PLUS:
            case ClientConstans.TYPE_INTENT_FROM_CLIENT:
            case ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD:
                CustomerModel customerModel = biz(INewCustomerBiz.class).getCustomerModel(addCustomerAdapter);
                if (customerModel != null) {
                    biz(INewCustomerBiz.class).saveCustomer(customerModel, ClientConstans.TYPE_INTENT_FROM_PLUS);
                }
                break;
        }
    }

    /**
     * Rebuilds a model ready to save from the adapter. The adapter's model is reused, its lists
     * are cleared, and the rows are walked top to bottom to refill them, so row order decides list
     * order and which item becomes the default. Plain fields then come from adapter fields. It
     * returns null, after a toast, when the remark is over 140 characters or when name, company
     * and phones are all empty.
     */
    @Override
    public CustomerModel getCustomerModel(AddCustomerAdapter addCustomerAdapter) {
        CustomerModel customerModel = addCustomerAdapter.getAdapterModel();
        // kmGroup and every child list start as null, so only rows on screen now are saved. A list
        // still null afterwards tells editCustomer to remove every item of that kind. kmCustomer,
        // kmCustomerBirthday and kmContactReminderGroup are not reset and keep what the adapter's
        // model holds.
        customerModel.kmGroup = null;
        customerModel.kmTagList = null;
        customerModel.kmCustomerPhoneList = null;
        customerModel.kmCustomerEmailList = null;
        customerModel.kmCustomerAddressList = null;
        customerModel.kmCustomerSocialList = null;
        customerModel.kmCustomerImportantList = null;
        customerModel.kmCustomerWeburlList = null;
        customerModel.kmCustomerRelationList = null;

        List<AddCustomerBean> addCProBeanList = addCustomerAdapter.getItems();
        for (AddCustomerBean addCustomerBean : addCProBeanList) {

            switch (addCustomerBean.type) {
                case AddPhoneBean.PHONE_TYPE:
                    AddPhoneBean phoneBean = null;
                    if (addCustomerBean instanceof AddPhoneBean) {
                        phoneBean = (AddPhoneBean) addCustomerBean;
                    }
                    // A phone with no content is dropped; continue moves to the next row, not just
                    // out of the switch. The same skip rule applies to emails, accounts and web
                    // urls.
                    if (phoneBean.content == null || phoneBean.content.equals("")) {
                        continue;
                    } else {
                        // Each list is created only when its first kept row is seen, so a section
                        // whose rows are all empty stays null, not an empty list.
                        if (customerModel.kmCustomerPhoneList == null) {
                            customerModel.kmCustomerPhoneList = new ArrayList<KMCustomerPhone>();
                        }

                        // A row under a label of its own (the phone's contacts' 单位) keeps it, as 传呼 does.
                        if (phoneBean.title.equals("手机")) {
                            // Every branch stores the row's title as the label and sets the id
                            // only when phoneId is non-zero. A phone without an id is inserted by
                            // editCustomer, while one with an id is loaded and updated.
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("手机");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else if (phoneBean.title.equals("住宅")) {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("住宅");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else if (phoneBean.title.equals("工作")) {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("工作");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else if (phoneBean.title.equals("工作传真")) {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("工作传真");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else if (phoneBean.title.equals("住宅传真")) {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("住宅传真");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else if (phoneBean.title.equals("其他")) {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("其他");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else if (phoneBean.title.equals("主要")) {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel("主要");
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        } else {
                            KMCustomerPhone kmCustomerPhone = new KMCustomerPhone();
                            kmCustomerPhone.setLabel(phoneBean.title);
                            kmCustomerPhone.setContent(phoneBean.content);
                            if (phoneBean.phoneId != 0) {
                                kmCustomerPhone.setId(phoneBean.phoneId);
                            }
                            customerModel.kmCustomerPhoneList.add(kmCustomerPhone);
                        }
                    }
                    break;
                // Emails follow the phone rules: empty content is skipped, the title becomes the
                // label, and a non-zero emailId is carried over.
                case AddEmailBean.EMAIL_TYPE:
                    AddEmailBean emailBean = null;
                    if (addCustomerBean instanceof AddEmailBean) {
                        emailBean = (AddEmailBean) addCustomerBean;
                    }
                    if (emailBean.content == null || emailBean.content.equals("")) {
                        continue;
                    } else {
                        if (customerModel.kmCustomerEmailList == null) {
                            customerModel.kmCustomerEmailList = new ArrayList<KMCustomerEmail>();
                        }
                        if (emailBean.title.equals("工作")) {
                            KMCustomerEmail kmCustomerEmail = new KMCustomerEmail();
                            kmCustomerEmail.setLabel("工作");
                            kmCustomerEmail.setContent(emailBean.content);
                            if (emailBean.emailId != 0) {
                                kmCustomerEmail.setId(emailBean.emailId);
                            }
                            customerModel.kmCustomerEmailList.add(kmCustomerEmail);
                        } else if (emailBean.title.equals("个人")) {
                            KMCustomerEmail kmCustomerEmail = new KMCustomerEmail();
                            kmCustomerEmail.setLabel("个人");
                            kmCustomerEmail.setContent(emailBean.content);
                            if (emailBean.emailId != 0) {
                                kmCustomerEmail.setId(emailBean.emailId);
                            }
                            customerModel.kmCustomerEmailList.add(kmCustomerEmail);
                        } else {
                            KMCustomerEmail kmCustomerEmail = new KMCustomerEmail();
                            kmCustomerEmail.setLabel(emailBean.title);
                            kmCustomerEmail.setContent(emailBean.content);
                            if (emailBean.emailId != 0) {
                                kmCustomerEmail.setId(emailBean.emailId);
                            }
                            customerModel.kmCustomerEmailList.add(kmCustomerEmail);
                        }
                    }
                    break;
                case AddAddressBean.ADDRESS_TYPE:
                    AddAddressBean addressBean = null;
                    if (addCustomerBean instanceof AddAddressBean) {
                        addressBean = (AddAddressBean) addCustomerBean;
                    }
                    // An address row is skipped only when country, province, city, street and
                    // postcode are all empty strings. Location and coordinates are not checked, so
                    // a row holding only a map point is not skipped by this test.
                    if ((addressBean.country != null && addressBean.country.equals(""))
                            && (addressBean.province != null && addressBean.province.equals(""))
                            && (addressBean.city != null && addressBean.city.equals(""))
                            && (addressBean.street_1 != null && addressBean.street_1.equals(""))
                            && (addressBean.addressCode != null && addressBean.addressCode.equals(""))) {
                        continue;
                    } else {
                        if (customerModel.kmCustomerAddressList == null) {
                            customerModel.kmCustomerAddressList = new ArrayList<KMCustomerAddress>();
                        }
                        if (addressBean.title.equals("工作")) {
                            KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
                            kmCustomerAddress.setLabel("工作");
                            kmCustomerAddress.setCountry(addressBean.country);
                            kmCustomerAddress.setState(addressBean.province);
                            kmCustomerAddress.setCity(addressBean.city);
                            kmCustomerAddress.setStreet(addressBean.street_1);
                            kmCustomerAddress.setPostcode(addressBean.addressCode);
                            kmCustomerAddress.setLocation(addressBean.currentGps);
                            kmCustomerAddress.setLatitude(addressBean.latitude);
                            kmCustomerAddress.setLongitude(addressBean.longitude);
                            if (addressBean.addressId != 0) {
                                kmCustomerAddress.setId(addressBean.addressId);
                            }
                            customerModel.kmCustomerAddressList.add(kmCustomerAddress);
                        } else if (addressBean.title.equals("住宅")) {
                            KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
                            kmCustomerAddress.setLabel("住宅");
                            kmCustomerAddress.setCountry(addressBean.country);
                            kmCustomerAddress.setState(addressBean.province);
                            kmCustomerAddress.setCity(addressBean.city);
                            kmCustomerAddress.setStreet(addressBean.street_1);
                            kmCustomerAddress.setPostcode(addressBean.addressCode);
                            kmCustomerAddress.setLocation(addressBean.currentGps);
                            kmCustomerAddress.setLatitude(addressBean.latitude);
                            kmCustomerAddress.setLongitude(addressBean.longitude);
                            if (addressBean.addressId != 0) {
                                kmCustomerAddress.setId(addressBean.addressId);
                            }
                            customerModel.kmCustomerAddressList.add(kmCustomerAddress);
                        } else {
                            KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
                            kmCustomerAddress.setLabel(addressBean.title);
                            kmCustomerAddress.setCountry(addressBean.country);
                            kmCustomerAddress.setState(addressBean.province);
                            kmCustomerAddress.setCity(addressBean.city);
                            kmCustomerAddress.setStreet(addressBean.street_1);
                            kmCustomerAddress.setPostcode(addressBean.addressCode);
                            kmCustomerAddress.setLocation(addressBean.currentGps);
                            kmCustomerAddress.setLatitude(addressBean.latitude);
                            kmCustomerAddress.setLongitude(addressBean.longitude);
                            if (addressBean.addressId != 0) {
                                kmCustomerAddress.setId(addressBean.addressId);
                            }
                            customerModel.kmCustomerAddressList.add(kmCustomerAddress);
                        }
                    }
                    break;
                // Accounts follow the same rules: the title becomes the label, and a non-zero
                // accountId keeps the stored row.
                case AddAccountBean.ACCOUNT_TYPE:
                    AddAccountBean accountBean = null;
                    if (addCustomerBean instanceof AddAccountBean) {
                        accountBean = (AddAccountBean) addCustomerBean;
                    }
                    if (accountBean.content == null || accountBean.content.equals("")) {
                        continue;
                    } else {
                        if (customerModel.kmCustomerSocialList == null) {
                            customerModel.kmCustomerSocialList = new ArrayList<KMCustomerSocial>();
                        }
                        if (accountBean.title.equals("微信")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("微信");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else if (accountBean.title.equals("QQ")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("QQ");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else if (accountBean.title.equals("微博")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("微博");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else if (accountBean.title.equals("人人网")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("人人网");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else if (accountBean.title.equals("脉脉")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("脉脉");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else if (accountBean.title.equals("Twitter")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("Twitter");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else if (accountBean.title.equals("Facebook")) {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel("Facebook");
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        } else {
                            KMCustomerSocial kmCustomerSocial = new KMCustomerSocial();
                            kmCustomerSocial.setLabel(accountBean.title);
                            kmCustomerSocial.setContent(accountBean.content);
                            if (accountBean.accountId != 0) {
                                kmCustomerSocial.setId(accountBean.accountId);
                            }
                            customerModel.kmCustomerSocialList.add(kmCustomerSocial);
                        }
                    }
                    break;
                // Web urls follow the same rules, keeping webId when non-zero.
                case AddWebBean.WEB_TYPE:
                    AddWebBean webBean = null;
                    if (addCustomerBean instanceof AddWebBean) {
                        webBean = (AddWebBean) addCustomerBean;
                    }
                    if (webBean.content == null || webBean.content.equals("")) {
                        continue;
                    } else {
                        if (customerModel.kmCustomerWeburlList == null) {
                            customerModel.kmCustomerWeburlList = new ArrayList<KMCustomerWeburl>();
                        }
                        if (webBean.title.equals("公司")) {
                            KMCustomerWeburl kmCustomerWeburl = new KMCustomerWeburl();
                            kmCustomerWeburl.setLabel("公司");
                            kmCustomerWeburl.setContent(webBean.content);
                            if (webBean.webId != 0) {
                                kmCustomerWeburl.setId(webBean.webId);
                            }
                            customerModel.kmCustomerWeburlList.add(kmCustomerWeburl);
                        } else if (webBean.title.equals("个人")) {
                            KMCustomerWeburl kmCustomerWeburl = new KMCustomerWeburl();
                            kmCustomerWeburl.setLabel("个人");
                            kmCustomerWeburl.setContent(webBean.content);
                            if (webBean.webId != 0) {
                                kmCustomerWeburl.setId(webBean.webId);
                            }
                            customerModel.kmCustomerWeburlList.add(kmCustomerWeburl);
                        } else {
                            KMCustomerWeburl kmCustomerWeburl = new KMCustomerWeburl();
                            kmCustomerWeburl.setLabel(webBean.title);
                            kmCustomerWeburl.setContent(webBean.content);
                            if (webBean.webId != 0) {
                                kmCustomerWeburl.setId(webBean.webId);
                            }
                            customerModel.kmCustomerWeburlList.add(kmCustomerWeburl);
                        }
                    }
                    break;
                // The chosen tags replace the model's list outright. A row with no tag list leaves
                // kmTagList null, which makes editCustomer drop all of the customer's tags.
                case AddLabelBean.LABEL_TYPE:
                    AddLabelBean labelBean = null;
                    if (addCustomerBean instanceof AddLabelBean) {
                        labelBean = (AddLabelBean) addCustomerBean;
                    }
                    if (labelBean.labelList == null) {
                        continue;
                    } else {
                        customerModel.kmTagList = labelBean.labelList;
                    }
                    break;
                // A date is kept only when both title and date text are non-empty. Every date gets
                // the fixed label 重要日期.
                case AddImportantDateBean.IMPORTANT_TYPE:
                    AddImportantDateBean importantDateBean = null;
                    if (addCustomerBean instanceof AddImportantDateBean) {
                        importantDateBean = (AddImportantDateBean) addCustomerBean;
                    }
                    if (importantDateBean.title == null || importantDateBean.text == null || importantDateBean.title.equals("") || importantDateBean.text.equals("")) {
                        continue;
                    } else {
                        KMCustomerImportant kmCustomerImportant = new KMCustomerImportant();
                        kmCustomerImportant.setLabel("重要日期");
                        kmCustomerImportant.setTitle(importantDateBean.title);
                        kmCustomerImportant.setImportantDate(importantDateBean.text);
                        if (importantDateBean.importantId != 0) {
                            kmCustomerImportant.setId(importantDateBean.importantId);
                        }
                        if (customerModel.kmCustomerImportantList == null) {
                            customerModel.kmCustomerImportantList = new ArrayList<KMCustomerImportant>();
                        }
                        customerModel.kmCustomerImportantList.add(kmCustomerImportant);
                    }
                    break;
                // A relation is kept only when its row has a name. A missing relation text becomes
                // "", which addCustomer and editCustomer treat as a relation with no types.
                case AddRelationBean.RELATION_TYPE:
                    AddRelationBean relationBean = null;
                    if (addCustomerBean instanceof AddRelationBean) {
                        relationBean = (AddRelationBean) addCustomerBean;
                    }
                    if (StringUtils.isNotBlank(relationBean.name)) {
                        KMCustomerRelation kmCustomerRelation = new KMCustomerRelation();
                        kmCustomerRelation.setRelateCid(relationBean.relationCustomerId);
                        kmCustomerRelation.setContent(relationBean.relation == null ? "" : relationBean.relation);
                        if (customerModel.kmCustomerRelationList == null) {
                            customerModel.kmCustomerRelationList = new ArrayList<KMCustomerRelation>();
                        }
                        customerModel.kmCustomerRelationList.add(kmCustomerRelation);
                    }
                    break;
                // A group row with blank text leaves kmGroup null. editCustomer then removes the
                // customer's group.
                case AddGroupBean.GROUP_TYPE:
                    AddGroupBean groupBean = null;
                    if (addCustomerBean instanceof AddGroupBean) {
                        groupBean = (AddGroupBean) addCustomerBean;
                    }
                    if (StringUtils.isNotBlank(groupBean.text)) {
                        customerModel.kmGroup = new KMGroup();
                        customerModel.kmGroup.setId(groupBean.groupId);
                        customerModel.kmGroup.setName(groupBean.text);
                    }
                    break;
            }
        }

        customerModel.kmCustomerAction.setActionID(2);
        // The avatar URL and the picked file name both come from the adapter. addCustomer and
        // editCustomer replace the avatar with a sync path when a file name is present.
        customerModel.kmCustomer.setAvatar(addCustomerAdapter.avatarUrl);
        customerModel.kmCustomerFileName = addCustomerAdapter.avatarUrlFileName;
        customerModel.kmCustomer.setFullName(addCustomerAdapter.customerNameStr);
        // Both spell fields are rebuilt by PinYinUtils from the current name and company, so they
        // follow every edit.
        customerModel.kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(addCustomerAdapter.customerNameStr));
        customerModel.kmCustomer.setNickName(addCustomerAdapter.customerNickName);
        customerModel.kmCustomer.setDepartment(addCustomerAdapter.customerDepartment);
        customerModel.kmCustomer.setPost(addCustomerAdapter.customerJob);
        customerModel.kmCustomer.setCompany(addCustomerAdapter.customerCompany);
        customerModel.kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(addCustomerAdapter.customerCompany));
        // An adapter index of 0 means nothing was picked on this screen, so the default index
        // loaded with the customer is kept. Gender, horoscope and disposition use the same rule,
        // and a blank car name falls back to defaultCarName.
        customerModel.kmCustomer.setCategory(addCustomerAdapter.categoryIndex == 0 ? addCustomerAdapter.defaultCategoryIndex : addCustomerAdapter.categoryIndex);
        customerModel.kmCustomer.setGender(addCustomerAdapter.genderIndex == 0 ? addCustomerAdapter.defaultGenderIndex : addCustomerAdapter.genderIndex);
        customerModel.kmCustomer.setHoroscope(addCustomerAdapter.constellationIndex == 0 ? addCustomerAdapter.defaultConstellationIndex : addCustomerAdapter.constellationIndex);
        customerModel.kmCustomer.setDisposition(addCustomerAdapter.characterIndex == 0 ? addCustomerAdapter.defaultCharacterIndex : addCustomerAdapter.characterIndex);
        customerModel.kmCustomer.setCarName(StringUtils.isBlank(addCustomerAdapter.customerCar) ? addCustomerAdapter.defaultCarName : addCustomerAdapter.customerCar);
        customerModel.kmCustomer.setExtend(addCustomerAdapter.customerRemark);

        // The 140-character limit is checked before the required-field test, so an over-long
        // remark gets only its own toast.
        if (addCustomerAdapter.customerRemark != null && addCustomerAdapter.customerRemark.length() > 140) {
            J2WHelper.toast().show("字数不能超过140");
            customerModel = null;
        } else {
            // addMethod becomes 0 for entry type -1, 2 for scan and 7 for customer card. Other
            // entry types keep the value already on the customer.
            if (typeFrom_ == -1) {
                customerModel.kmCustomer.setAddMethod(0);
            } else if (typeFrom_ == ClientConstans.TYPE_INTENT_FROM_SCAN) {
                customerModel.kmCustomer.setAddMethod(2);
            } else if (typeFrom_ == ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD) {
                customerModel.kmCustomer.setAddMethod(7);
            }
            // For scanned cards the customer takes the OCR card's id.
            if (typeFrom_ == ClientConstans.TYPE_INTENT_FROM_SCAN && addCustomerAdapter.kmOcrCard != null) {
                customerModel.kmCustomer.setId(addCustomerAdapter.kmOcrCard.getId());
            }

            // At least one of name, company or a non-empty phone is required. Blank name and
            // company with one phone row passes; blank name and company with only an email fails.
            if (!StringUtils.isNotBlank(addCustomerAdapter.customerNameStr) && !StringUtils.isNotBlank(addCustomerAdapter.customerCompany) && (customerModel.kmCustomerPhoneList == null || customerModel.kmCustomerPhoneList.size() <= 0)) {
                J2WHelper.toast().show("姓名、公司或电话至少填写一项");
                customerModel = null;
            }
        }
        return customerModel;
    }

    /**
     * Asks each open screen showing this customer to reload it. Each biz is checked for null, so
     * screens that return none are skipped.
     */
    @Override
    public void refreshCustomer(long customerId) {
        ICustomerInfoDetaiBiz iCustomerInfoDetaiBiz = biz(ICustomerInfoDetaiBiz.class);
        if (iCustomerInfoDetaiBiz != null) {
            iCustomerInfoDetaiBiz.getModel(customerId);
        }
        ICustomerInfoSummaryBiz iCustomerInfoSummaryBiz = biz(ICustomerInfoSummaryBiz.class);
        if (iCustomerInfoSummaryBiz != null) {
            iCustomerInfoSummaryBiz.getCustomerModel(customerId);
        }
        ICustomerHomeBiz iCustomerHomeBiz = biz(ICustomerHomeBiz.class);
        if (iCustomerHomeBiz != null) {
            iCustomerHomeBiz.loadCustomer(customerId);
        }
        IEditGroupBiz iEditGroupBiz = biz(IEditGroupBiz.class);
        if (iEditGroupBiz != null) {
            KMGroup kmGroup = impl(IGroupDB.class).getGroupFromCustomer(customerId);     // his group after the edit: he leaves the group's page only if it changed
            iEditGroupBiz.customerInfoReturn(customerId, kmGroup == null ? 0 : kmGroup.getId());
        }
    }

    /**
     * Saves a customer entered from the tags screen, showing a toast only on failure (id 0).
     */
    @Override
    public void saveCustomerToTag(CustomerModel customerModel) {
        long customerId = biz(INewCustomerBiz.class).addCustomer(customerModel);
        if (customerId == 0) {
            J2WHelper.toast().show("添加失败");
        }
    }

    /**
     * Inserts a new customer and all its parts in one transaction, returning the new id or 0.
     * Child rows are written only for a non-zero id, and each list's first item becomes the
     * default. Because the model came from getCustomerModel, list order is the order of the form's
     * rows.
     */
    @Override
    public long addCustomer(CustomerModel customerModel) {
        long customerId;
        try {
            // Every write below shares this transaction. An exception skips
            // setTransactionSuccessful, so endTransaction in the finally block rolls all of it
            // back.
            KMHelper.kmDBSession().getDatabase().beginTransaction();
            if (StringUtils.isNotBlank(customerModel.kmCustomerFileName)) {
                // The file name ends in .jpg. Removing it gives the uuid ("abc.jpg" gives "abc"),
                // from which KMSyncImgUtils builds the path that is both registered as an
                // attachment and stored as the avatar.
                String uuid = customerModel.kmCustomerFileName.replace(".jpg", "");
                impl(ICommonDB.class).addAttachmentToCustomerCardUrl(KMSyncImgUtils.getKemaiSyncPath(uuid));
                customerModel.kmCustomer.setAvatar(KMSyncImgUtils.getKemaiSyncPath(uuid));
            }
            // Customer-card entries use the card insert and all other entries the hand insert,
            // chosen from the type clickFinish stored.
            if (typeFrom_ == ClientConstans.TYPE_INTENT_FROM_CUSTOMER_CARD) {
                customerId = impl(ICustomerActionDB.class).addCustomerByCard(customerModel.kmCustomer);
            } else {
                customerId = impl(ICustomerActionDB.class).addCustomerHand(customerModel.kmCustomer);
            }

            if (customerModel == null) {
                J2WHelper.toast().show("添加失败");
                return 0;
            }

            // An id of 0 skips every child write but still commits the transaction, so the avatar
            // attachment added above is kept.
            if (customerId != 0) {
                KMGroup kmGroup = customerModel.kmGroup;
                if (kmGroup != null) {
                    impl(IGroupDB.class).relateCustomerAndGroup(customerId, kmGroup.getId());
                }

                // Tags are added again by name and the ids returned are linked; an id of 0 is left
                // out. The tag objects' own ids are not used when inserting.
                if (customerModel.kmTagList != null && customerModel.kmTagList.size() > 0) {
                    List<Long> tagIdList = new ArrayList<>();
                    for (int i = 0; i < customerModel.kmTagList.size(); i++) {
                        KMTag kmTag = customerModel.kmTagList.get(i);
                        long tagId = impl(ITagDB.class).addTag(kmTag.getName());
                        if (tagId != 0) {
                            tagIdList.add(tagId);
                        }
                    }
                    if (tagIdList.size() > 0) {
                        impl(ICustomerDB.class).addCustomerTagRelation(customerId, tagIdList);
                    }
                }

                // The customer joins a reminder group only when that group has a database id.
                KMContactReminderGroup kmContactReminderGroup = customerModel.kmContactReminderGroup;
                if (kmContactReminderGroup != null && kmContactReminderGroup.getId() != null) {
                    long cycleGroupId = kmContactReminderGroup.getId();
                    impl(ICycleDB.class).addCustomerToCycleGroup(customerId, cycleGroupId);
                }

                // New phone rows are built from label and content only, so ids from the form are
                // not carried into an insert. The first phone is the default. Emails, addresses,
                // accounts and web urls below follow the same rule.
                if (customerModel.kmCustomerPhoneList != null && customerModel.kmCustomerPhoneList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerPhoneList.size(); i++) {
                        KMCustomerPhone kmCustomerPhone = customerModel.kmCustomerPhoneList.get(i);
                        KMCustomerPhone kmPhone = new KMCustomerPhone();
                        kmPhone.setCid(customerId);
                        kmPhone.setLabel(kmCustomerPhone.getLabel());
                        kmPhone.setContent(kmCustomerPhone.getContent());
                        if (i == 0) {
                            kmPhone.setIsDefault(1);
                        } else {
                            kmPhone.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerPhone(kmPhone);
                    }
                }

                if (customerModel.kmCustomerEmailList != null && customerModel.kmCustomerEmailList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerEmailList.size(); i++) {
                        KMCustomerEmail kmCustomerEmail = customerModel.kmCustomerEmailList.get(i);
                        KMCustomerEmail kmEmail = new KMCustomerEmail();
                        kmEmail.setCid(customerId);
                        kmEmail.setLabel(kmCustomerEmail.getLabel());
                        kmEmail.setContent(kmCustomerEmail.getContent());
                        if (i == 0) {
                            kmEmail.setIsDefault(1);
                        } else {
                            kmEmail.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerEmail(kmEmail);
                    }
                }

                if (customerModel.kmCustomerAddressList != null && customerModel.kmCustomerAddressList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerAddressList.size(); i++) {
                        KMCustomerAddress kmCustomerAddress = customerModel.kmCustomerAddressList.get(i);
                        KMCustomerAddress kmAddress = new KMCustomerAddress();
                        kmAddress.setCid(customerId);
                        kmAddress.setLabel(kmCustomerAddress.getLabel());
                        kmAddress.setCountry(kmCustomerAddress.getCountry());
                        kmAddress.setCity(kmCustomerAddress.getCity());
                        kmAddress.setState(kmCustomerAddress.getState());
                        kmAddress.setStreet(kmCustomerAddress.getStreet());
                        kmAddress.setDistrict(kmCustomerAddress.getDistrict());
                        kmAddress.setLatitude(kmCustomerAddress.getLatitude());
                        kmAddress.setLongitude(kmCustomerAddress.getLongitude());
                        kmAddress.setLocation(kmCustomerAddress.getLocation());
                        kmAddress.setPostcode(kmCustomerAddress.getPostcode());
                        if (i == 0) {
                            kmAddress.setIsDefault(1);
                        } else {
                            kmAddress.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerAddress(kmAddress);
                    }
                }

                if (customerModel.kmCustomerSocialList != null && customerModel.kmCustomerSocialList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerSocialList.size(); i++) {
                        KMCustomerSocial kmCustomerSocial = customerModel.kmCustomerSocialList.get(i);
                        KMCustomerSocial kmSocial = new KMCustomerSocial();
                        kmSocial.setCid(customerId);
                        kmSocial.setLabel(kmCustomerSocial.getLabel());
                        kmSocial.setContent(kmCustomerSocial.getContent());
                        if (i == 0) {
                            kmSocial.setIsDefault(1);
                        } else {
                            kmSocial.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerSocia(kmSocial);
                    }
                }

                if (customerModel.kmCustomerWeburlList != null && customerModel.kmCustomerWeburlList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerWeburlList.size(); i++) {
                        KMCustomerWeburl kmCustomerWeburl = customerModel.kmCustomerWeburlList.get(i);
                        KMCustomerWeburl kmWebUrl = new KMCustomerWeburl();
                        kmWebUrl.setCid(customerId);
                        kmWebUrl.setLabel(kmCustomerWeburl.getLabel());
                        kmWebUrl.setContent(kmCustomerWeburl.getContent());
                        if (i == 0) {
                            kmWebUrl.setIsDefault(1);
                        } else {
                            kmWebUrl.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerWebUrl(kmWebUrl);
                    }
                }

                // A birthday is saved only when both month and day are non-zero, matching the rule
                // generateEditBasicData uses to show it.
                if (customerModel.kmCustomerBirthday != null && customerModel.kmCustomerBirthday.getMonth() != 0 && customerModel.kmCustomerBirthday.getDay() != 0) {
                    KMCustomerBirthday kmBirthday = new KMCustomerBirthday();
                    kmBirthday.setCid(customerId);
                    kmBirthday.setIsLeap(customerModel.kmCustomerBirthday.getIsLeap());
                    kmBirthday.setType(customerModel.kmCustomerBirthday.getType());
                    kmBirthday.setRealYear(customerModel.kmCustomerBirthday.getRealYear());
                    kmBirthday.setMonth(customerModel.kmCustomerBirthday.getMonth());
                    kmBirthday.setDay(customerModel.kmCustomerBirthday.getDay());
                    impl(ICustomerDB.class).updateCustomerBirthday(kmBirthday);
                }

                if (customerModel.kmCustomerImportantList != null && customerModel.kmCustomerImportantList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerImportantList.size(); i++) {
                        KMCustomerImportant kmCustomerImportant = customerModel.kmCustomerImportantList.get(i);
                        KMCustomerImportant kmImportant = new KMCustomerImportant();
                        kmImportant.setCid(customerId);
                        kmImportant.setLabel(kmCustomerImportant.getLabel());
                        kmImportant.setTitle(kmCustomerImportant.getTitle());
                        kmImportant.setImportantDate(kmCustomerImportant.getImportantDate());
                        impl(ICustomerDB.class).updateCustomerImportant(kmImportant);
                    }
                }

                // A relation's comma-joined types are split, and each type is looked up by name or
                // created. All resulting type ids are then linked between this customer and the
                // related one. A relation with blank content is linked without types.
                if (customerModel.kmCustomerRelationList != null && customerModel.kmCustomerRelationList.size() > 0) {
                    for (int i = 0; i < customerModel.kmCustomerRelationList.size(); i++) {
                        KMCustomerRelation kmCustomerRelation = customerModel.kmCustomerRelationList.get(i);
                        if (StringUtils.isNotBlank(kmCustomerRelation.getContent())) {
                            String[] tags = kmCustomerRelation.getContent().split(",");
                            List<Long> relateGid = new ArrayList<>();
                            for (String item : tags) {
                                KMCustomerRelationType kmCustomerRelationType = impl(ICustomerRelationDB.class).getCustomerRelationType(item);
                                if (kmCustomerRelationType == null) {
                                    kmCustomerRelationType = new KMCustomerRelationType();
                                    kmCustomerRelationType.setContent(item);
                                    kmCustomerRelationType.setSpell(PinYinUtils.convertChineseToPinyin(item));
                                    // A new type gets type 1 when its name occurs anywhere in the
                                    // fixed list text, and 0 otherwise. "同事" gives 1, so does "友"
                                    // since it sits inside "朋友", and "邻居" gives 0.
                                    if ("同学、同事、朋友、亲戚、合伙人、密友、商业合作".indexOf(item) != -1) {
                                        kmCustomerRelationType.setType(1);
                                    } else {
                                        kmCustomerRelationType.setType(0);
                                    }
                                    long id = impl(ICustomerRelationDB.class).addRelationType(kmCustomerRelationType);
                                    relateGid.add(id);
                                } else {
                                    relateGid.add(kmCustomerRelationType.getId());
                                }
                            }
                            impl(ICustomerRelationDB.class).addCustomerRelation(customerId, kmCustomerRelation.getRelateCid(), relateGid);
                        } else {
                            impl(ICustomerRelationDB.class).addCustomerRelation(customerId, kmCustomerRelation.getRelateCid());
                        }
                    }
                }
            }
            // Marked successful only after every write above has returned.
            KMHelper.kmDBSession().getDatabase().setTransactionSuccessful();
        } finally {
            KMHelper.kmDBSession().getDatabase().endTransaction();
        }
        return customerId;
    }

    /**
     * Adds the customer behind a loading dialog. On success it may copy the customer to the
     * phone's contacts, shows a toast, refreshes the contact list and then either returns to the
     * company page or closes this screen. On failure it shows a toast and closes the dialog.
     */
    @Override
    public void saveCustomer(CustomerModel customerModel, int from) {
        display(DialogIDisplay.class).dialogLoading("正在处理");
        long customerId = addCustomer(customerModel);
        if (customerId != 0) {
            // Any exception during the copy to contacts shows the permission toast. The customer
            // stays saved either way.
            if (KMHelper.config().isContactSync == 0) {// 如果是开启同步的状态才去同步联系人
                try {
                    boolean bool = impl(ICommonDB.class).addCustomerContact(customerId);
                    if (bool) {
                        J2WHelper.toast().show("添加成功并同步到通讯录");
                    } else {
                        J2WHelper.toast().show("同步到通讯录失败");
                    }
                } catch (Exception e) {
                    J2WHelper.toast().show("同步到通讯录失败，请开启系统通讯录访问权限");
                }
            } else {
                J2WHelper.toast().show("添加成功");
            }

            // The loading dialog is closed here and on the failure branch.
            display(DialogIDisplay.class).dialogCloseLoading();
            // The contact list is reloaded only if its biz returns non-null.
            ILinkmanListBiz iClientBiz = biz(ILinkmanListBiz.class);
            if (iClientBiz != null) {
                iClientBiz.getClient();
            }
            // Only company entries return to the company page, after its client list and the
            // company list are reloaded. Every other value of from closes the form.
            switch (from) {
                case ClientConstans.TYPE_INTENT_FROM_COMPANY:
                    ICompanyDetailBiz iCompanyDetailBiz = biz(ICompanyDetailBiz.class);
                    if (iCompanyDetailBiz != null) {
                        iCompanyDetailBiz.getCompanyClient(iCompanyDetailBiz.getCompanyName());
                    }
                    ICompanyListBiz iCompanyListBiz = biz(ICompanyListBiz.class);
                    if (iCompanyListBiz != null) {
                        iCompanyListBiz.getCompanyList();
                    }
                    KMHelper.screenHelper().toInstanceOf(CompanyDetailActivity.class);
                    break;
                default:
                    ui().exit();
                    break;
            }
        } else {
            J2WHelper.toast().show("添加失败");
            display(DialogIDisplay.class).dialogCloseLoading();
        }
    }

    /**
     * Index 0 to 11 maps to the twelve signs in getConstellationIndex's order, and any other index
     * gives "". Stored horoscopes are this index plus one.
     */
    @Override
    public String getConstellation(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "白羊座";
                break;
            case 1:
                label = "金牛座";
                break;
            case 2:
                label = "双子座";
                break;
            case 3:
                label = "巨蟹座";
                break;
            case 4:
                label = "狮子座";
                break;
            case 5:
                label = "处女座";
                break;
            case 6:
                label = "天秤座";
                break;
            case 7:
                label = "天蝎座";
                break;
            case 8:
                label = "射手座";
                break;
            case 9:
                label = "摩羯座";
                break;
            case 10:
                label = "水瓶座";
                break;
            case 11:
                label = "双鱼座";
                break;
        }
        return label;
    }

    /**
     * Index 0 to 3 maps to the four types, matching getCharacterIndex, and any other index gives
     * "".
     */
    @Override
    public String getCharacter(int index) {
        String character = "";
        switch (index) {
            case 0:
                character = "老鹰型";
                break;
            case 1:
                character = "孔雀型";
                break;
            case 2:
                character = "鸽子型";
                break;
            case 3:
                character = "猫头鹰型";
                break;
        }
        return character;
    }

    /**
     * Index 0 gives 男 and 1 gives 女, and any other index gives "". Stored gender is this index
     * plus one.
     */
    @Override
    public String getGender(int index) {
        String gender = "";
        switch (index) {
            case 0:
                gender = "男";
                break;
            case 1:
                gender = "女";
                break;
        }
        return gender;
    }

    /**
     * Joins tag names with commas by writing a comma before each name and then removing the first
     * one. Tags A and B give ",A,B" and then "A,B"; an empty list gives "". The list must not be
     * null.
     */
    @Override
    public String getTags(List<KMTag> kmTagList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (KMTag kmTag : kmTagList) {
            stringBuilder.append(",");
            stringBuilder.append(kmTag.getName());
        }
        if (stringBuilder.toString().length() > 0) {
            stringBuilder.deleteCharAt(0);
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the reminder text, testing weeks before months. 7 gives "每1周联络一次", 14 gives "每2周联络一次"
     * and 210 gives "每30周联络一次", because 210 is a multiple of 7. 60 gives "每2个月联络一次", while 10 and
     * 0 fall through to days: "每10天联络一次" and "每0天联络一次".
     */
    @Override
    public String setContactPeriod(int day) {
        String contactStr;
        // 距离超过7天,能除尽7天的用,周表示
        if (day >= 7 && day % 7 == 0) {
            contactStr = "每" + (day / 7) + "周联络一次";
        } else if (day % 30 == 0 && day >= 30) {//距离超过30天,能除尽30天的用,月表示
            contactStr = "每" + (day / 30) + "个月联络一次";
        } else { // 小于7天或除不尽的用天表示
            contactStr = "每" + day + "天联络一次";
        }
        return contactStr;
    }


    /**
     * 名片对象实例化成客户对象
     */
    @Override
    public CustomerModel generateOcrCustomerData(KMOcrCard kmOcrCard) {
        // Turns an OCR card into a new model, or returns null for a null card. Each non-blank card
        // field becomes one labelled child item, all stamped with the same time. The card's UUID
        // is stored on the customer, so clickFinish can later find it with
        // getCustomerFromCardUUID.
        CustomerModel customerModel = null;
        if (kmOcrCard == null) {
            customerModel = null;
        } else {
            long time = System.currentTimeMillis();
            customerModel = new CustomerModel();
            KMCustomer kmCustomer = new KMCustomer();
            List<KMCustomerPhone> phoneList = new ArrayList<KMCustomerPhone>();
            List<KMCustomerEmail> emailList = new ArrayList<KMCustomerEmail>();
            List<KMCustomerAddress> addressList = new ArrayList<KMCustomerAddress>();
            List<KMCustomerWeburl> webUrlList = new ArrayList<KMCustomerWeburl>();

            kmCustomer.setFullName(checkIsNull(kmOcrCard.getName()));
            kmCustomer.setNickName("");
            kmCustomer.setCompany(checkIsNull(kmOcrCard.getCname()));
            kmCustomer.setDepartment("");
            // The card's duty goes into the department field, replacing the empty department set
            // on the line before.
            kmCustomer.setDepartment(checkIsNull(kmOcrCard.getDuty()));
            // Phone fields map to labels in a fixed order: mobile1 to 手机, mobile2 to 主要, tel1 to
            // 工作, tel2 to 住宅, fax to 传呼. The phone list keeps that order, so after a save the
            // first non-blank one becomes the default.
            String mobile1 = kmOcrCard.getMobile1();
            if (!StringUtils.isBlank(mobile1)) {
                KMCustomerPhone kmPhone = new KMCustomerPhone();
                kmPhone.setLabel("手机");
                kmPhone.setContent(mobile1);
                kmPhone.setCreateTime(time);
                kmPhone.setUpdateTime(time);
                phoneList.add(kmPhone);
            }
            String mobile2 = kmOcrCard.getMobile2();
            if (!StringUtils.isBlank(mobile2)) {
                KMCustomerPhone kmPhone = new KMCustomerPhone();
                kmPhone.setLabel("主要");
                kmPhone.setContent(mobile2);
                kmPhone.setCreateTime(time);
                kmPhone.setUpdateTime(time);
                phoneList.add(kmPhone);
            }
            String tel1 = kmOcrCard.getTel1();
            if (!StringUtils.isBlank(tel1)) {
                KMCustomerPhone kmPhone = new KMCustomerPhone();
                kmPhone.setLabel("工作");
                kmPhone.setContent(tel1);
                kmPhone.setCreateTime(time);
                kmPhone.setUpdateTime(time);
                phoneList.add(kmPhone);
            }
            String tel2 = kmOcrCard.getTel2();
            if (!StringUtils.isBlank(tel2)) {
                KMCustomerPhone kmPhone = new KMCustomerPhone();
                kmPhone.setLabel("住宅");
                kmPhone.setContent(tel2);
                kmPhone.setCreateTime(time);
                kmPhone.setUpdateTime(time);
                phoneList.add(kmPhone);
            }
            String fax = kmOcrCard.getFax();
            if (!StringUtils.isBlank(fax)) {
                KMCustomerPhone kmPhone = new KMCustomerPhone();
                kmPhone.setLabel("传呼");
                kmPhone.setContent(fax);
                kmPhone.setCreateTime(time);
                kmPhone.setUpdateTime(time);
                phoneList.add(kmPhone);
            }
            customerModel.kmCustomerPhoneList = phoneList;

            // Email and website get the label 个人 and the address gets 工作, with the whole address
            // text in street.
            if (!StringUtils.isBlank(kmOcrCard.getEmail())) {
                KMCustomerEmail kmEmail = new KMCustomerEmail();
                kmEmail.setLabel("个人");
                kmEmail.setContent(kmOcrCard.getEmail());
                kmEmail.setCreateTime(time);
                kmEmail.setUpdateTime(time);
                emailList.add(kmEmail);
            }
            customerModel.kmCustomerEmailList = emailList;

            if (!StringUtils.isBlank(kmOcrCard.getAddress())) {
                KMCustomerAddress kmAddress = new KMCustomerAddress();
                kmAddress.setLabel("工作");
                kmAddress.setStreet(kmOcrCard.getAddress());
                kmAddress.setCreateTime(time);
                kmAddress.setUpdateTime(time);
                addressList.add(kmAddress);
            }
            customerModel.kmCustomerAddressList = addressList;

            if (!StringUtils.isBlank(kmOcrCard.getWebsite())) {
                KMCustomerWeburl kmUrl = new KMCustomerWeburl();
                kmUrl.setLabel("个人");
                kmUrl.setContent(kmOcrCard.getWebsite());
                kmUrl.setCreateTime(time);
                kmUrl.setUpdateTime(time);
                webUrlList.add(kmUrl);
            }
            customerModel.kmCustomerWeburlList = webUrlList;

            // 0 means unset for gender, horoscope and disposition, the same value
            // generateEditBasicData shows as a placeholder.
            kmCustomer.setGender(0);
            kmCustomer.setHoroscope(0);
            kmCustomer.setDisposition(0);
            kmCustomer.setCardUUID(kmOcrCard.getUUID());
            customerModel.kmCustomer = kmCustomer;
        }
        return customerModel;
    }

    /**
     * Sends a dialog result to the screen setter for its section. The type codes are those the
     * screen's dialogs send, with 12 for category; any other type is ignored.
     */
    @Override
    public void getContactEvent(DialogEvent dialogEvent) {
        int position = dialogEvent.position;
        switch (dialogEvent.type) {
            case 4://星座
                ui().setConstellationData(dialogEvent, position);
                break;
            case 5://性格
                ui().setCharactorData(dialogEvent, position);
                break;
            case 1://性别
                ui().setGenderData(dialogEvent, position);
                break;
            case 7://电话
                ui().setPhoneData(dialogEvent, position);
                break;
            case 8://邮箱
                ui().setEmailData(dialogEvent, position);
                break;
            case 9://地址
                ui().setAddressData(dialogEvent, position);
                break;
            case 10://社交账户
                ui().setAccountData(dialogEvent, position);
                break;
            case 11://网址
                ui().setWebData(dialogEvent, position);
                break;
            case 12:
                ui().setCategoryData(dialogEvent, position);
                break;
        }
    }

    /**
     * Sends a date pick to the birthday setter (type 2) or the important-date setter (type 3);
     * other types are ignored.
     */
    @Override
    public void onDateEvent(DatePickerEvent datePickerEvent) {
        switch (datePickerEvent.type) {
            case 2://生日
                ui().setBirthdayData(datePickerEvent);
                break;
            case 3://重要日期
                ui().setImportantData(datePickerEvent);
                break;

        }
    }

    /**
     * The dialog's index becomes the row's position, the 0-based form that generateEditBasicData
     * also writes. The bean must be an AddCategoryBean.
     */
    @Override
    public void categoryDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddCategoryBean categoryBean = null;
        if (customerBean instanceof AddCategoryBean) {
            categoryBean = (AddCategoryBean) customerBean;
        }
        categoryBean.position = dialogEvent.index;
    }

    /**
     * The chosen text and index go onto the gender row. The gender, constellation and character
     * callbacks below all require the matching bean subclass.
     */
    @Override
    public void genderDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddGenderBean genderBean = null;
        if (customerBean instanceof AddGenderBean) {
            genderBean = (AddGenderBean) customerBean;
        }
        genderBean.text = dialogEvent.eventContent;//性别
        genderBean.index = dialogEvent.index;
    }

    @Override
    public void constellationDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddConstellationBean constellationBean = null;
        if (customerBean instanceof AddConstellationBean) {
            constellationBean = (AddConstellationBean) customerBean;
        }
        constellationBean.text = dialogEvent.eventContent;//星座
        constellationBean.index = dialogEvent.index;
    }

    @Override
    public void characterDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddCharacterBean characterBean = null;
        if (customerBean instanceof AddCharacterBean) {
            characterBean = (AddCharacterBean) customerBean;
        }
        characterBean.text = dialogEvent.eventContent;//性格
        characterBean.index = dialogEvent.index;
    }

    /**
     * The chosen relation text is stored as given. getCustomerModel copies it into the relation's
     * content, which the save then splits on commas.
     */
    @Override
    public void relationDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddRelationBean relationBean = null;
        if (customerBean instanceof AddRelationBean) {
            relationBean = (AddRelationBean) customerBean;
        }
        relationBean.relation = dialogEvent.eventContent;//关系
    }

    /**
     * The chosen label becomes the row title, which getCustomerModel saves as the phone's label;
     * the email, address, account and web callbacks below work the same way.
     */
    @Override
    public void phoneLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddPhoneBean phoneBean = null;
        if (customerBean instanceof AddPhoneBean) {
            phoneBean = (AddPhoneBean) customerBean;
        }
        phoneBean.title = dialogEvent.eventContent;//电话分类
    }

    @Override
    public void emailLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddEmailBean emailBean = null;
        if (customerBean instanceof AddEmailBean) {
            emailBean = (AddEmailBean) customerBean;
        }
        emailBean.title = dialogEvent.eventContent;//邮箱分类
    }

    @Override
    public void addressLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddAddressBean addressBean = null;
        if (customerBean instanceof AddAddressBean) {
            addressBean = (AddAddressBean) customerBean;
        }
        addressBean.title = dialogEvent.eventContent;//地址分类
    }

    @Override
    public void accountLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddAccountBean accountBean = null;
        if (customerBean instanceof AddAccountBean) {
            accountBean = (AddAccountBean) customerBean;
        }
        accountBean.title = dialogEvent.eventContent;//社交账户分类
    }

    @Override
    public void webLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddWebBean webBean = null;
        if (customerBean instanceof AddWebBean) {
            webBean = (AddWebBean) customerBean;
        }
        webBean.title = dialogEvent.eventContent;//网址分类
    }

    /**
     * Writes a birthday pick onto the row. An empty date string means a lunar pick; otherwise it
     * is a solar date string.
     */
    @Override
    public void getBirthDayEvent(DatePickerEvent datePickerEvent, AddCustomerBean currentBean_birthday, String chineseYear, String chineseMonth, String chineseDay) {
        // 获取生日date数据
        AddBirthdayBean birthdayBean = null;
        if (currentBean_birthday instanceof AddBirthdayBean) {
            birthdayBean = (AddBirthdayBean) currentBean_birthday;
        }
        if (TextUtils.isEmpty(datePickerEvent.date_str)) {// 日期为空时按农历处理
            // For lunar picks the row text joins the three Chinese parts. Each part is also passed
            // through DateUtil and parsed with Integer.valueOf, so DateUtil must return digit
            // strings or a NumberFormatException is thrown.
            String yangliYear = DateUtil.getYangliYear(chineseYear);
            String yangliMonth = DateUtil.getYangliMonth(chineseMonth);
            String yangliDay = DateUtil.getYangliDay(chineseDay);
            birthdayBean.text = chineseYear + chineseMonth + chineseDay;
            birthdayBean.textShow = chineseYear + chineseMonth + chineseDay;
            birthdayBean.isYangLi = 1;
            birthdayBean.year = Integer.valueOf(yangliYear);
            birthdayBean.month = Integer.valueOf(yangliMonth);
            birthdayBean.day = Integer.valueOf(yangliDay);
        } else {
            // For solar picks only the text and the flag change; year, month and day keep their
            // earlier values.
            birthdayBean.text = datePickerEvent.date_str;
            birthdayBean.isYangLi = 0;
        }
    }

    /**
     * Stores the picked date string on the important-date row. getCustomerModel keeps the row only
     * when both this text and the title are non-empty.
     */
    @Override
    public void getImportantDateEvent(DatePickerEvent datePickerEvent, AddCustomerBean currentBean_important) {
        AddImportantDateBean importantDateBean = null;
        if (currentBean_important instanceof AddImportantDateBean) {
            importantDateBean = (AddImportantDateBean) currentBean_important;
        }
        importantDateBean.text = datePickerEvent.date_str;
    }

    /**
     * Records which card-list action was chosen: type 0 sets isClickSCard, and type 1 sets
     * isRClickSCard and remembers the card id for setIsStartSCard to delete. Other types change
     * nothing.
     */
    @Override
    public void setIsClickSCard(int type, long ocrId) {
        switch (type) {
            case 0:
                isClickSCard = true;
                break;
            case 1:
                isRClickSCard = true;
                deleOcrId = ocrId;
                break;
        }
    }

    /**
     * Copies a map pick onto the address row: the POI snippet goes into street, the POI name into
     * currentGps, and the coordinates into latitude and longitude. Postcode is left as it was.
     */
    @Override
    public void getMapEntityEvent(AddAddressEvent event, AddCustomerBean currentBean_gps) {
        GaoDeEntity gaoDeEntity = event.gaoDeEntity;
        AddAddressBean addressBean = null;
        if (currentBean_gps instanceof AddAddressBean) {
            addressBean = (AddAddressBean) currentBean_gps;
        }

        addressBean.poiId = gaoDeEntity.poiId;
        addressBean.country = gaoDeEntity.country;
        addressBean.province = gaoDeEntity.province;
        addressBean.city = gaoDeEntity.city;
        addressBean.street_1 = gaoDeEntity.poiSnippet;
        addressBean.currentGps = gaoDeEntity.poiName;
        addressBean.latitude = gaoDeEntity.lat;
        addressBean.longitude = gaoDeEntity.lon;
    }

    /**
     * Makes one relation row per customer, with title and name both set to the full name and the
     * customer id kept for saving. The relation text stays unset until relationDialogCallBack
     * fills it.
     */
    @Override
    public List<AddRelationBean> addRelationData(List<KMCustomer> listCustomer) {
        // 生成关联客户条目
        List<AddRelationBean> relationBeanList = new ArrayList<>();
        for (int i = 0; i < listCustomer.size(); i++) {
            AddRelationBean relationBean = new AddRelationBean();
            relationBean.title = listCustomer.get(i).getFullName();
            relationBean.name = listCustomer.get(i).getFullName();
            relationBean.relationCustomerId = listCustomer.get(i).getId();
            relationBean.type = AddRelationBean.RELATION_TYPE;
            relationBeanList.add(relationBean);
        }
        return relationBeanList;
    }

    /**
     * Company entries return to the company detail screen, and all others close this screen.
     */
    @Override
    public void intentToCompany(int typeFrom) {
        if (typeFrom == ClientConstans.TYPE_INTENT_FROM_COMPANY) {
            KMHelper.screenHelper().toInstanceOf(CompanyDetailActivity.class);
        } else {
            ui().exit();
        }
    }

    /**
     * Without a card, goes straight to the landing screen. With a card, asks first, and the
     * positive button closes this screen while the negative one keeps editing.
     */
    @Override
    public void onKeyBack(AddCustomerAdapter addCustomerAdapter, final KMOcrCard kmOcrCard) {
        if (kmOcrCard == null) {
            KMHelper.screenHelper().toLanding();
        } else {
            display(DialogIDisplay.class).dialogOKorCancel("退出此次编辑?", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (kmOcrCard != null) {
                                ui().exit();
                            } else {
                                KMHelper.screenHelper().toLanding();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Turns null into "" and returns every other value unchanged.
     */
    @Override
    public String checkIsNull(String str) {
        return str == null || str.equals("") ? "" : str;
    }

    @Override
    public void deleteCard(long cardId) {
        impl(IOcrCardDB.class).deleteOcrCard(cardId);
    }

    /**
     * Maps scan states 1 to 6 onto the screen's scan views; other values do nothing.
     */
    @Override
    public void setOcrData(int type) {
        switch (type) {
            case 1:
                ui().setScaning();
                break;
            case 2:
                ui().setScanFailed();
                break;
            case 3:
                ui().setScaningFailed();
                break;
            case 4:
                ui().setScaningSuccess();
                break;
            case 5:
                ui().setScan();
                break;
            case 6:
                ui().setScaningNoUse();
                break;
        }
    }

    /**
     * 添加公司这一条
     */
    @Override
    public AddCompanyBean addCompanyData() {
        // Filled-row templates that replace a placeholder once the user adds that section. Only
        // title and type are set, and the dialogs fill the rest.
        AddCompanyBean companyBean = new AddCompanyBean();
        companyBean.title = "公司";
        companyBean.type = AddCompanyBean.COMPANY_TYPE;
        return companyBean;
    }

    @Override
    public AddGroupBean addGroupData() {
        AddGroupBean groupBean = new AddGroupBean();
        groupBean.title = "分组";
        groupBean.type = AddGroupBean.GROUP_TYPE;
        return groupBean;
    }

    @Override
    public AddCategoryBean addCategoryData() {
        AddCategoryBean categoryBean = new AddCategoryBean();
        categoryBean.title = "分类";
        categoryBean.type = AddCategoryBean.CATEGORY_TYPE;
        return categoryBean;
    }

    @Override
    public AddLabelBean addLabelData() {
        AddLabelBean labelBean = new AddLabelBean();
        labelBean.title = "标签";
        labelBean.type = AddLabelBean.LABEL_TYPE;
        return labelBean;
    }

    /**
     * 电话里面添加
     */
    @Override
    public AddPhoneBean addPhoneData(int position) {
        // The new row takes the label after the one at position, going back to the first after the
        // last. Position -1 or 5 gives 手机, 0 gives 住宅 and 2 gives 工作传真. Position must be -1 to 5,
        // or the array index is out of range.
        String[] values = new String[]{"手机", "住宅", "工作", "工作传真", "住宅传真", "其他"};
        AddPhoneBean phoneBean = new AddPhoneBean();
        phoneBean.type = AddPhoneBean.PHONE_TYPE;
        if (position == -1 || position == values.length - 1) {
            phoneBean.title = values[0];
        } else {
            phoneBean.title = values[(position + 1)];
        }
        // deleteType takes the current counter, which then advances. At 5, 5 / 5 == 1 resets it,
        // so successive phone rows get 0, 1, 2, 3, 4, 5, 0 and so on.
        phoneBean.deleteType = phoneCount;
        if (phoneCount / (values.length - 1) == 1) {
            phoneCount = 0;
        } else {
            phoneCount++;
        }
        return phoneBean;
    }

    /**
     * 邮箱里面添加
     */
    @Override
    public AddEmailBean addEmailData(int position) {
        // Three labels, so position -1 or 2 gives 工作 and 0 gives 个人, and deleteType cycles 0, 1,
        // 2. Addresses and web urls below use the same rule with their own labels.
        String[] values = new String[]{"工作", "个人", "其他"};
        AddEmailBean emailBean = new AddEmailBean();
        if (position == -1 || position == values.length - 1) {
            emailBean.title = values[0];
        } else {
            emailBean.title = values[(position + 1)];
        }
        emailBean.type = AddEmailBean.EMAIL_TYPE;
        emailBean.deleteType = emailCount;
        if (emailCount / (values.length - 1) == 1) {
            emailCount = 0;
        } else {
            emailCount++;
        }
        return emailBean;
    }

    /**
     * 地址里面添加
     */
    @Override
    public AddAddressBean addAddressData(int position) {
        String[] values = new String[]{"工作", "住宅", "其他"};
        AddAddressBean addressBean = new AddAddressBean();
        if (position == -1 || position == values.length - 1) {
            addressBean.title = values[0];
        } else {
            addressBean.title = values[(position + 1)];
        }
        addressBean.type = AddAddressBean.ADDRESS_TYPE;
        addressBean.deleteType = addressCount;
        if (addressCount / (values.length - 1) == 1) {
            addressCount = 0;
        } else {
            addressCount++;
        }
        return addressBean;
    }

    /**
     * 社交账户里面添加
     */
    @Override
    public AddAccountBean addAccountData(int position) {
        // Eight labels: position -1 or 7 gives 微信, 0 gives QQ, and deleteType cycles 0 to 7.
        String[] values = new String[]{"微信", "QQ", "微博", "人人网", "脉脉", "Twitter", "Facebook", "其他"};
        AddAccountBean accountBean = new AddAccountBean();
        if (position == -1 || position == values.length - 1) {
            accountBean.title = values[0];
        } else {
            accountBean.title = values[(position + 1)];
        }
        accountBean.type = AddAccountBean.ACCOUNT_TYPE;
        accountBean.deleteType = accountCount;
        if (accountCount / (values.length - 1) == 1) {
            accountCount = 0;
        } else {
            accountCount++;
        }
        return accountBean;
    }

    @Override
    public AddContactPeriodBean addPeriodData() {
        AddContactPeriodBean periodBean = new AddContactPeriodBean();
        periodBean.title = "联络周期";
        periodBean.type = AddContactPeriodBean.CONTACTPERIOD_TYPE;
        return periodBean;
    }

    /**
     * 网址里面添加
     */
    @Override
    public AddWebBean addWebData(int position) {
        String[] values = new String[]{"公司", "个人", "其他"};
        AddWebBean webBean = new AddWebBean();
        if (position == -1 || position == values.length - 1) {
            webBean.title = values[0];
        } else {
            webBean.title = values[(position + 1)];
        }
        webBean.type = AddWebBean.WEB_TYPE;
        webBean.deleteType = webCount;
        if (webCount / (values.length - 1) == 1) {
            webCount = 0;
        } else {
            webCount++;
        }
        return webBean;
    }

    @Override
    public AddGenderBean addGenderData() {
        AddGenderBean genderBean = new AddGenderBean();
        genderBean.title = "性别";
        genderBean.type = AddGenderBean.GENDER_TYPE;
        return genderBean;
    }

    @Override
    public AddBirthdayBean addBirthdayData() {
        AddBirthdayBean birthdayBean = new AddBirthdayBean();
        birthdayBean.title = "生日";
        birthdayBean.type = AddBirthdayBean.BIRTHDAY_TYPE;
        return birthdayBean;
    }


    /**
     * The important-date row starts without a title, so getCustomerModel drops it until both title
     * and date are filled in.
     */
    @Override
    public AddImportantDateBean addImportantData() {
        AddImportantDateBean importantDateBean = new AddImportantDateBean();
        importantDateBean.type = AddImportantDateBean.IMPORTANT_TYPE;
        return importantDateBean;
    }

    @Override
    public AddConstellationBean addConstellationData() {
        AddConstellationBean constellationBean = new AddConstellationBean();
        constellationBean.title = "星座";
        constellationBean.type = AddConstellationBean.CONSTELLATION_TYPE;
        return constellationBean;
    }

    @Override
    public AddCharacterBean addCharacterData() {
        AddCharacterBean characterBean = new AddCharacterBean();
        characterBean.title = "性格";
        characterBean.type = AddCharacterBean.CHARACTER_TYPE;
        return characterBean;
    }

    @Override
    public AddCarsBean addCarsData() {
        AddCarsBean carsBean = new AddCarsBean();
        carsBean.title = "车信息";
        carsBean.type = AddCarsBean.CARS_TYPE;
        return carsBean;
    }

    /**
     * Turns a section name back into its placeholder row, the reverse of the add templates. "周期"
     * gives the contact-period row. Any other text gives a content row with no title and the
     * default clickType. The text must not be null.
     */
    @Override
    public AddCustomerBean addCustomerData(String text) {
        AddCustomerBean bean = new AddCustomerBean();
        bean.type = AddCustomerBean.CUSTOMER_CONTENT;
        if (text.equals("标签")) {
            bean.clickType = AddCustomerBean.ADD_LABEL;
            bean.title = "添加标签";
        } else if (text.equals("分组")) {
            bean.clickType = AddCustomerBean.ADD_GROUP;
            bean.title = "添加分组";
        } else if (text.equals("性格")) {
            bean.clickType = AddCustomerBean.ADD_CHARACTER;
            bean.title = "添加性格";
        } else if (text.equals("生日")) {
            bean.clickType = AddCustomerBean.ADD_BIRTHDAY;
            bean.title = "添加生日";
        } else if (text.equals("车信息")) {
            bean.clickType = AddCustomerBean.ADD_CARS;
            bean.title = "添加车信息";
        } else if (text.equals("星座")) {
            bean.clickType = AddCustomerBean.ADD_CONSTELLATIONS;
            bean.title = "添加星座";
        } else if (text.equals("周期")) {
            bean.clickType = AddCustomerBean.ADD_CONTACT_PERIOD;
            bean.title = "添加联络周期";
        } else if (text.equals("性别")) {
            bean.clickType = AddCustomerBean.ADD_GENDER;
            bean.title = "添加性别";
        } else if (text.equals("公司")) {
            bean.clickType = AddCustomerBean.ADD_COMPANY;
            bean.title = "添加公司";
        } else if (text.equals("分类")) {
            bean.clickType = AddCustomerBean.ADD_CATEGORY;
            bean.title = "添加分类";
        }
        return bean;
    }

    /**
     * Reverses getCharacter. Unknown text gives 0, the same as 老鹰型.
     */
    @Override
    public int getCharacterIndex(String text) {
        int characterIndex = 0;
        if (text.equals("老鹰型")) {
            characterIndex = 0;
        } else if (text.equals("孔雀型")) {
            characterIndex = 1;
        } else if (text.equals("鸽子型")) {
            characterIndex = 2;
        } else if (text.equals("猫头鹰型")) {
            characterIndex = 3;
        }
        return characterIndex;
    }

    /**
     * Reverses getConstellation. Unknown text gives 0, the same as 白羊座.
     */
    @Override
    public int getConstellationIndex(String text) {
        int consteIndex = 0;
        if (text.equals("白羊座")) {
            consteIndex = 0;
        } else if (text.equals("金牛座")) {
            consteIndex = 1;
        } else if (text.equals("双子座")) {
            consteIndex = 2;
        } else if (text.equals("巨蟹座")) {
            consteIndex = 3;
        } else if (text.equals("狮子座")) {
            consteIndex = 4;
        } else if (text.equals("处女座")) {
            consteIndex = 5;
        } else if (text.equals("天秤座")) {
            consteIndex = 6;
        } else if (text.equals("天蝎座")) {
            consteIndex = 7;
        } else if (text.equals("射手座")) {
            consteIndex = 8;
        } else if (text.equals("摩羯座")) {
            consteIndex = 9;
        } else if (text.equals("水瓶座")) {
            consteIndex = 10;
        } else if (text.equals("双鱼座")) {
            consteIndex = 11;
        }
        return consteIndex;
    }

    /**
     * Reverses getGender. Unknown text gives 0, the same as 男.
     */
    @Override
    public int getGenderIndex(String text) {
        int genderIndex = 0;
        if (text.equals("男")) {
            genderIndex = 0;
        } else if (text.equals("女")) {
            genderIndex = 1;
        }
        return genderIndex;
    }

    @Override
    public void doGetCompanyEvent(Bundle bundle) {
        ui().doGetCompanyEvent(bundle);
    }

    /**
     * Shows the chosen tags on the label row at position and stores the list for saving. Names are
     * joined with a trailing comma that is then cut off, so A and B give "A,B,", then "A,B"; an
     * empty list gives "".
     */
    @Override
    public void doLabelEvent(List<KMTag> kmTagList, int position) {
        AddCustomerBean addCustomerBean = ui().getAddCustomerBean(position);
        AddLabelBean labelBean = null;
        if (addCustomerBean instanceof AddLabelBean) {
            labelBean = (AddLabelBean) addCustomerBean;
        }
        if (kmTagList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < kmTagList.size(); i++) {
                KMTag kmTag = kmTagList.get(i);
                stringBuilder.append(kmTag.getName());
                stringBuilder.append(",");
            }
            String joinedTags = stringBuilder.toString();
            String labelText = joinedTags.substring(0, joinedTags.length() - 1);
            labelBean.text = labelText;
        } else {
            labelBean.text = "";
        }
        labelBean.labelList = kmTagList;
        ui().notifyAdapter();
    }

    @Override
    public void doChooseContactPeriodEvent(ChooseContactPeriodEvent event) {
        ui().doChooseContactPeriodEvent(event);
    }

    @Override
    public void doCarEvent(CarInfoEvent event) {
        ui().doCarEvent(event);
    }

    /**
     * Loads each picked customer by id and builds their relation rows with whichever biz is
     * registered. The rows are inserted just below position, the relation placeholder.
     */
    @Override
    public void doAddRelationClientEvent(List<Long> clientIds, int position) {
        List<KMCustomer> listCustomer = new ArrayList<>();
        for (Long id : clientIds) {
            KMCustomer customer = impl(ICustomerDB.class).getCustomer(id);
            listCustomer.add(customer);
        }
        List<AddRelationBean> relationBeanList = null;
        if(KMHelper.isExist(INewCustomerBiz.class)){
            relationBeanList = biz(INewCustomerBiz.class).addRelationData(listCustomer);
        } else {
            relationBeanList = biz(IEditCustomerBiz.class).addRelationData(listCustomer);
        }
        ui().addData(position + 1, relationBeanList);
    }

    @Override
    public void doAddAddressEvent(AddAddressEvent event) {
        ui().doAddAddressEvent(event);
    }

    /**
     * Marks that a scan has started, so isIntentSCard can act. If the user chose the card-list
     * action with type 1, the card saved by setIsClickSCard is deleted now.
     */
    @Override
    public void setIsStartSCard() {
        isStartSCard = true;
        if (isRClickSCard) {
            impl(IOcrCardDB.class).deleteOcrCard(deleOcrId);
        }
    }

    @Override
    public void onGetCardMsg(KMOcrCard kmOcrCard) {
        ui().onGetCardMsg(kmOcrCard);
    }

    /**
     * Joins the chosen relation names with commas and no trailing comma ("朋友" and "同事" give
     * "朋友,同事"), then sets the text on the row at position.
     */
    @Override
    public void setRelationTags(String[] tags, int position) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = tags.length;
        for (int i = 0; i < size; i++) {
            stringBuilder.append(tags[i]);
            if (i < size - 1) {
                stringBuilder.append(",");
            }
        }
        ui().setRelationData(stringBuilder.toString(), position);
    }

    /**
     * The screen method takes the position first, the reverse of this method's arguments.
     */
    @Override
    public void setGroupData(KMGroup kmGroup, int position) {
        ui().setGroupData(position,kmGroup);
    }

    /**
     * Saves an edit behind a loading dialog. On success it tells the common edit observer,
     * refreshes the open customer screens through whichever biz is registered, and closes the
     * form. On failure (id 0) it shows a toast and stays.
     */
    @Override
    public void saveEditCustomer(CustomerModel customerModel) {
        display(DialogIDisplay.class).dialogLoading("正在处理");
        long customerId = editCustomer(customerModel);
        if (customerId == 0) {
            J2WHelper.toast().show("保存失败");
            display(DialogIDisplay.class).dialogCloseLoading();
        } else {
            J2WHelper.toast().show("保存成功!");
            display(DialogIDisplay.class).dialogCloseLoading();

            IEditCustomerObserver iCommonEditCustomerBiz = KMHelper.common(IEditCustomerObserver.class);
            if (iCommonEditCustomerBiz != null) {
                iCommonEditCustomerBiz.onEditCustomer();
            }
            if(KMHelper.isExist(INewCustomerBiz.class)){
                biz(INewCustomerBiz.class).refreshCustomer(customerId);
            } else {
                biz(IEditCustomerBiz.class).refreshCustomer(customerId);
            }

            ui().exit();
        }
    }

    /**
     * Updates a customer and all its parts in one transaction, returning the id or 0. For each
     * kind of part, stored items missing from the model are removed, new ones are inserted, and
     * existing ones are loaded by id and overwritten. An empty or null list removes every stored
     * item of that kind, and the first remaining item becomes the default.
     */
    @Override
    public long editCustomer(CustomerModel customerModel) {
        long customerId;
        try {
            KMHelper.kmDBSession().getDatabase().beginTransaction();
            if (StringUtils.isNotBlank(customerModel.kmCustomerFileName)) {
                // Same avatar handling as addCustomer: the uuid is the file name minus ".jpg".
                String uuid = customerModel.kmCustomerFileName.replace(".jpg", "");
                impl(ICommonDB.class).addAttachmentToCustomerCardUrl(KMSyncImgUtils.getKemaiSyncPath(uuid));
                customerModel.kmCustomer.setAvatar(KMSyncImgUtils.getKemaiSyncPath(uuid));
            }

            customerId = impl(ICustomerActionDB.class).editCustomer(customerModel.kmCustomer);
            if (customerModel == null) {
                J2WHelper.toast().show("添加失败");
                return 0;
            }

            if (customerId != 0) {
                // The current reminder group is read before anything changes, so the choice
                // between changing and adding below reflects the stored state.
                KMContactReminderGroup kmCycleGroup = impl(ICycleDB.class).getCustomerCycle(customerId);

                KMGroup kmGroup = customerModel.kmGroup;
                if (kmGroup != null) {
                    // The old group link is always removed first, so a customer ends up in at most
                    // the one group the form holds.
                    impl(IGroupDB.class).deleteCustomerGroup(customerId);
                    impl(IGroupDB.class).relateCustomerAndGroup(customerId, kmGroup.getId());
                } else {
                    impl(IGroupDB.class).deleteCustomerGroup(customerId);
                }

                // Ids of tags already stored are sent as the ones to keep. Every tag is then added
                // again by name and linked, so new tags and kept tags are written the same way.
                if (customerModel.kmTagList != null && customerModel.kmTagList.size() > 0) {
                    List<Long> delTagIds = new ArrayList<>();
                    for (KMTag kmTag : customerModel.kmTagList) {
                        if (kmTag.getId() != null) {
                            delTagIds.add(kmTag.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteCustomerFromTagNotIn(customerId, delTagIds);

                    List<Long> tagIdList = new ArrayList<>();
                    for (int i = 0; i < customerModel.kmTagList.size(); i++) {
                        KMTag kmTag = customerModel.kmTagList.get(i);
                        long tagId = impl(ITagDB.class).addTag(kmTag.getName());
                        if (tagId != 0) {
                            tagIdList.add(tagId);
                        }
                    }
                    if (tagIdList.size() > 0) {
                        impl(ICustomerDB.class).addCustomerTagRelation(customerId, tagIdList);
                    }
                } else {
                    impl(ICustomerDB.class).deleteCustomerFromTagNotIn(customerId, new ArrayList<Long>());
                }

                // A group with an id is changed in place when the customer already had one and
                // added otherwise. Without one, the customer's reminder is removed.
                KMContactReminderGroup kmContactReminderGroup = customerModel.kmContactReminderGroup;
                if (kmContactReminderGroup != null && kmContactReminderGroup.getId() != null) {
                    long cycleGroupId = kmContactReminderGroup.getId();
                    if (kmCycleGroup != null) {
                        impl(ICycleDB.class).changeCycle(customerId, cycleGroupId);
                    } else {
                        impl(ICycleDB.class).addCustomerToCycleGroup(customerId, cycleGroupId);
                    }
                } else {
                    impl(ICycleDB.class).deleteCyclyByCustomer(customerId);
                }

                // The ids of phones still on the form are sent to deleteNotInPhoneLong before
                // writing. Emails, addresses, accounts, web urls and important dates below follow
                // the same pattern.
                if (customerModel.kmCustomerPhoneList != null && customerModel.kmCustomerPhoneList.size() > 0) {
                    List<Long> delPhoneIds = new ArrayList();
                    for (KMCustomerPhone kmCustomerPhone : customerModel.kmCustomerPhoneList) {
                        if (kmCustomerPhone.getId() != null) {
                            delPhoneIds.add(kmCustomerPhone.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteNotInPhoneLong(customerId, delPhoneIds);

                    for (int i = 0; i < customerModel.kmCustomerPhoneList.size(); i++) {
                        KMCustomerPhone item = customerModel.kmCustomerPhoneList.get(i);
                        KMCustomerPhone localCustomerPhone;
                        // A null or non-positive id means a new phone; any other id is loaded from
                        // its DAO and updated in place.
                        if (item.getId() == null || item.getId() <= 0) {
                            localCustomerPhone = new KMCustomerPhone();
                        } else {
                            localCustomerPhone = KMHelper.kmDBSession().getKMCustomerPhoneDao().load(item.getId());
                        }
                        localCustomerPhone.setCid(customerId);
                        localCustomerPhone.setLabel(item.getLabel());
                        localCustomerPhone.setContent(item.getContent());
                        if (i == 0) {
                            localCustomerPhone.setIsDefault(1);
                        } else {
                            localCustomerPhone.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerPhone(localCustomerPhone);
                    }
                } else {
                    impl(ICustomerDB.class).deleteNotInPhoneLong(customerId, new ArrayList());
                }

                if (customerModel.kmCustomerEmailList != null && customerModel.kmCustomerEmailList.size() > 0) {
                    List<Long> delEmailIds = new ArrayList<>();
                    for (KMCustomerEmail kmCustomerEmail : customerModel.kmCustomerEmailList) {
                        if (kmCustomerEmail.getId() != null) {
                            delEmailIds.add(kmCustomerEmail.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteNotInEmailLong(customerId, delEmailIds);

                    for (int i = 0; i < customerModel.kmCustomerEmailList.size(); i++) {
                        KMCustomerEmail item = customerModel.kmCustomerEmailList.get(i);
                        KMCustomerEmail kmCustomerEmail;
                        if (item.getId() == null || item.getId() <= 0) {
                            kmCustomerEmail = new KMCustomerEmail();
                        } else {
                            kmCustomerEmail = KMHelper.kmDBSession().getKMCustomerEmailDao().load(item.getId());
                        }
                        kmCustomerEmail.setCid(customerId);
                        kmCustomerEmail.setLabel(item.getLabel());
                        kmCustomerEmail.setContent(item.getContent());
                        if (i == 0) {
                            kmCustomerEmail.setIsDefault(1);
                        } else {
                            kmCustomerEmail.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerEmail(kmCustomerEmail);
                    }
                } else {
                    impl(ICustomerDB.class).deleteNotInEmailLong(customerId, new ArrayList());
                }

                if (customerModel.kmCustomerAddressList != null && customerModel.kmCustomerAddressList.size() > 0) {
                    List<Long> delAddressIds = new ArrayList<>();
                    for (KMCustomerAddress kmCustomerAddress : customerModel.kmCustomerAddressList) {
                        if (kmCustomerAddress.getId() != null) {
                            delAddressIds.add(kmCustomerAddress.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteNotInAddressLong(customerId, delAddressIds);

                    for (int i = 0; i < customerModel.kmCustomerAddressList.size(); i++) {
                        KMCustomerAddress item = customerModel.kmCustomerAddressList.get(i);
                        KMCustomerAddress kmCustomerAddress;
                        if (item.getId() == null || item.getId() <= 0) {
                            kmCustomerAddress = new KMCustomerAddress();
                        } else {
                            kmCustomerAddress = KMHelper.kmDBSession().getKMCustomerAddressDao().load(item.getId());
                        }
                        // The address takes the item's id even when it is null, so a new address
                        // keeps a null id.
                        kmCustomerAddress.setId(item.getId());
                        kmCustomerAddress.setCid(customerId);
                        kmCustomerAddress.setLabel(item.getLabel());
                        kmCustomerAddress.setCountry(item.getCountry());
                        kmCustomerAddress.setState(item.getState());
                        kmCustomerAddress.setCity(item.getCity());
                        kmCustomerAddress.setStreet(item.getStreet());
                        kmCustomerAddress.setDistrict(item.getDistrict());
                        kmCustomerAddress.setLatitude(item.getLatitude());
                        kmCustomerAddress.setLongitude(item.getLongitude());
                        kmCustomerAddress.setLocation(item.getLocation());
                        kmCustomerAddress.setPostcode(item.getPostcode());
                        if (i == 0) {
                            kmCustomerAddress.setIsDefault(1);
                        } else {
                            kmCustomerAddress.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerAddress(kmCustomerAddress);
                    }
                } else {
                    impl(ICustomerDB.class).deleteNotInAddressLong(customerId, new ArrayList());
                }

                if (customerModel.kmCustomerSocialList != null && customerModel.kmCustomerSocialList.size() > 0) {
                    List<Long> delAccountIds = new ArrayList<>();
                    for (KMCustomerSocial kmCustomerSocial : customerModel.kmCustomerSocialList) {
                        if (kmCustomerSocial.getId() != null) {
                            delAccountIds.add(kmCustomerSocial.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteNotInSocialLong(customerId, delAccountIds);

                    for (int i = 0; i < customerModel.kmCustomerSocialList.size(); i++) {
                        KMCustomerSocial item = customerModel.kmCustomerSocialList.get(i);
                        KMCustomerSocial kmCustomerSocial;
                        if (item.getId() == null || item.getId() <= 0) {
                            kmCustomerSocial = new KMCustomerSocial();
                        } else {
                            kmCustomerSocial = KMHelper.kmDBSession().getKMCustomerSocialDao().load(item.getId());
                        }
                        kmCustomerSocial.setCid(customerId);
                        kmCustomerSocial.setLabel(item.getLabel());
                        kmCustomerSocial.setContent(item.getContent());
                        if (i == 0) {
                            kmCustomerSocial.setIsDefault(1);
                        } else {
                            kmCustomerSocial.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerSocia(kmCustomerSocial);
                    }
                } else {
                    impl(ICustomerDB.class).deleteNotInSocialLong(customerId, new ArrayList());
                }

                if (customerModel.kmCustomerWeburlList != null && customerModel.kmCustomerWeburlList.size() > 0) {
                    List<Long> delWebIds = new ArrayList<>();
                    for (KMCustomerWeburl kmCustomerWeburl : customerModel.kmCustomerWeburlList) {
                        if (kmCustomerWeburl.getId() != null) {
                            delWebIds.add(kmCustomerWeburl.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteNotInWebUrlLong(customerId, delWebIds);

                    for (int i = 0; i < customerModel.kmCustomerWeburlList.size(); i++) {
                        KMCustomerWeburl item = customerModel.kmCustomerWeburlList.get(i);
                        KMCustomerWeburl kmCustomerWeburl;
                        if (item.getId() == null || item.getId() <= 0) {
                            kmCustomerWeburl = new KMCustomerWeburl();
                        } else {
                            kmCustomerWeburl = KMHelper.kmDBSession().getKMCustomerWeburlDao().load(item.getId());
                        }
                        kmCustomerWeburl.setCid(customerId);
                        kmCustomerWeburl.setLabel(item.getLabel());
                        kmCustomerWeburl.setContent(item.getContent());
                        if (i == 0) {
                            kmCustomerWeburl.setIsDefault(1);
                        } else {
                            kmCustomerWeburl.setIsDefault(0);
                        }
                        impl(ICustomerDB.class).updateCustomerWebUrl(kmCustomerWeburl);
                    }
                } else {
                    impl(ICustomerDB.class).deleteNotInWebUrlLong(customerId, new ArrayList());
                }

                // The stored birthday is reused when one exists, so the save updates that row
                // instead of adding another.
                if (customerModel.kmCustomerBirthday != null && customerModel.kmCustomerBirthday.getMonth() != 0 && customerModel.kmCustomerBirthday.getDay() != 0) {
                    KMCustomerBirthday kmBirthday = impl(ICustomerDB.class).getCustomerBirthday(customerId);
                    if (kmBirthday == null) {
                        kmBirthday = new KMCustomerBirthday();
                    }
                    kmBirthday.setCid(customerId);
                    kmBirthday.setIsLeap(customerModel.kmCustomerBirthday.getIsLeap());
                    kmBirthday.setType(customerModel.kmCustomerBirthday.getType());
                    kmBirthday.setRealYear(customerModel.kmCustomerBirthday.getRealYear());
                    kmBirthday.setMonth(customerModel.kmCustomerBirthday.getMonth());
                    kmBirthday.setDay(customerModel.kmCustomerBirthday.getDay());
                    impl(ICustomerDB.class).updateCustomerBirthday(kmBirthday);
                } else {
                    // Without a valid birthday, both type 0 and type 1 birthdays are removed for
                    // this customer.
                    impl(ICustomerDB.class).deleteBirthday(customerId, 0);
                    impl(ICustomerDB.class).deleteBirthday(customerId, 1);
                }

                if (customerModel.kmCustomerImportantList != null && customerModel.kmCustomerImportantList.size() > 0) {
                    List<Long> delImportantIds = new ArrayList<>();
                    for (KMCustomerImportant kmCustomerImportant : customerModel.kmCustomerImportantList) {
                        if (kmCustomerImportant.getId() != null) {
                            delImportantIds.add(kmCustomerImportant.getId());
                        }
                    }
                    impl(ICustomerDB.class).deleteNotInImportantLong(customerId, delImportantIds);

                    for (int i = 0; i < customerModel.kmCustomerImportantList.size(); i++) {
                        KMCustomerImportant item = customerModel.kmCustomerImportantList.get(i);
                        KMCustomerImportant kmCustomerImportant;
                        if (item.getId() == null || item.getId() <= 0) {
                            kmCustomerImportant = new KMCustomerImportant();
                        } else {
                            kmCustomerImportant = KMHelper.kmDBSession().getKMCustomerImportantDao().load(item.getId());
                        }
                        kmCustomerImportant.setCid(customerId);
                        kmCustomerImportant.setLabel(item.getLabel());
                        kmCustomerImportant.setTitle(item.getTitle());
                        kmCustomerImportant.setImportantDate(item.getImportantDate());
                        impl(ICustomerDB.class).updateCustomerImportant(kmCustomerImportant);
                    }
                } else {
                    impl(ICustomerDB.class).deleteNotInImportantLong(customerId, new ArrayList());
                }

                if (customerModel.kmCustomerRelationList != null && customerModel.kmCustomerRelationList.size() > 0) {
                    // Relations not in the model are removed (both ways), then each relation is
                    // re-added with its types, using the same rules as addCustomer.
                    // a relation taken off the form goes from the other customer's side too
                    for (KMCustomerRelation old : impl(ICustomerRelationDB.class).getCustomerRelationFrom(customerId)) {
                        boolean kept = false;
                        // Any model relation with the same related id keeps the stored one. The
                        // casts compare the ids as numbers, not as Long references.
                        for (KMCustomerRelation item : customerModel.kmCustomerRelationList) kept |= (long) item.getRelateCid() == (long) old.getRelateCid();
                        if (!kept) impl(ICustomerRelationDB.class).deleteRelation(old.getRelateCid(), customerId);
                    }
                    // Stored relations missing from the form's list are then removed from this
                    // customer's side.
                    impl(ICustomerDB.class).deleteNotInRelation(customerId, customerModel.kmCustomerRelationList);
                    for (int i = 0; i < customerModel.kmCustomerRelationList.size(); i++) {
                        KMCustomerRelation kmCustomerRelation = customerModel.kmCustomerRelationList.get(i);
                        if (StringUtils.isNotBlank(kmCustomerRelation.getContent())) {
                            String[] tags = kmCustomerRelation.getContent().split(",");
                            List<Long> relateGid = new ArrayList<>();
                            for (String item : tags) {
                                KMCustomerRelationType kmCustomerRelationType = impl(ICustomerRelationDB.class).getCustomerRelationType(item);
                                if (kmCustomerRelationType == null) {
                                    kmCustomerRelationType = new KMCustomerRelationType();
                                    kmCustomerRelationType.setContent(item);
                                    kmCustomerRelationType.setSpell(PinYinUtils.convertChineseToPinyin(item));
                                    if ("同学、同事、朋友、亲戚、合伙人、密友、商业合作".indexOf(item) != -1) {
                                        kmCustomerRelationType.setType(1);
                                    } else {
                                        kmCustomerRelationType.setType(0);
                                    }
                                    long id = impl(ICustomerRelationDB.class).addRelationType(kmCustomerRelationType);
                                    relateGid.add(id);
                                } else {
                                    relateGid.add(kmCustomerRelationType.getId());
                                }
                            }
                            // the pair's types taken off in the form go, both ways, as in RelationDescribeEditBiz
                            List<KMCustomerRelation> stale = impl(ICustomerRelationDB.class).getDeleteRelation(customerId, kmCustomerRelation.getRelateCid(), relateGid);
                            stale.addAll(impl(ICustomerRelationDB.class).getDeleteRelation(kmCustomerRelation.getRelateCid(), customerId, relateGid));
                            impl(ICustomerRelationDB.class).deleteRelation(stale);
                            impl(ICustomerRelationDB.class).addCustomerRelation(customerId, kmCustomerRelation.getRelateCid(), relateGid);
                        } else {
                            // all its types taken off: they go both ways, a type-less row (type 0) stays
                            List<KMCustomerRelation> stale = impl(ICustomerRelationDB.class).getDeleteRelation(customerId, kmCustomerRelation.getRelateCid(), Collections.singletonList(0L));
                            stale.addAll(impl(ICustomerRelationDB.class).getDeleteRelation(kmCustomerRelation.getRelateCid(), customerId, Collections.singletonList(0L)));
                            impl(ICustomerRelationDB.class).deleteRelation(stale);
                            impl(ICustomerRelationDB.class).addCustomerRelation(customerId, kmCustomerRelation.getRelateCid());
                        }
                    }
                } else {
                    // No relations on the form: every stored relation of this customer is removed
                    // in both directions.
                    List<KMCustomerRelation> kmCustomerRelations = impl(ICustomerRelationDB.class).getCustomerRelationFrom(customerId);
                    for (KMCustomerRelation item : kmCustomerRelations) {
                        impl(ICustomerRelationDB.class).deleteRelation(item.getCid(), item.getRelateCid());
                        impl(ICustomerRelationDB.class).deleteRelation(item.getRelateCid(), item.getCid());
                    }
                }
            }
            // Marked successful only after every part has been written; an exception reaches the
            // finally block, which then rolls back.
            KMHelper.kmDBSession().getDatabase().setTransactionSuccessful();
        } finally {
            KMHelper.kmDBSession().getDatabase().endTransaction();
        }
        return customerId;
    }
}
