package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.UserDB;
import com.elralix.kemai.model.UserModel;

import j2w.team.biz.Impl;

import kmt.sqlite.kemai.KMUser;

/**
 * User表操作数据库的接口
 */
@Impl(UserDB.class)
public interface UserIDB {
    /**
     * 存进User表
     *
     * @param userCoreTables
     */
    void saveUser(UserModel.Profile.UserCoreTables userCoreTables);

    /**
     * 获取当前登录的DB对象
     *
     * @return
     */
    KMUser getUser();

    /**
     * 存储真实姓名
     *
     * @param realName
     */
    void saveRealname(String realName);

    /**
     * 存储用户头像
     *
     * @param portrailImage
     */
    void saveUserPortrail(String portrailImage);

    /**
     * 存储用户行业
     *
     * @param value
     */
    void saveUserTrade(String value);

    /**
     * 更新用户手机号码
     *
     * @param mobile
     */
    void updatePhoneNumber(String mobile);

    /**
     * 获取Contact版本号
     *
     * @return
     */
    int getContactVersion();

    /**
     * 获取Contact上次更新的时间
     * LocalTime
     *
     * @return
     */
    long getContactLastTime();

    /**
     * 保存ConTact版本号
     *
     * @param version
     */
    void saveContactVersion(int version);

    /**
     * 保存ConTact上次更新时间
     * LocalTime
     *
     * @param time
     */
    void saveContactLastTime(long time);
}
