/*
 * Marker type; the picture grid adapter draws an add tile for it.
 */
package com.elralix.kemai.view.note.model;

import kmt.sqlite.kemai.KMNoteAttachment;

public class PlusModel extends KMNoteAttachment{
}
