/*
 * Callbacks the label biz uses to fill the list and pick the filled or empty layout.
 */
package com.elralix.kemai.view.tags;

import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(LabelActivity.class)
interface ILabelActivity {
    void setItems(List<ModelLabel> data);
    void showLayout(int index);
}
