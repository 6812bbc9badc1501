/*
 * Empty event type with no fields, so its class alone identifies it.
 */
package com.elralix.kemai.view.addcustomer.event;

public class NotifyScanEvent {

}
