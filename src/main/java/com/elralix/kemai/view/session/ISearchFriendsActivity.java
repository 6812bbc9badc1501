/*
 * View contract for friend search: it switches page states and shows a styled no-result message.
 */
package com.elralix.kemai.view.session;

import android.text.SpannableStringBuilder;

import j2w.team.core.Impl;

@Impl(SearchFriendsActivity.class)
interface ISearchFriendsActivity {
    void setNoResultText(SpannableStringBuilder builder);

    void showLayout(int pageState);
}
