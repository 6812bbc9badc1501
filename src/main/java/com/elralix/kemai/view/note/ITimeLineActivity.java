/*
 * Empty view contract bound to TimeLineActivity by @Impl.
 */
package com.elralix.kemai.view.note;

import j2w.team.core.Impl;

@Impl(TimeLineActivity.class)
interface ITimeLineActivity {
}
