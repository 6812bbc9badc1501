/*
 * Event object that carries a single trade string in one field.
 */
package com.elralix.kemai.view.my.event;

public class UpdateTradeEvent {
	public String trade;
}
