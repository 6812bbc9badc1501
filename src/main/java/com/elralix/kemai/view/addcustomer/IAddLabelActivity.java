/*
 * Screen contract for tag selection: it shows tag groups, returns chosen tags, reports edit mode
 * and position, and submits or exits.
 */
package com.elralix.kemai.view.addcustomer;

import android.content.Intent;

import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(AddLabelActivity.class)
interface IAddLabelActivity {

    void getTagsListener(List<ModelLabel> list);

    void setTagGroup(List<String> list);

    void setResuleBack(Intent in);

    TagGroup getTagGroupShow();

    TagGroup getTagGroupShowList();

    String[] getTags();

    TagGroup.TagView getTagGroupTagView();

    TagGroup getTagGroup();

    void invalidatePaint();

    void exit();

    void submitTag();

    int getIsEdit();

    void setBundlePosition(int position);
}
