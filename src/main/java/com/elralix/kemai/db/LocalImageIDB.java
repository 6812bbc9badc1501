package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.LocalImageDB;

import j2w.team.biz.Impl;

import java.util.List;

import kmt.sqlite.kemai.Attachment;

/**
 * Image attachments queued for upload, keyed by a UUID.
 */
@Impl(LocalImageDB.class)
public interface LocalImageIDB {
    /**
     * 保存图片
     *
     * @param uuid
     * @param url
     */
    void saveImage(String uuid, String url);

    /**
     * 保存图片集合
     *
     * @param uuid
     * @param url
     */
    void saveImageList(String uuid, List<String> url);

    /**
     * 删除图片
     *
     * @param uuid
     */
    void deleteImage(String uuid);

    /**
     * 删除图片
     *
     * @param uuid
     * @param url
     */
    void deleteImage(String uuid, String url);

    /**
     * 获取需要上传的图片
     *
     * @return
     */
    List<Attachment> getNeedUpload();
}
