/*
 * Feedback logic contract, implemented by FeedbackBiz: init reads a Bundle, and feedback(content)
 * carries @Background with the default type.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(FeedbackBiz.class)
public interface IFeedbackBiz extends J2WIBiz{
    void init(Bundle bundle);

    @Background
    void feedback(String content);
}
