/*
 * View contract for the splash screen: closing it and showing the start image.
 */
package com.elralix.kemai.view;

import j2w.team.core.Impl;

@Impl(SplashActivity.class)
interface ISplashActivity {
    void close();

    void loadStartImg(String appStartUrl);
}
