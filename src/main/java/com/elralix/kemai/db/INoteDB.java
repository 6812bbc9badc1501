/*
 * Declares the note operations that NoteDB implements, as named by @Impl: notes plus their
 * contact, charge, location and attachment rows, mostly addressed by SId. Every write carries the
 * DBSync mark of KMDBMethodImplEndInterceptor except deleteNoteFromCustomerNotBegin and the
 * collection form of addNoteContact, and no getter carries it.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.Collection;
import java.util.List;

import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMNoteCharge;
import kmt.sqlite.kemai.KMNoteContact;

@Impl(NoteDB.class)
public interface INoteDB {

    /**
     * Interface constant, so it is implicitly public static final and shared by NoteDB and every
     * caller.
     */
    int PAGE_COUNT = 20;

    /**
     * note 相关
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addNote(KMNote kmNote);

    void deleteNoteFromCustomerNotBegin(long SId);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNoteFromCustomer(long SId);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNote(KMNote note);

    KMNote getNote(long SId);

    List<KMNote> getAllNoteOrderBy();

    /**
     * The two getAllNoteOrderByLimit overloads differ only in lastNoteId; the one below takes the
     * limit alone.
     */
    List<KMNote> getAllNoteOrderByLimit(int limit, long lastNoteId);

    List<KMNote> getAllNoteOrderByLimit( int limit);

    long getNoteCount();

    long getNoteFromCustomer(long customerId);
    /**
     * note help 相关
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addNoteContact(long SId, int type, String value);

    KMNoteContact getNoteContact(long SId);

    /**
     * Takes many SIds with one shared type and value and returns nothing, unlike the single-SId
     * overload, which returns a long.
     */
    void addNoteContact(Collection<Long> SId, int type, String value);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNoteContact(long SId);

    /**
     * note charge 相关
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addNoteCharge(KMNoteCharge kmNoteCharge);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNoteCharge(long SId);

    KMNoteCharge getNoteCharge(long SId);
    /**
     * note 地址 相关
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addNoteLocation(KMLocation kmLocation);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNoteLocation(long SId);

    KMLocation  getNoteLocation(long SId);
    /**
     * note attachment 相关
     */
    @KMDBMethodImplEndInterceptor.DBSync
    long addNoteAttachment(KMNoteAttachment noteAttachment);

    @KMDBMethodImplEndInterceptor.DBSync
    void updateNoteAttachmentUrl(long SId, String path);

    KMNoteAttachment getNoteAttachmentVoice(long SId);

    /**
     * deleteNoteAttachmentFromId and deleteNoteAttachment below both take a noteId, and both carry
     * DBSync.
     */
    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNoteAttachmentFromId(long noteId);

    List<KMNoteAttachment> getNoteAttachment(long SId);

    @KMDBMethodImplEndInterceptor.DBSync
    void deleteNoteAttachment(long noteId);


}
