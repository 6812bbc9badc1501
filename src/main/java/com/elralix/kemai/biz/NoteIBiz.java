/*
 * Declares note operations. createNoteByType builds an AddNoteModel from a position, client id and
 * name and returns it directly. That model type is what addNote and editNote take as SINGLEWORK
 * @Background calls.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.NoteBiz;
import com.elralix.kemai.model.db.AddNoteModel;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(NoteBiz.class)
public interface NoteIBiz extends J2WIBiz {

    //创建添加就创建各自行为的model
    AddNoteModel createNoteByType(int position, String clientId, String name);

    //添加备忘录
    @Background(BackgroundType.SINGLEWORK)
    void addNote(AddNoteModel postModel);

    //修改备忘录
    @Background(BackgroundType.SINGLEWORK)
    void editNote(AddNoteModel postModel);

    //删除备忘录
    @Background(BackgroundType.SINGLEWORK)
    void deleteNote(String noteId);

    //拨打电话，微信等格式化内容
    @Background(BackgroundType.WORK)
    void intentContactAndAddNoteByTeyp(String clientId, int id, String formatTime, String pType);

    //是否存在日程
    void isHasSchedule(String smsContent);
}
