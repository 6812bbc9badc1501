/*
 * Declares no fields, so an instance conveys information only by its type.
 */
package com.elralix.kemai.view.clientmap.event;

public class ToClientMapListEvent {
}
