/*
 * Empty view contract whose @Impl names TempFragment as its implementation.
 */
package com.elralix.kemai.view.customerhome;

import j2w.team.core.Impl;

@Impl(TempFragment.class)
interface ITempFragment {
}
