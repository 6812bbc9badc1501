/*
 * Plain mutable holder for a single content string, with no behaviour.
 */
package com.elralix.kemai.view.ecard.event;

public class EcardDescEvent {
    public String content;
}
