/*
 * View contract for local friend search: it shows matching IMUser rows, a styled no-result text,
 * and a page state the biz chooses.
 */
package com.elralix.kemai.view.session;

import android.text.SpannableStringBuilder;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

@Impl(SearchFriendsLocalActivity.class)
interface ISearchFriendsLocalActivity {
    void setItems(List<IMUser> imUsers);

    void setNoResultText(SpannableStringBuilder builder);

    void showLayout(int pageState);
}
