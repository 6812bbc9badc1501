package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.ClientDB;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ClientCompanyModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

/**
 * Client table access; methods marked Interceptor go through the framework's interceptor, the rest
 * are called directly.
 */
@Impl(ClientDB.class)
public interface ClientIDB {
    /**
     * 添加一个客户
     *
     * @param clientModel
     */
    @Interceptor
    KMCustomer addCustomer(AddCustomerModel clientModel);

    /**
     * 添加一个客户
     *
     * @param clientModel
     */
    @Interceptor
    KMCustomer addCustomerReturnCustomer(AddCustomerModel clientModel);

    /**
     * 获取客户列表
     *
     * @return
     */
    ClientListModel getClientList();

    /**
     * 获取客户列表
     *
     * @return
     */
    ClientListModel getClientList(String version);

    /**
     * 根据版本号和类型获取客户列表
     *
     * @param version
     * @param type
     * @return
     */
    ClientListModel getClientListInCompanyGroup(String version, String type);

    /**
     * 获取new联系人
     *
     * @return
     */
    @Deprecated
    List<ModelClientListBean> getNewImportClient();

    /**
     * 获取客户列表
     *
     * @return
     */
    ClientListModel getClientListOutCompanyGroup(String version);

    /**
     * 返回分组，公司，联系人三个键值对数据
     *
     * @return
     */
    ClientCompanyModel getCompanyList();

    /**
     * 根据公司ID获取客户列表
     *
     * @param companyId
     * @return
     */
    List<ModelClientListBean> getClientListInCompanyNoGroup(String companyId);

    /**
     * 搜索客户列表
     *
     * @param key
     * @return
     */
    List<ModelClientListBean> searchClientListOutCompanyGroup(String version, String key);

    /**
     * 获取最近联系的客户列表
     *
     * @return
     */
    @Deprecated
    List<ModelClientRecentlyListBean> getRecentlyClientList();

    /**
     * 获取最近联系的客户数量
     *
     * @return
     */
    int getRecentlyClientCount();

    /**
     * 获取最近联系的客户列表
     *
     * @return
     */
    List<ModelClientRecentlyListBean> getNewRecentlyClientList();

    /**
     * 检索客户
     *
     * @param key
     * @return
     */
    List<KMCustomer> searchClient(String key);

    /**
     * 更新客户忽略状态
     *
     * @param clients
     * @param ignore
     * @return
     */
    @Interceptor
    boolean updateClientPriority(List<String> clients, int ignore);

    /**
     * 更新公司及客户关联信息
     *
     * @param clientID
     * @param companies
     * @return
     */
    @Interceptor
    boolean updateClientCompany(String clientID, List<String> companies);

    /**
     * 更新客户分类
     *
     * @param id
     * @param category
     * @return
     */
    @Interceptor
    boolean updateClientCategory(String id, int category);

    /**
     * 更新客户名片
     *
     * @param clientID
     * @param url
     * @return
     */
    @Interceptor
    boolean updateClientCardURL(String clientID, String url);

    /**
     * 更新客户电话
     *
     * @param clientId
     * @param phone
     * @return
     */
    @Interceptor
    boolean updateClientPhone(String clientId, String phone);

    /**
     * 更新客户邮箱
     *
     * @param clientId
     * @param email
     * @return
     */
    @Interceptor
    boolean updateClientEmail(String clientId, String email);

    /**
     * 更新客户地址
     *
     * @param clientId
     * @param address
     * @return
     */
    @Interceptor
    boolean updateClientAddress(String clientId, String address);

    /**
     * 更新客户扩展域
     *
     * @param clientId
     * @param clintExtendUrl
     * @return
     */
    @Interceptor
    boolean updateClientExtendUrl(String clientId, String clintExtendUrl);

    /**
     * 更新客户忽略状态
     *
     * @param clientID
     * @param ignoreType
     * @return
     */
    @Interceptor
    boolean updateClientPriority(String clientID, int ignoreType);

    /**
     * 获取客户总数
     *
     * @return
     */
    long getClientCount();

    /**
     * 获取排除指定客户后的客户列表
     *
     * @param version
     * @return
     */
    ClientListModel getExcludeClient(List<String> version);

    /**
     * 搜索客户列表
     *
     * @return
     */
    List<ModelClientListBean> searchExcludeClient(String version, List<String> companyIds);

    /**
     * 添加客户关联
     *
     * @param userId
     * @param itemID
     * @return
     */
    @Interceptor
    boolean addClientRelation(String userId, AddCustomerModel.RelationCustomer itemID);

    /**
     * 添加客户关联
     *
     * @param userId
     * @param itemID
     * @return
     */
    @Interceptor
    boolean addClientRelation(String userId, List<AddCustomerModel.RelationCustomer> itemID);

    /**
     * 删除客户关联
     *
     * @param userId
     * @param toID
     * @return
     */
    @Interceptor
    boolean deleteClientRelation(String userId, String itemID, String toID);

    /**
     * 根据客户ID获取客户关联数据
     *
     * @param itemID
     * @return
     */
    List<AddCustomerModel.RelationCustomer> getClientRelation(String itemID);

    /**
     * 根据客户ID和类型获取客户关联数据
     *
     * @param itemID
     * @param toType
     * @return
     */
    List<AddCustomerModel.RelationCustomer> getClientRelation(String itemID, String toType);

    /**
     * 获取客户详情
     *
     * @param clientId
     * @return
     */
    AddCustomerModel getCustomer(String clientId);

    /**
     * 修改客户
     *
     * @param model
     * @return
     */
    @Interceptor
    boolean editCustomer(AddCustomerModel model);

    /**
     * 删除一个对象
     *
     * @param clientId
     * @return
     */
    @Interceptor
    boolean deleteCustomer(String clientId);

    /**
     * 更新客户备注
     *
     * @param clientID
     * @param footNote
     */
    void updateRemark(String clientID, String footNote);

    /**
     * 更新客户循环状态
     *
     * @param clientId
     * @param cycleType
     * @return
     * @deprecated
     */
    @Interceptor
    @Deprecated
    boolean updateCycleClient(String clientId, int cycleType);

    /**
     * 保存地址
     *
     * @param clientId
     * @param address
     * @return
     */
    @Interceptor
    boolean saveClientAddress(String clientId, AddAddressBean address);

    /**
     * 根据分类获取客户
     *
     * @param categories
     * @return
     */
    List<ModelClientListBean> getCategoryClient(int type, List<String> categories);

}
