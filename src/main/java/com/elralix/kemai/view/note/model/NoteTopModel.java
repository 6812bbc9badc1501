/*
 * Adds nothing to NoteModel; only its type sets it apart.
 */
package com.elralix.kemai.view.note.model;

public class NoteTopModel extends NoteModel {
}
