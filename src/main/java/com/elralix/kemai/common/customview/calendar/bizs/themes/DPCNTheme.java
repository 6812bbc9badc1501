/*
 * Adds two semi-transparent ARGB colors beyond the base theme's set.
 */
package com.elralix.kemai.common.customview.calendar.bizs.themes;

/**
 * 农历主题
 *
 */
public class DPCNTheme extends DPBaseTheme {

	public int colorL() {
		return 0xEE888888;
	}
	
	public int colorDeferred(){
		return 0x50B48172;
	}
}
