/*
 * Declares SyncDB's sync bookkeeping: filling a PushPostModel from local changes, applying pulled
 * PullDataModel.Data, recording sync times, and assigning sids to rows. It also keeps
 * KMNoteAttachmentTemp rows, which getNeedUploadAttachments lists and deleteNeedUploadAttachments
 * removes one at a time.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PushPostModel;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachmentTemp;

@Impl(SyncDB.class)
public interface ISyncDB {

    /**
     * The maxCount argument caps how many rows are taken across all tables.
     */
    int getPushChange(PushPostModel push , int maxCount);

    boolean pullUpdate(PullDataModel.Data data);

    void changeState(long syncTime , PushPostModel ppm);

    long needSidCount();

    void setDataSid(long id, long sid);

    void changePushChangeSid(PushPostModel ppm);

    void deleteSyncErrorData();

    void addAttachmentTemp(long noteId, String path, int type);

    List<KMNoteAttachmentTemp> getNeedUploadAttachments();

    void deleteNeedUploadAttachments(KMNoteAttachmentTemp temp);

    boolean isPushChange();

}
