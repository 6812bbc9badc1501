package com.elralix.kemai.db;

import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.db.impl.ContactDB;
import com.elralix.kemai.model.db.ModelClientListBean;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;
import j2w.team.modules.contact.bean.ContactDetailModel;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

/**
 * Imports phone contacts as customers and searches them.
 */
@Impl(ContactDB.class)
public interface ContactIDB {

    /**
     * 获取手机通讯录中的数据
     *
     * @param listener
     * @return
     */
    @Interceptor
    boolean autoImoprtContact(CommonUI.OnContactListener listener);


    /**
     *返回新联系人
     *
     * @return
     */
    List<ModelClientListBean> getNewContactList();

    /**
     * 获取手机通讯录中的数据
     *
     * @param listener
     * @return
     */
    boolean loginAutoImportContact(CommonUI.OnContactListener listener);

    /**
     * 导入手机通讯录的联系人
     *
     * @param userID 用户的id
     * @return
     */
    boolean importSystemContact(String userID);

    /**
     * 检查手机通讯录
     *
     * @param userID 用户的id
     * @return
     */
    boolean checkSystemContact(String userID);

    /**
     * 通讯录联系人的进一步存储
     *
     * @param kmCustomer
     */
    @Interceptor
    void updateCustomerFromContact(KMCustomer kmCustomer, ContactDetailModel contactDetailModel);

    /**
     * 从联系人中批量插入客户
     * @param contactIds 联系人id列表
     *
     * @return
     */
    @Interceptor
    List<ModelClientListBean> addCustomerFromContact(List<String> contactIds);
    /**
     * 从联系人中批量插入客户
     * @param contactIds 联系人id列表
     *
     * @return
     */
    @Interceptor
    List<ModelClientListBean> addCustomerFromContact(List<String> contactIds, String userId);

    /**
     * 检索联系人
     *
     * @param key
     *
     * @return
     */
    List<ModelClientListBean> searchContact(String key);

}
