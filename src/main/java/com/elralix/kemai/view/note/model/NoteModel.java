/*
 * Plain holder with public fields and no behavior, grouping a note's display strings and its long
 * title with related records: the note, an attachment list, a separate attachment field, a
 * schedule, two locations, two customers, a contact and a charge. Nothing is initialized.
 */
package com.elralix.kemai.view.note.model;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMNoteCharge;
import kmt.sqlite.kemai.KMNoteContact;
import kmt.sqlite.kemai.KMSchedule;

public class NoteModel {
    public String titleName;
    public String content;
    public String leftTime;
    public long title;


    public List<KMNoteAttachment> kmNoteAttachments;
    public KMNote kmNote;
    public KMNoteAttachment kmNoteAttachmentVoice;
    public KMSchedule kmSchedule;
    public KMLocation kmLocation;
    public KMLocation kmLocationSchedule;
    public KMCustomer kmCustomer;
    public KMCustomer kmCustomerSchedule;
    public KMNoteContact kmNoteContact;
    public KMNoteCharge kmNoteCharge;

}
