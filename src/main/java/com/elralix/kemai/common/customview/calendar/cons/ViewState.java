package com.elralix.kemai.common.customview.calendar.cons;

/**
 * 视图状态
 *
 */
public enum ViewState {
	/**
	 * 左侧视图
	 */
	LEFT,
	/**
	 * 右侧视图
	 */
	RIGHT,
	/**
	 * 中间视图
	 */
	CENTER
}
