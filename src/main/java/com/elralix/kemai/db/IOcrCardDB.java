/*
 * Declares the OCR business card store that OcrCardDB implements. Cards are added from a file
 * path, and their state is set by updateType (1 recognising, 2 done, 3 failed) or from OcrCard
 * results in updateOcrCard. Queries split the cards by that state and by whether they have been
 * looked at.
 */
package com.elralix.kemai.db;

import cn.ocrsdk.uploadSdk.OcrCard;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

/**
 * The public modifiers are redundant, since interface methods are public anyway.
 */
@Impl(OcrCardDB.class)
public interface IOcrCardDB {

    /**
     * 添加一条记录
     */
    public long addOcrCard(String path);

    /**
     * 获得是否还在识别中
     * @return 是否还在识别中
     */
    public boolean isLoadingOcrCar();

    /**
     * 根据主键获得对象
     */
    public KMOcrCard getOcrCard(long cardId);

    /**
     * 获得已经识别完成的名片
     */
    public List<KMOcrCard> getOcrCardFinish() ;

    /**
     * 获得所有已读名片的个数
     */
    public long getOcrCarCount();

    /**
     * 获得未读的名片个数
     */
    public long getReadOcrCarCount();

    /**
     * 获得正在识别的名片
     */
    public List<KMOcrCard> getRecognitionIng();

    /**
     * 获得所有的
     */
    public List<KMOcrCard> getAllOcrCard();


    /**
     * 更新数据
     */
    public void updateOcrCard(final OcrCard[] cards);

    /**
     * 删除一条记录
     */
    public void deleteOcrCard(long id);


    /**
     * 更新一组数据
     * @param type 1.正在识别中,2.识别完成,3.识别失败
     */
    public void updateType(long id , int type);

    /**
     *  删除已经识别完成的
     */
    public void deleCompleteCard();

    /**
     * 清空所有未查看的状态
     */
    public void updateLookState();

    /**
     * 清空已读
     */
    public void updateLookRead();

    /**
     * 获得所有 未查看的 数据
     */
    public List<KMOcrCard> getAllIsNotLook();


}
