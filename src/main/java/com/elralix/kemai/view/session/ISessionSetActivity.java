/*
 * View contract for chat settings: it shows ModelSesstionSet rows, refreshes the footer, returns a
 * ModelChattingSet by position, sets the title and reports the row count.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.view.session.model.ModelChattingSet;
import com.elralix.kemai.view.session.model.ModelSesstionSet;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SessionSetActivity.class)
interface ISessionSetActivity {
    void setItems(List<ModelSesstionSet> modelSesstionSets);

    /**
     * 刷新加减号
     */
    void notifyFooter();

    ModelChattingSet getItem(int pos);

    void setTitle(String title);

    int getDataSize();
}
