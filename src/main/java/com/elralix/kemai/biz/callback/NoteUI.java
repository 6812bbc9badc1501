/*
 * Declares the note callbacks: a schedule lookup with found and not-found methods, and three
 * boolean results for adding, deleting and editing notes.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.db.ModelSchedule;

/**
 * 便签安卓UI回调接口
 */
public interface NoteUI {
	//获得日程是否存在回调接口
	public interface IsHasScheduleListener{
		void hasSchedule(ModelSchedule modelSchedule);
		void hasNoSchedule();
	}
	//添加便签回调接口
	public interface OnAddNoteListener{
		void addNoteBack(boolean result);
	}
	//删除便签回调接口
	public interface OnDeleteBackListener{
		void delBack(boolean result);
	}
	//修改便签回调接口
	public interface OnEditBackListener{
		void editBack(boolean result);
	}
}
