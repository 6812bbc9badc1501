/*
 * View contract with no operations; @Impl names ShowSyncDialog as its implementation.
 */
package com.elralix.kemai.view.home.dialog;

import j2w.team.core.Impl;

@Impl(ShowSyncDialog.class)
interface IShowSyncDialog {
}
