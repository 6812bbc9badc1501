/*
 * Abstract source of calendar language strings, with one lazily created shared instance.
 */
package com.elralix.kemai.common.customview.calendar.bizs.languages;

/**
 * 语言
 *
 */
public abstract class DPLManager {
	public static DPLManager getInstance() {
		// The first call creates CN, and later calls reuse it; there is no locking.
		if (sLanguage == null) {
			sLanguage = new CN();//默认为中文
		}
		return sLanguage;
	}

	private static DPLManager sLanguage;
	public abstract String[] titleWeek();
	public abstract String[] titleMonth();

	public abstract String titleBC();
	public abstract String titleEnsure();
}
