/*
 * Groups three field-less note signals that are told apart only by their type.
 */
package com.elralix.kemai.event;

public class NoteEvent {
	/**
	 * 删除笔记
	 *
	 */
	public static class DelNote{}

	public static class NoteFirstTipEvent {}

	/**
	 * 刷新联系记录
	 */
	public static class TimeLineRefreshEvent {}

}
