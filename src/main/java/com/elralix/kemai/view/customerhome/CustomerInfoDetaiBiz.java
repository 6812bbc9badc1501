/*
 * Loads one customer's stored details from several database interfaces, turns them into an ordered
 * list of display rows, and moves the detail fragment between its loading, empty and content
 * states. init reads the customer id from the bundle and calls getModel. getModel gathers the
 * customer, group, tags, contact entries, relations, birthday and contact cycle into a
 * CustomerModel, then passes it to generateCustomerData, and the resulting rows go to the
 * fragment. The row type codes set there (201 phone, 202 email, 206 address) are what updatePhone,
 * updateEmail and updateAddress later match when they switch a default entry in both the database
 * and the shown rows. After each switch, the summary biz is asked to reload the same customer.
 * customerId and customerName are kept as state for reloads and for the getters.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ChineseDate;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;
import com.elralix.kemai.view.addcustomer.model.CustomerModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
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
import kmt.sqlite.kemai.KMTag;

/**
 * 客户资料详情Biz
 */
class CustomerInfoDetaiBiz extends J2WBiz<ICustomerInfoDetaiFragment> implements ICustomerInfoDetaiBiz{

    /**
     * Set only in init from the bundle; getModel() and the update methods rely on it, and it stays
     * 0 if init got a null bundle.
     */
    public long customerId;//客户id
    /**
     * Filled by getModel only when the loaded customer has a non-null full name, so a customer
     * without one keeps the name from an earlier load.
     */
    public String customerName;

    @Override
    public void init(Bundle bundle) {
        // With a null bundle nothing is loaded and the fragment is never switched to its loading
        // state.
        if(bundle != null){
            customerId = bundle.getLong("customerId");
            ui().loading();
            // Goes through the framework's biz lookup for this interface rather than calling
            // getModel directly.
            biz(ICustomerInfoDetaiBiz.class).getModel(customerId);
        }
    }

    /**
     * 获取客户信息
     * @param cid 客户id
     */
    @Override
    public void getModel(long cid) {

        // Each piece is read separately by customer id; any single lookup may return null or an
        // empty list, and generateCustomerData checks each one before building its row.
        final CustomerModel customerModel=new CustomerModel();
        final KMCustomer kmCustomer =impl(ICustomerDB.class).getCustomer(cid);
        final KMGroup kmGroup=impl(IGroupDB.class).getGroupFromCustomer(cid);
        final List<KMTag> kmTagList= impl(ICustomerDB.class).getCustomerTags(cid);
        final List<KMCustomerPhone> kmPhoneList=impl(ICustomerDB.class).getCustomerPhones(cid);
        final  List<KMCustomerEmail> kmEmailList=impl(ICustomerDB.class).getCustomerEamil(cid);
        final List<KMCustomerAddress> kmAddressList=impl(ICustomerDB.class).getCustomerAddress(cid);
        final List<KMCustomerSocial> kmSocialList=impl(ICustomerDB.class).getCustomerSocial(cid);
        final List<KMCustomerWeburl> kmWebUrlList=impl(ICustomerDB.class).getCustomerWeburl(cid);
        final List<KMCustomerImportant> kmImportantList=impl(ICustomerDB.class).getCustomerImportant(cid);
        // Relation records whose related customer ids are resolved to names later, one database
        // read per relation, inside generateCustomerData.
        final List<KMCustomerRelation> kmRelationList=impl(ICustomerRelationDB.class).getCustomerRelationFrom(cid);
        final List<KMCustomer> kmCustomerList=impl(ICustomerDB.class).getClientRelationList(cid);
        final KMCustomerBirthday  kmBirthday=impl(ICustomerDB.class).getCustomerBirthday(cid);
        final KMContactReminderGroup kmCycleGroup=impl(ICycleDB.class).getCustomerCycle(cid);

        customerModel.kmCustomer=kmCustomer;
        customerModel.kmGroup=kmGroup;
        customerModel.kmTagList=kmTagList;
        customerModel.kmCustomerPhoneList=kmPhoneList;
        customerModel.kmCustomerEmailList=kmEmailList;
        customerModel.kmCustomerAddressList=kmAddressList;
        customerModel.kmCustomerSocialList=kmSocialList;
        customerModel.kmCustomerWeburlList=kmWebUrlList;
        customerModel.kmCustomerImportantList=kmImportantList;
        customerModel.kmCustomerRelationList=kmRelationList;
        customerModel.kmCustomerList=kmCustomerList;
        customerModel.kmCustomerBirthday=kmBirthday;
        customerModel.kmContactReminderGroup=kmCycleGroup;

        // The loading state is left before the rows are judged, so one of the showLayout calls
        // below always follows it.
        ui().show();
        if(customerModel!=null){
            // Guarded so that a missing customer or null name does not overwrite the name
            // remembered from an earlier load.
            if (null != customerModel.kmCustomer && customerModel.kmCustomer.getFullName() != null){
                customerName = customerModel.kmCustomer.getFullName();
            }
            final List<CustomerInfoBean> customerDatas = generateCustomerData(customerModel);
            // An empty list means the customer record was not found. showLayout(1) is the empty
            // layout and showLayout(0) is the content layout.
            if (customerDatas.size() > 0) {

                //客户只有基本信息一条数据
                if (customerDatas.size() == 1) {
                    //没有任何信息
                    if (StringUtils.isBlank(customerDatas.get(0).nickName) &&
                            StringUtils.isBlank(customerDatas.get(0).department)) {
                        // One row means only the basic header was built: company, group and all
                        // other sections were absent. The header counts as empty when both
                        // nickname and department are blank; for example, a full name alone with
                        // no nickname and no department still shows the empty layout.
                        ui().showLayout(1);
                    } else {//有基本信息
                        ui().showLayout(0);
                        ui().setData(customerDatas);
                    }
                } else {//有其他信息
                    ui().showLayout(0);
                    ui().setData(customerDatas);
                }
            } else {
                // Reached when generateCustomerData returned nothing, that is, when kmCustomer was
                // null.
                ui().showLayout(1);
            }
        } else {
            J2WHelper.toast().show(KMHelper.getInstance().getResources().getString(R.string.customer_info_fail));
        }
    }

