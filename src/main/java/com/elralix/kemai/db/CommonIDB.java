package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.CommonDB;
import com.elralix.kemai.model.PullDataModel;
import com.elralix.kemai.model.db.ModelNewClientCount;

import j2w.team.biz.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

/**
 * 版本以及状态
 */
@Impl(CommonDB.class)
public interface CommonIDB {
    /**
     * 获取版本号
     *
     * @return
     */
    String getVersion();

    /**
     * 添加版本号
     *
     * @param version
     */
    void saveVersion(String version);

    /**
     * 拉取数据的时候更新版本号
     *
     * @param reinfo
     * @return
     */
    boolean pullUpdate(PullDataModel.Reinfo reinfo);

    /**
     * 获取推送要推送的数据
     *
     * @return
     */
    PullDataModel.Reinfo getPushChange();

    /**
     * 开启push同步
     */
    void openPushSync();

    /**
     * 关闭push同步
     */
    void closePushSync();
    /**
     * 开启Pull同步
     */
    void openPullSync();

    /**
     * 关闭Pull同步
     */
    void closePullSync();

    /**
     * 改变状态
     */
    void changeState(PullDataModel.Reinfo reinfo);

    /**
     * 获取要上传的图片
     *
     * @return
     */
    List<KMNoteAttachment> getAttachmentPushChange();

    /**
     * 获取最新拉取下来的客户的类型
     *
     * @return
     */
    ModelNewClientCount getNewClientCount();
}
