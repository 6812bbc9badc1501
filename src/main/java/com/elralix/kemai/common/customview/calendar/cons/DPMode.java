package com.elralix.kemai.common.customview.calendar.cons;

/**
 * 日历组件的模式
 *
 */
public enum DPMode {

	/**
	 * 单选模式
	 */
	SINGLE,
	/**
	 * 多选模式
	 */
	MULTIPLE
}
