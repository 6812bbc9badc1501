package com.elralix.kemai.common.threepart.yunxin.model;

/**
 * 云信用户扩展属性
 */
public class UserInfoExtension {

    /**
     * 用户类型，0表示普通用户，1表示分享方
     */
    public int user_type ;

    /**
     * 用户是否VIP：0：非，1：是
     */
    public int vip;
}
