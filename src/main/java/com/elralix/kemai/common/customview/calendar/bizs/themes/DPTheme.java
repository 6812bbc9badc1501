package com.elralix.kemai.common.customview.calendar.bizs.themes;

/**
 * 主题
 *
 */
public abstract class DPTheme {
	/**
	 * 整体背景色
	 * @return
	 */
	public abstract int colorBG();
	
	/**
	 * 选中的背景色
	 * @return
	 */
	public abstract int colorBGCircle();
	
	/**
	 * 顶部星期背景色
	 * @return
	 */
	public abstract int colorTitleBG();
	/**
	 * 标题颜色（时间和星期）
	 * @return
	 */
	public abstract int colorTitle();

	/**
	 * 今日主色调
	 * @return
	 */
	public abstract int colorToday();
	/**
	 * 公历主色调
	 * @return
	 */
	public abstract int colorG();
	/**
	 * 公历辅色调（备注）
	 * @return
	 */
	public abstract int colorF();
	/**
	 * 周末颜色
	 * @return
	 */
	public abstract int colorWeekend();
	/**
	 * 节假日颜色
	 * @return
	 */
	public abstract int colorHoliday();
}
