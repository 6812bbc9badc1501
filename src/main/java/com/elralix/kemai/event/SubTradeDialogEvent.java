/*
 * Carries a chosen position and its text content from a dialog.
 */
package com.elralix.kemai.event;

public class SubTradeDialogEvent {

    public int position;
    public String eventContent;
}
