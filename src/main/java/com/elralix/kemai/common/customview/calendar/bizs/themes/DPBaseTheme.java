/*
 * Supplies fixed ARGB calendar colors; most are opaque, while weekend and holiday colors carry
 * partial alpha.
 */
package com.elralix.kemai.common.customview.calendar.bizs.themes;

/**
 * 主题基类
 *
 */
public class DPBaseTheme extends DPTheme {

	@Override
	public int colorBG() {
		return 0xffffffff;
	}

	@Override
	public int colorBGCircle() {
		return 0xffBACAE2;   //当天状态，选中状态、背景颜色
	}


	@Override
	public int colorTitleBG() {
		return 0xffffffff;
	}

	@Override
	public int colorTitle() {
		return 0xff999999;
	}

	@Override
	public int colorToday() {
		return 0xff00C08D;  //当天背景颜色
	}

	@Override
	public int colorG() {
		return 0xff525252;
	}

	@Override
	public int colorF() {	
		return 0xffF74C31;
	}
	@Override
	public int colorWeekend() {
		// Alpha 0xEE keeps the weekend color nearly opaque.
		return 0xEEF78082;   //周末颜色
	}

	@Override
	public int colorHoliday() {
		// Alpha 0x80 makes the holiday color about half transparent.
		return 0x80FED6D6;   //节假日颜色
	}


}