    /**
     * Reloads the customer whose id was taken from the bundle in init.
     */
    @Override
    public void getModel() {//重新获取当前客户model
        getModel(customerId);
    }

    /**
     * 将KMCustomer 转换成 customerInfoBeans
     * @param modelBean CustomerModel
     * @return List<CustomerInfoBean>
     */
    @Override
    public List<CustomerInfoBean> generateCustomerData(CustomerModel modelBean){
        // Rows are appended in a fixed order that sets the display order: basic header, company,
        // group, category, tags, phones, emails, addresses, social, contact cycle, web urls,
        // gender, birthday, important dates, horoscope, disposition, car, relations, remark.
        final List<CustomerInfoBean> customerDatas = new ArrayList<>();
        // Without a customer record, no rows are built, even if other lists in the model hold
        // data.
        if(modelBean == null || modelBean.kmCustomer == null){
            return customerDatas;
        }

        //基本信息
        if(modelBean.kmCustomer != null){
            final CustomerInfoBean kmCustomerBasic = new CustomerInfoBean();
            // Type 200 marks the header row, which holds avatar, names, company, department and
            // post in their own fields rather than in title and content.
            kmCustomerBasic.type = 200;
            kmCustomerBasic.url=modelBean.kmCustomer.getAvatar();
            kmCustomerBasic.firstName = (modelBean.kmCustomer.getFullName());
            kmCustomerBasic.nickName = (modelBean.kmCustomer.getNickName());
            kmCustomerBasic.company= (modelBean.kmCustomer.getCompany());
            kmCustomerBasic.department= (modelBean.kmCustomer.getDepartment());
            kmCustomerBasic.work= (modelBean.kmCustomer.getPost());
            customerDatas.add(kmCustomerBasic);
        }

        //公司
        if(!TextUtils.isEmpty(modelBean.kmCustomer.getCompany()) && modelBean.kmCustomer.getCompany()!= null) {
            // Type 203 is the plain title and content row used by most sections; clickType tells
            // each row's tap apart.
            CustomerInfoBean kmCustomerCompany = new CustomerInfoBean();
            kmCustomerCompany.title="公司";
            kmCustomerCompany.content= modelBean.kmCustomer.getCompany();
            kmCustomerCompany.type = 203;
            kmCustomerCompany.clickType = 615;
            customerDatas.add(kmCustomerCompany);
        }

        //分组
        if(modelBean.kmGroup != null && StringUtils.isNotBlank(modelBean.kmGroup.getName())){
            CustomerInfoBean group = new CustomerInfoBean();
            group.title="分组";
            group.type = 203;
            group.content = modelBean.kmGroup.getName();
            group.clickType = 617;
            customerDatas.add(group);
        }

        //分类
        if(modelBean.kmCustomer.getCategory() != 0) {
            final CustomerInfoBean customerInfoBean = new CustomerInfoBean();
            customerInfoBean.title="分类";
            // Category is passed as a number in position with type 205, not as text; 0 means no
            // category and adds no row.
            customerInfoBean.position = modelBean.kmCustomer.getCategory();
            customerInfoBean.type = 205;
            customerInfoBean.clickType = 616;
            customerDatas.add(customerInfoBean);
        }


        //标签
        if(modelBean.kmTagList != null && modelBean.kmTagList.size() > 0){
            final CustomerInfoBean tag = new CustomerInfoBean();
            tag.title="标签";
            // All tags fit in one row as a comma-joined string.
            tag.content = getTags(modelBean.kmTagList);
            tag.type = 203;
            tag.clickType = 600;
            customerDatas.add(tag);
        }

        //电话号码
        if(modelBean.kmCustomerPhoneList != null && modelBean.kmCustomerPhoneList.size() > 0) {
            for (KMCustomerPhone kmCustomerPhone : modelBean.kmCustomerPhoneList) {
                final CustomerInfoBean kmCustomerPhones = new CustomerInfoBean();
                // isStar and isPhoneDefault both copy the stored default flag; only isPhoneDefault
                // is changed later by updatePhone.
                if(kmCustomerPhone.getIsDefault()==1){
                    kmCustomerPhones.isStar=1;
                }
                else{
                    kmCustomerPhones.isStar=0;
                }

                kmCustomerPhones.title=(kmCustomerPhone.getLabel());
                kmCustomerPhones.phoneId = kmCustomerPhone.getId();
                // Dashes are removed for display, so 138-0000-0000 becomes 13800000000.
                final String phoneStr = kmCustomerPhone.getContent().replace("-","");
                kmCustomerPhones.content = phoneStr;
                kmCustomerPhones.type = 201;
                kmCustomerPhones.clickType = 608;
                kmCustomerPhones.isPhoneDefault = kmCustomerPhone.getIsDefault();
                 customerDatas.add(kmCustomerPhones);
            }
        }

        //邮箱
        if(modelBean.kmCustomerEmailList != null && modelBean.kmCustomerEmailList.size() > 0) {
            for (KMCustomerEmail kmCustomerEmail : modelBean.kmCustomerEmailList) {
                final CustomerInfoBean kmCustomerEmails = new CustomerInfoBean();
                kmCustomerEmails.emailId = kmCustomerEmail.getId();
                kmCustomerEmails.title=(kmCustomerEmail.getLabel());
                kmCustomerEmails.content= (kmCustomerEmail.getContent());
                kmCustomerEmails.type = 202;
                kmCustomerEmails.clickType = 609;
                kmCustomerEmails.isEmailDefault = kmCustomerEmail.getIsDefault();
                customerDatas.add(kmCustomerEmails);
            }
        }

        //地址
        if(modelBean.kmCustomerAddressList != null && modelBean.kmCustomerAddressList.size() > 0) {
            for (KMCustomerAddress kmCustomerAddress : modelBean.kmCustomerAddressList) {
                final CustomerInfoBean kmCustomerAddresss = new CustomerInfoBean();
                kmCustomerAddresss.addressId = kmCustomerAddress.getId();
                // An empty or null label falls back to 其他; null address parts become empty strings
                // so the concatenation never shows the text null.
                kmCustomerAddresss.title=(TextUtils.isEmpty(kmCustomerAddress.getLabel()) ? "其他" : kmCustomerAddress.getLabel());

                final String country  = (kmCustomerAddress.getCountry() == null ? "" : kmCustomerAddress.getCountry());
                final String province = (kmCustomerAddress.getState() == null ? "" : kmCustomerAddress.getState());
                final String city     = (kmCustomerAddress.getCity() == null ? "" : kmCustomerAddress.getCity());
                final String street   = (kmCustomerAddress.getStreet() == null ? "" : kmCustomerAddress.getStreet());
                final String currentAddress   = (kmCustomerAddress.getDistrict() == null ? "" : kmCustomerAddress.getDistrict());

                // Parts are joined without separators in the order country, state, city, street,
                // district. When district equals street it is dropped to avoid repeating it:
                // street D and district D give ABCD for country A, state B, city C, while district
                // E gives ABCDE.
                if(currentAddress.equals(street)){
                    kmCustomerAddresss.content= (country + province + city + street);
                }else
                    kmCustomerAddresss.content= (country + province + city + street + currentAddress);
                kmCustomerAddresss.type = 206;
                kmCustomerAddresss.clickType = 610;
                kmCustomerAddresss.colorType = 1;
                kmCustomerAddresss.isAddressDefault = kmCustomerAddress.getIsDefault();
                 customerDatas.add(kmCustomerAddresss);
            }
        }

        //社交账号
        if(modelBean.kmCustomerSocialList != null && modelBean.kmCustomerSocialList.size() > 0) {
            for (KMCustomerSocial kmCustomerSocial : modelBean.kmCustomerSocialList) {
                final CustomerInfoBean kmCustomerSocials = new CustomerInfoBean();
                kmCustomerSocials.title=(kmCustomerSocial.getLabel());
                kmCustomerSocials.content=(kmCustomerSocial.getContent());
                kmCustomerSocials.type = 203;
                kmCustomerSocials.clickType = 611;
                customerDatas.add(kmCustomerSocials);
            }
        }

        //联络周期
        if(modelBean.kmContactReminderGroup != null) {
            CustomerInfoBean contactReminderGroup = new CustomerInfoBean();
            contactReminderGroup.title="联络周期";
            // The stored day count becomes a sentence by setContactPeriod; for example, 14 days
            // reads as 每2周联络一次.
            contactReminderGroup.content = setContactPeriod(modelBean.kmContactReminderGroup.getDays());
            contactReminderGroup.type = 203;
            contactReminderGroup.clickType = 601;
            customerDatas.add(contactReminderGroup);
        }

        //网址
        if(modelBean.kmCustomerWeburlList != null && modelBean.kmCustomerWeburlList.size() > 0) {
            for (KMCustomerWeburl kmCustomerWeburl : modelBean.kmCustomerWeburlList) {
                final CustomerInfoBean kmCustomerWeburls = new CustomerInfoBean();
                kmCustomerWeburls.title=(kmCustomerWeburl.getLabel());
                kmCustomerWeburls.content=(kmCustomerWeburl.getContent());
                kmCustomerWeburls.type = 203;
                kmCustomerWeburls.clickType = 612;
                kmCustomerWeburls.colorType = 1;
                customerDatas.add(kmCustomerWeburls);
            }
        }

        //性别
        if(modelBean.kmCustomer != null && modelBean.kmCustomer.getGender() != 0) {
            CustomerInfoBean customerSex = new CustomerInfoBean();
            customerSex.title="性别";
            // Only codes 1 and 2 have text; any other non-zero code adds a row with empty content.
            customerSex.content = getGender(modelBean.kmCustomer.getGender());
            customerSex.type = 203;
            customerSex.clickType = 602;
            customerDatas.add(customerSex);
        }

        //生日
        if(modelBean.kmCustomerBirthday != null && (modelBean.kmCustomerBirthday.getMonth() != 0 && modelBean.kmCustomerBirthday.getDay() != 0)) {
            CustomerInfoBean customerBirthday = new CustomerInfoBean();
            customerBirthday.title="生日";
            
            // A birthday is shown only when both month and day are non-zero. A non-zero type
            // selects the lunar format: an optional year with 年, 闰 when isLeap is 1, then month
            // and day names from ChineseDate.
            if (modelBean.kmCustomerBirthday.getType() != 0) {//农历
                customerBirthday.content = (modelBean.kmCustomerBirthday.getRealYear() > 0 ? modelBean.kmCustomerBirthday.getRealYear() + "年" : "")
                        + (modelBean.kmCustomerBirthday.getIsLeap() == 1 ? "闰" : "") + ChineseDate.getChineseMonth(modelBean.kmCustomerBirthday.getMonth()) + ChineseDate.getChinaDate(modelBean.kmCustomerBirthday.getDay());
            } else if (modelBean.kmCustomerBirthday.getRealYear() != 0) {
                // Solar date with a known year, without zero padding, such as 1990-3-5.
                customerBirthday.content = (modelBean.kmCustomerBirthday.getRealYear() + "-"
                        + modelBean.kmCustomerBirthday.getMonth() + "-" + modelBean
                            .kmCustomerBirthday.getDay());
            } else {
                // Year 0 means unknown, so only month and day appear, such as 3-5.
                customerBirthday.content = (modelBean.kmCustomerBirthday.getMonth() + "-" + modelBean
                        .kmCustomerBirthday.getDay());
            }
            customerBirthday.type = 203;
            customerBirthday.clickType = 603;
            customerDatas.add(customerBirthday);
        }
        //重要日期
        if(modelBean.kmCustomerImportantList != null && modelBean.kmCustomerImportantList.size() > 0) {
            for (KMCustomerImportant kmCustomerImportant : modelBean.kmCustomerImportantList) {
                final CustomerInfoBean kmCustomerImportants = new CustomerInfoBean();
                kmCustomerImportants.title="重要日期";
                // Each important date gets its own row with the same title, and the content is its
                // title and date joined by a space.
                kmCustomerImportants.content=(kmCustomerImportant.getTitle()+" "+kmCustomerImportant.getImportantDate());
                kmCustomerImportants.type = 203;
                kmCustomerImportants.clickType = 613;
                customerDatas.add(kmCustomerImportants);
            }
        }

        //星座
        if(modelBean.kmCustomer != null && modelBean.kmCustomer.getHoroscope() != 0) {
            final CustomerInfoBean kmCustomerConstellation = new CustomerInfoBean();
            kmCustomerConstellation.title="星座";
            // Stored horoscope codes start at 1, with 0 meaning unset, so code 1 maps to index 0,
            // which is 白羊座; codes above 12 give empty content.
            kmCustomerConstellation.content=(getConstellation(modelBean.kmCustomer.getHoroscope() - 1));
            kmCustomerConstellation.type = 203;
            kmCustomerConstellation.clickType = 604;
            kmCustomerConstellation.colorType = 1;
            customerDatas.add(kmCustomerConstellation);
        }

        //性格
        if(modelBean.kmCustomer != null && modelBean.kmCustomer.getDisposition() != 0) {
            final CustomerInfoBean kmCustomerCharacter = new CustomerInfoBean();
            kmCustomerCharacter.title="性格";
            // Disposition also starts at 1: code 1 maps to index 0, which is 老鹰型, and codes above
            // 4 give empty content.
            kmCustomerCharacter.content=(getCharacter(modelBean.kmCustomer.getDisposition() - 1));
            kmCustomerCharacter.type = 203;
            kmCustomerCharacter.clickType = 605;
            kmCustomerCharacter.colorType = 1;
            customerDatas.add(kmCustomerCharacter);
        }

        //车辆信息
        if(modelBean.kmCustomer != null && !StringUtils.isBlank(modelBean.kmCustomer.getCarName())) {
            final CustomerInfoBean kmCustomerCar = new CustomerInfoBean();
            kmCustomerCar.title="车信息";
            kmCustomerCar.content=(modelBean.kmCustomer.getCarName());
            kmCustomerCar.type = 203;
            kmCustomerCar.clickType = 606;
            customerDatas.add(kmCustomerCar);
        }

        //客户关系
        if(modelBean.kmCustomerRelationList!=null&&modelBean.kmCustomerRelationList.size()>0) {
            for (int i=0;i<modelBean.kmCustomerRelationList.size();i++) {
                final KMCustomerRelation kmCustomerRelation=modelBean.kmCustomerRelationList.get(i);
                // If the related customer no longer exists, the row is still added, with
                // relationId and title left at their defaults.
                final KMCustomer relatedCustomer=impl(ICustomerDB.class).getCustomer(kmCustomerRelation.getRelateCid());
                final CustomerInfoBean kmCustomerRelations = new CustomerInfoBean();
                if(relatedCustomer!=null) {
                    kmCustomerRelations.relationId = relatedCustomer.getId();
                    kmCustomerRelations.title=(relatedCustomer.getFullName());
                }

                // Relation types are looked up by the pair of customer ids, and every type found
                // goes into the content of one row.
                final List<KMCustomerRelationType> kmCustomerRelationTypes = impl(ICustomerRelationDB.class).getRelationType(kmCustomerRelation.getCid(), kmCustomerRelation.getRelateCid());
                final int count = kmCustomerRelationTypes.size();

                final StringBuilder stringBuilder = new StringBuilder();
                for(int j = 0; j < count; j ++){
                    KMCustomerRelationType item = kmCustomerRelationTypes.get(j);
                    stringBuilder.append(item.getContent());
                    // The comma goes only between items, so types A, B and C give A,B,C, and no
                    // types give an empty string.
                    if(j < (count - 1))
                        stringBuilder.append(",");
                }

                kmCustomerRelations.content=(stringBuilder.toString());
                kmCustomerRelations.type = 203;
                kmCustomerRelations.clickType = 614;
                kmCustomerRelations.colorType = 1;
                 customerDatas.add(kmCustomerRelations);
            }
        }

        //备注
        if(modelBean.kmCustomer!=null&&!StringUtils.isBlank(modelBean.kmCustomer.getExtend())) {
            final CustomerInfoBean kmCustomerExtren = new CustomerInfoBean();
            kmCustomerExtren.title= ("备注");
            kmCustomerExtren.content=(modelBean.kmCustomer.getExtend());
            kmCustomerExtren.type = 203;
            kmCustomerExtren.clickType = 607;
            customerDatas.add(kmCustomerExtren);
        }
        return customerDatas;
    }

