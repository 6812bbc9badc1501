package com.elralix.kemai.db;

import com.elralix.kemai.db.impl.NoteDB;
import com.elralix.kemai.model.db.AddNoteModel;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;

import java.util.List;

/**
 * Follow-up notes; writes go through the interceptor.
 */
@Impl(NoteDB.class)
public interface NoteIDB {
    /**
     * 添加跟进记录
     *
     * @param addNoteModel
     * @return
     */
    @Interceptor
    boolean addNote(AddNoteModel addNoteModel);

    /**
     * 查询最近的跟进记录
     *
     * @return
     */
    List<AddNoteModel> getNoteRecord();

    /**
     * 查询对应某个客户的跟进记录
     * @param clientID
     * @return
     */
    List<AddNoteModel> getNoteRecord(String clientID);

    /**
     * 更新跟进
     *
     * @param addNoteModel
     * @return
     */
    @Interceptor
    boolean updateNote(AddNoteModel addNoteModel);

    /**
     * 删除跟进
     *
     * @param noteID
     * @return
     */
    @Interceptor
    boolean deleteNote(String noteID);

    /**
     * 更新跟进附件状态
     * @param noteID
     */
    @Interceptor
    void updateAttachmentState(String noteID);
}
