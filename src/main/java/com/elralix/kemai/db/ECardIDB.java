/*
 * Declares the local-database operations on user e-cards: load all, delete all, insert a list and
 * update one. The @Impl annotation names ECardDB as the class that provides them.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.ECardDB;

import j2w.team.biz.Impl;

import java.util.List;

import kmt.sqlite.kemai.UserECard;

@Impl(ECardDB.class)

public interface ECardIDB {
    /**
     * 从本地数据库查名片
     *
     * @return
     */
    List<UserECard> getUserECardList();

    /**
     * 删除本地数据库名片
     *
     */
    void delLocalUserECardList();

    /**
     * 添加本地数据库名片
     *
     * @param list
     */
    void addLocalUserECardList(List<UserECard> list);

    /**
     * 更新本地数据库的名片信息
     * @param card
     */
    void updateLocalUserECard(UserECard card);
}