    /**
     * 重新加载客户信息
     * @param cid 客户id
     */
    @Override
    public void customerEventHandle(final long cid) {
        // Unlike init, this reloads the given cid without storing it in customerId, so getModel()
        // and the update methods keep using the id from init.
        if(StringUtils.isBlank(String.valueOf(cid))){
            return;
        }

        ui().loading();
        biz(ICustomerInfoDetaiBiz.class).getModel(cid);
    }

    @Override
    public long getCustomerId() { return customerId; }

    @Override
    public String getCustomerName() { return customerName; }

    /**
     * 设置主要电话
     *　@param position
     */
    @Override
    public void updatePhone(int position) {
        // position is an adapter index over all rows, not an index among phones. Only rows of type
        // 201 are touched, and at most one phone stays default afterwards.
        int itemCount = ui().getItemCount();
        for (int i = 0; i < itemCount; i++){
            CustomerInfoBean customerInfoBean = ui().getItem(i);
            if(customerInfoBean.type == 201) {
                if (position == i) {
                    boolean isDefault;
                    // Tapping the current default turns it off, leaving no default phone; tapping
                    // any other phone makes it the default. The database is written before the row
                    // is updated.
                    isDefault = customerInfoBean.isPhoneDefault != 1;//设置默认
                    impl(ICustomerDB.class).changeDefaultPhone(customerInfoBean.phoneId, isDefault);
                    if(isDefault) {
                        customerInfoBean.isPhoneDefault = 1;
                    }
                    else {
                        customerInfoBean.isPhoneDefault = 0;
                    }
                }
                else if (customerInfoBean.isPhoneDefault == 1) {//取消之前默认选中的值

                    // Every other phone that was default is cleared in both the database and the
                    // row. If position does not point at a phone row, all default phones end up
                    // cleared.
                    boolean isDefault = false;//取消默认
                    impl(ICustomerDB.class).changeDefaultPhone(customerInfoBean.phoneId, isDefault);
                    customerInfoBean.isPhoneDefault = 0;
                }
            }
        }

        // Rows were changed in place, so the adapter is only told to redraw; nothing is reloaded
        // from the database here.
        ui().notifyDataChange();
        //更新主页数据
        ICustomerInfoSummaryBiz infoBiz = KMHelper.biz(ICustomerInfoSummaryBiz.class);
        // The summary biz may not be present, and it is refreshed only when found, with the id
        // from init.
        if(infoBiz != null) infoBiz.getCustomerModel(customerId);
    }

