package com.elralix.kemai.common.customview.calendar.cons;

/**
 * 日历实体的状态
 *
 */
public enum State {
	/**
	 * 月状态
	 */
	MONTH,
	/**
	 * 周状态
	 */
	WEEK
}
