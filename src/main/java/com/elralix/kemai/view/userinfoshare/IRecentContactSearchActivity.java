/*
 * View contract for the search screen: it fills the results, sets the no-result hint and switches
 * the shown layout by index.
 */
package com.elralix.kemai.view.userinfoshare;

import android.text.SpannableStringBuilder;

import j2w.team.core.Impl;

import java.util.List;

@Impl(RecentContactSearchActivity.class)
interface IRecentContactSearchActivity {
    void showLayout(int pos);
    void setItems(List<Object> data);
    void setNoResultText(SpannableStringBuilder result);
}