    /**
     * 设置主要邮箱
     *　@param position
     */
    @Override
    public void updateEmail(int position) {
        // Same toggle as updatePhone, for rows of type 202 and their emailId: the tapped email
        // flips its default, and any other default email is cleared.
        int itemCount = ui().getItemCount();
        for (int i = 0; i < itemCount; i++){
            final CustomerInfoBean customerInfoBean = ui().getItem(i);
            if(customerInfoBean.type == 202) {
                if (position == i) {
                    boolean isDefault;
                    isDefault = customerInfoBean.isEmailDefault != 1;//设置默认
                    impl(ICustomerDB.class).changeDefaultEmail(customerInfoBean.emailId, isDefault);
                    if(isDefault) {
                        customerInfoBean.isEmailDefault = 1;
                    }
                    else {
                        customerInfoBean.isEmailDefault = 0;
                    }
                }
                else if (customerInfoBean.isEmailDefault == 1) {//取消之前默认选中的值
                    boolean isDefault = false;//取消默认
                    impl(ICustomerDB.class).changeDefaultEmail(customerInfoBean.emailId, isDefault);
                    customerInfoBean.isEmailDefault = 0;
                }
            }
        }

        ui().notifyDataChange();
        //更新主页数据
        ICustomerInfoSummaryBiz infoBiz = KMHelper.biz(ICustomerInfoSummaryBiz.class);
        if(infoBiz != null) infoBiz.getCustomerModel(customerId);
    }

