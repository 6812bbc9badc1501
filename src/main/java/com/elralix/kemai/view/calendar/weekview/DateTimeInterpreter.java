package com.elralix.kemai.view.calendar.weekview;

import java.util.Calendar;

/**
 * Interface to get the date and time string for the header.
 */
public interface DateTimeInterpreter {
	/**
	 * Interpret the time for the given hour.
	 * 
	 * @param hour
	 *            The hour on the clock.
	 * @return The hour label for that time.
	 */
	String interpretTime(int hour);

	/**
	 * Interpret the date for the given date.
	 * 
	 * @param date
	 *            The date to interpret.
	 * @return The header label for that date
	 */
	String interpretDate(Calendar date);
}
