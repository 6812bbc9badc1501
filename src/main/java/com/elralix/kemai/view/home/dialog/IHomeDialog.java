/*
 * View-side contract that HomeDialogBiz reaches through ui(); @Impl names HomeDialog as its
 * implementation.
 */
package com.elralix.kemai.view.home.dialog;

import j2w.team.core.Impl;

@Impl(HomeDialog.class)
interface IHomeDialog {
    void closeAnimation(int state);
    void closeUI();
}
