/*
 * Carries a push token string, which is null until the sender assigns it.
 */
package com.elralix.kemai.event;

public class GtPNSTokenEvent {
    public String token;//个推推送token
}
