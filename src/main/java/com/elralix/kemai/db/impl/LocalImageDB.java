/*
 * Keeps attachment rows in the greenDAO Attachment table, keyed by a UUID plus an attachment URL.
 * Both save methods write rows with status 0, and getNeedUpload returns every row still at status
 * 0. The delete methods remove rows by UUID alone, or by UUID and URL together. Nothing in this
 * class sets any other status, so a row stays in the upload list until it is changed elsewhere or
 * deleted.
 */
package com.elralix.kemai.db.impl;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.db.LocalImageIDB;

import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.common.log.L;

import java.util.List;

import kmt.sqlite.kemai.Attachment;
import kmt.sqlite.kemai.AttachmentDao;

public class LocalImageDB implements LocalImageIDB {
    @Override
    public void deleteImage(String uuid) {
        AttachmentDao dao = KemaiApplication.getKemaiDB().getAttachmentDao();
        QueryBuilder<Attachment> builder = dao.queryBuilder();
        builder.where(AttachmentDao.Properties.UUID.eq(uuid));
        // executeDeleteWithoutDetachingEntities runs the SQL DELETE directly. Entities already
        // loaded into the session's identity scope are not removed from it.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteImage(String uuid, String url) {
        AttachmentDao dao = KemaiApplication.getKemaiDB().getAttachmentDao();
        QueryBuilder<Attachment> builder = dao.queryBuilder();
        builder.where(AttachmentDao.Properties.UUID.eq(uuid));
        // Successive where calls are ANDed, so only rows matching both the UUID and this URL are
        // deleted. Other URLs under the same UUID remain.
        builder.where(AttachmentDao.Properties.AttachURL.eq(url));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<Attachment> getNeedUpload() {
        AttachmentDao dao = KemaiApplication.getKemaiDB().getAttachmentDao();
        QueryBuilder<Attachment> builder = dao.queryBuilder();
        builder.where(AttachmentDao.Properties.Status.eq(0));
        return builder.list();
    }

    @Override
    public void saveImage(String uuid, String url) {
        AttachmentDao dao = KemaiApplication.getKemaiDB().getAttachmentDao();
        Attachment attachment = new Attachment();
        attachment.setUUID(uuid);
        attachment.setAttachURL(url);
        attachment.setStatus(0);
        dao.insert(attachment);
    }

    @Override
    public void saveImageList(String uuid, List<String> url) {
        try {
            long zongqian = System.currentTimeMillis();
            L.i(zongqian + ":开始");
            // One transaction around the whole loop makes the batch all-or-nothing. If any insert
            // throws, setTransactionSuccessful is skipped and endTransaction in the finally block
            // rolls back every insert.
            KemaiApplication.getKemaiDB().getDatabase().beginTransaction();
            //开始进行一些数据库操作
            AttachmentDao dao = KemaiApplication.getKemaiDB().getAttachmentDao();
            for (String s : url) {
                Attachment attachment = new Attachment();
                attachment.setUUID(uuid);
                attachment.setAttachURL(s);
                attachment.setStatus(0);
                dao.insert(attachment);
            }
            KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
            long zongqianhou = System.currentTimeMillis();
            // The elapsed milliseconds are divided with integer division, so for example 1500 ms
            // logs as 1 second.
            L.i((zongqianhou - zongqian) / 1000 + "秒:结束时间");
        } finally {
            KemaiApplication.getKemaiDB().getDatabase().endTransaction();
        }
    }
}
