package com.elralix.kemai.service;

import android.content.Intent;

import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.service.model.PushResault;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.io.File;

import kmt.sqlite.kemai.KMNoteAttachmentTemp;

/**
 * 同步数据: SyncService 按 state_key 调用, 同步工作依次在一个后台线程执行
 */
@Impl(SyncBiz.class)
public interface ISyncBiz extends J2WIBiz {

    void running(Intent intent, int flags, int startId);

    //下载服务器数据
    @Background(BackgroundType.SINGLEWORK)
    void downloadAllData();

    //上传本地修改的数据
    @Background(BackgroundType.SINGLEWORK)
    void uploadAllData();

    @Background(BackgroundType.SINGLEWORK)
    void uploadAllDataHttp(int count, PushPostModel postModel);

    @Background(BackgroundType.SINGLEWORK)
    void uploadImportDB(int count, PushResault resault, PushPostModel postModel);

    @Background(BackgroundType.SINGLEWORK)
    void importDB(PullDataModel model, PullPostModel postModel);

    @Background(BackgroundType.SINGLEWORK)
    void downloadComplete(PullDataModel.Reinfo reinfo, int version, File filePath);

    //上传图片附件
    @Background(BackgroundType.SINGLEWORK)
    void uploadImg();

    @Background(BackgroundType.SINGLEWORK)
    void deleteNeedUploadAttachments(KMNoteAttachmentTemp item);

    void updateAttach(Long sid, String attachment_url, File file);

    //复制通讯录为客户
    @Background(BackgroundType.SINGLEWORK)
    void registerSyncContact();

    @Background(BackgroundType.SINGLEWORK)
    void syncContact();
}
