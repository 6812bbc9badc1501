/*
 * Holds the app-wide constants: avatar border styling, shared string keys, request codes for
 * screens and a table of flag images. Client-search request codes use 100–103 and multiselect
 * codes use 1–17, so no two constants here share a value. A new code should take an unused number
 * in its group so results can still be told apart. flagRes is read by flag index: indices 1–5 give
 * flag1 to flag5, and indices 0 and 6 hold 0 instead of a resource id.
 */
package com.elralix.kemai.model.common;

import com.elralix.kemai.R;

/**
 * 类说明：所有全局变量
 */
public class CommonContans {
    //用户头像边框色
    public static final String avatarBorderColor = "#e8e8e8";
    //用户头像边框弧度
    public static final int avatarBorderCorner = 3;
    /**
     * Readers match these keys by their exact string values, so changing either value breaks every
     * place that reads the old string.
     */
    public static final String TAG = "tag";
    public static final String FLAG = "flag";
    //搜索客户请求码
    public static final int search_client = 100;
    //搜索客户-生日请求码
    public static final int search_client_birthday = 101;
    //搜索客户-自定义请求码
    public static final int search_client_choice = 102;
    //搜索客户-批量添加请求码
    public static final int search_client_batch = 103;

    //多选新联系人请求码
    public static final int to_multiselect_newContact = 1;
    //多选联系人导入请求码
    public static final int to_multiselect_contactImport = 2;
    //多选公司请求码
    public static final int to_multiselect_company = 3;
    //多选标签请求码
    public static final int to_multiselect_label = 4;
    //多选公司导入请求码
    public static final int to_multiselect_companyContactImport = 5;
    //多选推荐人请求码
    public static final int to_multiselect_relation = 6;
    //多选推荐人，跳转新建客户请求码
    public static final int to_multiselect_relationNewCustomer = 7;
    //多选推荐人，跳转客户详情请求码
    public static final int to_multiselect_relationCustomerDetail = 8;
    //多选联系人，跳转按条件计划
    public static final int to_multiselect_contactPlan = 9;
    //多选联系人，跳转聊天新建群聊
    public static final int to_multiselect_im_newGroup = 10;
    //多选联系人，跳转聊天单聊添加群聊成员
    public static final int to_multiselect_im_singleAddMember = 11;
    //多选联系人，跳转群聊添加群聊成员
    public static final int to_multiselect_im_groupAddMember = 12;
    //多选联系人，跳转名片分享选联系人
    public static final int to_multiselect_im_customerCard = 13;
    //多选联系人，跳转群发消息
    public static final int to_multiselect_group = 14;
    //多选联系人，新建标签
    public static final int to_multiselect_allCustomer = 15;
    //多选联系人，新建模擬群
    public static final int to_multiselect_groupName = 16;
    //多选联系人，减少标签
    public static final int to_multiselect_labelName = 17;
    //标签Flag
    public static final int[] flagRes = {0, R.mipmap.flag1, R.mipmap.flag2, R.mipmap.flag3, R.mipmap.flag4, R.mipmap.flag5, 0};
    //进入首页 捆绑原来的user用户
    public static final String cacheFileIsOldUser = "cacheFileIsOldUser";

}
