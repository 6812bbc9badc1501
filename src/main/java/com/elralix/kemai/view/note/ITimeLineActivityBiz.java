package com.elralix.kemai.view.note;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

/**
 * 类名: ITimeLineActivityBiz </br>
 */
@Impl(TimeLineActivityBiz.class)
public interface ITimeLineActivityBiz extends J2WIBiz{
}
