/*
 * View contract for the note list fragment: full and appended data, removal by index, header
 * show/hide, inserting notes, the paging footer and scrolling to the top.
 */
package com.elralix.kemai.view.note;

import com.elralix.kemai.view.note.model.LoadingNext;
import com.elralix.kemai.view.note.model.NoteModel;
import com.elralix.kemai.view.note.model.UserCreateModel;

import j2w.team.core.Impl;

import java.util.List;

/**
 * 类名: IMyNoteFragment </br>
 */
@Impl(MyNoteFragment.class)
interface IMyNoteFragment {

    /**
     * Bundle key for the customer id the list is scoped to.
     */
    public final static String BUNDLE_KEY_CID = "BUNDLE_KEY_CID";

    void setData(List<NoteModel> userNoteEntities);

    void deleteNote(int remove);
    void closeHeaer();
    void openHeaer();

    void setDone(LoadingNext data, UserCreateModel userCreateModel);

    void addSetNote(NoteModel noteModel, int type);

    void addTopNote(NoteModel noteModel, int audit_status);

    void setDataNext(List<NoteModel> data);

    void scrollToTop();

    void setAdapterID(long aid);
}
