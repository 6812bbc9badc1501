/*
 * Callbacks the group selection logic uses on SelectGroupActivity: tip visibility, paged list fill
 * and refresh, the empty state and closing.
 */
package com.elralix.kemai.view.group;

import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.core.Impl;

import java.util.ArrayList;

@Impl(SelectGroupActivity.class)
interface ISelectGroupActivity {
    String KEY = "select_key";
    String KEY_TYPE = "select_key_type";
    String POSITION = "position";
    void hideTip();
    void showTip();
    void setItems(ArrayList<SelectGroupItem> list);

    void showDataEmpty();

    void setNextData(ArrayList<SelectGroupItem> list);

    void updateList();

    void close();
    /**
     * Two distinct int codes, 1 and 2.
     */
    int TYPE_CUSTOMER_HOME = 1;
    int TYPE_EDIT_CUSTOMER = 2;
}
