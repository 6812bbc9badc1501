/*
 * Marker event with no fields; its type alone carries the message.
 */
package com.elralix.kemai.view.client.event;

public class ShareToMsgEvent {
}
