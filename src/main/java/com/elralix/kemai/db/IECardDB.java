package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.UserECard;

/**
 * Implemented by ECardDB, a local business-card store. None of its methods are marked DBSync.
 */
@Impl(ECardDB.class)
public interface IECardDB {

    /**
     * 获取名片列表
     *
     * @return
     */
    List<UserECard> getUserECardList();

    /**
     * 添加当前名片库
     *
     * @param list
     */
    void addLocalUserECardList(List<UserECard> list);

    /**
     * 更新当前名片
     *
     * @param localUserECard
     */
    void updateLocalUserECard(UserECard localUserECard);

    /**
     * 删除当前名片
     *
     * @param uuid
     */
    void delete(String uuid);

    /**
     * 清空名片库
     */
    void delLocalUserECardList();

}
