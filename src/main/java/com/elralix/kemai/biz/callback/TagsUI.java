/*
 * Callback contracts for tag features: one delivers the clients under a tag, one signals that an
 * edit finished, and two deliver lists of TagsModel.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.db.TagClientsModel;
import com.elralix.kemai.model.db.TagsModel;

import java.util.List;

public interface TagsUI {

	public interface OnGetTagClientListener {
		public void onGetTagClient(TagClientsModel tagClientsModel);
	}

	public interface OnEditListener {
		public void onEditCallback();
	}

	public interface OnGetTagTop20Listener {
		public void onGetTagTop20(List<TagsModel> mList);
	}

	/**
	 * The name starts with a lowercase letter, unlike its siblings, so references must use it
	 * exactly as written.
	 */
	public interface onGetLabelListListener {
		public void getLabelListBack(List<TagsModel> mlist);
	}
}
