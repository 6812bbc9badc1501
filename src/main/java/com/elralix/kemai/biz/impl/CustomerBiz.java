/*
 * Builds the typed row lists behind the customer add, edit and detail screens, and passes customer
 * reads and writes between database helpers, one HTTP helper and UI listener callbacks. The row
 * builders turn an AddCustomerModel into beans whose numeric type and clickType choose the row
 * kind; a field becomes either a filled row or an add row of type 17, and list fields keep their
 * add row ahead of their entries. Each persistence method gets a helper through createImpl or
 * http, calls it in line, and reports the result through ui(listener class). Five counters on the
 * instance rotate the default labels of newly added phone, email, address, account and web rows,
 * so each result depends on how many rows were added earlier on the same object. Lookup methods
 * convert between stored numbers and Chinese display text in both directions.
 */
package com.elralix.kemai.biz.impl;

import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.db.ClientIDB;
import com.elralix.kemai.db.ContactIDB;
import com.elralix.kemai.db.OcrCardIDB;
import com.elralix.kemai.db.TagIDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.RemoveCardEvent;
import com.elralix.kemai.http.CompanyHttp;
import com.elralix.kemai.model.CompanyModel;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.TagsModel;
import com.elralix.kemai.view.addcustomer.model.AddAccountBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.addcustomer.model.AddBirthdayBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;
import com.elralix.kemai.view.addcustomer.model.AddCategoryBean;
import com.elralix.kemai.view.addcustomer.model.AddCharacterBean;
import com.elralix.kemai.view.addcustomer.model.AddCompanyBean;
import com.elralix.kemai.view.addcustomer.model.AddConstellationBean;
import com.elralix.kemai.view.addcustomer.model.AddContactPeriodBean;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddEmailBean;
import com.elralix.kemai.view.addcustomer.model.AddGenderBean;
import com.elralix.kemai.view.addcustomer.model.AddImportantDateBean;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.CycleGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMOcrCard;

/**
 * createImpl, http, ui and display are not declared in this class, so they are inherited from
 * BaseBiz; every database, network and callback call below goes through them.
 */
public class CustomerBiz extends BaseBiz<AndroidIDisplay> implements CustomerIBiz {

    /**
     * Next index into addPhoneData's label array. Each call advances it and wraps it back to 0
     * after the last label. Nothing else resets it, so the rotation carries over between screens
     * that reuse this instance.
     */
    int phoneCount = 0;
    /**
     * Next index into addEmailData's three labels, kept across calls in the same way as
     * phoneCount.
     */
    int emailCount = 0;
    /**
     * Next index into addAddressData's three labels, kept across calls in the same way as
     * phoneCount.
     */
    int addressCount = 0;
    /**
     * Next index into addAccountData's eight labels, kept across calls in the same way as
     * phoneCount.
     */
    int accountCount = 0;
    /**
     * Next index into addWebData's three labels, kept across calls in the same way as phoneCount.
     */
    int webCount = 0;

    /**
     * Returns 17 rows for an empty form: a header row of type 0, then one add row for each of the
     * 16 fields. The clickType values 1 to 16 follow the listName order, and the other generators
     * and addCustomerData reuse those same numbers.
     */
    @Override
    public List<AddCustomerBean> generateBasicData() {
        List<AddCustomerBean> lists = new ArrayList<>();

        String[] listName = {"添加公司","添加分类","添加标签","添加电话",
                "添加邮箱","添加地址","添加社交账户","添加联络周期",
                "添加网址","添加性别","添加生日","添加重要日期",
                "添加星座","添加性格","添加车信息","添加关联客户"};

        // The loop runs to length inclusive because index 0 is taken by the header, so listName[i
        // - 1] covers all 16 names. For example, i = 4 gives clickType 4 with title listName[3],
        // the phone add row.
        for (int i = 0; i <= listName.length; i++) {
            AddCustomerBean bean = new AddCustomerBean();
            if (i == 0) {
                bean.type  = 0;
            }else {
                bean.type = 17;
                bean.clickType = i;
                bean.title = listName[i - 1];
            }

            lists.add(bean);
        }
        return lists;
    }

    /**
     * Same 17-row layout and clickType numbering as generateBasicData. The one difference is that
     * a non-empty company argument produces a filled company row of type 61 in place of the
     * company add row.
     */
    @Override
    public List<AddCustomerBean> generateCompanyBasicData(String company) {
        List<AddCustomerBean> lists = new ArrayList<>();
        AddCustomerBean bean_header = new AddCustomerBean();
        bean_header.type = 0;
        // No customer exists yet, so the header gets an empty image URL rather than an avatar.
        bean_header.imgUrl = "";
        lists.add(bean_header);

        // TextUtils.isEmpty treats null and "" alike, so either one gives the add row.
        if (!TextUtils.isEmpty(company)) {
            AddCompanyBean companyBean = new AddCompanyBean();
            companyBean.text = company;
            companyBean.type = 61;
            companyBean.title = "公司";
            lists.add(companyBean);
        }else {
            AddCompanyBean companyBean = new AddCompanyBean();
            companyBean.type = 17;
            companyBean.clickType = 1;
            companyBean.title = "添加公司";
            lists.add(companyBean);
        }

        AddCategoryBean categoryBean = new AddCategoryBean();
        categoryBean.type = 17;
        categoryBean.clickType = 2;
        categoryBean.title = "添加分类";
        lists.add(categoryBean);

        AddCustomerBean bean_label = new AddCustomerBean();
        bean_label.type = 17;
        bean_label.clickType = 3;
        bean_label.title = "添加标签";
        lists.add(bean_label);

        AddCustomerBean bean_phone = new AddCustomerBean();
        bean_phone.type = 17;
        bean_phone.clickType = 4;
        bean_phone.title = "添加电话";
        lists.add(bean_phone);

        AddCustomerBean bean_email = new AddCustomerBean();
        bean_email.type = 17;
        bean_email.clickType = 5;
        bean_email.title = "添加邮箱";
        lists.add(bean_email);

        AddCustomerBean bean_address = new AddCustomerBean();
        bean_address.type = 17;
        bean_address.clickType = 6;
        bean_address.title = "添加地址";
        lists.add(bean_address);

        AddCustomerBean bean_account = new AddCustomerBean();
        bean_account.type = 17;
        bean_account.clickType = 7;
        bean_account.title = "添加社交账户";
        lists.add(bean_account);

        AddCustomerBean bean_period = new AddCustomerBean();
        bean_period.type = 17;
        bean_period.clickType = 8;
        bean_period.title = "添加联络周期";
        lists.add(bean_period);

        AddCustomerBean bean_web = new AddCustomerBean();
        bean_web.type = 17;
        bean_web.clickType = 9;
        bean_web.title = "添加网址";
        lists.add(bean_web);

        AddCustomerBean bean_gender = new AddCustomerBean();
        bean_gender.type = 17;
        bean_gender.clickType = 10;
        bean_gender.title = "添加性别";
        lists.add(bean_gender);

        AddCustomerBean bean_birthday = new AddCustomerBean();
        bean_birthday.type = 17;
        bean_birthday.clickType = 11;
        bean_birthday.title = "添加生日";
        lists.add(bean_birthday);

        AddCustomerBean bean_important_date = new AddCustomerBean();
        bean_important_date.type = 17;
        bean_important_date.clickType = 12;
        bean_important_date.title = "添加重要日期";
        lists.add(bean_important_date);

        AddCustomerBean bean_constellations = new AddCustomerBean();
        bean_constellations.type = 17;
        bean_constellations.clickType = 13;
        bean_constellations.title = "添加星座";
        lists.add(bean_constellations);

        AddCustomerBean bean_character = new AddCustomerBean();
        bean_character.type = 17;
        bean_character.clickType = 14;
        bean_character.title = "添加性格";
        lists.add(bean_character);

        AddCustomerBean bean_cars = new AddCustomerBean();
        bean_cars.type = 17;
        bean_cars.clickType = 15;
        bean_cars.title = "添加车信息";
        lists.add(bean_cars);

        AddCustomerBean bean_relation = new AddCustomerBean();
        bean_relation.type = 17;
        bean_relation.clickType = 16;
        bean_relation.title = "添加关联客户";
        lists.add(bean_relation);

        return lists;
    }




