/*
 * Declares the callback taking a user id and remark; CommonSetRemarkBiz implements it.
 */
package com.elralix.kemai.observer;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

@Impl(CommonSetRemarkBiz.class)
public interface ISetRemarkObserver extends J2WICommonBiz {

    void onSetRemark(long userId,final String remark);
}