    /**
     * 设置主要地址
     *　@param position
     */
    @Override
    public void updateAddress(int position) {
        // Same toggle for rows of type 206 and their addressId, with the database written first
        // and the row flag second.
        int itemCount = ui().getItemCount();
        for (int i = 0; i < itemCount; i++){
            final CustomerInfoBean customerInfoBean = ui().getItem(i);
            if(customerInfoBean.type == 206) {
                if (position == i) {
                    boolean isDefault;
                    isDefault = customerInfoBean.isAddressDefault != 1;//设置默认
                    impl(ICustomerDB.class).changeDefaultAddress(customerInfoBean.addressId, isDefault);
                    if(isDefault) {
                        customerInfoBean.isAddressDefault = 1;
                    }
                    else {
                        customerInfoBean.isAddressDefault = 0;
                    }
                }
                else if (customerInfoBean.isAddressDefault == 1) {//取消之前默认选中的值
                    boolean isDefault = false;//取消默认
                    impl(ICustomerDB.class).changeDefaultAddress(customerInfoBean.addressId, isDefault);
                    customerInfoBean.isAddressDefault = 0;
                }
            }
        }

        ui().notifyDataChange();
        //更新主页数据
        ICustomerInfoSummaryBiz infoBiz = KMHelper.biz(ICustomerInfoSummaryBiz.class);
        if(infoBiz != null) infoBiz.getCustomerModel(customerId);
    }