    /**
     * Rebuilds the edit form from a saved model. A single-valued field gives a filled row when set
     * and an add row otherwise. Phone, email, address, account, web, important-date and relation
     * always emit their add row first, then one row per stored entry, so the user can keep adding.
     * A null model returns an empty list.
     */
    @Override
    public List<AddCustomerBean> generateEditBasicData(AddCustomerModel model) {
        List<AddCustomerBean> lists = new ArrayList<>();

        if (model != null) {
            AddCustomerBean bean_header = new AddCustomerBean();
            bean_header.type = 0;
            // The header row carries the stored avatar so the edit form shows the current picture.
            bean_header.imgUrl = model.avatar;
            lists.add(bean_header);

            if (!TextUtils.isEmpty(model.company)) {
                AddCompanyBean companyBean = new AddCompanyBean();
                companyBean.text = model.company;
                companyBean.type = 61;
                companyBean.title = "公司";
                lists.add(companyBean);
            }else {
                AddCompanyBean companyBean = new AddCompanyBean();
                companyBean.type = 17;
                companyBean.clickType = 1;
                companyBean.title = "添加公司";
                lists.add(companyBean);
            }

            // The model stores category 1-based, with 0 meaning unset.
            if (model.category != 0) {
                AddCategoryBean categoryBean = new AddCategoryBean();
                categoryBean.type = 60;
                // The row position is 0-based, so stored category 3 becomes position 2.
                categoryBean.position = model.category - 1;
                categoryBean.title = "分类";
                lists.add(categoryBean);
            }else {
                AddCategoryBean categoryBean = new AddCategoryBean();
                categoryBean.type = 17;
                categoryBean.clickType = 2;
                categoryBean.title = "添加分类";
                lists.add(categoryBean);
            }

            if (model.labelList != null && model.labelList.size() > 0) {
                AddLabelBean labelBean = new AddLabelBean();
                // getTags joins the label names with commas; labels "A" and "B" show as "A,B".
                labelBean.text = getTags(model.labelList);
                labelBean.type = 32;
                labelBean.title = "标签";
                lists.add(labelBean);
            }else {
                AddCustomerBean bean_label = new AddCustomerBean();
                bean_label.type = 17;
                bean_label.clickType = 3;
                bean_label.title = "添加标签";
                lists.add(bean_label);
            }

            AddCustomerBean bean_phone = new AddCustomerBean();
            bean_phone.type = 17;
            bean_phone.clickType = 4;
            bean_phone.title = "添加电话";
            lists.add(bean_phone);

            // For each entry, the key becomes the row title (the phone kind) and the value becomes
            // the number.
            if (model.phoneList != null && model.phoneList.size() > 0) {
                for (AddCustomerModel.Phone phone : model.phoneList) {
                    AddPhoneBean phoneBean = new AddPhoneBean();
                    phoneBean.type = 20;
                    phoneBean.title = phone.getKey();
                    phoneBean.content = phone.getValue();
                    lists.add(phoneBean);
                }
            }

            AddCustomerBean bean_email = new AddCustomerBean();
            bean_email.type = 17;
            bean_email.clickType = 5;
            bean_email.title = "添加邮箱";
            lists.add(bean_email);

            if (model.emailList != null && model.emailList.size() > 0) {
                for (AddCustomerModel.Email email : model.emailList) {
                    AddEmailBean emailBean = new AddEmailBean();
                    emailBean.type = 21;
                    emailBean.title = email.getKey();
                    emailBean.content = email.getValue();
                    lists.add(emailBean);
                }
            }

            AddCustomerBean bean_address = new AddCustomerBean();
            bean_address.type = 17;
            bean_address.clickType = 6;
            bean_address.title = "添加地址";
            lists.add(bean_address);

            if (model.addressList != null && model.addressList.size() > 0) {
                for (AddCustomerModel.Address address : model.addressList) {
                    // Entries keyed "Default" get no editable row.
                    if (!address.getKey().equals("Default")){
                        AddAddressBean addressBean = new AddAddressBean();
                        addressBean.type = 22;
                        // An empty key is shown under "其他" rather than as a blank title.
                        addressBean.title = TextUtils.isEmpty(address.getKey()) ? "其他" : address.getKey();
                        addressBean.country = address.country;
                        addressBean.province = address.province;
                        addressBean.city = address.city;
                        addressBean.street_1 = address.street_1;
                        addressBean.addressCode = address.code;
                        // Both street_1 and the current-location text are carried over, so the
                        // address row can show each one separately.
                        addressBean.currentGps = address.currentAddress;
                        lists.add(addressBean);
                    }

                }
            }

            AddCustomerBean bean_account = new AddCustomerBean();
            bean_account.type = 17;
            bean_account.clickType = 7;
            bean_account.title = "添加社交账户";
            lists.add(bean_account);

            if (model.accountList != null && model.accountList.size() > 0) {
                for (AddCustomerModel.Account account : model.accountList) {
                    AddAccountBean accountBean = new AddAccountBean();
                    accountBean.type = 23;
                    accountBean.title = account.getKey();
                    accountBean.content = account.getValue();
                    lists.add(accountBean);
                }
            }

            // Whether a cycle group is set is decided by the id. The displayed name comes from
            // cycleGroupName, which getModel and getCustomer fill in before these lists are built.
            if (!TextUtils.isEmpty(model.cycleGroupId)) {
                AddContactPeriodBean periodBean = new AddContactPeriodBean();
                periodBean.type = 33;
                periodBean.text = model.cycleGroupName;
                periodBean.title = "联络周期";
                lists.add(periodBean);
            }else {
                AddCustomerBean bean_period = new AddCustomerBean();
                bean_period.type = 17;
                bean_period.clickType = 8;
                bean_period.title = "添加联络周期";
                lists.add(bean_period);
            }

            AddCustomerBean bean_web = new AddCustomerBean();
            bean_web.type = 17;
            bean_web.clickType = 9;
            bean_web.title = "添加网址";
            lists.add(bean_web);

            if (model.webUrlList != null && model.webUrlList.size() > 0) {
                for (AddCustomerModel.WebUrl webUrl : model.webUrlList) {
                    AddWebBean webBean = new AddWebBean();
                    webBean.type = 24;
                    webBean.title = webUrl.getKey();
                    webBean.content = webUrl.getValue();
                    lists.add(webBean);
                }
            }

            // Gender is stored 1-based while getGender takes a 0-based index, so stored 2 becomes
            // index 1, "男".
            if (model.gender != 0) {
                AddGenderBean genderBean = new AddGenderBean();
                genderBean.type = 34;
                genderBean.text = getGender(model.gender - 1);
                genderBean.title = "性别";
                lists.add(genderBean);
            }else {
                AddCustomerBean bean_gender = new AddCustomerBean();
                bean_gender.type = 17;
                bean_gender.clickType = 10;
                bean_gender.title = "添加性别";
                lists.add(bean_gender);
            }

            // The all-zero birthday string counts as no birthday, the same as an empty one, and
            // gives the add row.
            if (!TextUtils.isEmpty(model.birthday) && !model.birthday.equals("0000-00-00")) {
                AddBirthdayBean birthdayBean = new AddBirthdayBean();
                birthdayBean.type = 35;
                birthdayBean.text = model.birthday;
                birthdayBean.title = "生日";
                lists.add(birthdayBean);
            }else {
                AddCustomerBean bean_birthday = new AddCustomerBean();
                bean_birthday.type = 17;
                bean_birthday.clickType = 11;
                bean_birthday.title = "添加生日";
                lists.add(bean_birthday);
            }

            AddCustomerBean bean_important_date = new AddCustomerBean();
            bean_important_date.type = 17;
            bean_important_date.clickType = 12;
            bean_important_date.title = "添加重要日期";
            lists.add(bean_important_date);

            if (model.dateList != null && model.dateList.size() > 0) {
                for (AddCustomerModel.ImportantDate date : model.dateList) {
                    AddImportantDateBean dateBean = new AddImportantDateBean();
                    dateBean.type = 36;
                    dateBean.title = date.title;
                    dateBean.text = date.content;
                    lists.add(dateBean);
                }
            }

            if (model.constellation != 0) {
                AddConstellationBean constellationBean = new AddConstellationBean();
                constellationBean.type = 31;
                // Constellation uses the same 1-based shift: stored 1 maps to index 0, "白羊座".
                constellationBean.text = getConstellation(model.constellation - 1);
                constellationBean.title = "星座";
                lists.add(constellationBean);
            }else {
                AddCustomerBean bean_constellations = new AddCustomerBean();
                bean_constellations.type = 17;
                bean_constellations.clickType = 13;
                bean_constellations.title = "添加星座";
                lists.add(bean_constellations);
            }

            if (model.character != 0) {
                AddCharacterBean characterBean = new AddCharacterBean();
                characterBean.type = 30;
                // Character uses the same shift: stored 4 maps to index 3, "猫头鹰型".
                characterBean.text = getCharacter(model.character - 1);
                characterBean.title = "性格";
                lists.add(characterBean);
            }else {
                AddCustomerBean bean_character = new AddCustomerBean();
                bean_character.type = 17;
                bean_character.clickType = 14;
                bean_character.title = "添加性格";
                lists.add(bean_character);
            }

            // The car text is shown as stored; an empty value gives the add row.
            if (!TextUtils.isEmpty(model.carsInfo)) {
                AddCarsBean carsBean = new AddCarsBean();
                carsBean.type = 37;
                carsBean.text = model.carsInfo;
                carsBean.title = "车信息";
                lists.add(carsBean);
            }else {
                AddCustomerBean bean_cars = new AddCustomerBean();
                bean_cars.type = 17;
                bean_cars.clickType = 15;
                bean_cars.title = "添加车信息";
                lists.add(bean_cars);
            }

            AddCustomerBean bean_relation = new AddCustomerBean();
            bean_relation.type = 17;
            bean_relation.clickType = 16;
            bean_relation.title = "添加关联客户";
            lists.add(bean_relation);

            if (model.relationCustomerList != null && model.relationCustomerList.size() > 0) {
                for (AddCustomerModel.RelationCustomer relationCustomer : model.relationCustomerList) {
                    AddRelationBean relationBean = new AddRelationBean();
                    relationBean.type = 38;
                    relationBean.title = relationCustomer.customerName;
                    relationBean.relation = relationCustomer.relation;
                    // The related customer's id is kept on the row so the relation can be tied to
                    // that customer when the form is saved.
                    relationBean.relationCustomerId = relationCustomer.customerId;
                    lists.add(relationBean);
                }
            }
        }

        return lists;
    }

