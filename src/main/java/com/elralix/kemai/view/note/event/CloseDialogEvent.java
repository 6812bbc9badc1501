/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package com.elralix.kemai.view.note.event;

public class CloseDialogEvent {
}
