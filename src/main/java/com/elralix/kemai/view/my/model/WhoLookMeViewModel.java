/*
 * Row model for a list of viewers: who they are, their job, services, view time, vip and user-type
 * flags, and purpose tags that each have a name and a color.
 */
package com.elralix.kemai.view.my.model;

import java.util.List;

/**
 *
 * 谁浏览过我
 *
 */
public class WhoLookMeViewModel {


    public long uid;
    public long id;
    public String name;// 名字
    public String portrail;// 头像

    public String post;// 职位
    public String company;// 公司

    public String services;// 产品服务

    public long lookTime;// 浏览时间

    public int vip;// vip

    public int userType;// 用户类型
    //第几类
    public int type;
    /**
     * TYPE_ITEM is the only value declared for type.
     */
    public static final int TYPE_ITEM = 0;

//是否有更多数据
    public int typeBottom;
    public static final int TYPE_NOT_MORE = 1;
    public static final int TYPE_NOT_HTTP = 2;
    /**
     * Shares the value 1 with TYPE_NOT_MORE, so typeBottom cannot tell the two apart.
     */
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_LOADING =  3;

    public List<PurposeModel> purposeModellist;
    public static class PurposeModel {
        public String purposeName;
        public String purposeColor;
    }

}
