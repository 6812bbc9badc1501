/*
 * View contract for the search screen: it toggles the clear button and tag title, fills tag groups
 * and result items, shows a no-result message, sets the cancel text, marks client ids, returns a
 * result either as an Intent or as an id, and exits; @Impl names SearchActivity.
 */
package com.elralix.kemai.view.common;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMTag;

@Impl(SearchActivity.class)
interface ISearchActivity {
    void setClearBtnVisible(int visible);

    void tagGroupSetTags(List<String> tags, List<KMTag> allTag);

    void setNoResult(SpannableStringBuilder sb);

    void setTagTitleVisible(int visible);

    void setResultBack(Intent intent);

    void showLayout(int layout);

    void setCancelSearchText(String text);

    void setResultBack(long id);

    void setClientIdsToAdapter(List<Long> clientIds);

    void exit();

    void setItems(List<ModelMultiSelectClient> result);
}
