/*
 * View interface for the back dialog; @Impl names CooperationBackDialog as its implementation.
 */
package com.elralix.kemai.view.cooperation.dialog;

import j2w.team.core.Impl;

@Impl(CooperationBackDialog.class)
interface ICooperationBackDialog {
}
