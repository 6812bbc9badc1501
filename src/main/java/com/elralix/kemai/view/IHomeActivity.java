/*
 * View contract that HomeBiz drives: badge counts per tab, an error mark on tab 0, tab selection,
 * and the bundle keys it reads.
 */
package com.elralix.kemai.view;

import j2w.team.core.Impl;

@Impl(HomeActivity.class)
interface IHomeActivity {
    String KEY = "key";

    String DISPLAY_TYPE = "display_type";
    String DISPLAY_VALUE = "display_value";
    void setTabCount(long count, int type);

    void setTabCountError(String error);

    void setSelectTab(int position);
}
