/*
 * Carries one clientId string in a public field, null unless assigned.
 */
package com.elralix.kemai.view.clientmap.event;

public class SaveAddressSuccessEvent {
    public String clientId;
}
