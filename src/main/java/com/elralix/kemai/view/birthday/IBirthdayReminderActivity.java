/*
 * Callbacks the birthday reminder biz uses to push pages and empty or non-empty state to the
 * screen.
 */
package com.elralix.kemai.view.birthday;

import com.elralix.kemai.view.birthday.model.BirthdayModel;

import j2w.team.core.Impl;

import java.util.List;

/**
 * 描述：生日提醒界面
 */
@Impl(BirthdayReminderActivity.class)
interface IBirthdayReminderActivity {
    void setItems(List<BirthdayModel> items);

    void setdataNext(List<BirthdayModel> itemList);

    void setNotEmptyLayout();

    void setEmptyLayout();
}
