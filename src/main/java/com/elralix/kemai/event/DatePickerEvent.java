/*
 * Carries a date string with an int type and a list position.
 */
package com.elralix.kemai.event;

public class DatePickerEvent{
	public String date_str;
	public int type;
	public int position;
}
