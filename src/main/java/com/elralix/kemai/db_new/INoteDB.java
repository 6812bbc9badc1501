/*
 * Declares note deletion by UUID, bound through @Impl to NoteDB.
 */
package com.elralix.kemai.db_new;

import com.elralix.kemai.db_new.impl.NoteDB;

import j2w.team.biz.Impl;

@Impl(NoteDB.class)
public interface INoteDB {

	/**
	 * 根据UUID删除笔记
	 * @param UUID
	 * @return
	 */
	public boolean deleteNote(String UUID);
	
}
