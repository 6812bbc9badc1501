/*
 * Carries a dialog's chosen content, the sender index, the selected position and a type.
 */
package com.elralix.kemai.event;

public class DialogEvent {
	public String eventContent;//事件的内容
	public int index;//是哪个的dialog发的通知
	public int position;//选中的标签
	public int type;
}