    /**
     * 性别
     * @param gender KMCustomer field Gender
     * @return String
     */
    private String getGender(int gender){
        // 1 gives 男, 2 gives 女, and any other value gives an empty string.
        String genderStr = "";
        switch(gender){
            case 0:
                break;
            case 1:
                genderStr = "男";
                break;
            case 2:
                genderStr = "女";
                break;
        }
        return genderStr;
    }

    /**
     * 标签
     * @param labels list
     * @return String
     */
    private String getTags(List<KMTag> labels){
        // A comma is put before every name and the first character is removed afterwards, so tags
        // a and b become ,a,b and then a,b; an empty list stays empty.
        StringBuilder sb = new StringBuilder();
        for(KMTag kmLabel : labels){
            sb.append(",").append(kmLabel.getName());
        }

        if(sb.toString().length() > 0){
            sb.deleteCharAt(0);
        }

        return sb.toString();
    }

    /**
     * 星座
     * @param label string
     * @return String
     */
    private String getConstellation(String label){
        // Maps a Chinese sign name to its English name; any other label gives an empty string.
        String constellation = "";
        if(label.equals("白羊座")) {constellation = "Aries";}
        else if(label.equals("金牛座")) {constellation = "Taurus";}
        else if(label.equals("双子座")) {constellation = "Gemini";}
        else if(label.equals("巨蟹座")) {constellation = "Cancer";}
        else if(label.equals("狮子座")) {constellation = "Leo";}
        else if(label.equals("处女座")) {constellation = "Virgo";}
        else if(label.equals("天秤座")) {constellation = "Libra";}
        else if(label.equals("天蝎座")) {constellation = "Scorpio";}
        else if(label.equals("射手座")) {constellation = "Sagittarius";}
        else if(label.equals("摩羯座")) {constellation = "Capricorn";}
        else if(label.equals("水瓶座")) {constellation = "Aquarius";}
        else if(label.equals("双鱼座")) {constellation = "Pisces";}
        return constellation;
    }

