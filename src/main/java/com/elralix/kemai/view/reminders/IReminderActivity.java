/*
 * View contract the reminder biz drives: replace all items, or refresh one position.
 */
package com.elralix.kemai.view.reminders;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ReminderActivity.class)
interface IReminderActivity{

	void setItems(List<Object> datas);

	void notifyPositionItem(int position);
}
