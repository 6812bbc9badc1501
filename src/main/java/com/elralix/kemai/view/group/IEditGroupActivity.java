/*
 * Callbacks the edit-group logic uses to drive EditGroupActivity, the class named by @Impl: menu
 * item state, member list and index letters, scrolling, removing a member and exit; FROM_KEY is a
 * bundle key.
 */
package com.elralix.kemai.view.group;

import com.elralix.kemai.view.group.model.EditGroupModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(EditGroupActivity.class)
interface IEditGroupActivity {
    String FROM_KEY = "fromKey";

    void setMenuItemEnable();

    void setMenuItemUnenable();

    void setItems(List<EditGroupModel> models);

    void setABC(String[] arr);

    void scrollToPosition(int position, int dis);

    void exit();

    void showReturn(List<EditGroupModel> models);

    void delMemberAndUpdate(int pos);

}
