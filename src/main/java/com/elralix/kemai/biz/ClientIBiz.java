/*
 * Declares the client operations for three areas, marked by the banner comments: the list and map
 * views, client detail, and data loading. The behavior itself lives in the class named by @Impl.
 * Most methods are void and marked @Background, so the caller gets no value back from the call
 * itself. Only getClientMapPeopleCount and checkClientIsContact return a result directly, and
 * neither carries a @Background marker. The signatures impose no call order between the methods.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.impl.ClientBiz;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(ClientBiz.class)
public interface ClientIBiz extends J2WIBiz {
    /****
     * #################################################################################
     * ################################# 客户 #######################################
     * ############## 客户列表 客户地图 ##############################
     * ##################################################################################
     */

    //获取客户个数
    @Background(value = BackgroundType.WORK)
    void getClientCount();

    //获取公司列表
    @Background(value = BackgroundType.WORK)
    void getCompanyLis();

    //获取部分公司下部分客户
    @Background(value = BackgroundType.WORK)
    void getCompanyClient(String code);

    //点击公司展开下属成员
    @Background(value = BackgroundType.WORK)
    void getCompanyOtherClient(String code);

    //获取我的客户列表
    @Background(value = BackgroundType.WORK)
    void getMyClientList();

    //获取最近使用人数
    @Background(value = BackgroundType.WORK)
    void getRecentlyClientCount();

    //获取最近使用过的的人
    @Background(value = BackgroundType.WORK)
    void getRecentlyClientList();

    //获取最近新增客户数量
    @Background(value = BackgroundType.WORK)
    void getNewClientCount();

    //获取客户地图人数钟用户
    int getClientMapPeopleCount(ModelClientMapBean item);

    //获取通讯录导入列表
    @Background(value = BackgroundType.WORK)
    @Deprecated
    void getNewImportClientList();

    //获取新导入客户
    @Background(value = BackgroundType.WORK)
    void getNewContactList();


    /****
     * #################################################################################
     * ################################# 客户 #######################################
     * ############## 客户详情 ##############################
     * ##################################################################################
     */

    //***保存客户详细地址***//
    @Background(value = BackgroundType.WORK)
    void saveClientWorkAddress(String clientId,AddAddressBean workAddress);

    //检查客户是否属于自己的联系人
    boolean checkClientIsContact(String customerId);

    //改变客户等级
    @Background(value = BackgroundType.SINGLEWORK)
    void changeClientStar(String customerId, int level, int category);

   //添加客户到公司
    @Background(value = BackgroundType.SINGLEWORK)
    void addClientToCompany(String comnany, List<String> selectedIDS);

    //保存用户到通讯录
    @Background(value = BackgroundType.WORK)
    void saveClientToContact(String clientInfoBean);

    /****
     * #################################################################################
     * ################################# 客户 #######################################
     * ############## 客户数据加载 ##############################
     * ##################################################################################
     */

    //检查通讯录
    @Background(value = BackgroundType.WORK)
    void checkContactAndImport(CommonUI.OnContactListener listener);

    //获取客户信息
    @Background(value = BackgroundType.WORK)
    void getClient(String customerId);

    //获取客户关系图
    @Background(value = BackgroundType.WORK)
    void getRelationList(String customerId);

}
