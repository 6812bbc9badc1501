/*
 * Nests plain event payload classes, with no behaviour of their own, for posting between views.
 */
package com.elralix.kemai.view.home.event;

public class KemaiEvent {
	/**
	 * 	直接刷新红点
	 */
	public static class RedPointRefreshEvent {}

	public static class GiftSetShareEvent {
		public int type;
		public String way;
		public int status;
	}

}