    /**
     * 性格
     * @param character kmCustomer field Dispostion
     * @return String
     */

    private String getCharacter(int character){

        // Takes a zero-based index, the stored disposition minus one, and gives an empty string
        // outside 0 to 3.
        String characterStr = "";
        switch(character){
            case 0:
                characterStr = "老鹰型";
                break;
            case 1:
                characterStr = "孔雀型";
                break;
            case 2:
                characterStr = "鸽子型";
                break;
            case 3:
                characterStr = "猫头鹰型";
                break;
        }
        return characterStr;
    }


    /**
     * 星座
     * @param constellation kmCustomer field Horoscope
     * @return String
     */
    private String getConstellation(int constellation){
        // Takes a zero-based index, the stored horoscope minus one, in the order 白羊座 to 双鱼座, and
        // gives an empty string outside 0 to 11.
        String constellationStr = "";
        switch(constellation){
            case 0:
                constellationStr = "白羊座";
                break;
            case 1:
                constellationStr = "金牛座";
                break;
            case 2:
                constellationStr = "双子座";
                break;
            case 3:
                constellationStr = "巨蟹座";
                break;
            case 4:
                constellationStr = "狮子座";
                break;
            case 5:
                constellationStr = "处女座";
                break;
            case 6:
                constellationStr = "天秤座";
                break;
            case 7:
                constellationStr = "天蝎座";
                break;
            case 8:
                constellationStr = "射手座";
                break;
            case 9:
                constellationStr = "摩羯座";
                break;
            case 10:
                constellationStr = "水瓶座";
                break;
            case 11:
                constellationStr = "双鱼座";
                break;
        }
        return constellationStr;
    }

    /**
     * 联系周期
     * @param days KMContactReminderGroup modelBean field days
     * @return String
     */
    private String setContactPeriod(int days){
        String contactPeriodStr;
        // Weeks are tried before months, so a count divisible by both uses weeks: 210 gives
        // 每30周联络一次. 60 is not a multiple of 7 and gives 每2个月联络一次, while 10 gives 每10天联络一次. 0
        // passes neither range check and gives 每0天联络一次.
        if(days >=7 && days%7 == 0){
            contactPeriodStr = "每"+days/7+"周联络一次";
        }else if(days%30 == 0 && days >=30){
            contactPeriodStr = "每"+days/30+"个月联络一次";
        }else
            contactPeriodStr = "每"+days+"天联络一次";
        return contactPeriodStr;
    }


}
