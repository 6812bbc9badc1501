/*
 * Guide page view contract; close ends the host activity.
 */
package com.elralix.kemai.view.guide;

import j2w.team.core.Impl;

/**
 * 功能描述：引导页的item页
 */
@Impl(TrainingItemFragment.class)
interface ITrainingItemFragment {

    void close();
}
