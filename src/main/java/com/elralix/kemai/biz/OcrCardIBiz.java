/*
 * Declares scanned-card operations: listing cards, deleting one card or all imported ones,
 * importing a card, and reading its details. Each is a WORK @Background call, taking a card String
 * where one is needed.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.OcrCradBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(OcrCradBiz.class)
public interface OcrCardIBiz extends J2WIBiz {

    /**
     * o获取识别成功的
     */
    @Background(BackgroundType.WORK)
    void getNotSureCard();

    /**
     * 获取全部扫描过
     */
    @Background(BackgroundType.WORK)
    void getAllCard();

    /**
     * 删除已经导入的
     */
    @Background(BackgroundType.WORK)
    void deleteAllCompleteCard();

    /**
     * 删除
     */
    @Background(BackgroundType.WORK)
    void deleteCard(String id);

    /**
     * 导入名片
     */
    @Background(BackgroundType.WORK)
    void importToClient(String crad);

    /**
     * 获取名片信息
     */
    @Background(BackgroundType.WORK)
    void getCardMsg(String crad);

    /**
     * setLooked and setReaded take no arguments and, unlike the other methods here, use
     * SINGLEWORK.
     */
    @Background(BackgroundType.SINGLEWORK)
    void setLooked();

    @Background(BackgroundType.SINGLEWORK)
    void setReaded();
}
