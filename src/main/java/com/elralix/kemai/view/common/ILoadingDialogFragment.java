/*
 * Empty view contract; @Impl names LoadingDialogFragment as its implementation.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;

@Impl(LoadingDialogFragment.class)
interface ILoadingDialogFragment {
}
