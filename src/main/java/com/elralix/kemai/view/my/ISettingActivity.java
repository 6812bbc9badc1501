/*
 * Settings view contract: it exposes the custom Switch, takes a forum URL string and closes the
 * screen.
 */
package com.elralix.kemai.view.my;

import com.elralix.kemai.common.customview.Switch;

import j2w.team.core.Impl;

@Impl(SettingActivity.class)
interface ISettingActivity {
    Switch getToggle();

    void onGetBBSUrl(String url);

    void close();
}
