/*
 * Pairs one ModelLabel with the list of client rows that belong to it.
 */
package com.elralix.kemai.model.db;

import com.elralix.kemai.view.tags.model.ModelLabel;

import java.util.List;

public class TagClientsModel {
    public ModelLabel               modelLabel;
    public List<ModelClientListBean> modelClientListBeans;
}
