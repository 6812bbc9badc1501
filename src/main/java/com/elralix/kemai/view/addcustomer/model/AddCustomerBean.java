/*
 * Parent of the Add*Bean row classes, holding the fields they share: an int type, a clickType, a
 * title, an image URL and a header file name.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 用于添加客户详细信息
 */

public class AddCustomerBean {

    //列表的顺序
    //客户基本信息
    public static final int ADD_COMPANY = 1;        //添加公司
    /**
     * ADD_* values run from 1 to 18 with no gaps, one value per entry in the list order.
     */
    public static final int ADD_GROUP = 2;          //添加分组
    public static final int ADD_CATEGORY = 3;       //添加分类
    public static final int ADD_LABEL = 4;          //添加标签
    public static final int ADD_PHONE = 5;          //添加电话
    public static final int ADD_EMAIL = 6;          //添加邮箱
    public static final int ADD_ADDRESS = 7;        //添加地址
    public static final int ADD_ACCOUNT = 8;        //添加即时消息
    public static final int ADD_CONTACT_PERIOD = 9; //添加联系周期
    public static final int ADD_WEB = 10;           //添加网址
    public static final int ADD_GENDER = 11;        //添加性别
    public static final int ADD_BIRTHDAY = 12;      //添加生日
    public static final int ADD_DATE = 13;          //添加重要日期
    public static final int ADD_CONSTELLATIONS = 14;//添加星座
    public static final int ADD_CHARACTER = 15;     //添加性格
    public static final int ADD_CARS = 16;          //添加汽车
    public static final int ADD_CONTACT = 17;       //添加联系人
    public static final int CUSTOMER_FOOTER = 18;   //客户详情底部的布局

    //客户详情活动的类型
    public static final int CUSTOMER_HEADER = 0;     //客户头部信息
    /**
     * CUSTOMER_HEADER 0 and CUSTOMER_CONTENT 19 lie just outside 1 to 18, so neither equals a
     * list-order value.
     */
    public static final int CUSTOMER_CONTENT = 19;   //客户详细信息
    /**
     * A plain int with no checks; its default of 0 equals CUSTOMER_HEADER.
     */
    public int type;
    public int clickType; //存储点击的类型
    public String title;
    public String imgUrl;
    public String headerFileName;
}
