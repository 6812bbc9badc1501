/*
 * Soft-deletes notes through the greenDAO note DAO taken from the application's KemaiDB. Rows are
 * never removed; they are only marked with SQL_STATE_DELETE, so later queries that exclude that
 * status skip them.
 */
package com.elralix.kemai.db_new.impl;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.db_new.INoteDB;
import com.elralix.kemai.db_new.utils.KemaiDB;

import de.greenrobot.dao.query.QueryBuilder;

import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteDao;

public class NoteDB implements INoteDB{

    final KMNoteDao kmNoteDao;
    public NoteDB() {
        kmNoteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
    }

    @Override
    public boolean deleteNote(String noteUUID) {
        boolean isSucess = false;
        QueryBuilder<KMNote> queryBuilder = kmNoteDao.queryBuilder();
        queryBuilder.where(KMNoteDao.Properties.UUID.eq(noteUUID));
        queryBuilder.where(KMNoteDao.Properties.Status.notEq(KemaiDB.SQL_STATE_DELETE));
        // Only a live note with this UUID matches. unique() gives null when none match and throws
        // if several do, so the result stays false for unknown or already deleted notes.
        KMNote kmNote = queryBuilder.unique();
        if (kmNote != null) {
            kmNote.setStatus(KemaiDB.SQL_STATE_DELETE);
            kmNoteDao.update(kmNote);
            isSucess=true;
        }
        return isSucess;
    }
}
