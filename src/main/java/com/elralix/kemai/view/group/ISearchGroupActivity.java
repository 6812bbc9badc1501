/*
 * Callbacks the group search logic uses on SearchGroupActivity: show result rows, show a no-result
 * hint, or bring the list back; KEY_GID names the bundle key.
 */
package com.elralix.kemai.view.group;

import android.text.SpannableStringBuilder;

import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.core.Impl;

import java.util.ArrayList;

@Impl(SearchGroupActivity.class)
interface ISearchGroupActivity {
    String KEY_GID = "key_gid";

    void setItems(ArrayList<SelectGroupItem> list);

    void showEmptyLayout(SpannableStringBuilder str);

    void setShowRecyclerView();

}
