/*
 * Pairs a dialed phone number with an AddNoteModel note in one message.
 */
package com.elralix.kemai.event;

import com.elralix.kemai.model.db.AddNoteModel;

public class CallEvent {
    public String number;
    public AddNoteModel note;
}
