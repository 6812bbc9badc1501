/*
 * Defines two disjoint sets of constants, section kinds 200 to 206 and item kinds 600 to 617, and
 * gives every row kind one flat set of fields. A row fills only the fields it shows, and the rest
 * keep Java defaults: null for strings and 0 for numbers.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 用于存储客户详细信息（用于客户详细信息那里）
 */

public class CustomerInfoBean {

    //客户详细信息列表各个类型的定义(便于使用switch语句)
    public static final int CUSTOMER_HEADER = 200;   //客户头部信息
    public static final int CUSTOMER_TYPE_ONE = 201; //客户信息第一部分
    public static final int CUSTOMER_TYPE_TWO = 202; //客户信息第二部分
    public static final int CUSTOMER_TYPE_THREE = 203; //客户信息第三部分
    public static final int CUSTOMER_TYPE_FOUR = 204; //客户信息第四部分
    public static final int CUSTOMER_TYPE_FIVE = 205; //客户信息第五部分
    public static final int CUSTOMER_TYPE_SIX = 206; //客户信息第六部分

    //共有属性
    public int type;
    public int clickType; //存储点击的类型

    /**
     * Item constants use each value from 600 to 617 exactly once, but not in declaration order:
     * CATEGORY is 616 yet comes right after LABEL 600, so match on the named constants, not on
     * offsets from 600.
     */
    public static final int LABEL = 600; //标签

    public static final int CATEGORY = 616;     //类别
    public String defaultStr;    //默认的文字
    public int colorType;        //不同的颜色

    public static final int PERIOD = 601;         //联系周期
    public static final int GENDER = 602;         //性别
    public static final int BIRTHDAY = 603;       //生日
    public static final int CONSTELLATION = 604;  //星座

    public static final int CHARACTER = 605;  //性格
    public static final int CARS = 606;       //汽车
    public static final int REMARKS = 607;    //备注
    public static final int PHONE = 608;      //电话
    public static final int EMAIL = 609;      //邮箱
    public static final int ADDRESS = 610;    //地址
    public static final int ACCOUNT = 611;    //即时消息
    public static final int COMPANY = 615;    //公司
    public static final int WEB = 612;        //网页
    public static final int DATE = 613;       //重要日期
    public static final int RELATION = 614;   //相关客户
    public static final int GROUP = 617;      //分组
    /**
     * Set to 0 explicitly, which equals the default the other int flags get implicitly.
     */
    public int isStar = 0;//电话、邮箱、地址的标签（工作、私人其他）
    public int isPhoneDefault; //电话是默认
    public int isEmailDefault; //邮箱是默认
    public int isAddressDefault; //地址是默认
    public String content;
    public String url;
    public String company;
    public String firstName;
    public String secondName;
    public String work;
    public String department;
    public String title;
    /**
     * These ids stay 0 until a row that has such a record assigns them.
     */
    public long addressId;
    public long phoneId;
    public long emailId;
    public long relationId;
    public String nickName;
    public int position;

}
