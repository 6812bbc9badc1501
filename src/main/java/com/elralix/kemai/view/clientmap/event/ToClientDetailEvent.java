/*
 * Carries one clientId string in a public field, null unless assigned.
 */
package com.elralix.kemai.view.clientmap.event;

public class ToClientDetailEvent {
    public String clientId;
}
