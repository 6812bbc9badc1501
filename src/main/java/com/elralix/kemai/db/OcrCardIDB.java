package com.elralix.kemai.db;

import cn.ocrsdk.uploadSdk.OcrCard;

import com.elralix.kemai.db.impl.OcrCardDB;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

/**
 * Scanned cards and their recognition state; imports into clients are intercepted.
 */
@Impl(OcrCardDB.class)
public interface OcrCardIDB {
    /**
     * 添加一条识别任务
     * @param cardID
     */
    void addOcrCard(String cardID);
    /**
     * 识别中的名片
     * @return
     */
    List<KMOcrCard> getRecognitionIng();
    /**
     * 识别完成/未读 的名片
     * @return
     */
    List<KMOcrCard> getNotViewOcrCard();

    /**
     * 将识别完成的名片列表
     *
     * @return CardIDs
     */
    List<String> getOcrCardFinish();

    /**
     * 批量更新名片Ocr信息
     * @param cards
     */
    void updateOcrCard(OcrCard[] cards);

    /**
     * 获取名片
     * @param cardID
     * @return
     */
    KMOcrCard getOcrCard(String cardID);

    /**
     * 导入客户到分组
     * @param cardID
     * @return
     */
    @Interceptor
    boolean importOcrCardToClient(String cardID);

    /**
     * 导入客户到分组
     * @param cardIDS
     * @return
     */
    @Interceptor
    boolean importOcrCardToClient(List<String> cardIDS);

    /**
     * 更新非"识别中，未处理"状态
     *
     * @param cardID
     * @param state
     */
    void updateType(String cardID, int state);

    /**
     * 获取所有的名片
     *
     * @return
     */
    List<KMOcrCard> getALLOcrCard();

    /**
     * 更新所有识别完成名片状态为已读
     */
    void updateLookState();

    /**
     * 更新名片状态为已提示用户,导入或者删除操作
     */
    void updateLookRead();

    /**
     * 导入客户不删除ocr名片
     *
     * @param cardID
     * @return
     */
    @Interceptor
    boolean importOcrCardToClientNotDelete(List<String> cardID);

    /**
     * 清理非已完成，非识别中的名片
     * @return
     */
    boolean deleteOcrCard(String cardID);

    /**
     * 删除已完成的名片
     * @return
     */
    boolean deleteFinishOcrCard();
}
