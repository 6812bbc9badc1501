package com.elralix.kemai.view.home.model;

import java.util.List;

public class CoworkClientInfo {

    public static final int ITEM = 10;
    public static final int BUTTOM = 11;
    public static final int TYPE_NOT_HTTP = 0x02;//网络请求出错
    public static final int TYPE_HELPER = 0x04;//帮助页面
    // 通知数据的种类
    public static final int TYPE_NOT_MORE = 0x01;//没有更多了
    public static final int TYPE_LOADING = 0x03;//加载中

    public int type;

    public long userId;

    /**
     * 头像
     */
    public String portrail;

    /**
     * 名称
     */
    public String name;

    /**
     * 职位
     */
    public String post;
    /**
     * 公司
     */
    public String company;
    /**
     * 用户类型 1个人 2 公司
     */
    public int user_type;
    /**
     * 是否是vip 1非vip 2个人vip 3组织vip
     */
    public int vip;

    /**
     * 服务地区
     */
    public String services;

    public int itemType;

    public List<PurposeModel> purposeModellist;

    public CoworkClientInfo(int itemtype){
        this.itemType = itemtype;
    }

    public CoworkClientInfo(){
    }


    public static class PurposeModel{
        /**
         * 合作目的名称
         */
        public String purposeName;

        /**
         * name牌的颜色 1浅红  2深蓝 3绿色 4黄色 5 灰色 6黑色
         */
        public String  purposeColor;
    }

}