    /**
     * Builds the read-only detail list. Unlike the edit list, only fields that hold a value
     * produce rows, and there are no add rows. type picks the layout and each field kind has its
     * own clickType between 600 and 616. colorType 1 is set only on address, web, constellation,
     * character and relation rows.
     */
    @Override
    public List<CustomerInfoBean> generateCustomerData(AddCustomerModel modelBean) {
        List<CustomerInfoBean> lists = new ArrayList<>();
        if (modelBean != null) {
            // The header row appears only when the name is non-empty. It bundles avatar, name,
            // nickname, company, department and job.
            if (modelBean.name != null && modelBean.name.length() > 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.type = 200;
                bean.url = modelBean.avatar;
                bean.firstName = modelBean.name;
                bean.nickName = modelBean.nickName;
                bean.company = modelBean.company;
                bean.department = modelBean.department;
                bean.work = modelBean.job;
                lists.add(bean);
            }

            if (!TextUtils.isEmpty(modelBean.company)) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "公司";
                bean.content = modelBean.company;
                bean.type = 203;
                bean.clickType = 615;
                lists.add(bean);
            }

            if (modelBean.category != 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "分类";
                // Category is passed through unshifted here, whereas generateEditBasicData
                // subtracts 1.
                bean.position = modelBean.category;
                bean.type = 205;
                bean.clickType = 616;
                lists.add(bean);
            }

            if (modelBean.labelList != null && modelBean.labelList.size() > 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "标签";
                bean.content = getTags(modelBean.labelList);
                bean.type = 203;
                bean.clickType = 600;
                lists.add(bean);
            }

            if (modelBean.phoneList != null && modelBean.phoneList.size() > 0) {
                for (AddCustomerModel.Phone phone : modelBean.phoneList) {
                    CustomerInfoBean bean = new CustomerInfoBean();
                    bean.title = phone.getKey();
                    // Hyphens are stripped from the displayed number, so "138-1234" shows as
                    // "1381234".
                    String phoneStr = phone.getValue().replace("-", "");
                    bean.content = phoneStr;
                    bean.type = 201;
                    bean.clickType = 608;
                    lists.add(bean);
                }
            }

            if (modelBean.emailList != null && modelBean.emailList.size() > 0) {
                for (AddCustomerModel.Email email : modelBean.emailList) {
                    CustomerInfoBean bean = new CustomerInfoBean();
                    bean.title = email.getKey();
                    bean.content = email.getValue();
                    bean.type = 202;
                    bean.clickType = 609;
                    lists.add(bean);
                }
            }

            if (modelBean.addressList != null && modelBean.addressList.size() > 0) {
                for (AddCustomerModel.Address address : modelBean.addressList) {
                    CustomerInfoBean bean = new CustomerInfoBean();
                    // A bean is created for every entry, but only entries whose key is not
                    // "Default" are added.
                    if (!address.getKey().equals("Default")){
                        bean.title = TextUtils.isEmpty(address.getKey()) ? "其他" : address.getKey();
                        // Null parts become "" so the concatenation never contains the text
                        // "null".
                        String country = address.country == null ? "" : address.country;
                        String province = address.province == null ? "" : address.province;
                        String city = address.city == null ? "" : address.city;
                        String street_1 = address.street_1 == null ? "" : address.street_1;
                        String currentAddress = address.currentAddress == null ? "" : address.currentAddress;

                        // When the current-location text equals street_1 it is appended only once.
                        // With street_1 and currentAddress both "X Road" the content ends in "X
                        // Road"; with currentAddress "Near Y" it ends in "X RoadNear Y".
                        if (currentAddress.equals(street_1)) {
                            bean.content = country + province + city + street_1;
                        }else {
                            bean.content = country + province + city + street_1 + currentAddress;
                        }

                        bean.type = 203;
                        bean.clickType = 610;
                        bean.colorType = 1;
                        lists.add(bean);
                    }

                }
            }

            if (modelBean.accountList != null && modelBean.accountList.size() > 0) {
                for (AddCustomerModel.Account account : modelBean.accountList) {
                    CustomerInfoBean bean =new CustomerInfoBean();
                    bean.title = account.getKey();
                    bean.content = account.getValue();
                    bean.type = 203;
                    bean.clickType = 611;
                    lists.add(bean);
                }
            }

            if (!TextUtils.isEmpty(modelBean.cycleGroupId)) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "联络周期";
                bean.content = modelBean.cycleGroupName;
                bean.type = 203;
                bean.clickType = 601;
                lists.add(bean);

            }

            if (modelBean.webUrlList != null && modelBean.webUrlList.size() > 0) {
                for (AddCustomerModel.WebUrl webUrl : modelBean.webUrlList) {
                    CustomerInfoBean bean = new CustomerInfoBean();
                    bean.title = webUrl.getKey();
                    bean.content = webUrl.getValue();
                    bean.type = 203;
                    bean.clickType = 612;
                    bean.colorType = 1;
                    lists.add(bean);
                }
            }

            if (modelBean.gender != 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "性别";
                bean.content = getGender(modelBean.gender-1);
                bean.type = 203;
                bean.clickType = 602;
                lists.add(bean);

            }

