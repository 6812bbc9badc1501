/*
 * View contract the flag/tag select biz drives: title, menu, list items, preselected and chosen
 * ids, a layout switch (0 for the list, 1 for empty, as buildResult uses it) and exit; @Impl names
 * FlagOrTagSelectActivity.
 */
package com.elralix.kemai.view.common;

import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.core.Impl;

import java.util.List;

@Impl(FlagOrTagSelectActivity.class)
interface IFlagOrTagSelectActivity {
    void setMenuText(String text);

    void setItems(List<ModelMultiSelectClient> result);

    void setTitle(String name);

    void setMenuVisible(boolean visible);

    void setTitle(int res);

    List<Long> getChoiceIds();

    void showLayout(int layout);

    void setChoiceIdsToAdapter(List<Long> clientIds);

    void exit();
}
