/*
 * Empty class with no fields or methods; only its type can tell it apart.
 */
package com.elralix.kemai.view.ecard.event;

public class ECardWithoutDataEvent {
}
