/*
 * Empty class with no fields, so only its type can carry meaning.
 */
package com.elralix.kemai.view.ecard.event;

public class ECardBgTypeUpdateEvent {
}
