/*
 * Holds values shared by the client screens: list row types, add-method labels, an intent key and
 * entry-source codes. It also has mutable static fields that hold the chosen city and the current
 * location for the whole process.
 */
package com.elralix.kemai.view.client.model;

public class ClientConstans {


    /* 仅显示切换的类型 */
    public static final int SECTION=1;

    /**
     * Row type for ordinary items, paired with SECTION (1) for section rows.
     */
    public static final int ITEM=0;

    /**
     * Footer and header types sit far from 0 and 1, so they never clash with ITEM or SECTION.
     */
    public static final int TYPEFOOTER = 100;
    public static final int TYPHEADER = -100;

    /**
     * 客户的添加方式，按 addMethod 取：0 手动，1 通讯录，2 名片扫描，5 创建，7 注册名片；其余为其他方式
     */
    public static final String[] addWay = {"手动添加", "通讯录导入", "名片扫描", "其他方式", "其他方式", "创建客户", "其他方式", "注册名片"};

    /**
     * web加载地址的key
     */
    public static final String WEB_URL = "url";

    /**
     * 进入新增客户的方式，从客户详情进入的
     */
    public static final int TYPE_INTENT_FROM_EDIT = 500;

    /**
     * 进入新增客户的方式，从名片扫一扫进入的
     */
    public static final int TYPE_INTENT_FROM_SCAN = 501;

    /**
     * 进入新增客户的方式，从标签中添加客户
     */
    public static final int TYPE_INTENT_FROM_TAGS = 502;

    /**
     * 进入新增客户的方式，从添加某个公司的人
     */
    public static final int TYPE_INTENT_FROM_COMPANY = 503;

    /**
     * 进入新增客户的方式，从十加入口进入
     */
    public static final int TYPE_INTENT_FROM_PLUS = 504;

    /**
     * 进入新增客户的方式，从客户列表FAB进入
     */
    public static final int TYPE_INTENT_FROM_CLIENT = 505;

    /**
     * 进入新增客户的方式，注册名片 -> 从联系人跳转到客户新增页
     */
    public static final int TYPE_INTENT_FROM_CUSTOMER_CARD = 506;

    /**
     * 选择城市的类型
     */
    public static final int TYPE_CHOICE_ADDRESS = 1;
    /**
     * Address mode 0 means searching, while TYPE_CHOICE_ADDRESS (1) means picking a city.
     */
    public static final int TYPE_SEARCH_ADDRESS = 0;
    public static final String TYPE_DIDI = "typeDIDI";
    public static final String TYPE_COMPANY_BUSS= "typeCompanyBuss";
    public static final String TYPE_COMPANY_SINA = "typeCompanySina";
    public static final String TYPE_COMPANY_BAIDU = "typeCompanyBaidu";
    public static final String TYPE_CONSTELLATION = "typeConstellation";
    public static final String TYPE_INTENT_CUSTOMER = "intentCustomer";

    /**
     * 保存用户选择的城市
     */
    public static String choiceCity = "";
    /**
     * These statics are writable and shared across the process, and they start empty.
     */
    public static String currentCity = "";
    public static String currentAddress = "";

    /**
     * 当前坐标经纬度
     */
    public static double currentLat = 0.0;
    /**
     * Both start at 0.0, so a 0,0 pair cannot be told apart from an unset location.
     */
    public static double currentLng = 0.0;
}
