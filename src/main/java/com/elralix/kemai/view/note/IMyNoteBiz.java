/*
 * Contract for the note list logic: first load, paging by page number, refreshing one note at a
 * list position, and deleting a note alone or together with its schedule. Loads and refreshes are
 * tagged WORK, and the two deletions SINGLEWORK.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;

import com.elralix.kemai.view.note.model.NoteModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(MyNoteBiz.class)
public interface IMyNoteBiz extends J2WIBiz {

    void init(Bundle arguments);

    void scrollToTop();

    @Background(BackgroundType.WORK)
    void loadData();

    @Background(BackgroundType.WORK)
    void loadDataNext(int currentPage);

    long getCustomerID();

    /**
     * The position lets the view replace the matching row once the note for cid/nid is reloaded.
     */
    @Background(BackgroundType.WORK)
    void setNote(long cid, long nid, int position);

    @Background(BackgroundType.SINGLEWORK)
    void deleteNote(NoteModel noteModel);
    @Background(BackgroundType.SINGLEWORK)
    void deleteNoteAndSchedule(NoteModel noteModel);
}