            if (modelBean.birthday != null && modelBean.birthday.length() > 0 && !modelBean.birthday.equals("0000-00-00")) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "生日";
                bean.content = modelBean.birthday;
                bean.type = 203;
                bean.clickType = 603;
                lists.add(bean);
            }

            if (modelBean.dateList != null && modelBean.dateList.size() > 0) {
                for (AddCustomerModel.ImportantDate date : modelBean.dateList) {
                    CustomerInfoBean bean = new CustomerInfoBean();
                    bean.title = "重要日期";
                    // Each important date gets the fixed title "重要日期", and its own title and date
                    // are joined with one space as the content.
                    bean.content = date.title + " " + date.content;
                    bean.type = 203;
                    bean.clickType = 613;
                    lists.add(bean);
                }

            }

            if (modelBean.constellation != 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "星座";
                // The same 1-based shift as the edit list applies before looking up the
                // constellation text.
                bean.content = getConstellation(modelBean.constellation-1);
                bean.type = 203;
                bean.clickType = 604;
                bean.colorType = 1;
                lists.add(bean);
            }

            if (modelBean.character != 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "性格";
                bean.content = getCharacter(modelBean.character-1);
                bean.type = 203;
                bean.clickType = 605;
                bean.colorType = 1;
                lists.add(bean);
            }

            if (modelBean.carsInfo != null && modelBean.carsInfo.length() > 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "车信息";
                bean.content = modelBean.carsInfo;
                bean.type = 203;
                bean.clickType = 606;
                lists.add(bean);
            }

            if (modelBean.relationCustomerList != null && modelBean.relationCustomerList.size() > 0) {
                for (AddCustomerModel.RelationCustomer relationCustomer : modelBean.relationCustomerList) {
                    CustomerInfoBean bean = new CustomerInfoBean();
                    // The relation row keeps the related customer's id in relationId and shows
                    // that customer's name as the title and the relation text as the content.
                    bean.relationId = relationCustomer.customerId;
                    bean.title = relationCustomer.customerName;
                    bean.content = relationCustomer.relation;
                    bean.type = 203;
                    bean.clickType = 614;
                    bean.colorType = 1;
                    lists.add(bean);
                }

            }

            // Remarks appear only in this detail list, and always last; the edit list has no
            // remarks row.
            if (modelBean.remarks != null && modelBean.remarks.length() > 0) {
                CustomerInfoBean bean = new CustomerInfoBean();
                bean.title = "备注";
                bean.content = modelBean.remarks;
                bean.type = 203;
                bean.clickType = 607;
                lists.add(bean);
            }


        }


        return lists;
    }

    /**
     * Maps a recognised business card into a fresh customer model. Each recognised phone goes into
     * its own Phone entry under a fixed slot: mobile1 under 手机, mobile2 under 主要, tel1 under 工作,
     * tel2 under 住宅 and fax under 传呼. Empty values are dropped by checkIsNull followed by
     * checkIsTrue. The card's UUID becomes customerId, and that is the id saveEditCustomer later
     * passes to deleteOcrCard.
     */
    @Override
    public AddCustomerModel generateOcrCustomerData(KMOcrCard kmOcrCard) {
        ArrayList<AddCustomerModel.Phone> phone = new ArrayList<>();
        ArrayList<AddCustomerModel.Email> email = new ArrayList<>();
        ArrayList<AddCustomerModel.Address> add = new ArrayList<>();
        ArrayList<AddCustomerModel.Account> account = new ArrayList<>();
        ArrayList<AddCustomerModel.WebUrl> url = new ArrayList<>();
        ArrayList<AddCustomerModel.ImportantDate> date = new ArrayList<>();
        ArrayList<AddCustomerModel.RelationCustomer> customer = new ArrayList<>();
        AddCustomerModel customerModel = new AddCustomerModel();

        // checkIsNull turns missing card fields into "", so the name, company and job fields are
        // never null.
        customerModel.name = checkIsNull(kmOcrCard.getName());
        customerModel.nickName = "";
        customerModel.company = checkIsNull(kmOcrCard.getCname());
        customerModel.department = "";
        customerModel.job = checkIsNull(kmOcrCard.getDuty());

        // A fresh bean is created per number only to supply its phone object, so each list entry
        // has exactly one field filled.
        AddPhoneBean p1 = new AddPhoneBean();
        p1.phone.手机 = checkIsNull(kmOcrCard.getMobile1());
        if (checkIsTrue(p1.phone.手机)) {
            phone.add(p1.phone);
        }

        AddPhoneBean p2 = new AddPhoneBean();
        p2.phone.主要 = checkIsNull(kmOcrCard.getMobile2());
        if (checkIsTrue(p2.phone.主要)) {
            phone.add(p2.phone);
        }

        AddPhoneBean p3 = new AddPhoneBean();
        p3.phone.工作 = checkIsNull(kmOcrCard.getTel1());
        if (checkIsTrue(p3.phone.工作)) {
            phone.add(p3.phone);
        }

        AddPhoneBean p4 = new AddPhoneBean();
        p4.phone.住宅 = checkIsNull(kmOcrCard.getTel2());
        if (checkIsTrue(p4.phone.住宅)) {
            phone.add(p4.phone);
        }

        AddPhoneBean p5 = new AddPhoneBean();
        p5.phone.传呼 = checkIsNull(kmOcrCard.getFax());
        if (checkIsTrue(p5.phone.传呼)) {
            phone.add(p5.phone);
        }

        customerModel.phoneList = phone;

        // A recognised email goes under 个人, which is the first field getDefaultEmail and
        // getEmailList look at.
        AddEmailBean emailBean = new AddEmailBean();
        emailBean.email.个人 = checkIsNull(kmOcrCard.getEmail());
        if (checkIsTrue(emailBean.email.个人)) {
            email.add(emailBean.email);
        }

        customerModel.emailList = email;

        AddAddressBean addressBean = new AddAddressBean();
        addressBean.address.street_1 = checkIsNull(kmOcrCard.getAddress());
        // The 工作 field is set to its own label text while the street goes into street_1.
        // getDefaultAddress and getAddressList skip a 工作 value equal to "工作", so this entry falls
        // through to getAddress and shows as country, province, city and street.
        addressBean.address.工作 = "工作";
        if (checkIsTrue(addressBean.address.street_1)) {
            add.add(addressBean.address);
        }

        customerModel.addressList = add;

        // An empty cycle id and gender, constellation and character of 0 are the values the row
        // builders read as unset.
        customerModel.cycleGroupId = "";

        AddWebBean webBean = new AddWebBean();
        // A recognised website goes under 个人, the same slot used for the email.
        webBean.webUrl.个人 = checkIsNull(kmOcrCard.getWebsite());
        if (checkIsTrue(webBean.webUrl.个人)) {
            url.add(webBean.webUrl);
        }

        customerModel.webUrlList = url;

        customerModel.gender = 0;
        customerModel.constellation = 0;
        customerModel.character = 0;
        // Reusing the card's UUID means the saved customer and the card share one id.
        customerModel.customerId = kmOcrCard.getUUID();


        return customerModel;
    }


    /**
     * Adds the customer and reports the result. A null return from addCustomer is reported as
     * failure. On success the new UUID is passed to importSystemContact; true gives the combined
     * add-and-import callback, otherwise addCustomerBack reports the add result.
     */
    @Override
    public void saveCustomer(AddCustomerModel customerModel) {
        KMCustomer customer = createImpl(ClientIDB.class).addCustomer(customerModel);
        if (customer == null){
            ui(CustomerUI.OnAddCustomerListener.class).addCustomerBack(false);
        }else {
            boolean b = createImpl(ContactIDB.class).importSystemContact(customer.getUUID());
            if (b) {
                ui(CustomerUI.OnAddCustomerListener.class).addCustomerAndImportContactBack();
            }else {
                ui(CustomerUI.OnAddCustomerListener.class).addCustomerBack(customer != null ? true : false);
            }
        }
    }

    /**
     * Inserts through addCustomerReturnCustomer and packs the stored customer into a list bean for
     * the tag screen. Failure is still reported to OnAddCustomerListener, not to the tag listener.
     */
    @Override
    public void saveCustomerToTag(AddCustomerModel customerModel) {
        KMCustomer customer = createImpl(ClientIDB.class).addCustomerReturnCustomer(customerModel);
        if (customer == null){
            ui(CustomerUI.OnAddCustomerListener.class).addCustomerBack(false);
        }else {
            // The bean is filled from the stored KMCustomer rather than from the input model, so
            // it reflects what was actually written.
            ModelClientListBean bean = new ModelClientListBean();
            bean.clientId = customer.getUUID();
            bean.avatar = customer.getAvatar();
            bean.clientName = customer.getFullName();
            bean.clientCompany = customer.getCompany();
            bean.importWay = customer.getAddMethod();
            bean.isStar = customer.getPriority();
            bean.flag = customer.getCategory();
            ui(CustomerUI.OnAddCustomerToTagsListener.class).addCustomerBack(bean);
        }
    }

    /**
     * Same as saveCustomerToTag, except success goes to the card listener, addCustomerCardBack.
     * Failure still goes to OnAddCustomerListener.
     */
    @Override
    public void saveCardCustomerToTag(AddCustomerModel customerModel) {
        KMCustomer customer = createImpl(ClientIDB.class).addCustomerReturnCustomer(customerModel);
        if (customer == null){
            ui(CustomerUI.OnAddCustomerListener.class).addCustomerBack(false);
        }else {
            ModelClientListBean bean = new ModelClientListBean();
            bean.clientId = customer.getUUID();
            bean.avatar = customer.getAvatar();
            bean.clientName = customer.getFullName();
            bean.clientCompany = customer.getCompany();
            bean.importWay = customer.getAddMethod();
            bean.isStar = customer.getPriority();
            bean.flag = customer.getCategory();
            ui(CustomerUI.OnAddCustomerCardToTagsListener.class).addCustomerCardBack(bean);
        }
    }

    /**
     * Saves the edit. On failure only editCustomerBack(false) is sent. On success it first imports
     * the system contact and deletes any OCR card sharing the customer id, and only after both
     * does it choose between the combined callback and editCustomerBack(true).
     */
    @Override
    public void saveEditCustomer(AddCustomerModel customerModel) {
        boolean bool = createImpl(ClientIDB.class).editCustomer(customerModel);
        if (!bool) {
            ui(CustomerUI.OnEditSaveCustomerListener.class).editCustomerBack(bool);
        }else {
            boolean importSystemContact = createImpl(ContactIDB.class).importSystemContact(customerModel.customerId);
            // The OCR card is looked up by customer id, which works because
            // generateOcrCustomerData copied the card UUID into customerId.
            boolean isDeleteCard = createImpl(OcrCardIDB.class).deleteOcrCard(customerModel.customerId);
            if (isDeleteCard) {
                // RemoveCardEvent is posted only when a card was actually deleted, so event
                // subscribers drop just that uuid.
                RemoveCardEvent event = new RemoveCardEvent();
                event.uuid = customerModel.customerId;
                J2WHelper.eventPost(event);
            }
            if (importSystemContact) {
                ui(CustomerUI.OnEditSaveCustomerListener.class).editCustomerAndImportContactBack();
            }else {
                ui(CustomerUI.OnEditSaveCustomerListener.class).editCustomerBack(bool);
            }
        }
    }

    /**
     * The database result goes straight to the listener without any other step.
     */
    @Override
    public void deleteCustomer(String id) {
        boolean bool = createImpl(ClientIDB.class).deleteCustomer(id);
        ui(CustomerUI.OnDeleteCustomerListener.class).deleteCustomerBack(bool);
    }

    /**
     * Loads one customer for OnCustomerListener and turns its cycle group's day count into
     * readable text through setContactPeriod. The id must name an existing customer, because the
     * result is read without a null check. An empty cycleGroupId clears the name, so a stale name
     * cannot show.
     */
    @Override
    public void getModel(String id) {
        AddCustomerModel model = createImpl(ClientIDB.class).getCustomer(id);
        if (TextUtils.isEmpty(model.cycleGroupId)) {
            model.cycleGroupName = "";
        }else {
            // The group is read by id, and its day count is what setContactPeriod formats.
            CycleGroup group = createImpl(ICycleDB.class).getCycleGroup(model.cycleGroupId);
            String s = setContactPeriod(group.getCycle_day());
            model.cycleGroupName = s;
        }
        ui(CustomerUI.OnCustomerListener.class).getCustomerBack(model);
    }

    /**
     * Returns the add row that replaces a filled row the user cleared. The clickType values match
     * generateBasicData. The match keys are short names, such as "周期" rather than "联络周期". Text
     * that matches nothing gives a type 17 row with clickType and title left at their defaults.
     */
    @Override
    public AddCustomerBean addCustomerData(String text) {
        AddCustomerBean bean = new AddCustomerBean();
        bean.type = 17;
        if (text.equals("标签")) {
            bean.clickType = 3;
            bean.title = "添加标签";
        }else if (text.equals("性格")) {
            bean.clickType = 14;
            bean.title = "添加性格";
        }else if (text.equals("生日")){
            bean.clickType = 11;
            bean.title = "添加生日";
        }else if (text.equals("车信息")) {
            bean.clickType = 15;
            bean.title = "添加车信息";
        }else if (text.equals("星座")) {
            bean.clickType = 13;
            bean.title = "添加星座";
        }else if (text.equals("周期")) {
            bean.clickType = 8;
            bean.title = "添加联络周期";
        }else if (text.equals("性别")) {
            bean.clickType = 10;
            bean.title = "添加性别";
        }else if (text.equals("公司")) {
            bean.clickType = 1;
            bean.title = "添加公司";
        }else if (text.equals("分类")) {
            bean.clickType = 2;
            bean.title = "添加分类";
        }

        return bean;
    }






    /**
     * Creates a blank phone row whose label comes from the rotation; deleteType records the index
     * that was used.
     */
    @Override
    public AddPhoneBean addPhoneData() {
        String[] listName = {"手机","住宅","工作","工作传真","住宅传真","其他"};
        AddPhoneBean phoneBean = new AddPhoneBean();
        phoneBean.type = 20;
        phoneBean.title = listName[phoneCount];
        phoneBean.deleteType = phoneCount;

        // The reset fires when phoneCount / 5 equals 1, which first happens at index 5. Labels
        // therefore cycle 手机, 住宅, 工作, 工作传真, 住宅传真, 其他, then back to 手机.
        if (phoneCount/(listName.length-1) == 1) {
            phoneCount = 0;
        }else {
            phoneCount++;
        }

        return phoneBean;
    }

    /**
     * Creates a blank email row with the rotated label.
     */
    @Override
    public AddEmailBean addEmailData() {
        String[] listName = {"工作","个人","其他"};
        AddEmailBean emailBean = new AddEmailBean();
        emailBean.title = listName[emailCount];
        emailBean.type = 21;
        emailBean.deleteType = emailCount;

        // With three labels the counter resets at index 2, so labels cycle 工作, 个人, 其他, 工作.
        if (emailCount/(listName.length-1) == 1) {
            emailCount = 0;
        }else {
            emailCount++;
        }

        return emailBean;
    }

    /**
     * Creates a blank address row; it rotates 工作, 住宅, 其他 in the same way as email.
     */
    @Override
    public AddAddressBean addAddressData() {
        String[] listName = {"工作","住宅","其他"};
        AddAddressBean addressBean = new AddAddressBean();
        addressBean.title = listName[addressCount];
        addressBean.type = 22;
        addressBean.deleteType = addressCount;
        if (addressCount/(listName.length - 1) == 1) {
            addressCount = 0;
        }else {
            addressCount++;
        }

        return addressBean;
    }

    /**
     * Creates a blank account row. The counter resets at index 7, so "其他" is followed by "微信"
     * again.
     */
    @Override
    public AddAccountBean addAccountData() {
        String[] listName = {"微信","QQ","微博","人人网","脉脉","Twitter","FaceBook","其他"};
        AddAccountBean accountBean = new AddAccountBean();
        accountBean.title = listName[accountCount];
        accountBean.type = 23;
        accountBean.deleteType = accountCount;

        if (accountCount/(listName.length-1) == 1) {
            accountCount = 0;
        }else {
            accountCount++;
        }

        return accountBean;
    }

    /**
     * Creates a blank web row; it rotates 公司, 个人, 其他 and resets at index 2.
     */
    @Override
    public AddWebBean addWebData() {
        String[] listName = {"公司","个人","其他"};
        AddWebBean webBean = new AddWebBean();
        webBean.title = listName[webCount];
        webBean.type = 24;
        webBean.deleteType = webCount;

        if (webCount/(listName.length - 1) == 1) {
            webCount = 0;
        }else {
            webCount++;
        }
        return webBean;
    }

    /**
     * Each of the single-field factories below returns an empty row with a fixed title and the
     * same type number that generateEditBasicData uses for that filled field, so new and loaded
     * rows render alike.
     */
    @Override
    public AddCharacterBean addCharacterData() {
        AddCharacterBean characterBean = new AddCharacterBean();
        characterBean.title = "性格";
        characterBean.type = 30;

        return characterBean;
    }

    @Override
    public AddCompanyBean addCompanyData() {
        AddCompanyBean companyBean = new AddCompanyBean();
        companyBean.title = "公司";
        companyBean.type  = 61;

        return companyBean;
    }

    @Override
    public AddCategoryBean addCategoryData() {
        AddCategoryBean categoryBean = new AddCategoryBean();
        categoryBean.title = "分类";
        categoryBean.type = 60;
        return categoryBean;
    }

    @Override
    public AddConstellationBean addConstellationData() {
        AddConstellationBean constellationBean = new AddConstellationBean();
        constellationBean.title = "星座";
        constellationBean.type = 31;
        return constellationBean;
    }

    @Override
    public AddLabelBean addLabelData() {
        AddLabelBean labelBean = new AddLabelBean();
        labelBean.title = "标签";
        labelBean.type = 32;
        return labelBean;
    }

    @Override
    public AddContactPeriodBean addPeriodData() {
        AddContactPeriodBean periodBean = new AddContactPeriodBean();
        periodBean.title = "联络周期";
        periodBean.type = 33;
        return periodBean;
    }

    @Override
    public AddGenderBean addGenderData() {
        AddGenderBean genderBean = new AddGenderBean();
        genderBean.title = "性别";
        genderBean.type = 34;
        return genderBean;
    }

    @Override
    public AddBirthdayBean addBirthdayData() {
        AddBirthdayBean birthdayBean = new AddBirthdayBean();
        birthdayBean.title = "生日";
        birthdayBean.type = 35;
        return birthdayBean;
    }

    /**
     * Unlike the other factories, this one leaves the title unset, because an important-date row
     * takes its title from the entered date name.
     */
    @Override
    public AddImportantDateBean addImportantData() {
        AddImportantDateBean importantDateBean = new AddImportantDateBean();
        importantDateBean.type = 36;
        return importantDateBean;
    }

    @Override
    public AddCarsBean addCarsData() {
        AddCarsBean carsBean = new AddCarsBean();
        carsBean.title = "车信息";
        carsBean.type = 37;
        return carsBean;
    }

    /**
     * Turns the picked clients into relation rows carrying each client's name and id. The relation
     * text stays unset until relationDialogCallBack fills it.
     */
    @Override
    public List<AddRelationBean> addRelationData(List<ModelClientListBean> listBean) {
        List<AddRelationBean> relationBeanList = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
                AddRelationBean relationBean = new AddRelationBean();
                relationBean.title = listBean.get(i).clientName;
                relationBean.relationCustomerId = listBean.get(i).clientId;
                relationBean.type = 38;
                relationBeanList.add(relationBean);
        }

        return relationBeanList;
    }

    /**
     * Reads each lettered string-array resource in the fixed order written here and flattens them
     * into one list: a section header per array, then one entry per string. The finished list goes
     * to OnCarInfoListener, so the list order follows the order of these calls.
     */
    @Override
    public void preparedCarInfos() {
        final ArrayList<AddCarsListBean> carInfos = new ArrayList<>();

        String[] ACARS = display().context().getResources().getStringArray(R.array.A);
        addCarInfor(carInfos, ACARS);

        String[] BCARS = display().context().getResources().getStringArray(R.array.B);
        addCarInfor(carInfos, BCARS);

        String[] CCARS = display().context().getResources().getStringArray(R.array.C);
        addCarInfor(carInfos, CCARS);

        String[] DCARS = display().context().getResources().getStringArray(R.array.D);
        addCarInfor(carInfos, DCARS);

        String[] FCARS = display().context().getResources().getStringArray(R.array.F);
        addCarInfor(carInfos, FCARS);

        String[] GCARS = display().context().getResources().getStringArray(R.array.G);
        addCarInfor(carInfos, GCARS);

        String[] HCARS = display().context().getResources().getStringArray(R.array.H);
        addCarInfor(carInfos, HCARS);

        String[] JCARS = display().context().getResources().getStringArray(R.array.J);
        addCarInfor(carInfos, JCARS);

        String[] KCARS = display().context().getResources().getStringArray(R.array.K);
        addCarInfor(carInfos, KCARS);

        String[] LCARS = display().context().getResources().getStringArray(R.array.L);
        addCarInfor(carInfos, LCARS);

        String[] MCARS = display().context().getResources().getStringArray(R.array.M);
        addCarInfor(carInfos, MCARS);

        String[] NCARS = display().context().getResources().getStringArray(R.array.N);
        addCarInfor(carInfos, NCARS);

        String[] OCARS = display().context().getResources().getStringArray(R.array.O);
        addCarInfor(carInfos, OCARS);

        String[] QCARS = display().context().getResources().getStringArray(R.array.Q);
        addCarInfor(carInfos, QCARS);

        String[] RCARS = display().context().getResources().getStringArray(R.array.R);
        addCarInfor(carInfos, RCARS);

        String[] SCARS = display().context().getResources().getStringArray(R.array.S);
        addCarInfor(carInfos, SCARS);

        String[] TCARS = display().context().getResources().getStringArray(R.array.T);
        addCarInfor(carInfos, TCARS);

        String[] WCARS = display().context().getResources().getStringArray(R.array.W);
        addCarInfor(carInfos, WCARS);

        String[] XCARS = display().context().getResources().getStringArray(R.array.X);
        addCarInfor(carInfos, XCARS);

        String[] YCARS = display().context().getResources().getStringArray(R.array.Y);
        addCarInfor(carInfos, YCARS);

        String[] ZCARS = display().context().getResources().getStringArray(R.array.Z);
        addCarInfor(carInfos, ZCARS);

        ui(CustomerUI.OnCarInfoListener.class).onPreaparedData(carInfos);
    }

    /**
     * Maps a 0-based character index to its label; an index outside 0 to 3 returns "".
     * getCharacterIndex is the reverse.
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
     * Text that matches nothing returns 0, the same as "老鹰型", so callers cannot tell an unknown
     * value from the first option.
     */
    @Override
    public int getCharacterIndex(String text) {
        int characterIndex = 0;
        if (text.equals("老鹰型")) {
            characterIndex = 0;
        }else if (text.equals("孔雀型")) {
            characterIndex = 1;
        }else if (text.equals("鸽子型")) {
            characterIndex = 2;
        }else if (text.equals("猫头鹰型")) {
            characterIndex = 3;
        }

        return characterIndex;
    }

    /**
     * Index order is 工作, 个人, 其他, the same order addEmailData rotates through; anything else gives
     * "".
     */
    @Override
    public String getEmailLabel(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "工作";
                break;
            case 1:
                label = "个人";
                break;
            case 2:
                label = "其他";
                break;
        }

        return label;
    }

    /**
     * Covers eight labels with 主要 at 1 and 住宅 at 2. addPhoneData uses a six-label array in another
     * order, so an index from one method does not select the same label in the other.
     */
    @Override
    public String getPhoneLabel(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "手机";
                break;
            case 1:
                label = "主要";
                break;
            case 2:
                label = "住宅";
                break;
            case 3:
                label = "工作";
                break;
            case 4:
                label = "传呼";
                break;
            case 5:
                label = "工作传真";
                break;
            case 6:
                label = "住宅传真";
                break;
            case 7:
                label = "其他";
                break;
        }

        return label;
    }

    @Override
    public String getWebLabel(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "公司";
                break;
            case 1:
                label = "个人";
                break;
            case 2:
                label = "其他";
                break;
        }
        return label;
    }

    /**
     * The eight account labels follow the same order as addAccountData's array; out-of-range
     * indexes give "".
     */
    @Override
    public String getAccoutLabel(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "微信";
                break;
            case 1:
                label = "QQ";
                break;
            case 2:
                label = "微博";
                break;
            case 3:
                label = "人人网";
                break;
            case 4:
                label = "脉脉";
                break;
            case 5:
                label = "Twitter";
                break;
            case 6:
                label = "Facebook";
                break;
            case 7:
                label = "其他";
                break;
        }
        return label;
    }

    /**
     * The same three labels, in the same order, as addAddressData.
     */
    @Override
    public String getAddressLabel(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "工作";
                break;
            case 1:
                label = "住宅";
                break;
            case 2:
                label = "其他";
                break;
        }

        return label;
    }

    /**
     * Twelve signs, 0-based. The row builders pass the stored value minus 1, so stored 0, meaning
     * unset, never reaches this lookup from them.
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
     * The reverse of getConstellation(int); text that matches nothing returns 0, the same as
     * "白羊座".
     */
    @Override
    public int getConstellationIndex(String text) {
        int consteIndex = 0;
        if (text.equals("白羊座")) {
            consteIndex = 0;
        }else if (text.equals("金牛座")) {
            consteIndex = 1;
        }else if (text.equals("双子座")) {
            consteIndex = 2;
        }else if (text.equals("巨蟹座")) {
            consteIndex = 3;
        }else if (text.equals("狮子座")) {
            consteIndex = 4;
        }else if (text.equals("处女座")) {
            consteIndex = 5;
        }else if (text.equals("天秤座")) {
            consteIndex = 6;
        }else if (text.equals("天蝎座")) {
            consteIndex = 7;
        }else if (text.equals("射手座")) {
            consteIndex = 8;
        }else if (text.equals("摩羯座")) {
            consteIndex = 9;
        }else if (text.equals("水瓶座")) {
            consteIndex = 10;
        }else if (text.equals("双鱼座")) {
            consteIndex = 11;
        }
        return consteIndex;
    }

    /**
     * Six preset period labels. These are separate from setContactPeriod, which formats any day
     * count read from a cycle group.
     */
    @Override
    public String getContactPeriod(int index) {
        String label = "";
        switch (index) {
            case 0:
                label = "一天";
                break;
            case 1:
                label = "三天";
                break;
            case 2:
                label = "一周";
                break;
            case 3:
                label = "两周";
                break;
            case 4:
                label = "三周";
                break;
            case 5:
                label = "一个月";
                break;
        }

        return label;
    }

    /**
     * Reverse lookup; text that matches nothing returns 0, the same as "一天".
     */
    @Override
    public int getContactPeriodIndex(String text) {
        int periodIndex = 0;
        if (text.equals("一天")) {
            periodIndex = 0;
        }else if (text.equals("三天")) {
            periodIndex = 1;
        }else if (text.equals("一周")) {
            periodIndex = 2;
        }else if (text.equals("两周")) {
            periodIndex = 3;
        }else if (text.equals("三周")) {
            periodIndex = 4;
        }else if (text.equals("一个月")) {
            periodIndex = 5;
        }


        return periodIndex;
    }

    /**
     * Index 0 is "女" and 1 is "男"; stored gender values are these plus 1, with 0 meaning unset.
     */
    @Override
    public String getGender(int index) {
        String gender = "";
        switch (index) {
            case 0:
                gender = "女";
                break;
            case 1:
                gender = "男";
                break;
        }

        return gender;
    }

    /**
     * Text that matches nothing returns 0, the same as "女".
     */
    @Override
    public int getGenderIndex(String text) {
        int genderIndex = 0;
        if (text.equals("女")) {
            genderIndex = 0;
        }else if (text.equals("男")) {
            genderIndex = 1;
        }
        return genderIndex;
    }

    /**
     * Turns null into "" and returns any other string unchanged, so later equals calls on the
     * result cannot hit null.
     */
    @Override
    public String checkIsNull(String text) {
        return (text == null || text.equals("")) ? "" : text;
    }

    /**
     * True only for a string that is neither null nor empty.
     */
    @Override
    public boolean checkIsTrue(String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 0) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Appends one section header, titled with the first comma field of the first entry, then one
     * row per entry. Each entry must hold at least four comma-separated fields (letter, spelling,
     * name, logo), and the array must be non-empty; otherwise the indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private void addCarInfor(ArrayList<AddCarsListBean> carInfos, String[] CARS) {
        AddCarsListBean section = new AddCarsListBean();
        section.type = 1;
        section.title = CARS[0].split(",")[0];
        carInfos.add(section);

        // The loop starts at 0, so the entry that supplied the header title is also listed as a
        // row.
        for (int i = 0; i < CARS.length; i++) {
            String[] car = CARS[i].split(",");
            AddCarsListBean carInfo = new AddCarsListBean();
            carInfo.letter = car[0];
            carInfo.Spell = car[1];
            carInfo.carsName = car[2];
            carInfo.logo = car[3];
            carInfo.type = 0;
            carInfos.add(carInfo);
        }
    }

    /**
     * The dialog callbacks below write the chosen value into the row bean passed in. The bean must
     * be of the matching subtype; for any other type the local stays null and the assignment
     * throws NullPointerException.
     */
    @Override
    public void periodDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddContactPeriodBean periodBean = null;
        if (customerBean instanceof AddContactPeriodBean) {
            periodBean = (AddContactPeriodBean) customerBean;
        }

        periodBean.text = dialogEvent.eventContent;
    }

    /**
     * Gender keeps both the shown text and the chosen index.
     */
    @Override
    public void genderDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddGenderBean genderBean = null;
        if (customerBean instanceof AddGenderBean) {
            genderBean = (AddGenderBean) customerBean;
        }

        genderBean.text = dialogEvent.eventContent;
        genderBean.index = dialogEvent.index;
    }

    /**
     * Category keeps only the chosen index, since the category row is drawn from its position.
     */
    @Override
    public void categoryDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddCategoryBean categoryBean = null;
        if (customerBean instanceof AddCategoryBean) {
            categoryBean = (AddCategoryBean) customerBean;
        }
        categoryBean.position = dialogEvent.index;
    }

    @Override
    public void constellationDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddConstellationBean constellationBean = null;
        if (customerBean instanceof AddConstellationBean) {
            constellationBean = (AddConstellationBean) customerBean;
        }

        constellationBean.text = dialogEvent.eventContent;
        constellationBean.index = dialogEvent.index;
    }

    @Override
    public void characterDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddCharacterBean characterBean = null;
        if (customerBean instanceof AddCharacterBean) {
            characterBean = (AddCharacterBean) customerBean;
        }

        characterBean.text = dialogEvent.eventContent;
        characterBean.index = dialogEvent.index;
    }

    /**
     * Sets the relation text on a row created by addRelationData.
     */
    @Override
    public void relationDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddRelationBean relationBean = null;
        if (customerBean instanceof AddRelationBean) {
            relationBean = (AddRelationBean) customerBean;
        }

        relationBean.relation = dialogEvent.eventContent;
    }

    /**
     * The label dialogs replace the row title, which becomes the entry's key when the form is
     * saved.
     */
    @Override
    public void phoneLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddPhoneBean phoneBean = null;
        if (customerBean instanceof  AddPhoneBean) {
            phoneBean = (AddPhoneBean) customerBean;
        }

        phoneBean.title = dialogEvent.eventContent;
    }

    @Override
    public void emailLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddEmailBean emailBean = null;
        if (customerBean instanceof AddEmailBean) {
            emailBean = (AddEmailBean) customerBean;
        }

        emailBean.title = dialogEvent.eventContent;
    }

    @Override
    public void addressLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddAddressBean addressBean = null;
        if (customerBean instanceof AddAddressBean) {
            addressBean = (AddAddressBean) customerBean;
        }

        addressBean.title = dialogEvent.eventContent;
    }

    @Override
    public void accountLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddAccountBean accountBean = null;
        if (customerBean instanceof AddAccountBean) {
            accountBean = (AddAccountBean) customerBean;
        }

        accountBean.title = dialogEvent.eventContent;
    }

    @Override
    public void webLabelDialogCallBack(DialogEvent dialogEvent, AddCustomerBean customerBean) {
        AddWebBean webBean = null;
        if (customerBean instanceof AddWebBean) {
            webBean = (AddWebBean) customerBean;
        }

        webBean.title = dialogEvent.eventContent;
    }

    /**
     * Like getModel, but it also computes summary strings for the default phone, email, address
     * and the joined tags, and sends them with the model. labelList must be non-null, because
     * getTags iterates it directly.
     */
    @Override
    public void getCustomer(String uuid) {
        AddCustomerModel customer = createImpl(ClientIDB.class).getCustomer(uuid);
        if (TextUtils.isEmpty(customer.cycleGroupId)) {
            customer.cycleGroupName = "";
        }else {
            CycleGroup group = createImpl(ICycleDB.class).getCycleGroup(customer.cycleGroupId);
            String s = setContactPeriod(group.getCycle_day());
            customer.cycleGroupName = s;
        }

        ui(CustomerUI.OnGetCustomerListener.class).getCustomerBack(customer,
                getDefaultPhone(customer.phoneList),
                getDefaultEmail(customer.emailList),
                getDefaultAddress(customer.addressList),
                getTags(customer.labelList));
    }

    /**
     * Returns the first non-empty Default value found, which also stops the loop. Failing that, it
     * takes the first non-empty field from the first entry that has one, checking Chinese then
     * English keys for each kind. For example, entries {手机:"111"} then {Default:"222"} give "222".
     * A null or empty list gives "".
     */
    @Override
    public String getDefaultPhone(List<AddCustomerModel.Phone> phoneList) {
        String defaultPhone = "";
        String otherPhone = "";
        if (phoneList != null) {
            for (int i = 0; i < phoneList.size(); i++) {
                AddCustomerModel.Phone phone = phoneList.get(i);
                if (!TextUtils.isEmpty(phone.Default)) {
                    defaultPhone = phone.Default;
                    break;
                }

                // Once a fallback is found, later entries cannot replace it; only a later Default
                // can still win.
                if (TextUtils.isEmpty(otherPhone)) {
                    if (!TextUtils.isEmpty(phone.手机)) {
                        otherPhone = phone.手机;
                    }else if (!TextUtils.isEmpty(phone.iPhone)) {
                        otherPhone = phone.iPhone;
                    }else if (!TextUtils.isEmpty(phone.主要)) {
                        otherPhone = phone.主要;
                    }else if (!TextUtils.isEmpty(phone.main)) {
                        otherPhone = phone.main;
                    }else if (!TextUtils.isEmpty(phone.住宅)) {
                        otherPhone = phone.住宅;
                    }else if (!TextUtils.isEmpty(phone.home)) {
                        otherPhone = phone.home;
                    }else if (!TextUtils.isEmpty(phone.工作)) {
                        otherPhone = phone.工作;
                    }else if (!TextUtils.isEmpty(phone.work)) {
                        otherPhone = phone.work;
                    }else if (!TextUtils.isEmpty(phone.传呼)) {
                        otherPhone = phone.传呼;
                    }else if (!TextUtils.isEmpty(phone.pager)) {
                        otherPhone = phone.pager;
                    }else if (!TextUtils.isEmpty(phone.工作传真)) {
                        otherPhone = phone.工作传真;
                    }else if (!TextUtils.isEmpty(phone.workfax)) {
                        otherPhone = phone.workfax;
                    }else if (!TextUtils.isEmpty(phone.住宅传真)) {
                        otherPhone = phone.住宅传真;
                    }else if (!TextUtils.isEmpty(phone.homefax)) {
                        otherPhone = phone.homefax;
                    }else if (!TextUtils.isEmpty(phone.其他)) {
                        otherPhone = phone.其他;
                    }else if (!TextUtils.isEmpty(phone.other)) {
                        otherPhone = phone.other;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(defaultPhone)) {
            defaultPhone = otherPhone;
        }
        return defaultPhone;
    }

    /**
     * Puts a comma before every label, then drops the leading one. Labels "A" and "B" build ",A,B"
     * and return "A,B"; an empty list returns "".
     */
    @Override
    public String getTags(List<AddCustomerModel.Label> labels) {
        StringBuilder stringBuilder = new StringBuilder();

        for (AddCustomerModel.Label label : labels) {
            stringBuilder.append(",");
            stringBuilder.append(label.label);
        }

        if (stringBuilder.toString().length() > 0) {
            stringBuilder.deleteCharAt(0);
        }

        return stringBuilder.toString();
    }

    /**
     * Same pattern as getDefaultPhone. After Default, the fallback order is 个人, 工作, work, 其他,
     * other.
     */
    @Override
    public String getDefaultEmail(List<AddCustomerModel.Email> emailList) {
        String defaultEmail = "";
        String otherEmail = "";

        if (emailList != null) {
            for (int i = 0; i < emailList.size(); i++) {
                AddCustomerModel.Email email = emailList.get(i);
                if (!TextUtils.isEmpty(email.Default)) {
                    defaultEmail = email.Default;
                    break;
                }

                if (TextUtils.isEmpty(otherEmail)) {
                    if (!TextUtils.isEmpty(email.个人)) {
                        otherEmail = email.个人;
                    }else if (!TextUtils.isEmpty(email.工作)) {
                        otherEmail = email.工作;
                    }else if (!TextUtils.isEmpty(email.work)) {
                        otherEmail = email.work;
                    }else if (!TextUtils.isEmpty(email.其他)) {
                        otherEmail = email.其他;
                    }else if (!TextUtils.isEmpty(email.other)) {
                        otherEmail = email.other;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(defaultEmail)) {
            defaultEmail = otherEmail;
        }
        return defaultEmail;
    }

    /**
     * Like getDefaultPhone, but a Default field holding the text "Default" is ignored. Each named
     * field counts only when it holds something other than its own label text.
     */
    @Override
    public String getDefaultAddress(List<AddCustomerModel.Address> addressList) {
        String defaultAddress = "";
        String otherAddress = "";
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                AddCustomerModel.Address address = addressList.get(i);
                if (!TextUtils.isEmpty(address.Default)
                        && !"Default".equals(address.Default)) {
                    defaultAddress = address.Default;
                    break;
                }

                if (TextUtils.isEmpty(otherAddress)) {
                    // The label check matters because generateOcrCustomerData sets 工作 to "工作" as a
                    // marker and puts the street in street_1.
                    if (!TextUtils.isEmpty(address.工作)
                            && !"工作".equals(address.工作)) {
                        otherAddress = address.工作;
                    }else if (!TextUtils.isEmpty(address.work)
                            && !"work".equals(address.work)) {
                        otherAddress = address.work;
                    }else if (!TextUtils.isEmpty(address.住宅)
                            && !"住宅".equals(address.住宅)) {
                        otherAddress = address.住宅;
                    }else if (!TextUtils.isEmpty(address.home)
                            && !"home".equals(address.home)) {
                        otherAddress = address.home;
                    }else if (!TextUtils.isEmpty(address.其他)
                            && !"其他".equals(address.其他)) {
                        otherAddress = address.其他;
                    }else if (!TextUtils.isEmpty(address.other)
                            && !"other".equals(address.other)) {
                        otherAddress = address.other;
                    }else if(!TextUtils.isEmpty(address.currentAddress)
                            && !TextUtils.isEmpty(address.street_1)
                            && address.currentAddress.equals(address.street_1)) {
                        String country = address.country == null ? "" : address.country;
                        String province = address.province == null ? "" : address.province;
                        String city = address.city == null ? "" : address.city;
                        String currentAddress = address.currentAddress == null ? "" : address.currentAddress;
                        otherAddress = country + province + city + currentAddress;
                    }else if(!TextUtils.isEmpty(address.currentAddress)
                            && !TextUtils.isEmpty(address.street_2)
                            && address.currentAddress.equals(address.street_2)) {
                        String country = address.country == null ? "" : address.country;
                        String province = address.province == null ? "" : address.province;
                        String city = address.city == null ? "" : address.city;
                        String currentAddress = address.currentAddress == null ? "" : address.currentAddress;
                        otherAddress = country + province + city + currentAddress;
                    } else {
                        // When no other branch applies, the fallback joins every part through
                        // getAddress.
                        otherAddress = getAddress(address);
                    }
                }
            }
        }

        if (TextUtils.isEmpty(defaultAddress)) {
            defaultAddress = otherAddress;
        }
        return defaultAddress;
    }

    /**
     * Overload that turns a Chinese sign name into its English name; text that matches nothing
     * returns "".
     */
    @Override
    public String getConstellation(String text) {
        String constellation = "";
        if (text.equals("白羊座")) {
            constellation = "Aries";
        }else if (text.equals("金牛座")) {
            constellation = "Taurus";
        }else if (text.equals("双子座")) {
            constellation = "Gemini";
        }else if (text.equals("巨蟹座")) {
            constellation = "Cancer";
        }else if (text.equals("狮子座")) {
            constellation = "Leo";
        }else if (text.equals("处女座")) {
            constellation = "Virgo";
        }else if (text.equals("天秤座")) {
            constellation = "Libra";
        }else if (text.equals("天蝎座")) {
            constellation = "Scorpio";
        }else if (text.equals("射手座")) {
            constellation = "Sagittarius";
        }else if (text.equals("摩羯座")) {
            constellation = "Capricorn";
        }else if (text.equals("水瓶座")) {
            constellation = "Aquarius";
        }else if (text.equals("双鱼座")) {
            constellation = "Pisces";
        }
        return constellation;
    }

    /**
     * Takes the first non-empty field of each entry in the same priority order as getDefaultPhone,
     * strips hyphens, and removes duplicates with a HashSet, so "138-1" and "1381" count once. The
     * array order is not defined. It returns null, not an empty array, when the list is null or
     * yields nothing.
     */
    @Override
    public String[] getPhoneList(List<AddCustomerModel.Phone> phoneList) {
        String[] list = null;
        if (phoneList != null) {
            Set<String> set = new HashSet<>();
            for (int i = 0; i < phoneList.size(); i++) {
                AddCustomerModel.Phone phone = phoneList.get(i);
                if (!TextUtils.isEmpty(phone.手机)) {
                    set.add(phone.手机.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.iPhone)) {
                    set.add(phone.iPhone.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.主要)) {
                    set.add(phone.主要.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.main)) {
                    set.add(phone.main.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.住宅)) {
                    set.add(phone.住宅.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.home)) {
                    set.add(phone.home.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.工作)) {
                    set.add(phone.工作.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.work)) {
                    set.add(phone.work.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.传呼)) {
                    set.add(phone.传呼.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.pager)) {
                    set.add(phone.pager.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.工作传真)) {
                    set.add(phone.工作传真.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.workfax)) {
                    set.add(phone.workfax.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.住宅传真)) {
                    set.add(phone.住宅传真.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.homefax)) {
                    set.add(phone.homefax.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.其他)) {
                    set.add(phone.其他.replace("-",""));
                }else if (!TextUtils.isEmpty(phone.other)) {
                    set.add(phone.other.replace("-",""));
                }
            }
            if (set.size() > 0) {
                list = new String[set.size()];
                set.toArray(list);
            }

        }
        return list;
    }

    /**
     * Takes one value per entry with 个人 first and removes duplicates. The order is undefined, and
     * the result is null when nothing is found.
     */
    @Override
    public String[] getEmailList(List<AddCustomerModel.Email> emailList) {
        String[] list = null;
        if (emailList != null) {
            Set<String> set = new HashSet<>();
            for (int i = 0; i < emailList.size(); i++) {
                AddCustomerModel.Email email = emailList.get(i);
                if (!TextUtils.isEmpty(email.个人)) {
                    set.add(email.个人);
                }else if (!TextUtils.isEmpty(email.工作)) {
                    set.add(email.工作);
                }else if (!TextUtils.isEmpty(email.work)) {
                    set.add(email.work);
                }else if (!TextUtils.isEmpty(email.其他)) {
                    set.add(email.其他);
                }else if (!TextUtils.isEmpty(email.other)) {
                    set.add(email.other);
                }
            }
            if (set.size() > 0) {
                list = new String[set.size()];
                set.toArray(list);
            }

        }
        return list;
    }

    /**
     * Uses the same branch order as getDefaultAddress, but the street-match branches add the bare
     * current-location text without country, province or city. The result is null when the list is
     * null or empty.
     */
    @Override
    public String[] getAddressList(List<AddCustomerModel.Address> addressList) {
        String[] list = null;
        if (addressList != null) {
            Set<String> set = new HashSet<>();
            for (int i = 0; i < addressList.size(); i++) {
                AddCustomerModel.Address address = addressList.get(i);
                if (!TextUtils.isEmpty(address.工作)
                        && !"工作".equals(address.工作)) {
                    set.add(address.工作);
                }else if (!TextUtils.isEmpty(address.work)
                        && !"work".equals(address.work)) {
                    set.add(address.work);
                }else if (!TextUtils.isEmpty(address.住宅)
                        && !"住宅".equals(address.住宅)) {
                    set.add(address.住宅);
                }else if (!TextUtils.isEmpty(address.home)
                        && !"home".equals(address.home)) {
                    set.add(address.home);
                }else if (!TextUtils.isEmpty(address.其他)
                        && !"其他".equals(address.其他)) {
                    set.add(address.其他);
                }else if (!TextUtils.isEmpty(address.other)
                        && !"other".equals(address.other)) {
                    set.add(address.other);
                }else if(!TextUtils.isEmpty(address.currentAddress)
                        && !TextUtils.isEmpty(address.street_1)
                        && address.currentAddress.equals(address.street_1)) {
                    set.add(address.currentAddress);
                }else if(!TextUtils.isEmpty(address.currentAddress)
                        && !TextUtils.isEmpty(address.street_2)
                        && address.currentAddress.equals(address.street_2)) {
                    set.add(address.currentAddress);
                } else {
                    set.add(getAddress(address));
                }
            }
            if (set.size() > 0) {
                list =new String[set.size()];
                set.toArray(list);
            }
        }
        return list;
    }

    /**
     * Maps a picker index to seconds before the event starts; an index outside 0 to 9 returns 0,
     * the same as index 0. For example, index 6 gives 3600.
     */
    @Override
    public int getRemindTime(int index, long startTime) {
        int tempRemindTime = 0;
        switch (index) {
            case 0:
                tempRemindTime = 0; //no
                break;
            case 1:
                tempRemindTime = 10; //at start
                break;
            case 2:
                tempRemindTime = 300; //5min
                break;
            case 3:
                tempRemindTime = 600; //10min
                break;
            case 4:
                tempRemindTime = 900; //15min
                break;
            case 5:
                tempRemindTime = 1800; //30min
                break;
            case 6:
                tempRemindTime = 3600; //1hour
                break;
            case 7:
                tempRemindTime = 86400; //1day
                break;
            case 8:
                tempRemindTime = 172800; //2day
                break;
            case 9:
                tempRemindTime = 604800; //1week
                break;
        }
        return tempRemindTime;
    }

    /**
     * The reverse of getRemindTime: seconds to display text. Any second count not listed returns
     * "".
     */
    @Override
    public String getRemindTimeStr(int remindTime) {
        String remindText = "";
        switch (remindTime) {
            case 0:
                remindText = "不提醒";
                break;
            case 10:
                remindText = "活动开始前";
                break;
            case 300:
                remindText = "5分钟前";
                break;
            case 600:
                remindText = "10分钟前";
                break;
            case 900:
                remindText = "15分钟前";
                break;
            case 1800:
                remindText = "30分钟前";
                break;
            case 3600:
                remindText = "1小时前";
                break;
            case 86400:
                remindText = "1天前";
                break;
            case 172800:
                remindText = "2天前";
                break;
            case 604800:
                remindText = "1周前";
                break;
        }

        return remindText;
    }

    /**
     * Text to picker index. Chaining getRemindTime, getRemindTimeStr and this method returns the
     * original index for 0 to 9; text that matches nothing returns 0.
     */
    @Override
    public int getRemindIndex(String remind) {
        int index;
        if (remind.equals("活动开始前")) {
            index = 1;
        } else if (remind.equals("5分钟前")) {
            index = 2;
        } else if (remind.equals("10分钟前")) {
            index = 3;
        } else if (remind.equals("15分钟前")) {
            index = 4;
        } else if (remind.equals("30分钟前")) {
            index = 5;
        } else if (remind.equals("1小时前")) {
            index = 6;
        } else if (remind.equals("1天前")) {
            index = 7;
        }else if (remind.equals("2天前")) {
            index = 8;
        }else if (remind.equals("1周前")) {
            index = 9;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * The new value is sent back with the result so the screen can show it without reloading.
     */
    @Override
    public void updateClientPhone(String uuid, String phone) {
        boolean b = createImpl(ClientIDB.class).updateClientPhone(uuid,phone);
        ui(CustomerUI.OnUpdateClientPhoneListener.class).updateClientPhoneBack(b,phone);
    }

    @Override
    public void updateClientEmail(String uuid, String email) {
        boolean b = createImpl(ClientIDB.class).updateClientEmail(uuid,email);
        ui(CustomerUI.OnUpdateClientEmailListener.class).updateClientEmailBack(b,email);
    }

    /**
     * Sends back the result together with the address string that was passed in.
     */
    @Override
    public void updateClientAddress(String uuid, String address) {
        boolean b = createImpl(ClientIDB.class).updateClientAddress(uuid,address);
        ui(CustomerUI.OnUpdateClientAddressListener.class).updateClientAddressBack(b,address);
    }

    /**
     * Sends back the result together with the category that was passed in.
     */
    @Override
    public void updateClientCategory(String uuid, int category) {
        boolean b = createImpl(ClientIDB.class).updateClientCategory(uuid,category);
        ui(CustomerUI.OnUpdateClientCategoryListener.class).updateClientCategoryBack(b,category);
    }

    @Override
    public void getClientRelation(String uuid) {
        List<AddCustomerModel.RelationCustomer> customers = createImpl(ClientIDB.class).getClientRelation(uuid);
        ui(CustomerUI.OnGetClientRelationListener.class).getClientRelationBack(customers);
    }

    /**
     * Overload that also narrows the lookup by relation text; results go to the same listener as
     * the single-argument form.
     */
    @Override
    public void getClientRelation(String uuid, String relation) {
        List<AddCustomerModel.RelationCustomer> customers = createImpl(ClientIDB.class).getClientRelation(uuid,relation);
        ui(CustomerUI.OnGetClientRelationListener.class).getClientRelationBack(customers);
    }

    /**
     * No result is checked; the listener is told deletion finished whatever the database call did.
     */
    @Override
    public void deleteClientRelation(String srcuuid, String uuid, String relation) {
        createImpl(ClientIDB.class).deleteClientRelation(srcuuid,uuid,relation);
        ui(CustomerUI.OnDeleteClientRelationListener.class).deleteClientRelationBack();
    }

    /**
     * Builds a relation record for each picked client, all sharing the same relation text.
     * changeModel receives them before the database write, so the screen updates first.
     * addClientRelationBack follows only when the write reports true, and no callback is sent on
     * failure.
     */
    @Override
    public void addClientRelation(String uuid, String relation, List<ModelClientListBean> modelClientListBeanList) {
        List<AddCustomerModel.RelationCustomer> relationCustomers =new ArrayList<>();
        for (ModelClientListBean item: modelClientListBeanList) {
            AddCustomerModel.RelationCustomer relationCustomer = new AddCustomerModel.RelationCustomer();
            relationCustomer.customerId = item.clientId;
            relationCustomer.customerName = item.clientName;
            relationCustomer.avatar = item.avatar;
            relationCustomer.category = item.flag;
            relationCustomer.relation = relation;
            relationCustomers.add(relationCustomer);
        }

        ui(CustomerUI.OnAddClientRelationListener.class).changeModel(relationCustomers);

        boolean b = createImpl(ClientIDB.class).addClientRelation(uuid, relationCustomers);
        if (b) {
            ui(CustomerUI.OnAddClientRelationListener.class).addClientRelationBack();
        }
    }

    /**
     * The client ids are passed on to getExcludeClient and the model it returns goes straight to
     * the listener.
     */
    @Override
    public void getExcludeClient(List<String> clientId) {
        ClientListModel model = createImpl(ClientIDB.class).getExcludeClient(clientId);
        ui(CustomerUI.OnExcludeClientListener.class).getExcludeClient(model);
    }

    /**
     * Filters by category and excluded ids; the result goes straight to the listener.
     */
    @Override
    public void getCategoryClient(int category, List<String> excludeIds) {
        List<ModelClientListBean> model = createImpl(ClientIDB.class).getCategoryClient(category,excludeIds);
        ui(CustomerUI.OnCategoryClientListener.class).getCategoryClient(model);
    }

    /**
     * This and the next two update methods write without any callback, so callers get no result.
     */
    @Override
    public void updateClientCardURL(String uuid, String cardURL) {
        createImpl(ClientIDB.class).updateClientCardURL(uuid,cardURL);
    }

    @Override
    public void updateClientExtendUrl(String uuid, String extendUrl) {
        createImpl(ClientIDB.class).updateClientExtendUrl(uuid,extendUrl);
    }

    /**
     * Adds the customer to the group when no cycle record exists for it, and moves it otherwise;
     * either result goes to OnUpdateCycleListener.
     */
    @Override
    public void updateCycleClient(String uuid, String cycleGroupId) {
        boolean bool = false;
        Cycle cycle = createImpl(ICycleDB.class).getCycle(uuid);
        if (cycle == null) {
            bool = createImpl(ICycleDB.class).addCustomerToCycleGroup(uuid,cycleGroupId);
        }else {
            bool = createImpl(ICycleDB.class).changeCycle(uuid, cycleGroupId);
        }
        ui(CustomerUI.OnUpdateCycleListener.class).onUpdateCycle(bool);
    }

    /**
     * Queries company names for the current user. The name filter is set only when the text is
     * non-empty, so empty input sends the request without a company_name.
     */
    @Override
    public void getCompanyList(String company,int position) {
        CompanyModel companyModel = new CompanyModel();
        if (!TextUtils.isEmpty(company)) {
            companyModel.company_name = company;
        }
        companyModel.user_id = AppConfig.getInstance().userId;

        // The listener is called only for a non-empty result, so a null or empty reply leaves the
        // screen unchanged; position is passed back unchanged.
        List<String> companies = http(CompanyHttp.class).getCompany(companyModel);
        if (companies != null && companies.size() > 0) {
            ui(CustomerUI.OnCompanyListener.class).getCompanyListener(companies,position);
        }
    }

    @Override
    public void saveRemark(String uuid, String remark) {
        createImpl(ClientIDB.class).updateRemark(uuid,remark);
    }

    /**
     * Reads every tag with its count and passes the list to OnTagsListener.
     */
    @Override
    public void getTagsList() {
        List<TagsModel> list = createImpl(TagIDB.class).getTagListAndCount();
        ui(CustomerUI.OnTagsListener.class).getTagsListener(list);
    }

    /**
     * Repeat index 0 to 4 gives text from no repeat through yearly; other indexes give "".
     */
    @Override
    public String getRepeatStr(int index) {
        String repeatText = "";
        switch (index) {
            case 0:
                repeatText = "不重复";
                break;
            case 1:
                repeatText = "每天";
                break;
            case 2:
                repeatText = "每周";
                break;
            case 3:
                repeatText = "每月";
                break;
            case 4:
                repeatText = "每年";
                break;
        }
        return repeatText;
    }

    /**
     * Concatenates the parts without separators and always appends both street_1 and
     * currentAddress, so callers test for equal values before falling back to it.
     */
    private String getAddress(AddCustomerModel.Address address) {
        // Like the other address builders, this one replaces null parts with "".
        String country = address.country == null ? "" : address.country;
        String province = address.province == null ? "" : address.province;
        String city = address.city == null ? "" : address.city;
        String street_1 = address.street_1 == null ? "" : address.street_1;
        String currentAddress = address.currentAddress == null ? "" : address.currentAddress;
        String s = country+province+city+street_1+currentAddress;
        return s;
    }

    /**
     * Turns a cycle length in days into a phrase. Weeks are checked before months, so 210 days,
     * which divides by both 7 and 30, gives "每30周联络一次". 60 gives "每2个月联络一次", 10 gives "每10天联络一次",
     * and 0 falls through to "每0天联络一次".
     */
    private String setContactPeriod(int day) {
        String contactStr;
        if (day >= 7 && day % 7 == 0) {
            contactStr = "每" + day/7 + "周联络一次";
        }else if ( day % 30 == 0 && day >= 30){
            contactStr = "每" + day/30 + "个月联络一次";
        }else {
            contactStr = "每" + day + "天联络一次";
        }
        return contactStr;
    }

}
