/*
 * Pairs the timeline activity with a biz that adds no behaviour.
 */
package com.elralix.kemai.view.note;

import j2w.team.core.J2WBiz;

class TimeLineActivityBiz extends J2WBiz<ITimeLineActivity> implements ITimeLineActivityBiz {
}
