/*
 * Reads and edits customer tags through TagIDB and reports to TagsUI listeners. deleteTag and
 * editTags both end with the same onEditCallback, both getTagClientList overloads report through
 * OnGetTagClientListener, and saveTags writes a client's labels without any callback.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.biz.callback.TagsUI;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.db.TagIDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.TagClientsModel;
import com.elralix.kemai.model.db.TagsModel;

import java.util.ArrayList;
import java.util.List;

public class TagsBiz extends BaseBiz<AndroidIDisplay> implements TagsIBiz {

	@Override
	public void getTagListAndCount() {
		List<TagsModel> list = ((TagIDB) createImpl(TagIDB.class))
				.getTagListAndCount();
		((TagsUI.onGetLabelListListener) ui(TagsUI.onGetLabelListListener.class))
				.getLabelListBack(list);
	}

	@Override
	public void getTagClientList(String tag_uuid) {
		// Loads the tag's client model from TagIDB; the two-argument overload below also passes a
		// list of IDs.
		TagClientsModel model = ((TagIDB) createImpl(TagIDB.class))
				.getTagClientList(tag_uuid);
		((TagsUI.OnGetTagClientListener) ui(TagsUI.OnGetTagClientListener.class)).onGetTagClient(model);
	}

	@Override
	public void removeClientTag(String user_uuid, String tag_uuid) {
	}
	@Override
	public void deleteTag(String tag_uuid) {
		((TagIDB) createImpl(TagIDB.class)).deleteTag(tag_uuid);
		((TagsUI.OnEditListener) ui(TagsUI.OnEditListener.class)).onEditCallback();
	}

	/**
	 * The edited model is written first, so the edit listener is called only after editTags
	 * returns.
	 */
	@Override
	public void editTags(TagClientsModel modelClientClick) {
		((TagIDB) createImpl(TagIDB.class)).editTags(modelClientClick);
		((TagsUI.OnEditListener) ui(TagsUI.OnEditListener.class)).onEditCallback();
	}

	/**
	 * Copies the group's tags into a new list in the same order; an empty group gives an empty
	 * list.
	 */
	@Override
	public List<String> getLabels(TagGroup mTagGroup) {
		String[] array = mTagGroup.getTags();
		List<String> listStr = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			listStr.add(array[i]);
		}
		return listStr;
	}

    @Override
    public void getTagTop20() {
        List<TagsModel> list = ((TagIDB) createImpl(TagIDB.class)).getTagSearchTop20();
        ((TagsUI.OnGetTagTop20Listener) ui(TagsUI.OnGetTagTop20Listener.class)).onGetTagTop20(list);
    }

    @Override
    public void getTagClientList(String tag_uuid, List<String> ids) {
        TagClientsModel model = ((TagIDB) createImpl(TagIDB.class)).getTagClientList(tag_uuid, ids);
        ((TagsUI.OnGetTagClientListener) ui(TagsUI.OnGetTagClientListener.class)).onGetTagClient(model);
    }

    /**
     * Uses the TagIDB editTags overload keyed by client UUID, unlike editTags above, and notifies
     * no listener.
     */
    @Override
	public void saveTags(String clientUUID, List<AddCustomerModel.Label> label) {
		((TagIDB) createImpl(TagIDB.class)).editTags(clientUUID, label);
	}
}
