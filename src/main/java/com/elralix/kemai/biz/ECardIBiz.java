/*
 * Declares electronic card operations: fetching the card list from the server, keeping a local
 * list (read, delete, add, update), uploading card info and thumbnail files, and loading
 * backgrounds and details. Local list changes use SINGLEWORK. Local reads, uploads and
 * updateUserECardBgType use WORK. getCard, getCardUrl, getCardBackground,
 * getUserECardListFromServer, delUserECard, getUserECardBackground and getUserECardDetail use the
 * default type.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.ECardBiz;
import com.elralix.kemai.model.ECardListModel;
import com.elralix.kemai.model.post.MyCardInfoPostModel;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.io.File;

@Impl(ECardBiz.class)
public interface ECardIBiz extends J2WIBiz {

    //获取名片
    @Background
    @Deprecated
    void getCard();

    @Background
    @Deprecated
    void getCardUrl();

    //获取名片背景
    @Background
    @Deprecated
    void getCardBackground(int cardType);

    //服务器传新增加的电子名片
    @Background
    void getUserECardListFromServer();

    //从本地拿电子名片列表
    @Background(BackgroundType.WORK)
    void getUserECardListFromLocal();

    //删除本地电子名片列表
    @Background(BackgroundType.SINGLEWORK)
    void delLocalUserECardList();

    //修改单张电子名片
    @Background(BackgroundType.SINGLEWORK)
    void updateLocalUserECard(ECardListModel.ReinfoEntity.CardlistEntity cardListEntity);

    //修改单张电子名片
    @Background(BackgroundType.SINGLEWORK)
    void updateLocalUserECard(MyCardInfoPostModel postModel);

    //添加本地电子名片列表
    @Background(BackgroundType.SINGLEWORK)
    void addLocalUserECardList(ECardListModel userECardList);

    //根据id删除电子名片信息
    @Background
    void delUserECard(String msg);

    //上传电子名片再本地和服务器

    @Deprecated
    @Background(BackgroundType.WORK)
    void uploadCardInfo(MyCardInfoPostModel cardInfo, File localFile);

    //上传电子名片信息服务器
    @Background(BackgroundType.WORK)
    void uploadUserECard(MyCardInfoPostModel cardInfo, File localFile);

    //更新电子名片信息服务器
    @Background(BackgroundType.WORK)
    void updateUserECardBgType(String field, String path, String id);

    //上传电子名片缩略图
    @Background(BackgroundType.WORK)
    void uploadUserECardThumb(String cardId, File thumbFile);

    //获取背景图片
    @Background
    void getUserECardBackground();

    //获取电子名片详细信息
    @Background
    void getUserECardDetail(String cardId);


}
