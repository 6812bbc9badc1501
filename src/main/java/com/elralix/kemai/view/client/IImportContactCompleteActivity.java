/*
 * View contract for the import-complete screen, implemented by ImportContactCompleteActivity;
 * setItems receives the client models to show.
 */
package com.elralix.kemai.view.client;

import com.elralix.kemai.view.client.model.ModelImContactClient;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ImportContactCompleteActivity.class)
interface IImportContactCompleteActivity {

    /**
     * 设置数据
     *
     * @param clients
     */
    void setItems(List<ModelImContactClient> clients);

}
