/*
 * Holds start and end dates as strings and tests whether a given date lies between them.
 */
package com.elralix.kemai.common.customview.calendar;

import org.joda.time.LocalDate;

/* ---------------------------------------------
** Note：简单的事件类型
** ---------------------------------------------*/
public class NowEvent {

	public String startTime, endTime;

	public boolean isIn(String time) {
		LocalDate dateTime = LocalDate.parse(time);
		LocalDate start = LocalDate.parse(startTime);
		LocalDate end = LocalDate.parse(endTime);
		// Both ends count, so a time equal to startTime or endTime returns true.
		return !start.isAfter(dateTime) && !end.isBefore(dateTime);
	}
}
