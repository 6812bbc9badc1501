/*
 * Declares the customer add and edit operations: building row models for the add or edit form,
 * producing detail rows, saving, updating and deleting customers, mapping codes to labels, and
 * handling dialog results. Row building, label mapping and dialog callbacks return or act directly
 * and carry no @Background marker. Saves, updates, deletes and list loads are void @Background
 * calls. Form rows come from generateBasicData, generateCompanyBasicData or generateEditBasicData,
 * each returning a List<AddCustomerBean>. Every dialog callback receives a DialogEvent together
 * with the AddCustomerBean row it applies to. Gender, constellation, remind time, contact period
 * and character each have an int-to-String method and a matching Index method from String back to
 * int.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.CustomerBiz;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ModelClientListBean;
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
import com.elralix.kemai.view.addcustomer.model.AddImportantDateBean;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.addcustomer.model.CustomerInfoBean;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

@Impl(CustomerBiz.class)
public interface CustomerIBiz extends J2WIBiz {
    /****
     * #################################################################################
     * ################################# 添加或编辑用户 ####################################
     * ############## 添加对象Model构建 #################################
     * ##################################################################################
     */

    //添加基础信息
    List<AddCustomerBean> generateCompanyBasicData(String companyName);

    //添加基础信息
    List<AddCustomerBean> generateBasicData();

    //修改联系人初始信息
    List<AddCustomerBean> generateEditBasicData(AddCustomerModel bean);

    //ocr赋值基南本信息
    AddCustomerModel generateOcrCustomerData(KMOcrCard eCardInfo);

    //静默添加或添加
    @Background(BackgroundType.SINGLEWORK)
    void saveCardCustomerToTag(AddCustomerModel customerModel);

    /****
     * #################################################################################
     * ################################# 添加或编辑用户 ####################################
     * ############## 添加对象UI #################################
     * ##################################################################################
     */

    AddCustomerBean addCustomerData(String label);

    //性别
    AddGenderBean addGenderData();

    //生日
    AddBirthdayBean addBirthdayData();

    //手机号码
    AddPhoneBean addPhoneData();

    //邮箱号码
    AddEmailBean addEmailData();

    //地址
    AddAddressBean addAddressData();

    //公司基本信息
    AddCompanyBean addCompanyData();

    //社交账号
    AddAccountBean addAccountData();

    //网址
    AddWebBean addWebData();

    //性格
    AddCharacterBean addCharacterData();

    //星座
    AddConstellationBean addConstellationData();

    //联系周期
    AddContactPeriodBean addPeriodData();

    //重要日期
    AddImportantDateBean addImportantData();

    //相关标签
    AddLabelBean addLabelData();

    //分类
    AddCategoryBean addCategoryData();

    //车辆
    AddCarsBean addCarsData();

    //相关关系
    List<AddRelationBean> addRelationData(List<ModelClientListBean> relation);


    /****
     * #################################################################################
     * ################################# 添加或编辑用户 ####################################
     * ############## 客户详情 #################################
     * ##################################################################################
     */

    //生成客户详情
    List<CustomerInfoBean> generateCustomerData(AddCustomerModel customerModel);

    //添加客户
    @Background(BackgroundType.SINGLEWORK)
    void saveCustomer(AddCustomerModel customerModel);

    //编辑客户
    @Background(BackgroundType.SINGLEWORK)
    void saveEditCustomer(AddCustomerModel customerModel);

    //添加到标签
    @Background(BackgroundType.SINGLEWORK)
    void saveCustomerToTag(AddCustomerModel customerModel);

    //保存客户简介
    @Background(BackgroundType.SINGLEWORK)
    void saveRemark(String clientId, String remark);

    //判断是否为空
    String checkIsNull(String context);

    //判断是否为真
    boolean checkIsTrue(String context);

    //获取性别
    String getGender(int code);

    //获取性别效验
    int getGenderIndex(String context);

    //获取星座
    String getConstellation(int code);

    //获取星座
    String getConstellation(String context);

    //获取星座效验
    int getConstellationIndex(String context);

    //获取提醒时间
    String getRemindTimeStr(int code);

    //获取提醒时间效验
    int getRemindIndex(String context);

    //获取提醒时间
    int getRemindTime(int year, long date);

    //获取重复提醒时间
    String getRepeatStr(int code);

    //获取联系周期
    String getContactPeriod(int code);

    //获取联系周期校验
    int getContactPeriodIndex(String context);

    //获取性格
    String getCharacter(int code);

    //获取性格效验
    int getCharacterIndex(String context);

    //获取社交标签
    String getAccoutLabel(int code);

    //获取地址标签
    String getAddressLabel(int code);

    //获取邮箱标签
    String getEmailLabel(int code);

    //获取网站标签
    String getWebLabel(int code);

    //获取电话标签
    String getPhoneLabel(int code);

    //获取默认电话
    String getDefaultPhone(List<AddCustomerModel.Phone> model);

    //获取默认邮箱
    String getDefaultEmail(List<AddCustomerModel.Email> model);

    //获取默认地址
    String getDefaultAddress(List<AddCustomerModel.Address> model);

    //获取电话list
    String[] getPhoneList(List<AddCustomerModel.Phone> model);

    //获取邮箱list
    String[] getEmailList(List<AddCustomerModel.Email> model);

    //获取地址list
    String[] getAddressList(List<AddCustomerModel.Address> model);

    //获取标签
    String getTags(List<AddCustomerModel.Label> labels);

    //获取所有标签
    @Background(BackgroundType.SINGLEWORK)
    void getTagsList();

    @Background(BackgroundType.WORK)
    void getCompanyList(String code, int index);

    /****
     * #################################################################################
     * ################################## 对话框 #######################################
     * ##################################################################################
     */

    //性别对话框回调
    void genderDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //星座对话框回调
    void constellationDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //性格对话框回调
    void characterDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //周期对话框回调
    void periodDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //社交账号标签对话框回调
    void accountLabelDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //地址标签对话框回调
    void addressLabelDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //邮箱标签对话框回调
    void emailLabelDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //电话标签对话框回调
    void phoneLabelDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //网站标签对话框回调
    void webLabelDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //添加到分类对话框回调
    void categoryDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    //关系对话框回调
    void relationDialogCallBack(DialogEvent model, AddCustomerBean addCustomerBean);

    /****
     * #################################################################################
     * ################################## 客户更新 #######################################
     * ##################################################################################
     */

    //更新客户类型
    @Background(BackgroundType.SINGLEWORK)
    void updateClientCategory(String label, int type);

    //更新电话
    @Background(BackgroundType.SINGLEWORK)
    void updateClientPhone(String label, String phone);

    //更新邮箱
    @Background(BackgroundType.SINGLEWORK)
    void updateClientEmail(String label, String email);

    //更新地址
    @Background(BackgroundType.SINGLEWORK)
    void updateClientAddress(String label, String address);

    //删除客户
    @Background(BackgroundType.SINGLEWORK)
    void deleteCustomer(String customerId);

    /****
     * #################################################################################
     * ################################## 客户添加到某一分类下 #######################################
     * ##################################################################################
     */
    @Background(BackgroundType.WORK)
    void getCategoryClient(int categoryId, List<String> lis);

    /****
     * #################################################################################
     * ################################## 客户除去已选中分类下的人 #######################################
     * ##################################################################################
     */
    @Background(BackgroundType.WORK)
    void getExcludeClient(List<String> lis);


    // 把客户添加到周期
    @Background(BackgroundType.SINGLEWORK)
    void updateCycleClient(String clientId, String cycleType);

    //获取客户类型
    @Background(BackgroundType.SINGLEWORK)
    void getModel(String clientId);

    /**
     * Takes no arguments and names no BackgroundType, so it uses the annotation's default. It is
     * the only method in this interface declared that way.
     */
    @Background
    void preparedCarInfos();

    //更新名片图片地址
    @Background(BackgroundType.SINGLEWORK)
    void updateClientCardURL(String clientId, String cardUrl);

    //更新扩展链接
    @Background(BackgroundType.SINGLEWORK)
    void updateClientExtendUrl(String clientId, String extendUrl);

    //获取客户的关系图
    @Background(BackgroundType.WORK)
    void getClientRelation(String clientId, String relationId);

    //获取客户的关系图
    @Background(BackgroundType.WORK)
    void getClientRelation(String clientId);

    //添加联系人关系
    @Background(BackgroundType.SINGLEWORK)
    void addClientRelation(String clientId, String clientName, List<ModelClientListBean> relationList);

    //删除联系人关系
    @Background(BackgroundType.SINGLEWORK)
    void deleteClientRelation(String ralationId, String clientId, String relationType);

    //获取客户
    @Background(BackgroundType.WORK)
    void getCustomer(String uuid);

}
