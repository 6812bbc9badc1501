/*
 * Feedback screen contract: one key string and a success callback.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.Impl;

@Impl(FeedbackActivity.class)
interface  IFeedbackActivity{
    public static final String KEY = "feedback_key";

    void onFeedbackSuccess();
}
