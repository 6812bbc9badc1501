package com.elralix.kemai.common.customview.calendar.entities;

/**
 * 日期信息封装，农历、颜色、是否选中等。
 *
 */
public class DPInfo {
	
	/** 格式是：yyyy-MM-dd */
	public String time;
	/** 公历的值  */
	public String gregorianValue;
	/** 农历的值  */
	public String lunarValue;
	/** 背景 */
	public boolean isDecorBG;
	/** 农历 */
	public boolean isDecorTL;
	/** 公历 节日 */
	public boolean isDecorTR;
	/** 上更新时间 */
	public boolean isDecorT;
	/** 待完成拜访 */
	public boolean isDecorL;
	/**
	 * Like every flag here, this starts false on a new DPInfo. The fields are public with no
	 * accessors, so any code can write them directly.
	 */
	public boolean isDecorR;
	
	/** 是否是今天 */
	public boolean isToday;
	/**是否是周末*/
	public boolean isWeekend;
	/**是否是日程时间*/
	public boolean isSelectEvent;
	/** 是否是节日 */
	public boolean isFestival;
	/** 是否是节气 */
	public boolean isSolarTerms;
	/** 是否是点击的时间 */
	public boolean isClick;
	
	/**
	 * 是否是节假日
	 */
	public boolean isHoliday;
	/**
	 * 是否是调休日期
	 */
	public boolean isDeferred;
}
